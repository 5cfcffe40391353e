/*
 * Declares a four-by-two cell widget that draws with the widget_4x2 layout and leaves all
 * rendering to WeatherWidgetBase.
 */
package app.widget;

import android.content.Context;

import app.lifecycle.Layouts;
import app.weather.widget.WeatherWidgetBase;

public class WidgetSize4x2 extends WeatherWidgetBase {

   @Override
   public int getLayoutId(Context context) {
      return Layouts.widget_4x2;
   }

   /**
    * Returns this subclass rather than the base class.
    */
   @Override
   public Class<?> getWidgetClass() {
      return WidgetSize4x2.class;
   }

   @Override
   public int getWidthInCells() {
      return 4;
   }

   @Override
   public int getHeightInCells() {
      return 2;
   }

}
