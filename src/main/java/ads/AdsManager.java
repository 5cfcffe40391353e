package ads;

import android.app.Activity;
import android.app.Application;

import java.util.List;

import ads.banner.AdBannerWrapper;
import ads.config.AdFailureCache;
import ads.config.AdViewManager;
import adunit.InterstitialController;

/**
 * The app's entry to its ads: set up once per launch with the remote ads config, then hands out
 * the app-open banner, interstitials and the resume ad.
 */
public final class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    private Application application;
    private String showAdsConfig;
    private String adUnitConfig;
    private boolean showOpaOnResume = true;
    private AdBannerWrapper appOpenAd;
    private InterstitialController resumeAd;

    private AdsManager() {
    }

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    /** onInitialized runs once the ads are set up. */
    public AdsManager init(Application application, Runnable onInitialized) {
        this.application = application;
        AdViewManager.getInstance().setApplication(application);
        if (onInitialized != null) {
            onInitialized.run();
        }
        return this;
    }

    public AdsManager setShowAdsConfig(String config) {
        this.showAdsConfig = config;
        return this;
    }

    public AdsManager setAdUnitConfig(String config) {
        this.adUnitConfig = config;
        return this;
    }

    public AdBannerWrapper getAppOpenAd() {
        if (appOpenAd == null && AdFailureCache.getInstance().canShow()) {
            appOpenAd = AdViewManager.getInstance().getBannerWrapper();
        }
        return appOpenAd;
    }

    public InterstitialController getInterstitialAd(Activity activity) {
        return AdFailureCache.getInstance().canShow() ? new InterstitialController(activity) : null;
    }

    public InterstitialController getResumeAd() {
        return showOpaOnResume ? resumeAd : null;
    }

    public void preloadAds(List<String> adIds) {
        if (application != null && AdFailureCache.getInstance().canShow()) {
            if (adIds != null) {
                AdViewManager.getInstance().setAdsIdList(String.join(",", adIds));
            }
            resumeAd = new InterstitialController(null);
            resumeAd.load();
        }
    }

    public void setShowOpaOnResume(boolean show) {
        this.showOpaOnResume = show;
    }

    public void destroy() {
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
        }
        resumeAd = null;
    }
}
