/*
 * Final subclass of WidgetSize4x2 in the transparent package; getWidgetClass returns this exact
 * class, not the base.
 */
package com.gartevia.weatherforecast3.ui.widgets.transparent;

import app.widget.WidgetSize4x2;

public final class WidgetTransparentProvider_4x2 extends WidgetSize4x2 {
    @Override
    public Class<?> getWidgetClass() {
        return WidgetTransparentProvider_4x2.class;
    }
}
