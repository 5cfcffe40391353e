/*
 * Decides whether a weather warning notification may be shown again, and records what was last
 * shown, per address and warning type in a private preferences file. shouldShow reads the three
 * keys that saveFlag writes: an expiry time under the base key, plus the level and the value as
 * text under suffixed keys. reset removes those keys for one address and type, and clearAll wipes
 * every entry. A warning shows again when nothing is stored, its level rises, its value rises
 * (except AQI_INDEX), or its expiry has passed.
 */
package com.obralix.weather.helper.weatherwarning;

import app.notification.DateFormatter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import utils.Logger;

/**
 * Manages persisted state for weather warning notifications.
 * Stores an expiry time, level and last value per address and warning type in SharedPreferences
 * to avoid showing duplicate alerts.
 */
public final class WarningFlagStore {
    public static final WarningFlagStore instance = new WarningFlagStore();

    private WarningFlagStore() {
    }

    public final boolean shouldShow(Context context, WarningType warningType, long addressId, int level, Object lastValue) {
        String key = stateKey(addressId, warningType);
        SharedPreferences prefs = this.preferences(context);
        boolean hasFlag = prefs.contains(key);
        if (!hasFlag) return true;
        // A missing level reads as 0. An equal or lower level does not force a show and falls
        // through to the value and expiry checks.
        int lastedLevel = prefs.getInt(levelKey(key), 0);
        if (level > lastedLevel) {
            Logger.info("New Level, force show notification. " + warningType.name() + ": Level " + lastedLevel + " to " + level);
            return true;
        }
        String lastUpdated = prefs.getString(lastValueKey(key), null);
        // For AQI_INDEX, or with no stored value, only expiry decides. Otherwise a strictly larger
        // value shows at once: with stored "30.5", a new 32 returns true, while a new 30 waits for
        // expiry. Both values must parse as floats.
        if (warningType == WarningType.AQI_INDEX || lastUpdated == null || lastUpdated.length() == 0
                || !(Float.parseFloat(lastValue.toString()) > Float.parseFloat(lastUpdated.toString()))) {
            // The base key holds the expiry time. Once now has passed it, the same warning may
            // show again.
            long lastUpdated2 = prefs.getLong(key, -1L);
            return lastUpdated2 < System.currentTimeMillis();
        }

        return true;
    }

    public final void saveFlag(Context context, long addressId, WarningType warningType, int level, Object lastValue) {
        // A repeat at the same level and value stays hidden for the helper's long interval from
        // now.
        long expireTime = System.currentTimeMillis() + WeatherWarningHelper.instance.getLongIntervalMillis();
        Logger.trace("Save flag warning for " + warningType.name() + " state. AddressId = " + addressId + ".\nExpire time: " + DateFormatter.INSTANCE.formatMillis("dd/MM/yyyy HH:mm:ss", expireTime));
        SharedPreferences prefs = this.preferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String key = stateKey(addressId, warningType);
        editor.putLong(key, expireTime).apply();
        editor.putInt(levelKey(key), level).apply();
        editor.putString(lastValueKey(key), lastValue.toString()).apply();
    }

    public final void clearAll(Context context) {
        SharedPreferences prefs = this.preferences(context);
        Logger.debug("clearAllState");
        prefs.edit().clear().apply();
    }

    public final void reset(Context context, long addressId, WarningType warningType) {
        Logger.debug("Reset " + warningType.name() + " warning state");
        SharedPreferences prefs = this.preferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        WarningFlagStore store = WarningFlagStore.instance;
        String key = store.stateKey(addressId, warningType);
        editor.remove(key).apply();
        editor.remove(store.levelKey(key)).apply();
        editor.remove(store.lastValueKey(key)).apply();
    }

    private String lastValueKey(String baseKey) {
        return baseKey + "_last_value";
    }

    private String levelKey(String baseKey) {
        return baseKey + "_level";
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("weather_warning_flag", 0);
    }

    /**
     * Locale.US keeps lowercasing independent of the device locale. Address 5 with AQI_INDEX gives
     * "warning_5_aqi_index", and the level key adds "_level".
     */
    private String stateKey(long addressId, WarningType warningType) {
        String warningName = warningType.name();
        Locale locale = Locale.US;
        String lowerName = warningName.toLowerCase(locale);
        return "warning_" + addressId + "_" + lowerName;
    }
}
