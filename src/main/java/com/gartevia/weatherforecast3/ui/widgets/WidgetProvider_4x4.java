/*
 * Final subclass of WidgetSize4x4 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize4x4;

public final class WidgetProvider_4x4 extends WidgetSize4x4 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_4x4.class;
    }
}
