/*
 * Final subclass of WidgetSize4x1 whose getWidgetClass returns this exact class.
 */
package com.gartevia.weatherforecast3.ui.widgets;

import app.widget.WidgetSize4x1;

public final class WidgetProvider_4x1 extends WidgetSize4x1 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetProvider_4x1.class;
    }
}
