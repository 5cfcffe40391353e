// Written for the drawer's running-in-background entry: asks the user to let the app run in the background (battery optimisation off).
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.obralix.weather.R

object RunningBackgroundDialog {

    /** True while the system may stop the app in the background, so the entry is worth showing. */
    @JvmStatic
    fun isShown(context: Context): Boolean {
        // Below API 23 the system has no battery optimisation to exempt the app from, and
        // isIgnoringBatteryOptimizations does not exist there, so the entry is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return !pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * create() builds the dialog without showing it. The caller shows it and is responsible for
     * dismissing it.
     */
    @JvmStatic
    fun showDialog(context: Context, onAgree: () -> Unit, onCancel: () -> Unit): Dialog? =
        AlertDialog.Builder(context)
            .setTitle(R.string.running_background_title)
            .setMessage(R.string.running_background_message)
            .setPositiveButton(R.string.allow) { _, _ ->
                onAgree()
                // onAgree runs before the settings screen is requested. runCatching drops any
                // failure to start that screen, so onAgree has already fired even when no screen
                // opens. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
                runCatching { context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .create()
}
