// Touch listener of the horizontal lists that sit inside home's vertical scroll.
package listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A single stateless object, so the same instance can be added to every horizontal list.
 */
object HorizontalItemListener : RecyclerView.SimpleOnItemTouchListener() {
    /** A touch that starts on the list keeps its drag: the scrolling parents don't take it over. */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // The request passes up through every parent and ends with the gesture.
            rv.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false leaves every event to the list itself.
        return false
    }
}
