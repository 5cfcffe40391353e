// Written for the build: the foreground service behind the ongoing status-bar weather notification, started and stopped by NotificationScheduler and refreshed by WidgetsControllerService.
package com.obralix.weather.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.lifecycle.StringRes
import app.notification.AppUtils
import app.weather.model.ForegroundNotification
import app.widget.WidgetUtils
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import utils.Logger
import weather.services.BaseWeatherDataService
import weather.services.WidgetHost

class OngoingNotificationService : BaseWeatherDataService(), WidgetHost {

    /** While the weather is fetched from the server (a start or the notification's refresh button): its views show the spinner. */
    private var refreshing = false

    /**
     * Answers WidgetHost with the refreshing flag itself, so compact mode lasts from
     * onWeatherLoading until onWeatherLoaded.
     */
    override fun isCompactMode() = refreshing

    /**
     * Only onWeatherLoaded sets the flag back to false; onWeatherRefreshed leaves it as it is.
     */
    override fun onWeatherLoading(locationId: Long) {
        refreshing = true
    }

    /**
     * Supplies the id 1003, the channel's name and id, default importance, and a title and text
     * read from string resources.
     */
    override fun createForegroundNotification() = ForegroundNotification(
        1003, "Weather Ongoing Notification", "ongoing_notification_channel_id",
        NotificationManager.IMPORTANCE_DEFAULT,
        getString(StringRes.ongoing_default_title), getString(StringRes.ongoing_default_desc)
    )

    /** The address picked for the ongoing notification, else the home address. */
    override fun getCurrentAddress(): Address? =
        AppUtils.getAddress(this, preferencesHelper.ongoingNotificationAddressId)
            ?: getCurrentAddressFromAddressSource(this)

    /**
     * With no address, the default ongoing notification is shown instead of weather.
     */
    override fun showNoAddress() = notificationWrapper.showOngoingDefault()

    override fun showAddressNotification(address: Address) = notificationWrapper.showAddressNotification(address)

    override fun onWeatherLoaded(address: Address, weatherEntity: WeatherEntity) {
        // Cleared first, so isCompactMode answers false for everything that follows.
        refreshing = false
        notificationWrapper.showWeather(address, weatherEntity)
        // While this notification is on, WidgetsControllerService leaves widget refreshes to it.
        WidgetUtils.refreshAllWidgets(this)
    }

    /**
     * Updates only the notification: no widget refresh, and refreshing is not touched.
     */
    override fun onWeatherRefreshed(address: Address, weatherEntity: WeatherEntity) =
        notificationWrapper.showWeather(address, weatherEntity)

    /** Every start, including the notification's refresh action, reloads the weather. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The setting is read on every start, so a start arriving after the notification was
        // switched off closes the service instead of loading.
        if (preferencesHelper.isOngoingNotificationEnabled) initData() else closeService()
        // START_STICKY lets the system restart the service after killing it, possibly with a null
        // intent; the intent is never read here.
        return START_STICKY
    }

    companion object {
        fun startService(context: Context) {
            // A start from the background can be refused; the notification then waits for the next start.
            try {
                // ContextCompat picks startForegroundService where the platform has it and plain
                // startService otherwise.
                ContextCompat.startForegroundService(context, Intent(context, OngoingNotificationService::class.java))
            } catch (e: Exception) {
                // The failure is only logged; the caller is not told.
                Logger.logError(e)
            }
        }

        fun stopService(context: Context) {
            // Stops the service however many times it was started.
            context.stopService(Intent(context, OngoingNotificationService::class.java))
        }
    }
}
