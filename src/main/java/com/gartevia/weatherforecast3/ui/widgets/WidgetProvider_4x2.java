/*
 * Final subclass of WidgetSize4x2 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize4x2;

public final class WidgetProvider_4x2 extends WidgetSize4x2 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_4x2.class;
    }
}
