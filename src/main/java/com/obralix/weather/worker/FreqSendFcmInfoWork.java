/*
 * Schedules and runs an hourly background job that has WeatherAlertHelper send user information to
 * a server. scheduleWork enqueues the job under a fixed unique name, but only when weather alerts
 * and current location are both enabled in AppPreferences. cancelWork removes it by the same name,
 * so the two name strings must stay identical.
 */
package com.obralix.weather.worker;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.Worker;

import app.config.WeatherAlertHelper;
import app.locator.AppServiceLocator;
import app.notification.AppUtils;
import app.prefs.AppPreferences;

import java.util.concurrent.TimeUnit;

import utils.Logger;
import utils.NetworkUtils2;

public final class FreqSendFcmInfoWork extends Worker {
    public static final Companion companion = new Companion();

    public FreqSendFcmInfoWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Logger.log("FreqSendFcmInfoWork - doWork");
        WeatherAlertHelper weatherAlertHelper = WeatherAlertHelper.INSTANCE;
        Context context = getApplicationContext();
        // Success is returned whenever the send call returns normally, so WorkManager does not
        // retry that run; the next attempt comes with the next hourly period.
        weatherAlertHelper.sendUserInfoToServer(context);
        Result success = Result.success();
        return success;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void scheduleWork(Context context) {
            try {
                AppPreferences eors = AppServiceLocator.Companion.getInstance().getOrCreateCache(context);
                if (eors.isWeatherAlertEnabled() && eors.isCurrentLocationEnabled()) {
                    // Skips scheduling only when the device is both offline and idle; a device
                    // that is offline but active, or idle but online, still gets the job.
                    if (!NetworkUtils2.isNetworkConnected(context) && AppUtils.INSTANCE.isDeviceIdle(context)) return;
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();
                    // The job repeats every hour, waits 30 seconds before its first run and runs
                    // only while a network connection is available.
                    PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(FreqSendFcmInfoWork.class, 1L, TimeUnit.HOURS)
                            .setInitialDelay(30L, TimeUnit.SECONDS)
                            .setConstraints(constraints)
                            .build();
                    // With UPDATE, an already enqueued job of this name is updated in place rather
                    // than duplicated, so repeated calls keep a single periodic job.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork("frequency_send_fcm_data_to_server",
                            ExistingPeriodicWorkPolicy.UPDATE, workRequest);
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }

        public final void cancelWork(Context context) {
            try {
                // Every exception is ignored, so callers never see a failure from cancelling.
                WorkManager.getInstance(context).cancelUniqueWork("frequency_send_fcm_data_to_server");
            } catch (Exception ignored) {
            }
        }
    }
}
