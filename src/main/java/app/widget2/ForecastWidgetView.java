/*
 * Builds one notification RemoteViews from the hourly layout, compact or full, chosen once in the
 * constructor. After the base class's updateForecast, it replaces the hourly row's children with
 * up to five daily items. Each item shows the day's noon icon, its high temperature and the short
 * weekday at the given time zone offset. getRemoteViews returns the same object every time, so
 * each update clears the row before refilling it.
 */
package app.widget2;

import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import android.content.Context;
import android.widget.RemoteViews;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import app.prefs.AppPreferences;

import java.util.List;

/**
 * Daily forecast notification: the hourly notification's layout, its row filled with the next days
 * (weekday, icon, high) instead of hours.
 */
public final class ForecastWidgetView extends AbstractWeatherWidget {
    private final RemoteViews remoteViews;

    public ForecastWidgetView(Context context, Address address, WeatherEntity weatherEntity,
                              boolean compact, AppPreferences preferencesHelper,
                              int timeZoneOffset, String timeFormat) {
        super(context, address, weatherEntity, compact, preferencesHelper, timeZoneOffset, timeFormat);
        remoteViews = compact
                ? new RemoteViews(context.getPackageName(), Layouts.notification_hourly_compact)
                : new RemoteViews(context.getPackageName(), Layouts.notification_hourly);
    }

    @Override
    protected RemoteViews getRemoteViews() {
        return remoteViews;
    }

    @Override
    protected void updateForecast() {
        super.updateForecast();
        RemoteViews remoteViews = getRemoteViews();
        // The row is cleared before the null checks, so missing daily data leaves it empty rather
        // than showing earlier items.
        remoteViews.removeAllViews(Ids.layout_hourly);
        WeatherEntity weatherEntity = getWeatherEntity();
        if (weatherEntity == null || weatherEntity.getDaily() == null) return;
        List<DataDay> days = weatherEntity.getDaily().getData();
        if (days == null) return;
        // At most five items; a forecast with three days gives three.
        for (int i = 0; i < Math.min(5, days.size()); i++) {
            DataDay day = days.get(i);
            RemoteViews itemView = new RemoteViews(getContext().getPackageName(), Layouts.item_notification_hourly);
            // Daily icons are the day variants (noon).
            itemView.setImageViewResource(Ids.iv_weather_icon, WeatherFormatter.INSTANCE.getIconId(day.getIcon(), 12));
            itemView.setTextViewText(Ids.tv_temperature,
                    WeatherFormatter.INSTANCE.getTemperatureText(getContext(), day.getTemperatureMax()));
            itemView.setTextViewText(Ids.tv_time,
                    DateFormatter.INSTANCE.formatPattern(day.getTime() * 1000L, getTimeZoneOffset(), "EEE"));
            remoteViews.addView(Ids.layout_hourly, itemView);
        }
    }
}
