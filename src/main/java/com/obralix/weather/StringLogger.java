package com.obralix.weather;

import dg.v_2;

import utils.Logger;

import qg.l_2;

import app.collections.n_2;

/**
 * One-argument callback that writes each message to the logger.
 */
final class StringLogger extends n_2 implements l_2 {
    public static final StringLogger INSTANCE = new StringLogger();

    StringLogger() {
        super(1);
    }

    public final void invoke(String it) {
        Logger.log(it);
    }

    @Override
    public Object h(Object message) {
        // A non-String argument fails the cast with ClassCastException.
        invoke((String) message);
        return v_2.a;
    }
}
