/*
 * Final subclass of WidgetSize5x2 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize5x2;

public final class WidgetProvider_5x2 extends WidgetSize5x2 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_5x2.class;
    }
}
