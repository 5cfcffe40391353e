// Stand-in for the ad SDK's interstitial: the SDK serves no ad here, so it is never ready.
package adtypes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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

    /** As the SDK does, the end is reported later on the main thread, after the caller's show returns. */
    @Override
    public boolean show(Activity activity) {
        if (adListener != null) {
            AdListener listener = adListener;
            new Handler(Looper.getMainLooper()).post(listener::onAdDestroyed);
        }
        return false;
    }
}
