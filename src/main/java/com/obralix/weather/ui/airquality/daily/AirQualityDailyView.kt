/*
 * Shows air-quality chart points as a list inside an inflated recycler frame, using a DayAdapter
 * unless a caller swaps in another adapter or recycler view. updateData builds a gradient series
 * from the raw points in the caller's coroutine context, then hands it to the adapter on the main
 * thread together with the time zone.
 */
package com.obralix.weather.ui.airquality.daily

import app.chart2.DataListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weather.chart.ChartPoint
import com.obralix.weather.ui.base.sub_view.BaseSubView
import daily.DayAdapter
import app.binding.RecyclerFrameBinding
import hourly.HourlyChartAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.chart2.SeriesBuilder
import app.weather.chart2.SignedValuePoint

/**
 * The RecyclerView is bound to the adapter in init, and rebound to the new adapter on each
 * setAdapter.
 */
class AirQualityDailyView(context: Context, attrs: AttributeSet?) :
    BaseSubView<ChartPoint, SignedValuePoint<ChartPoint>>(context, attrs) {

    private val viewContext: Context = context

    private val binding: RecyclerFrameBinding

    private var adapter: DataListAdapter<SignedValuePoint<ChartPoint>, *>? = DayAdapter(context)
    private var recyclerView: RecyclerView? = null

    override fun getAdapter() = adapter

    override fun setAdapter(adapter: DataListAdapter<SignedValuePoint<ChartPoint>, *>?) {
        this.adapter = adapter
        recyclerView?.adapter = adapter
    }

    override fun getRecyclerView() = recyclerView

    override fun getArrowView(): View? = null

    /**
     * Replacing the recycler view does not attach the current adapter to it; only a later
     * setAdapter call binds the adapter to the new list.
     */
    override fun setRecyclerView(value: RecyclerView) {
        recyclerView = value
    }

    init {
        binding = RecyclerFrameBinding.inflate(LayoutInflater.from(context), this, true)
        recyclerView = binding.list
        recyclerView?.adapter = adapter
        binding.list.isEnabled = false
    }

    suspend fun updateData(
        tempDataList: List<ChartPoint>,
        timeZone: Int,
    ) {
        // The series is built in whatever context the caller runs in, and only the adapter update
        // switches to Main, where views may be touched.
        val historyHourly = SeriesBuilder.instance.buildGradientSeries(tempDataList)
        withContext(Dispatchers.Main) {
            // The adapter receives its own ArrayList copy of the series; when the adapter is null,
            // nothing is updated.
            adapter?.updateData(ArrayList(historyHourly), timeZone)
        }
    }

    fun setOnclickItem(onItemClick: ((confirmPosition: Int) -> Unit)?) {
        // When the current adapter is not a HourlyChartAdapter, the safe cast yields null and the
        // callback is dropped.
        val chartDataAdapter = adapter as? HourlyChartAdapter
        chartDataAdapter?.setOnItemClick(onItemClick)
    }
}
