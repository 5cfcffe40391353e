/*
 * Coordinates the full-screen ads: it picks the delay before the next ad check, preloads an
 * interstitial and an app-open ad, and shows whichever one is ready. Showing first tries a ready
 * interstitial, then a loaded app-open ad except on Redmi-brand devices, and finally fetches an
 * interstitial from AdViewManager. AdViewManager's singleton holds all ad state, and
 * AdFailureCache's enabled flag gates refreshing and preloading. Before each preload or show,
 * every path inflates Layouts.opaLayout when the ad has no view yet and sets the same background.
 */
package ads;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.obralix.weather.services.WidgetsControllerService;
import com.obralix.weather.ui.main.MainActivity;

import app.lifecycle.DrawableIds;
import app.lifecycle.Layouts;

import utils.NetworkUtils2;

import ads.config.AdFailureCache;
import ads.config.AdViewManager;

import ads.banner.AdLifecycle;
import ads.banner.AdListener;
import adtypes.AppOpenAd;
import adtypes.InterstitialAd;

import adlog.AdLogger;

import kotlin.text.StringsKt;

@SuppressWarnings("WeakerAccess")
public final class AppOpenAdManager {
    public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();

    private AppOpenAdManager() { }

    /**
     * Returns -1 when ads are disabled. Otherwise it returns 15 minutes (900000 ms), unless an
     * app-open ad exists, is not showing, and reports a nonzero remaining time no greater than
     * that. In that case the remaining time is returned. For example, 120000 returns 120000, while
     * 2000000 or 0 returns 900000.
     */
    public static final long getRefreshIntervalMillis(Context context) {
        long interVal = DateUtils.MINUTE_IN_MILLIS * 15;
        if (!AdFailureCache.getInstance().isEnabled()) {
            // Do not show ads
            return -1;
        } else {
            AdLogger.log("checkAvailableAndPreInitAds");
            if (NetworkUtils2.isNetworkAvailable(context)) {
                AppOpenAd opa = AdViewManager.getInstance().getAppOpenAd(context, null);
                if (opa != null && opa.isShowing()) {
                    return interVal;
                }

                long remainingMillis = opa != null ? opa.getRemainingMillis() : interVal;
                if (remainingMillis == 0) {
                    return interVal;
                } else if (remainingMillis > interVal) {
                    return interVal;
                }

                return remainingMillis;
            } else {
                return interVal;
            }
        }
    }

    /**
     * @return the interstitial can show or not
     */
    @SuppressWarnings("UnusedReturnValue")
    public static final boolean showOpaAd(AppCompatActivity activity, AdLifecycle opaListener, AdListener adListener) {
        // Returns true once a cached ad is shown or queued. If no cached ad is shown, it fetches
        // an interstitial without requiring it to be ready. If none is available, the listener is
        // told through onDestroy2 and false is returned.
        if (INSTANCE.tryShowCachedOpa(activity, opaListener, adListener)) {
            return true;
        }

        InterstitialAd ad = AdViewManager.getInstance().getInterstitialAd(activity, opaListener);
        if (ad != null) {
            // The fallback passes null, so adListener only reaches an interstitial shown from
            // cache.
            INSTANCE.showOpaInterstitial(ad, activity, opaListener, null);
        }

        if (ad == null) {
            opaListener.onDestroy2();
            return false;
        }

        return true;
    }

    public static final boolean isOpaShowing() {
        // Reads the manager's field directly, and a null ad counts as not showing.
        InterstitialAd ad = AdViewManager.getInstance().interstitialAd;
        if (ad != null && ad.isShowing()) {
            return true;
        }
        return false;
    }

    public static final boolean isAdFinished() {
        // True only when no interstitial is showing and nothing counts as ready.
        return !isOpaShowing() && !isAdReady();
    }

    /**
     * An interstitial counts once it is loaded, but an app-open ad counts only while it is
     * showing.
     */
    public static final boolean isAdReady() {
        InterstitialAd ad = AdViewManager.getInstance().interstitialAd;
        if (ad != null && ad.isLoaded()) {
            return true;
        }
        AppOpenAd appOpenAd = AdViewManager.getInstance().appOpenAd;
        return appOpenAd != null && appOpenAd.isShowing();
    }

    public static final void initAndRefreshWidgets(Context context) {
        if (!AdFailureCache.getInstance().isEnabled()) {
            // Do not show ads
        } else {
            // Preloading needs network, while the broadcast below is sent either way.
            if (NetworkUtils2.isNetworkAvailable(context)) {
                AppOpenAdManager.INSTANCE.preloadOpaAd(context);
                AppOpenAdManager.INSTANCE.preloadAppOpenAd(context);
            }
            // The widgets service's ad check starts even without network, but not when ads are
            // disabled.
            WidgetsControllerService.Companion.sendFreqCheckBroadcast(context);
        }
    }

    private final void preloadAppOpenAd(Context context) {
        AppOpenAd opa = AdViewManager.getInstance().getAppOpenAd(context, null);
        if (opa != null) {
            // The view is inflated only once, so a view set earlier is kept across repeated
            // preloads.
            if (opa.getView() == null) opa.setView(View.inflate(context, Layouts.opaLayout, (ViewGroup) null));
            opa.setBackground(DrawableIds.opaBackground);
            opa.preload();
        }
    }

    private final void preloadOpaAd(Context context) {
        InterstitialAd ad = AdViewManager.getInstance().getInterstitialAd(context, null);
        if (ad != null) {
            if (ad.getView() == null) ad.setView(View.inflate(context, Layouts.opaLayout, (ViewGroup) null));
            ad.setBackground(DrawableIds.opaBackground);
            ad.preload();
        }
    }

    private final boolean showAppOpenAd(AppCompatActivity activity, AdLifecycle opaListener, AdListener adListener) {
        AppOpenAd opa = AdViewManager.getInstance().getAppOpenAd(activity, opaListener);
        if (opa != null) {
            if (opa.getView() == null) opa.setView(View.inflate(activity, Layouts.opaLayout, (ViewGroup) null));
            opa.setBackground(DrawableIds.opaBackground);
            // The listener is attached at show time, because the preload path leaves it unset.
            opa.setListener(opaListener);
            return opa.show(activity);
        } else {
            return false;
        }
    }

    private final void showOpaInterstitial(InterstitialAd ad, AppCompatActivity activity, AdLifecycle opaListener, AdListener adListener) {
        if (ad.getView() == null) ad.setView(View.inflate(activity, Layouts.opaLayout, (ViewGroup) null));
        ad.setBackground(DrawableIds.opaBackground);
        ad.setListener(opaListener);
        ad.setAdListener(adListener);
        // prepare runs before every show, including the deferred show posted through the handler.
        ad.prepare();
        ad.show(activity);
    }

    private final boolean tryShowCachedOpa(AppCompatActivity activity, AdLifecycle opaListener, AdListener adListener) {
        InterstitialAd ad = AdViewManager.getInstance().getInterstitialAd(activity, opaListener);
        if (ad != null && ad.isReady()) {
            AdLogger.logInfo("use InterstitialOPA cached to show OPA");
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).getHandler().post(() -> showOpaOnUiThread(ad, activity, opaListener, adListener));
            } else {
                showOpaInterstitial(ad, activity, opaListener, adListener);
            }
            return true;
        }

        // The brand check ignores case, so "Redmi" and "REDMI" also match.
        if (StringsKt.equals(Build.BRAND.toString(), "redmi", true)) {
            // App open ads are not shown on Redmi devices
            return false;
        }

        AppOpenAd opa = AdViewManager.getInstance().getAppOpenAd(activity, opaListener);
        if (opa != null && opa.isLoaded()) {
            // adListener is not forwarded here, so app-open ads report only through opaListener.
            boolean show = showAppOpenAd(activity, opaListener, null);
            AdLogger.logInfo("use AppOpenAd cached to show OPA, show = " + show);
            return show;
        } else {
            return false;
        }
    }

    private static final void showOpaOnUiThread(InterstitialAd ad, AppCompatActivity activity, AdLifecycle opaListener, AdListener adListener) {
        // Static wrapper that gives the posted lambda a simple target.
        INSTANCE.showOpaInterstitial(ad, activity, opaListener, adListener);
    }
}
