/*
 * Declares a four-by-one cell widget on the widget_4x1 layout, leaving all rendering to
 * WeatherWidgetBase2.
 */
package app.widget;

import android.content.Context;

import app.lifecycle.Layouts;
import app.weather.widget.WeatherWidgetBase2;

public class WidgetSize4x1 extends WeatherWidgetBase2 {

  @Override
  public int getLayoutId(Context context) {
    return Layouts.widget_4x1;
  }

  /**
   * Returns this subclass, not the base class.
   */
  @Override
  public Class<?> getWidgetClass() {
    return WidgetSize4x1.class;
  }

  @Override
  public int getWidthInCells() {
    return 4;
  }

  @Override
  public int getHeightInCells() {
    return 1;
  }

}
