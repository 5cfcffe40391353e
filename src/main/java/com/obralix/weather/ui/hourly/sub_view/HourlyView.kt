/*
 * Shows hourly forecast data as a chart in a horizontal RecyclerView and switches between the
 * chart content, an ad view for empty data, and a centered progress bar while loading. The init
 * block inflates the binding, creates the chart adapter, adds the progress bar and reads a
 * minimum-height attribute. loadItems builds the temperature and rain series on the caller's
 * dispatcher, then moves to the main thread to hand them to the adapter and reveal the content.
 * registerScrollListeners must be called separately: it records the scroll state and the last dx,
 * and the touch listener uses both to decide whether the parent may take a horizontal drag.
 */
package com.obralix.weather.ui.hourly.sub_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.setVisible
import app.lifecycle.DrawableIds
import resources.OceanPreset
import app.chart2.ChartData
import app.chart2.ChartDataAdapter
import app.chart2.RainProbabilityData
import app.weather.chart2.EntryPoint
import app.weather.chart2.ItemPoint
import app.weather.chart2.SeriesBuilder
import app.binding.MainContentBinding
import app.locator.AppServiceLocator
import app.notification.WeatherFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.SizeUtils
import com.obralix.weather.ui.base.sub_view.BaseDetailWithRainProbabilityView
import com.obralix.weather.ui.view.CommonMoreButtonView
import com.obralix.weathersdk.models.weather.DataHour
import customlayout.MoreButtonHolder
import hourly.HourlyChartAdapter

/**
 * Card that shows hourly forecast data in a horizontal [RecyclerView], with a loading
 * indicator and a more button.
 */

class HourlyView
constructor(context: Context, attrs: AttributeSet?) :
    BaseDetailWithRainProbabilityView<DataHour, ItemPoint<DataHour>, EntryPoint<RainProbabilityData>>(context, attrs),
    MoreButtonHolder<CommonMoreButtonView> {

  override var adapter: ChartDataAdapter<DataHour, ItemPoint<DataHour>, EntryPoint<RainProbabilityData>, *>
  override var recyclerView: RecyclerView?
  private val binding: MainContentBinding
  // Holds the dx of the latest onScrolled callback, which is negative when scrolling toward the
  // first item. It stays 0 until registerScrollListeners has been called.
  private var scrollDx: Int = 0
  private val loadingProgress: ProgressBar
  // Holds the last state passed to onScrollStateChanged and is compared with SCROLL_STATE_DRAGGING
  // when touches are intercepted.
  private var scrollState = 0

  init {
    binding = MainContentBinding.inflate(LayoutInflater.from(context), this, true)
    adapter = HourlyChartAdapter(context)
    recyclerView = binding.recyclerView
    loadingProgress = ProgressBar(context)

    // The progress bar is a 30dp square centered in the card.
    val dp30 = SizeUtils.dp2px(30f)
    addView(loadingProgress, FrameLayout.LayoutParams(dp30, dp30).apply {
      gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    })

    context.obtainStyledAttributes(attrs, OceanPreset.attributes).apply {
      // The 290dp minimum height is applied unless the attribute is explicitly false, because a
      // missing attribute reads as true.
      if (getBoolean(OceanPreset.minHeightAttr, true))
        minimumHeight = SizeUtils.dp2px(290f)
      // The TypedArray is recycled once its single value has been read.
      recycle()
    }

    binding.recyclerView.adapter = adapter
    binding.recyclerView.isEnabled = false
    binding.contentLayout.isEnabled = false

    binding.contentLayout.setOnClickListener { onFirstButtonClick(it) }
    btMore = binding.btMore
    binding.contentLayout.setOnClickListener { onSecondButtonClick(it) }

    setBackground(ContextCompat.getDrawable(context, DrawableIds.background))
  }

  private fun onFirstButtonClick(view: View?) {
  }

  private fun onSecondButtonClick(view: View?) {
  }

  // Each call adds a further pair of listeners, so this is meant to be called once per view.
  fun registerScrollListeners() {
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
      ) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
      }

      override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
      ) {

        super.onScrolled(recyclerView, dx, dy)
        scrollDx = dx

      }
    })

    binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
      override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
      ): Boolean {
        // While moving, keep the parent from intercepting unless the list is being
        // dragged past its first or last item.
        if (e.action == MotionEvent.ACTION_MOVE) {
          val layoutManager = binding.recyclerView.layoutManager
          // Both casts assume a LinearLayoutManager, and any other layout manager throws
          // ClassCastException here.
          val beginPos = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
          val endPos = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
          // Dragging with beginPos 0 and scrollDx -5 passes false, so the parent may take the
          // gesture. The same happens with endPos equal to adapter.itemCount - 1 and scrollDx 5. Any
          // other position or direction, or a state other than dragging, keeps the gesture in the
          // list.
          rv.parent.requestDisallowInterceptTouchEvent(
              (scrollState != RecyclerView.SCROLL_STATE_DRAGGING
                  || ((beginPos != 0 || scrollDx > 0) && (endPos != adapter.itemCount - 1 || scrollDx < 0)))
          )
        }

        // The listener never consumes the event: it returns false so the list still scrolls
        // normally, and it only changes whether the parent may intercept.
        return false
      }

      override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

      }

      override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
      ) {
        // nothing.
      }
    })
  }

  // Layout requests are deferred until suppressLayout(false) is called on the same RecyclerView.
  fun freezeLayout() {
    binding.recyclerView.suppressLayout(true)
  }

  fun hasItems(): Boolean {
    return adapter.itemCount > 0
  }

  override fun getArrowView(): View =
    binding.includedHeader.iconImage

  override fun getMoreButton(): CommonMoreButtonView =
    binding.btMore

  override fun getRainAmountLabelView(): TextView =
    binding.includedBanner.tvLabelRainAmount

  override suspend fun loadItems(chartData: List<DataHour>, index: Int) {
    val locator = AppServiceLocator.getInstance()
    // The Celsius flag from the cached settings decides the temperature unit of the main series.
    val mainSeries = SeriesBuilder.instance.buildSeries(chartData, locator.getOrCreateCache(context).isTemperatureUnitCelsius())
    // Each hour becomes one RainProbabilityData holding its probability as a float, its parsed
    // precipitation type and its intensity, so rainSeries lines up with chartData item by item.
    val rainData = chartData.map {
      RainProbabilityData(
          it.precipProbability.toFloat(), WeatherFormatter.parsePrecipitationType(it.precipType),
          it.precipIntensity
      )
    }
    val rainSeries = SeriesBuilder.instance.buildItemSeries(rainData)
    // The adapter and the views are updated only on the main thread, and the series built above
    // are passed in with the caller's index.
    withContext(Dispatchers.Main) {
      adapter.setChartData(ChartData(chartData, mainSeries, rainSeries), index)

      // update views on the main thread
      binding.contentLayout.visibility = View.VISIBLE
      binding.adView.visibility = View.GONE
      binding.adView.stopAd()
      // The view jumps back to the first hour so that new data is never shown mid-scroll.
      binding.recyclerView.scrollToPosition(0)
      loadingProgress.hide()
    }
  }

  override fun setCollapsed(collapsed: Boolean) {
    super.setCollapsed(collapsed)
    // The description row is visible only while the card is collapsed.
    binding.includedBanner.llDescription.setVisible(collapsed)
  }

  // This is the reverse of loadItems: the chart content is hidden and the ad is shown and started,
  // and the progress bar is hidden in both paths.
  override fun onEmptyData() {
    binding.contentLayout.visibility = View.GONE
    binding.adView.visibility = View.VISIBLE
    binding.adView.startAd()
    loadingProgress.hide()
  }

  override fun setLoadingViewVisible(visible: Boolean) {
    loadingProgress.setVisible(visible)
  }

  // The safe cast ignores the listener when the adapter is not a HourlyChartAdapter, and a null
  // listener is passed through unchanged.
  fun setOnclickItem(listener: ((Int) -> Unit)?) {
    (adapter as? HourlyChartAdapter)?.setOnItemClick(listener)
  }
}
