/*
 * Final subclass of WidgetSize5x4 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize5x4;

public final class WidgetProvider_5x4 extends WidgetSize5x4 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_5x4.class;
    }
}
