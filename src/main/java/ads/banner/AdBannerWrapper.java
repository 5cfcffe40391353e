/*
 * Manages one banner ad, normal or medium rectangle, in a host container while cycling through a
 * list of ad unit ids. The public entry points pick the current id, skip ids that AdFailureCache
 * marks as recently failed, and get an AdView from AdLoader. The AdView's SDK listener attaches
 * the view, records the outcome in the cache and notifies the registered AdListeners. A failed
 * load moves on to the next id after 1.5 seconds; when the last id of a cycle fails, the state
 * resets and the error code is reported through onAdTrimMemory. The loading and adLoaded flags and
 * the id index are shared by these paths, and delayed work runs on a main-thread Handler that
 * destroy cancels.
 */
package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;

import ads.config.AdFailureCache;
import adlog.AdLogger;
import ads.util.AdViewUtil;
import loader.AdLoader;
import utils.NetworkUtils2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdBannerWrapper {
    /**
     * The instance hash code is part of the tag, so log lines from several wrappers can be told
     * apart.
     */
    private final String logTag = "[AdViewWrapper] " + hashCode() + " -- ";

    private final Context context;
    private ViewGroup adContainer; // Ads Container
    private AdView adView; // Loaded ViewAds
    private View pendingView; // Removed from its parent once loading ends

    /**
     * The ids are copied into this instance's own list, so later changes to the caller's list have
     * no effect; only setAdIds replaces them.
     */
    private final List<String> adIds; // list of ad ids could call to load ads
    /**
     * Keys are the decimal string of each listener's hashCode, so adding the same listener twice
     * keeps one entry, and two listeners with equal hash codes overwrite each other.
     */
    private final HashMap<String, AdListener> listeners; // listener for Ad callbacks
    private String currentAdId; // Id currently to load the Ad
    /**
     * attempts counts failures in the current cycle and stays below adIdCount; adIdIndex advances
     * with it and is wrapped back to 0 by updateCurrentAdId.
     */
    private int attempts; // retried counts
    private int adIdIndex; // Index of current ad id
    private int adIdCount; // adIds size
    /**
     * True from the moment an AdView request is created until it loads, the last id fails, a retry
     * starts or the view is hidden for reload; while true, load and showWithListeners defer
     * instead of starting a second request.
     */
    private boolean loading; // check if its loading
    private boolean adLoaded; // ads is loaded
    /**
     * Bound to the main looper, so delayed retries and reloads touch views on the UI thread.
     */
    private final Handler handler;

    /**
     * adIds must not be null, because addAll of a null collection throws.
     */
    public AdBannerWrapper(Context context, List<String> adIds) {
        listeners = new HashMap<>();
        attempts = adIdIndex = 0;
        this.adIds = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.adIds.addAll(adIds);
        adIdCount = this.adIds.size();
    }

    private void loadAd(Context context, boolean useMedium) {
        // Does nothing
    }

    private void reloadBanner() {
        loadAd(context, false);
    }

    private void reloadNormalBanner() {
        loadAd(context, false);
    }

    /**
     * Runs 1 second after hideAndScheduleLoad and checks loading again, because another load may
     * have started during the delay; in that case it does nothing.
     */
    private void delayedLoad(boolean useMedium) {
        if (!loading) { // Check again
            adView = null;
            if (useMedium) loadMediumBanner();
            else load(adContainer);
        }
    }

    /**
     * loading is cleared first so the entry point does not treat the failed request as still in
     * flight and defer again; the medium retry goes through showWithListeners with the same
     * container and no new listeners.
     */
    private void retryNext(boolean useMedium) {
        loading = false; // Reset loading flag before retrying
        if (useMedium) showWithListeners(adContainer);
        else load(adContainer);
    }

    private void notifyAdShown() {
        if (!listeners.isEmpty()) {
            for (AdListener callback : listeners.values()) {
                if (callback != null) callback.onAdShown();
            }
        }
    }

    /**
     * Besides memory trimming, this broadcast is how a fully failed cycle is reported, with the
     * SDK error code or -101 as the level.
     */
    private void notifyAdTrimMemory(int trimMemory) {
        if (!listeners.isEmpty()) {
            for (AdListener listener : listeners.values()) {
                if (listener != null) listener.onAdTrimMemory(trimMemory);
            }
        }
    }

    private void notifyAdResumed() {
        if (!listeners.isEmpty()) {
            for (AdListener listener : listeners.values()) {
                if (listener != null) listener.onAdResumed();
            }
        }
    }

    /**
     * A null vg keeps the existing container, but setupContainer still runs on whichever container
     * is current.
     */
    private void setContainer(ViewGroup vg) {
        if (vg != null) adContainer = vg;
        AdViewUtil.setupContainer(adContainer);
    }

    // Hide ViewAds immediately and start schedule load ads with delay
    private void hideAndScheduleLoad(boolean useMedium) {
        // Both flags are reset so the delayed load makes a fresh request instead of taking the
        // isAdLoaded shortcut.
        loading = false;
        adLoaded = false;
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        handler.postDelayed(() -> delayedLoad(useMedium), 1000);
    }

    // Detach the pending view from its parent
    private void removePendingView() {
        if (pendingView != null && pendingView.getParent() != null) {
            ((ViewGroup) pendingView.getParent()).removeView(pendingView);
        }
    }

    // Show the loaded AdView inside the container
    private void showLoadedAd() {
        if (adView != null && adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
            fitContainerWidth();
            AdViewUtil.addAdView(adContainer, adView);
        }
    }

    // On failed load => retry with next adIds
    private void onLoadFailed(int code, boolean useMedium) {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
        // Worked example with 3 ids starting at index 0: id 0 fails, so attempts 1 and index 1; id
        // 1 fails, so attempts 2 and index 2; id 2 fails and 2 < 2 is false, so the else branch
        // reports. With a single id, 0 < 0 is false and the failure is reported at once.
        if (attempts < adIdCount - 1) {
            attempts++;
            adIdIndex++;
            handler.postDelayed(() -> retryNext(useMedium), 1500);
        } else {
            // Resetting to the first id means the next public call starts a new cycle instead of
            // staying on the last id.
            attempts = 0;
            adIdIndex = 0;
            loading = false;
            removePendingView();
            notifyAdTrimMemory(code);
        }
    }

    // Adjust Ad's frame width to match to current device width
    private void fitContainerWidth() {
        if (adContainer != null) {
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth();
            adContainer.setLayoutParams(params);
        }
    }

    // Load normal banner with Ad's load listener
    private void loadNormalBanner() {
        if (context == null) {
            return;
        }
        // An id still marked as failed goes straight into the failure path with code -101, so the
        // index advances without a network request.
        if (AdFailureCache.getInstance().isRecentlyFailed(currentAdId)) {
            AdLogger.error(logTag + "\nRETURN because this id just failed to load\nid: " + currentAdId);
            onLoadFailed(-101, false);
            return;
        }
        // A view that already loaded is re-added to the container without a new request.
        if (isAdLoaded()) {
            AdLogger.debug(logTag + " isAdLoaded -> Show Ads immediate");
            AdViewUtil.addAdView(adContainer, adView);
            notifyAdResumed();
            return;
        }
        adLoaded = false;
        com.google.android.gms.ads.AdListener loadListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // After a click, listeners get onAdShown, the view is detached, and a new ad is
                // requested 1 second later.
                clearAdView();
                hideAndScheduleLoad(false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                int code = error.getCode();
                String message = error.getMessage();
                String messageText = !TextUtils.isEmpty(message) ? "\nErrorMessage: " + message : message;
                AdLogger.error("\n[Admob - NormalBanner] onAdFailedToLoad - Code: " + code + messageText
                        + "\nid: " + (adView != null ? adView.getAdUnitId() : ""));
                // Marking the id makes isRecentlyFailed skip it on later attempts.
                AdFailureCache.getInstance().markFailed(currentAdId);
                onLoadFailed(code, false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLogger.debug(logTag + " onAdLoaded \nid: " + currentAdId);
                // Only attempts is reset, not adIdIndex, so later loads keep using the id that
                // succeeded.
                attempts = 0;
                adLoaded = true;
                loading = false;
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    fitContainerWidth();
                }
                AdFailureCache.getInstance().markLoaded(currentAdId);
                AdViewUtil.addAdView(adContainer, adView);
                notifyAdResumed();
                removePendingView();
            }

            @Override
            public void onAdOpened() {
                // Opening only detaches the view and notifies onAdShown; unlike a click, it
                // schedules no reload.
                super.onAdOpened();
                clearAdView();
            }
        };
        // Strips every occurrence of the prefix, for example "ADMOB_abc/1" becomes "abc/1"; the
        // pattern has no regex metacharacters, so replaceAll matches it literally.
        String adUnitId = currentAdId.replaceAll("ADMOB_", "");
        // In test mode, the fixed literal id is requested instead of the configured one.
        String requestId = AdFailureCache.getInstance().isTestMode() ? "ca-app-pub-3940256099942544/6300978111" : adUnitId;
        // loading is set before the request is created, so calls that arrive while it is pending
        // are deferred.
        loading = true;
        adView = AdLoader.createBanner(context.getApplicationContext(), requestId, loadListener);
    }

    // Load medium rectangle banner with Ad's load listener
    private void loadMediumBanner() {
        if (context == null) {
            return;
        }
        if (AdFailureCache.getInstance().isRecentlyFailed(currentAdId)) {
            AdLogger.error(logTag + "\nRETURN because this id just failed to load\nid: " + currentAdId);
            onLoadFailed(-101, true);
            return;
        }
        // Unlike the normal path, the shortcut goes through showLoadedAd, which also makes the
        // container visible and fits its width.
        if (isAdLoaded()) {
            AdLogger.debug(logTag + " isAdLoaded -> Show Ads immediate");
            showLoadedAd();
            notifyAdResumed();
            return;
        }
        adLoaded = false;
        com.google.android.gms.ads.AdListener loadListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                clearAdView();
                hideAndScheduleLoad(true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                int code = error.getCode();
                String message = error.getMessage();
                String messageText = !TextUtils.isEmpty(message) ? "\nErrorMessage: " + message : message;
                AdLogger.error("\n[Admob - MediumBanner] onAdFailedToLoad - Code: " + code + messageText
                        + "\nid: " + (adView != null ? adView.getAdUnitId() : ""));
                AdFailureCache.getInstance().markFailed(currentAdId);
                onLoadFailed(code, true);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLogger.debug(logTag + " onAdLoaded \nid: " + currentAdId);
                attempts = 0;
                adLoaded = true;
                loading = false;
                // Listeners are notified before the view is made visible and attached, the reverse
                // of the normal path.
                notifyAdResumed();
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
                AdFailureCache.getInstance().markLoaded(currentAdId);
                showLoadedAd();
                removePendingView();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                clearAdView();
            }
        };
        AdLogger.debug(logTag + "initMediumBanner\nid: " + currentAdId);
        String adUnitId = currentAdId.replaceAll("ADMOB_", "");
        String requestId = AdFailureCache.getInstance().isTestMode() ? "ca-app-pub-3940256099942544/6300978111" : adUnitId;
        loading = true;
        adView = AdLoader.createMediumBanner(context.getApplicationContext(), requestId, loadListener);
    }

    // Load the medium banner with the current ad id
    public void show() {
        // show neither changes the container nor checks loading; it relies on callers such as
        // showWithListeners for both.
        updateCurrentAdId();
        if (!AdFailureCache.getInstance().isAdsDisabled() && !TextUtils.isEmpty(currentAdId)) {
            loadMediumBanner();
        }
    }

    // Use Normal banner
    public void load(ViewGroup vg) {
        setContainer(vg);
        // While a request is in flight, the reload is posted to the main handler and no second
        // request starts here.
        if (loading) {
            handler.post(() -> reloadBanner());
            return;
        }
        updateCurrentAdId();
        if (!AdFailureCache.getInstance().isAdsDisabled() && !TextUtils.isEmpty(currentAdId)) {
            loadNormalBanner();
        }
    }

    // Use Medium banner with load callbacks
    public void showWithListeners(ViewGroup vg, AdListener... listener) {
        // Listeners are registered before the loading check, so they are kept even when the call
        // is deferred.
        if (listener != null) {
            for (AdListener item : listener) {
                addListener(item);
            }
        }
        // The container is replaced only when a new one is given or none is set yet.
        if (adContainer == null || vg != null) {
            setContainer(vg);
        }
        if (loading) {
            handler.post(() -> reloadNormalBanner());
            return;
        }
        show();
    }

    private void updateCurrentAdId() {
        // When NetworkUtils2.isEmpty reports the list as empty, currentAdId keeps its previous
        // value, and a null or empty value then stops the load in the callers.
        if (NetworkUtils2.isEmpty(adIds)) {
            AdLogger.error("mAdsIds is EMPTY");
        } else {
            // The index can exceed the list after setAdIds shrinks it or a retry passes the end;
            // for example, index 2 with 2 ids wraps to 0.
            if (adIdIndex >= adIds.size()) adIdIndex = 0;
            currentAdId = adIds.get(adIdIndex);
        }
    }

    private void clearAdView() {
        // Listeners learn of the click or open through onAdShown before the view leaves its
        // parent.
        notifyAdShown();
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /**
     * Releases the ad view, pending callbacks, listeners and the container reference
     */
    public void destroy() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            adView.destroy();
            adView = null;
        }
        // Removing every callback cancels pending retries and delayed reloads, so none of them
        // runs after destroy.
        handler.removeCallbacksAndMessages(null);
        loading = false;
        listeners.clear();
        adContainer = null;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * A null list is ignored; adIdIndex is kept and wrapped on the next updateCurrentAdId if the
     * new list is shorter.
     */
    public void setAdIds(List<String> adIds) {
        if (adIds != null) {
            this.adIds.clear();
            this.adIds.addAll(adIds);
            adIdCount = this.adIds.size();
        }
    }

    /**
     * resume and pause forward to the current AdView and do nothing when there is none.
     */
    public void resume() {
        if (adView != null) adView.resume();
    }

    public void pause() {
        if (adView != null) adView.pause();
    }

    public void addListener(AdListener listener) {
        if (listener != null) {
            String id = String.valueOf(listener.hashCode());
            listeners.put(id, listener);
        }
    }

    /**
     * Removal matches by hash code, so it removes whichever listener was stored under that hash.
     */
    public void removeListener(AdListener listener) {
        if (listener != null) {
            String id = String.valueOf(listener.hashCode());
            listeners.remove(id);
        }
    }

    public void removeContainer(ViewGroup vg) {
        // Containers are matched by hash code; on a match, all child views are removed and the
        // reference is dropped, so later loads need a new container.
        if (adContainer != null && vg.hashCode() == adContainer.hashCode()) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }
}
