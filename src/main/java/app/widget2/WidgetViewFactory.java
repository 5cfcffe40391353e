/*
 * Picks and renders one of four widget layouts by a numeric type and returns the finished
 * RemoteViews. buildViews and buildCompactViews build a fresh widget object per call and call its
 * buildRemoteViews. The $default helpers fill in the offset and time pattern when their mask bits
 * ask for it, then delegate. Preferences come from the service locator on first use and are shared
 * by every build of this factory.
 */
package app.widget2;

import app.notification.AppUtils;

import app.locator.AppServiceLocator;

import android.content.Context;
import android.widget.RemoteViews;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.prefs.AppPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WidgetViewFactory {
    private final Context context;
    /**
     * Created lazily through the inner provider, which reads context only when invoked. This field
     * initializer runs before the constructor stores context, so resolving it any earlier would
     * see null.
     */
    private final Lazy preferencesLazy =
        LazyKt.lazy(new PreferencesHelperProvider());

    public WidgetViewFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final AppPreferences getPreferencesHelper() {
        return (AppPreferences)preferencesLazy.getValue();
    }

    /**
     * Mask bits follow parameter position after the factory: 8 marks rawOffset and 0x10 marks
     * timePattern, and a set bit replaces the passed value. Example: mask 0x18 ignores both
     * arguments and uses the device offset and AppUtils's current time pattern; mask 0 passes both
     * through. The method argument is not read.
     */
    public static RemoteViews buildCompactViews$default(
        WidgetViewFactory widgetViewFactory, int type,
        Address address, WeatherEntity weatherEntity,
        int rawOffset, String timePattern, int mask, Object method
    ) {
        if ((mask & 8) != 0) {
            // The device's current offset, daylight saving included. Example: a UTC+1 zone gives
            // 7,200,000 ms in summer.
            rawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        }
        if ((mask & 0x10) != 0) {
            timePattern = AppUtils.INSTANCE.getCurrentTimePattern();
        }
        return widgetViewFactory.buildCompactViews(type, address, weatherEntity, rawOffset, timePattern);
    }

    public static RemoteViews buildViews$default(
        WidgetViewFactory widgetViewFactory, int type,
        Address address, WeatherEntity weatherEntity,
        int rawOffset, String timePattern, int mask, Object method
    ) {
        // Same mask rules as buildCompactViews$default.
        if ((mask & 8) != 0) {
            rawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        }
        if ((mask & 0x10) != 0) {
            timePattern = AppUtils.INSTANCE.getCurrentTimePattern();
        }
        return widgetViewFactory.buildViews(type, address, weatherEntity, rawOffset, timePattern);
    }

    /**
     * Type 3 gives the clock, 2 the forecast and 1 the hourly view, all built compact. Type 0 and
     * any other value give the weather view, which is built with compact false here as well.
     * Example: type 7 renders the same as type 0.
     */
    public final RemoteViews buildCompactViews(int typeWidget, Address address,
                                      WeatherEntity weatherEntity, int timeZoneOffset, String timeFormat) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");

        Context context = this.context;
        AppPreferences preferencesHelper = getPreferencesHelper();

        switch (typeWidget) {
            case 3:
                AbstractWeatherWidget clockWidgetView = new ClockWidgetView(context,
                    address, weatherEntity, true, preferencesHelper, timeZoneOffset, timeFormat);
                return clockWidgetView.buildRemoteViews();

            case 2:
                ForecastWidgetView forecastWidgetView = new ForecastWidgetView(context,
                    address, weatherEntity, true, preferencesHelper, timeZoneOffset, timeFormat);
                return forecastWidgetView.buildRemoteViews();

            case 1:
                HourlyWidgetView hourlyWidgetView = new HourlyWidgetView(context,
                    address, weatherEntity, true, preferencesHelper, timeZoneOffset, timeFormat);
                return hourlyWidgetView.buildRemoteViews();

            case 0:
            default:
                WeatherWidgetView weatherWidgetView = new WeatherWidgetView(context,
                    address, weatherEntity, false, preferencesHelper, timeZoneOffset, timeFormat);
                return weatherWidgetView.buildRemoteViews();
        }
    }

    /**
     * Same type mapping as buildCompactViews, with compact false for every type. Each call builds
     * new views rather than reusing earlier ones.
     */
    public final RemoteViews buildViews(int typeWidget, Address address,
                             WeatherEntity weatherEntity, int timeZoneOffset, String timeFormat) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");

        Context context = this.context;
        AppPreferences preferencesHelper = getPreferencesHelper();

        switch (typeWidget) {
            case 3:
                AbstractWeatherWidget clockWidgetView = (AbstractWeatherWidget)
                    new ClockWidgetView(context, address, weatherEntity,
                    false, preferencesHelper, timeZoneOffset, timeFormat);
                return clockWidgetView.buildRemoteViews();

            case 2:
                ForecastWidgetView forecastWidgetView = new ForecastWidgetView(context,
                    address, weatherEntity,
                    false, preferencesHelper, timeZoneOffset, timeFormat);
                return forecastWidgetView.buildRemoteViews();

            case 1:
                HourlyWidgetView abstractWeatherWidget = new HourlyWidgetView(context,
                    address, weatherEntity, false, preferencesHelper, timeZoneOffset, timeFormat);
                return abstractWeatherWidget.buildRemoteViews();

            case 0:
            default:
                WeatherWidgetView weatherWidgetView = new WeatherWidgetView(context,
                    address, weatherEntity, false, preferencesHelper, timeZoneOffset, timeFormat);
                return weatherWidgetView.buildRemoteViews();
        }
    }

    /**
     * Kotlin-style zero-argument lambda backing preferencesLazy. As an inner class, it reads the
     * factory's context at invoke time.
     */
    final class PreferencesHelperProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
        PreferencesHelperProvider() {
            super(0);
        }

        @Override
        public final AppPreferences invoke() {
            // Called at most once per factory, because the lazy caches the returned preferences.
            return AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context);
        }
    }

}
