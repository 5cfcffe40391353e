/*
 * Final subclass of WidgetSize4x1 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize4x1;

public final class WidgetTransparentProvider_4x1 extends WidgetSize4x1 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_4x1.class;
    }
}
