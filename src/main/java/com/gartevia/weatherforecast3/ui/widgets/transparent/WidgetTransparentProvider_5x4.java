/*
 * Final subclass of WidgetSize5x4 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize5x4;

public final class WidgetTransparentProvider_5x4 extends WidgetSize5x4 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_5x4.class;
    }
}
