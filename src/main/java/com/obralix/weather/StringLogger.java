/*
 * A one-argument function that writes a message string to the logger. It is used as the message
 * callback of the version migration.
 */
package com.obralix.weather;

import kotlin.Unit;

import utils.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class StringLogger extends Lambda implements Function1 {
    public static final StringLogger INSTANCE = new StringLogger();

    StringLogger() {
        super(1);
    }

    public final void invoke(String it) {
        Logger.log(it);
    }

    @Override
    public Object invoke(Object message) {
        // The argument is cast to String, so any other type throws ClassCastException; null passes
        // through to the logger.
        invoke((String) message);
        return Unit.INSTANCE;
    }
}
