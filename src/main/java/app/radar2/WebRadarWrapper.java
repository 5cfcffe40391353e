/*
 * Drives a WebView radar map for one activity. loadAddress either pans an already loaded page to a
 * new address or loads a fresh radar URL for it. The WebViewClient, installed once by
 * setupWebView, swaps the loading, placeholder and fallback views as the page starts, fails or
 * finishes. The wrapper follows the activity lifecycle to resume, pause and finally destroy the
 * WebView, applies radar layer changes received over EventBus, and reloads a failed address when
 * the network returns. The pageLoaded and loadFailed flags are shared by all these paths and
 * decide whether a call pans or reloads, while progress is published through loadingState.
 */
package app.radar2;

import app.notification.RadarOverlay;

import app.prefs.AppPreferences;

import app.locator.AppServiceLocator;

import share.DeviceSupport;

import app.util.ViewKt;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import event.SettingEvent;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.obralix.weathersdk.models.Address;

import org.greenrobot.eventbus.ThreadMode;

public final class WebRadarWrapper implements DefaultLifecycleObserver, NetworkUtils.OnNetworkStatusChangedListener {
    private final FragmentActivity activity;
    private final WebView webView;
    @Nullable private View loadingView;
    @Nullable private View placeholderView;
    @Nullable private View fallbackView;
    private final boolean touchWorkaround;
    @Nullable private LayersCallback callback;

    @NonNull private final String logTag = "WebRadarWrapper";
    /**
     * A Handler on the main looper, so every delayed step (pause, map move, layer re-apply) runs
     * on the UI thread that owns the WebView; onDestroy clears all of them in one call.
     */
    @NonNull private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks(pauseTask) can find and drop every pause
     * queued by schedulePause.
     */
    @NonNull private final Runnable pauseTask = () -> pauseAfterDelay(this);
    // Default layer type is Wind
    @NonNull private String layerName = "wind";
    /**
     * Set by loadAddress; until then onSettingEvents has no preferences to read and ignores layer
     * changes.
     */
    @Nullable private AppPreferences layerSettings;
    @Nullable private Address address;

    /**
     * Guards setupWebView so the settings, the JavaScript bridge and the WebViewClient are
     * installed only on the first loadAddress call.
     */
    private boolean settingsApplied;
    /**
     * True once the WebView reports a finished page, even a failed one; updateAddress and the
     * reload branch of loadAddress reset it so the next finish schedules the layer re-apply.
     */
    private boolean pageLoaded;
    /**
     * Cleared at each page start and set by main-frame errors; read when the page finishes, by
     * loadAddress to choose between panning and reloading, and by onConnected to decide on a
     * retry.
     */
    private boolean loadFailed;
    /**
     * Values posted are 1 when a URL load begins, -1 on a main-frame HTTP error and 0 when a page
     * finishes; postValue lets WebView callbacks publish from any thread.
     */
    @NonNull private final MutableLiveData<Integer> loadingState = new MutableLiveData<>();

    public WebRadarWrapper(@NonNull FragmentActivity activity,
                           @NonNull WebView webViewRadar,
                           @Nullable View loadingLayout,
                           @Nullable View placeholderLayout,
                           boolean enableTouchWorkaround,
                           @Nullable View fallbackLayout,
                           @Nullable LayersCallback callbacks) {
        this.activity = activity;
        this.webView = webViewRadar;
        this.loadingView = loadingLayout;
        this.placeholderView = placeholderLayout;
        this.fallbackView = fallbackLayout;
        this.touchWorkaround = enableTouchWorkaround;
        this.callback = callbacks;
        // Registering here makes onResume, onPause and onDestroy below follow the activity; the
        // EventBus check keeps the wrapper from registering twice, which EventBus rejects.
        this.activity.getLifecycle().addObserver(this);
        // 0 is a fully transparent colour, so the views behind the WebView show through until the
        // page paints.
        webViewRadar.setBackgroundColor(0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Needed for onConnected, which retries a failed load; onDestroy unregisters it.
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    public final boolean shouldUseTouchWorkaround() {
        // All three must hold: the device is touch capable, the constructor flag is set, and the
        // platform is API 23 or lower. Otherwise setupTouchHandling returns at once and layer
        // changes skip the resume-and-pause step.
        return DeviceSupport.INSTANCE.isTouchCapable() && touchWorkaround && Build.VERSION.SDK_INT <= 23;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        if (settingsApplied) return;
        settingsApplied = true;
        WebSettings web = webView.getSettings();
        web.setJavaScriptEnabled(true);
        web.setDomStorageEnabled(true);
        web.setDatabaseEnabled(true);
        web.setLoadsImagesAutomatically(true);
        web.setAllowFileAccess(true);
        web.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        web.setSupportZoom(true);
        web.setNeedInitialFocus(true);
        if (Build.VERSION.SDK_INT >= 23) {
            web.setOffscreenPreRaster(true);
        }
        // Page JavaScript sees the bridge as "Android"; it holds the callback as it was at the
        // first setup.
        webView.addJavascriptInterface(new RadarBridge(callback), "Android");
        webView.setBackgroundColor(0);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load clears the failure flag before any error for it can set the flag
                // again, and shows only the loading view.
                loadFailed = false;
                if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
                if (placeholderView != null) placeholderView.setVisibility(View.GONE);
                if (fallbackView != null) fallbackView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finish after a fresh URL load schedules the re-apply. 2500 ms
                // later reloadLayer switches the metric to temperature and sets whatever layerName
                // holds at that moment, not the value it had when posted.
                if (!pageLoaded) {
                    mainHandler.postDelayed(() -> reloadLayer(WebRadarWrapper.this), 2500L);
                }
                pageLoaded = true;
                // Runs after every finished page when the flag is set; setupTouchHandling itself
                // returns unless shouldUseTouchWorkaround also holds.
                if (touchWorkaround) {
                    setupTouchHandling();
                }
                try {
                    // A failed load hides the WebView and shows the placeholder and fallback, and
                    // a good load does the reverse; the loading view is hidden in both cases.
                    if (loadFailed) {
                        ViewKt.hide(webView);
                        if (placeholderView != null) ViewKt.show(placeholderView);
                        if (fallbackView != null) ViewKt.show(fallbackView);
                    } else {
                        if (placeholderView != null) ViewKt.hide(placeholderView);
                        if (fallbackView != null) ViewKt.hide(fallbackView);
                        ViewKt.show(webView);
                    }
                    if (loadingView != null) loadingView.setVisibility(View.GONE);
                } catch (Exception ignored) { }
                // Posted even when loadFailed is set, so observers see 0 after a -1 from
                // onReceivedHttpError.
                loadingState.postValue(0);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String message = "";
                // Only main-frame errors on API 23 and above change loadFailed; sub-resource
                // errors are just logged with an empty message.
                if (Build.VERSION.SDK_INT >= 23 && error != null && request != null && request.isForMainFrame()) {
                    message = "\nerrorCode: " + error.getErrorCode() + " + \nerrorMsg: " + error.getDescription();
                    handleLoadError(error.getErrorCode());
                }
                Log.d(logTag, "onReceivedError: " + message);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // This fires for an error status on any resource the page requests; only the main
                // document's error fails the load.
                Log.d(logTag, "onReceivedHttpError: " + (errorResponse != null ? errorResponse.getStatusCode() : null));
                if (request != null && request.isForMainFrame()) {
                    loadFailed = true;
                    loadingState.postValue(-1);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Before API 23 errors arrive through this overload, so it handles them there and
                // leaves later versions to the request-based overload above.
                if (Build.VERSION.SDK_INT < 23) {
                    handleLoadError(errorCode);
                }
            }

            // Host lookup, connect and timeout errors mark the load as failed
            private void handleLoadError(int errorCode) {
                // The flag is assigned, not only set, so a main-frame error with any other code
                // leaves loadFailed false.
                loadFailed = errorCode == -2 || errorCode == -6 || errorCode == -8;
            }

            private void reloadLayer(WebRadarWrapper wrapper) {
                RadarOverlay.INSTANCE.changeMetric(wrapper.activity, wrapper.webView, "temp");
                wrapper.setRadarLayer(wrapper.layerName);
            }
        });
    }

    // Keeps the WebView resumed while it is touched and pauses it again some time after release
    private void setupTouchHandling() {
        if (!shouldUseTouchWorkaround()) return;
        // Resumed at once so the page renders while the first scheduled pause counts down.
        resumeWebView();
        // Each call replaces the previous touch listener, so repeated page finishes do not stack
        // listeners.
        webView.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Only the scheduled pauses are removed; the delayed layer re-apply and any
                // pending map move stay queued.
                mainHandler.removeCallbacks(pauseTask);
                resumeWebView();
            } else if (action == MotionEvent.ACTION_UP) {
                schedulePause();
            }
            // Returning false leaves the event to the WebView, so panning and zooming still work.
            return false;
        });
        // Also pauses a map that is never touched, 15 seconds after setup.
        schedulePause();
    }

    public final void loadAddress(@NonNull Address newAddress) {
        // The layer type is read from preferences again on every call, so a changed preference
        // applies to the next load even without a setting event.
        AppPreferences settings = AppServiceLocator.Companion.getInstance().getOrCreateCache(activity);
        layerName = settings.getRadarLayerType();
        layerSettings = settings;
        setupWebView();
        address = newAddress;
        // With a good page already loaded, the map pans in place after 200 ms and the temperature
        // metric is re-applied. When the page was never loaded, was reset by updateAddress, or
        // failed, the loading view is shown and the full URL loads, passing through onPageStarted
        // and onPageFinished.
        if (pageLoaded && !loadFailed) {
            mainHandler.postDelayed(() -> updateMapLocation(this, newAddress), 200L);
            RadarOverlay.INSTANCE.changeMetric(activity, webView, "temp");
            if (touchWorkaround) setupTouchHandling();
        } else {
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
            if (placeholderView != null) placeholderView.setVisibility(View.GONE);
            if (fallbackView != null) fallbackView.setVisibility(View.GONE);
            // Cleared so the coming onPageFinished schedules the layer re-apply.
            pageLoaded = false;
            // Stops any load still in progress before the new URL is requested.
            webView.stopLoading();
            loadingState.postValue(1);
            webView.loadUrl(RadarOverlay.INSTANCE.buildRadarUrl(activity, newAddress, layerName));
        }
    }

    private static void updateMapLocation(WebRadarWrapper wrapper, Address target) {
        RadarOverlay.INSTANCE.setMapView(wrapper.webView, target.getLatitude(), target.getLongitude());
    }

    public final void pauseWebView() {
        webView.onPause();
    }

    public final void schedulePause() {
        // Each call queues another run of pauseTask, so several pauses can wait at once.
        mainHandler.postDelayed(pauseTask, 15000L);
    }

    private static void pauseAfterDelay(WebRadarWrapper wrapper) {
        wrapper.pauseWebView();
    }

    public final void resumeWebView() {
        webView.onResume();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Lifecycle resume and pause map straight onto WebView.onResume and onPause, separately
        // from the touch workaround's timer.
        resumeWebView();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        pauseWebView();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // Retries only when an address was loaded and the last load failed; updateAddress forces
        // the full reload path.
        if (this.address != null && loadFailed) {
            updateAddress(this.address);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        activity.getLifecycle().removeObserver(this);
        // Drops every pending pause, map move and layer re-apply so none of them reaches the
        // WebView after destroy().
        mainHandler.removeCallbacksAndMessages(null);
        webView.stopLoading();
        webView.destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        // Cleared so onConnected finds nothing to reload.
        address = null;
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onDisconnected() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSettingEvents(@NonNull SettingEvent event) {
        if (event != SettingEvent.RADAR_LAYER_TYPE_CHANGED) return;
        AppPreferences settings = layerSettings;
        if (settings == null) return;
        String radarLayerType = settings.getRadarLayerType();
        if (radarLayerType == null) return;
        layerName = radarLayerType;
        // Before the first page finishes only layerName changes; the delayed re-apply in
        // onPageFinished then sets that layer.
        if (pageLoaded) {
            // On the touch-workaround path the WebView may be paused, so it is resumed to run the
            // layer change and paused again 15 seconds later.
            if (shouldUseTouchWorkaround()) {
                resumeWebView();
                setRadarLayer(radarLayerType);
                schedulePause();
            } else {
                setRadarLayer(radarLayerType);
            }
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    public final void setRadarLayer(String layerType) {
        // Also stores the layer in layerName, so the delayed re-apply after a reload sets this
        // layer again.
        layerName = layerType;
        RadarOverlay.INSTANCE.setLayer(activity, webView, layerType);
    }

    public final void loadTempLayer() {
        RadarOverlay.INSTANCE.changeMetric(activity, webView, "temp");
    }

    public final void updateAddress(@NonNull Address newAddress) {
        // Resetting pageLoaded makes loadAddress take its reload branch. Example: with a page
        // loaded, loadAddress(b) only pans the map to b, while updateAddress(b) loads the radar
        // URL for b again.
        pageLoaded = false;
        address = newAddress;
        loadAddress(newAddress);
    }

    @NonNull
    public final MutableLiveData<Integer> getLoadingState() {
        return loadingState;
    }
}
