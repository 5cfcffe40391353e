/*
 * Shows a non-cancelable dialog that asks the user to exempt the app from battery optimization,
 * for users with daily notifications enabled. showIfNeeded checks the platform version, the
 * current exemption, the notification permission and the cached settings, then builds the helper
 * and calls showDialog. Allow opens the system exemption screen, through the given result launcher
 * when one is present or through a plain activity start otherwise. The close button on the title
 * records a cancel, may turn off the startup check, then runs the main action and dismisses the
 * dialog.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.analytics.BatteryOptimizeDialogEvents
import app.analytics.FirebaseEvents
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.notification.PermissionHelper
import app.util.DialogUtils
import utils.Logger
import app.widget.CustomTitleView

class BatteryOptimizeHelper(
    activity: FragmentActivity,
    private val launcher: ActivityResultLauncher<Intent>?
) : MainActivityDialog(activity) {

    companion object {
        /**
         * Returns true only when the dialog was shown. At startup it also needs
         * isBatteryOptimizeCheckOnStartup, which closing a startup dialog turns off. A call with
         * onStartup false ignores that flag, so a user who dismissed the dialog at launch can
         * still see it later.
         */
        fun showIfNeeded(
            activity: FragmentActivity,
            onStartup: Boolean,
            launcher: ActivityResultLauncher<Intent>? = null
        ): Boolean {
            val cache = AppServiceLocator.getInstance().getOrCreateCache(activity)
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !powerManager.isIgnoringBatteryOptimizations("com.weather_app.live_radar.forecast") &&
                PermissionHelper.hasNotificationPermission(activity) &&
                cache.isDailyNotificationEnabled
            ) {
                if (!onStartup || cache.isBatteryOptimizeCheckOnStartup) {
                    BatteryOptimizeHelper(activity, launcher).showDialog(onStartup)
                    return true
                }
            }
            return false
        }
    }

    @SuppressLint("BatteryLife")
    private fun requestIgnoreBatteryOptimization() {
        try {
            val intent = Intent()
            val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val isIgnoring = powerManager.isIgnoringBatteryOptimizations("com.weather_app.live_radar.forecast")
                if (isIgnoring) {
                    intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                } else {
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:com.weather_app.live_radar.forecast")
                }
            } else {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:com.weather_app.live_radar.forecast")
            }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity?.startActivity(intent)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun onAllowClicked(di: DialogInterface, i: Int) {
        FirebaseEvents.trackButtonClick(BatteryOptimizeDialogEvents.IGNORE_BATTERY_OPTIMIZE_DIALOG_ALLOW)
        // Below API 23 there is no exemption to request, so Allow just continues with the main
        // action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestIgnoreBatteryOptimization()
        } else {
            invokeMainAction()
        }
    }

    fun showDialog(onStartup: Boolean) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setCancelable(false)
            val context = builder.context
            val title = CustomTitleView(context, StringRes.batteryOptimizeTitle)
            title.setOnCloseClick {
                FirebaseEvents.trackButtonClick(BatteryOptimizeDialogEvents.EXACT_ALARM_DIALOG_CANCEL)
                // Only a dialog shown at startup turns off future startup checks; a dialog opened
                // later leaves that setting alone.
                if (onStartup)
                    AppServiceLocator.getInstance().getOrCreateCache(it).isBatteryOptimizeCheckOnStartup = false
                invokeMainAction()
                dismissDialog()
            }
            builder.setCustomTitle(title)
            builder.setMessage(StringRes.batteryOptimizeMessage)
            builder.setPositiveButton(StringRes.allow) { di: DialogInterface, i: Int ->
                onAllowClicked(di, i)
            }

            // The builder is always prepared, but the dialog is only shown and passed to setDialog
            // while the activity is still alive.
            if (DialogUtils.isActivityAlive(it)) {
                val dialog = builder.show()
                setDialog(dialog)
            }
        }
    }
}
