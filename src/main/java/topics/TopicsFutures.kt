/*
 * Exposes the topics API as a Guava ListenableFuture instead of a suspend call. create returns an
 * implementation only when TopicsManager.obtain gives a manager, and null otherwise.
 */
package topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import kotlinx.coroutines.Dispatchers
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Future-based access to the topics API.
 */
public abstract class TopicsFutures {
    /**
     * Requests the topics described by [request] asynchronously.
     */
    public abstract fun getTopicsAsync(
        request: GetTopicsRequest
    ): ListenableFuture<GetTopicsResponse>

    public companion object {
        /**
         * Returns an implementation backed by the device's [TopicsManager],
         * or null if none can be obtained.
         */
        @JvmStatic
        public fun create(context: Context): TopicsFutures? {
            // A null from obtain leads to the run branch, so callers must handle a null
            // TopicsFutures.
            TopicsManager.obtain(context)?.let {
                return Api33Impl(it)
            } ?: run {
                return null
            }
        }
    }

    private class Api33Impl(private val mTopicsManager: TopicsManager) : TopicsFutures() {

        override fun getTopicsAsync(
            request: GetTopicsRequest
        ): ListenableFuture<GetTopicsResponse> {
            // Each call creates a new scope on the main dispatcher. The future completes with the
            // response, or with the exception that getTopics throws, and cancelling the future
            // cancels the coroutine.
            return CoroutineScope(Dispatchers.Main).async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }
}
