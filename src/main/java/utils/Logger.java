/*
 * Every method logs under the tag "Logger" and does nothing while enabled is false. The many names
 * (log, logMessage, logError, d, warning and the rest) only forward to trace, debug, info, warn or
 * error. Those five map to Log.v, Log.d, Log.i, Log.w and Log.e.
 */
package utils;

import android.util.Log;

/** The app's log facade: writes through android.util.Log while {@link #enabled} (BaseApplication sets it to the debug flag). */
public final class Logger {
    private static final String TAG = "Logger";
    /**
     * A static boolean starts false, so nothing is logged until something sets it.
     */
    public static boolean enabled;

    private Logger() {
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void log(Throwable t) {
        error(t);
    }

    public static void logMessage(String msg) {
        debug(msg);
    }

    public static void logWarning(String msg) {
        warn(msg);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void logThrowable(Throwable t) {
        error(t);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void trace(String msg) {
        // String.valueOf logs a null message as the text "null".
        if (enabled) Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        if (enabled) Log.w(TAG, String.valueOf(msg));
    }

    public static void warning(String msg) {
        warn(msg);
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable t) {
        // The throwable's toString becomes the message, and passing the throwable as well adds its
        // stack trace to the entry.
        if (enabled) Log.e(TAG, String.valueOf(t), t);
    }
}
