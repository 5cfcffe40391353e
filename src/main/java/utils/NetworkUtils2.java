/*
 * Groups static helpers that each wrap one platform service or library call: connectivity,
 * location providers, running services, toasts, the soft keyboard, date formatting, device details
 * and text normalization. Many methods are other names that delegate to one implementation, so
 * changing that implementation changes all its aliases. Most helpers return false or do nothing
 * for a null Context. isServiceRunning, getDeviceId and showKeyboard throw on one.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/** Small helpers the app shares: connectivity (ConnectivityManager), location switch, running services, toasts, dates, device info. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context reports no connection instead of throwing.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which also counts as
        // not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting or is suspended gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: with GPS off and network location on, this still returns
        // true.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isGpsEnabled(Context context) {
        // Also true when only the network provider is on, since it delegates to isLocationEnabled.
        return isLocationEnabled(context);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Integer.MAX_VALUE asks for every service the system will list; on Android 8 and later
        // that list holds only the app's own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // Compares fully qualified class names, so a class of the same simple name in another
            // package does not match.
            if (service.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }

    public static String getDeviceId(Context context) {
        // Returns the ANDROID_ID secure setting; a null context throws.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceInfo(Context context) {
        String version = "";
        // Any failure, a null context included, leaves version empty, so the text then ends with
        // "App version: ".
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, versionName "2.1" and versionCode 21 give "2.1 (21)".
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception ignored) {
        }
        // Three lines joined by \n: maker and model, Android release with its SDK level, then the
        // app version.
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")\nApp version: " + version;
    }

    public static String getDateTime(long millis, String pattern) {
        // A new formatter per call, in the default locale and time zone, so the same millis read
        // differently across zones; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return getDateTime(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return getDateTime(millis, pattern);
    }

    public static void showToast(Context context, String message, int duration) {
        // A null context shows nothing; Toast.makeText needs a thread with a Looper.
        if (context != null) Toast.makeText(context, message, duration).show();
    }

    public static void showToast(Context context, int messageRes, int duration) {
        if (context != null) Toast.makeText(context, messageRes, duration).show();
    }

    public static void showToast(Context context, int messageRes) {
        showToast(context, messageRes, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int messageRes) {
        // Same resource toast, shown for Toast.LENGTH_LONG.
        showToast(context, messageRes, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first so the input method has a focused view to attach to; SHOW_IMPLICIT
        // marks the request as not made by the user, and the system may decline it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isEmpty(Collection<?> list) {
        // Null and empty both count as empty.
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    /** Drops accents and other combining marks, so "Hà Nội" gives "Ha Noi" (đ/Đ become d/D). */
    public static String normalize(String text) {
        // NFD splits each accented letter into a base letter plus combining marks, which \p{M}+
        // removes; đ does not decompose, hence the replacements below. Null text throws.
        String s = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return s.replace('đ', 'd').replace('Đ', 'D');
    }
}
