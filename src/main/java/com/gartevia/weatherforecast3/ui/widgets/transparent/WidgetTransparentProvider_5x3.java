/*
 * Final subclass of WidgetSize5x3 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize5x3;

public final class WidgetTransparentProvider_5x3 extends WidgetSize5x3 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_5x3.class;
    }
}
