/*
 * Prompts the user to grant the exact-alarm permission on Android 12 and later when daily
 * notifications are enabled and the system reports that exact alarms cannot be scheduled.
 * showIfNeeded performs these checks and builds a helper that shows a non-cancelable dialog. Allow
 * opens the system exact-alarm settings screen, through the optional result launcher or a direct
 * activity start. The title's close button logs a cancel, runs the main action and dismisses the
 * dialog.
 */
package app.dialog2

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.ExactAlarmDialogEvent
import app.analytics.FirebaseEvents
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.util.DialogUtils
import app.widget.CustomTitleView

class ExactAlarmHelper(
    activity: FragmentActivity, private val launcher: ActivityResultLauncher<Intent>?
) : MainActivityDialog(activity) {

    companion object {
        /**
         * @return TRUE if alarm can not exact & this screen has been shown
         */
        fun showIfNeeded(activity: AppCompatActivity, launcher: ActivityResultLauncher<Intent>? = null): Boolean {
            // Below API 31, or with daily notifications off, this returns false without reaching
            // AlarmManager, because canScheduleExactAlarms exists only from API 31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && AppServiceLocator.getInstance().getOrCreateCache(activity).isDailyNotificationEnabled) {
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (alarmManager.canScheduleExactAlarms()) {
                    return false
                } else {
                    ExactAlarmHelper(activity, launcher).showDialog()
                    return true
                }
            }
            return false
        }
    }

    private fun requestExactAlarmPermission(activity: Activity) {
        // The version is checked again because this settings action is only defined from API 31.
        // On older versions Allow does nothing, while the close button still runs the main action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    private fun onAllowClicked(activity: Activity, di: DialogInterface, i: Int) {
        FirebaseEvents.trackButtonClick(ExactAlarmDialogEvent.EXACT_ALARM_DIALOG_ALLOW)
        requestExactAlarmPermission(activity)
    }

    fun showDialog() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setCancelable(false)
            builder.setMessage(StringRes.exactAlarmMessage)
            builder.setPositiveButton(StringRes.allow) { di: DialogInterface, i: Int ->
                onAllowClicked(it, di, i )
            }
            val context: Context = builder.context
            val title = CustomTitleView(context, StringRes.exactAlarmTitle)
            title.setOnCloseClick {
                FirebaseEvents.trackButtonClick(ExactAlarmDialogEvent.EXACT_ALARM_DIALOG_CANCEL)
                invokeMainAction()
                dismissDialog()
            }
            builder.setCustomTitle(title)

            // If the activity is no longer alive, nothing is shown and setDialog is never called.
            if (DialogUtils.isActivityAlive(it)) {
                val dialog = builder.show()
                setDialog(dialog)
            }
        }
    }

}
