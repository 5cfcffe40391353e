/*
 * Final subclass of WidgetSize5x3 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize5x3;

public final class WidgetProvider_5x3 extends WidgetSize5x3 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_5x3.class;
    }
}
