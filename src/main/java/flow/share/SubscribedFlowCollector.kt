@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.share

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Forwards emissions to [upstream]. [onSubscription] runs [collectBlock] on a [SafeCollector]
 * around [upstream], then does the same for [upstream] if it is itself a [SubscribedFlowCollector].
 */
class SubscribedFlowCollector<T>(
    private val upstream: FlowCollector<T>,
    private val collectBlock: suspend (FlowCollector<in T>) -> Unit
) : FlowCollector<T> {

    /**
     * Runs collectBlock first. The nested collector's onSubscription runs only if collectBlock
     * returns normally; an exception stops the chain.
     */
    suspend fun onSubscription() {
        // SafeCollector checks that emissions from collectBlock stay in the current coroutine
        // context.
        val safeCollector = SafeCollector(upstream, coroutineContext)
        try {
            collectBlock(safeCollector)
        } finally {
            // Released in finally so the wrapper's state is cleaned up even when collectBlock
            // throws.
            safeCollector.releaseIntercepted()
        }
        (upstream as? SubscribedFlowCollector<*>)?.onSubscription()
    }

    override suspend fun emit(value: T) {
        upstream.emit(value)
    }
}
