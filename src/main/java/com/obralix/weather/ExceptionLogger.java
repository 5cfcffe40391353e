/*
 * A coroutine exception handler, registered under the standard handler key, that passes every
 * uncaught coroutine exception to the logger and then does nothing else.
 */
package com.obralix.weather;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

import utils.Logger;

public final class ExceptionLogger extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionLogger(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Logger.logThrowable(exception);
    }
}
