// Written for the build: the morning/afternoon daily weather notification and the base of TomorrowNotification; posts the notification (full screen where allowed) and reports back to its service.
package weather.notification;

import app.config.RemoteConfigManager;
import app.language.AppContextHolder;
import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.NotificationScheduler;
import app.notification.PermissionHelper;
import app.notification.WeatherFormatter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obralix.weather.services.DailyNotificationService;
import com.obralix.weather.ui.notification.NotificationFullScreenActivity;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import kotlin.Pair;

import utils.Logger;

/**
 * Subclasses change the channel, ids, content and full-screen intent by overriding its hooks.
 * showNotification always drives them in one order: build, create the channel, add the full-screen
 * intent if allowed, post, then report completion.
 */
public class DailyNotificationBase {
    /**
     * Serves as the Context for the builder, the intents and NotificationManagerCompat, and
     * receives the finish callbacks.
     */
    private final DailyNotificationService service;

    public DailyNotificationBase(DailyNotificationService service) {
        this.service = service;
    }

    /**
     * Posts the notification built from the weather, then lets the service finish and reschedule.
     * With nothing to show (setting off, no data for the day), the service finishes without one.
     */
    public void showNotification(Address address, WeatherEntity weatherEntity) {
        // Both early exits end the service through showErrorAndFinish, so onCompleted is not
        // called for them.
        if (!isEnabledInPreferences() || weatherEntity == null) {
            service.showErrorAndFinish("");
            return;
        }
        Pair<NotificationCompat.Builder, DataDay> built = buildNotification(weatherEntity, address);
        // A null day is buildNotification's signal that there is nothing to show; the builder is
        // then dropped.
        if (built.getSecond() == null) {
            service.showErrorAndFinish("");
            return;
        }
        NotificationCompat.Builder builder = built.getFirst();
        // The channel is created before posting, since on Android 8 and later a notification on a
        // missing channel is not shown. Its id comes from the same getChannelId call the builder
        // used, so both match.
        NotificationScheduler.INSTANCE.createNotificationChannel(service,
                NotificationScheduler.INSTANCE.getChannelId(service, getChannelId()), getChannelName());
        // Full screen needs both the remote switch and the permission check; otherwise the
        // notification is posted as an ordinary one.
        if (isEnabledInSettings() && PermissionHelper.INSTANCE.canUseFullScreenIntent2(service)) {
            Intent fullScreen = createFullScreenIntent(address, built.getSecond());
            // The true argument marks the full-screen intent as high priority.
            builder.setFullScreenIntent(PendingIntent.getActivity(service, getRequestCode(), fullScreen,
                    AppUtils.INSTANCE.getPendingIntentFlags()), true);
        }
        try {
            // Posting under a fixed id replaces an earlier daily notification rather than adding a
            // second one.
            NotificationManagerCompat.from(service).notify(getNotificationId(), builder.build());
        } catch (SecurityException e) {
            // Notification permission withdrawn: nothing is shown.
            Logger.logException(e);
        }
        // Also reached after a SecurityException, so the service finishes on this path whether or
        // not anything was shown.
        service.onCompleted();
    }

    /**
     * Today's current conditions: the address as title, the temperature and summary as text. The
     * day is today's daily entry, or null when the entity has no current data.
     */
    protected Pair<NotificationCompat.Builder, DataDay> buildNotification(WeatherEntity weatherEntity, Address address) {
        // Built before the checks, so the returned pair carries a builder even when the day is
        // null.
        NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(service,
                NotificationScheduler.INSTANCE.getChannelId(service, getChannelId()));
        Currently cur = weatherEntity.getCurrently();
        // Today is the first daily entry; a null daily block or an empty list leaves it null.
        DataDay today = weatherEntity.getDaily() != null && !weatherEntity.getDaily().getData().isEmpty()
                ? weatherEntity.getDaily().getData().get(0) : null;
        // Missing current conditions or a missing day both give a null second value, which
        // showNotification treats as nothing to show.
        if (cur == null || today == null) {
            return new Pair<>(ncBuilder, null);
        }
        // The place's local hour from the entity's offset, 0 to 23 by the "HH" pattern; "07"
        // parses to 7. It goes to getIconId together with the icon.
        int hour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), weatherEntity.getOffsetMillis(), "HH"));
        // The texts are formatted with the context AppContextHolder returns for the service, not
        // with the service itself.
        Context localizedContext = AppContextHolder.INSTANCE.getContext(service);
        String temperature = WeatherFormatter.INSTANCE.formatTemperature(localizedContext, cur.getTemperature(), true);
        String summary = WeatherFormatter.INSTANCE.formatSummary(localizedContext, cur.getSummary());
        ncBuilder.setColor(Color.WHITE);
        ncBuilder.setContentTitle(address.getAddressName());
        // The text is the temperature followed by the summary in parentheses.
        ncBuilder.setContentText(String.format("%s (%s)", temperature, summary));
        // The id is cast to Long and unboxed to long, so a null id throws NullPointerException
        // here.
        ncBuilder.setContentIntent(createContentIntent((Long) address.getId(), address.isCurrentAddress()));
        ncBuilder.setSmallIcon(WeatherFormatter.INSTANCE.getIconId(cur.getIcon(), hour));
        ncBuilder.setAutoCancel(true);
        // The group key is the channel name, so a subclass overriding getChannelName also gets its
        // own group.
        ncBuilder.setGroup(getChannelName());
        NotificationScheduler.INSTANCE.applySoundToBuilder(service, ncBuilder);
        return new Pair<>(ncBuilder, today);
    }

    protected String getChannelName() {
        return "Weather Daily Notification";
    }

    protected String getChannelId() {
        return "daily_notification_channel_id";
    }

    /** NotificationFullScreenActivity cancels the daily notification under this id. */
    public int getNotificationId() {
        // Fixed, so each daily notification replaces the last; a subclass posting alongside this
        // one needs a different id.
        return 12;
    }

    /** The daily full screen shows current conditions, so it carries no day. */
    public Intent createFullScreenIntent(Address address, DataDay currentDay) {
        return NotificationFullScreenActivity.Companion.createIntent(service, address, null, NotificationFullScreenActivity.class);
    }

    protected int getRequestCode() {
        // Shared by the content intent and the full-screen intent.
        return 12;
    }

    public PendingIntent createContentIntent(long addressId, boolean isFavoriteHasWeatherAddress) {
        Intent intent = AppUtils.createMainIntent(service, addressId, "NOTIFY_DAILY");
        // Receives address.isCurrentAddress() from buildNotification.
        intent.putExtra("extra_is_current_address", isFavoriteHasWeatherAddress);
        return PendingIntent.getActivity(service, getRequestCode(), intent, AppUtils.INSTANCE.getPendingIntentFlags());
    }

    /** The full-screen daily notification is a remote config switch. */
    protected boolean isEnabledInSettings() {
        return RemoteConfigManager.Companion.getInstance().isDailyNotifyFullScreenEnabled();
    }

    protected boolean isEnabledInPreferences() {
        // Checked each time showNotification runs, before the weather data is looked at.
        return service.getPreferencesHelper().isDailyNotificationEnabled();
    }
}
