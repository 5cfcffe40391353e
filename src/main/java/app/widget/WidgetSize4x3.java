/*
 * Declares a four-by-three cell widget on the widget_4x3 layout, with rendering inherited
 * unchanged from ForecastListWidget.
 */
package app.widget;

import android.content.Context;

import app.lifecycle.Layouts;
import app.weather.widget.ForecastListWidget;

public class WidgetSize4x3 extends ForecastListWidget {

  @Override
  public int getLayoutId(Context context) {
    return Layouts.widget_4x3;
  }

  /**
   * Reports this subclass, not ForecastListWidget.
   */
  @Override
  public Class<?> getWidgetClass() {
    return WidgetSize4x3.class;
  }

  @Override
  public int getWidthInCells() {
    return 4;
  }

  @Override
  public int getHeightInCells() {
    return 3;
  }

}
