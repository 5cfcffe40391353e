/*
 * A one-argument function that sends a Throwable to the logger. It is installed as the RxJava
 * global error handler.
 */
package com.obralix.weather;

import kotlin.Unit;

import utils.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ThrowableLogger extends Lambda implements Function1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    ThrowableLogger() {
        super(1);
    }

    public final void invoke(Throwable p0) {
        Logger.logThrowable(p0);
    }

    @Override
    public Object invoke(Object error) {
        // The argument must be a Throwable or the cast fails. The result is always Unit.
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }
}
