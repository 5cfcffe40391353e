/*
 * Decides how a dispatched task hands its result to its continuation, whether through the
 * continuation's dispatcher, inline on the thread's unconfined event loop, or by resuming
 * directly. a picks the route from the requested mode. resume unpacks the task state into a Result
 * and resumes, optionally inside the continuation's thread context. e runs the task on the event
 * loop and drains the queued unconfined tasks.
 */
package coroutines.dispatch

import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.a(mode: Int) {
    val delegate = this.delegate
    val undispatched = mode == 4
    // The dispatcher is used only when mode is not 4 and b agrees for mode and resumeMode, so mode
    // 1 against resumeMode 2 dispatches, while mode 0 against resumeMode 1 resumes directly.
    if (!undispatched && delegate is DispatchedContinuation<*> && b(mode) == b(resumeMode)) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            e()
        }
    } else {
        resume(delegate, undispatched)
    }
}

/**
 * True for modes 1 and 2, and c narrows that to 2 alone.
 */
internal fun b(mode: Int): Boolean = mode == 1 || mode == 2

internal fun c(mode: Int): Boolean = mode == 2

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    if (undispatched) {
        // Resume the wrapped continuation inside its own thread context
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = dispatchedContinuation.continuation
        val countOrElement = dispatchedContinuation.countOrElement
        val context = continuation.context
        // Thread-context elements are installed before resuming and restored in finally, unless
        // clearThreadContext on the undispatched completion returns false.
        val oldValue = updateThreadContext(context, countOrElement)
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else null

        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

private fun DispatchedTask<*>.e() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // When the unconfined loop is active, hand the task over to it
        eventLoop.dispatchUnconfined(this)
    } else {
        // Was not active -- run event loop until all unconfined tasks are executed
        eventLoop.incrementUseCount(unconfined = true)
        // The use count is decremented in finally, so it stays balanced when resuming throws, and
        // any throwable goes to handleFatalException instead of propagating.
        try {
            resume(delegate, undispatched = true)
            while (eventLoop.processUnconfinedEvent()) {}
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}
