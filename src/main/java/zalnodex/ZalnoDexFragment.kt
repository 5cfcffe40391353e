/*
 * Builds an air-quality detail screen with a toolbar, the current air state, hourly and daily
 * forecast lists, health tips and a history bar chart that pollutant tabs switch between.
 * onViewCreated sets up the chart, passes the fragment arguments to AirQualityViewModel and then
 * observes two LiveData streams. The AQI stream stores the pollutant list, fills the overview and
 * health tips, and starts a coroutine whose forecast updates hop back to the main thread. The
 * history stream builds the tabs on its first emission, using whatever pollutant list is stored at
 * that moment, and then draws the chart. The chart's axis formatter shares the timestamps list,
 * and the delayed UI tasks share one main-thread handler that onDestroy clears.
 */
package zalnodex

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AirQualityEvent
import app.analytics.FirebaseEvents
import app.binding.AirQualityBinding
import app.binding.SingleTextBinding
import app.chart.AirQualityDataSet
import app.chart.ChartMarkerView
import app.chart.SuffixValueFormatter
import app.chart.TimeAxisFormatter
import app.dialog.TrackedFragment
import app.lifecycle.ColorIds
import app.lifecycle.DrawableIds
import app.lifecycle.StringRes
import app.notification.AppUtils
import app.notification.DateFormatter
import app.util.DateUtils
import app.util.LocaleUtils
import app.util.hide
import app.util.show
import app.weather.chart.ChartPoint
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.obralix.weather.BaseApplication
import com.weather.airquality.AirQualityModules
import com.weather.airquality.detail.healthtips.HealthRecommendationsHelper
import com.weather.airquality.detail.healthtips.HealthTipMenu
import com.weather.airquality.models.PollutantType
import com.weather.airquality.models.aqi.AqiAllData
import com.weather.airquality.models.aqi.detail.bz.HealthRecommendations
import com.weather.airquality.models.aqi.forecast.ForecastRecord
import com.weather.airquality.utils.AirState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar

class ZalnoDexFragment : TrackedFragment() {

    /**
     * Both lateinit fields are assigned in onCreateView, so every other method here must run after
     * it.
     */
    private lateinit var binding: AirQualityBinding
    private lateinit var viewModel: AirQualityViewModel

    private var aqiAllData: AqiAllData? = null
    /**
     * Filled by the AQI observer and read once by setupTabs; while it is null, only the AQI tab
     * gets built.
     */
    private var pollutants: List<String>? = null
    /**
     * Computed in buildHealthTipAdapter and read by showHealthTip whenever a tip is picked.
     */
    private var healthRecommendations: HealthRecommendations? = null
    /**
     * Created in onViewCreated before setupAirHistoryChart, so configureChart can attach a marker
     * that uses it.
     */
    private var xAxisFormatter: TimeAxisFormatter? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same list instance goes to TimeAxisFormatter, so when renderChart clears and refills it,
     * the axis sees the current bars without getting a new formatter.
     */
    private val timestamps = ArrayList<Long>()
    /**
     * Registered against viewLifecycleOwner in onViewCreated, so it stops intercepting back
     * presses once the view is destroyed; the toolbar arrow calls it directly too.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppUtils.removeFragment(requireActivity(), this@ZalnoDexFragment)
        }
    }

    override fun getScreenName(): String = "airQualityScreen"

    /**
     * The ViewModel is scoped to this fragment, so it survives configuration changes together with
     * its LiveData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AirQualityBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[AirQualityViewModel::class.java]
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending runnable on this handler, including the 200 ms and
        // 500 ms posts below, so none of them runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // This must come before setupAirHistoryChart, which reads xAxisFormatter to decide whether
        // to add a marker.
        xAxisFormatter = TimeAxisFormatter(requireContext(), timestamps)
        setupAirHistoryChart()
        // Arguments are read before addressShortName is used for the title below.
        viewModel.readArguments(arguments)
        (requireContext() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(DrawableIds.backArrow)
        binding.toolbar.setNavigationOnClickListener {
            FirebaseEvents.trackEvent(AirQualityEvent.AIR_QUALITY_SCREEN_BACK)
            backPressedCallback.handleOnBackPressed()
        }
        binding.titleText.text = viewModel.addressShortName
        binding.refreshLayout.setOnRefreshListener {
            // requestAqiDetail reports whether a refresh actually started, and the spinner follows
            // that value; the observer clears the spinner again when data arrives.
            val refreshing = viewModel.requestAqiDetail(true)
            binding.refreshLayout.isRefreshing = refreshing
        }
        // The pair's second value is the data, and the spinner stops on every emission, even a
        // null one; a true first value also scrolls the history section into view.
        viewModel.aqiLiveData.observe(viewLifecycleOwner, Observer { data ->
            binding.refreshLayout.isRefreshing = false
            data?.let {
                val aqiData = it.second
                aqiAllData = aqiData
                if (aqiData != null) {
                    pollutants = aqiData.aqiDetail?.listPollutantHasValue
                    binding.overviewView.updateAirState(aqiData.aqiDetail)
                    onDataListener?.invoke(aqiData)
                    (context as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.IO + BaseApplication.companion.exceptionHandler) {
                        updateHourlyForecast  (aqiData.aqiForeCast.forecastRecord)
                        updateDailyForecast(aqiData.aqiForeCast.forecastDailyRecords)
                    }
                    binding.recyclerView.adapter = buildHealthTipAdapter(aqiData)
                    // The health-tip card appears 200 ms after its adapter is set.
                    handler.postDelayed({
                        binding.layoutHealthTip.show()
                    }, 200)
                    if (data.first) {
                        // requestChildFocus asks the title's parent to scroll the history header
                        // into view once layout has had 500 ms.
                        handler.postDelayed({
                            binding.historyTitleText.parent.requestChildFocus(binding.historyTitleText, binding.historyTitleText)
                        }, 500)
                    }
                }
            }
        })
        viewModel.historyLiveData.observe(viewLifecycleOwner, { data ->
            if (binding.tabLayout.tabCount == 0) {
                setupTabs(binding)
            }
            renderChart(
                binding,
                data
            )
        })
    }

    private fun buildHealthTipAdapter(
        data: AqiAllData
    ): HealthTipAdapter {
        // The recommendations are picked from the integer AQI and kept for showHealthTip.
        healthRecommendations = HealthRecommendationsHelper.getHealthRecommendations(requireContext(), data.aqiDetail.reallyAqiIntValue)
        val tips = HealthTipMenu.values().toCollection(ArrayList())
        val adapter = HealthTipAdapter(tips)
        adapter.setOnItemSelectedListener(this::showHealthTip)
        // The first HealthTipMenu constant in declaration order is the initial selection.
        adapter.selectItem(tips[0])
        return adapter
    }

    /**
     * Each forecast record becomes one ChartPoint with its highAqi as the value and its time as
     * the label; an empty record list hides both the header and the list.
     */
    private suspend fun updateHourlyForecast(records: List<ForecastRecord>) {
        withContext(Dispatchers.Main) {
            val oneDayData = ArrayList<ChartPoint>()
            for (record in records) {
                oneDayData.add(ChartPoint(record.highAqi!!.toFloat(), record.time, ""))
            }
            if (oneDayData.isEmpty()) {
                binding.headerHourly.hide()
                binding.rvHourlyAqi.hide()
            } else {
                binding.headerHourly.show()
                binding.rvHourlyAqi.show()
                binding.rvHourlyAqi.updateData(oneDayData, viewModel.timeZoneOffset)
            }
        }
    }

    /**
     * Holds one listener at a time; the setter replaces it, and the AQI observer calls it with
     * each non-null data.
     */
    private var onDataListener: ((AqiAllData) -> Unit)? = null

    fun setOnDataListener(delegate: (AqiAllData) -> Unit) {
        onDataListener = delegate
    }

    private suspend fun updateDailyForecast(records: List<ForecastRecord>) {
        withContext(Dispatchers.Main) {
            val sevenDayData = ArrayList<ChartPoint>()
            var parsed = false
            // Today and every record are formatted with the same pattern and timezone offset, so
            // matching is a plain string comparison on weekday plus day and month.
            val todayYmd =  DateFormatter.formatPattern(System.currentTimeMillis(), viewModel.timeZoneOffset, "EEE dd/MM")
            for (record in records) {
                // Records whose time does not parse are skipped without affecting the parsed flag.
                DateUtils.parseIsoDate(record.time)?.let {
                    val ymd = DateFormatter.formatPattern(it.timeInMillis,viewModel.timeZoneOffset, "EEE dd/MM")
                    val isYymdMatch = todayYmd == ymd
                    // Days before today are skipped; from today on every record is kept
                    if (isYymdMatch || parsed) {
                        // The pattern puts a single space between the weekday and dd/MM, so index
                        // 0 is the weekday and index 1 the date.
                        val dateSegment = ymd.split(" ")
                        val day = if (isYymdMatch) {
                            requireContext().getString(StringRes.TODAY)
                        } else dateSegment[0]
                        parsed = true
                        sevenDayData.add(ChartPoint(record.highAqi!!.toFloat(), day, dateSegment[1]))
                    }
                }
            }
            // If no record falls on today, nothing is added and the daily section is hidden.
            if (sevenDayData.isEmpty()) {
                binding.headerDaily.hide()
                binding.rvDailyAqi.hide()
            } else {
                binding.headerDaily.show()
                binding.rvDailyAqi.show()
                binding.rvDailyAqi.updateData(sevenDayData, viewModel.timeZoneOffset)
            }
        }
    }

    /**
     * The tip label comes from the menu entry, and the body comes from that entry applied to the
     * stored recommendations.
     */
    private fun showHealthTip(menu: HealthTipMenu) {
        binding.noteText.setText(menu.labelRes)
        binding.statusText.text = menu.getHealthTipContent(healthRecommendations)
    }

    /**
     * Draws the history bars for one tab type from a list of (timestamp, value) pairs. Bar x
     * positions start at 1, so three records give bars at 1, 2 and 3, and the x axis is forced to
     * four labels. Each entry also carries its timestamp for showSelectedDate. The subtitle shows
     * the last bar's date.
     */
    private fun renderChart(
        binding: AirQualityBinding,
        data: Pair<String, ArrayList<Pair<Long, Float>>?>?
    ) {
        val entries = ArrayList<BarEntry>()
        // timestamps is cleared before the null checks, so the axis list is emptied even when
        // nothing is drawn.
        timestamps.clear()
        val (bindTabType, records) = data ?: return
        records ?: return
        val last = records.size - 1
        records.forEachIndexed { index, record ->
            val (first, second) = record
            timestamps.add( first)
            val barEntry = BarEntry((index + 1).toFloat(), second)
            barEntry.data = record.first
            entries.add(barEntry)

            if (index == last) {
                showSelectedDate(barEntry)
            }
        }
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(createBarDataSet(entries, bindTabType))
        val barData = BarData(dataSets)
        barData.setDrawValues(false)
        barData.barWidth = 0.8f
        barData.setValueTextSize(9f)
        // With no entries, the chart data is set to null so the chart shows its no-data text
        // instead of old bars.
        if (entries.size == 0) {
            binding.chartAirHistory.data = null
            binding.chartAirHistory.invalidate()
            return
        }
        val xAxis = binding.chartAirHistory.xAxis
        xAxis.setLabelCount(entries.size + 1, true)
        xAxis.valueFormatter = xAxisFormatter
        xAxis.labelRotationAngle = -20f
        xAxis.axisLineColor = ContextCompat.getColor(requireContext(), ColorIds.primaryText)
        xAxis.textSize = 8f
        binding.chartAirHistory.data = barData
        binding.chartAirHistory.setExtraTopOffset(34F)
        binding.chartAirHistory.animateY(500)
        binding.chartAirHistory.invalidate()
    }

    /**
     * entry.data must be the Long timestamp that renderChart stored; it is formatted in the
     * device's default timezone with the resources locale as weekday, month, day and 24-hour time.
     */
    private fun showSelectedDate(entry: Entry?) {
        entry ?: return
        val date = entry.data as Long
        val cal = Calendar.getInstance()
        cal.timeInMillis = date
        val dateFormat = SimpleDateFormat("EEE, MMM dd - HH:mm", LocaleUtils.getLocale(resources))
        binding.subtitleText.text = dateFormat.format(cal.time)
    }

    /**
     * Turns off zoom, scaling, grid, borders, legend and description. Both y axes start at 0, and
     * only the left one is drawn, with labels in steps of at least 1. The x labels sit at the
     * bottom.
     */
    private fun configureChart(
        chart: BarChart
    ) {
        chart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                showSelectedDate(e)
            }

        })
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setScaleEnabled(false)
        chart.description.isEnabled = false
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.legend.isEnabled = false

        chart.setNoDataTextColor(ContextCompat.getColor(requireContext(), ColorIds.noDataText))

        val xValueFormatter = xAxisFormatter
        val xAxis = chart.xAxis
        val color = ContextCompat.getColor(requireContext(), ColorIds.primaryText)
        xAxis.textColor = color
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        // An empty suffix means the y labels show the bare value, and both axes share this
        // formatter.
        val yValueFormatter = SuffixValueFormatter(requireContext(), "")
        val leftYAxis = chart.axisLeft
        leftYAxis.setDrawGridLines(false)
        leftYAxis.valueFormatter = yValueFormatter
        leftYAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftYAxis.granularity = 1f
        leftYAxis.setDrawAxisLine(false)
        leftYAxis.axisMinimum = 0f
        leftYAxis.textColor = color

        val rightYAxis = chart.axisRight
        rightYAxis.setDrawGridLines(false)
        rightYAxis.valueFormatter = yValueFormatter
        rightYAxis.isEnabled = false
        rightYAxis.axisMinimum = 0f
        // The marker shares the x formatter, so its labels follow the same timestamps list.
        xValueFormatter?.let {
            val mv = ChartMarkerView(requireContext(), it)
            mv.chartView = chart
            chart.marker = mv
        }

        // A tapped bar logs an analytics event and then shows its timestamp in the subtitle.
        chart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry, h: Highlight) {
                FirebaseEvents.trackEvent(AirQualityEvent.AIR_QUALITY_SCREEN_CLICK_ITEM_HISTORY)
                showSelectedDate(e)
            }

        })

        // requireContext runs only when the posted task runs on the main looper, not during
        // configureChart.
        Handler(Looper.getMainLooper()).post {
            chart.setNoDataText(requireContext().getString(StringRes.NO_DATA))
            chart.invalidate()
        }
    }

    /**
     * The tab's tag is "aqi" or a pollutant key. pm25 and co get their own analytics events, and
     * every other tag logs the AQI event. The requested history arrives through historyLiveData
     * and reaches renderChart.
     */
    private fun onTabSelected(tab: TabLayout.Tab) {
        val child = (tab.customView as TextView?) ?: return
        child.background = ContextCompat.getDrawable(requireContext(), DrawableIds.tabSelectedBackground)
        child.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.primaryText))
        val bindTabType = child.tag.toString()
        val event = when(bindTabType) {
            "pm25" -> AirQualityEvent.AIR_QUALITY_SCREEN_HISTORY_PM25
            "co" -> AirQualityEvent.AIR_QUALITY_SCREEN_HISTORY_CO
            else -> AirQualityEvent.AIR_QUALITY_SCREEN_HISTORY_AQI
        }
        FirebaseEvents.trackEvent(event)
        viewModel.requestHistoryByType(bindTabType)

    }

    /**
     * Only the background changes back; the text color is the same one used for a selected tab.
     */
    private fun onTabUnselected(tab: TabLayout.Tab) {
        val child = (tab.customView as TextView?) ?: return
        child.background = ContextCompat.getDrawable(requireContext(), DrawableIds.tabUnselectedBackground)
        child.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.primaryText))
    }

    private fun createBarDataSet(
        yVals: ArrayList<BarEntry>, @PollutantType state: String
    ): AirQualityDataSet {
        // The label is null, and the tab type goes to AirQualityDataSet as its state.
        val barDataSet = AirQualityDataSet(yVals, null, state)
        barDataSet.setDrawValues(false)
        // One color per AirState constant, in enum order.
        barDataSet.setColors(AirState.values().map {
            it.primaryColor
        }.toIntArray(), requireContext())

        // MPAndroidChart takes a highlight alpha from 0 to 255, so 1 makes the highlight overlay
        // almost transparent.
        barDataSet.setHighLightAlpha(1)
        return barDataSet
    }
    /**
     * Picks the US or CN AQI label from the module setting and parses it as HTML before
     * configuring the chart.
     */
    private fun setupAirHistoryChart() {
        val lastIndexUS = AirQualityModules.getInstance().isUseAqiUs
        val aqiResId =
            if (lastIndexUS)
                StringRes.AQI_US
            else StringRes.AQI_CN
        val aqiLabel = requireContext().getString(aqiResId)
        binding.historyTitleText.text = HtmlCompat.fromHtml(aqiLabel, HtmlCompat.FROM_HTML_MODE_LEGACY)
        configureChart(binding.chartAirHistory)
    }

    /**
     * Adds an "aqi" tab styled as selected, then one tab per stored pollutant, tagged with the
     * pollutant key and labelled through PollutantLabels. The listener is attached after every tab
     * is added, and tab 0 is selected again 200 ms later through the shared handler.
     */
    private fun setupTabs(binding: AirQualityBinding) {
        val overallView = createTabView()
        overallView.setText(StringRes.AQI)
        overallView.tag = "aqi"
        overallView.background = ContextCompat.getDrawable(requireContext(), DrawableIds.tabSelectedBackground)
        overallView.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.primaryText))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(overallView))
        pollutants?.forEach { pollutant ->
            val tabView = createTabView()
            tabView.tag = pollutant
            tabView.text = PollutantLabels.INSTANCE.labelFor(  pollutant)
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabView))
        }
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                this@ZalnoDexFragment.onTabUnselected(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                this@ZalnoDexFragment.onTabSelected(tab)
            }

        })
        handler.postDelayed({
            this.binding.tabLayout.getTabAt(0)?.select()
        }, 200)
    }

    /**
     * Each tab gets its own inflated SingleTextBinding root, which must be an AppCompatTextView
     * for the cast to succeed.
     */
    private fun createTabView(): AppCompatTextView {
        val view = SingleTextBinding.inflate(layoutInflater)
        return view.root as AppCompatTextView
    }

    companion object {
        /**
         * Stores the six values under string keys in the arguments bundle, which onViewCreated
         * passes to viewModel.readArguments.
         */
        fun newInstance(
            addressId: Long,
            addressShortName: String,
            latitude: Double,
            longitude: Double,
            isFromMore: Boolean,
            offsetTime: Int
        ): ZalnoDexFragment = ZalnoDexFragment().apply {
            arguments = Bundle().apply {
                putLong("address_id", addressId)
                putDouble("address_lat", latitude)
                putDouble("address_lon", longitude)
                putString("address_short_name", addressShortName)
                putBoolean("from_more", isFromMore)
                putInt("offset_time", offsetTime)
            }
        }
    }
}

// The names this screen gives the views of its layout (AirQualityBinding holds them under its own names).
private val AirQualityBinding.titleText get() = detailTextOne
private val AirQualityBinding.refreshLayout get() = swipeRefreshLayout
private val AirQualityBinding.layoutHealthTip get() = cardLayout
private val AirQualityBinding.historyTitleText get() = barLabelTwo
private val AirQualityBinding.subtitleText get() = barLabelOne
private val AirQualityBinding.chartAirHistory get() = barChart
private val AirQualityBinding.headerHourly get() = detailTextTwo
/**
 * hourlyView and dailyView both take a ChartPoint list plus the ViewModel's timezone offset
 * through updateData.
 */
private val AirQualityBinding.rvHourlyAqi get() = hourlyView
private val AirQualityBinding.headerDaily get() = detailTextThree
private val AirQualityBinding.rvDailyAqi get() = dailyView
private val AirQualityBinding.noteText get() = detailTextFour
private val AirQualityBinding.statusText get() = detailTextFive
