/*
 * Holds no state and cannot be instantiated. Its nested Checker is one shared instance, and its
 * hasData reads the default SharedPreferences on each call.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Data left by a version of the app from before the preferences carried a version code.
 */
public final class LegacyData {
    private LegacyData() {
    }

    public static final class Checker {
        public static final Checker INSTANCE = new Checker();

        private Checker() {
        }

        /** True when the default preferences already hold values, written by an older version. */
        public boolean hasData(Context context) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Any key except PREF_VERSION_CODE counts. Empty preferences, or preferences holding
            // only that key, give false. getAll loads every entry just to read the keys.
            for (String key : preferences.getAll().keySet()) {
                if (!"PREF_VERSION_CODE".equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }
}
