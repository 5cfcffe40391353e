/*
 * A two-argument function used as the version-migration callback. It logs the old and new version
 * numbers, then starts the data migration to the new version on a separate thread and returns at
 * once without waiting for it.
 */
package com.obralix.weather;

import kotlin.Unit;

import utils.Logger;

import migration.MigrationManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class MigrationHandler extends Lambda implements Function2 {
    public static final MigrationHandler INSTANCE = new MigrationHandler();

    MigrationHandler() {
        super(2);
    }

    public final void invoke(int oldVersion, final int newVersion) {
        Logger.log("Start migrate data by Shared Preferences version from " + oldVersion + " to " + newVersion);
        (new Thread(new Runnable() {
            @Override
            public final void run() {
                // Only the new version is passed on; the old version appears only in the log
                // message.
                MigrationManager.INSTANCE.migrate(newVersion);
            }
        })).start();
    }

    @Override
    public Object invoke(Object oldVersion, Object newVersion) {
        // Both arguments must be Numbers, or the casts throw ClassCastException. The result is
        // always Unit.
        invoke(((Number) oldVersion).intValue(), ((Number) newVersion).intValue());
        return Unit.INSTANCE;
    }
}
