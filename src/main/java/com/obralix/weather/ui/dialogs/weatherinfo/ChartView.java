/*
 * Base layout that holds a chart's entries, time offset and detail type. setChartData sets all
 * three together, and subclasses read them through the protected getters.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.List;
import java.util.TimeZone;

import app.testconfig.DebugConfig;

public class ChartView extends LinearLayoutCompat {

    private List<? extends ValueEntry> mData;
    private DetailType mType;
    /**
     * Defaults to the device time zone's raw offset in milliseconds, which ignores daylight
     * saving, until setChartData replaces it.
     */
    private int mTimeOffset = TimeZone.getDefault().getRawOffset();

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the DebugConfig flag that the chart views use to turn grid lines on.
     */
    public final boolean isLocationEnabled() {
        return DebugConfig.isTestChartGridLineEnabled(getContext());
    }

    public void setChartData(List<? extends ValueEntry> data, int timeZoneOffset, DetailType type) {
        mData = data;
        mTimeOffset = timeZoneOffset;
        mType = type;
    }

    protected final List<ValueEntry> getMData() {
        // Unchecked cast that lets subclasses iterate the wildcard list as plain ValueEntry items.
        return (List<ValueEntry>) mData;
    }

    protected final void setMData(List<? extends ValueEntry> value) {
        mData = value;
    }

    protected final int getMTimeOffset() {
        return mTimeOffset;
    }

    protected final void setMTimeOffset(int value) {
        mTimeOffset = value;
    }

    protected final DetailType getMType() {
        return mType;
    }

    protected final void setMType(DetailType value) {
        mType = value;
    }
}
