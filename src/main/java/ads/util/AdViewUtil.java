package ads.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a banner view into its container, taking it out of any other parent first.
 */
public final class AdViewUtil {
    private AdViewUtil() {
    }

    public static void setupContainer(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public static void addAdView(ViewGroup container, View adView) {
        if (container == null || adView == null || adView.getParent() == container) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    public static void attach(ViewGroup container, View adView) {
        addAdView(container, adView);
    }
}
