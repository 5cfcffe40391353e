/*
 * Declares a five-by-two cell widget on the widget_5x2 layout. Its renderWidget first runs the
 * WeatherWidgetBase rendering and then applies WidgetUtils.bindWidgetData to the same RemoteViews.
 */
package app.widget;

import android.content.Context;
import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.Layouts;
import app.model.WidgetData;
import app.weather.widget.WeatherWidgetBase;

public class WidgetSize5x2 extends WeatherWidgetBase {

   @Override
   public int getLayoutId(Context context) {
      return Layouts.widget_5x2;
   }

   @Override
   public Class<?> getWidgetClass() {
      return WidgetSize5x2.class;
   }

   /**
    * Throws on any null argument before rendering starts.
    */
   @Override
   public void renderWidget(Context context, WidgetData widgetData, RemoteViews remoteViews) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(widgetData, "widgetData");
      Intrinsics.checkNotNullParameter(remoteViews, "remoteViews");
      super.renderWidget(context, widgetData, remoteViews);

      // Runs after the base render, so for any view that both calls set, the value set here is the
      // one shown.
      WidgetUtils.INSTANCE.bindWidgetData(context, widgetData, remoteViews);
   }

   @Override
   public int getWidthInCells() {
      return 5;
   }

   @Override
   public int getHeightInCells() {
      return 2;
   }

}
