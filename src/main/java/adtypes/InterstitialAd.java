// Stand-in for the ad SDK's interstitial: the SDK serves no ad here, so it is never ready.
package adtypes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.banner.AdLifecycle;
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

    /**
     * As the SDK does, the end is reported later on the main thread, after the caller's show returns,
     * to the ad's listener and to its holder (which ends the splash).
     */
    @Override
    public boolean show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adListener != null) {
            AdListener listener = adListener;
            main.post(listener::onAdDestroyed);
        }
        AdLifecycle holder = getListener();
        if (holder != null) {
            main.post(holder::onDestroy2);
        }
        return false;
    }
}
