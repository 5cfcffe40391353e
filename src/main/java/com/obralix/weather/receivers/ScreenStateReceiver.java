/*
 * Starts background services when the screen turns off or on, but only if the app may draw over
 * other apps. Screen-off starts the lock screen service only, while screen-on also starts the
 * weather news service. Each start needs its feature enabled and the service not already running,
 * so repeated screen events do not launch duplicates.
 */
package com.obralix.weather.receivers;

import app.notification.PermissionHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obralix.weather.services.LockScreenService;
import com.obralix.weather.services.WeatherNewsService;

import app.locator.AppServiceLocator;

import app.config.DailyNewsFlag;

import utils.Logger;
import utils.NetworkUtils2;

public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // Without overlay permission, neither action starts anything.
            if (!PermissionHelper.INSTANCE.canDrawOverlays(context)) {
                return;
            }
            // A null intent yields a null action, which is only logged.
            String action = intent != null ? intent.getAction() : null;
            Logger.info("onReceive - action: " + action);
            if (action != null) {
                if (action.equals("android.intent.action.SCREEN_OFF")) {
                    this.startLockScreenService(context);
                }

                if (action.equals("android.intent.action.SCREEN_ON")) {
                    this.startLockScreenService(context);
                    this.startWeatherNewsService(context);
                }
            }
        }

    }

    private final void startLockScreenService(Context context) {
        // The lock screen setting comes from the locator's cache, which is created if needed.
        if (AppServiceLocator.companion.getInstance().getOrCreateCache(context).isLockScreenEnabled() && !NetworkUtils2.isServiceRunning(context, LockScreenService.class)) {
            Logger.info("LockScreenService.start(context)");
            LockScreenService.Companion.start(context);
        }

    }

    private final void startWeatherNewsService(Context context) {
        // Whether news should show is decided by DailyNewsFlag; startIfEnabled is still called
        // only after that check and the running-service check pass.
        if (DailyNewsFlag.INSTANCE.shouldShowWeatherNews(context) && !NetworkUtils2.isServiceRunning(context, WeatherNewsService.class)) {
            Logger.info("WeatherNewsService.start(context)");
            WeatherNewsService.companion.startIfEnabled(context);
        }

    }
}
