/*
 * Drives the ongoing foreground weather notification of a WeatherService, fixing the base's id
 * 1003, its channel and the group "ongoing_notification". Weather updates pass through only while
 * the ongoing setting is on. Each one first records the address and weather in
 * CurrentLocationHolder, which the base's refreshOrShowDefault later reads back. The other entry
 * points post fixed-text placeholders, either from two string resources or naming an address.
 */
package weather.notification;

import app.analytics.PlacementType;
import app.lifecycle.StringRes;
import app.notification.AppUtils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import location.CurrentLocationHolder;

import org.jetbrains.annotations.NotNull;

import weather.services.WeatherService;

@SuppressLint("WrongConstant")
public final class OngoingWeatherNotification extends WeatherNotificationBase {
    private final WeatherService service;

    public static final Companion Companion = new Companion();

    public OngoingWeatherNotification(@NotNull WeatherService service) {
        // Without a launch type, the tap intent's launch string is null.
        this(service, null);
    }

    public OngoingWeatherNotification(@NotNull WeatherService service, PlacementType launchType) {
        super(service, 1003, "ongoing_notification_channel_id",
                "Weather Ongoing Notification",
                "ongoing_notification",
                launchType);

        this.service = service;
    }

    @Override
    public void showWeather(@NotNull Address address, WeatherEntity weatherEntity) {
        // When the setting is off the call does nothing, so neither the holder nor the posted
        // notification changes.
        if (getSettings().isOngoingNotificationEnabled()) {
            CurrentLocationHolder.INSTANCE.update(address, weatherEntity);
            super.showWeather(address, weatherEntity);
        }
    }

    public final void showNotificationFromResources(int titleRes, int descRes) {
        String title = service.getString(titleRes);
        String desc = service.getString(descRes);
        showNotification(title, desc);
    }

    public final void showOngoingDefault() {
        showNotificationFromResources(StringRes.ongoing_default_title,
                StringRes.ongoing_default_desc);
    }

    /**
     * Unlike showNotification, which keeps an existing notification, this always builds a new one,
     * replaces the stored notification and re-posts it in the foreground; tapping it opens the
     * main screen with this address's id.
     */
    public final void showAddressNotification(@NotNull Address address) {
        PendingIntent contentIntent = createContentIntent((Long) address.getId());
        NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(service, "ongoing_notification_channel_id");
        ncBuilder.setSmallIcon(service.getApplicationInfo().icon);
        ncBuilder.setContentTitle(address.getAddressName());
        ncBuilder.setContentText(service.getString(StringRes.address_notification_desc));
        ncBuilder.setOngoing(true);
        ncBuilder.setContentIntent(contentIntent);
        AppUtils.setNotificationPriority(getContext(), ncBuilder);
        setNotification(ncBuilder.build());
        startForegroundNotification();
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
