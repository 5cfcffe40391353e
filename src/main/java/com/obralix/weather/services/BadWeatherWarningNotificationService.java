/*
 * A foreground service that loads weather for the current address, runs the bad weather warning
 * check on it, and stops. onStartCommand posts the foreground notification first, then either
 * starts loading through the base class's initData or closes at once when warnings are disabled.
 * The base class answers through showNoAddress, onWeatherLoadFailed or onWeatherLoaded: the first
 * two stop directly, while a load hands the result to WarningCallback, which posts it and calls
 * finishService. Stopping sets the warning alarm again unless the start intent asked for a single
 * run. ServiceController starts and stops the service from other components.
 */
package com.obralix.weather.services;

import app.notification.WidgetLocationHelper;
import app.notification.NotificationScheduler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obralix.weather.R;
import com.obralix.weather.helper.weatherwarning.WeatherWarningChecker;
import com.obralix.weather.helper.weatherwarning.WeatherWarningHelper;
import com.obralix.weather.helper.weatherwarning.WarningFlagStore;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import utils.Logger;

import weather.services.BaseWeatherDataService;

import app.weather.model.ForegroundNotification;

public final class BadWeatherWarningNotificationService extends BaseWeatherDataService {
    public static final BadWeatherWarningNotificationService.ServiceController controller = new BadWeatherWarningNotificationService.ServiceController();
    private final int descriptionResId;
    /**
     * True when the start intent carried extra_start_once; stopAndReschedule reads it to decide
     * whether to set the warning alarm again.
     */
    private boolean startOnce;

    public BadWeatherWarningNotificationService() {
        this.descriptionResId = R.string.WEATHER_FORECAST_FOREGROUND_SERVICE_DESCRIPTION_BAD_WEATHER_WARNING;
    }

    private final boolean isWarningEnabled() {
        return this.getPreferencesHelper().isBadWeatherWarningEnabled();
    }

    // The forms Kotlin callers use; clearPrevLogBefore defaults to true, as in startWithDefaults
    public static void start(Context context) {
        controller.start(context, true);
    }

    public static void start(Context context, boolean clearPrevLogBefore) {
        controller.start(context, clearPrevLogBefore);
    }

    public static final void finishService(BadWeatherWarningNotificationService service) {
        service.stopAndReschedule();
    }

    private final void restartScheduleAlarm() {
        Logger.debug("Restart schedule alarm");
        NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
        Context context = this.getApplicationContext();
        WeatherEntity entity = this.getWeatherEntity();
        // Passes the updated time of the weather held by the base class, or -1 when there is none.
        scheduler.scheduleWeatherWarning(context, entity != null ? entity.getUpdated() : -1L);
    }

    private final void stopAndReschedule() {
        this.closeService();
        // A run started with the once flag ends without a new alarm; any other run sets the next
        // alarm here.
        if (!this.startOnce) {
            this.restartScheduleAlarm();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent or a missing extra counts as a repeating run.
        this.startOnce = intent != null && intent.getBooleanExtra("extra_start_once", false);
        // A service started through startForegroundService must go foreground promptly, so this
        // comes before any branch, including the one that closes at once.
        this.updateForegroundNotification();
        if (this.isWarningEnabled()) {
            this.initData();
        } else {
            // With warnings disabled, the service closes without setting a new alarm.
            this.closeService();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public String getReceiverAction() {
        return "action_stop_weather_warning_service";
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public ForegroundNotification createForegroundNotification() {
        int id = this.notificationId();
        String title = this.getString(R.string.WEATHER_FORECAST_FOREGROUND_SERVICE_TITLE);
        String description = this.getString(this.descriptionResId);
        return new ForegroundNotification(id, "Weather Forecast Foreground Service", "default_foreground_channel_id", 3, title, description);
    }

    private final int notificationId() {
        return 12341243;
    }

    @Override
    public Address getCurrentAddress() {
        return getCurrentAddressFromAddressSource(this);
    }

    @Override
    public void showNoAddress() {
        this.stopAndReschedule();
    }

    @Override
    public void onWeatherLoadFailed(Address address) {
        this.stopAndReschedule();
    }

    @Override
    public void onWeatherLoaded(Address address, WeatherEntity weatherEntity) {
        // Completion comes only through WarningCallback, which posts the result and then calls
        // finishService.
        WeatherWarningChecker.INSTANCE.checkWeatherWarning(address, weatherEntity, new WarningCallback(address, this));
    }

    @Override
    public void onDestroy() {
        // Widgets are refreshed on every destroy, whichever path closed the service.
        WidgetLocationHelper.refreshWidgets$default(WidgetLocationHelper.instance, this, false, null, 6, null);
        super.onDestroy();
    }

    public static final class ServiceController {
        private ServiceController() {
        }

        // clearPrevLogBefore falls back to true when bit 2 of the mask is set.
        public static void startWithDefaults(BadWeatherWarningNotificationService.ServiceController controller, Context context, boolean clearPrevLogBefore, int mask, Object unused) {
            // With mask 2 and clearPrevLogBefore false, the service still starts with true; with
            // mask 0, the given value is kept.
            controller.start(context, (mask & 2) != 0 ? true : clearPrevLogBefore);
        }

        public final void start(Context context, boolean clearPrevLogBefore) {
            Logger.trace("startOne: clearPrevLogBefore=" + clearPrevLogBefore);
            if (clearPrevLogBefore) {
                // Clearing removes posted warning notifications and every stored flag for all
                // addresses, so the next check may show every current warning again.
                WeatherWarningHelper.instance.clearAllWarningNotifications();
                WarningFlagStore.instance.clearAll(context);
            }

            Intent intent = new Intent(context, BadWeatherWarningNotificationService.class);
            // Every start from the controller carries the once flag, so those runs end without
            // setting a new alarm.
            intent.putExtra("extra_start_once", true);
            ContextCompat.startForegroundService(context, intent);
        }

        public final void stop(Context context) {
            Logger.trace("stop");
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent(context, BadWeatherWarningNotificationService.class);
            // The action matches getReceiverAction, so the stop request is a local broadcast the
            // service can tell apart.
            intent.setAction("action_stop_weather_warning_service");
            broadcastManager.sendBroadcast(intent);
        }
    }
}
