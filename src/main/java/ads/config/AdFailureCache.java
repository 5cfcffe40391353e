// Stand-in for the ad SDK's configuration and failure cache: it keeps what the app configures, and no ad is ever served here.
package ads.config;

import android.app.Application;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import adlog.AdLogger;

public final class AdFailureCache {
    private static final AdFailureCache INSTANCE = new AdFailureCache();

    private final Map<String, Long> failedAt = new HashMap<>();
    private Application application;
    private boolean testMode;
    private boolean cacheEnabled;
    private boolean debug;
    private boolean logging;
    private String adsEnableState = "";
    private long waitingWhenLoadFailedMs;
    private long freqCapInterMs;
    private long freqCapInterOpaMs;
    private long splashDelayMs;
    private long interOpaProgressDelayMs;

    private AdFailureCache() {
    }

    public static AdFailureCache getInstance() {
        return INSTANCE;
    }

    /** The SDK is configured on its one instance; the setters chain. */
    public static AdFailureCache builder() {
        return INSTANCE;
    }

    public AdFailureCache setApplication(Application application) {
        this.application = application;
        return this;
    }

    public AdFailureCache setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public AdFailureCache setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public AdFailureCache setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AdFailureCache setLogging(boolean logging) {
        this.logging = logging;
        return this;
    }

    public AdFailureCache setAdsEnableState(String adsEnableState) {
        this.adsEnableState = adsEnableState == null ? "" : adsEnableState;
        return this;
    }

    public AdFailureCache setAdsStateConfig(String adsEnableState) {
        return setAdsEnableState(adsEnableState);
    }

    public AdFailureCache setWaitingWhenLoadFailedMs(long ms) {
        this.waitingWhenLoadFailedMs = ms;
        return this;
    }

    public AdFailureCache setFreqCapInterMs(long ms) {
        this.freqCapInterMs = ms;
        return this;
    }

    public AdFailureCache setFreqCapInterOpaMs(long ms) {
        this.freqCapInterOpaMs = ms;
        return this;
    }

    /** The interval between app-open interstitials, given in minutes. */
    public AdFailureCache setFreqCapInterOpa(long minutes) {
        return setFreqCapInterOpaMs(minutes * 60_000L);
    }

    public AdFailureCache setSplashDelayMs(long ms) {
        this.splashDelayMs = ms;
        return this;
    }

    public AdFailureCache setInterOpaProgressDelayMs(long ms) {
        this.interOpaProgressDelayMs = ms;
        return this;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /** Each ad position of the JSON config, in its order; an unreadable config gives none. */
    public LinkedHashMap<String, Boolean> parseAdsStateConfig(String json) {
        LinkedHashMap<String, Boolean> states = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                states.put(key, object.optBoolean(key, false));
            }
        } catch (Exception e) {
            AdLogger.error("parseAdsStateConfig: " + e.getMessage());
        }
        return states;
    }

    /** Ads are enabled while any position of the configured state is on. */
    public boolean isEnabled() {
        return parseAdsStateConfig(adsEnableState).containsValue(Boolean.TRUE);
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isAdsDisabled() {
        return isDisabled();
    }

    public boolean isNeedRequestAds() {
        return isEnabled();
    }

    public boolean canShow() {
        return isEnabled() && !isFailed();
    }

    /** True while the last load of any ad unit failed within the waiting time. */
    public boolean isFailed() {
        for (String id : failedAt.keySet()) {
            if (isRecentlyFailed(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRecentlyFailed(String adId) {
        Long at = failedAt.get(adId);
        return at != null && System.currentTimeMillis() - at < waitingWhenLoadFailedMs;
    }

    public void markFailed(String adId) {
        failedAt.put(adId, System.currentTimeMillis());
    }

    public void markLoaded(String adId) {
        failedAt.remove(adId);
    }
}
