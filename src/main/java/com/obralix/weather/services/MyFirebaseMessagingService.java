/*
 * Turns Firebase Cloud Messaging pushes into local notifications and keeps the stored push token
 * current. onMessageReceived sends data messages carrying a "data" JSON string to
 * Companion.handleDataPayload. That method shows an alert notification only when alerts and
 * current location are both enabled and the payload type is "alert". Notification-only messages
 * with a body go to showMessageNotification instead. Both builders get their tap action from
 * createAlertIntent, create the channel and post under fixed ids, 1 for plain messages and 2 for
 * alerts. onNewToken saves a new token and re-sends user info when it changed.
 */
package com.obralix.weather.services;

import app.notification.AppUtils;
import app.notification.NotificationScheduler;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import utils.Logger;

import app.config.WeatherAlertHelper;

import java.util.Map;

import app.locator.AppServiceLocator;

import org.json.JSONObject;

import app.prefs.AppPreferences;

import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;

@SuppressLint("MissingPermission")
public final class MyFirebaseMessagingService extends FirebaseMessagingService {
   /**
    * The one shared helper instance; the static entry point and the service callbacks all delegate
    * to it.
    */
   public static final Companion companion = new Companion();

   /** For Kotlin callers (the test alert): an alert payload as a push would carry it. */
   public static void handleWeatherAlert(Context context, JSONObject dataObject) {
      // Goes through the same preference and type checks as a pushed payload, so a test alert
      // stays silent when alerts or current location are disabled.
      companion.handleDataPayload(context, dataObject);
   }

   @Override
   @SuppressLint("LogNotTimber")
   public void onMessageReceived(RemoteMessage remoteMessage) {
      super.onMessageReceived(remoteMessage);
      Log.d("FirebaseMessaging", "From: " + remoteMessage.getFrom());
      Map<String, String> data = remoteMessage.getData();
      // Data wins: a message that carries both data and a notification only takes this branch.
      if (!data.isEmpty()) {
         Log.d("FirebaseMessaging", "Message data payload: " + remoteMessage.getData());
         try {
            // Only the "data" key is read, and its value must be a JSON object string; other keys
            // are ignored and a missing key shows nothing.
            String payload = remoteMessage.getData().get("data");
            if (payload != null) {
               JSONObject dataObject = new JSONObject(payload);
               MyFirebaseMessagingService.companion.handleDataPayload(this, dataObject);
            }
         } catch (Exception e) {
            // A malformed JSON string throws in the constructor above, and the message is dropped
            // after the trace is printed.
            e.printStackTrace();
         }
      } else if (remoteMessage.getNotification() != null) {
         RemoteMessage.Notification notification = remoteMessage.getNotification();
         Log.d("FirebaseMessaging", "Message Notification Body: " + notification.getBody());
         RemoteMessage.Notification bodyNotification = remoteMessage.getNotification();
         String body = bodyNotification.getBody();
         // A notification without a body shows nothing, while a missing title is replaced by the
         // default title in showMessageNotification.
         if (body != null) {
            Companion companion = MyFirebaseMessagingService.companion;
            RemoteMessage.Notification titleNotification = remoteMessage.getNotification();
            companion.showMessageNotification(this, titleNotification.getTitle(), body);
         }
      }
   }

   @Override
   @SuppressLint("LogNotTimber")
   public void onNewToken(String token) {
      super.onNewToken(token);
      Log.e("FirebaseMessaging", "Refreshed token");
      // The old token is read before it is overwritten so the comparison below sees the previous
      // value.
      String oldToken = AppServiceLocator.companion.getInstance().getOrCreateCache(getApplicationContext()).getFcmToken();
      AppServiceLocator.companion.getInstance().getOrCreateCache(getApplicationContext()).setFcmToken(token);
      // TextUtils.equals counts two nulls as equal, but the first token after an empty cache (old
      // value null) differs and triggers the resend.
      if (!TextUtils.equals(oldToken, token)) {
         WeatherAlertHelper.INSTANCE.resetAndSendUserInfo(getApplicationContext());
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public final void handleDataPayload(Context context, JSONObject dataObject) {
         try {
            AppPreferences prefs = AppServiceLocator.companion.getInstance().getOrCreateCache(context);
            // If either setting is off, the alert is dropped without notice.
            if (!prefs.isWeatherAlertEnabled() || !prefs.isCurrentLocationEnabled()) {
               return;
            }

            if (dataObject.has("type") && TextUtils.equals(dataObject.getString("type"), "alert")) {
               // getString throws when headline or description is missing, and the catch below
               // swallows it, so both keys must be present even if empty.
               String headline = dataObject.getString("headline");
               String description = dataObject.getString("description");
               // Empty values fall back to resource texts, e.g.
               // {"type":"alert","headline":"","description":"Storm"} shows the default title with
               // the text "Storm".
               if (headline.length() == 0) {
                  headline = context.getString(StringRes.notificationTitle);
               }

               if (description.length() == 0) {
                  description = context.getString(StringRes.alertDefaultDescription);
               }

               // The whole JSON is forwarded so the screen opened by a tap can read every alert
               // field.
               String alertData = dataObject.toString();
               this.showAlertNotification(context, headline, description, alertData);
            }
         } catch (Exception e) {
            Logger.error(e);
         }

      }

      public final void showMessageNotification(Context context, String title, String messageBody) {
         try {
            // A null alert gives the main-screen intent without the alert extra.
            PendingIntent intent = this.createAlertIntent(context, null);
            NotificationCompat.BigTextStyle bigTextStyle = (new NotificationCompat.BigTextStyle()).bigText(messageBody);
            NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
            String channelId = scheduler.getChannelId(context, "Firebase Messaging");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            if (title == null) {
               title = context.getString(StringRes.notificationTitle);
            }

            builder.setContentTitle(title);
            builder.setAutoCancel(true);
            builder.setContentText(messageBody);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(intent);
            AppUtils.instance.setNotificationIcon(context, builder, DrawableIds.alertIcon);
            AppUtils.setNotificationPriority(context, builder);
            Notification notification = builder.build();
            // The channel is ensured before notify, since the notification is posted to this
            // channel id.
            scheduler.createNotificationChannel(context, channelId, "Firebase Messaging");
            // Fixed id 1 makes each plain message replace the previous one, and alerts use id 2,
            // so the two kinds never replace each other.
            NotificationManagerCompat.from(context).notify(1, notification);
            scheduler.openNotificationSettings(context);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      private final void showAlertNotification(Context context, String title, String text, String alertData) {
         try {
            PendingIntent intent = this.createAlertIntent(context, alertData);
            NotificationCompat.BigTextStyle bigTextStyle = (new NotificationCompat.BigTextStyle()).bigText(text);
            NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
            String channelId = scheduler.getChannelId(context, "Firebase Messaging");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            // -1 is Notification.DEFAULT_ALL, enabling the default sound, vibration and lights.
            builder.setDefaults(-1);
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(intent);
            scheduler.applySoundToBuilder(context, builder);
            AppUtils.instance.setNotificationIcon(context, builder, DrawableIds.alertIcon);
            Notification notification = builder.build();
            scheduler.createNotificationChannel(context, channelId, "Firebase Messaging");
            NotificationManagerCompat.from(context).notify(2, notification);
            scheduler.openNotificationSettings(context);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      private final PendingIntent createAlertIntent(Context context, String alert) {
         AppUtils appUtils = AppUtils.instance;
         // The address id and the flags are left to their default values.
         Intent intent = AppUtils.createMainIntent(context, -1L, "ALERT");
         if (alert != null) {
            // A unique action per alert makes this Intent differ under Intent.filterEquals, so it
            // does not match the PendingIntent of an earlier alert that used the same request
            // code.
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            intent.putExtra("EXTRA_WEATHER_ALERT", alert);
         }

         // Request code 1003 is shared by both notification kinds; the flags come from AppUtils.
         PendingIntent activity = PendingIntent.getActivity(context, 1003, intent, appUtils.getPendingIntentFlags());
         return activity;
      }
   }
}
