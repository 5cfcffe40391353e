/*
 * Final subclass of WidgetSize5x2 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize5x2;

public final class WidgetTransparentProvider_5x2 extends WidgetSize5x2 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_5x2.class;
    }
}
