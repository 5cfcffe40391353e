/*
 * Shows a card with a daily forecast chart: a RecyclerView bound to a chart adapter, with a
 * centered 30dp ProgressBar over it. loadItems builds a dual temperature series, using the Celsius
 * setting, and a rain probability series on the caller's context. It then switches to Main to hand
 * ChartData to the adapter, show the buttons, stop and hide the ad, scroll to the top and hide the
 * progress bar. onEmptyData does the reverse: it hides the buttons and starts the ad. The listener
 * and selection setters apply only while the adapter is a DailyChartAdapter.
 */
package com.obralix.weather.ui.daily.sub_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdListBinding
import app.chart2.ChartData
import app.chart2.ChartDataAdapter
import app.chart2.RainProbabilityData
import app.locator.AppServiceLocator
import app.lifecycle.DrawableIds
import lifecycle.StyleableIds
import app.notification.WeatherFormatter
import app.util.hide
import app.util.setVisible
import app.util.show
import app.weather.chart2.DualItemPoint
import app.weather.chart2.EntryPoint
import app.weather.chart2.SeriesBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.SizeUtils
import com.obralix.weather.ui.base.sub_view.BaseDetailWithRainProbabilityView
import com.obralix.weather.ui.view.CommonMoreButtonView
import com.obralix.weathersdk.models.weather.DataDay
import customlayout.MoreButtonHolder
import ui.daily.DailyChartAdapter
import weather.home.DayClickListener

class DailyView(
    context: Context, attrs: AttributeSet?
) : BaseDetailWithRainProbabilityView<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>>(
    context, attrs
), MoreButtonHolder<CommonMoreButtonView> {
    /**
     * Attaches the inflated layout first, so the progress bar added later is drawn above it.
     */
    private val binding: AdListBinding = AdListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * If this is replaced by another adapter type, setDailyListener and setIsFromHomeScreen do
     * nothing.
     */
    override var adapter: ChartDataAdapter<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>, *> =
        DailyChartAdapter(context)
    override var recyclerView: RecyclerView? = binding.recyclerView
    private val loadingView = ProgressBar(context)

    init {
        val size = SizeUtils.dp2px(30f)
        addView(loadingView, FrameLayout.LayoutParams(size, size).apply { gravity = Gravity.CENTER })
        binding.recyclerView.adapter = adapter
        val a = context.obtainStyledAttributes(attrs, StyleableIds.DailyView)
        // The attribute defaults to true, so the 300dp minimum height applies unless the layout
        // sets it to false.
        if (a.getBoolean(StyleableIds.DailyView_useMinHeight, true))
            minimumHeight = SizeUtils.dp2px(300f)
        // Releases the TypedArray once its value has been read.
        a.recycle()
        btMore = binding.btMore
        background = ContextCompat.getDrawable(context, DrawableIds.dailyViewBackground)
    }

    override fun getArrowView() = binding.headerInclude.iconImage
    override fun getMoreButton() = binding.btMore
    override fun getRainAmountLabelView() = binding.footerInclude.tvLabelRainAmount

    override fun onEmptyData() {
        binding.buttonsLayout.visibility = View.GONE
        binding.adView.visibility = View.VISIBLE
        binding.adView.startAd()
        loadingView.hide()
    }

    override suspend fun loadItems(items: List<DataDay>, dayId: Int) {
        val pointSeries = SeriesBuilder.instance.buildDualSeries(
            items, AppServiceLocator.getInstance().getAppSettings(context).isTemperatureUnitCelsius()
        )
        // Builds one rain entry per day, in the same order as items, so the rain series lines up
        // with the temperature series.
        val rainAmounts = items.map {
            RainProbabilityData(
                it.precipProbability, WeatherFormatter.parsePrecipitationType(it.precipType), it.precipIntensity
            )
        }
        val rainSeries = SeriesBuilder.instance.buildItemSeries(rainAmounts)
        // the views are updated on the main thread
        withContext(Dispatchers.Main) {
            // Only shows the more button; nothing here hides it when the flag is off.
            if (getMEnableShowMoreOnDataLoaded()) binding.btMore.show()
            adapter.setChartData(ChartData(items, ArrayList(pointSeries), rainSeries), dayId)
            binding.buttonsLayout.visibility = View.VISIBLE
            binding.adView.visibility = View.GONE
            binding.adView.stopAd()
            scrollToTop()
            loadingView.hide()
        }
    }

    override fun setCollapsed(collapsed: Boolean) {
        super.setCollapsed(collapsed)
        // Shows the footer description only while collapsed.
        binding.footerInclude.llDescription.setVisible(collapsed)
    }

    fun setDailyListener(dailyListener: DayClickListener?) {
        (adapter as? DailyChartAdapter)?.setClickListener(dailyListener)
    }

    fun setIsFromHomeScreen(isFromHomeScreen: Boolean) {
        (adapter as? DailyChartAdapter)?.setSelectionEnabled(isFromHomeScreen)
    }

    override fun setLoadingViewVisible(visible: Boolean) {
        loadingView.setVisible(visible)
    }

    fun hasItems(): Boolean {
        // Returns false until the adapter has received chart data.
        return adapter.itemCount > 0
    }

    fun hideLoading() {
        loadingView.hide()
    }
}
