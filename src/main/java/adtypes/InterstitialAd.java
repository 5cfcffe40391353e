// Stand-in for the ad SDK's interstitial: the SDK serves no ad here, so it is never ready.
package adtypes;

import android.app.Activity;

import ads.banner.AdListener;

public class InterstitialAd extends AppOpenAd {
    private AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void prepare() {
    }

    public boolean isReady() {
        return false;
    }

    @Override
    public boolean show(Activity activity) {
        if (adListener != null) {
            adListener.onAdDestroyed();
        }
        return false;
    }
}
