// Written from its callers (the permission and location dialogs): a dialog title with a close icon that runs the caller's callback.
package app.widget

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obralix.weather.R

class CustomTitleView(context: Context, titleRes: Int) : LinearLayout(context) {

    /**
     * Null until setOnCloseClick runs, so a tap on the icon before then does nothing.
     */
    private var onClose: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // 16 dp in pixels, for example 48 px at density 3; the bottom edge gets no padding.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, 0)
        // Width 0 with weight 1 lets the title take all the space the icon leaves, which keeps the
        // icon at the right end.
        addView(TextView(context).apply { setText(titleRes); textSize = 20f }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // Gives the icon a spoken label for accessibility services.
            contentDescription = context.getString(R.string.cancel)
            setOnClickListener { onClose?.invoke() }
        })
    }

    /** The close icon runs [listener]; returns this view for builder.setCustomTitle. */
    fun setOnCloseClick(listener: () -> Unit): CustomTitleView {
        onClose = listener
        return this
    }
}
