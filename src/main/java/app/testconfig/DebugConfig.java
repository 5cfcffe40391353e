/*
 * Keeps test and debug switches in Prefs through static setter and getter pairs. Each pair uses
 * one key, and the getter's default applies until something is written. Map settings are written
 * as Gson JSON but read back as raw strings, so parsing is left to callers. No state lives in the
 * object itself.
 */
package app.testconfig;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;

import utils.Logger;
import utils.NetworkUtils2;
import utils.Prefs;

/**
 * Singleton over Prefs for test settings. Most keys go through testKey(), but some are stored raw
 * ("WEATHER_STATE_TEST", "ConsentDebugGeography", "webhook_url", the "ENABLE_..." keys), so keep
 * each key string exactly as it is or saved values stop being found.
 */
public final class DebugConfig {

    /**
     * The only instance. Every method is static, so it carries no state.
     */
    public final static DebugConfig INSTANCE = new DebugConfig();

    private DebugConfig() {
        // Private constructor to prevent instantiation
    }

    /**
     * Prefixes the pref key, e.g. "enable_lockscreen" is stored as "test_enable_lockscreen".
     */
    private static String testKey(String key) {
        return "test_" + key;
    }

    public static void setFreqCapInterOpaInMinute(Context context, long freqCapInterOpaInMinute) {
        // Stored as given and read back by getFreqCapInterOpaInMinute.
        Prefs.setLong(context, testKey("freq_cap_inter_opa_in_minute"), freqCapInterOpaInMinute);
    }

    public static void setHomeWidgetsConfig(Context context, String orderWidgetConfig) {
        // The text is not checked here. getHomeWidgetsConfig returns it as written.
        Prefs.setString(context, testKey("home_widgets_config"), orderWidgetConfig);
    }

    public static void setBackgroundLocationEnabled(Context context, boolean isEnabled) {
        // isBackgroundLocationEnabled reads this key with a default of false.
        Prefs.setBoolean(context, testKey("enable_background_location"), isEnabled);
    }

    public static void setDailyNewsEnabled(Context context, boolean isEnabled) {
        // isDailyNewsEnabled defaults to true, so the feature counts as on until false is written.
        Prefs.setBoolean(context, testKey("enable_daily_news"), isEnabled);
    }

    public static void setLockscreenEnabled(Context context, boolean isEnabled) {
        // isLockscreenEnabled also defaults to true.
        Prefs.setBoolean(context, testKey("enable_lockscreen"), isEnabled);
    }

    public static void setWeatherStateTest(Context context, int weatherState) {
        // Stored under a raw key, and getWeatherStateTest gives 0 while it is unset.
        Prefs.setInt(context, "WEATHER_STATE_TEST", weatherState);
    }

    /**
     * Returns the JSON that setAdsEnableState wrote under the same key. When nothing was saved,
     * every ad slot in the default is true.
     */
    public static String getAdsEnableState(Context context) {
        // A saved JSON replaces this default whole, so an ad slot missing from the saved map is
        // absent rather than true.
        return Prefs.getString(context, testKey("ads_enable_state"),
                "{\n\"banner_bottom\" : true,\n\"banner_exit_dialog\" : true,\n\"banner_empty_screen\" : true,\n\"banner_news_dialog\" : true,\n\"native_ad_dialog\" : true,\n\"interstitial\" : true,\n\"interstitial_opa\" : true,\n\"app_open_ad\" : true\n}");
    }

    /**
     * Returns the JSON that setWeatherWarningThresholdConfigs wrote, or the default thresholds
     * shown when nothing was saved.
     */
    public static String getWeatherWarningThreshold(Context context) {
        // As with the ads state, a saved map replaces every default threshold, so keys it lacks
        // are absent.
        return Prefs.getString(context, testKey("weather_warning_threshold"),
                "{\n  \"uv\": 6,\n  \"humidity\": 71,\n  \"rain_probability\": 90,\n  \"air_quality\": 101\n}");
    }

    /**
     * Only a stored 1 maps to 1. Null or any other value maps to 2, e.g. a stored 0 or 3 returns
     * 2. The default of 1 means an unset pref returns 1.
     */
    public static int getConsentDebugGeography(Context context) {
        // The boxed result is tested for null first, so the != 1 comparison never unboxes null.
        Integer geography = Prefs.getInt(context, "ConsentDebugGeography", 1);
        return geography == null || geography != 1
                ? 2
                : 1;
    }

    public static long getFreqCapInterOpaInMinute(Context context) {
        // The value is returned as stored, with no unit conversion. It is 900000 when unset.
        return Prefs.getLong(context, testKey("freq_cap_inter_opa_in_minute"), 900000L).longValue();
    }

    public static String getHomeWidgetsConfig(Context context) {
        // The default holds two entries separated by ';'.
        return Prefs.getString(context, testKey("home_widgets_config"), "4x1;4x2");
    }

    public static int getWeatherStateTest(Context context) {
        // intValue unboxes the boxed result from Prefs.
        return Prefs.getInt(context, "WEATHER_STATE_TEST", 0).intValue();
    }

    /** The device's own id, registered as the test device for the consent form. */
    public static String getTestDeviceId(Context context) {
        return NetworkUtils2.getDeviceId(context);
    }

    public static String getWebhookId(Context context) {
        // Returns null when no URL is stored. Otherwise the fixed service prefix is removed
        // wherever it occurs, and a URL without it comes back whole.
        String url = getWebhookUrl(context);
        if (url != null) {
            return url.replace("https://webhook.site/", "");
        }
        return null;
    }

    public static String getWebhookUrl(Context context) {
        // The null default keeps an unset URL apart from an empty one.
        return Prefs.getString(context, "webhook_url", null);
    }

    public static boolean isTestChartGridLineEnabled(Context context) {
        // Raw key with a default of true, so the grid lines show until they are switched off.
        return Prefs.getBoolean(context, "ENABLE_TEST_CHART_GRID_LINE", true).booleanValue();
    }

    public static boolean isBackgroundLocationEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("enable_background_location"), false).booleanValue();
    }

    public static boolean isDailyNewsEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("enable_daily_news"), true).booleanValue();
    }

    public static boolean isDailyNotifyFullScreenEnabled(Context context) {
        // Defaults to false, like the tomorrow variant.
        return Prefs.getBoolean(context, testKey("daily_notify_full_screen_enable"), false).booleanValue();
    }

    public static boolean isLockscreenEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("enable_lockscreen"), true).booleanValue();
    }

    public static boolean isWidgetBackgroundTestMode(Context context) {
        // Raw key with a default of false.
        return Prefs.getBoolean(context, "ENABLE_WIDGET_BACKGROUND_TEST_MODE", false).booleanValue();
    }

    public static boolean isTomorrowNotifyFullScreenEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("tomorrow_notify_full_screen_enable"), false).booleanValue();
    }

    public static boolean isWeatherWarningTestMode(Context context) {
        // This key is also stored raw, without the test_ prefix.
        return Prefs.getBoolean(context, "enable_weather_warning_test_mode", false).booleanValue();
    }

    public static void setWebhookUrl(Context context, String webhookUrl) {
        Prefs.setString(context, "webhook_url", webhookUrl);
    }

    public static void setAdsEnableState(Context context, Map<String, Boolean> adsEnableState) {
        // Gson writes the map as a JSON object. A null map is written as the text null, which
        // getAdsEnableState then returns instead of its default.
        String adsEnableStateJson = new Gson().toJson(adsEnableState);
        Logger.debug("setAdsEnableState:\n" + adsEnableStateJson);
        // The JSON is logged before it is saved, under the same prefixed key that the getter
        // reads.
        Prefs.setString(context, testKey("ads_enable_state"), adsEnableStateJson);
    }

    public static void setWeatherWarningThresholdConfigs(Context context, Map<String, Integer> thresholdConfigs) {
        String thresholdConfigsJson = new Gson().toJson(thresholdConfigs);
        Logger.debug("setBadWeatherWarningThresholdConfigs:\n" + thresholdConfigsJson);
        // Same storage as the ads state, read back by getWeatherWarningThreshold.
        Prefs.setString(context, testKey("weather_warning_threshold"), thresholdConfigsJson);
    }

    public static void setTestChartGridLineEnabled(Context context, boolean isEnabled) {
        // Raw key, matching isTestChartGridLineEnabled.
        Prefs.setBoolean(context, "ENABLE_TEST_CHART_GRID_LINE", isEnabled);
    }

    public static void setConsentDebugGeography(Context context, int geography) {
        // Any int is stored, but getConsentDebugGeography reduces it to 1 or 2.
        Prefs.setInt(context, "ConsentDebugGeography", geography);
    }

    public static void setDailyNotifyFullScreenEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, testKey("daily_notify_full_screen_enable"), isEnabled);
    }

    public static void setWidgetBackgroundTestMode(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, "ENABLE_WIDGET_BACKGROUND_TEST_MODE", isEnabled);
    }

    public static void setTomorrowNotifyFullScreenEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, testKey("tomorrow_notify_full_screen_enable"), isEnabled);
    }

    public static void setWeatherWarningTestMode(Context context, boolean isEnabled) {
        // Raw key, matching isWeatherWarningTestMode.
        Prefs.setBoolean(context, "enable_weather_warning_test_mode", isEnabled);
    }

}
