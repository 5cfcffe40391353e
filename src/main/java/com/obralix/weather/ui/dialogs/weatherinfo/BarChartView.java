/*
 * Draws the stored values as a white bar chart inside this layout, with one bar per entry placed
 * at its list index. applyData turns the entries into bar entries, records each x position in the
 * label list and sets up the axes and value labels, or clears the chart when there are no entries.
 * applyStyle then sets touch, legend and axis styling. AbstractChartView.setChartData drives both,
 * applyData first.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

import app.chart3.LabeledEntrySet;
import app.chart3.MultiLineLabelRenderer;
import app.lifecycle.ColorIds;
import app.lifecycle.StringRes;
import app.resourceids.ResourceIds;
import app.chart.SuffixValueFormatter;
import com.github.mikephil.charting.components.YAxis;

public final class BarChartView extends AbstractChartView {

    private BarChart chart;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BarChart chartView = new BarChart(context);
        // The chart fills the width and is fixed at 196 dp high.
        chartView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(196)));
        chart = chartView;
        addView(chart);

        int padding = getResources().getDimensionPixelSize(ResourceIds.barChartPadding);
        // Padding goes on the left side only, taken from the barChartPadding dimension.
        getRootView().setPadding(padding, 0, 0, 0);
    }

    private final com.github.mikephil.charting.interfaces.datasets.IBarDataSet createBarDataSet(ArrayList<com.github.mikephil.charting.data.BarEntry> points) {
        LabeledEntrySet barDataSet = new LabeledEntrySet(points, "");
        barDataSet.setDrawValues(false);
        // As an ARGB int, -1 is opaque white, which matches the white value text.
        barDataSet.setColor(-1);
        return barDataSet;
    }

    protected void applyData() {
        ArrayList<com.github.mikephil.charting.data.BarEntry> points = new ArrayList<>();
        List<ValueEntry> mData = getMData();
        if (mData != null) {
            // Bars sit at consecutive indexes 0, 1, 2 rather than at their timestamps, so they are
            // evenly spaced. The x position added to the label list at the same step lines up with
            // bar i.
            int indexX = 0;
            for (ValueEntry item : mData) {
                float value = item.getValue().floatValue();
                points.add(new com.github.mikephil.charting.data.BarEntry(indexX, value));
                getTimelineLabelItems().add(item.getXPosition());
                indexX++;
            }
        }

        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(createBarDataSet(points));
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
        // BarData.setDrawValues applies to every data set it holds, so values are drawn even
        // though createBarDataSet set this to false.
        data.setDrawValues(true);

        DetailType mType = getMType();
        String postFix;
        // A missing type, or a type without a postfix, gives an empty suffix on the value labels.
        if (mType == null || (postFix = mType.getPostFix()) == null) {
            postFix = "";
        }
        PostFixValueFormatter formatter = new PostFixValueFormatter(postFix, null);
        data.setValueFormatter(formatter);
        data.setValueTextSize(10.0f);

        // Width is in x units and bars are one unit apart, so each bar takes a fifth of its slot.
        data.setBarWidth(0.2f);
        data.setValueTextColor(Color.WHITE);

        // With no entries the chart data is cleared and the axis setup below is skipped, so the
        // chart shows its no-data text.
        if (points.size() == 0) {
            chart.setData(null);
            chart.invalidate();
            return;
        }

        BarChart chartView = chart;
        chartView.getAxisLeft().setDrawGridLinesBehindData(true);
        chartView.getAxisLeft().setDrawZeroLine(false);
        chartView.getAxisLeft().setZeroLineColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        chartView.getAxisLeft().setZeroLineWidth(0.9f);
        chartView.getAxisLeft().setAxisLineColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        chartView.getAxisLeft().setAxisLineWidth(0.9f);

        // One x label per bar: for three entries the axis asks for three labels.
        chartView.getXAxis().setLabelCount(points.size());
        chartView.getXAxis().setValueFormatter(getMDayFormatter());
        chartView.getXAxis().setAxisLineColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        chartView.getXAxis().setTextSize(10.0f);
        chartView.getXAxis().setAxisLineWidth(0.9f);
        chartView.setExtraTopOffset(20.0f);
        chartView.setExtraBottomOffset(20.0f);

        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        com.github.mikephil.charting.utils.Transformer transformer = chart.getTransformer(YAxis.AxisDependency.LEFT);
        // The custom x-axis renderer is built from the chart's own viewport, axis and left
        // transformer, so its labels map onto the same coordinates as the bars.
        chartView.setXAxisRenderer(new MultiLineLabelRenderer(viewPortHandler, xAxis, transformer));

        chart.setData(data);
        chart.invalidate();
    }

    protected void applyStyle() {
        BarChart chartView = chart;
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setScaleEnabled(false);
        chartView.getDescription().setEnabled(false);
        chartView.setPinchZoom(false);
        // Touch, zoom and legend are all off, so the chart is display-only.
        chartView.setTouchEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setDrawBorders(false);
        chartView.getLegend().setEnabled(false);
        chartView.setNoDataTextColor(ContextCompat.getColor(chartView.getContext(), ColorIds.noDataTextColor));

        com.github.mikephil.charting.components.XAxis xAxis = chartView.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        // Grid lines on both axes appear only when the DebugConfig flag read by isLocationEnabled
        // is on.
        xAxis.setDrawGridLines(isLocationEnabled());
        xAxis.setGridColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        xAxis.enableGridDashedLine(5.0f, 5.0f, 0.0f);

        Context context = chartView.getContext();
        SuffixValueFormatter formatter = new SuffixValueFormatter(context, null, 2, null);

        YAxis yAxisLeft = chartView.getAxisLeft();
        yAxisLeft.setDrawGridLines(isLocationEnabled());
        yAxisLeft.setGridColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        yAxisLeft.enableGridDashedLine(5.0f, 5.0f, 0.0f);
        yAxisLeft.setValueFormatter(formatter);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setGranularity(1.0f);

        yAxisLeft.setDrawAxisLine(true);
        // Both y axes start at 0, so bar heights are measured from a zero baseline.
        yAxisLeft.setAxisMinimum(0.0f);
        yAxisLeft.setTextColor(Color.WHITE);

        YAxis yAxisRight = chartView.getAxisRight();
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setValueFormatter(formatter);
        yAxisRight.setEnabled(false);
        yAxisRight.setAxisMinimum(0.0f);

        Looper looper = Looper.getMainLooper();
        // The no-data text is set in a task posted to the main looper, so it takes effect after
        // setChartData returns, and the chart is redrawn then.
        new Handler(looper).post(() -> {
            chart.setNoDataText(getContext().getString(StringRes.NO_DATA_TEXT));
            chart.invalidate();
        });
    }

}
