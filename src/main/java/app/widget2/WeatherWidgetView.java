/*
 * Supplies the plain weather layout to the shared rendering in the base class, always using
 * notification_weather whatever the compact flag says. The views are created once in the
 * constructor and handed back unchanged each time the base class asks. The compact flag still
 * controls the extra-info section there.
 */
package app.widget2;

import android.content.Context;
import android.widget.RemoteViews;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.lifecycle.Layouts;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

public final class WeatherWidgetView extends AbstractWeatherWidget {
    private RemoteViews remoteViews;

    public WeatherWidgetView(Context context, Address address, WeatherEntity weatherEntity,
                             boolean compact, AppPreferences preferencesHelper,
                             int timeZoneOffset, String timeFormat) {
        super(context, address, weatherEntity, compact, preferencesHelper, timeZoneOffset, timeFormat);
        Intrinsics.checkNotNullParameter(context, "service");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(preferencesHelper, "mPreferencesHelper");
        Intrinsics.checkNotNullParameter(timeFormat, "mTimeFormat");
        String packageName = context.getPackageName();
        int layoutId = Layouts.notification_weather;
        RemoteViews views = new RemoteViews(packageName, layoutId);
        // Set after super returns, so the views exist only once this constructor finishes.
        remoteViews = views;
    }

    @Override
    protected RemoteViews getRemoteViews() {
        return remoteViews;
    }

}
