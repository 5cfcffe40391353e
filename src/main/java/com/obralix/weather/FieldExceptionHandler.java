/*
 * A coroutine exception handler held by each application object as its own handler. It logs every
 * uncaught coroutine exception through the logger and does nothing else with it.
 */
package com.obralix.weather;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

import utils.Logger;

public final class FieldExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public FieldExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Logger.logThrowable(exception);
    }
}
