/*
 * Final subclass of WidgetSize5x1 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize5x1;

public final class WidgetProvider_5x1 extends WidgetSize5x1 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_5x1.class;
    }
}
