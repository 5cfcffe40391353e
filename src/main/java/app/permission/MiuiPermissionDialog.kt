// Written for the drawer's MIUI entry: on Xiaomi devices, sends the user to the app's MIUI permission page (pop-up and background start).
package app.permission

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.obralix.weather.R

/**
 * Only builds the dialog. Nothing here checks isMiui, so callers decide when to offer it.
 */
object MiuiPermissionDialog {

    /**
     * Only the manufacturer string is compared, ignoring case.
     */
    @JvmStatic
    fun isMiui(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    /**
     * Returns the dialog created but not shown, so the caller must show it.
     */
    @JvmStatic
    fun showDialog(context: Context, onAllow: () -> Unit, onCancel: () -> Unit): Dialog? =
        AlertDialog.Builder(context)
            .setTitle(R.string.miui_permission_title)
            .setMessage(R.string.miui_permission_message)
            .setPositiveButton(R.string.allow) { _, _ ->
                onAllow()
                val miui = Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.packageName)
                val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                // onAllow has already run. If starting the MIUI editor throws, the app details
                // page is tried, and a second failure is swallowed. NEW_TASK lets a non-activity
                // context start either screen.
                runCatching { context.startActivity(miui.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                    .onFailure { runCatching { context.startActivity(details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .create()
}
