/*
 * A single object holding two pieces of process-wide state. One is the time of the last allowed
 * click, shared by isClickAllowed, the isClickAllowed property and canClick. The other is the one
 * progress dialog that showProgress and dismissProgress open and close. Everything else is
 * stateless and reads the system, the settings cache or the address store on each call. The two
 * time-pattern getters feed the same pattern builder from different sources: one goes through a
 * context, and the other works without one and falls back to a 12-hour clock.
 */
package app.notification

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.weather.model.LengthUnit
import app.weather.model.PressureUnit
import app.weather.model.SpeedUnit
import app.weather.model.WindSpeedUnit
import com.obralix.weathersdk.models.Address
import repository.AddressRepository
import share.OptionStrings
import utils.NetworkUtils2

/**
 * Helpers shared by screens, widgets and notifications: click debounce, the intent that opens the main
 * screen, pending-intent flags, notification look, device state, unit labels, time patterns, small dialogs.
 */
object AppUtils {
    /**
     * instance and Companion are this object itself, so Java code written as AppUtils.instance.x()
     * or AppUtils.Companion.x() reaches the same members.
     */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    private const val CLICK_INTERVAL_MS = 500L
    /**
     * Starts at 0, so the first check passes. It is shared by all callers, so a tap allowed on one
     * screen blocks a tap on another screen within the interval.
     */
    private var lastClickTime = 0L
    /**
     * Holds at most one dialog, which keeps its activity referenced until dismissProgress clears
     * it.
     */
    private var progressDialog: ProgressDialog? = null

    /** False for a second tap within half a second of the last allowed one. */
    @JvmStatic
    fun isClickAllowed(): Boolean {
        // elapsedRealtime counts from boot and ignores wall-clock changes. Example: a tap is
        // allowed at 10000. A tap at 10300 is 300 ms later, so it is refused without moving
        // lastClickTime. A tap at 10600 passes.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL_MS) return false
        lastClickTime = now
        return true
    }

    /**
     * The getter's JVM name would be isClickAllowed(), the same as the function above, so it is
     * renamed. Reading the property uses up the interval just as calling the function does.
     */
    @get:JvmName("isClickAllowedNow")
    val isClickAllowed: Boolean
        get() = isClickAllowed()

    @JvmStatic
    fun canClick(): Boolean = isClickAllowed()

    /** Opens MainActivity; it reads "address_id" (-1: none) and "extra_open_from" (where it was opened from). */
    @JvmStatic
    @JvmOverloads
    fun createMainIntent(
        context: Context,
        addressId: Long = -1L,
        notificationType: String?,
        flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    ): Intent = Intent().setClassName(context, "com.obralix.weather.ui.main.MainActivity")
        .putExtra("address_id", addressId)
        .putExtra("extra_open_from", notificationType)
        .addFlags(flags)

    /**
     * FLAG_IMMUTABLE exists from API 23, so older versions get the flags unchanged. Example: on
     * API 23 and up, FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE.
     */
    @JvmStatic
    fun withImmutableFlag(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags

    @JvmStatic
    fun getPendingIntentFlags(): Int = withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)

    /**
     * Priority matters only before Android 8; from Android 8 on, the channel's importance decides.
     * The icon is set only when iconRes is given.
     */
    @JvmStatic
    @JvmOverloads
    fun setNotificationPriority(context: Context, builder: NotificationCompat.Builder, iconRes: Int? = null) {
        builder.priority = NotificationCompat.PRIORITY_HIGH
        if (iconRes != null) setNotificationIcon(context, builder, iconRes)
    }

    @JvmStatic
    fun setNotificationIcon(context: Context, builder: NotificationCompat.Builder, iconRes: Int) {
        builder.setSmallIcon(iconRes)
    }

    /** The stored place of an id; an id that names none (-1: none chosen yet, which the settings rows call "Weather gps location") stands for the device's place. */
    @JvmStatic
    fun getAddress(context: Context, addressId: Long): Address? =
        AddressRepository.getInstance().getWeatherStore(context).getAddress(addressId)
            ?: AddressRepository.getInstance().getWeatherStore(context).activeCurrentAddress

    private fun powerManager(context: Context) = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    @JvmStatic
    fun isScreenOff(context: Context): Boolean = !powerManager(context).isInteractive

    /**
     * isDeviceIdleMode exists from API 23. The && stops before calling it on older versions, which
     * count as not idle.
     */
    @JvmStatic
    fun isDeviceIdle(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager(context).isDeviceIdleMode

    @JvmStatic
    fun isPowerSaveOn(context: Context): Boolean = powerManager(context).isPowerSaveMode

    /** Widgets fetch new data only while the device is not dozing. */
    @JvmStatic
    fun isDataRefreshAllowed(context: Context): Boolean = !isDeviceIdle(context)

    @JvmStatic
    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    /** Current-location detection can run: location permission granted and location switched on. */
    @JvmStatic
    fun isFeatureEnabled(context: Context): Boolean =
        PermissionHelper.hasLocationPermissions(context) && NetworkUtils2.isLocationEnabled(context)

    @JvmStatic
    fun hasFullScreenIntentPermission(context: Context): Boolean = PermissionHelper.canUseFullScreenIntent2(context)

    /**
     * Shows at once and returns the shown dialog. Unlike showDialog below, it stays cancelable,
     * and Cancel only closes it.
     */
    @JvmStatic
    fun showFullScreenInfoDialog(activity: FragmentActivity): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(StringRes.fullscreenPermissionTitle)
            .setMessage(StringRes.fullscreenPermissionMessage)
            .setPositiveButton(StringRes.allow) { _, _ -> PermissionHelper.openFullScreenIntentSettings(activity) }
            .setNegativeButton(StringRes.cancel, null)
            .show()

    /** The full-screen notification explanation met at startup; either answer lets the startup queue go on. */
    @JvmStatic
    fun showDialog(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>?, onAllow: Runnable, onCancel: Runnable) {
        AlertDialog.Builder(activity)
            .setTitle(StringRes.fullscreenPermissionTitle)
            .setMessage(StringRes.fullscreenPermissionMessage)
            .setCancelable(false)
            .setPositiveButton(StringRes.allow) { _, _ ->
                PermissionHelper.openFullScreenIntentSettings(activity, launcher)
                // onAllow runs right after the settings screen is requested, not when the user
                // comes back from it.
                onAllow.run()
            }
            .setNegativeButton(StringRes.cancel) { _, _ -> onCancel.run() }
            .show()
    }

    @JvmStatic
    @JvmOverloads
    fun showProgress(context: Context, message: String? = null) {
        // A dialog needs a live activity window. Any other context, or an activity that is
        // finishing, shows nothing and leaves any earlier dialog in place.
        if (context !is Activity || context.isFinishing) return
        // Only one dialog is held, so an earlier one is closed before its reference is replaced.
        dismissProgress()
        progressDialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismissProgress() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        // Cleared even when the dialog was not showing, so the activity it holds is released.
        progressDialog = null
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            // Reached, for example, when no installed app handles the URL
            // (ActivityNotFoundException). The error is logged and nothing opens.
            utils.Logger.logError(e)
        }
    }

    @JvmStatic
    fun openNetworkSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    @JvmStatic
    fun removeFragment(activity: FragmentActivity?, fragment: Fragment) {
        val manager = activity?.supportFragmentManager ?: return
        // A screen that MainActivity.showFragment put on the back stack (its entry is named by its tag) leaves by a pop,
        // so the stack, home and the drawer's lock follow it; the welcome screen, added without an entry, is removed.
        if ((0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == fragment.tag }) {
            manager.popBackStack(fragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // commitAllowingStateLoss does not throw after the activity has saved its state, but
            // the removal may then be lost if the activity is restored.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }

    /**
     * Legacy mode separates block elements such as paragraphs with blank lines.
     */
    @JvmStatic
    fun fromHtml2(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Example: 16 dp on a screen of density 2.0 gives 32f pixels. The result is not rounded.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /**
     * Both colour getters ignore the context and return the same fixed grey.
     */
    @JvmStatic
    fun getSecondaryTextColor(context: Context): Int = Color.parseColor("#757575")

    @JvmStatic
    fun getNegativeButtonColor(context: Context): Int = Color.parseColor("#757575")

    /** "HH:mm" with the 24-hour setting, else "hh:mm", with " a" (AM/PM) added when asked. */
    @JvmStatic
    fun getTimeFormat(context: Context, withAmPm: Boolean): String =
        timePattern(AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isTimeFormat, withAmPm)

    /**
     * Always adds the AM/PM marker when the 12-hour clock is set.
     */
    @JvmStatic
    fun getTimeFormatWithAmPm(context: Context): String = getTimeFormat(context, true)

    /**
     * Uses the cache only if it already exists. When the instance or the cache is missing, the
     * pattern falls back to 12-hour with AM/PM, "hh:mm a".
     */
    @JvmStatic
    fun getCurrentTimePattern(): String =
        timePattern(AppServiceLocator.getInstance()?.cache?.isTimeFormat ?: false, true)

    /**
     * The 24-hour setting wins over withAmPm: (true, true) gives "HH:mm", (false, true) gives
     * "hh:mm a", and (false, false) gives "hh:mm".
     */
    private fun timePattern(is24h: Boolean, withAmPm: Boolean) =
        if (is24h) "HH:mm" else if (withAmPm) "hh:mm a" else "hh:mm"

    /** The title of the ongoing-notification style with the given index (0 to 2, as in IndexList). */
    @JvmStatic
    fun getStringByIndex(context: Context, index: Int): String {
        val titles = intArrayOf(
            StringRes.notification_style_title_1, StringRes.notification_style_title_2, StringRes.notification_style_title_3
        )
        // coerceIn clamps an out-of-range index to the nearest title: -1 gives the first, and 5
        // gives the third.
        return context.getString(titles[index.coerceIn(0, titles.size - 1)])
    }

    /** The date formats of the picker, each shown as today's date written in it. */
    @JvmStatic
    fun getOptionLabels(): List<String> {
        // One timestamp is used for every option, so all the labels show the same moment.
        val now = System.currentTimeMillis()
        return OptionStrings.options.map { NetworkUtils2.getDateTime(now, it) }
    }

    /**
     * These label functions are exhaustive whens over their enums with no else branch, so a new
     * enum value will not compile until it gets a label here.
     */
    @JvmStatic
    fun getSpeedUnitLabel(context: Context, unit: WindSpeedUnit): String = when (unit) {
        WindSpeedUnit.Kmh -> "km/h"
        WindSpeedUnit.Mph -> "mph"
        WindSpeedUnit.Ms -> "m/s"
        WindSpeedUnit.Knot -> "knot"
        WindSpeedUnit.Fts -> "ft/s"
    }

    @JvmStatic
    fun getWindSpeedUnitLabel(context: Context, unit: SpeedUnit): String = when (unit) {
        SpeedUnit.Kmh -> "km"
        SpeedUnit.Mph -> "mi"
    }

    @JvmStatic
    fun getPressureUnitLabel(context: Context, unit: PressureUnit): String = when (unit) {
        PressureUnit.mmHg -> "mmHg"
        PressureUnit.inHg -> "inHg"
        PressureUnit.hPa -> "hPa"
        PressureUnit.mBar -> "mbar"
    }

    @JvmStatic
    fun getLengthUnitLabel(context: Context, unit: LengthUnit): String = when (unit) {
        LengthUnit.mm -> "mm"
        LengthUnit.inch -> "in"
    }

    @JvmStatic
    fun createRoundedBitmap(width: Int, height: Int, color: Int, radius: Float): Bitmap {
        // createBitmap throws for a width or height of 0 or less, so sizes are raised to at least
        // 1: a 0 by 0 request gives a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        // A new bitmap starts fully transparent, so the corners outside the rounded rectangle stay
        // clear.
        Canvas(bitmap).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        return bitmap
    }

    /** The width x height part of source from (left, top), with rounded corners. */
    @JvmStatic
    fun cropRoundedBitmap(source: Bitmap, width: Int, height: Int, radius: Float, left: Int, top: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // CLAMP repeats the source's edge pixels wherever the crop reaches past its bounds.
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Shifting by (-left, -top) puts source pixel (left, top) at output (0, 0). With left 50
        // and top 20, source pixel (50, 20) lands at the corner.
        shader.setLocalMatrix(Matrix().apply { setTranslate(-left.toFloat(), -top.toFloat()) })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
        Canvas(bitmap).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        return bitmap
    }

    /**
     * toBitmap renders at the drawable's intrinsic size, so left, top, width and height are
     * measured in those pixels.
     */
    @JvmStatic
    fun drawableToRoundedBitmap(drawable: Drawable, width: Int, height: Int, radius: Float, left: Int, top: Int): Bitmap =
        cropRoundedBitmap(drawable.toBitmap(), width, height, radius, left, top)
}
