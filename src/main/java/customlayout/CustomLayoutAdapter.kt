/*
 * Backs a reorderable list of home-screen sections. setSubViews loads the items and keeps cloned
 * copies of them. Each view holder binds an item's label, visibility icon and drag handle, and
 * drag callbacks from an ItemTouchHelper reorder the shared subViews list. After each visibility
 * toggle or finished move, the adapter compares subViews with the copies and tells the listener
 * whether they differ. setItemTouchHelper must be called before a drag can start from a handle.
 */
package customlayout

import app.analytics.CustomLayoutScreenEvent
import app.analytics.FirebaseEvents
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import com.obralix.weather.ui.custom_layout_home.SubViewHome
import app.binding.IconRowBinding
import app.lifecycle.DrawableIds
import app.lifecycle.StringRes
import app.notification.ItemMoveUtils
import app.notification.SwipeCallback

class CustomLayoutAdapter(private val context: Context, private val onListener: OnSubViewsChangeListener) : RecyclerView.Adapter<BaseViewHolder<IconRowBinding>>(), SwipeCallback.SwipeListener {
    /**
     * The working list. Drags reorder it and visibility clicks change its items in place.
     */
    private val subViews: MutableList<SubViewHome> = ArrayList()
    private var orderChanged = false
    /**
     * The comparison subViews != originalSubViews uses List equality, matching elements in order,
     * so the result depends on how SubViewHome defines equals.
     */
    private var originalSubViews: List<SubViewHome> = ArrayList()
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set to the item whose handle was last pressed and cleared when a move completes.
     */
    private var layoutSubView: SubViewHome? = null

    fun getSubViews(): List<SubViewHome> {
        return subViews
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSubViews(data: List<SubViewHome>) {
        this.subViews.clear()
        this.subViews.addAll(data)
        // Copies of the original items, used to detect later changes
        originalSubViews = this.subViews.map { it.clone() as SubViewHome }.toList()
        notifyDataSetChanged()
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<IconRowBinding> {
        val binding = IconRowBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        // Both view types inflate the same row layout. Their rows differ only in what setPosition
        // enables.
        return SubViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<IconRowBinding>, position: Int) {
        holder.setPosition(position)
    }

    override fun getItemCount(): Int {
        return subViews.size
    }

    // Items that can't change position use view type 1
    override fun getItemViewType(position: Int): Int {
        return if (subViews[position].canChangePosition) 0 else 1
    }

    override fun onItemMove(sourceViewHolder: RecyclerView.ViewHolder?, targetViewHolder: RecyclerView.ViewHolder?) {
        // Both positions are read before the list changes. For example, with [A,B,C] and a move
        // from 0 to 2, removeAt gives [B,C] and add at 2 gives [B,C,A].
        val fromPosition = sourceViewHolder!!.bindingAdapterPosition
        val toPosition = targetViewHolder!!.bindingAdapterPosition
        val homeView = subViews.removeAt(fromPosition)
        subViews.add(toPosition, homeView)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemSwiped(position: Int) {}
    /**
     * Runs once at the end of a drag, unlike onItemMove, which can run several times during one
     * drag.
     */
    override fun onMoveCompleted(fromPosition: Int, toPosition: Int) {
        ItemMoveUtils.move(this, fromPosition, toPosition)
        FirebaseEvents.logEvent(CustomLayoutScreenEvent.CUSTOM_LAYOUT_CHANGE_ORDER)
        layoutSubView = null
        orderChanged = true
        // Reports false if the drag put every item back where setSubViews left it.
        onListener.onSubViewsChanged(subViews != originalSubViews)
    }

    interface OnSubViewsChangeListener {
        fun onSubViewsChanged(isVisibilityOrOrderChanged: Boolean)
    }

    inner class SubViewHolder(binding: IconRowBinding) : BaseViewHolder<IconRowBinding>(binding) {
        private fun bindVisibilityState(item: SubViewHome) {
            // The same item drives both the icon and the row background, so the two never
            // disagree.
            binding.firstIcon.setImageDrawable(if (item.isVisible) ContextCompat.getDrawable(context, DrawableIds.ic_visible) else ContextCompat.getDrawable(context, DrawableIds.ic_hidden))
            binding.secondRow.setBackgroundResource(if (item.isVisible) DrawableIds.bg_row_visible else DrawableIds.bg_row_hidden)
        }

        @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
        override fun setPosition(position: Int) {
            super.setPosition(position)
            val item = subViews[position]
            bindVisibilityState(item)
            // An unknown name shows the home-screen widget label but falls into the dimmed,
            // disabled branch below.
            binding.labelText.text = when (item.name) {
                "CURRENT" -> context.getString(StringRes.current)
                "HOURLY" -> context.getString(StringRes.hourly)
                "DETAIL" -> context.getString(StringRes.detail)
                "DAILY" -> context.getString(StringRes.daily)
                "SUN_MOON" -> context.getString(StringRes.sun_moon)
                "RADAR" -> context.getString(StringRes.radar)
                "AIR_QUALITY" -> context.getString(StringRes.air_quality)
                "HOME_SCREEN_WIDGET" -> context.getString(StringRes.home_screen_widget)
                else -> context.getString(StringRes.home_screen_widget)
            }
            // Only these five sections get a working drag handle. CURRENT, HOURLY, DAILY and any
            // other name are dimmed, and both of their icons are disabled.
            if (TextUtils.equals(item.name, "DETAIL") || TextUtils.equals(item.name, "SUN_MOON") || TextUtils.equals(item.name, "RADAR") || TextUtils.equals(item.name, "AIR_QUALITY") || TextUtils.equals(item.name, "HOME_SCREEN_WIDGET")) {
                binding.firstRow.alpha = 1.0f
                binding.firstIcon.isEnabled = true
                binding.secondIcon.isEnabled = true
                // The listener returns false, so the touch is not consumed. Pressing down on the
                // handle starts a drag of this row right away, without a long press.
                binding.secondIcon.setOnTouchListener { v: View, event: MotionEvent? ->
                    if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
                        layoutSubView = item
                        itemTouchHelper?.startDrag(this)
                    }
                    false
                }
                // DETAIL and SUN_MOON can be moved but cannot be hidden, so their visibility icon
                // is half transparent and disabled.
                if (TextUtils.equals(item.name, "DETAIL") || TextUtils.equals(item.name, "SUN_MOON")) {
                    binding.firstIcon.isEnabled = false
                    binding.firstIcon.alpha = 0.5f
                } else {
                    binding.firstIcon.alpha = 1.0f
                    binding.firstIcon.isEnabled = true
                    // The values are reset above because holders are reused. Without the reset, a
                    // row bound earlier as DETAIL would stay disabled.
                    binding.firstIcon.setOnClickListener { v: View? ->
                        item.isVisible = !item.isVisible
                        bindVisibilityState(item)
                        // Only RADAR, AIR_QUALITY and HOME_SCREEN_WIDGET reach this listener, and
                        // each of them replaces this starting value.
                        var event = CustomLayoutScreenEvent.CUSTOM_LAYOUT_LAYOUT_RADAR_SHOW
                        if (TextUtils.equals(item.name, "RADAR")) {
                            event = if (item.isVisible) CustomLayoutScreenEvent.CUSTOM_LAYOUT_LAYOUT_RADAR_SHOW else CustomLayoutScreenEvent.CUSTOM_LAYOUT_LAYOUT_RADAR_HIDE
                        } else if (TextUtils.equals(item.name, "AIR_QUALITY")) {
                            event = if (item.isVisible) CustomLayoutScreenEvent.CUSTOM_LAYOUT_LAYOUT_AIR_QUALITY_SHOW else CustomLayoutScreenEvent.CUSTOM_LAYOUT_LAYOUT_AIR_QUALITY_HIDE
                        } else if (TextUtils.equals(item.name, "HOME_SCREEN_WIDGET")) {
                            event = if (item.isVisible) CustomLayoutScreenEvent.CUSTOM_LAYOUT_LAYOUT_HOME_SCREEN_WIDGET_SHOW else CustomLayoutScreenEvent.CUSTOM_LAYOUT_LAYOUT_HOME_SCREEN_WIDGET_HIDE
                        }
                        FirebaseEvents.logEvent(event)
                        onListener.onSubViewsChanged(subViews != originalSubViews)
                    }
                }
            } else {
                // Disabled rows get no handle listener here, so a reused holder keeps any listener
                // from an earlier binding, although its icon is disabled.
                binding.firstRow.alpha = 0.5f
                binding.firstIcon.isEnabled = false
                binding.secondIcon.isEnabled = false
            }
        }
    }
}
