/*
 * Decides which weather and air-quality readings for an address cross their alert thresholds,
 * turns them into WarningMessage objects and posts them as system notifications.
 * checkDataForShowWarning checks one WeatherEntity and AqiAllData against thresholds read from
 * remote config, and returns the resulting list on the main thread. filterAndShowNotification
 * takes such a list, keeps it only for the chosen bad-weather address, drops types the user
 * deselected or that WarningFlagStore holds back, and passes the rest to WeatherWarningChecker. A
 * reading below its threshold resets that type's flag and can cancel its notification. The
 * singleton holds shared mutable state: the test-mode switch, refreshed on each check, and the
 * cached pendingWarnings list.
 */
package com.obralix.weather.helper.weatherwarning

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.config.RemoteConfigManager
import app.lifecycle.DrawableIds
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.notification.AppUtils
import app.notification.NotificationScheduler
import app.notification.PermissionHelper
import app.notification.WeatherFormatter
import app.prefs.AppPreferences
import app.testconfig.DebugConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obralix.weather.BaseApplication
import com.obralix.weather.data.models.config.WeatherWarningThresholdConfig
import com.obralix.weather.services.BadWeatherWarningNotificationService
import com.obralix.weathersdk.models.weather.WeatherEntity
import com.weather.airquality.detail.healthtips.HealthRecommendationsHelper
import com.weather.airquality.models.aqi.AqiAllData
import com.weather.airquality.utils.AirState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.Logger

object WeatherWarningHelper {
    // When set, warning values are replaced by random test values
    private var warningEnabled: Boolean = false

    /**
     * Last list accepted by filterAndShowNotification for the warning address, null until the
     * first such call. It is the caller's own list object, so clearPendingWarnings also empties
     * the list the caller passed in.
     */
    private var pendingWarnings: ArrayList<WarningMessage>? = null
    val shortIntervalMillis = 30 * 60 * 1000L // 30 mins
    @JvmField val instance = this // the name Java callers use
    val longIntervalMillis = 3 * 60 * 60 * 1000L // 3 hours

    // Kotlin names for the Java constructor's parameters, which Kotlin can't pass by name
    private fun WarningMessage(
        messageType: WarningType, addressId: Long, shortName: String, message: String,
        mainMessage: List<String>, value: Any, level: Int, icon: Int = 0
    ) = com.obralix.weather.helper.weatherwarning.WarningMessage(
        messageType, addressId, shortName, message, mainMessage, value, level, icon
    )

    // Clears the in-memory list of pending warning messages
    private fun clearPendingWarnings() {
        pendingWarnings?.clear()
    }

    /**
     * Keeps each warning whose type is in the user's selection and which WarningFlagStore agrees
     * to show, and records a flag for each one kept. A null selection map lets every type through.
     * Both the kept list and the full list then go to WeatherWarningChecker, even when nothing was
     * kept.
     */
    private fun filterExpiredWarnings(
        warnings: ArrayList<WarningMessage>,
        selectedIndexList: Map<String, WarningType>?,
        app: BaseApplication,
        addressId: Long
    ) {
        val filtered = ArrayList<WarningMessage>()
        warnings.forEach { warning ->
            val isEnabled = selectedIndexList == null || selectedIndexList.containsKey(warning.messageType.name)
            if (isEnabled && WarningFlagStore.instance.shouldShow(
                    app,
                    warning.messageType,
                    addressId,
                    warning.level,
                    warning.value
                )
            ) {
                filtered.add(warning)
                // The flag is saved with exactly the type, address, level and value that
                // shouldShow just tested.
                WarningFlagStore.instance.saveFlag(
                    app,
                    addressId,
                    warning.messageType,
                    warning.level,
                    warning.value
                )
            } else {
                Logger.info("${warning.messageType.name} is not expired")
            }
        }

        // The checker receives the full input list alongside the kept subset.
        WeatherWarningChecker.showWarningNotifications(filtered, warnings)
    }

    /**
     * Builds the tap target that opens the main screen with the tapped warning, its address and
     * the whole warning list as extras.
     */
    private fun createWarningPendingIntent(
        context: Context,
        uniqueId: Int,
        addressId: Long,
        warningMessages: WarningMessage,
        messages: ArrayList<WarningMessage>
    ): PendingIntent {
        val intent = AppUtils.createMainIntent(context, notificationType = "NOTIFY_WEATHER_WARNING").apply {
            // A fresh action on each call makes each Intent differ under Intent.filterEquals.
            // Because of that, PendingIntent.getActivity does not match an earlier intent with the
            // same request code and reuse its extras.
            action = System.currentTimeMillis().toString()
            putExtra("extra_weather_warning_data", warningMessages)
            putExtra("address_id", addressId)
            putExtra("extra_list_weather_warning_data", messages)
        }

        return PendingIntent.getActivity(
            context, uniqueId, intent, AppUtils.getPendingIntentFlags()
        )
    }

    /**
     * Resolves the trigger value for a type: readings at or above it count as warnings. The
     * remote-config JSON is parsed again on every call, so a changed config applies to the next
     * check. A null config string leaves config null, and every type takes its default. The when
     * is exhaustive over WarningType, so a new type needs a branch here.
     */
    private fun getWarningThreshold(type: WarningType): Int {
        val config = RemoteConfigManager.getInstance().weatherWarningThreshold?.let {
            Gson().fromJson<WeatherWarningThresholdConfig>(
                it,
                object : TypeToken<WeatherWarningThresholdConfig>() {}.type
            )
        }

        // Each missing field, or a missing config, falls back to its own default, for example 90
        // for rain probability.
        return when (type) {
            WarningType.UV -> config?.uv ?: UvIndexLevel.HIGH.range.first
            WarningType.HUMIDITY -> config?.humidity ?: HumidityLevel.TOO_HUMID.range.first
            WarningType.RAIN_PROBABILITY -> config?.rainProbability ?: 90
            WarningType.AQI_INDEX -> config?.airQuality ?: AirState.UNHEALTHY_FOR_SENSITIVE_GROUPS.minMaxValues.first
        }
    }

    /**
     * Handles a reading below threshold by resetting the WarningFlagStore flag for this type and
     * address. The tray notification is cancelled only when the reading belongs to the warning
     * address, the only address whose lists filterAndShowNotification passes on for display.
     */
    private fun dismissWarningNotification(
        context: Context,
        type: WarningType,
        addressId: Long,
        isWarningAddress: Boolean
    ) {
        Logger.debug("$type addressId=$addressId isWeatherWarningAddress=$isWarningAddress")
        WarningFlagStore.instance.reset(context, addressId, type)
        if (isWarningAddress) removeNotificationByType(type)
    }

    /**
     * Posts one warning with expanded text on the weather-warning channel under uniqueId, so
     * posting again with the same id replaces the earlier notification. The lint check for
     * notification permission is suppressed here; the permission itself is tested in
     * isWarningNotificationEnabled. Any exception while building or posting is logged and
     * swallowed, so callers get no failure signal.
     */
    @SuppressLint("MissingPermission")
    fun showWarningNotification(
        context: Context,
        uniqueId: Int,
        addressId: Long,
        title: String,
        messageContent: String,
        warningMessageData: WarningMessage,
        warningMessages: ArrayList<WarningMessage>
    ) {
        try {
            val pendingIntent =
                createWarningPendingIntent(context, uniqueId, addressId, warningMessageData, warningMessages)

            // Create a BigTextStyle for the expanded view
            val bigTextStyle = NotificationCompat.BigTextStyle().bigText(messageContent)

            // Create the notification
            val channelId =
                NotificationScheduler.getChannelId(context, "Weather Warning Messaging")
            val builder = NotificationCompat.Builder(context, channelId).apply {
                setDefaults(Notification.DEFAULT_ALL)
                setAutoCancel(true)
                setContentTitle(title)
                setContentText(messageContent)
                setStyle(bigTextStyle)
                setContentIntent(pendingIntent)
                NotificationScheduler.applySoundToBuilder(context, this)
                AppUtils.setNotificationPriority(
                    context, this, DrawableIds.icoWarningNotify
                )
            }

            val notification = builder.build()

            // Create notification channel
            NotificationScheduler.createNotificationChannel(
                context, channelId, "Weather Warning Messaging"
            )

            // Show the notification
            val notificationManager = NotificationManagerCompat.from(context)
            // The channel is created just above, before notify, because on Android 8 and later a
            // notification sent to a channel that does not exist is not shown.
            notificationManager.notify(uniqueId, notification)

            NotificationScheduler.openNotificationSettings(context)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Finds cached warnings matching both type and address, and passes each match together with
     * the whole cached list to WeatherWarningChecker.showWarningNotifications. Nothing happens
     * while pendingWarnings is null or has no match.
     */
    fun removeCachedWarning(
        type: WarningType,
        addressId: Long
    ) {
        pendingWarnings?.let { warnings ->
            for (warning in warnings) {
                if (warning.messageType == type && warning.addressId == addressId) {
                    WeatherWarningChecker.showWarningNotifications(
                        arrayListOf(warning),
                        pendingWarnings!!
                    )
                }
            }
        }
    }

    /**
     * Builds the warning list for one address on a background coroutine and returns it through
     * successCallback on the main thread. Each of the four checks either adds a WarningMessage or,
     * below threshold, calls dismissWarningNotification. A check whose input is missing does
     * neither. If BaseApplication.instance is null, the callback is never called.
     */
    fun checkDataForShowWarning(
        weatherEntity: WeatherEntity?,
        aqiAllData: AqiAllData?,
        successCallback: (addressId: Long, warnings: ArrayList<WarningMessage>, isWeatherWarningAddress: Boolean, message: String) -> Unit
    ) {
        val app = BaseApplication.instance
        // Read fresh on each call and stored in the field, so every check below sees the same
        // mode.
        warningEnabled = DebugConfig.isWeatherWarningTestMode(app)
        val warnings = ArrayList<WarningMessage>()

        // Missing weather data gives -1, which then serves as the address for every warning and
        // dismissal below.
        val addressId: Long = weatherEntity?.addressId ?: -1
        if (app != null) {
            GlobalScope.launch(Dispatchers.Default + BaseApplication.companion.exceptionHandler) {
                val isWeatherWarningAddress = isWarningAddress(addressId)
                val currentAddressName = AppUtils.getAddress(app, addressId)?.shortName ?: ""

                // Skipped entirely when aqiAllData or its aqiDetail is null, which leaves any
                // earlier AQI notification untouched.
                aqiAllData?.aqiDetail?.apply {
                    // Test mode draws a random AQI from 101 to 300 in place of the measured value.
                    val aqiValue = if (warningEnabled) (101..300).random() else reallyAqiIntValue
                    if (aqiValue >= getWarningThreshold(WarningType.AQI_INDEX)) {
                        val state = AirState.fromAqiValue(aqiValue.toDouble())
                        val message =
                            "${app.getString(StringRes.aqiLabel)}: ${state.getNameString(app)}"
                        val mainMessage =
                            HealthRecommendationsHelper.getHealthRecommendations(app, aqiValue).generalPopulation
                        warnings.add(
                            WarningMessage(
                                messageType = WarningType.AQI_INDEX,
                                addressId = addressId,
                                shortName = currentAddressName,
                                message = message,
                                mainMessage = listOf(mainMessage),
                                value = aqiValue,
                                level = state.levelInt,
                                icon = DrawableIds.icMaskUnhealthy
                            )
                        )
                    } else {
                        dismissWarningNotification(
                            app, WarningType.AQI_INDEX, addressId, isWeatherWarningAddress
                        )
                    }
                }

                weatherEntity?.apply {
                    currently?.run {
                        if (warningEnabled) {
                            // Test mode writes the random UV value into the entity itself, so the
                            // caller's WeatherEntity keeps it after this returns.
                            this.uvIndex = (5..13).random().toFloat()
                        }
                        val message =
                            "${app.getString(StringRes.uvLabel)}: ${WeatherFormatter.formatOneDecimal(this.uvIndex)}"
                        val uvLevel = UvIndexLevel.fromValue(this.uvIndex)
                        // A reading under the threshold gets an empty advice list. An empty result
                        // from getAdvice for a level also leads to dismissal below. For example,
                        // with a remote uv threshold of 6, a reading of 7.2 takes its advice from
                        // UvIndexLevel.fromValue(7.2).
                        val mainMessage =
                            if (this.uvIndex >= getWarningThreshold(WarningType.UV)) uvLevel.getAdvice(
                                app
                            ) else emptyList()

                        if (mainMessage.isNotEmpty()) {
                            warnings.add(
                                WarningMessage(
                                    messageType = WarningType.UV,
                                    addressId = addressId,
                                    shortName = currentAddressName,
                                    message = message,
                                    mainMessage = mainMessage,
                                    value = this.uvIndex,
                                    level = uvLevel.level,
                                )
                            )
                        } else {
                            dismissWarningNotification(
                                app,
                                WarningType.UV,
                                addressId,
                                isWeatherWarningAddress
                            )
                        }

                        if (warningEnabled) {
                            // Humidity is stored as a fraction. Test mode writes 0.71 to 0.99 into
                            // the entity, and the next line scales it: 0.82 becomes 82.0, shown as
                            // 82%.
                            this.humidity = (71..99).random() / 100.0
                        }
                        val rawHumidity = this.humidity * 100
                        if (rawHumidity >= getWarningThreshold(WarningType.HUMIDITY)) {
                            val message =
                                "${app.getString(StringRes.humidityLabel)}: ${rawHumidity.toInt()}%"
                            val humidityLevel = HumidityLevel.fromValue(rawHumidity)
                            val mainMessage = humidityLevel.getAdvice(app)
                            warnings.add(
                                WarningMessage(
                                    messageType = WarningType.HUMIDITY,
                                    addressId = addressId,
                                    shortName = currentAddressName,
                                    message = message,
                                    mainMessage = mainMessage,
                                    value = rawHumidity,
                                    level = humidityLevel.level,
                                    icon = humidityLevel.subtitleRes
                                )
                            )
                        } else {
                            dismissWarningNotification(
                                app,
                                WarningType.HUMIDITY,
                                addressId,
                                isWeatherWarningAddress
                            )

                        }
                    }

                    // Only the second upcoming hour is judged. With fewer than two entries,
                    // return@let skips both the rain warning and the rain dismissal.
                    WeatherFormatter.filterUpcomingHours(this.hourly.data, this.offsetMillis).let {
                        if (it.size < 2) return@let
                        val hourData = it[1]
                        val rainProbability =
                            if (warningEnabled) (91..100).random() else (hourData.precipProbability * 100).toInt()
                        if (rainProbability >= getWarningThreshold(
                                WarningType.RAIN_PROBABILITY
                            )
                        ) {
                            // Test mode shows the integer with a percent sign, while real data is
                            // formatted from the raw fraction. This string also goes to getAdvice.
                            val probability =
                                if (warningEnabled) "$rainProbability%" else WeatherFormatter.formatPercent(hourData.precipProbability)
                            val message = "${app.getString(StringRes.rainLabel)}: $probability"
                            val level =
                                RainProbabilityLevel.fromValue(rainProbability)
                            val actionMessage = level.getAdvice(app, probability)
                            warnings.add(
                                WarningMessage(
                                    messageType = WarningType.RAIN_PROBABILITY,
                                    addressId = addressId,
                                    shortName = currentAddressName,
                                    message = message,
                                    mainMessage = actionMessage,
                                    value = rainProbability,
                                    level = level.level,
                                    icon = level.titleRes
                                )
                            )
                        } else {
                            dismissWarningNotification(
                                app,
                                WarningType.RAIN_PROBABILITY,
                                addressId,
                                isWeatherWarningAddress
                            )
                        }
                    }
                }

                // The callback gets the address, the list, whether this is the warning address and
                // a summary, for example "Weather warning has 2 messages."
                withContext(Dispatchers.Main) {
                    successCallback(
                        addressId,
                        warnings,
                        isWeatherWarningAddress,
                        "Weather warning has ${warnings.size} messages."
                    )
                }
            }
        }
    }

    // Clear all pending warning notifications and cancel/dismiss them on the system tray
    fun clearAllWarningNotifications() {
        Logger.debug("clearAllWarningNotification")
        BaseApplication.instance?.let { app ->
            val notificationManager = NotificationManagerCompat.from(app)
            // These are the same per-type ids that removeNotificationByType cancels.
            notificationManager.cancel(11102) // UV
            notificationManager.cancel(11103) // humidity
            notificationManager.cancel(11104) // rain probability
            notificationManager.cancel(11105) // AQI

            clearPendingWarnings()
        }
    }

    /**
     * Gatekeeper before any notification is shown. An empty list is handled on the caller's
     * thread: the callback gets it back, and isRemoveIfEmpty also cancels all warning
     * notifications. Otherwise the work moves to a background coroutine, where the callback runs
     * once, on that thread, before any filtering. If BaseApplication.instance is null, the
     * callback never runs.
     */
    fun filterAndShowNotification(
        message: String,
        warningMessages: ArrayList<WarningMessage>,
        messageAddressId: Long,
        isEnableFilter: Boolean = true,
        isRemoveIfEmpty: Boolean = false,
        aqiAllData: AqiAllData?,
        callBack: ((ArrayList<WarningMessage>, AqiAllData?) -> Unit)? = null
    ) {
        if (warningMessages.isEmpty()) {
            Logger.debug("No warning message")
            callBack?.invoke(warningMessages, aqiAllData)
            if (isRemoveIfEmpty) clearAllWarningNotifications()
            return
        }

        BaseApplication.instance?.let { app ->
            GlobalScope.launch(Dispatchers.Default + BaseApplication.companion.exceptionHandler) {
                // With notifications off, the cache is cleared so removeCachedWarning has nothing
                // to act on.
                if (!isWarningNotificationEnabled()) {
                    Logger.warn("Weather warning notification is disable")
                    clearPendingWarnings()
                    callBack?.invoke(warningMessages, aqiAllData)
                    return@launch
                }

                // The target id comes from a new AppPreferences and is resolved through
                // AppUtils.getAddress. An address that is not found gives a null id, which equals
                // no messageAddressId.
                val warningTargetAddress =
                    AppUtils.getAddress(app, AppPreferences(app).badWeatherWarningAddressId)
                if (warningTargetAddress?.id == messageAddressId) {
                    // Cached only for the warning address; removeCachedWarning reads this list
                    // later.
                    pendingWarnings = warningMessages
                    Logger.info(message)
                    Logger.info("Start filter messages can show...")
                    // The preference holds a JSON array of WarningType. associateBy turns it into
                    // a map keyed by name for the containsKey lookup in filterExpiredWarnings, so
                    // [UV, HUMIDITY] gives the keys "UV" and "HUMIDITY". A null preference, or
                    // isEnableFilter set to false, gives null, which lets every type through.
                    val selectedIndexList = if (isEnableFilter) {
                        val indexListJson =
                            AppServiceLocator.instance.getPreferences(app).badWeatherWarningSelectedIndexList
                        indexListJson?.let {
                            Gson().fromJson<ArrayList<WarningType>>(
                                it,
                                object : TypeToken<ArrayList<WarningType>>() {}.type
                            )
                        }?.associateBy { it.name }
                    } else {
                        null
                    }
                    callBack?.invoke(warningMessages, aqiAllData)
                    filterExpiredWarnings(
                        warningMessages,
                        selectedIndexList,
                        app,
                        messageAddressId
                    )
                } else {
                    Logger.info("$messageAddressId is not warning address. Bad warning address id = ${warningTargetAddress?.id}")
                    callBack?.invoke(warningMessages, aqiAllData)
                }
            }
        }
    }

    /**
     * Resolves the stored warning address id through AppUtils.getAddress and returns the id of the
     * address found. It is null when the app instance is null or no address is found, and every
     * read repeats the lookup.
     */
    val warningAddressId: Long?
        get() {
            BaseApplication.instance?.let { app ->
                return AppUtils.getAddress(
                    app,
                    AppServiceLocator.instance.getPreferences(app).badWeatherWarningAddressId
                )?.id
            }
            return null
        }

    /**
     * Runs the lookup off the main thread and reports -1 when no address resolves. The callback
     * runs on the background coroutine, not the main thread.
     */
    fun getWeatherWarningAddressIdAsync(successCallback: (addressId: Long) -> Unit) {
        GlobalScope.launch(Dispatchers.Default + BaseApplication.companion.exceptionHandler) {
            successCallback(warningAddressId ?: -1)
        }
    }

    /**
     * True when the preferences hold no bad-weather warning address; false when the app instance
     * is null.
     */
    fun isNotificationDisabled(): Boolean {
        BaseApplication.instance?.let { app ->
            return !AppServiceLocator.instance.getPreferences(app).hasBadWeatherWarningAddress()
        }
        return false
    }

    /**
     * Synchronous check, called at the start of the checkDataForShowWarning coroutine.
     */
    fun isWarningAddress(addressId: Long): Boolean {
        val warningAddressId = AppServiceLocator.instance.preferences?.badWeatherWarningAddressId

        // When the stored id is -1, that -1 goes to AppUtils.getAddress, and the id of whatever
        // address it returns is compared instead. If preferences are null, the stored id is null,
        // both comparisons fail and the result is false.
        if (warningAddressId == -1L) {
            BaseApplication.instance?.let { app ->
                val address = AppUtils.getAddress(app, warningAddressId)
                return address?.id == addressId
            }
            return false
        }

        return warningAddressId == addressId
    }

    /**
     * Asynchronous form of the comparison. Because an unresolved address reports -1, an addressId
     * of -1 compares equal in that case.
     */
    fun checkWarningAddress(addressId: Long, successCallback: (isWarningAddress: Boolean) -> Unit) {
        getWeatherWarningAddressIdAsync { warningAddressId ->
            successCallback(warningAddressId == addressId)
        }
    }

    /**
     * Requires both the system notification permission and the user's enabled preference. A null
     * app instance or null preferences give false.
     */
    fun isWarningNotificationEnabled(): Boolean {
        BaseApplication.instance?.let { app ->
            return PermissionHelper.hasNotificationPermission(app) &&
                    AppServiceLocator.instance.preferences?.isBadWeatherWarningEnabled == true
        }
        return false
    }

    /**
     * Starts BadWeatherWarningNotificationService only when isNotificationDisabled is true, that
     * is, when no warning address is stored.
     */
    fun startWarningService(context: Context) {
        if (isNotificationDisabled()) {
            BadWeatherWarningNotificationService.start(context)
        }
    }

    fun removeNotificationByType(type: WarningType) {
        Logger.debug("Remove notification by type ${type.name}")
        BaseApplication.instance?.let { app ->
            val notificationId = when (type) {
                // Fixed notification id per type. The when must cover every WarningType, so a new
                // type needs an id here and in clearAllWarningNotifications.
                WarningType.UV -> 11102
                WarningType.HUMIDITY -> 11103
                WarningType.RAIN_PROBABILITY -> 11104
                WarningType.AQI_INDEX -> 11105
            }
            NotificationManagerCompat.from(app).cancel(notificationId)
        }
    }

    /**
     * Clears the stored warning address through the shared preferences; nothing happens when
     * preferences are null.
     */
    fun resetWarningState() {
        AppServiceLocator.instance.preferences?.clearBadWeatherWarningAddress()
    }
}
