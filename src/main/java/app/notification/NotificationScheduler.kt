/*
 * Schedules the app's weather notifications on the system alarm service, starts or stops the
 * ongoing notification service, and sets up notification channels according to the cached sound
 * setting. Each public update method reads its enabled flag from the cache, then either cancels
 * the matching alarms or cancels and reschedules them. Every alarm is built by
 * createServicePendingIntent, so cancelling works by rebuilding an intent with the same service,
 * action and request code. Daily and tomorrow alarms take the hour as the request code. Their
 * scheduling compares the current time with a stored TimeOfDay and a per-day flag keyed by
 * formatTimeModel.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.locator.AppServiceLocator
import app.weather.model.TimeOfDay
import app.notification.AppUtils
import com.obralix.weather.helper.weatherwarning.WeatherWarningHelper
import com.obralix.weather.services.BadWeatherWarningNotificationService
import com.obralix.weather.services.DailyNotificationService
import com.obralix.weather.services.OngoingNotificationService
import com.obralix.weather.services.TomorrowNotificationService
import utils.NetworkUtils2
import repository.AddressRepository
import res.RawIds
import java.util.Calendar
import java.util.Random

object NotificationScheduler {
    /**
     * Only affects channels on API 26 and above, and must run before the channel is registered,
     * because a created channel's sound and vibration are fixed after that.
     */
    private fun silenceChannel(context: Context, channel: NotificationChannel) {
        if (Build.VERSION.SDK_INT < 26) return
        val isSoundEnable =
            AppServiceLocator.getInstance().getOrCreateCache(context).isSoundNotificationEnabled
        if (!isSoundEnable) {
            val audioAttributes: AudioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            channel.enableVibration(false)
            // A null sound URI with these attributes makes the channel silent.
            channel.setSound(null, audioAttributes)
        }
    }

    /**
     * Rebuilds the PendingIntent for every hour of the day, so alarms set for any earlier stored
     * hour are matched too.
     */
    private fun cancelDailyAlarms(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (hour in 0..23) {
            alarmManager.cancel(getDailyPendingIntent(context, hour))
        }
    }

    /**
     * The warning alarm always uses request code 0, so this matches the single intent built in
     * scheduleWarningAlarm.
     */
    private fun cancelWarningAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(
            createServicePendingIntent(
                context,
                BadWeatherWarningNotificationService::class.java,
                "ACTION_CHECK_WEATHER_WARNING", 0
            )
        )
    }

    /**
     * All 24 intents share one action and differ only in request code, which is the hour that
     * scheduleTomorrowAlarm used.
     */
    private fun cancelTomorrowAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (hour in 0..23) {
            alarmManager.cancel(getTomorrowPendingIntent(context, hour))
        }
    }

    private fun createServicePendingIntent(
        context: Context, cls: Class<*>,
        tag: String,
        requestCode: Int
    ): PendingIntent {
        val intent = Intent(context, cls)
        intent.action = tag
        // On API 26 and above the alarm starts a foreground service, so each target service must
        // promote itself to the foreground once started.
        return if (Build.VERSION.SDK_INT >= 26) PendingIntent.getForegroundService(
            context,
            requestCode,
            intent,
            (AppUtils.withImmutableFlag(0x10000000))
        ) else PendingIntent.getService(
            context,
            requestCode,
            intent,
            (AppUtils.withImmutableFlag(0x10000000))
        )
    }


    /**
     * The action comes from getDailyTag and the request code is the hour, so a 9 o'clock alarm
     * gets request code 9 and the morning tag.
     */
    private fun getDailyPendingIntent(context: Context, index: Int): PendingIntent {
        return createServicePendingIntent(
            context, DailyNotificationService::class.java, getDailyTag(index), index
        )
    }

    private fun getTomorrowPendingIntent(context: Context, index: Int): PendingIntent {
        return createServicePendingIntent(
            context, TomorrowNotificationService::class.java,
            "ACTION_SHOW_TOMORROW_NOTIFICATION", index
        )
    }

    /**
     * Only the hour and minute of the stored timestamp are used. The second is random in 0..58,
     * which spreads alarm firing within that minute.
     */
    private fun getDailyTimeModel(context: Context, tag: String): TimeOfDay {
        val cache = AppServiceLocator.getInstance().getOrCreateCache(context)
        val time = if (tag == "MORNING_DAILY_NOTIFICATION") {
            cache.dailyNotificationMorningTime
        } else {
            cache.dailyNotificationAfternoonTime
        }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return TimeOfDay(
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            minutes = calendar.get(Calendar.MINUTE),
            seconds = Random().nextInt(59)
        )
    }

    private fun scheduleWarningAlarm(context: Context, durationInMs: Long) {
        // The action and request code must match cancelWarningAlarm, so that a new schedule
        // replaces the old one and a cancel finds it.
        val pendingIntent = createServicePendingIntent(
            context,
            BadWeatherWarningNotificationService::class.java, "ACTION_CHECK_WEATHER_WARNING", 0
        )
        val currentTime = Calendar.getInstance()
        // Fires at a random second of the current minute, plus the delay. For example, at 10:20:40
        // with a 600000 ms delay and a random value of 12, the alarm is at 10:30:12.
        currentTime[Calendar.SECOND] = Random().nextInt(59)
        val nextTime = currentTime.timeInMillis + durationInMs
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val sdk = Build.VERSION.SDK_INT
        // On API 24 and above the alarm is set as an alarm clock, on API 23 as an exact alarm
        // allowed while idle, and otherwise as a plain exact wake-up alarm.
        if (sdk >= 24) {
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    nextTime, pendingIntent
                ), pendingIntent
            )
        } else if (sdk == 23) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, nextTime,
                pendingIntent
            )
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                nextTime, pendingIntent
            )
        }
        NetworkUtils2.getDateTime(nextTime, "yyyy/MM/dd HH:mm:ss")
    }

    @SuppressLint("ScheduleExactAlarm")
    private fun scheduleDailyAlarm(
        context: Context,
        manager: AlarmManager,
        timeModel: TimeOfDay
    ) {
        // Uses the hour as the request code and for the action, so this matches what
        // cancelDailyAlarms rebuilds.
        val pendingIntent = getDailyPendingIntent(context, timeModel.hours)
        val nowMillis = System.currentTimeMillis()

        val hour = NetworkUtils2.getDateTime(nowMillis, "HH").toInt()
        val minute = NetworkUtils2.getDateTime(nowMillis, "mm").toInt()
        val keyTag = formatTimeModel(timeModel)
        // The flag is looked up under today's date plus the target hour and minute. This lets a
        // notification already shown today push the alarm to the next day.
        val isMissed =
            AppServiceLocator.getInstance().getOrCreateCache(context).isDailyNotificationFlag(keyTag)
        // Move to the next day when today's time has passed or was already handled
        val alarmTime = if (hour > timeModel.hours
            || (hour == timeModel.hours && minute > timeModel.minutes)
            || isMissed
        ) {
            // Only the date part of this value matters, because hour, minute and second are
            // overwritten below. For example, at 14:30 with a target of 9:15, the alarm lands
            // tomorrow at 9:15 and a random second.
            nowMillis + (24 * 60 * 60 * 1000)
        } else {
            nowMillis
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = alarmTime
        calendar.set(Calendar.HOUR_OF_DAY, timeModel.hours)
        calendar.set(Calendar.MINUTE, timeModel.minutes)
        calendar.set(Calendar.SECOND, timeModel.seconds)

        val targetTime = calendar.timeInMillis
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> manager.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    targetTime,
                    pendingIntent
                ), pendingIntent
            )

            Build.VERSION.SDK_INT == Build.VERSION_CODES.M -> manager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                targetTime, pendingIntent
            )

            else -> manager.setExact(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent)
        }
    }

    /**
     * Cancels all 24 hourly intents first, so that a changed time does not leave the old alarm
     * behind.
     */
    private fun scheduleDailyAlarms(context: Context) {
        cancelDailyAlarms(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without the exact-alarm permission on API 31 and above, the old alarms stay
            // cancelled and nothing new is scheduled.
            if (!alarmManager.canScheduleExactAlarms()) return
        }

        scheduleDailyAlarm(
            context,
            alarmManager,
            getDailyTimeModel(context, "MORNING_DAILY_NOTIFICATION")
        )
        scheduleDailyAlarm(
            context,
            alarmManager,
            getDailyTimeModel(context, "AFTERNOON_DAILY_NOTIFICATION")
        )
    }

    @SuppressLint("ScheduleExactAlarm")
    private fun scheduleTomorrowAlarm(
        context: Context,
        manager: AlarmManager,
        timeModel: TimeOfDay
    ) {
        // Follows the same next-day rule as scheduleDailyAlarm, but checks the
        // tomorrow-notification flag and uses the fixed tomorrow action.
        val pendingIntent = getTomorrowPendingIntent(context, timeModel.hours)
        val nowMillis = System.currentTimeMillis()

        val hour = NetworkUtils2.getDateTime(nowMillis, "HH").toInt()
        val minute = NetworkUtils2.getDateTime(nowMillis, "mm").toInt()
        val keyTag = formatTimeModel(timeModel)
        val isMissed =
            AppServiceLocator.getInstance().getOrCreateCache(context).isTomorrowNotificationFlag(keyTag)
        val alarmTime = if (hour > timeModel.hours
            || (hour == timeModel.hours && minute > timeModel.minutes)
            || isMissed
        ) {
            nowMillis + (24 * 60 * 60 * 1000)
        } else {
            nowMillis
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = alarmTime
        calendar.set(Calendar.HOUR_OF_DAY, timeModel.hours)
        calendar.set(Calendar.MINUTE, timeModel.minutes)
        calendar.set(Calendar.SECOND, timeModel.seconds)

        val targetTime = calendar.timeInMillis
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> manager.setAlarmClock(
                AlarmManager.AlarmClockInfo(targetTime, pendingIntent),
                pendingIntent
            )

            Build.VERSION.SDK_INT == Build.VERSION_CODES.M -> manager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                targetTime, pendingIntent
            )

            else -> manager.setExact(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent)
        }
    }

    private fun scheduleTomorrowAlarms(context: Context) {
        cancelTomorrowAlarm(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) return
        }
        scheduleTomorrowAlarm(context, alarmManager, getTomorrowTimeModel(context))
    }

    @JvmOverloads
    fun scheduleWeatherWarning(context: Context, syncTime: Long = -1) {
        val appContext = context.applicationContext

        val isWarningEnabled =
            AppServiceLocator.getInstance().getOrCreateCache(appContext).isBadWeatherWarningEnabled
        if (!isWarningEnabled) {
            cancelWarningAlarm(appContext)
            return
        }
        // The address id arrives through a callback, so the alarm is set after this method
        // returns.
        WeatherWarningHelper.getWeatherWarningAddressIdAsync { addressId ->
            val currentTimeMillis = SystemClock.elapsedRealtime()
            val timeSinceUpdate = if (syncTime > 0) {
                currentTimeMillis - syncTime
            } else {
                val address = AddressRepository.getInstance().getWeatherStore(context).getAddress(addressId)
                currentTimeMillis - address.updated
            }

            // Check again 15 minutes after the last update, or almost at once if that has passed
            if (timeSinceUpdate < 15 * 60 * 1000L) {
                // For example, an update 5 minutes ago gives 600000 ms until the next check. Once
                // 15 minutes or more have passed, the check runs after 10 ms.
                scheduleWarningAlarm(appContext, 15 * 60 * 1000L - timeSinceUpdate)
            } else {
                scheduleWarningAlarm(appContext, 10)
            }
        }
    }

    fun updateDailyNotifications(context: Context) {
        val appContext = context.applicationContext
        // Any exception while reading the setting or scheduling is swallowed, so the caller gets
        // no result either way.
        try {
            val isDailyEnabled =
                AppServiceLocator.getInstance().getOrCreateCache(appContext).isDailyNotificationEnabled
            if (isDailyEnabled) scheduleDailyAlarms(appContext) else cancelDailyAlarms(appContext)
        } catch (ignored: Exception) {
        }
    }

    fun updateOngoingNotification(context: Context) {
        val isEnabled =
            AppServiceLocator.getInstance().getOrCreateCache(context).isOngoingNotificationEnabled
        if (isEnabled) OngoingNotificationService.startService(context) else OngoingNotificationService.stopService(
            context
        )
    }

    fun updateTomorrowNotifications(context: Context) {
        val appContext = context.applicationContext
        try {
            val isEnabled =
                AppServiceLocator.getInstance().getOrCreateCache(appContext).isTomorrowNotificationEnabled
            if (isEnabled) scheduleTomorrowAlarms(appContext) else cancelTomorrowAlarm(appContext)
        } catch (ignored: Exception) {
        }
    }

    fun openNotificationSettings(context: Context) {
        val isEnable = AppServiceLocator.getInstance().getOrCreateCache(context).isSoundNotificationEnabled
        if (!isEnable) {
            AppUtils.showProgress(context)
        }
    }

    /**
     * Does nothing below API 26 or when the id is already registered, so later changes to the
     * sound setting do not alter an existing channel.
     */
    fun createNotificationChannel(context: Context, channelId: String, channelName: String) {
        if (Build.VERSION.SDK_INT < 26) return

        val manager = NotificationManagerCompat.from(context)
        if (manager.getNotificationChannel(channelId) != null) return

        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.enableVibration(true)
        channel.enableLights(true)
        channel.setShowBadge(true)
        silenceChannel(context, channel)

        manager.createNotificationChannel(channel)
    }

    fun getChannelId(context: Context, channelId: String): String {
        val isSound = AppServiceLocator.getInstance().getOrCreateCache(context).isSoundNotificationEnabled
        // For example, with sound off, "daily" becomes "daily silent", so the silent variant is a
        // separate channel with its own settings.
        return if (isSound) channelId else "$channelId silent"
    }

    fun getTimeForTag(context: Context, tag: String): TimeOfDay {
        // Any tag other than the morning tag returns the afternoon time.
        return if (tag == "MORNING_DAILY_NOTIFICATION")
            getDailyTimeModel(context, "MORNING_DAILY_NOTIFICATION")
        else
            getDailyTimeModel(context, "AFTERNOON_DAILY_NOTIFICATION")
    }

    fun getDailyTag(index: Int): String {
        // Hours 0 to 11 map to the morning tag and 12 to 23 to the afternoon tag.
        return if (index < 12) "MORNING_DAILY_NOTIFICATION" else "AFTERNOON_DAILY_NOTIFICATION"
    }

    fun formatTimeModel(TimeModel: TimeOfDay): String {
        val dateStr = NetworkUtils2.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd")
        // Minutes are not zero-padded, so 9:05 today gives today's date followed by "9:5". The
        // flags in the cache are looked up by this exact string.
        return "$dateStr ${TimeModel.hours}:${TimeModel.minutes}".trim { it <= ' ' }
    }

    fun getTomorrowTimeModel(context: Context): TimeOfDay {
        val cache = AppServiceLocator.getInstance().getOrCreateCache(context)
        val calendar = Calendar.getInstance().apply {
            timeInMillis = cache.tomorrowNotificationTime
        }
        return TimeOfDay(
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            minutes = calendar.get(Calendar.MINUTE),
            seconds = Random().nextInt(59)
        )
    }

    /**
     * Only pre-26 builders are changed, because from API 26 on the channel controls sound.
     */
    fun applySoundToBuilder(context: Context, builder: NotificationCompat.Builder) {
        if (Build.VERSION.SDK_INT >= 26) return
        val isSound = AppServiceLocator.getInstance().getOrCreateCache(context).isSoundNotificationEnabled
        if (!isSound) {
            builder.setOnlyAlertOnce(true)
            builder.setSound(Uri.parse("android.resource://" + context.packageName + "/" + RawIds.notificationSound))
        } else {
            builder.setOnlyAlertOnce(false)
        }
    }

}
