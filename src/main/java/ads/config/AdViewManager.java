package ads.config;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ads.banner.AdBannerWrapper;
import ads.banner.AdLifecycle;
import adtypes.AppOpenAd;
import adtypes.InterstitialAd;

/**
 * Holds the app's ads: one banner wrapper over the configured ad ids, and the app-open and
 * interstitial ads. Every banner goes through AdFailureCache's switches.
 */
public final class AdViewManager {
    private static final AdViewManager INSTANCE = new AdViewManager();

    public InterstitialAd interstitialAd;
    public AppOpenAd appOpenAd;
    private Application application;
    private AdBannerWrapper bannerWrapper;
    private final List<String> adsIds = new ArrayList<>();
    private final List<String> customAdsIds = new ArrayList<>();
    private boolean appRestarting;

    private AdViewManager() {
    }

    public static AdViewManager getInstance() {
        return INSTANCE;
    }

    public AdViewManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    /** The ids come as one string, separated by commas or semicolons. */
    public AdViewManager setAdsIdList(String ids) {
        split(ids, adsIds);
        return this;
    }

    public AdViewManager setCustomAdsIdList(String ids) {
        split(ids, customAdsIds);
        return this;
    }

    private void split(String ids, List<String> into) {
        into.clear();
        if (ids != null) {
            for (String id : ids.split("[,;]")) {
                if (!id.trim().isEmpty()) {
                    into.add(id.trim());
                }
            }
        }
        if (bannerWrapper != null) {
            bannerWrapper.setAdIds(adsIds);
        }
    }

    public AppOpenAd getAppOpenAd(Context context, AdLifecycle listener) {
        if (!AdFailureCache.getInstance().isEnabled()) {
            return null;
        }
        if (appOpenAd == null) {
            appOpenAd = new AppOpenAd();
        }
        appOpenAd.setListener(listener);
        return appOpenAd;
    }

    public InterstitialAd getInterstitialAd(Context context, AdLifecycle listener) {
        if (!AdFailureCache.getInstance().isEnabled()) {
            return null;
        }
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd();
        }
        interstitialAd.setListener(listener);
        return interstitialAd;
    }

    /** Null until an application is set and there are ad ids to load. */
    public AdBannerWrapper getBannerWrapper() {
        if (bannerWrapper == null && application != null && !adsIds.isEmpty() && !appRestarting) {
            bannerWrapper = new AdBannerWrapper(application, adsIds);
        }
        return bannerWrapper;
    }

    public void loadBanner(ViewGroup container) {
        AdBannerWrapper wrapper = AdFailureCache.getInstance().canShow() ? getBannerWrapper() : null;
        if (wrapper != null) {
            wrapper.load(container);
        }
    }

    public void showBanner(ViewGroup container) {
        AdBannerWrapper wrapper = AdFailureCache.getInstance().canShow() ? getBannerWrapper() : null;
        if (wrapper != null) {
            wrapper.showWithListeners(container);
        }
    }

    public void showAds(ViewGroup container) {
        showBanner(container);
    }

    public void attachView(ViewGroup container) {
        showBanner(container);
    }

    /** A new consent answer applies to the next ads: the loaded ones are dropped. */
    public void onConsentReset() {
        destroyAds();
    }

    public void destroyAds() {
        if (bannerWrapper != null) {
            bannerWrapper.destroy();
            bannerWrapper = null;
        }
        interstitialAd = null;
        appOpenAd = null;
    }

    public void setAppRestarting(boolean restarting) {
        this.appRestarting = restarting;
    }
}
