/*
 * Declares a four-by-four cell widget that uses the widget_4x4 layout and inherits all rendering
 * from DailyListWidget.
 */
package app.widget;

import android.content.Context;

import app.lifecycle.Layouts;
import app.weather.widget.DailyListWidget;

public class WidgetSize4x4 extends DailyListWidget {
   @Override
   public int getLayoutId(Context context) {
      return Layouts.widget_4x4;
   }

   /**
    * Returns this subclass rather than DailyListWidget.
    */
   @Override
   public Class<?> getWidgetClass() {
      return WidgetSize4x4.class;
   }

   @Override
   public int getWidthInCells() {
      return 4;
   }

   @Override
   public int getHeightInCells() {
      return 4;
   }
}
