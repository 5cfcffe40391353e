/*
 * Specialises DailyNotificationService for the tomorrow forecast by supplying the wrapper, the
 * address, the time check and the preference hooks. The hooks read and write tomorrow-specific
 * preferences: the address id, the enabled switch, and a per-time flag string that shouldNotifyNow
 * checks and savePushTime writes.
 */
package com.obralix.weather.services;

import android.content.Context;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.notification.AppUtils;
import app.notification.NotificationScheduler;

import utils.NetworkUtils2;

import app.locator.AppServiceLocator;

import app.weather.model.TimeOfDay;

import weather.notification.DailyNotificationBase;
import weather.notification.TomorrowNotification;

import app.lifecycle.StringRes;

public final class TomorrowNotificationService extends DailyNotificationService {
   /**
    * Holds a string resource id, returned by descriptionResId; notificationId() does not read it.
    */
   private final int notificationId;

   public TomorrowNotificationService() {
      this.notificationId = StringRes.tomorrowNotificationDescription;
   }

   @Override
   protected TomorrowNotification createWrapper() {
      return new TomorrowNotification(this);
   }

   @Override
   public Address getCurrentAddress() {
      return AppUtils.getAddress(this, this.getPreferencesHelper().getTomorrowNotificationAddressId());
   }

   @Override
   public void onWeatherLoaded(Address address, WeatherEntity weatherEntity) {
      DailyNotificationBase wrapper = this.dailyWrapper();
      // With no wrapper, or one of another type, nothing is shown.
      DailyNotificationBase tomorrow = wrapper instanceof TomorrowNotification ? (TomorrowNotification)wrapper : null;
      if (tomorrow != null) {
         tomorrow.showNotification(address, weatherEntity);
      }

   }

   @Override
   protected boolean shouldNotifyNow(TimeOfDay timeModel) {
      // The formatted time is the key that isTomorrowNotificationFlag checks for an earlier push.
      String timeFlag = NotificationScheduler.INSTANCE.formatTimeModel(timeModel);
      long currentTimeMillis = System.currentTimeMillis();
      String hour = NetworkUtils2.getDateTime(currentTimeMillis, "HH");
      int currentHour = Integer.parseInt(hour);
      String minute = NetworkUtils2.getDateTime(currentTimeMillis, "mm");
      int currentMinute = Integer.parseInt(minute);
      boolean shouldNotify;
      // Notify within the scheduled minute or the one after it, unless this time was already pushed.
      if (currentHour == timeModel.getHour() && (currentMinute == timeModel.getMinute() || currentMinute == timeModel.getMinute() + 1)) {
         // Example: a time of 07:30 passes at 07:30 and 07:31 when no flag is stored for it; 07:59
         // passes only at 07:59, because "mm" never reaches 60.
         shouldNotify = !AppServiceLocator.companion.getInstance().getOrCreateCache(this).isTomorrowNotificationFlag(timeFlag);
      } else {
         shouldNotify = false;
      }

      return shouldNotify;
   }

   @Override
   protected int notificationId() {
      DailyNotificationBase wrapper = this.dailyWrapper();
      TomorrowNotification tomorrow = wrapper instanceof TomorrowNotification ? (TomorrowNotification)wrapper : null;
      // Falls back to id 1 when the wrapper is not a TomorrowNotification.
      return tomorrow != null ? tomorrow.getNotificationId() : 1;
   }

   @Override
   protected int descriptionResId() {
      return this.notificationId;
   }

   @Override
   protected TimeOfDay parseTimeModel(String it) {
      NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
      Context applicationContext = this.getApplicationContext();
      // The argument is ignored; the time always comes from the scheduler's stored tomorrow
      // setting.
      return scheduler.getTomorrowTimeModel(applicationContext);
   }

   @Override
   protected boolean isDailyEnabled() {
      return this.getPreferencesHelper().isTomorrowNotificationEnabled();
   }

   @Override
   protected void rescheduleNext() {
      NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
      Context applicationContext = this.getApplicationContext();
      scheduler.updateTomorrowNotifications(applicationContext);
   }

   @Override
   protected void savePushTime(String pushTimeFlag) {
      this.getPreferencesHelper().setTomorrowNotificationFlag(pushTimeFlag);
   }
}
