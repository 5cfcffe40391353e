package app.widget2;

import android.content.Context;
import android.widget.RemoteViews;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.lifecycle.Layouts;

import app.collections.m_2;

import app.prefs.AppPreferences;

/**
 * Always uses notification_weather. Compact only changes extra-info visibility in the base class.
 */
public final class WeatherWidgetView extends AbstractWeatherWidget {
    private RemoteViews remoteViews;

    public WeatherWidgetView(Context context, Address address, WeatherEntity weatherEntity,
                             boolean compact, AppPreferences preferencesHelper,
                             int timeZoneOffset, String timeFormat) {
        super(context, address, weatherEntity, compact, preferencesHelper, timeZoneOffset, timeFormat);
        m_2.f(context, "service");
        m_2.f(address, "address");
        m_2.f(preferencesHelper, "mPreferencesHelper");
        m_2.f(timeFormat, "mTimeFormat");
        String packageName = context.getPackageName();
        int layoutId = Layouts.notification_weather;
        // This single instance is returned by every getRemoteViews call.
        RemoteViews views = new RemoteViews(packageName, layoutId);
        remoteViews = views;
    }

    @Override
    protected RemoteViews getRemoteViews() {
        return remoteViews;
    }

}
