/*
 * Base for the plotted chart views. Each call to setChartData clears the label list and builds a
 * fresh day formatter from that list and the time offset. It then stores the data in ChartView and
 * has the subclass fill the chart and then style it.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import app.chart3.DateAxisFormatter;

public abstract class AbstractChartView extends ChartView {

    private ArrayList<Long> mTimelineLabelItems = new ArrayList<>();
    private DateAxisFormatter mDayFormatter;

    public AbstractChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order matters here. Super must store the data before applyData reads it through getMData.
     * applyData must also run before applyStyle, because in LineChartView applyStyle uses the axis
     * range that applyData computes from the data.
     */
    @Override
    public void setChartData(List<? extends ValueEntry> data, int timeZoneOffset, DetailType type) {
        mTimelineLabelItems.clear();
        mDayFormatter = new DateAxisFormatter(mTimelineLabelItems, timeZoneOffset);
        super.setChartData(data, timeZoneOffset, type);
        applyData();
        applyStyle();
    }

    protected abstract void applyData();

    protected abstract void applyStyle();

    protected final DateAxisFormatter getMDayFormatter() {
        return mDayFormatter;
    }

    protected final ArrayList<Long> getTimelineLabelItems() {
        return mTimelineLabelItems;
    }

    protected final void setMDayFormatter(DateAxisFormatter value) {
        mDayFormatter = value;
    }

    protected final void setTimelineLabelItems(ArrayList<Long> value) {
        mTimelineLabelItems = value;
    }
}
