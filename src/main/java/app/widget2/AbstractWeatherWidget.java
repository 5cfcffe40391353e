/*
 * Fills a RemoteViews layout with current weather for one address and wires its refresh button;
 * subclasses choose the layout through getRemoteViews. buildRemoteViews is the entry point. It
 * writes the icon, summary, current, minimum and maximum temperatures, background and address
 * text, then sets refresh and extra-info visibility. It then gives subclasses a hook through
 * updateForecast and finally attaches the refresh PendingIntent. All inputs are fixed at
 * construction, so each instance renders one snapshot. Temperatures are treated as Fahrenheit and
 * converted only when the preferences ask for Celsius.
 */
package app.widget2;

import app.notification.DateFormatter;
import app.notification.AppUtils;
import app.notification.WeatherFormatter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.lifecycle.Ids;
import app.lifecycle.StringRes;

import app.prefs.AppPreferences;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import app.language.AppContextHolder;

import weather.services.WidgetHost;

import utils.NetworkUtils2;

public abstract class AbstractWeatherWidget {
    /**
     * Used for resources and as the target of the refresh intent. When it is a WidgetHost, it also
     * decides refresh indicator visibility.
     */
    private final Context context;
    /**
     * Nullable. When null, only the address, clock title, refresh and extra-info parts are set.
     */
    private final WeatherEntity weatherEntity;
    private final Address address;
    private final AppPreferences preferencesHelper;
    /**
     * True hides the extra-info section here; some subclasses also use it to pick a compact
     * layout.
     */
    private final boolean compact;
    /**
     * Offset handed to DateFormatter when taking the hour for icon and background choice.
     * Subclasses read it through getTimeZoneOffset.
     */
    private final int timeZoneOffset;
    private final String timeFormat;

    public AbstractWeatherWidget(Context context, Address address, WeatherEntity weatherEntity, boolean compact,
                                 AppPreferences preferencesHelper, int timeZoneOffset, String timeFormat) {
        Intrinsics.checkNotNullParameter(context, "service");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(preferencesHelper, "mPreferencesHelper");
        Intrinsics.checkNotNullParameter(timeFormat, "mTimeFormat");

        this.context = context;
        this.address = address;
        this.weatherEntity = weatherEntity;
        this.compact = compact;
        this.preferencesHelper = preferencesHelper;
        this.timeZoneOffset = timeZoneOffset;
        this.timeFormat = timeFormat;
    }

    /**
     * Does nothing while the subclass has no views. For the clock layout, the title is set to the
     * address_empty string first, and the background image is skipped later. Daily data supplies
     * only the first day's min and max; with no daily entries both stay empty strings. Everything
     * under currently is skipped when it is null, leaving those views as the layout had them.
     */
    private void updateViewValues() {
        boolean clockWeatherView = this instanceof ClockWidgetView;
        Context wrappedContext = AppContextHolder.INSTANCE.wrap(context);
        RemoteViews views = getRemoteViews();

        if (views != null) {
            if (clockWeatherView)
                views.setTextViewText(Ids.tv_clock_title, wrappedContext.getString(StringRes.address_empty));

            if (weatherEntity != null) {
                DataDay dataDay = null;

                if (weatherEntity.getDaily() != null && !NetworkUtils2.isEmpty(weatherEntity.getDaily().getData())) {
                    dataDay = weatherEntity.getDaily().getData().get(0);
                }

                Currently currently = weatherEntity.getCurrently();
                if (currently != null) {
                    String currentTemp, currentTempUnit, minTemp = "", maxTemp = "";
                    Intrinsics.checkNotNull(currently);
                    // The two-digit HH hour in the widget's offset parses to 0 to 23 and is passed
                    // with the icon code, so the icon can vary with the hour.
                    int currentHour = Integer.parseInt(DateFormatter.INSTANCE
                        .formatPattern(System.currentTimeMillis(), timeZoneOffset, "HH"));
                    int iconId = WeatherFormatter.INSTANCE.getIconId(currently.getIcon(), currentHour);
                    views.setImageViewResource(Ids.iv_weather_icon, iconId);

                    int descriptionId = Ids.tv_summary;
                    String weatherSummary = WeatherFormatter.INSTANCE
                        .translateSummary(AppContextHolder.INSTANCE.wrap(context), currently.getSummary());
                    views.setTextViewText(descriptionId, weatherSummary);

                    // Celsius values come from fahrenheitToCelsius. The Fahrenheit branch rounds
                    // to the nearest integer with roundToInt, so 71.6 shows as 72. Each text is
                    // the number followed by the unit string, and min and max carry the unit too.
                    if (preferencesHelper.isTemperatureUnitCelsius()) {
                        currentTemp = String.valueOf(WeatherFormatter.INSTANCE
                            .fahrenheitToCelsius(currently.getTemperature()));
                        currentTempUnit = context.getString(StringRes.temperature_celsius);

                        if (dataDay != null) {
                            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                            minTemp = String.format("%s%s", Arrays.copyOf(new Object[] {
                                String.valueOf(WeatherFormatter.INSTANCE
                                    .fahrenheitToCelsius(dataDay.getTemperatureMin())),
                                currentTempUnit
                            }, 2));
                            Intrinsics.checkNotNullExpressionValue(minTemp, "format(...)");
                            maxTemp = String.format("%s%s", Arrays.copyOf(new Object[] {
                                String.valueOf(WeatherFormatter.INSTANCE
                                    .fahrenheitToCelsius(dataDay.getTemperatureMax())),
                                currentTempUnit
                            }, 2));
                            Intrinsics.checkNotNullExpressionValue(maxTemp, "format(...)");
                        }
                    } else {
                        currentTemp = String.valueOf(kotlin.math.MathKt.roundToInt(currently.getTemperature()));
                        currentTempUnit = context.getString(StringRes.temperature_fahrenheit);

                        if (dataDay != null) {
                            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                            minTemp = String.format("%s%s", Arrays.copyOf(new Object[] {
                                String.valueOf(kotlin.math.MathKt.roundToInt(dataDay.getTemperatureMin())),
                                currentTempUnit
                            }, 2));
                            Intrinsics.checkNotNullExpressionValue(minTemp, "format(...)");

                            maxTemp = String.format("%s%s", Arrays.copyOf(new Object[] {
                                String.valueOf(kotlin.math.MathKt.roundToInt(dataDay.getTemperatureMax())),
                                currentTempUnit
                            }, 2));
                            Intrinsics.checkNotNullExpressionValue(maxTemp, "format(...)");
                        }
                    }

                    int temperatureId = Ids.tv_temperature;
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String tempText = String.format("%s%s", Arrays.copyOf(new Object[] {
                        currentTemp, currentTempUnit
                    }, 2));
                    Intrinsics.checkNotNullExpressionValue(tempText, "format(...)");
                    views.setTextViewText(temperatureId, tempText);

                    int minTempId = Ids.tv_temperature_min;
                    views.setTextViewText(minTempId, minTemp);

                    int maxTempId = Ids.tv_temperature_max;
                    views.setTextViewText(maxTempId, maxTemp);

                    currentHour = Integer.parseInt(DateFormatter.INSTANCE
                        .formatPattern(System.currentTimeMillis(), timeZoneOffset, "HH"));
                    // Only non-clock layouts get a background image, chosen from the current icon
                    // code and hour.
                    if (!clockWeatherView) {
                        int backgroundId = WeatherFormatter.INSTANCE
                            .getBackgroundId(weatherEntity.getCurrently().getIcon(), currentHour);
                        views.setImageViewResource(Ids.iv_background, backgroundId);
                    }
                }
            }

            // Set whether or not weather data exists, so the address shows whenever views are
            // present.
            views.setTextViewText(Ids.tv_address, address.getAddressName());

            WidgetHost widgetHost = null;
            if (context instanceof WidgetHost) {
                widgetHost = (WidgetHost) context;
            }
            // A WidgetHost context in compact mode swaps the refresh icon for the progress
            // indicator. Any other context, including one that is not a WidgetHost, shows the icon
            // and hides the progress indicator.
            if ((widgetHost != null) && widgetHost.isCompactMode()) {
                views.setViewVisibility(Ids.iv_refresh, View.GONE);
                views.setViewVisibility(Ids.progress_refresh, View.VISIBLE);
            } else {
                views.setViewVisibility(Ids.iv_refresh, View.VISIBLE);
                views.setViewVisibility(Ids.progress_refresh, View.GONE);
            }

            if (compact) {
                views.setViewVisibility(Ids.layout_extra_info, View.GONE);
            } else {
                views.setViewVisibility(Ids.layout_extra_info, View.VISIBLE);
            }
            // Runs last, so subclasses add their forecast content after the shared fields are in
            // place.
            updateForecast();
        }
    }

    /**
     * Hook for subclasses; the base version does nothing. It is called only from updateViewValues,
     * and only when getRemoteViews is non-null.
     */
    protected void updateForecast() {}

    /**
     * The intent targets the context's own class with the refresh action. From API 26 (O) it is
     * sent as a foreground service start, and before that as a plain service start. Both paths use
     * request code 1003, so each build matches the same PendingIntent. Newer versions update it in
     * place; older ones cancel and recreate it.
     */
    private PendingIntent createRefreshIntent() {
        Intent intent = new Intent(context, context.getClass());
        intent.setAction("ACTION_REFRESH_ONGOING_NOTIFICATION");
        PendingIntent selectService = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int requestCode = 1003;
            int flag = AppUtils.INSTANCE.withImmutableFlag(
                PendingIntent.FLAG_UPDATE_CURRENT);
            selectService = PendingIntent.getForegroundService(context,
                requestCode,
                intent, flag);

            Intrinsics.checkNotNull(selectService);
        } else {
            int requestCode = 1003;
            int flag = AppUtils.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT);
            selectService = PendingIntent.getService(context,
                requestCode,
                intent, flag);

            Intrinsics.checkNotNull(selectService);
        }

        return selectService;
    }

    private void bindClickListener() {
        RemoteViews views = getRemoteViews();
        if (views != null) {
            views.setOnClickPendingIntent(Ids.iv_refresh, createRefreshIntent());
        }
    }

    protected final Context getContext() {
        return context;
    }

    protected final WeatherEntity getWeatherEntity() {
        return weatherEntity;
    }

    protected final boolean isCompact() {
        return compact;
    }

    protected final int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    protected final String getTimeFormat() {
        return timeFormat;
    }

    /**
     * Subclasses build their RemoteViews in their own constructors, after this constructor has
     * run. It must return the same instance on each call, because buildRemoteViews fetches it and
     * then fills it through separate calls.
     */
    protected abstract RemoteViews getRemoteViews();

    /**
     * Fills and wires the subclass's views, then returns that same object. Call it only after
     * construction completes; calling it again rewrites the same views.
     */
    public RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = getRemoteViews();
        updateViewValues();
        bindClickListener();
        return remoteViews;
    }

}
