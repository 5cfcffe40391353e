package com.obralix.weather;

import dg.v_2;

import utils.Logger;

import qg.l_2;

import app.collections.n_2;

/**
 * One-argument callback that sends each throwable to the logger.
 */
final class ThrowableLogger extends n_2 implements l_2 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    ThrowableLogger() {
        super(1);
    }

    public final void invoke(Throwable p0) {
        Logger.logThrowable(p0);
    }

    @Override
    public Object h(Object error) {
        // The argument must be a Throwable, otherwise the cast throws ClassCastException.
        invoke((Throwable) error);
        return v_2.a;
    }
}
