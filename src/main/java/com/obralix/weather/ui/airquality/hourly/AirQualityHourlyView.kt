/*
 * Shows air-quality chart points hour by hour in an inflated recycler frame, with a
 * HourlyForecastAdapter as the starting adapter. Callers may replace the adapter or the recycler
 * view. updateData turns raw points into a gradient series in the caller's coroutine context, then
 * passes a copy to the adapter on the main thread along with the time zone.
 */
package com.obralix.weather.ui.airquality.hourly

import app.chart2.DataListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weather.chart.ChartPoint
import app.weather.chart.HourlyForecastAdapter
import com.obralix.weather.ui.base.sub_view.BaseSubView
import app.binding.RecyclerFrameBinding
import hourly.HourlyChartAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.chart2.SeriesBuilder
import app.weather.chart2.SignedValuePoint

class AirQualityHourlyView(context: Context, attrs: AttributeSet?) :
    BaseSubView<ChartPoint, SignedValuePoint<ChartPoint>>(context, attrs) {

    private val viewContext: Context = context

    private val binding: RecyclerFrameBinding

    /**
     * The RecyclerView is bound to this adapter in init, and rebound to the new adapter on each
     * setAdapter.
     */
    private var adapter: DataListAdapter<SignedValuePoint<ChartPoint>, *>? = HourlyForecastAdapter(context)
    private var recyclerView: RecyclerView? = null

    override fun getAdapter() = adapter
    override fun setAdapter(adapter: DataListAdapter<SignedValuePoint<ChartPoint>, *>?) {
        this.adapter = adapter
        recyclerView?.adapter = adapter
    }

    override fun getRecyclerView() = recyclerView

    override fun getArrowView(): View? {
        return null
    }

    /**
     * Swapping in another recycler view leaves it without an adapter until setAdapter is called
     * again.
     */
    override fun setRecyclerView(value: RecyclerView) {
        recyclerView = value
    }

    init {
        binding = RecyclerFrameBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        recyclerView = binding.list
        recyclerView?.adapter = adapter
        binding.list.isEnabled = false
    }

    suspend fun updateData(
        tempDataList: List<ChartPoint>,
        timeZone: Int,
    ) {
        // Series building runs in the caller's context; only the adapter call below needs the main
        // thread.
        val historyHourly = SeriesBuilder.instance.buildGradientSeries(tempDataList)
        withContext(Dispatchers.Main) {
            // A fresh ArrayList is handed over, so the adapter does not share the builder's list;
            // a null adapter makes this a no-op.
            adapter?.updateData(ArrayList(historyHourly), timeZone)
        }
    }

    fun setOnclickItem(onItemClick: ((confirmPosition: Int) -> Unit)?) {
        // The click callback is only wired when the adapter is a HourlyChartAdapter; for any other
        // adapter it is ignored.
        val chartDataAdapter = adapter as? HourlyChartAdapter
        chartDataAdapter?.setOnItemClick(onItemClick)
    }
}
