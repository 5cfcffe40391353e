/*
 * Binds each name to a single-choice row and keeps one selected index. A row shows checked only
 * while selection is enabled and it holds that index. Taps move the selection only then, but the
 * tapped name always goes to the listener. setItems and setSelectionEnabled redraw the whole list,
 * while a tap redraws just the old and the new row.
 */
package locations

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** The place list of WidgetSelectLocationActivity: one name a row, a tap selects that row. */
class SelectLocationAdapter(private var items: ArrayList<String>, private var selectedPosition: Int) :
    RecyclerView.Adapter<SelectLocationAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(locationName: String)
    }

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    private var listener: OnItemClickListener? = null
    /**
     * Starts false, so the constructor's selectedPosition shows no check until selection is
     * enabled.
     */
    private var selectionEnabled = false

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        notifyDataSetChanged()
    }

    fun setItems(items: ArrayList<String>) {
        // selectedPosition is kept; if it is past the end of the new list, no row is checked.
        this.items = items
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
        // With selectedPosition 2 and selection disabled, every row is unchecked.
        holder.text.isChecked = selectionEnabled && position == selectedPosition
        holder.text.setOnClickListener {
            // Read at click time, because the row may have moved since it was bound; NO_POSITION,
            // as during a removal, ignores the tap.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (selectionEnabled) {
                val old = selectedPosition
                selectedPosition = pos
                // Tapping the selected row notifies that row twice, which only redraws it.
                notifyItemChanged(old)
                notifyItemChanged(pos)
            }
            listener?.onItemClick(items[pos])
        }
    }
}
