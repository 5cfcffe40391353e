/*
 * Base for chart lists that carry a rain-amount label and can animate between a collapsed and an
 * expanded height. Subclasses supply the recycler view, adapter, arrow view, label and item
 * loading. setData sets the label text, observes the given lifecycle and loads items in a
 * background coroutine, or calls onEmptyData when the list is empty. The view listens on EventBus
 * only while attached to a window. setCollapsed, the arrow click and the animation callback share
 * the collapse flag, the stored collapsed height and the animating flag.
 */
package com.obralix.weather.ui.base.sub_view

import app.chart2.ChartDataAdapter
import app.analytics.FirebaseEvents
import app.analytics.HomeScreenEvents
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.theme.EventBus
import app.theme.EventSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locator.AppServiceLocator
import app.lifecycle.StringRes
import app.util.backgroundContext
import app.util.changeHeightAnimation
import app.util.backgroundScope as lifecycleScopeOf
import app.util.setVisible

abstract class BaseDetailWithRainProbabilityView<T, T1, T2>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    DefaultLifecycleObserver,
    EventSubscriber {

    abstract fun setLoadingViewVisible(visible: Boolean)
    abstract suspend fun loadItems(list: List<T>, currentPosition: Int)
    abstract fun onEmptyData()
    abstract var recyclerView: RecyclerView?
    abstract fun getArrowView(): View?
    abstract fun getRainAmountLabelView(): TextView
    abstract var adapter: ChartDataAdapter<T, T1, T2, *>

    /**
     * Subclasses assign this button; it is made visible once data loads, but only when the
     * show-more flag is set.
     */
    protected var btMore: View? = null

    /**
     * True while a height animation runs; setCollapsed ignores requests meanwhile and arrow
     * visibility is left untouched.
     */
    private var isAnimating = false
    /**
     * Starts true, so setCollapsed(true) before any expand returns at once.
     */
    private var collapsed = true
    /**
     * Receives (finished, height or position) from setCollapsed.
     */
    private var animationCallback: ((isFinished: Boolean, scrollPosition: Int) -> Unit)? = null
    /**
     * When set, this replaces the default arrow action of stopping the scroll and collapsing.
     */
    private var arrowViewOnClickListener: Runnable? = null
    private var enableShowMoreOnDataLoaded = false
    /**
     * -1 means not yet measured; it is filled from the first positive recycler height seen in
     * setCollapsed.
     */
    private var collapsedHeight = -1

    val currentPosition get() = adapter.selectedPosition
    val isCollapsed: Boolean
        get() = collapsed

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshData() {
        adapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistering on detach, so only views in a window receive
        // events.
        EventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If the subclass returns no arrow view, no click handler is installed.
        getArrowView()?.setOnClickListener { onArrowClick(it) }
    }

    private fun onArrowClick(view: View) {
        FirebaseEvents.logButtonClick(HomeScreenEvents.HOME_CHART_EXPAND)
        if (arrowViewOnClickListener != null) {
            arrowViewOnClickListener?.run()
        } else {
            recyclerView?.stopScroll()
            setCollapsed(true)
        }
    }

    private fun updateArrowView(isAnimating: Boolean) {
        // After an animation ends, the arrow is hidden when collapsed and shown when expanded.
        if (isAnimating) return
        getArrowView()?.visibility = if (collapsed) View.GONE else View.VISIBLE
    }

    fun setAnimationCallback(animationCallback: ((Boolean, Int) -> Unit)?) {
        this.animationCallback = animationCallback
    }

    fun setArrowViewClickListener(arrowViewOnClickListener: Runnable) {
        this.arrowViewOnClickListener = arrowViewOnClickListener
    }

    fun setDisableThemeChangeSubscriber(disableThemeChangeSubscriber: Boolean) {
        // The flag is passed unchanged to the adapter's setClickable.
        adapter.setClickable(disableThemeChangeSubscriber)
    }

    fun setEnableShowMoreOnDataLoaded(enableShowMoreOnDataLoaded: Boolean) {
        this@BaseDetailWithRainProbabilityView.enableShowMoreOnDataLoaded =
            enableShowMoreOnDataLoaded
    }

    protected fun setMEnableShowMoreOnDataLoaded(flag: Boolean) {
        enableShowMoreOnDataLoaded = flag
    }

    protected fun getMEnableShowMoreOnDataLoaded() = enableShowMoreOnDataLoaded

    fun setCurrentPosition(position: Int) {
        adapter.setSelectedIndex(position)
    }

    fun scrollToTop() {
        recyclerView?.apply {
            // The fling is stopped first so it cannot move the list away from position 0; the
            // selection is then reset to index 0.
            stopScroll()
            scrollToPosition(0)
            setCurrentPosition(0)
        }
    }

    fun setData(dataList: List<T>, currentPosition: Int, lifecycle: Lifecycle) {
        // The label reads like "Rain amount (mm)"; if the cache is null, the interpolated unit
        // becomes the text "null".
        getRainAmountLabelView().text = context.getString(StringRes.rainAmount) +
                " (${AppServiceLocator.getInstance().cache?.precipitationUnit})"

        if (dataList.isNotEmpty()) {
            // Removing before adding keeps a single registration on this lifecycle across repeated
            // setData calls.
            lifecycle.removeObserver(this)
            lifecycle.addObserver(this)
            // The button update hops to Main, then loadItems runs back in the background context.
            context.lifecycleScopeOf().launch(backgroundContext()) {
                withContext(Dispatchers.Main) {
                    if (getMEnableShowMoreOnDataLoaded()) btMore?.setVisible(true)
                }
                loadItems(dataList, currentPosition)
            }
        } else {
            onEmptyData()
        }
    }

    open fun setCollapsed(collapsed: Boolean) {
        // A request for the current state does nothing, with no callback either.
        if (this.collapsed == collapsed) return
        val adapter = this.adapter
        recyclerView?.apply {
            // Because the view starts collapsed, the first effective call is an expand, and the
            // height measured then is kept. For example, a 300 px list stores collapsedHeight =
            // 300 and later collapses back to 300.
            if (height > 0 && collapsedHeight < 0) collapsedHeight = height // store min height
            // An unmeasured list changes nothing, so the collapsed flag stays as it was and a
            // later call can retry.
            if (height <= 0) return
            if (this@BaseDetailWithRainProbabilityView.collapsed != collapsed && !this@BaseDetailWithRainProbabilityView.isAnimating) {
                this@BaseDetailWithRainProbabilityView.collapsed = collapsed
                if (collapsed) {
                    // Collapsing animates from the adapter's hoverPosition down to the stored
                    // height, and reports collapsedHeight to the callback once isAnimating turns
                    // false.
                    changeHeightAnimation(
                        view = recyclerView ?: return,
                        isCollapsed = this@BaseDetailWithRainProbabilityView.collapsed,
                        startHeight = adapter.hoverPosition,
                        endHeight = collapsedHeight,
                        onAnimationUpdate = {
                            this@BaseDetailWithRainProbabilityView.isAnimating = it
                            updateArrowView(it)
                            animationCallback?.invoke(!it, collapsedHeight)
                        }
                    )
                } else {
                    // Expanding uses the same heights with isCollapsed false, and reports the
                    // adapter's hoverPosition instead of the collapsed height.
                    changeHeightAnimation(
                        view = recyclerView ?: return,
                        isCollapsed = this@BaseDetailWithRainProbabilityView.collapsed,
                        startHeight = adapter.hoverPosition,
                        endHeight = collapsedHeight,
                        onAnimationUpdate = {
                            this@BaseDetailWithRainProbabilityView.isAnimating = it
                            updateArrowView(it)
                            animationCallback?.invoke(!it, adapter.hoverPosition)
                        }
                    )
                }
            } else animationCallback?.invoke(true, collapsedHeight)
        }
    }
}

/** The height animation of a chart list, named as the view's calls name its parts. */
private fun changeHeightAnimation(
    view: android.view.ViewGroup, isCollapsed: Boolean, startHeight: Int, endHeight: Int,
    onAnimationUpdate: (Boolean) -> Unit
) = view.changeHeightAnimation(isCollapsed, startHeight, endHeight, onAnimationUpdate)
