/*
 * Selects which view ChartViewFactory builds for a detail type.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

public enum ChartType {
    LINEAR,
    LINE_CHART,
    BAR_CHART,
}
