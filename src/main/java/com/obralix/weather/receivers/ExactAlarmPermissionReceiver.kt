/*
 * Reacts to a broadcast by logging, on Android 12 and later, whether exact alarms can be
 * scheduled, then reschedules daily notifications if the cached settings have them enabled.
 */
package com.obralix.weather.receivers

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.LogUtils
import com.obralix.weather.BaseApplication
import app.locator.AppServiceLocator
import app.notification.NotificationScheduler

class ExactAlarmPermissionReceiver : BroadcastReceiver() {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context falls back to the application instance, and if that is also null the
        // broadcast is ignored.
        val appContext = context ?: BaseApplication.getInstance()
        val ctx = appContext ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val state = if (alarmManager.canScheduleExactAlarms()) "Enable" else "Disable"
            LogUtils.e("ExactAlarmPermissionReceiver - state: $state")
        }
        // Disabled daily notifications are left untouched, so only users who turned them on get
        // rescheduled.
        if (AppServiceLocator.getInstance().getOrCreateCache(ctx).isDailyNotificationEnabled()) {
            NotificationScheduler.updateDailyNotifications(ctx)
        }
    }

}
