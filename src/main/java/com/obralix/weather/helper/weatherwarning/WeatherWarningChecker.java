package com.obralix.weather.helper.weatherwarning;

import android.os.Handler;

import com.obralix.weather.BaseApplication;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.weather.airquality.AirQualityModules;
import com.weather.airquality.models.aqi.AqiAllData;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import utils.Logger;

/**
 * Periodically checks weather warning conditions (AQI, rain, humidity, UV).
 */
public final class WeatherWarningChecker {

    public static final WeatherWarningChecker INSTANCE = new WeatherWarningChecker();

    /**
     * Stops overlapping AQI fetches. It is set before the fetch starts and cleared by
     * AqiFetchListener on both success and error.
     */
    private static boolean checking;

    /**
     * Kept from the last startCheckInterval call so that runPeriodicCheck can reschedule with the
     * same handler and callback.
     */
    private static Runnable pendingCallback;
    private static Handler pendingHandler;
    /**
     * Must stay one shared Runnable instance, because removeCallbacks only cancels a task posted
     * with the same instance.
     */
    private static final Runnable periodicCheckTask = WeatherWarningChecker::runPeriodicCheck;

    private WeatherWarningChecker() {
        // Prevent outside instantiation
    }

    /**
     * Internal callback invoked by the delayed handler.
     * Checks whether warning notifications are enabled, runs the pending callback,
     * then reschedules itself for the next check interval.
     */
    private static void runPeriodicCheck() {

        // When notifications are disabled, the chain stops here. No callback runs and nothing is
        // rescheduled until startCheckInterval is called again.
        if (!WeatherWarningHelper.INSTANCE.isWarningNotificationEnabled()) {
            Logger.log("FreqCheckWeatherWarningHandler: Weather warning notification is disable");
            return;
        }

        if (pendingCallback != null) {
            pendingCallback.run();
        }

        // Reschedule for next interval
        if (pendingHandler != null) {
            Logger.debug("FreqCheckWeatherWarningHandler: Update scheduler for next time");
            // Rescheduling goes through startCheckInterval, which removes any queued copy first.
            // This leaves at most one pending check on the handler.
            INSTANCE.startCheckInterval(pendingHandler, pendingCallback);
        }
    }

    /**
     * Processes the fetched AQI data and triggers warning evaluation.
     *
     * @param aqiData    fetched AQI data for the location, or {@code null} if fetch failed
     * @param weather    latest weather entity used for warning evaluation
     * @param onComplete optional callback invoked with the list of warning messages and resolved AQI data
     */
    public void checkWithAqiData(
            AqiAllData aqiData,
            WeatherEntity weather,
            Function2<? super ArrayList<WarningMessage>, ? super AqiAllData, Unit> onComplete) {
        WeatherWarningHelper.INSTANCE.checkDataForShowWarning(
                weather,
                aqiData,
                new WarningResultCallback(aqiData, onComplete));
    }

    /**
     * Fetches AQI data for the address and checks the weather warning conditions.
     * {@code onComplete} receives {@code null} values when the check is skipped.
     */
    public void checkWeatherWarning(
            Address address,
            WeatherEntity weather,
            Function2<? super ArrayList<WarningMessage>, ? super AqiAllData, Unit> onComplete) {
        Logger.trace("checkWeatherWarning");
        if (!WeatherWarningHelper.INSTANCE.isWarningNotificationEnabled()) {
            Logger.log("Weather warning notification is disable");
            if (onComplete != null) {
                onComplete.invoke(null, null);
            }
            return;
        }
        if (weather == null) {
            Logger.log("Weather info is empty");
            if (onComplete != null) {
                onComplete.invoke(null, null);
            }
            return;
        }
        // A call made while a fetch is still running is dropped rather than queued, and onComplete
        // receives nulls.
        if (checking) {
            Logger.log("Weather warning is checking. Skip");
            if (onComplete != null) {
                onComplete.invoke(null, null);
            }
            return;
        }
        Logger.debug("Start check Weather warning");
        // Must be set before the asynchronous fetch starts. The listener clears it only after
        // checkWithAqiData has returned.
        checking = true;
        AirQualityModules.getInstance()
                .getAQIDetailByLocationId(address.getLatitude(), address.getLongitude(), weather.getOffsetMillis(),
                        new AqiFetchListener(weather, onComplete));
    }

    /**
     * Starts a periodic warning check at the configured interval.
     *
     * @param handler  handler used to schedule the repeating task
     * @param callback function to be invoked on each periodic check
     */
    public void startCheckInterval(Handler handler, Runnable callback) {
        pendingCallback = callback;
        // Removing first keeps repeated calls from stacking several pending checks on the same
        // handler.
        handler.removeCallbacks(periodicCheckTask);
        WeatherWarningHelper helper = WeatherWarningHelper.INSTANCE;
        // The interval is read again on every schedule, so a changed value takes effect from the
        // next run.
        handler.postDelayed(periodicCheckTask, helper.getShortIntervalMillis());
        pendingHandler = handler;
        Logger.debug("startCheckWeatherWarningStateInterval " + helper.getShortIntervalMillis() + " ms");
    }

    /**
     * Sets the in-progress flag of the warning check.
     */
    public void setChecking(boolean isChecking) {
        WeatherWarningChecker.checking = isChecking;
    }

    /**
     * Displays Android system notifications for the given warning messages.
     * No-op if the list is empty.
     *
     * @param warningMessagesShowNotification filtered warning messages to show as notifications
     * @param allWarningMessages              complete list of warning messages
     */
    public static void showWarningNotifications(
            ArrayList<WarningMessage> warningMessagesShowNotification,
            ArrayList<WarningMessage> allWarningMessages) {
        // An empty list only logs. A null list throws.
        if (warningMessagesShowNotification.isEmpty()) {
            Logger.log("No warning message for show");
            return;
        }

        Logger.log("Start show warning message notification");

        BaseApplication application = BaseApplication.Companion.getInstance();
        // Without an application instance, no notification is shown.
        if (application == null) {
            return;
        }

        for (WarningMessage warningMessage : warningMessagesShowNotification) {
            //skip messages without content
            if (warningMessage.getMessage().isEmpty()) {
                continue;
            }

            int notificationId;

            switch (warningMessage.getMessageType()) {
                case AQI_INDEX:
                    // Each warning type has one fixed notification id, so every message of the
                    // same type is posted under the same id.
                    notificationId = 11105;
                    break;
                case RAIN_PROBABILITY:
                    notificationId = 11104;
                    break;
                case HUMIDITY:
                    notificationId = 11103;
                    break;
                case UV:
                    notificationId = 11102;
                    break;
                default:
                    // Unreachable for the four current types. A new WarningType needs its own case
                    // here.
                    throw new NoWhenBranchMatchedException();
            }

            // Only the first message line is used as the notification text.
            WeatherWarningHelper.INSTANCE.showWarningNotification(
                    application,
                    notificationId,
                    warningMessage.getAddressId(),
                    warningMessage.getTitleWithAddressName(),
                    warningMessage.getMessage().get(0),
                    warningMessage,
                    allWarningMessages);
        }
    }
}
