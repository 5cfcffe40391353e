/*
 * Supplies the clock layout to the shared weather-widget rendering, choosing the compact or full
 * layout from the compact flag. The views are created once in the constructor and returned
 * unchanged by getRemoteViews. The base class recognises this type, sets the clock title and skips
 * the background image.
 */
package app.widget2;

import android.content.Context;
import android.widget.RemoteViews;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.lifecycle.Layouts;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

public final class ClockWidgetView extends AbstractWeatherWidget {
    private RemoteViews remoteViews;

    public ClockWidgetView(Context context, Address address, WeatherEntity weatherEntity,
                           boolean compact, AppPreferences preferencesHelper,
                           int timeZoneOffset, String timeFormat) {
        super(context, address, weatherEntity, compact, preferencesHelper, timeZoneOffset, timeFormat);
        Intrinsics.checkNotNullParameter(context, "service");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(preferencesHelper, "mPreferencesHelper");
        Intrinsics.checkNotNullParameter(timeFormat, "mTimeFormat");
        String packageName = context.getPackageName();
        int layoutId = compact ? Layouts.notification_clock_compact : Layouts.notification_clock;
        RemoteViews views = new RemoteViews(packageName, layoutId);
        // Assigned after super returns, so the base constructor must not call getRemoteViews.
        this.remoteViews = views;
    }

    @Override
    protected RemoteViews getRemoteViews() {
        return remoteViews;
    }

}
