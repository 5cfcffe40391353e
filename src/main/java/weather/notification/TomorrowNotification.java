/*
 * Builds the daily notification that shows tomorrow's forecast for an address, filling the hooks
 * of DailyNotificationBase: channel, id 103, request code 13, enable checks, tap intent and
 * full-screen intent. buildNotification finds tomorrow's entry in the weather's daily data by
 * comparing formatted dates in the location's own UTC offset, then fills a builder with the
 * temperature range and summary. It returns that builder paired with the day it found, or with
 * null when there is no daily data or no day matches.
 */
package weather.notification;

import app.config.RemoteConfigManager;
import app.language.AppContextHolder;
import app.lifecycle.StringRes;
import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.NotificationScheduler;
import app.notification.WeatherFormatter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.obralix.weather.services.TomorrowNotificationService;
import com.obralix.weather.ui.notification.TomorrowNotificationFullScreenActivity;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Daily;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import java.util.Objects;

import kotlin.Pair;

public class TomorrowNotification extends DailyNotificationBase {
    private final TomorrowNotificationService service;

    private final String channelName;
    private final String channelId;
    private final int notificationId;
    private final int requestCode;

    public static final Companion Companion = new Companion();

    public TomorrowNotification(TomorrowNotificationService service) {
        super(service);
        this.service = service;
        channelName = "Weather Tomorrow Notification";
        channelId = "tomorrow_notification_channel_id";
        requestCode = 13;
        notificationId = 103;
    }

    @Override
    protected Pair<NotificationCompat.Builder, DataDay> buildNotification(WeatherEntity weatherEntity, Address address) {
        // The builder's channel is NotificationScheduler's mapping of this class's channel id, not
        // the id itself.
        String groupKey = NotificationScheduler.INSTANCE.getChannelId(service, getChannelId());
        NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(service, groupKey);
        Daily daily = weatherEntity.getDaily();
        if (daily != null) {
            DataDay tomorrowDay = null;
            int offsetMillis = weatherEntity.getOffsetMillis();
            // one day ahead in milliseconds
            String date = DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis() + 86400000, offsetMillis, "dd/MM/yyy");
            // Day times are in seconds, hence the multiplication by 1000; if more than one entry
            // formats to tomorrow's date, the last one wins.
            for (DataDay day : daily.getData()) {
                String timeStr = DateFormatter.INSTANCE.formatPattern(day.getTime() * 1000, offsetMillis, "dd/MM/yyy");
                if (Objects.equals(date, timeStr)) {
                    tomorrowDay = day;
                }
            }

            if (tomorrowDay != null) {
                // The hour of tomorrow's timestamp, in the location's offset, goes to getIconId
                // together with the icon name.
                int hour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(tomorrowDay.getTime() * 1000, offsetMillis, "HH"));
                Context localizedContext = AppContextHolder.INSTANCE.getContext(service);
                String min = WeatherFormatter.INSTANCE.formatTemperature(localizedContext, tomorrowDay.getTemperatureMin(), true);
                String max = WeatherFormatter.INSTANCE.formatTemperature(localizedContext, tomorrowDay.getTemperatureMax(), true);
                String summary = WeatherFormatter.INSTANCE.formatSummary(localizedContext, tomorrowDay.getSummary());
                // With min and max formatted as A and B and summary S, the text reads as the
                // prefix followed by " A - B (S)".
                String desc = String.format(service.getString(StringRes.tomorrow_forecast_prefix) + " %s - %s (%s)", min, max, summary);

                int iconId = WeatherFormatter.INSTANCE.getIconId(tomorrowDay.getIcon(), hour);

                ncBuilder.setColor(Color.WHITE);
                ncBuilder.setContentTitle(address.getAddressName());
                ncBuilder.setContentText(desc);
                ncBuilder.setContentIntent(createContentIntent((Long) address.getId(), address.isCurrentAddress()));
                ncBuilder.setSmallIcon(iconId);
                ncBuilder.setAutoCancel(true);
                // Notifications are grouped under the channel name, not the channel id.
                ncBuilder.setGroup(getChannelName());
            }

            // Sound is applied whenever daily data exists, even when no day matched and the
            // builder carries no title or text.
            NotificationScheduler.INSTANCE.applySoundToBuilder(service, ncBuilder);
            return new Pair<>(ncBuilder, tomorrowDay);
        }
        return new Pair<>(ncBuilder, null);
    }

    @Override
    protected String getChannelName() {
        return channelName;
    }

    @Override
    protected String getChannelId() {
        return channelId;
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public Intent createFullScreenIntent(Address address, DataDay currentDay) {
        // The full-screen activity's intent carries the address and the day passed in.
        return TomorrowNotificationFullScreenActivity.Companion.createIntent(service, address, currentDay);
    }

    @Override
    protected int getRequestCode() {
        return requestCode;
    }

    /**
     * Request code 13 is part of the PendingIntent's identity, keeping this intent apart from
     * those created with other codes; the "NOTIFY_TOMORROW" launch string and both extras travel
     * with the main intent.
     */
    @Override
    public PendingIntent createContentIntent(long addressId, boolean isFavoriteHasWeatherAddress) {
        AppUtils appUtils = AppUtils.INSTANCE;
        Intent stIntent = AppUtils.createMainIntent(service, addressId, "NOTIFY_TOMORROW");
        stIntent.putExtra("extra_is_current_address", isFavoriteHasWeatherAddress);
        stIntent.putExtra("extra_tomorrow_weather", "");
        PendingIntent azurea = PendingIntent.getActivity(
                service,
                getRequestCode(),
                stIntent,
                appUtils.getPendingIntentFlags()
        );
        return azurea;
    }

    @Override
    protected boolean isEnabledInSettings() {
        // Reads the remote-config flag for the full-screen tomorrow notification; the user's own
        // switch is read by isEnabledInPreferences below.
        return RemoteConfigManager.Companion.getInstance().isTomorrowNotifyFullScreenEnabled();
    }

    @Override
    protected boolean isEnabledInPreferences() {
        return service.getPreferencesHelper().isTomorrowNotificationEnabled();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
