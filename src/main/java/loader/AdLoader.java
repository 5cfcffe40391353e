/*
 * Both factory methods use create, which sets the unit, size and listener before loadAd, because
 * AdView needs its unit id and size set before loading. The banner is 320x50 dp and the medium
 * rectangle 300x250 dp.
 */
package loader;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Makes a banner of the given unit and starts its load; the listener hears how it went.
 */
public final class AdLoader {
    private AdLoader() {
    }

    public static AdView createBanner(Context context, String adUnitId, AdListener listener) {
        return create(context, adUnitId, AdSize.BANNER, listener);
    }

    public static AdView createMediumBanner(Context context, String adUnitId, AdListener listener) {
        return create(context, adUnitId, AdSize.MEDIUM_RECTANGLE, listener);
    }

    private static AdView create(Context context, String adUnitId, AdSize size, AdListener listener) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(size);
        adView.setAdListener(listener);
        // Loading starts at once, before the view is placed in any layout; the listener hears the
        // result whenever it arrives.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
