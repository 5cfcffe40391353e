/*
 * Gathers the app's permission checks and the code that opens permission prompts or settings
 * screens for location, notifications, full-screen intents, exact alarms and overlays. The check
 * methods read the current grant state or a system setting, and some return true on versions older
 * than the API where the permission first appears. The request methods either show the runtime
 * permission dialog through ActivityCompat or launch a settings Intent. A cached flag from
 * AppServiceLocator, isBackgroundDetectLocationEnabled, sends location requests to the app details
 * screen instead of the dialog. Results come back through launchers made by the register methods,
 * or through fixed request codes to the calling Activity.
 */
package app.notification

import android.Manifest.permission
import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import app.dialog2.ExactAlarmHelper
import app.locator.AppServiceLocator
import geo.GeoUtils
import utils.Logger

object PermissionHelper {

    /**
     * Checks whether location needs to be requested: GPS is off and the prompt
     * was not dismissed, or the request is forced.
     */
    fun shouldRequest(context: Context, force: Boolean): Boolean {
        // With GPS on, the result is false whatever the other inputs. With GPS off, "do not show
        // again" set and force false, it is false. The same case with force true gives true.
        val gpsEnabled = GeoUtils.isGpsEnabled(context)
        return !gpsEnabled && (!AppServiceLocator
            .getInstance()
            .getOrCreateCache(context)
            .isEnableGpsDoNotShowAgain() || force)
    }

    /** Background location is a permission of its own from Android 10 (API 29). */
    fun isBackgroundLocationSupported(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun hasBackgroundLocation(context: Context): Boolean {
        // checkLocationAccess only calls this on API 29 and above, where the background permission
        // exists.
        return ContextCompat.checkSelfPermission(
            context,
            permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun hasLocationPermissions(context: Context): Boolean {
        val finePermission =
            ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION)
        val coarsePermission =
            ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION)
        // Both grants are required, so a user who allowed only approximate location gets false.
        return finePermission == PackageManager.PERMISSION_GRANTED && coarsePermission == PackageManager.PERMISSION_GRANTED
    }

    fun canUseFullScreenIntent2(context: Context): Boolean {
        // The full-screen intent check exists only from API 34, so older versions are treated as
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).canUseFullScreenIntent()
        }
        return true
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun canDrawOverlays(context: Context?): Boolean {
        // Below API 23 overlay drawing needs no user grant, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context)
        }
        return true
    }

    fun hasNotificationPermission(context: Context): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions fall back to
        // the app-level notification switch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    private fun notifyResult(callback: ((ActivityResult) -> Unit)?, result: ActivityResult) {
        callback?.invoke(result)
    }

    fun registerForSettingsResult(
        activity: AppCompatActivity,
        callback: ((ActivityResult) -> Unit)?,
    ): ActivityResultLauncher<Intent> {
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so call this during creation and keep the launcher. With a null callback the result is
        // dropped.
        val launcher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                notifyResult(callback, result)
            }
        return launcher
    }

    private fun invokeCallback(callback: (() -> Unit)?, result: ActivityResult) {
        callback?.invoke()
    }

    fun registerForFragmentResult(
        fragment: app.base.BaseFragment,
        callback: (() -> Unit)?,
    ): ActivityResultLauncher<Intent> {
        // Same rule for the fragment. The callback gets no ActivityResult, only a signal that the
        // launched screen has returned.
        val launcher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                invokeCallback(callback, result)
            }
        return launcher
    }

    private fun openAppSettings(context: Context, requestCode: Int) {
        try {
            // A failure to start the settings screen, such as a missing handler activity, is
            // logged and not rethrown.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context.packageName)

            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        } catch (t: Exception) {
            Logger.logError(t)
        }
    }

    // Function to request Notification permission
    @JvmOverloads
    fun requestNotificationPermission(activity: Activity, requestCode: Int = 1102) {
        // On API 33+ the system dialog is shown. Earlier versions have no runtime grant, so the
        // app settings screen is opened for the user to enable notifications there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission.POST_NOTIFICATIONS),
                104
            )
        } else {
            openAppSettings(activity, requestCode)
        }
    }

    fun openPermissionFlow(context: AppCompatActivity, launcher: ActivityResultLauncher<Intent>?): Boolean {
        // Only when daily notifications are on does it delegate to ExactAlarmHelper and return its
        // answer. Otherwise it returns false without showing anything.
        return if (AppServiceLocator.getInstance().getOrCreateCache(context).isDailyNotificationEnabled) {
            ExactAlarmHelper.showIfNeeded(context, launcher)
        } else {
            false
        }
    }

    fun openFullScreenIntentSettings(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context.packageName)
            // The launcher is used first. Without one, an Activity gets the result with code 1104,
            // and any other Context just starts the screen.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                if (context is Activity) {
                    context.startActivityForResult(
                        intent,
                        1104
                    )
                } else {
                    context.startActivity(intent)
                }
            }
        } catch (t: Exception) {
            Logger.logError(t)
        }
    }

    fun openAppDetails(context: Context, launcher: ActivityResultLauncher<Intent>?) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            // The launcher is used only when it is non-null and the cached flag is set. Otherwise
            // an Activity receives code 102, the same code requestLocationPermissions uses for its
            // dialog, so a handler of 102 sees both.
            if (launcher != null &&  AppServiceLocator
                    .getInstance()
                    .getOrCreateCache(context).isBackgroundDetectLocationEnabled(context)) {
                launcher.launch(intent)
            } else {
                if (context is Activity) {
                    context.startActivityForResult(
                        intent,
                        102
                    )
                } else {
                    context.startActivity(intent)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun requestBackgroundLocation(activity: Activity, launcher: ActivityResultLauncher<Intent>?) {
        // When the cached flag is set, the user is sent to app details instead of the dialog, and
        // no permission request is made.
        if (AppServiceLocator
                .getInstance()
                .getOrCreateCache(activity)
                .isBackgroundDetectLocationEnabled(activity)
        ) {
            openAppDetails(activity, launcher)
            return
        }
        // From API 30, background location must be requested on its own, after foreground location
        // is granted. Earlier versions take all three permissions in one request with code 103.
        if (Build.VERSION.SDK_INT >= 30) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission.ACCESS_BACKGROUND_LOCATION),
                103
            )
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    permission.ACCESS_BACKGROUND_LOCATION,
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION
                ),
                103
            )
        }
    }

    // Function to request location permissions
    fun requestLocationPermissions(activity: Activity, launcher: ActivityResultLauncher<Intent>? = null) {
        // Same flag check as requestBackgroundLocation. Without the flag, only the foreground pair
        // is requested, with code 102.
        if (AppServiceLocator
                .getInstance()
                .getOrCreateCache(activity)
                .isBackgroundDetectLocationEnabled(activity)
        ) {
            openAppDetails(activity, launcher)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION),
                102
            )
        }
    }

    // Function to open location settings
    fun openLocationSettings(context: Context?) {
        try {
            // A null or non-Activity context opens nothing, since startActivityForResult needs an
            // Activity.
            if (context is Activity) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                context.startActivityForResult(intent, 1101)
            }
        } catch (e: Exception) {
        }
    }

    fun openOverlaySettings(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>,) {
        // The caller must provide a registered launcher, and the result is delivered only to that
        // launcher's callback.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity.packageName}")
        )
        launcher.launch(intent)
    }

    // Reports true only when the fetch succeeded and background location is still missing on Q+
    fun checkLocationAccess(context: Context, callback: (Boolean) -> Unit) {
        WidgetLocationHelper.instance
            .fetchWeather(
                context,
            ) { fetched ->
                var response = fetched
                // A failed fetch is passed on as false. If the fetch succeeds on API 30 without
                // the background grant, the result is true. With the grant, or below API 29, it is
                // false.
                if (fetched) {
                    response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ) {
                        !hasBackgroundLocation(context)
                    } else {
                        false
                    }
                }
                callback(response)
            }
    }
}
