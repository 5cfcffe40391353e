package adlog;

import android.util.Log;

import app.lifecycle.BuildFlags;

/**
 * The ads' log: writes to Logcat under the tag "AdLogger" in debug builds.
 */
public final class AdLogger {
    private static final String TAG = "AdLogger";

    private AdLogger() {
    }

    public static void log(String message) {
        if (BuildFlags.enabled) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String message) {
        log(message);
    }

    public static void logInfo(String message) {
        if (BuildFlags.enabled) {
            Log.i(TAG, message);
        }
    }

    public static void error(String message) {
        if (BuildFlags.enabled) {
            Log.e(TAG, message);
        }
    }
}
