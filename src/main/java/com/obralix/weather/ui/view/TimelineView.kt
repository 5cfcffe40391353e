/*
 * Shows a horizontal timeline strip. It is a RelativeLayout that stacks three children: a
 * horizontally scrolling list of timestamp items, a centred scroll-to-top button below the list,
 * and an optional caller-supplied view below the button. Callers load data through setTimestamps
 * and move the selection with setCurrentPosition, and both forward to the single TimelineAdapter
 * created in init. Clicks flow back out through the item listener and the button hook. The ids
 * generated in init are what the BELOW rules point at, so the list and button exist before
 * addBottomView can place anything under them.
 */
package com.obralix.weather.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obralix.customviews.viewpager3.HorizontalRecyclerview
import dimens.Dimens
import res.Drawables
import timeline.TimelineAdapter
import app.notification.AppUtils
import java.util.TimeZone

class TimelineView(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {
    private var extraView: View? = null
    /**
     * Optional hook that runs before the list jumps back to position 0 when the button is tapped.
     */
    private var scrollToTopListener: Runnable? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var scrollToTopButton: AppCompatImageView
    private lateinit var timelineAdapter: TimelineAdapter

    init {
        // Bottom padding uses the shared spacing dimension, so the lowest child stays clear of the
        // background's bottom edge.
        background = ContextCompat.getDrawable(context, Drawables.bgTimeline)
        val pb = context.resources.getDimension(Dimens.spacing).toInt()
        setPadding(0, 0, 0, pb)

        recyclerView = HorizontalRecyclerview(context)
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A generated id is needed because the button's BELOW rule refers to the list by id.
        recyclerView.id = generateViewId()
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // With clipToPadding off, the 8 dp side padding only insets the first and last items at
        // rest, and scrolling items still draw through the padded edges.
        recyclerView.clipToPadding = false
        val va = AppUtils.dpToPx(context, 8).toInt()
        recyclerView.setPadding(va, 0, va, 0)
        addView(recyclerView)

        scrollToTopButton = AppCompatImageView(context)
        scrollToTopButton.id = generateViewId()
        scrollToTopButton.setImageResource(Drawables.icScrollToTop)
        scrollToTopButton.setPadding(16, 16, 16, 16)
        scrollToTopButton.setOnClickListener(::handleScrollToTopClick)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(
            BELOW,
            recyclerView.id
        )
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE)
        addView(scrollToTopButton, layoutParams)

        timelineAdapter = TimelineAdapter(context)
        recyclerView.adapter = timelineAdapter
        // Sample data for the layout preview
        if (isInEditMode) {
            // The list gets eleven entries (i = 0..10), each the current time plus i plus 200 ms,
            // so neighbouring entries differ by one millisecond.
            val list: ArrayList<Long> = ArrayList()
            for (i in 0..10) {
                list.add(System.currentTimeMillis() + i + 200)
            }
            setTimestamps(
                list, TimeZone.getDefault().rawOffset, false
            )
        }
    }

    private fun handleScrollToTopClick(view: View) {
        // The caller's hook runs first, then the list returns to the first item.
        scrollToTopListener?.run()
        scrollToPosition(0)
    }

    private fun runOnClick(it: Runnable, view: View) {
        it.run()
    }

    fun clearTimeline() {
        timelineAdapter.clear()
    }

    fun scrollToPosition(n: Int) {
        recyclerView.scrollToPosition(n)
    }

    /**
     * The list and both flags go to the adapter unchanged, and the view keeps no reference to them
     * itself.
     */
    fun setTimestamps(
        arrayList: ArrayList<Long>,
        n: Int,
        z: Boolean
    ) {
        timelineAdapter.setData(arrayList, n, z)
    }

    fun addBottomView(view: View, onClickListener: Runnable?) {
        extraView = view
        // The added view sits under the scroll-to-top button, which makes it the lowest of the
        // three children.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(BELOW, scrollToTopButton.id)
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE)
        val dimension = context.resources.getDimension(Dimens.spacing).toInt()
        layoutParams.setMargins(dimension, dimension, dimension, 0)
        // When a listener is given, it becomes this TimelineView's own click listener, and a null
        // listener leaves any existing one in place.
        onClickListener?.let { runnable ->
            setOnClickListener {
                runOnClick(runnable, it)
            }
        }
        addView(view, layoutParams)
    }

    fun setCurrentPosition(n: Int) {
        // Any running fling is stopped first so it cannot carry the list away from the jump, and
        // the adapter learns the selection before the scroll lands on it.
        recyclerView.stopScroll()
        timelineAdapter.setSelectedPosition(n)
        recyclerView.scrollToPosition(n)
    }

    fun setItemClickListener(onItemClickListener: (Int, Long) -> Unit) {
        timelineAdapter.setOnItemClickListener(onItemClickListener)
    }

    fun setScrollToTopButtonClickListener(runnable: Runnable) {
        scrollToTopListener = runnable
    }
}
