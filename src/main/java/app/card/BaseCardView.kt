package app.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the home screen's cards (the radar card): a frame that its card inflates into, with a
 * release hook for what the card holds beyond its views.
 */
open class BaseCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Lets go of what the card holds; a card that holds nothing more keeps this empty body. */
    open fun release() {
    }
}
