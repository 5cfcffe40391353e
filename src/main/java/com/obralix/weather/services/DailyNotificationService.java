/*
 * A foreground service that shows one daily weather notification when it starts at a scheduled
 * time of day, or one minute after it. The intent action is turned into a TimeOfDay. If daily
 * notifications are enabled, the time matches and that time's flag is not yet stored, the base
 * class loads weather for the daily address, and onWeatherLoaded passes it to the wrapper created
 * in onCreate. onCompleted stores the push time flag, closes the service and reschedules;
 * showErrorAndFinish closes and reschedules without storing it. Protected hooks let subclasses
 * replace the wrapper, time parsing, checks and rescheduling.
 */
package com.obralix.weather.services;

import app.notification.AppUtils;
import app.notification.NotificationScheduler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.obralix.weather.R;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.weather.model.TimeOfDay;
import app.weather.model.ForegroundNotification;

import weather.services.BaseWeatherDataService;

import weather.notification.DailyNotificationBase;

import app.locator.AppServiceLocator;

import utils.Logger;
import utils.NetworkUtils2;

public class DailyNotificationService extends BaseWeatherDataService {
    private final int descriptionResId;
    protected DailyNotificationBase mDailyNotificationWrapper;
    private TimeOfDay pendingTimeModel;

    public DailyNotificationService() {
        this.descriptionResId = R.string.WEATHER_FORECAST_FOREGROUND_SERVICE_DESCRIPTION_DAILY_NOTIFICATION;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.updateForegroundNotification();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                Logger.info("action: " + action);
                // Only the first parsed action is kept for this instance's life; a later start
                // with another action still checks the first time.
                if (this.pendingTimeModel == null) {
                    this.pendingTimeModel = this.parseTimeModel(action);
                }
            }
        }

        // A null parse result or disabled notifications close the service without loading weather
        // and without rescheduling.
        if (this.pendingTimeModel != null && this.isDailyEnabled()) {
            TimeOfDay timeModel = this.pendingTimeModel;
            if (this.shouldNotifyNow(timeModel)) {
                this.initData();
            } else {
                this.closeService();
            }
        } else {
            this.closeService();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public ForegroundNotification createForegroundNotification() {
        int id = this.notificationId();
        String title = this.getString(R.string.WEATHER_FORECAST_FOREGROUND_SERVICE_TITLE);
        // Reads the overridable descriptionResId() rather than the field, so a subclass can supply
        // its own text.
        String description = this.getString(this.descriptionResId());
        return new ForegroundNotification(id, "Weather Forecast Foreground Service", "default_foreground_channel_id", 3, title, description);
    }

    @Override
    public Address getCurrentAddress() {
        // Uses the address id stored for daily notifications.
        return AppUtils.getAddress(this, this.getPreferencesHelper().getDailyNotificationAddressId());
    }

    @Override
    public void showNoAddress() {
        this.closeService();
    }

    @Override
    public void onWeatherLoadFailed(Address address) {
        this.closeService();
    }

    @Override
    public void onWeatherLoaded(Address address, WeatherEntity weatherEntity) {
        this.dailyWrapper().showNotification(address, weatherEntity);
    }

    protected boolean shouldNotifyNow(TimeOfDay timeModel) {
        // onCompleted stores this same formatted text through savePushTime, and it is checked
        // below to skip a time already used.
        String pushTime = NotificationScheduler.INSTANCE.formatTimeModel(timeModel);
        long currentTime = System.currentTimeMillis();
        String hourText = NetworkUtils2.getDateTime(currentTime, "HH");
        int currentHour = Integer.parseInt(hourText);
        String minuteText = NetworkUtils2.getDateTime(currentTime, "mm");
        int currentMinute = Integer.parseInt(minuteText);
        // Accepts the scheduled minute or the one right after it, unless this push time was already used.
        if (currentHour == timeModel.getHour() && (currentMinute == timeModel.getMinute() || currentMinute == timeModel.getMinute() + 1)) {
            if (!AppServiceLocator.companion.getInstance().getOrCreateCache(this).isDailyNotificationFlag(pushTime)) {
                return true;
            }
        }

        return false;
    }

    protected int notificationId() {
        // Reads the wrapper, so it is valid only after onCreate has set it.
        return this.dailyWrapper().getNotificationId();
    }

    protected int descriptionResId() {
        return this.descriptionResId;
    }

    protected final DailyNotificationBase dailyWrapper() {
        return this.mDailyNotificationWrapper;
    }

    protected final void setDailyWrapper(DailyNotificationBase wrapper) {
        this.mDailyNotificationWrapper = wrapper;
    }

    protected DailyNotificationBase createWrapper() {
        return new DailyNotificationBase(this);
    }

    protected TimeOfDay parseTimeModel(String it) {
        return NotificationScheduler.INSTANCE.getTimeForTag(this, it);
    }

    protected boolean isDailyEnabled() {
        return this.getPreferencesHelper().isDailyNotificationEnabled();
    }

    public final void showErrorAndFinish(String error) {
        // An empty message skips the toast. Unlike a failed load, which only closes, this path
        // also reschedules the next daily alarm.
        if (error.length() > 0) {
            NetworkUtils2.showToast(this, error, 1);
        }

        this.closeService();
        this.rescheduleNext();
    }

    public final void onCompleted() {
        TimeOfDay timeModel = this.pendingTimeModel;
        if (timeModel != null) {
            // Storing the push time makes shouldNotifyNow reject a second start in the same slot,
            // such as one in the following minute.
            this.savePushTime(NotificationScheduler.INSTANCE.formatTimeModel(timeModel));
        }

        this.closeService();
        this.rescheduleNext();
    }

    protected void rescheduleNext() {
        NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
        Context context = this.getApplicationContext();
        scheduler.updateDailyNotifications(context);
    }

    protected void savePushTime(String pushTimeFlag) {
        this.getPreferencesHelper().setDailyNotificationFlag(pushTimeFlag);
    }

    @Override
    public void onCreate() {
        // The wrapper is set before the base class's onCreate runs, so notificationId can read it
        // from then on.
        this.setDailyWrapper(this.createWrapper());
        super.onCreate();
    }
}
