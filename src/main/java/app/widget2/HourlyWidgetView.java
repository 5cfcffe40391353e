/*
 * Supplies the hourly layout and adds hourly forecast items to it after the shared weather fields
 * are filled. updateForecast is called at the end of the base rendering. It clears the
 * layout_hourly container and appends one inflated item per hourly entry, up to five. Each item
 * shows an icon, a temperature and a time formatted in the widget's offset.
 */
package app.widget2;

import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import android.content.Context;
import android.widget.RemoteViews;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataHour;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import app.prefs.AppPreferences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HourlyWidgetView extends AbstractWeatherWidget {
    private final RemoteViews remoteViews;

    public HourlyWidgetView(Context context, Address address, WeatherEntity weatherEntity,
                            boolean compact, AppPreferences preferencesHelper,
                            int timeZoneOffset, String timeFormat) {
        super(context, address, weatherEntity, compact, preferencesHelper, timeZoneOffset, timeFormat);
        Intrinsics.checkNotNullParameter(context, "service");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(preferencesHelper, "mPreferencesHelper");
        Intrinsics.checkNotNullParameter(timeFormat, "mTimeFormat");
        // The layout is fixed here by the compact flag and reused for every later build of this
        // instance.
        RemoteViews views = compact
                ? new RemoteViews(context.getPackageName(), Layouts.notification_hourly_compact)
                        : new RemoteViews(context.getPackageName(), Layouts.notification_hourly);
        remoteViews = views;
    }

    @Override
    protected RemoteViews getRemoteViews() {
        return remoteViews;
    }

    @Override
    protected void updateForecast() {
        super.updateForecast();
        if (!isCompact()) return;

        RemoteViews remoteViews = getRemoteViews();
        // Cleared first so repeated builds of the same views do not stack rows. This happens
        // before the data checks, so missing hourly data leaves the container empty.
        remoteViews.removeAllViews(Ids.layout_hourly);
        int maxForecast = 5;
        WeatherEntity weatherEntity = getWeatherEntity();

        if ((weatherEntity == null) || (weatherEntity.getHourly() == null)) return;

        List<DataHour> hourly = weatherEntity.getHourly().getData();
        if (hourly != null) {
            int count = 0;
            Iterator<DataHour> iterator = hourly.iterator();
            // The loop visits every entry, but only the first maxForecast, five, produce rows. A
            // list of 24 hours gives five rows, in list order.
            while (iterator.hasNext()) {
                DataHour weatherForecast = iterator.next();
                if (count < maxForecast) {
                    count++;
                    DataHour weatherHour = weatherForecast;
                    RemoteViews itemView = new RemoteViews(getContext().getPackageName(), Layouts.item_notification_hourly);
                    // Entry times are in seconds, hence the multiply by 1000; the long literal
                    // makes the product a long. Example: 3600 s becomes 3600000 ms.
                    long timeInMillis = weatherHour.getTime() * 1000L;
                    String pattern = "HH";
                    String formattedDate = DateFormatter.INSTANCE
                        .formatPattern(timeInMillis, getTimeZoneOffset(), pattern);
                    int iconId = Ids.iv_weather_icon;
                    // The two-digit HH string parses to 0 to 23, which the formatter uses with the
                    // icon code to pick the item's icon.
                    int timeHour = Integer.parseInt(formattedDate);
                    int iconResId = WeatherFormatter.INSTANCE.getIconId(weatherHour.getIcon(),
                            timeHour
                    );
                    itemView.setImageViewResource(iconId, iconResId);

                    int temperatureId = Ids.tv_temperature;
                    String weatherTemperature = WeatherFormatter.INSTANCE
                            .getTemperatureText(getContext(),weatherHour.getTemperature()
                            );
                    itemView.setTextViewText(temperatureId, weatherTemperature);

                    // The displayed time uses the caller's timeFormat pattern, unlike the fixed HH
                    // pattern used for the icon.
                    int timeId = Ids.tv_time;
                    String formattedTime = DateFormatter.INSTANCE
                        .formatPattern(weatherHour.getTime() * 1000L, getTimeZoneOffset(), getTimeFormat());
                    itemView.setTextViewText(timeId, formattedTime);

                    int viewId = Ids.layout_hourly;
                    remoteViews.addView(viewId, itemView);
                }
            }
        }
    }
}
