/*
 * Lazily created singleton around Firebase Remote Config. fetch initialises Firebase on first use
 * and starts a fetch-and-activate unless one is already running. On success it notifies the event
 * bus, pushes the language flag to AddressRepository, copies the ad id lists into preferences and
 * configures the ad SDK. It then copies the feature flags into preferences once and hands over the
 * update-priority JSON. The getters read live values once remoteConfig exists and fall back to
 * fixed defaults or the stored preference copies before that. When BuildFlags.enabled is set, many
 * getters answer from DebugConfig instead.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obralix.weather.BaseApplication;

import app.update.InAppUpdateUtils;

import app.lifecycle.LifecycleExecutor;

import app.testconfig.DebugConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.prefs.AppPreferences;

import utils.Logger;
import utils.Prefs;

import adlog.AdLogger;

import org.greenrobot.eventbus.EventBus;

import repository.AddressRepository;

import ads.config.AdFailureCache;
import ads.config.AdViewManager;

import events.AppEvent;

import app.lifecycle.BuildFlags;

/**
 * Singleton wrapper around Firebase Remote Config.
 * Values are read on demand; after a successful fetch some of them are also copied into preferences.
 *
 * <p>Supported config keys:
 * <ul>
 *   <li>{@code splash_delay_in_ms} — splash delay in ms (default 3000)</li>
 *   <li>{@code inter_opa_progress_delay_in_ms} — progress delay in ms (default 2000)</li>
 *   <li>{@code enable_background_location} — enable background location (default false)</li>
 *   <li>{@code enable_daily_news} — enable daily weather news (default true)</li>
 *   <li>{@code enable_lockscreen} — enable lock screen weather display (default true)</li>
 *   <li>{@code ads_enable_state} — JSON: which ad positions are enabled, default true for all</li>
 *   <li>{@code ads_id_list_new} — ads id list (stored copy, or "ADMOB-2", before initialization)</li>
 * </ul>
 */
@SuppressLint("StaticFieldLeak")
public final class RemoteConfigManager {

    /**
     * Both fields refer to the same Companion object.
     */
    public static final Companion Companion = new Companion(null);
    public static final Companion companion = Companion;

    /**
     * Created on the first Companion.getInstance call. setInstance can replace it.
     */
    private static RemoteConfigManager instance;

    /**
     * Stays null until initRemoteConfig runs. Every getter null-checks it and falls back to a
     * default.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Set before fetchAndActivate and cleared in the completion listener whatever the outcome, so
     * a fetch call made while one is outstanding returns at once.
     */
    private boolean fetchInProgress;
    /**
     * Application context captured in initRemoteConfig. It is null before the first fetch, which
     * is why the stored-value getters go through prefsContext.
     */
    private Context appContext;

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Check-then-create: the first call builds the instance and later calls return the same
         * one.
         */
        public RemoteConfigManager getInstance() {
            if (peekInstance() == null) {
                setInstance(new RemoteConfigManager());
            }
            RemoteConfigManager peekInstance = peekInstance();
            Intrinsics.checkNotNull(peekInstance);
            return peekInstance;
        }
    }

    /**
     * Reads false until remote config is initialised, whereas the test-config flag below reads
     * true.
     */
    public final boolean isFirebaseEventsEnabled() {
        return this.remoteConfig != null && this.remoteConfig.getBoolean("firebase_events_enable");
    }

    public final boolean isFirebaseEventsTestConfigEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        return firebaseRemoteConfig != null ? firebaseRemoteConfig.getBoolean("firebase_events_test_config_enable") : true;
    }

    public static RemoteConfigManager getInstance() {
        return Companion.getInstance();
    }

    public static final RemoteConfigManager peekInstance() {
        return instance;
    }

    public static final void setInstance(RemoteConfigManager remoteConfigManager) {
        instance = remoteConfigManager;
    }

    public final void fetch(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Initialisation happens only on the first call. If it throws, the method returns without
        // fetching, and a later call tries initialisation again if remoteConfig was never
        // assigned.
        if (remoteConfig == null && !initRemoteConfig(context)) {
            return;
        }
        if (fetchInProgress) {
            return;
        }
        fetchInProgress = true;
        FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig;
        Intrinsics.checkNotNull(firebaseRemoteConfig);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> onFetchComplete(this, task));
    }

    private static final void onFetchComplete(RemoteConfigManager remoteConfigManager, Task task) {
        Intrinsics.checkNotNullParameter(remoteConfigManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Cleared before the success check, so a failed fetch does not block the next one.
        remoteConfigManager.fetchInProgress = false;
        if (task.isSuccessful()) {
            Logger.info("Fetch Successful");
            EventBus.getDefault().post(AppEvent.FIREBASE_FETCH_SUCCESS);
            // The event is posted before the ad and flag preferences are rewritten below.
            AddressRepository.getInstance().setUseLangInRequest(remoteConfigManager.isUseLangInRequest());
            RemoteConfigManager remoteConfigManager2 = remoteConfigManager;
            remoteConfigManager.applyAdsConfigs();
            remoteConfigManager2.applyFlagsToPrefs();
            InAppUpdateUtils.setUpdateConfigJson(remoteConfigManager.getAppUpdatePriority());
            return;
        }
        Logger.info("Fetch Failed");
    }

    private final boolean isUseLangInRequest() {
        return this.remoteConfig == null || this.remoteConfig.getBoolean("use_lang_in_request");
    }

    private final void applyAdsConfigs() {
        // While AdFailureCache reports itself disabled, the stored ad id lists and the SDK
        // configuration are left untouched.
        if (AdFailureCache.getInstance().isDisabled()) {
            return;
        }
        // These copies are what getAdsIdList and getCustomAdsIdList return in a later process
        // before remote config is initialised.
        Prefs.setString(appContext, "ads_id_list_new", getAdsIdList());
        Prefs.setString(appContext, "custom_ads_id_list", getCustomAdsIdList());
        BaseApplication.Companion companion = BaseApplication.companion;
        BaseApplication instance2 = companion.getInstance();
        if (instance2 != null) {
            // The SDK is configured and AdViewManager is given the fresh lists only when the
            // application instance exists.
            companion.configureSdk(instance2);
            AdViewManager.getInstance().setApplication(instance2).setAdsIdList(getAdsIdList()).setCustomAdsIdList(getCustomAdsIdList());
        }
        AdLogger.debug(StringsKt.trimIndent("\n                setAdsConfigs:\n                AdsIdList: " + getAdsIdList() + "\n                CustomAdsIdList: " + getCustomAdsIdList() + "\n                freqInterInMs: " + getFreqCapInterMs() + "\n                freqOPAInMs: " + getFreqCapInterOpaMs() + "\n                InterOPASplashDelayInMs: " + getSplashDelayMs() + "\n                InterOPAProgressDelayInMs: " + getInterOpaProgressDelayMs() + "\n                "));
    }

    private final void applyFlagsToPrefs() {
        Context context = this.appContext;
        if (context != null) {
            AppPreferences stored = new AppPreferences(context);
            // The block runs only while isFirstCheckConfig() is true and ends with
            // resetFirstCheckConfig().
            if (stored.isFirstCheckConfig()) {
                // If the user's own lock-screen switch exists and is on, the stored flag is forced
                // to true whatever the remote value. Otherwise the remote value is stored, and a
                // false value also turns the local switch off. Example: key absent and remote
                // false gives enable_lockscreen false and setLockScreenEnabled(false).
                if (stored.hasKey("pref_lock_screen_enable") && stored.isLockScreenEnabled()) {
                    Prefs.setBoolean(context, "enable_lockscreen", Boolean.TRUE);
                } else {
                    boolean isLockScreenEnabled = isLockscreenEnabled();
                    Prefs.setBoolean(context, "enable_lockscreen", isLockScreenEnabled);
                    if (!isLockScreenEnabled) {
                        stored.setLockScreenEnabled(false);
                    }
                }
                // Same rule as the lock screen, applied to the weather-news switch and
                // enable_daily_news.
                if (stored.hasKey("pref_weather_news_enable") && stored.isWeatherNewsEnabled()) {
                    Prefs.setBoolean(context, "enable_daily_news", Boolean.TRUE);
                } else {
                    boolean isDailyNewsEnabled = isDailyNewsEnabled();
                    Prefs.setBoolean(context, "enable_daily_news", isDailyNewsEnabled);
                    if (!isDailyNewsEnabled) {
                        stored.setWeatherNewsEnabled(false);
                    }
                }
                // The background-location flag is copied from the remote value with no local
                // override.
                Prefs.setBoolean(context, "enable_background_location", isBackgroundLocationEnabled());
                stored.resetFirstCheckConfig();
            }
        }
    }

    private final boolean initRemoteConfig(Context context) {
        try {
            this.appContext = context.getApplicationContext();
            FirebaseApp.initializeApp(context);
            // The minimum fetch interval is 0 seconds when BuildFlags.enabled is set and 3600
            // seconds (one hour) otherwise, so fetches within that interval may be served from the
            // cache.
            FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(BuildFlags.enabled ? 0L : 3600L).build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
            if (firebaseRemoteConfig != null) {
                firebaseRemoteConfig.setConfigSettingsAsync(build);
                // Defaults are registered from LifecycleExecutor.INSTANCE.
                firebaseRemoteConfig.setDefaultsAsync(LifecycleExecutor.INSTANCE);
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Returns null before initialisation. The value is passed as-is to InAppUpdateUtils after a
     * fetch.
     */
    public final String getAppUpdatePriority() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getString("app_update_priority");
        }
        return null;
    }

    public final long getSplashDelayMs() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getLong("splash_delay_in_ms");
        }
        return 3000L;
    }

    public final long getInterOpaProgressDelayMs() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getLong("inter_opa_progress_delay_in_ms");
        }
        return 2000L;
    }

    public final long getWaitingWhenLoadAdsFailedMs() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getLong("waiting_when_load_ads_failed_in_ms");
        }
        return 5000L;
    }

    public final String getWeatherWebUrl() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig != null) {
            String string = firebaseRemoteConfig.getString("weather_web_url");
            Intrinsics.checkNotNull(string);
            return string;
        }
        return "";
    }

    public final long getFreqCapInterMs() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.getFreqCapInterOpaInMinute(this.appContext);
        }
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig != null) {
            // Minutes are converted to milliseconds. Example: 15 minutes gives 15 × 60 × 1000 =
            // 900000, the same as the uninitialised fallback.
            return firebaseRemoteConfig.getLong("freq_cap_inter_in_minute") * 60 * 1000;
        }
        return 900000L;
    }

    public final long getFreqCapInterOpaMs() {
        // In debug builds both frequency caps return the value of the same DebugConfig getter.
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.getFreqCapInterOpaInMinute(this.appContext);
        }
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        if (firebaseRemoteConfig != null) {
            return firebaseRemoteConfig.getLong("freq_cap_inter_opa_in_minute") * 60 * 1000;
        }
        return 900000L;
    }

    public final boolean isBackgroundLocationStored() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.isBackgroundLocationEnabled(this.appContext);
        }
        // Reads the copy written by applyFlagsToPrefs rather than the live remote value. The
        // default is false for background location, while the daily-news and lock-screen copies
        // default to true.
        Boolean bool = Prefs.getBoolean(prefsContext(), "enable_background_location", Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(bool, "getBoolean(...)");
        return bool.booleanValue();
    }

    public final boolean isDailyNewsStored() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.isDailyNewsEnabled(this.appContext);
        }
        Boolean bool = Prefs.getBoolean(prefsContext(), "enable_daily_news", Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(bool, "getBoolean(...)");
        return bool.booleanValue();
    }

    private final boolean isBackgroundLocationEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        // Live remote value, false before initialisation, which matches the stored copy's default.
        return firebaseRemoteConfig != null && firebaseRemoteConfig.getBoolean("enable_background_location");
    }

    private final boolean isDailyNewsEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        // Live remote value, true before initialisation. The lock-screen variant below follows the
        // same rule.
        return firebaseRemoteConfig == null || firebaseRemoteConfig.getBoolean("enable_daily_news");
    }

    public final boolean isLockscreenStored() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.isLockscreenEnabled(this.appContext);
        }
        Boolean bool = Prefs.getBoolean(prefsContext(), "enable_lockscreen", Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(bool, "getBoolean(...)");
        return bool.booleanValue();
    }

    private final boolean isLockscreenEnabled() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        return firebaseRemoteConfig == null || firebaseRemoteConfig.getBoolean("enable_lockscreen");
    }

    public final int getDefaultThemeId() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        // The remote long is narrowed to int, and theme 1 is used before initialisation.
        return firebaseRemoteConfig != null ? (int) firebaseRemoteConfig.getLong("default_theme_id") : 1;
    }

    public final String getAdsEnableState() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.getAdsEnableState(this.appContext);
        }
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        String string = firebaseRemoteConfig != null ? firebaseRemoteConfig.getString("ads_enable_state") : null;
        // The built-in JSON, with every ad position true, is returned only when remoteConfig is
        // null.
        return string == null ? "{\n\"banner_bottom\" : true,\n\"banner_exit_dialog\" : true,\n\"banner_empty_screen\" : true,\n\"banner_news_dialog\" : true,\n\"native_ad_dialog\" : true,\n\"interstitial\" : true,\n\"interstitial_opa\" : true,\n\"app_open_ad\" : true\n}" : string;
    }

    public final String getHomeWidgetsConfig() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.getHomeWidgetsConfig(this.appContext);
        }
        String string = null;
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        CharSequence remoteValue = firebaseRemoteConfig != null ? firebaseRemoteConfig.getString("home_widgets_config") : null;
        // An empty or missing remote value falls back to 4x1;4x2. The key is read a second time
        // for the returned value.
        if (remoteValue != null && remoteValue.length() != 0) {
            FirebaseRemoteConfig firebaseRemoteConfig2 = this.remoteConfig;
            if (firebaseRemoteConfig2 != null) {
                string = firebaseRemoteConfig2.getString("home_widgets_config");
            }
            return string != null ? string : "4x1;4x2";
        }
        return "4x1;4x2";
    }

    /** Maps the home widgets config to a one-letter variant code, or "" if unknown. */
    public final String getWidgetLayoutCode() {
        String homeWidgetsConfig = getHomeWidgetsConfig();
        // Only these four exact strings map to a code. Example: an empty remote value falls back
        // to 4x1;4x2 and yields A, and any other layout yields the empty string.
        switch (homeWidgetsConfig) {
            case "4x1;4x2":
                return "A";
            case "4x2;4x1":
                return "B";
            case "4x1_tran;4x2_tran":
                return "C";
            case "4x2_tran;4x1_tran":
                return "D";
            default:
                break;
        }
        return "";
    }

    public final String getAdsIdList() {
        // Once initialised this always reads the live value, so the stored copy and its ADMOB-2
        // default apply only before remote config exists.
        if (this.remoteConfig != null) {
            FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig);
            String string = firebaseRemoteConfig.getString("ads_id_list_new");
            Intrinsics.checkNotNull(string);
            return string;
        }
        String stored = Prefs.getString(prefsContext(), "ads_id_list_new", "ADMOB-2");
        Intrinsics.checkNotNullExpressionValue(stored, "getString(...)");
        return stored;
    }

    // The stored copies are read before a fetch has set appContext too, through the application.
    private Context prefsContext() {
        return this.appContext != null ? this.appContext : BaseApplication.companion.getInstance();
    }

    public final String getCustomAdsIdList() {
        // Same live-or-stored rule as getAdsIdList, with an empty string as the stored default.
        if (this.remoteConfig != null) {
            FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
            Intrinsics.checkNotNull(firebaseRemoteConfig);
            String string = firebaseRemoteConfig.getString("custom_ads_id_list");
            Intrinsics.checkNotNull(string);
            return string;
        }
        String stored = Prefs.getString(prefsContext(), "custom_ads_id_list", "");
        Intrinsics.checkNotNullExpressionValue(stored, "getString(...)");
        return stored;
    }

    public final boolean isDailyNotifyFullScreenEnabled() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.isDailyNotifyFullScreenEnabled(this.appContext);
        }
        // False before initialisation, and likewise for the tomorrow variant below.
        return this.remoteConfig != null && this.remoteConfig.getBoolean("daily_notify_full_screen_enable");
    }

    public final boolean isTomorrowNotifyFullScreenEnabled() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.isTomorrowNotifyFullScreenEnabled(this.appContext);
        }
        return this.remoteConfig != null && this.remoteConfig.getBoolean("tomorrow_notify_full_screen_enable");
    }

    public final String getWeatherWarningThreshold() {
        if (BuildFlags.enabled) {
            return DebugConfig.INSTANCE.getWeatherWarningThreshold(this.appContext);
        }
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        String string = firebaseRemoteConfig != null ? firebaseRemoteConfig.getString("weather_warning_threshold") : null;
        // The built-in JSON with uv, humidity, rain-probability and air-quality thresholds is used
        // only when remoteConfig is null.
        return string == null ? "{\n  \"uv\": 6,\n  \"humidity\": 71,\n  \"rain_probability\": 90,\n  \"air_quality\": 101\n}" : string;
    }
}
