/*
 * Renders a five-slot hourly forecast strip on top of the base widget content, and a tap on the
 * hourly area moves it on by five hours. renderWidget stores the widget id and the location time
 * offset and calls refreshAddress to compare the address with the one cached for the widget.
 * fillHourlyViews then reads the hourly start index for the widget from the app cache and fills
 * the slots. onReceive advances that index and requests an update. The protected helpers give
 * subclasses the same widget id, time offset, address-change flag and formatting.
 */
package app.weather.widget;

import app.analytics.FirebaseEvents;
import app.analytics.WidgetSettingEvent;
import app.lifecycle.Ids;
import app.locator.AppServiceLocator;
import app.model.WidgetData;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;
import app.widget.WidgetUtils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataHour;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Base class for widgets that list five hours of the hourly forecast
 * and move on by five hours on click.
 */
public abstract class ForecastListWidget extends WeatherWidgetBase {

    public static final Companion Companion = new Companion();

    private ArrayList<DataHour> hours = new ArrayList<>();
    /**
     * Number of hourly entries at which nextIndex wraps; it is 48 only until renderWidget sets the
     * real size.
     */
    private int hourCount = 48;
    /**
     * Stays -1 until it is set from WidgetData or an intent extra; -1 is also the default that
     * getIntExtra uses below.
     */
    private int appWidgetId = -1;
    /**
     * Location offset passed to every date formatting call, so times and icon hours are computed
     * in the forecast location's offset.
     */
    private int timeOffsetMillis;
    /**
     * Set by refreshAddress when the address name differs from the one cached for this widget.
     */
    private boolean addressChanged;
    /**
     * When false, refreshAddress only compares and leaves writing the cached address to the
     * caller.
     */
    private boolean updateAddress = true;

    /**
     * Fills the five hourly slots from the cached start index; the index is reset to 0 first when
     * the address changed.
     */
    private void fillHourlyViews(Context context, RemoteViews remoteViews,
                                   ArrayList<DataHour> list) {
        hourCount = list.size();
        if (addressChanged) {
            AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context)
                    .setWidgetStartIndexHourly(appWidgetId, 0);
        }
        int startIndex = AppServiceLocator.Companion.getInstance()
                .getOrCreateCache(context)
                .getWidgetStartIndexHourly(appWidgetId);

        // Each slot shows the temperature, the time in the location offset and an icon for that
        // hour.
        DataHour data = list.get(startIndex);
        remoteViews.setTextViewText(Ids.tv_hourly_temperature_1, formatTemperature(context, data.getTemperature()));
        remoteViews.setTextViewText(Ids.tv_hourly_time_1, formatHourTime(data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_hourly_icon_1, getWeatherIconRes(data.getIcon(), data.getTime()));

        // Each following slot takes the next hour and wraps to 0. With 48 hours and start index
        // 46, the slots show 46, 47, 0, 1, 2.
        int index = nextIndex(startIndex);
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_hourly_temperature_2, formatTemperature(context, data.getTemperature()));
        remoteViews.setTextViewText(Ids.tv_hourly_time_2, formatHourTime(data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_hourly_icon_2, getWeatherIconRes(data.getIcon(), data.getTime()));

        index = nextIndex(index);
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_hourly_temperature_3, formatTemperature(context, data.getTemperature()));
        remoteViews.setTextViewText(Ids.tv_hourly_time_3, formatHourTime(data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_hourly_icon_3, getWeatherIconRes(data.getIcon(), data.getTime()));

        index = nextIndex(index);
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_hourly_temperature_4, formatTemperature(context, data.getTemperature()));
        remoteViews.setTextViewText(Ids.tv_hourly_time_4, formatHourTime(data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_hourly_icon_4, getWeatherIconRes(data.getIcon(), data.getTime()));

        index = nextIndex(index);
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_hourly_temperature_5, formatTemperature(context, data.getTemperature()));
        remoteViews.setTextViewText(Ids.tv_hourly_time_5, formatHourTime(data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_hourly_icon_5, getWeatherIconRes(data.getIcon(), data.getTime()));
    }

    private int nextIndex(int index) {
        index++;
        if (index < hourCount) return index;
        return 0;
    }

    private String formatTemperature(Context context, double value) {
        return WeatherFormatter.INSTANCE.getTemperatureText(context, value);
    }

    /**
     * Compares the new address name with the one cached for this widget and sets addressChanged;
     * it also writes the new name when updateAddress is true. It must run before the fill methods,
     * which read addressChanged, and it expects a non-null address, which its callers check first.
     */
    protected final void refreshAddress(Context context, WidgetData widgetData) {
        Address newAddress = widgetData.getAddress();
        String oldAddress = AppServiceLocator.Companion.getInstance()
                .getOrCreateCache(context)
                .getWidgetAddressLocation(appWidgetId);
        Objects.requireNonNull(newAddress);
        addressChanged = !Objects.equals(newAddress.getAddressName(), oldAddress);
        if (updateAddress) {
            AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context)
                    .setWidgetAddressLocation(appWidgetId,
                            Objects.requireNonNull(newAddress.getAddressName()));
        }
    }

    protected final int getAppWidgetId() {
        return appWidgetId;
    }

    /**
     * Scales seconds to milliseconds, formats the hour of day as HH in the location offset and
     * parses it, so the icon lookup gets an hour from 0 to 23; 14:30 local time gives 14.
     */
    protected final int getWeatherIconRes(String icon, long time) {
        long timestampMillis = time * 1000;
        String formatted = DateFormatter.INSTANCE.formatPattern(
                timestampMillis, timeOffsetMillis, "HH");
        int hour = Integer.parseInt(formatted);
        return WeatherFormatter.INSTANCE.getIconId(icon, hour);
    }

    protected final int getTimeOffsetMillis() {
        return timeOffsetMillis;
    }

    /**
     * Adds five and wraps once by subtracting size: with size 48, 45 becomes 50 and then 2, and 10
     * becomes 15.
     */
    protected final int shiftIndex(int index, int size) {
        index += 5;
        if (index >= size) index -= size;
        return index;
    }

    /**
     * Formats a time given in seconds with the pattern from getTimeFormat in the location offset.
     */
    protected final String formatHourTime(long time) {
        return DateFormatter.INSTANCE.formatPattern(
                time * 1000, timeOffsetMillis, getTimeFormat());
    }

    protected final boolean isAddressChanged() {
        return addressChanged;
    }

    protected final void setAppWidgetId(int id) {
        appWidgetId = id;
    }

    protected final void setTimeOffsetMillis(int value) {
        timeOffsetMillis = value;
    }

    protected final void setUpdateAddress(boolean value) {
        updateAddress = value;
    }

    /**
     * Keeps the parent's bindings and adds a click on the hourly layout that carries the hourly
     * action name, which onReceive checks.
     */
    @Override
    public void bindClickActions(@NonNull Context context,
                                 @NonNull RemoteViews remoteViews,
                                 int appWidgetId,
                                 @Nullable Address address) {
        super.bindClickActions(context, remoteViews, appWidgetId, address);
        PendingIntent pendingIntent = createActionIntent(context, appWidgetId,
                "ACTION_CLICK_LAYOUT_WEATHER_HOURLY");
        remoteViews.setOnClickPendingIntent(Ids.layout_weather_hourly, pendingIntent);
    }

    /**
     * After the parent has handled the intent, a click on the hourly layout advances the cached
     * start index by five within 48, stores it and broadcasts an update for this widget so it is
     * redrawn from the new index. A missing or empty action ends handling.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (context == null) {
            return;
        }
        String action = intent != null
                ? intent.getStringExtra("widget_action") : null;
        String safeAction = action == null ? "" : action;
        Objects.requireNonNull(safeAction);
        int length = safeAction.length();
        if (length == 0) {
            return;
        }
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Stored in the field so that the cache calls below and getAppWidgetId use the tapped
        // widget.
        appWidgetId = widgetId;
        if (Objects.equals(safeAction, "ACTION_CLICK_LAYOUT_WEATHER_HOURLY")) {
            FirebaseEvents.logEvent(WidgetSettingEvent.WIDGET_LIST_HOURLY, null, 2, null);
            int startIndex = AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context)
                    .getWidgetStartIndexHourly(appWidgetId);
            startIndex = shiftIndex(startIndex, 48);
            AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context)
                    .setWidgetStartIndexHourly(appWidgetId, startIndex);
            WidgetUtils.INSTANCE.sendUpdateBroadcast(context,
                    new int[]{appWidgetId}, getWidgetClass());
        }
    }

    /**
     * Parent content is drawn first. Without an address, weather or hourly block, the hourly
     * container is hidden; otherwise it is shown and filled.
     */
    @Override
    public void renderWidget(@NonNull Context context,
                             @NonNull WidgetData widgetData,
                             @NonNull RemoteViews remoteViews) {
        super.renderWidget(context, widgetData, remoteViews);

        Address address = widgetData.getAddress();
        WeatherEntity weather = widgetData.getWeatherEntity();
        appWidgetId = widgetData.getWidgetId();
        if (address == null || weather == null || weather.getHourly() == null) {
            remoteViews.setViewVisibility(Ids.container_hourly, View.INVISIBLE);
            return;
        }
        remoteViews.setViewVisibility(Ids.container_hourly, View.VISIBLE);
        // hourCount and the offset are set before refreshAddress and the fill, which depend on
        // them.
        hourCount = weather.getHourly().getData().size();
        ArrayList<DataHour> hours = new ArrayList<>(weather.getHourly().getData());
        timeOffsetMillis = weather.getOffsetMillis();
        refreshAddress(context, widgetData);
        fillHourlyViews(context, remoteViews, hours);
    }

    public static final class Companion {
        private Companion() {}
    }
}
