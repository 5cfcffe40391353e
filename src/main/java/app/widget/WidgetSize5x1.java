/*
 * Declares a five-by-one cell widget on the widget_5x1 layout, with all rendering left to
 * WeatherWidgetBase2.
 */
package app.widget;

import android.content.Context;

import app.lifecycle.Layouts;
import app.weather.widget.WeatherWidgetBase2;

public class WidgetSize5x1 extends WeatherWidgetBase2 {

   @Override
   public int getLayoutId(Context context) {
      return Layouts.widget_5x1;
   }

   /**
    * Returns this subclass, not WeatherWidgetBase2.
    */
   @Override
   public Class<?> getWidgetClass() {
      return WidgetSize5x1.class;
   }

   @Override
   public int getWidthInCells() {
      return 5;
   }

   @Override
   public int getHeightInCells() {
      return 1;
   }

}
