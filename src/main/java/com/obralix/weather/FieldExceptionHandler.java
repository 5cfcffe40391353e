package com.obralix.weather;

import coroutines.dispatch.i0_2;

import hg.g_2;

import utils.Logger;

/**
 * Behaves the same as ExceptionLogger. The application holds one per instance.
 */
public final class FieldExceptionHandler extends hg.a_2 implements i0_2 {
    public FieldExceptionHandler(i0_2.a_2 key) {
        super(key);
    }

    @Override
    public void d0(g_2 context, Throwable exception) {
        Logger.logThrowable(exception);
    }
}
