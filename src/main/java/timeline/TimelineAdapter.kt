/*
 * Shows a list of timestamps as plain TextViews built in code, each formatted by DateFormatter
 * with the offset given to setData. The adapter keeps one selected position. setData resets it to
 * 0 when the new list is too short for it, and clear always resets it. setSelectedPosition redraws
 * only the old and new rows. A tap first moves the selection, then calls the listener with the
 * row's current position and timestamp.
 */
package timeline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notification.DateFormatter

/**
 * The items of a TimelineView: one label per timestamp (seconds), the day when showDate is set,
 * the hour otherwise. The selected item is drawn bold; a click reports its position and timestamp.
 */
class TimelineAdapter(private val context: Context) : RecyclerView.Adapter<TimelineAdapter.Holder>() {
    private val items = ArrayList<Long>()
    private var timeOffset = 0
    private var showDate = false
    private var selectedPosition = 0
    private var onItemClickListener: ((Int, Long) -> Unit)? = null

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<Long>, offset: Int, showDate: Boolean) {
        items.clear()
        items.addAll(list)
        timeOffset = offset
        this.showDate = showDate
        /**
         * Keeps a selection that still fits: with position 5 selected and a new list of 3 items,
         * it goes back to 0.
         */
        if (selectedPosition >= items.size) selectedPosition = 0
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Out-of-range positions and the current one return early, so no row is redrawn for them.
        if (position < 0 || position >= items.size || position == selectedPosition) return
        val old = selectedPosition
        selectedPosition = position
        // Both rows are redrawn, so the old one loses bold and the new one gains it.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    fun setOnItemClickListener(listener: (Int, Long) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(context)
        // 12dp in pixels: at density 2.0 the label gets 24px left and right and 12px top and
        // bottom.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        label.setPadding(padding, padding / 2, padding, padding / 2)
        label.gravity = Gravity.CENTER
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val time = items[position]
        // Timestamps are seconds, hence the times 1000. "EEE dd" shows the short weekday and the
        // day of the month; "HH:mm" shows a 24-hour time.
        holder.label.text = DateFormatter.formatPattern(time * 1000, timeOffset, if (showDate) "EEE dd" else "HH:mm")
        holder.label.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.label.setOnClickListener {
            // Read at click time rather than captured at bind, so the index stays right after
            // inserts or moves; NO_POSITION means the row is being removed or waits for a layout.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelectedPosition(index)
            // Runs after setSelectedPosition, so selectedPosition already equals index when the
            // listener is called.
            onItemClickListener?.invoke(index, items[index])
        }
    }
}
