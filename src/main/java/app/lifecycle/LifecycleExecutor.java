/*
 * Filled once when the class loads and exposed as a public mutable HashMap, so a put from anywhere
 * changes the defaults for every reader. Values are String, Boolean or Long. A reader must fetch
 * each key as the type stored here, because a Long is not an Integer.
 */
package app.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote config's in-app defaults, one per key that the app reads, each equal to the value
 * that the app falls back to before the config is initialized.
 */
public final class LifecycleExecutor {
    public static final Map<String, Object> INSTANCE = new HashMap<>();

    static {
        // JSON held as text, one boolean per ad slot, all true. It is parsed by whoever reads the
        // key, not here.
        INSTANCE.put("ads_enable_state", "{\n\"banner_bottom\" : true,\n\"banner_exit_dialog\" : true,\n\"banner_empty_screen\" : true,\n\"banner_news_dialog\" : true,\n\"native_ad_dialog\" : true,\n\"interstitial\" : true,\n\"interstitial_opa\" : true,\n\"app_open_ad\" : true\n}");
        INSTANCE.put("ads_id_list_new", "ADMOB-2");
        INSTANCE.put("custom_ads_id_list", "");
        INSTANCE.put("app_update_priority", "");
        INSTANCE.put("daily_notify_full_screen_enable", false);
        INSTANCE.put("tomorrow_notify_full_screen_enable", false);
        INSTANCE.put("default_theme_id", 1L);
        INSTANCE.put("enable_background_location", false);
        INSTANCE.put("enable_daily_news", true);
        INSTANCE.put("enable_lockscreen", true);
        INSTANCE.put("firebase_events_enable", false);
        INSTANCE.put("firebase_events_test_config_enable", true);
        // Numbers carry the L suffix, so they are stored as Long rather than Integer.
        INSTANCE.put("freq_cap_inter_in_minute", 15L);
        INSTANCE.put("freq_cap_inter_opa_in_minute", 15L);
        INSTANCE.put("home_widgets_config", "4x1;4x2");
        INSTANCE.put("home_single_page", false);
        INSTANCE.put("home_single_page_v2", false);
        INSTANCE.put("inter_opa_progress_delay_in_ms", 2000L);
        INSTANCE.put("splash_delay_in_ms", 3000L);
        INSTANCE.put("waiting_when_load_ads_failed_in_ms", 5000L);
        INSTANCE.put("use_lang_in_request", true);
        // Another JSON object held in a string, with four numeric limits. Nothing here checks that
        // it parses.
        INSTANCE.put("weather_warning_threshold", "{\n  \"uv\": 6,\n  \"humidity\": 71,\n  \"rain_probability\": 90,\n  \"air_quality\": 101\n}");
        INSTANCE.put("weather_web_url", "");
    }

    private LifecycleExecutor() {
    }
}
