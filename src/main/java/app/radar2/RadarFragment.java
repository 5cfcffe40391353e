/*
 * Shows a weather radar page inside a WebView built at runtime and driven through a
 * WebRadarWrapper, with a native RadarLayerView overlay for choosing the radar layer. onCreateView
 * inflates the binding and gets the view model. onViewCreated then reads the arguments, optionally
 * registers a back handler, builds the WebView and presenter, wires the buttons and attaches
 * observers for the address, temperature-format and loading-state LiveData. It calls initWithArgs
 * last. Address changes flow through applyAddress into the presenter. Layer names arriving through
 * onLayersReady fill the overlay, and picking a layer stores it in currentLayer and the view
 * model. The fields binding, presenter, radarView, currentAddress and currentLayer are shared by
 * all handlers. resetRadarState returns the overlay, icons and subtitle to their closed state, and
 * runs on view destruction, state saving, address changes and some loading states.
 */
package app.radar2;

import app.analytics.FirebaseEvents;
import app.analytics.WeatherRadarEvents;
import app.binding.WeatherDetailBinding3;
import utils.Logger;
import utils.NetworkUtils2;
import app.dialog.TrackedFragment;
import app.locator.AppServiceLocator;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;
import app.notification.AppUtils;
import app.notification.RadarOverlay;
import app.resources2.MiscResourceIds;
import app.util.ViewKt;
import app.viewmodel3.ClassSelectionListener;
import radar2.RadarLayerView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.NetworkUtils;
import com.obralix.weathersdk.models.Address;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class RadarFragment extends TrackedFragment
        implements LayersCallback,
        ClassSelectionListener {

    /**
     * Shared factory; the null DefaultConstructorMarker only selects its public constructor.
     */
    public static final RadarFragmentFactory FACTORY = new RadarFragmentFactory(null);

    /**
     * Bound to the main looper so posted UI work runs on the UI thread; every pending post is
     * cleared in onDestroyView.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WeatherDetailBinding3 binding;
    private RadarViewModel viewModel;
    private WebRadarWrapper presenter;

    private RadarLayerView radarView;
    private Address currentAddress;
    /**
     * Read from the arguments in onViewCreated. When true, the app bar is hidden, no back callback
     * is registered, and the address observer skips reloading for a first or repeated address.
     */
    private boolean inHomeViewPager;

    /**
     * Starts as "wind", is replaced by the cached layer type in onViewCreated, and changes when
     * the user picks a layer; updateLocationLabel turns it into the subtitle title.
     */
    private String currentLayer = "wind";

    /**
     * Enabled from the start, but registered only when the fragment is not in the home view pager.
     * A press while the layer overlay is visible just closes the overlay; a later press removes
     * this fragment and calls showFragment.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!isInHomeViewPager(RadarFragment.this)) {
                // The back event is logged on every press outside the home pager, before it is
                // decided whether the press only closes the overlay.
                FirebaseEvents.logButtonClick(WeatherRadarEvents.WEATHER_RADAR_BACK, null, 2, null);
            }

            RadarLayerView lastRadarView = getRadarView(RadarFragment.this);
            if (lastRadarView != null && lastRadarView.isRadarVisible()) {
                dismissLayers(RadarFragment.this);
            } else {
                // Inside the home pager this callback is never registered, so this check only
                // matters if it is invoked some other way.
                if (!isInHomeViewPager(RadarFragment.this)) {
                    AppUtils instance = AppUtils.instance;
                    FragmentActivity activity = RadarFragment.this.requireActivity();
                    instance.removeFragment(activity, RadarFragment.this);
                    showFragment(RadarFragment.this);
                }
            }
        }
    };

    // Static accessors used by the callbacks and observers of this fragment.
    public static final void dismissLayers(RadarFragment fragment) {
        // Lets the listeners and observers reach the private reset routine.
        fragment.resetRadarState();
    }

    public static final Address getCurrentAddress(RadarFragment fragment) {
        return fragment.currentAddress;
    }

    public static final WeatherDetailBinding3 getBinding(RadarFragment fragment) {
        return fragment.binding;
    }

    public static final String getCurrentLayer(RadarFragment fragment) {
        return fragment.currentLayer;
    }

    public static final RadarLayerView getRadarView(RadarFragment fragment) {
        return fragment.radarView;
    }

    public static final RadarViewModel getViewModel(RadarFragment fragment) {
        return fragment.viewModel;
    }

    public static final WebRadarWrapper getWebPresenter(RadarFragment fragment) {
        return fragment.presenter;
    }

    public static final boolean isInHomeViewPager(RadarFragment fragment) {
        return fragment.inHomeViewPager;
    }

    public static final void setCurrentAddress(RadarFragment fragment, Address address) {
        fragment.currentAddress = address;
    }

    public static final void setCurrentLayer(RadarFragment fragment, String layer) {
        fragment.currentLayer = layer;
    }

    @Override
    public String getScreenName() {
        return "weatherRadar";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding exists from here until the view goes away; the view model is scoped to this
        // fragment through ViewModelProvider(this).
        binding = WeatherDetailBinding3.inflate(layoutInflater, viewGroup, false);
        viewModel = new ViewModelProvider(this).get(RadarViewModel.class);
        WeatherDetailBinding3 binding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        LinearLayout root = binding2.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final WebRadarWrapper getPresenter() {
        return presenter;
    }

    @Override
    public void onLayersReady(List<String> layers) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layers, "layerList");
        Logger.debug("setLayerList: " + layers.size());

        // The names reach the overlay only if openLayerPicker has already created it; otherwise
        // this list is not kept.
        RadarLayerView radarView = this.radarView;
        if (radarView != null) {
            radarView.setRadarLayers(layers);
        }
        RadarFragment radarFragment = this;
        // Showing the controls is posted to the main looper so the view changes run on the UI
        // thread whatever thread delivered the layers.
        this.mainHandler.post(() -> {
            showRadarControls(radarFragment);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The overlay and icons are reset first, then any posted showRadarControls calls are
        // dropped so none runs after the view is gone.
        resetRadarState();
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A non-null address is stored and loaded. A null argument reloads the stored address instead.
     * Nothing is loaded when no address is stored yet or the presenter was never created.
     */
    public final void applyAddress(Address address) {
        WebRadarWrapper webPresenter;
        if (address != null) {
            this.currentAddress = address;
            if ((webPresenter = this.presenter) != null) {
                webPresenter.loadAddress(address);
            }
        } else {
            address = this.currentAddress;
            if (address != null && (webPresenter = this.presenter) != null) {
                webPresenter.loadAddress(address);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Closing the overlay here means a restored view does not start with the overlay open.
        resetRadarState();
    }

    /**
     * The WebView resumes only when the selected class is exactly RadarFragment and pauses for any
     * other class; without a presenter nothing happens.
     */
    @Override
    public void onClassSelected(Class<ClassSelectionListener> selectedClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedClass, "selectedClass");
        WebRadarWrapper webPresenter = this.presenter;
        if (webPresenter != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(selectedClass, RadarFragment.class)) {
                webPresenter.resumeWebView();
            } else {
                webPresenter.pauseWebView();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the flag keeps its default of false, so the fragment behaves as a
        // standalone screen.
        if (args != null) {
            this.inHomeViewPager = args.getBoolean("EXTRA_IS_IN_HOME_VIEW_PAGER");
        }
        if (!this.inHomeViewPager) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher != null) {
                    LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "getViewLifecycleOwner(...)");
                    // Tying the callback to the view lifecycle removes it automatically when the
                    // view is destroyed.
                    onBackPressedDispatcher.addCallback(lifecycleOwner, this.backCallback);
                }
            }
        }

        // Restored before updateLocationLabel runs below, so the subtitle shows the cached layer's
        // title.
        currentLayer = AppServiceLocator.companion.getInstance().getOrCreateCache(getContext2()).getRadarLayerType();

        WeatherDetailBinding3 binding2 = this.binding;
        if (binding2 != null) {
            binding2.includedView.appBar.setVisibility(this.inHomeViewPager ? View.GONE : View.VISIBLE);

            if (!this.inHomeViewPager) {
                binding2.includedView.toolbar.setTitle(this.getString(StringRes.weatherRadarTitle));
                Toolbar toolbar = binding2.includedView.toolbar;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                ViewKt.enableMarquee(toolbar);
                binding2.includedView.locationText.setSelected(true);
            }

            // Creating a WebView can throw, for example when the system WebView is missing. Any
            // failure leaves presenter null, and every later presenter call is then skipped.
            try {
                Context context = this.requireContext();
                WebView webView = new WebView(context);
                // -1 is MATCH_PARENT, so the WebView fills the container in both directions.
                webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                int color = ContextCompat.getColor(this.requireContext(), MiscResourceIds.webViewBackground);
                webView.setBackgroundColor(color);
                binding2.container.addView(webView);

                FragmentActivity activity = this.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                boolean inHomePager = this.inHomeViewPager;

                WebRadarWrapper webPresenter = new WebRadarWrapper(activity,
                        webView,
                        binding2.progressBar,
                        binding2.titleText,
                        inHomePager,
                        binding2.footerText, this);

                LiveData loadingState = webPresenter.getLoadingState();
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();

                Function1 visibilityObserver = new Function1() {
                    public final Object invoke(Object obj) {
                        invoke((Integer)obj);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Integer num) {
                        // Only the values 0 and -1 close the layer overlay; null and every other
                        // value are ignored.
                        if ((num != null && num.intValue() == 0) || (num != null && num.intValue() == -1)) {
                            dismissLayers(RadarFragment.this);
                        }
                    }
                };
                loadingState.observe(lifecycleOwner, new CallbackWrapper(visibilityObserver));
                // Assigned only after the presenter is built and its observer attached, so a
                // failure above never leaves a half-set presenter.
                presenter = webPresenter;
            } catch (Exception e) {
                String message = e.getMessage();
                // The match is case-sensitive, since ignoreCase is false. Only messages containing
                // "webview" show the toast and go back; any other exception is swallowed with no
                // feedback.
                if (message != null && StringsKt.contains(message, "webview", false)) {
                    NetworkUtils2.showToast(requireContext(), StringRes.webViewNotAvailable, 1);
                    ComponentActivity activity = this.getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    }
                }
            }
            // The controls are shown even when building the WebView failed.
            binding2.contentLayout.setVisibility(View.VISIBLE);
            binding2.iconView2.setVisibility(View.VISIBLE);
            binding2.iconView3.setVisibility(View.VISIBLE);
            updateLocationLabel();

            Toolbar toolbar2 = binding2.includedView.toolbar;
            toolbar2.setSelected(true);
            RadarFragment radarFragment = this;
            // The navigation icon goes through the dispatcher, so it follows the same rules as a
            // system back press.
            toolbar2.setNavigationOnClickListener((clicked) -> {
                RadarFragment.onBackClick(radarFragment, clicked);
            });

            binding2.iconView1.setOnClickListener((clicked) -> {
                RadarFragment.onLayersButtonClick(radarFragment, clicked);
            });

            binding2.iconView2.setOnClickListener((clicked) -> {
                onCurrentLocationClick(binding2, radarFragment, clicked);
            });

            binding2.iconView3.setOnClickListener((clicked) -> {
                onRefreshClick(binding2, radarFragment, clicked);
            });

            binding2.footerText.setOnClickListener((clicked) -> {
                RadarFragment.onReloadClick(radarFragment, clicked);
            });
        }

        RadarViewModel radarViewModel = this.viewModel;
        if (radarViewModel != null) {
            LiveData liveData = radarViewModel.getAddressLiveData();
            if (liveData != null) {
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();

                Function1 addressObserver = new Function1() {
                    public final Object invoke(Object obj) {
                        this.invoke((Address)obj);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Address address) {
                        // Captured before setCurrentAddress overwrites the field; the reload
                        // decision below depends on it.
                        boolean wasNullAddress = (getCurrentAddress(RadarFragment.this) == null);
                        boolean isSameAddress = address.equals(getCurrentAddress(RadarFragment.this));

                        setCurrentAddress(RadarFragment.this, address);

                        WeatherDetailBinding3 binding2 = getBinding(RadarFragment.this);
                        if (binding2 != null) {
                            AppCompatTextView locationText = binding2.includedView.locationText;
                            CharSequence shortName = address.getShortName();
                            locationText.setText(shortName);
                        }

                        // Any change of address closes an open layer overlay.
                        if (!isSameAddress) {
                            dismissLayers(RadarFragment.this);
                        }

                        // Outside the home pager every emission reloads. Inside it, the first
                        // address (previous was null) or a repeated address skips the reload, and
                        // a different address reloads. The call with mask 1 becomes
                        // applyAddress(null), which loads the address stored just above.
                        if (!(isInHomeViewPager(RadarFragment.this) &&
                                (isSameAddress || wasNullAddress))) {
                            applyAddressDefault(RadarFragment.this, null, 1, null);
                        }
                    }
                };
                liveData.observe(lifecycleOwner, new CallbackWrapper(addressObserver));
            }
        }

        RadarViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            LiveData liveData = viewModel2.getTemperatureFormatLiveData();
            if (liveData != null) {
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();

                Function1 refreshObserver = new Function1() {
                    public final Object invoke(Object obj) {
                        this.invoke((Unit)obj);
                        return Unit.INSTANCE;
                    }

                    // The emitted value is ignored; each emission simply reloads the temperature
                    // layer.
                    public final void invoke(Unit unit) {
                        WebRadarWrapper webRadarWrapper = getWebPresenter(RadarFragment.this);
                        if (webRadarWrapper != null) {
                            webRadarWrapper.loadTempLayer();
                        }
                    }
                };

                liveData.observe(lifecycleOwner, new CallbackWrapper(refreshObserver));
            }
        }

        RadarViewModel radarViewModel2 = this.viewModel;
        if (radarViewModel2 != null) {
            Context context = this.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // Runs after all observers are attached, so whatever it publishes is already observed.
            radarViewModel2.initWithArgs(context, this.getArguments());
        }
    }

    @Override
    public void onItemChanged(Long addressId, int position) {
        // A null id is ignored, and the position plays no part in what is loaded.
        if (addressId != null) {
            long l = addressId.longValue();
            RadarViewModel radarViewModel = this.viewModel;
            if (radarViewModel != null) {
                Context context = requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                radarViewModel.loadAddress(context, l);
            }
        }
    }

    /**
     * Creates RadarFragment instances with their arguments bundle.
     */
    public static final class RadarFragmentFactory {
        private RadarFragmentFactory() {}

        public RadarFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        // Applies the default for the flag when bit 2 of the mask is set.
        public static RadarFragment newInstanceDefault(
                RadarFragmentFactory factory,
                long addressId,
                boolean inHomeViewPager,
                int mask,
                Object obj) {
            // A mask of 2 forces inHomeViewPager to false whatever the caller passed; with a mask
            // of 0 the caller's value is kept.
            if ((mask & 2) != 0) {
                inHomeViewPager = false;
            }
            return factory.newInstance(addressId, inHomeViewPager);
        }

        public final RadarFragment newInstance(long addressId, boolean inHomeViewPager) {
            Bundle bundle = new Bundle();
            bundle.putLong("address_id", addressId);
            // This key is read back in onViewCreated to set inHomeViewPager.
            bundle.putBoolean("EXTRA_IS_IN_HOME_VIEW_PAGER", inHomeViewPager);

            RadarFragment fragment = new RadarFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Closes the layer overlay, restores the closed-state icons and shows the subtitle with the
     * current layer's title; each step does nothing if its view is absent.
     */
    private final void resetRadarState() {
        RadarLayerView radarView = this.radarView;
        if (radarView != null) {
            radarView.hide();
        }
        setPlaying(false);
        updateLocationLabel();
    }

    // Uses the stored address when bit 1 of the mask is set.
    public static void applyAddressDefault(RadarFragment fragment, Address address, int mask, Object obj) {
        // The address observer calls this with mask 1, so applyAddress gets null and reloads the
        // stored currentAddress.
        if ((mask & 1) != 0) {
            address = null;
        }
        fragment.applyAddress(address);
    }

    private static final void onReloadClick(RadarFragment self, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "this$0");

        // When offline, only a toast is shown. Otherwise the event is logged and the stored
        // address goes through updateAddress, the same call the refresh button uses.
        if (!com.blankj.utilcode.util.NetworkUtils.isConnected()) {
            NetworkUtils2.showToast(self.getContext2(), StringRes.noInternetConnection, 0);
        } else {
            FirebaseEvents.logButtonClick(WeatherRadarEvents.WEATHER_RADAR_RELOAD_NOW, null, 2, null);
            Address address = self.currentAddress;
            if (address != null) {
                WebRadarWrapper presenter = self.presenter;
                if (presenter != null) {
                    presenter.updateAddress(address);
                }
            }
        }
    }

    private static final void onBackClick(RadarFragment self, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "this$0");
        ComponentActivity activity = self.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }

    private static final void onLayersButtonClick(RadarFragment self, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "this$0");
        self.openLayerPicker();
    }

    private static final void onCurrentLocationClick(WeatherDetailBinding3 binding, RadarFragment self, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "this$0");

        FirebaseEvents.logButtonClick(WeatherRadarEvents.WEATHER_RADAR_CURRENT_LOCATION, null, 2, null);

        TextView tvReloadNow = binding.footerText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvReloadNow, "tvReloadNow");

        // A visible footer text is taken as the no-connection state: the toast is shown instead of
        // loading the stored address.
        if (ViewKt.isVisible(tvReloadNow)) {
            NetworkUtils2.showToast(self.getContext2(), StringRes.noInternetConnection, 0);
        } else {
            Address address = self.currentAddress;
            if (address != null) {
                WebRadarWrapper presenter = self.presenter;
                if (presenter != null) {
                    presenter.loadAddress(address);
                }
            }
        }
    }

    private static final void onRefreshClick(WeatherDetailBinding3 binding, RadarFragment self, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "this$0");

        FirebaseEvents.logButtonClick(WeatherRadarEvents.WEATHER_RADAR_REFRESH, null, 2, null);

        TextView tvReloadNow = binding.footerText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvReloadNow, "tvReloadNow");

        // Same guard as the current-location button, but the address goes through updateAddress
        // rather than loadAddress.
        if (ViewKt.isVisible(tvReloadNow)) {
            NetworkUtils2.showToast(self.getContext2(), StringRes.noInternetConnection, 0);
        } else {
            Address address = self.currentAddress;
            if (address != null) {
                WebRadarWrapper presenter = self.presenter;
                if (presenter != null) {
                    presenter.updateAddress(address);
                }
            }
        }
    }

    /**
     * Repeats the visibility steps onViewCreated runs after building the WebView, and refreshes
     * the subtitle.
     */
    private static final void showRadarControls(RadarFragment self) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "this$0");

        WeatherDetailBinding3 binding = self.binding;
        if (binding != null) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.iconView2.setVisibility(View.VISIBLE);
            binding.iconView3.setVisibility(View.VISIBLE);
            self.updateLocationLabel();
        }
    }

    /**
     * Toggles the layer overlay. It needs a connection and a hidden footer; otherwise it falls
     * through to the no-connection toast. Any exception is logged and the screen stays as it was.
     */
    private final void openLayerPicker() {
        try {
            if (NetworkUtils.isConnected()) {
                WeatherDetailBinding3 weatherDetailBinding = this.binding;
                // Proceeds when the binding is null or the footer is hidden; with a null binding
                // the view steps below are all skipped.
                if (weatherDetailBinding == null ||
                        weatherDetailBinding.footerText == null ||
                        !ViewKt.isVisible(weatherDetailBinding.footerText)) {

                    // The overlay is created only while overlayFrame is empty, so each view gets
                    // at most one RadarLayerView.
                    if (weatherDetailBinding != null &&
                            weatherDetailBinding.overlayFrame != null &&
                            weatherDetailBinding.overlayFrame.getChildCount() == 0) {
                        final class LayerPickerCallback extends Lambda implements Function1 {
                            LayerPickerCallback() {
                                super(1);
                            }

                            public final Object invoke(Object obj) {
                                this.invoke((String)obj);
                                return Unit.INSTANCE;
                            }

                            public final void invoke(String layer) {
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layer, "it");

                                WeatherRadarEvents event;
                                // Maps the layer code to its analytics event; any unknown code is
                                // logged as the wind event.
                                switch (layer) {
                                    case "rh":
                                        event = WeatherRadarEvents.WEATHER_RADAR_LAYER_HUMIDITY;
                                        break;
                                    case "clouds":
                                        event = WeatherRadarEvents.WEATHER_RADAR_LAYER_CLOUDS;
                                        break;
                                    case "wind":
                                        event = WeatherRadarEvents.WEATHER_RADAR_LAYER_WIND;
                                        break;
                                    case "pressure":
                                        event = WeatherRadarEvents.WEATHER_RADAR_LAYER_PRESSURE;
                                        break;
                                    case "temp":
                                        event = WeatherRadarEvents.WEATHER_RADAR_LAYER_TEMPERATURE;
                                        break;
                                    case "rain":
                                        event = WeatherRadarEvents.WEATHER_RADAR_LAYER_RAIN;
                                        break;
                                    default:
                                        event = WeatherRadarEvents.WEATHER_RADAR_LAYER_WIND;
                                        break;
                                }

                                FirebaseEvents.logButtonClick(event, null, 2, null);

                                // Stores the choice, saves it through the view model, then closes
                                // the overlay; the reset refreshes the subtitle with the new
                                // layer's title.
                                setCurrentLayer(RadarFragment.this, layer);

                                RadarViewModel radarViewModel = getViewModel(RadarFragment.this);
                                if (radarViewModel != null) {
                                    Context context = requireContext();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                                    radarViewModel.setRadarLayer(context, getCurrentLayer(RadarFragment.this));
                                }

                                RadarFragment.dismissLayers(RadarFragment.this);
                            }
                        }
                        LayerPickerCallback callback = new LayerPickerCallback();
                        RadarLayerView radarLayerView = new RadarLayerView(getContext2(), callback);
                        this.radarView = radarLayerView;
                        if (weatherDetailBinding != null) {
                            weatherDetailBinding.overlayFrame.addView(radarLayerView);
                            weatherDetailBinding.overlayFrame.requestLayout();
                        }
                    }

                    RadarLayerView radarLayerView2 = this.radarView;
                    // A missing or hidden overlay opens: the event is logged, the subtitle hidden,
                    // the overlay shown and the icons switched. A visible overlay closes instead.
                    if (radarLayerView2 == null || !radarLayerView2.isRadarVisible()) {
                        FirebaseEvents.logButtonClick(WeatherRadarEvents.WEATHER_RADAR_LAYER, null, 2, null);

                        View subtitleText;
                        if (weatherDetailBinding != null) {
                            subtitleText = weatherDetailBinding.subtitleText;
                        } else {
                            subtitleText = null;
                        }
                        if (subtitleText != null) {
                            subtitleText.setVisibility(View.GONE);
                        }
                        RadarLayerView radarLayerView3 = this.radarView;
                        if (radarLayerView3 != null) {
                            radarLayerView3.show();
                        }
                        setPlaying(true);
                    } else {
                        if (weatherDetailBinding != null) {
                            AppCompatTextView subtitleText2 = weatherDetailBinding.subtitleText;
                            if (subtitleText2 != null) {
                                ViewKt.show(subtitleText2);
                            }
                        }

                        resetRadarState();
                    }

                    // Returning here skips the toast, which is reached only when offline or when
                    // the footer text is visible.
                    return;
                }
            }
            NetworkUtils2.showToast(getContext2(), StringRes.noInternetConnection, 0);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Shows the subtitle and sets it to the title RadarOverlay gives for currentLayer; with no
     * binding it does nothing.
     */
    private final void updateLocationLabel() {
        WeatherDetailBinding3 weatherDetailBinding = this.binding;
        if (weatherDetailBinding != null) {
            AppCompatTextView subtitleText = weatherDetailBinding.subtitleText;
            if (subtitleText != null) {
                ViewKt.show(subtitleText);
            }
        }

        TextView textView;
        if (weatherDetailBinding != null) {
            textView = weatherDetailBinding.subtitleText;
        } else {
            textView = null;
        }
        if (textView != null) {
            RadarOverlay overlay = RadarOverlay.INSTANCE;
            Context context = getContext2();
            String layerTitle = overlay.getLayerTitle(context, this.currentLayer);
            textView.setText(layerTitle);
        }
    }

    /**
     * True swaps the layers icon for its open variant and hides the current-location and refresh
     * icons; false reverses both.
     */
    private final void setPlaying(boolean isPlaying) {
        WeatherDetailBinding3 weatherDetailBinding = this.binding;
        if (weatherDetailBinding != null) {
            int resourceId;
            if (isPlaying) {
                resourceId = DrawableIds.layersOpenIcon;
            } else {
                resourceId = DrawableIds.layersIcon;
            }
            weatherDetailBinding.iconView1.setImageResource(resourceId);
            weatherDetailBinding.iconView2.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            weatherDetailBinding.iconView3.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        }
    }
}
