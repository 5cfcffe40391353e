/*
 * Runs a foreground service that shows the daily weather news and closes itself when it has
 * nothing to show. Companion.startIfEnabled starts it when the setting is on, and onStartCommand
 * checks DailyNewsFlag before loading data through initData. A successful load shows a
 * DailyWeatherNewsDialog, whose stop callback, like a missing address or a failed load, ends in
 * closeService. Companion.sendStopBroadcast sends a local broadcast with the same action string
 * that getReceiverAction returns.
 */
package com.obralix.weather.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import weather.services.BaseWeatherDataService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.DailyNewsFlag;
import app.notification.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.locator.AppServiceLocator;

import app.weather.model.ForegroundNotification;

import app.dialog2.DailyWeatherNewsDialog;

import app.lifecycle.StringRes;

public final class WeatherNewsService extends BaseWeatherDataService {
   public static final Companion companion;
   private DailyWeatherNewsDialog newsUpdater;
   /**
    * Passed to the dialog; it clears the address and weather before closing the service.
    */
   private final Function0<Unit> stopAction;

   public WeatherNewsService() {
      this.stopAction = new Function0<Unit>() {
         @Override
         public Unit invoke() {
            this.stopWeatherNews();
            return Unit.INSTANCE;
         }

         public final void stopWeatherNews() {
            WeatherNewsService.this.setAddress(null);
            WeatherNewsService.this.setWeatherEntity(null);
            WeatherNewsService.this.closeService();
         }
      };
   }

   private final void showNewsNotification(Address address, WeatherEntity weatherEntity) {
      // The dialog is created once and reused for later loads in this service instance.
      if (this.newsUpdater == null) {
         this.newsUpdater = new DailyWeatherNewsDialog(this, this.stopAction);
      }

      DailyWeatherNewsDialog updater = this.newsUpdater;
      if (updater != null) {
         updater.show(address, weatherEntity);
      }

   }

   @Override
   public String getReceiverAction() {
      // Must match the action string sent by Companion.sendStopBroadcast.
      return "ACTION_STOP_WEATHER_NEWS_SERVICE";
   }

   @Override
   @SuppressLint({"InlinedApi"})
   public ForegroundNotification createForegroundNotification() {
      String title = this.getString(StringRes.notificationTitle);
      String text = this.getString(StringRes.weatherNewsNotificationText);
      return new ForegroundNotification(1004, "Daily Weather News", "daily_weather_news_channel_id", 3, title, text);
   }

   @Override
   public Address getCurrentAddress() {
      return AppUtils.getAddress(this, this.getPreferencesHelper().getWeatherNewsAddressId());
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
      this.showNewsNotification(address, weatherEntity);
      this.getNotificationWrapper().refresh();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The dialog is dismissed so it does not remain after the service is destroyed.
      DailyWeatherNewsDialog updater = this.newsUpdater;
      if (updater != null) {
         updater.dismiss();
      }

   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      super.handleIntent(intent);
      // The foreground notification is updated before the news check, so it also runs when the
      // service then closes straight away.
      this.updateForegroundNotification();
      if (!DailyNewsFlag.INSTANCE.shouldShowWeatherNews(this)) {
         this.closeService();
      } else {
         this.initData();
      }

      return super.onStartCommand(intent, flags, startId);
   }

   static {
      companion = new Companion();
   }

   public static final class Companion {
      private Companion() {
      }

      private static final void startServiceInternal(Context context) {
         try {
            Intent intent = new Intent(context, WeatherNewsService.class);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            // Any exception from starting the service is printed and ignored.
            ContextCompat.startForegroundService(context, intent);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      public final void startIfEnabled(Context context) {
         // A null context or a disabled setting starts nothing.
         if (context != null && AppServiceLocator.companion.getInstance().getOrCreateCache(context).isWeatherNewsEnabled()) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               // Posting to the main looper means the start runs on the main thread, whatever
               // thread the caller was on.
               startServiceInternal(context);
            });
         }

      }

      public final void sendStopBroadcast(Context context) {
         if (context != null) {
            Intent intent = new Intent("ACTION_STOP_WEATHER_NEWS_SERVICE");
            // Only receivers registered with LocalBroadcastManager in this process receive it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
         }

      }
   }
}
