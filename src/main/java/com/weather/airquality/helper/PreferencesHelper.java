/*
 * Wraps the app's default SharedPreferences in two ways: null-guarded synchronous getters and
 * setters, and RxSharedPreferences observables. The constructor builds both from the same
 * preferences instance, so a value written through a setter here is also seen by the observables.
 * Keys are literal strings. Defaults come from the caller, from a constant, or from an integer
 * resource. The AQI-index check does not read these preferences; it reads the AirQualityModules
 * singleton.
 */
package com.weather.airquality.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.reactivex.Observable;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.data.R;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class PreferencesHelper {

    private final SharedPreferences preferences;
    private final RxSharedPreferences rxPreferences;

    public PreferencesHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.rxPreferences = RxSharedPreferences.create(preferences);
    }

    /**
     * Returns the caller's default when the preferences object is null or the key has never been
     * written.
     */
    private int loadInt(String key, int defaultValue) {
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Does nothing when preferences is null; apply() writes to disk in the background, but readers
     * of this same instance see the new value at once.
     */
    private void saveInt(String key, int value) {
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getAqiIndex() {
        return loadInt("pref_setting_aqi_index", 0);
    }

    /**
     * The resource integer is the fallback only when the key is absent, so a stored 0 still wins
     * over it.
     */
    public int getAqiIndex(Context context) {
        return loadInt("pref_setting_aqi_index", context.getResources().getInteger(R.integer.setting_aqi_index));
    }

    public String getBzKey() {
        return getString("pref_aqi_bz_key", "YOUR_BZ_API_KEY");
    }

    /**
     * Each Rx getter emits the current value when subscribed and again on every later change to
     * that key, falling back to the default while the key is absent.
     */
    public Observable<Boolean> getRxBoolean(String key, boolean defaultValue) {
        return rxPreferences.getBoolean(key, defaultValue).asObservable();
    }

    public Observable<Integer> getRxInt(String key, int defaultValue) {
        return rxPreferences.getInteger(key, defaultValue).asObservable();
    }

    public Observable<Long> getRxLong(String key, long defaultValue) {
        return rxPreferences.getLong(key, defaultValue).asObservable();
    }

    /**
     * Emits the float stored under the key, typed as Observable<Float>.
     */
    public Observable<Float> getRxString(String key, float defaultValue) {
        return rxPreferences.getFloat(key, defaultValue).asObservable();
    }

    public Observable<String> getRxString(String key, String defaultValue) {
        return rxPreferences.getString(key, defaultValue).asObservable();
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
        return loadInt("pref_setting_unit_system", context.getResources().getInteger(R.integer.setting_unit_system));
    }

    /**
     * Same key and resource default as getUnitSystem(Context), so both always agree on the value
     * when unset.
     */
    public Observable<Integer> getUnitSystemRx(Context context) {
        return rxPreferences
                .getInteger("pref_setting_unit_system", context.getResources().getInteger(R.integer.setting_unit_system))
                .asObservable();
    }

    /**
     * Reads the index from the AirQualityModules singleton, not from these preferences; only index
     * 0 gives true.
     */
    public boolean isUseAqiUs() {
        int index = AirQualityModules.getInstance().getAqiIndex();
        return index == 0;
    }

    /**
     * Silently skipped when preferences is null, so callers get no sign that the write was lost.
     */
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

    public void setUnitSystem(int value) {
        saveInt("pref_setting_unit_system", value);
    }
}
