/*
 * Renders a five-slot daily forecast strip below the hourly strip and header that the superclasses
 * draw, and a tap on the daily area flips it between two start positions. renderWidget turns off
 * the superclass address write, lets the parent chain render, then sets the location time offset,
 * records today's date, compares the address with the stored one and fills the slots. The daily
 * start index for each widget lives in the app cache: onReceive toggles it and requests an update,
 * and fillDailyViews reads it. The address is stored only after the daily slots are filled.
 */
package app.weather.widget;

import app.analytics.FirebaseEvents;
import app.analytics.WidgetSettingEvent;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.model.WidgetData;
import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;
import app.widget.WidgetUtils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Abstract widget that lists five days of the daily forecast and
 * switches between the first and the later days on click.
 */
public abstract class DailyListWidget extends ForecastListWidget {

    public static final Companion Companion = new Companion();

    /**
     * Number of daily entries at which nextIndex wraps; it is 48 only until renderWidget or
     * fillDailyViews sets it to the list size.
     */
    private int itemCount = 48;
    /**
     * Today's date as MM/dd in the location offset, set in renderWidget and compared by
     * formatDayLabel; it stays empty until the first render.
     */
    private String todayDate = "";

    /**
     * Steps to the next day and wraps to 0 after the last one, so with 5 days, index 4 goes to 0.
     */
    private int nextIndex(int index) {
        index++;
        if (index < itemCount) return index;
        return 0;
    }

    /**
     * Fills the five daily slots with consecutive days from the cached start index onward; an
     * empty list leaves the views unchanged.
     */
    private void fillDailyViews(Context context, RemoteViews remoteViews,
                                ArrayList<DataDay> list) {
        itemCount = list.size();
        if (list.isEmpty()) {
            return;
        }

        // A changed address resets the start index, so a new location begins with its first day.
        if (isAddressChanged()) {
            AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context)
                    .setWidgetStartIndexDaily(getAppWidgetId(), 0);
        }
        int startIndex = AppServiceLocator.Companion.getInstance()
                .getOrCreateCache(context)
                .getWidgetStartIndexDaily(getAppWidgetId());
        // An index saved for a longer list is pulled back to 0 so that list.get stays in range.
        if (startIndex >= list.size()) {
            startIndex = 0;
        }

        // Each slot shows the max and min temperature, a day label and an icon chosen from the
        // icon code and that day's local hour.
        DataDay data = list.get(startIndex);
        remoteViews.setTextViewText(Ids.tv_daily_temperature_max_1, formatTemperature(context, data.getTemperatureMax()));
        remoteViews.setTextViewText(Ids.tv_daily_temperature_min_1, formatTemperature(context, data.getTemperatureMin()));
        remoteViews.setTextViewText(Ids.tv_daily_day_1, formatDayLabel(context, data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_daily_icon_1, getWeatherIconRes(data.getIcon(), data.getTime()));

        // Slots 2 to 5 advance with nextIndex. With 5 days and start index 3, the slots show days
        // 3, 4, 0, 1, 2; with 8 days, they show days 3 to 7.
        int index = nextIndex(startIndex);
        if (index >= list.size()) {
            index = 0;
        }
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_daily_temperature_max_2, formatTemperature(context, data.getTemperatureMax()));
        remoteViews.setTextViewText(Ids.tv_daily_temperature_min_2, formatTemperature(context, data.getTemperatureMin()));
        remoteViews.setTextViewText(Ids.tv_daily_day_2, formatDayLabel(context, data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_daily_icon_2, getWeatherIconRes(data.getIcon(), data.getTime()));

        index = nextIndex(index);
        if (index >= list.size()) {
            index = 0;
        }
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_daily_temperature_max_3, formatTemperature(context, data.getTemperatureMax()));
        remoteViews.setTextViewText(Ids.tv_daily_temperature_min_3, formatTemperature(context, data.getTemperatureMin()));
        remoteViews.setTextViewText(Ids.tv_daily_day_3, formatDayLabel(context, data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_daily_icon_3, getWeatherIconRes(data.getIcon(), data.getTime()));

        index = nextIndex(index);
        if (index >= list.size()) {
            index = 0;
        }
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_daily_temperature_max_4, formatTemperature(context, data.getTemperatureMax()));
        remoteViews.setTextViewText(Ids.tv_daily_temperature_min_4, formatTemperature(context, data.getTemperatureMin()));
        remoteViews.setTextViewText(Ids.tv_daily_day_4, formatDayLabel(context, data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_daily_icon_4, getWeatherIconRes(data.getIcon(), data.getTime()));

        index = nextIndex(index);
        if (index >= list.size()) {
            index = 0;
        }
        data = list.get(index);
        remoteViews.setTextViewText(Ids.tv_daily_temperature_max_5, formatTemperature(context, data.getTemperatureMax()));
        remoteViews.setTextViewText(Ids.tv_daily_temperature_min_5, formatTemperature(context, data.getTemperatureMin()));
        remoteViews.setTextViewText(Ids.tv_daily_day_5, formatDayLabel(context, data.getTime()));
        remoteViews.setImageViewResource(Ids.iv_daily_icon_5, getWeatherIconRes(data.getIcon(), data.getTime()));
    }

    /**
     * Formats the value through WeatherFormatter with its flag set to false and appends the degree
     * string resource.
     */
    private String formatTemperature(Context context, double value) {
        return WeatherFormatter.INSTANCE.formatTemperature(context, value, false)
                + context.getString(StringRes.degree_symbol);
    }

    /**
     * Timestamps are in seconds and are scaled to milliseconds. If the date in the short date
     * pattern matches todayDate, the label is the localized today string; otherwise it is the
     * weekday from the pattern EEE.
     */
    private String formatDayLabel(Context context, long timestamp) {
        String date = DateFormatter.INSTANCE.formatPattern(timestamp * 1000,
                getTimeOffsetMillis(),
                DateFormatter.INSTANCE.getShortDatePattern(context));
        if (todayDate.equals(date)) {
            return context.getString(StringRes.today);
        }
        return DateFormatter.INSTANCE.formatPattern(timestamp * 1000, getTimeOffsetMillis(), "EEE");
    }

    /**
     * Keeps the parent's click bindings and adds one on the daily layout that sends the daily
     * action name, which onReceive checks.
     */
    @Override
    public void bindClickActions(@NonNull Context context,
                                 @NonNull RemoteViews remoteViews,
                                 int appWidgetId,
                                 @Nullable Address address) {
        super.bindClickActions(context, remoteViews, appWidgetId, address);
        PendingIntent pendingIntent = createActionIntent(context, appWidgetId,
                "ACTION_CLICK_LAYOUT_WEATHER_DAILY");
        remoteViews.setOnClickPendingIntent(Ids.layout_weather_daily, pendingIntent);
    }

    /**
     * After the parent has handled the intent, a click on the daily layout toggles the cached
     * start index, stores it and broadcasts an update for this widget so it is redrawn from the
     * new index.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (context == null) {
            return;
        }
        // A missing intent or action extra becomes an empty string, and an empty action ends
        // handling.
        String action = intent != null
                ? intent.getStringExtra("widget_action") : null;
        String safeAction = action == null ? "" : action;
        Objects.requireNonNull(safeAction);
        int length = safeAction.length();
        if (length == 0) {
            return;
        }
        // The widget id comes from the intent, with -1 as the default, and is stored so the cache
        // calls below use it.
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        setAppWidgetId(widgetId);
        if (Objects.equals(safeAction, "ACTION_CLICK_LAYOUT_WEATHER_DAILY")) {
            FirebaseEvents.logEvent(WidgetSettingEvent.WIDGET_LIST_DAILY, null, 2, null);
            int startIndex = AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context)
                    .getWidgetStartIndexDaily(getAppWidgetId());
            // Only two positions exist: 0 shows the first five days and 3 moves on by three days;
            // any nonzero stored value goes back to 0.
            if (startIndex == 0) {
                startIndex = 3;
            } else {
                startIndex = 0;
            }
            AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context)
                    .setWidgetStartIndexDaily(getAppWidgetId(), startIndex);
            WidgetUtils.INSTANCE.sendUpdateBroadcast(context,
                    new int[]{getAppWidgetId()}, getWidgetClass());
        }
    }

    /**
     * The address write in refreshAddress is turned off before the parent runs, so addressChanged
     * is still judged against the previously stored address when refreshAddress runs again below.
     * If the parent wrote the address, a change would be hidden and the daily index would not
     * reset.
     */
    @Override
    public void renderWidget(@NonNull Context context,
                             @NonNull WidgetData widgetData,
                             @NonNull RemoteViews remoteViews) {
        setUpdateAddress(false);
        super.renderWidget(context, widgetData, remoteViews);

        Address address = widgetData.getAddress();
        WeatherEntity weather = widgetData.getWeatherEntity();
        int widgetId = widgetData.getWidgetId();
        setAppWidgetId(widgetId);
        // Without an address, weather or daily block, the daily slots keep their old content,
        // although the parent steps have already run.
        if (address == null || weather == null || weather.getDaily() == null) {
            return;
        }

        // Set before filling so that nextIndex wraps at the real number of days.
        itemCount = weather.getDaily().getData().size();
        ArrayList<DataDay> days = new ArrayList<>(weather.getDaily().getData());
        setTimeFormat(AppUtils.INSTANCE.getTimeFormatWithAmPm(context));
        setTimeOffsetMillis(weather.getOffsetMillis());
        // Computed on every render from the current clock in the location offset, so the today
        // label follows the date.
        todayDate = DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(),
                getTimeOffsetMillis(), "MM/dd");
        refreshAddress(context, widgetData);
        fillDailyViews(context, remoteViews, days);
        // The address is written only after both strips are filled, so the next render compares
        // against this address.
        AppServiceLocator.Companion.getInstance()
                .getOrCreateCache(context)
                .setWidgetAddressLocation(getAppWidgetId(),
                        Objects.requireNonNull(address.getAddressName()));
    }

    public static final class Companion {
        private Companion() {}
    }
}
