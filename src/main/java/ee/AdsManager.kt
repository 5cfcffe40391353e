/*
 * start resets the one-shot set, installs one scroll listener and posts a first dispatch, so
 * positions are reported before any scroll; stop removes the listener. On each scroll, dispatch
 * gives every ordinary view its current position. A one-shot view gets its position only once,
 * when getLocalVisibleRect first finds it visible, and it then leaves pending, which is what
 * isTracked reads.
 */
package ee

import android.graphics.Rect
import android.view.View
import androidx.core.util.Consumer
import androidx.core.widget.NestedScrollView

/**
 * Tracks views inside a NestedScrollView while it scrolls. Each view gets its scroll position
 * (the pixels of it hidden above the scroll view's top). A view marked true is a one-shot: it is
 * told once, when it first comes into sight, and is tracked from then on.
 */
class AdsManager(
    private val scrollView: NestedScrollView,
    private val views: Map<View, Pair<Consumer<Int>, Boolean>>
) {
    private val pending = HashSet<View>()

    fun start() {
        // Refilling pending on every start lets one-shot views fire again after a stop and start.
        pending.clear()
        views.forEach { (view, entry) -> if (entry.second) pending.add(view) }
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> dispatch() })
        // Posted so that the first dispatch runs after layout, when getLocalVisibleRect works on
        // real bounds.
        scrollView.post { dispatch() }
    }

    fun stop() {
        // The cast picks NestedScrollView's own listener setter rather than View's.
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        pending.clear()
    }

    /** False only for a one-shot view that has not come into sight yet. */
    fun isTracked(view: View): Boolean = view !in pending

    private fun dispatch() {
        views.forEach { (view, entry) ->
            if (entry.second) {
                if (view in pending && view.getLocalVisibleRect(Rect())) {
                    pending.remove(view)
                    entry.first.accept(getScrollPosition(view))
                }
            } else {
                entry.first.accept(getScrollPosition(view))
            }
        }
    }

    companion object {
        @JvmStatic
        fun getScrollPosition(view: View): Int {
            val rect = Rect()
            // A view wholly out of sight reports its full height; a 200 px view with its top 50 px
            // hidden gives rect.top 50.
            if (!view.getLocalVisibleRect(rect)) return view.height
            return rect.top
        }
    }
}
