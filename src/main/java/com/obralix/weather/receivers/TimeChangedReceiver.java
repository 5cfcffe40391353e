/*
 * Reschedules the daily notifications each time this receiver fires, as long as the daily
 * notification setting is on. A null context falls back to the application instance; if that is
 * also null, nothing happens.
 */
package com.obralix.weather.receivers;

import app.notification.NotificationScheduler;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obralix.weather.BaseApplication;

import app.locator.AppServiceLocator;

public final class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint({"UnsafeProtectedBroadcastReceiver"})
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            context = BaseApplication.companion.getInstance();
        }
        if (context != null && AppServiceLocator.companion.getInstance().getOrCreateCache(context).isDailyNotificationEnabled()) {
            NotificationScheduler.INSTANCE.updateDailyNotifications(context);
        }

    }
}
