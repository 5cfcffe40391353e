/*
 * Maps a ChartType to a new chart view through a single shared instance.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import android.content.Context;

public final class ChartViewFactory {
    public final static ChartViewFactory INSTANCE = new ChartViewFactory();

    private ChartViewFactory() {
    }

    public final ChartView create(Context context, ChartType type) {
        switch (type) {
            case LINE_CHART:
                return new LineChartView(context, null);
            case BAR_CHART:
                return new BarChartView(context, null);
            // LINEAR, and any other constant, gets the list view. A null type throws when the
            // switch runs.
            default:
                return new ListChartView(context, null);
        }
    }
}
