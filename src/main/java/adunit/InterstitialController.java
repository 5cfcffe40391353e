package adunit;

import android.app.Activity;

import ads.config.AdViewManager;
import adtypes.InterstitialAd;

/**
 * One interstitial of the ad manager: loads it and shows it once it is ready.
 */
public final class InterstitialController {
    private final Activity activity;
    private InterstitialAd ad;

    public InterstitialController(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        ad = AdViewManager.getInstance().getInterstitialAd(activity, null);
        if (ad != null) {
            ad.preload();
        }
    }

    public boolean isLoaded() {
        return ad != null && ad.isLoaded();
    }

    public boolean isReady() {
        return ad != null && ad.isReady();
    }

    public boolean show(Activity activity) {
        return isReady() && ad.show(activity);
    }
}
