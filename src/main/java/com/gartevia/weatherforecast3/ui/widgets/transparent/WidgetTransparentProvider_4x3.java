/*
 * Final subclass of WidgetSize4x3 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize4x3;

public final class WidgetTransparentProvider_4x3 extends WidgetSize4x3 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_4x3.class;
    }
}
