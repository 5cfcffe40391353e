/*
 * Draws the stored values as a smoothed, filled white line chart, with one point per entry at its
 * list index. applyData turns entries into points, records each x position in the label list and
 * derives the y range, which applyStyle then applies to both y axes.
 * AbstractChartView.setChartData runs them in that order. The fill color comes from
 * fillChartAreaHexColor, so it must be set before the data.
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
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.chart3.LabeledBarSet;
import app.chart3.MultiLineLabelRenderer;
import app.lifecycle.ColorIds;
import app.lifecycle.StringRes;
import app.resourceids.ResourceIds;
import app.chart.SuffixValueFormatter;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.Entry;

public final class LineChartView extends AbstractChartView {

    private LineChart chart;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LineChart chartView = new LineChart(context);
        chartView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(196)));
        chart = chartView;
        // As a color int, -1 is opaque white, the fill used unless setFillChartAreaHexColor is
        // called first.
        fillChartAreaHexColor = -1;
        addView(chart);

        int padding = getResources().getDimensionPixelSize(ResourceIds.lineChartPadding);
        // Equal left and right padding, taken from the lineChartPadding dimension.
        getRootView().setPadding(padding, 0, padding, 0);
    }

    private final com.github.mikephil.charting.interfaces.datasets.ILineDataSet createLineDataSet(ArrayList<Entry> points) {
        LabeledBarSet uvDataSets = new LabeledBarSet(points, "");
        uvDataSets.setDrawValues(false);
        uvDataSets.setDrawFilled(true);
        // Horizontal bezier mode draws smooth curves between the points, and filled mode shades
        // the area under the line.
        uvDataSets.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.HORIZONTAL_BEZIER);
        uvDataSets.setCircleColor(Color.WHITE);
        // The long is cast to int, which keeps its low 32 bits, so an ARGB value written as a long
        // literal such as 0xFF00FF00L maps to the same int color.
        uvDataSets.setFillColor((int) fillChartAreaHexColor);
        uvDataSets.setLineWidth(2.0f);
        uvDataSets.setColor(Color.WHITE);

        return uvDataSets;
    }

    protected void applyData() {
        ArrayList<Entry> points = new ArrayList<>();
        ArrayList<Float> yValues = new ArrayList<>();
        boolean hasNegativeNumber = false;
        List<ValueEntry> mData = getMData();
        if (mData != null) {
            // Points sit at indexes 0, 1, 2 rather than at their timestamps. The x position added
            // to the label list at the same step belongs to point i.
            int indexX = 0;
            for (ValueEntry item : mData) {
                yValues.add(item.getValue().floatValue());
                float value = item.getValue().floatValue();
                // One negative value is enough to move the lower bound below zero.
                if (!hasNegativeNumber && value < 0) {
                    hasNegativeNumber = true;
                }
                points.add(new Entry(indexX, value));
                getTimelineLabelItems().add(item.getXPosition());
                indexX++;
            }
        }
        // The range is padded by 10 above the highest value, and by 10 below the lowest only when
        // some value is negative; otherwise it starts at 0. For 3, 7 and -2 it runs from -12 to
        // 17, and for 3 and 7 from 0 to 17. With no entries the previous range is kept.
        if (!yValues.isEmpty()) {
            axisMaximum = ((Number) Collections.max(yValues)).floatValue() + 10;
            axisMinimum = hasNegativeNumber ? (float) ((Number) Collections.min(yValues)).floatValue() - 10 : 0;
        }

        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(createLineDataSet(points));
        LineData data = new LineData(dataSets);
        // LineData.setDrawValues applies to every data set, so values are drawn even though
        // createLineDataSet set this to false.
        data.setDrawValues(true);
        data.setValueTextSize(10.0f);

        DetailType mType = getMType();
        String postFix;
        if (mType == null || (postFix = mType.getPostFix()) == null) {
            postFix = "";
        }
        // The formatter gets the postfix, which is empty when the type or its postfix is missing,
        // and this view's valueLabelMap.
        PostFixValueFormatter formatter = new PostFixValueFormatter(postFix, valueLabelMap);
        data.setValueFormatter(formatter);
        data.setValueTextColor(Color.parseColor("#EFEFEF"));

        // With no points the chart is cleared and the axis setup is skipped, so the no-data text
        // shows.
        if (points.size() == 0) {
            chart.setData(null);
            chart.invalidate();
            return;
        }

        LineChart chartView = chart;
        chartView.getAxisLeft().setZeroLineWidth(0.9f);
        chartView.getAxisLeft().setAxisLineColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        chartView.getAxisLeft().setDrawGridLinesBehindData(false);
        chartView.getAxisLeft().setDrawZeroLine(false);
        chartView.getAxisLeft().setAxisLineColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        chartView.getAxisLeft().setAxisLineWidth(1.1f);

        // Forcing the count spreads exactly one label per point evenly across the x range, so with
        // indexes 0 to n-1 each label falls on a point.
        chartView.getXAxis().setLabelCount(points.size(), true);
        chartView.getXAxis().setValueFormatter(getMDayFormatter());
        chartView.getXAxis().setAxisLineColor(Color.WHITE);
        chartView.getXAxis().setTextSize(10.0f);
        chartView.getXAxis().setAxisLineWidth(1.1f);
        chartView.setExtraTopOffset(20.0f);
        chartView.setExtraBottomOffset(20.0f);

        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        com.github.mikephil.charting.utils.Transformer transformer = chart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        // The x renderer uses the chart's own viewport, axis and left transformer, so labels line
        // up with the plotted points.
        chartView.setXAxisRenderer(new MultiLineLabelRenderer(viewPortHandler, xAxis, transformer));

        chart.setData(data);
        chart.invalidate();
    }

    protected void applyStyle() {
        LineChart chartView = chart;
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setScaleEnabled(false);
        chartView.getDescription().setEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setTouchEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setDrawBorders(false);
        chartView.setDrawBorders(false);
        chartView.getLegend().setEnabled(false);
        chartView.setNoDataTextColor(ContextCompat.getColor(chartView.getContext(), ColorIds.noDataTextColor));

        com.github.mikephil.charting.components.XAxis xAxis = chartView.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        // Grid lines appear only when the DebugConfig flag read by isLocationEnabled is on.
        xAxis.setDrawGridLines(isLocationEnabled());
        xAxis.setAxisLineColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        xAxis.setGridColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        xAxis.enableGridDashedLine(5.0f, 5.0f, 0.0f);

        Context context = chartView.getContext();
        SuffixValueFormatter formatter = new SuffixValueFormatter(context, null, 2, null);

        com.github.mikephil.charting.components.YAxis yAxisLeft = chartView.getAxisLeft();
        yAxisLeft.setDrawGridLines(isLocationEnabled());
        yAxisLeft.setGridColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        yAxisLeft.enableGridDashedLine(5.0f, 5.0f, 0.0f);
        yAxisLeft.setValueFormatter(formatter);
        yAxisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setGranularity(1.0f);

        yAxisLeft.setAxisLineColor(ContextCompat.getColor(chartView.getContext(), ColorIds.chartLineColor));
        // These bounds come from the last applyData, which is why applyData must run first.
        yAxisLeft.setAxisMinimum(axisMinimum);
        yAxisLeft.setAxisMaximum(axisMaximum);
        yAxisLeft.setTextColor(Color.WHITE);

        com.github.mikephil.charting.components.YAxis yAxisRight = chartView.getAxisRight();
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setValueFormatter(formatter);
        yAxisRight.setEnabled(false);
        yAxisRight.setAxisMinimum(axisMinimum);
        yAxisRight.setAxisMaximum(axisMaximum);

        Looper looper = Looper.getMainLooper();
        // The no-data text is set in a task posted to the main looper, so it applies after
        // setChartData returns.
        new Handler(looper).post(() -> {
            chart.setNoDataText(getContext().getString(StringRes.NO_DATA_TEXT));
            chart.invalidate();
        });
    }

    private final HashMap<Float, Float> valueLabelMap;

    private long fillChartAreaHexColor;

    {
        valueLabelMap = new HashMap<>();
    }

    /**
     * Y range shared by applyData, which computes it, and applyStyle, which applies it. Both stay
     * 0 until the first non-empty data arrives.
     */
    private float axisMinimum;
    private float axisMaximum;

    public final long getFillChartAreaHexColor() {
        return fillChartAreaHexColor;
    }

    public final void setFillChartAreaHexColor(long value) {
        fillChartAreaHexColor = value;
    }
}
