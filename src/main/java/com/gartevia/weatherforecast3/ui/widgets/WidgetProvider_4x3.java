/*
 * Final subclass of WidgetSize4x3 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize4x3;

public final class WidgetProvider_4x3 extends WidgetSize4x3 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_4x3.class;
    }
}
