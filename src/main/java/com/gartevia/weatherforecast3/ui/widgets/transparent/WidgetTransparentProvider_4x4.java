/*
 * Final subclass of WidgetSize4x4 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize4x4;

public final class WidgetTransparentProvider_4x4 extends WidgetSize4x4 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_4x4.class;
    }
}
