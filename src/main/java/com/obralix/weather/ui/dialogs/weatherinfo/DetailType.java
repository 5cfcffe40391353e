/*
 * Each detail kind carries a fixed chart type, unit suffix and fill colour, read through final
 * getters.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

/**
 * The kinds of weather detail that the home details grid shows, each with the chart its detail
 * dialog draws. A grid item's tag holds the name of its kind.
 */
public enum DetailType {
    /**
     * An empty suffix means values are shown with no unit after them. Colours are long literals,
     * so the hex values stay positive.
     */
    UV(ChartType.LINEAR, "", 0x99FFB300L),
    WIND_DIRECTION(ChartType.LINEAR, "", 0x9926A69AL),
    PRESSURE(ChartType.LINE_CHART, "", 0x997E57C2L),
    PRECIPITATION(ChartType.BAR_CHART, "", 0x991E88E5L),
    OZONE(ChartType.LINE_CHART, "DU", 0x9966BB6AL),
    HUMIDITY(ChartType.BAR_CHART, "%", 0x9929B6F6L),
    WIND_SPEED(ChartType.LINE_CHART, "", 0x9900ACC1L),
    WIND_CHILL(ChartType.LINE_CHART, "°", 0x99EF5350L),
    VISIBILITY(ChartType.LINE_CHART, "", 0x99BDBDBDL),
    DEW_POINT(ChartType.LINE_CHART, "°", 0x995C6BC0L),
    CLOUD_COVER(ChartType.BAR_CHART, "%", 0x9990A4AEL),
    /**
     * Since a grid item's tag holds the constant's name, renaming a constant leaves tags with the
     * old name unmatched.
     */
    RAIN_PROBABILITY(ChartType.BAR_CHART, "%", 0x9942A5F5L);

    private final ChartType chartType;
    private final String postFix;
    private final long fillChartAreaHexColor;

    DetailType(ChartType chartType, String postFix, long fillChartAreaHexColor) {
        this.chartType = chartType;
        this.postFix = postFix;
        this.fillChartAreaHexColor = fillChartAreaHexColor;
    }

    /** Follows the item's own label in the dialog's title: the values are one a day. */
    public final String getTitle() {
        // The same text for every kind; it does not depend on the constant.
        return " (daily)";
    }

    public final ChartType getChartType() {
        return chartType;
    }

    /** The unit written after each value on the chart. */
    public final String getPostFix() {
        return postFix;
    }

    /** The colour (ARGB) under the line of a line chart. */
    public final long getFillChartAreaHexColor() {
        return fillChartAreaHexColor;
    }
}
