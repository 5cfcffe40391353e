/*
 * Final subclass of WidgetSize5x1 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize5x1;

public final class WidgetTransparentProvider_5x1 extends WidgetSize5x1 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_5x1.class;
    }
}
