package app.testconfig;

import android.content.Context;

import json.JsonConverter;

import java.util.Map;

import utils.Logger;
import utils.Prefs;

/**
 * Singleton over Prefs for test settings. Most keys go through testKey(), but some are stored raw
 * ("WEATHER_STATE_TEST", "ConsentDebugGeography", "webhook_url", the "ENABLE_..." keys), so keep
 * each key string exactly as it is or saved values stop being found.
 */
public final class SettingsStore {

    public final static SettingsStore INSTANCE = new SettingsStore();

    private SettingsStore() {
        // Private constructor to prevent instantiation
    }

    /**
     * Prefixes the pref key, e.g. "enable_lockscreen" is stored as "test_enable_lockscreen".
     */
    private String testKey(String key) {
        return "test_" + key;
    }

    public void setFreqCapInterOpaInMinute(Context context, long freqCapInterOpaInMinute) {
        Prefs.setLong(context, testKey("freq_cap_inter_opa_in_minute"), freqCapInterOpaInMinute);
    }

    public void setHomeWidgetsConfig(Context context, String orderWidgetConfig) {
        Prefs.setString(context, testKey("home_widgets_config"), orderWidgetConfig);
    }

    public void setBackgroundLocationEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, testKey("enable_background_location"), isEnabled);
    }

    public void setDailyNewsEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, testKey("enable_daily_news"), isEnabled);
    }

    public void setLockscreenEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, testKey("enable_lockscreen"), isEnabled);
    }

    public void setWeatherStateTest(Context context, int weatherState) {
        Prefs.setInt(context, "WEATHER_STATE_TEST", weatherState);
    }

    /**
     * Returns the JSON that setAdsEnableState wrote under the same key. When nothing was saved,
     * every ad slot in the default is true.
     */
    public String getAdsEnableState(Context context) {
        return Prefs.getString(context, testKey("ads_enable_state"),
                "{\n\"banner_bottom\" : true,\n\"banner_exit_dialog\" : true,\n\"banner_empty_screen\" : true,\n\"banner_news_dialog\" : true,\n\"native_ad_dialog\" : true,\n\"interstitial\" : true,\n\"interstitial_opa\" : true,\n\"app_open_ad\" : true\n}");
    }

    /**
     * Returns the JSON that setWeatherWarningThresholdConfigs wrote, or the default thresholds
     * shown when nothing was saved.
     */
    public String getWeatherWarningThreshold(Context context) {
        return Prefs.getString(context, testKey("weather_warning_threshold"),
                "{\n  \"uv\": 6,\n  \"humidity\": 71,\n  \"rain_probability\": 90,\n  \"air_quality\": 101\n}");
    }

    /**
     * Only a stored 1 maps to 1. Null or any other value maps to 2, e.g. a stored 0 or 3 returns
     * 2. The default of 1 means an unset pref returns 1.
     */
    public int getConsentDebugGeography(Context context) {
        Integer geography = Prefs.getInt(context, "ConsentDebugGeography", 1);
        return geography == null || geography != 1
                ? 2
                : 1;
    }

    public long getFreqCapInterOpaInMinute(Context context) {
        // The value is returned as stored, with no unit conversion. It is 900000 when unset.
        return Prefs.getLong(context, testKey("freq_cap_inter_opa_in_minute"), 900000L).longValue();
    }

    public String getHomeWidgetsConfig(Context context) {
        // The default holds two entries separated by ';'.
        return Prefs.getString(context, testKey("home_widgets_config"), "4x1;4x2");
    }

    public int getWeatherStateTest(Context context) {
        return Prefs.getInt(context, "WEATHER_STATE_TEST", 0).intValue();
    }

    public String getWebhookId(Context context) {
        String url = getWebhookUrl(context);
        if (url != null) {
            return url.replace("https://webhook.site/", "");
        }
        return null;
    }

    public String getWebhookUrl(Context context) {
        return Prefs.getString(context, "webhook_url", null);
    }

    public boolean isTestChartGridLineEnabled(Context context) {
        return Prefs.getBoolean(context, "ENABLE_TEST_CHART_GRID_LINE", true).booleanValue();
    }

    public boolean isBackgroundLocationEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("enable_background_location"), false).booleanValue();
    }

    public boolean isDailyNewsEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("enable_daily_news"), true).booleanValue();
    }

    public boolean isDailyNotifyFullScreenEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("daily_notify_full_screen_enable"), false).booleanValue();
    }

    public boolean isLockscreenEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("enable_lockscreen"), true).booleanValue();
    }

    public boolean isWidgetBackgroundTestMode(Context context) {
        return Prefs.getBoolean(context, "ENABLE_WIDGET_BACKGROUND_TEST_MODE", false).booleanValue();
    }

    public boolean isTomorrowNotifyFullScreenEnabled(Context context) {
        return Prefs.getBoolean(context, testKey("tomorrow_notify_full_screen_enable"), false).booleanValue();
    }

    public boolean isWeatherWarningTestMode(Context context) {
        return Prefs.getBoolean(context, "enable_weather_warning_test_mode", false).booleanValue();
    }

    public void setWebhookUrl(Context context, String webhookUrl) {
        Prefs.setString(context, "webhook_url", webhookUrl);
    }

    public void setAdsEnableState(Context context, Map<String, Boolean> adsEnableState) {
        String adsEnableStateJson = new JsonConverter().toJson(adsEnableState);
        Logger.debug("setAdsEnableState:\n" + adsEnableStateJson);
        Prefs.setString(context, testKey("ads_enable_state"), adsEnableStateJson);
    }

    public void setWeatherWarningThresholdConfigs(Context context, Map<String, Integer> thresholdConfigs) {
        String thresholdConfigsJson = new JsonConverter().toJson(thresholdConfigs);
        Logger.debug("setBadWeatherWarningThresholdConfigs:\n" + thresholdConfigsJson);
        Prefs.setString(context, testKey("weather_warning_threshold"), thresholdConfigsJson);
    }

    public void setTestChartGridLineEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, "ENABLE_TEST_CHART_GRID_LINE", isEnabled);
    }

    public void setConsentDebugGeography(Context context, int geography) {
        Prefs.setInt(context, "ConsentDebugGeography", geography);
    }

    public void setDailyNotifyFullScreenEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, testKey("daily_notify_full_screen_enable"), isEnabled);
    }

    public void setWidgetBackgroundTestMode(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, "ENABLE_WIDGET_BACKGROUND_TEST_MODE", isEnabled);
    }

    public void setTomorrowNotifyFullScreenEnabled(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, testKey("tomorrow_notify_full_screen_enable"), isEnabled);
    }

    public void setWeatherWarningTestMode(Context context, boolean isEnabled) {
        Prefs.setBoolean(context, "enable_weather_warning_test_mode", isEnabled);
    }

}
