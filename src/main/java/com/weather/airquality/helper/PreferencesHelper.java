package com.weather.airquality.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.reactive.i_2;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.data.R;

import t3.h_2;

/**
 * Wraps the default shared preferences. Every plain getter falls back to its default, and every
 * setter does nothing, when preferences is null.
 */
public class PreferencesHelper {

    private final SharedPreferences preferences;
    private final h_2 rxPreferences;

    public PreferencesHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.rxPreferences = h_2.a(preferences);
    }

    private int loadInt(String key, int defaultValue) {
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getInt(key, defaultValue);
    }

    private void saveInt(String key, int value) {
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background. Write
        // failures are not reported.
        editor.apply();
    }

    public int getAqiIndex() {
        return loadInt("pref_setting_aqi_index", 0);
    }

    /**
     * Falls back to the R.integer.setting_aqi_index resource, unlike the no-argument overload,
     * which falls back to 0.
     */
    public int getAqiIndex(Context context) {
        return loadInt("pref_setting_aqi_index", context.getResources().getInteger(R.integer.setting_aqi_index));
    }

    public String getBzKey() {
        return getString("pref_aqi_bz_key", "YOUR_BZ_API_KEY");
    }

    public i_2<Boolean> getRxBoolean(String key, boolean defaultValue) {
        return rxPreferences.b(key, defaultValue).a();
    }

    public i_2<Integer> getRxInt(String key, int defaultValue) {
        return rxPreferences.d(key, defaultValue).a();
    }

    public i_2<Long> getRxLong(String key, long defaultValue) {
        return rxPreferences.e(key, defaultValue).a();
    }

    public i_2<Float> getRxString(String key, float defaultValue) {
        return rxPreferences.c(key, defaultValue).a();
    }

    public i_2<String> getRxString(String key, String defaultValue) {
        return rxPreferences.f(key, defaultValue).a();
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public String getString(String key, String defaultValue) {
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getString(key, defaultValue);
    }

    public int getUnitSystem(Context context) {
        // Falls back to the R.integer.setting_unit_system resource when nothing has been stored
        // yet.
        return loadInt("pref_setting_unit_system", context.getResources().getInteger(R.integer.setting_unit_system));
    }

    public i_2<Integer> getUnitSystemRx(Context context) {
        return rxPreferences
                .d("pref_setting_unit_system", context.getResources().getInteger(R.integer.setting_unit_system))
                .a();
    }

    /**
     * Reads the index from AirQualityModules, not from these preferences. Index 0 selects the US
     * scale, as AqiAllData does when it picks between US and CN values.
     */
    public boolean isUseAqiUs() {
        int index = AirQualityModules.getInstance().getAqiIndex();
        return index == 0;
    }

    public void setBoolean(String key, boolean value) {
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setString(String key, String value) {
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Stored asynchronously through saveInt; readers in the same process see the new value
     * immediately.
     */
    public void setUnitSystem(int value) {
        saveInt("pref_setting_unit_system", value);
    }
}
