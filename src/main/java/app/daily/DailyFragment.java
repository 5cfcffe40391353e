/*
 * Shows a list of daily forecasts, either as a standalone screen with a toolbar, pull to refresh
 * and its own data loading, or as a sub view embedded elsewhere that gets its data through
 * updateData. onCreateView builds the view model and binding. onViewCreated then reads the
 * arguments and calls setupView, which must run before data arrives because it creates the
 * DailyView and adapter that showDailyList fills. In standalone mode observeViewModel feeds
 * address, weather and status LiveData into the screen. Weather results flow through showDailyList
 * to the adapter and to updateDayTimes, which binds the DailyView at once or after a 250 ms delay
 * on the main-thread handler.
 */
package app.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.DailyScreenEvent;
import app.analytics.FirebaseEvents;
import app.analytics.HomeDailyEvents;
import com.obralix.weather.ui.base.BaseDetailFragment;
import app.binding.ThemeWeatherBinding;
import app.binding.ToolbarLayoutBinding2;
import app.chart2.RainProbabilityData;
import app.theme.EventBus;
import app.theme.EventSubscriber;
import app.lifecycle.StringRes;
import utils.NetworkUtils2;
import app.util.ViewKt;
import app.weather.chart2.EntryPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.daily.DailyListAdapter;
import weather.home.DayClickListener;

import com.obralix.weather.ui.base.sub_view.BaseDetailWithRainProbabilityView;
import com.obralix.weather.ui.daily.sub_view.DailyView;
import com.obralix.weather.ui.main.MainActivity;
import com.obralix.weather.ui.view.TimelineView;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Daily;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Passes itself to the DailyView as the day click listener, and stays registered on the app event
 * bus from onViewCreated until onDestroyView.
 */
public final class DailyFragment extends BaseDetailFragment implements DayClickListener, EventSubscriber {

    /**
     * Holds the newInstance factory that packs the arguments read back in onViewCreated.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Returned by getScreenName, and switched to "homeDaily" in onViewCreated when shown as a sub
     * view.
     */
    private String screenName = "dailyScreen";
    /**
     * Null until onCreateView, so every use checks it first.
     */
    private ThemeWeatherBinding binding;
    private DailyView dailyView;
    /**
     * Last list shown; updateData compares against it to skip identical data, and hasData reads
     * it.
     */
    private ArrayList<DataDay> dailyData;
    private HourlyViewModel viewModel;
    /**
     * Runs the delayed DailyView bind on the UI thread; it is cleared before each new bind and in
     * onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DailyListAdapter adapter;

    /**
     * Creates the DailyView and adapter in both modes and configures the header for the chosen
     * mode; with no binding it returns early and leaves dailyView null, so later steps skip their
     * view work.
     */
    private final void setupView() {
        ThemeWeatherBinding themeWeatherBinding = this.binding;
        if (themeWeatherBinding == null) return;

        Context context = getContext2();
        dailyView = new DailyView(context, null);

        // Shown as a sub view: no toolbar and no pull to refresh
        if (isShowAsSubView()) {
            ViewKt.hide(themeWeatherBinding.header.getRoot());
            themeWeatherBinding.swipeRefresh.setEnabled(false);
            themeWeatherBinding.getRoot().setBackgroundColor(Color.TRANSPARENT);

            DailyView dailyView = this.dailyView;
            Intrinsics.checkNotNull(dailyView);
            // In sub view mode the DailyView reveals a more button once data loads, and that
            // button opens the full detail screen.
            dailyView.setEnableShowMoreOnDataLoaded(true);
            dailyView.getMoreButton().setOnClickListener(view -> onMoreClicked(this, view));

        } else { // Shown as a standalone screen with its own toolbar
            ViewKt.show(themeWeatherBinding.header.getRoot());

            themeWeatherBinding.header.toolbar.setTitle(getString(StringRes.daily_title));
            ViewKt.enableMarquee(themeWeatherBinding.header.toolbar);
            themeWeatherBinding.header.toolbar.setNavigationOnClickListener(view -> onBackClicked(this, view));
            themeWeatherBinding.header.title.setSelected(true);

            themeWeatherBinding.swipeRefresh.setOnRefreshListener(() -> onRefresh(this, themeWeatherBinding));
        }

        // The adapter receives the same DailyView instance that showDailyList later configures and
        // bindDailyView fills.
        adapter = new DailyListAdapter(requireContext(), dailyView);
        themeWeatherBinding.rvItems.setAdapter(adapter);
    }

    /**
     * Logs the tap and opens the weather detail for this fragment's address on the daily tab;
     * nothing opens when the host activity is not a MainActivity.
     */
    private static void onMoreClicked(DailyFragment dailyFragment, View view) {
        Intrinsics.checkNotNullParameter(dailyFragment, "this$0");

        FirebaseEvents.logEvent$default(HomeDailyEvents.TAB_DAILY_MORE_30DAYS, null, 2, null);
        FragmentActivity activity = dailyFragment.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null)
            mainActivity.openWeatherDetail(dailyFragment.getAddressId(), detail.WeatherDetailFragment.TAB_DAILY);
    }

    private static void onBackClicked(DailyFragment dailyFragment, View view) {
        Intrinsics.checkNotNullParameter(dailyFragment, "this$0");

        FirebaseEvents.logEvent$default(DailyScreenEvent.DAILY_SCREEN_BACK, null, 2, null);
        // The base class handles the back first, then the press is sent to the activity's back
        // dispatcher.
        dailyFragment.handleBack(dailyFragment);
        // Navigate back
        dailyFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * A refresh runs only while the DailyView is collapsed; otherwise the spinner is stopped at
     * once. With no refresh source nothing is loaded and the spinner is left as it is.
     */
    private static void onRefresh(DailyFragment dailyFragment, ThemeWeatherBinding themeWeatherBinding) {
        Intrinsics.checkNotNullParameter(dailyFragment, "this$0");
        Intrinsics.checkNotNullParameter(themeWeatherBinding, "$this_apply");

        if (dailyFragment.dailyView == null || !dailyFragment.dailyView.isCollapsed()) {
            themeWeatherBinding.swipeRefresh.setRefreshing(false);
            return;
        }

        if (dailyFragment.getRefreshSource() != null) {
            HourlyViewModel hourlyViewModel = dailyFragment.viewModel;
            if (hourlyViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                hourlyViewModel = null;
            }
            hourlyViewModel.loadData();
        }
    }

    /**
     * Attaches three observers tied to the view lifecycle, so they stop at onDestroyView; called
     * only in standalone mode, after setupView.
     */
    private final void observeViewModel() {
        HourlyViewModel hourlyViewModel = this.viewModel;

        if (hourlyViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            hourlyViewModel = null;
        }

        hourlyViewModel.getAddressLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                onAddress((Address) obj);
                return Unit.INSTANCE;
            }

            // Stores the address and puts its short name in the toolbar title, skipping the title
            // when the binding is gone.
            public final void onAddress(Address address) {
                setAddress(address);

                ToolbarLayoutBinding2 toolbarLayoutBinding2;
                TextView title;

                ThemeWeatherBinding binding = DailyFragment.this.binding;
                if (binding != null && (toolbarLayoutBinding2 = binding.header) != null) {
                    title = toolbarLayoutBinding2.title;
                } else {
                    title = null;
                }

                if (title != null) {
                    title.setText(address.getShortName());
                }
            }
        }));

        HourlyViewModel hourlyViewModel2 = this.viewModel;
        if (hourlyViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            hourlyViewModel2 = null;
        }

        hourlyViewModel2.getWeatherLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<WeatherEntity, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(WeatherEntity weatherEntity) {
                onWeather(weatherEntity);
                return Unit.INSTANCE;
            }

            public final void onWeather(WeatherEntity weatherEntity) {
                // The entity is stored before the list is shown, because showDailyList only
                // updates the day times in standalone mode once a weather entity is set.
                setWeatherEntity(weatherEntity);
                Daily daily = weatherEntity.getDaily();
                if (daily == null) {
                    return;
                }

                // A missing daily block or data list leaves the current list untouched; otherwise
                // a fresh copy is shown.
                List<DataDay> data = daily.getData();
                if (data != null) {
                    showDailyList(new ArrayList(data));
                }
            }
        }));

        HourlyViewModel hourlyViewModel3 = this.viewModel;
        if (hourlyViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            hourlyViewModel3 = null;
        }

        hourlyViewModel3.getStatusLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Integer, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Integer num) {
                onStatus(num);
                return Unit.INSTANCE;
            }

            // Status 1 turns the spinner on and hides the DailyView loading indicator; any other
            // value, including null, turns it off. Status -1 shows the empty view when no weather
            // has loaded yet; otherwise a toast reports the failure and the old data stays.
            public final void onStatus(Integer num) {
                ThemeWeatherBinding binding = DailyFragment.this.binding;
                if (binding != null) {
                    if (num == null || num.intValue() != 1) {
                        binding.swipeRefresh.setRefreshing(false);
                        if (num != null && num.intValue() == -1) {
                            if (DailyFragment.this.getWeatherEntity() == null) {
                                showEmptyView(true);
                            } else {
                                NetworkUtils2.showToast(DailyFragment.this.getContext(), StringRes.refresh_failed, 1);
                            }
                        }
                    } else {
                        binding.swipeRefresh.setRefreshing(true);
                        if (!isShowAsSubView()) {
                            DailyView loadingView = dailyView;
                            if (loadingView != null) {
                                loadingView.setLoadingViewVisible(false);
                            }
                        }
                        DailyView currentView = dailyView;
                        if (currentView != null) {
                            currentView.hideLoading();
                        }
                    }
                }
            }
        }));
    }

    /**
     * Hides the empty view, stops the spinner, pushes the list and offset into the adapter,
     * records the day times, and rewires the DailyView listener and animation callback on every
     * call.
     */
    private final void showDailyList(ArrayList<DataDay> result) {
        showEmptyView(false);

        ArrayList<DataDay> dailyData = result;
        this.dailyData = dailyData;

        SwipeRefreshLayout swipeRefreshLayout = null;
        ThemeWeatherBinding binding = this.binding;
        if (binding != null) {
            swipeRefreshLayout = binding.swipeRefresh;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        DailyListAdapter dailyListAdapter = adapter;
        if (dailyListAdapter != null) {
            dailyListAdapter.updateData(result, getOffsetTime());
        }

        // A sub view always records the day times; the standalone screen does so only after a
        // weather entity exists.
        if (isShowAsSubView()) {
            updateDayTimes(result);
        } else {
            if (getWeatherEntity() != null) updateDayTimes(result);
        }

        DailyView dailyView = this.dailyView;
        if (dailyView != null) {
            dailyView.setIsFromHomeScreen(false);

            dailyView.setDailyListener(this);
            dailyView.setAnimationCallback(new Function2<Boolean, Integer, Unit>() {

                @Override // kotlin.jvm.functions.Function2
                public Unit invoke(Boolean bool, Integer num) {
                    onAnimate(bool, num.intValue());
                    return Unit.INSTANCE;
                }

                // Only finished animations are forwarded; the index is ignored.
                public final void onAnimate(boolean completed, int index) {
                    if (completed) {
                        onAnimationFinished();
                    }
                }
            });
        }
    }

    /**
     * The empty text and the list are shown alternately, never both.
     */
    private final void showEmptyView(boolean show) {
        ThemeWeatherBinding binding = this.binding;
        if (binding != null) {
            TextView tvEmpty = binding.tvEmpty;
            Intrinsics.checkNotNullExpressionValue(tvEmpty, "tvEmpty");
            ViewKt.setVisible(tvEmpty, show);

            RecyclerView rvItems = binding.rvItems;
            Intrinsics.checkNotNullExpressionValue(rvItems, "rvItems");
            ViewKt.setVisible(rvItems, !show);
        }
    }

    private final void bindDailyView(ArrayList<DataDay> result) {
        // A delayed bind can arrive after the view has been destroyed, so data is set only while
        // the view's lifecycle is at least CREATED.
        LifecycleOwner owner = getViewLifecycleOwnerLiveData().getValue();
        if (owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (this.dailyView != null) {
                this.dailyView.setData(result, getOffsetTime(), owner.getLifecycle());
            }
        }
    }

    /**
     * Records each day's time, then binds the DailyView. For example, the first list of 15 days
     * finds the times empty, fills in 15 times and posts the bind for 250 ms later. The next list
     * finds them non-empty and binds at once.
     */
    private final void updateDayTimes(ArrayList<DataDay> result) {
        boolean isEnough = !getDayTimes().isEmpty();

        if (getDayTimes().size() > 0) getDayTimes().clear();
        for (DataDay dataFilter : result) {
            getDayTimes().add(Long.valueOf(dataFilter.getTime()));
        }

        onDayTimesUpdated();

        // Drops any pending bind, so an older list posted earlier cannot replace this one after
        // its delay.
        handler.removeCallbacksAndMessages(null);
        if (isEnough) {
            bindDailyView(result);
        } else {
            handler.postDelayed(() -> dispatchDailyData(this, result), 250L);
        }
    }

    /**
     * Target of the delayed post; the lifecycle check in bindDailyView guards against running
     * after the view is gone.
     */
    private static void dispatchDailyData(DailyFragment dailyFragment, ArrayList dailyData) {
        Intrinsics.checkNotNullParameter(dailyFragment, "this$0");
        Intrinsics.checkNotNullParameter(dailyData, "$dailyData");

        dailyFragment.bindDailyView(dailyData);
    }

    @Override // app.base.BaseFragment
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Entry point for a host that supplies data. For example, a non-location call with a list
     * equal to the current one returns at once. A location call always proceeds and skips
     * resetState.
     */
    public final void updateData(ArrayList<DataDay> dataDays, int timeOffset, boolean isLocation) {
        Intrinsics.checkNotNullParameter(dataDays, "dataDays");

        if (!isLocation) {
            if (Intrinsics.areEqual(this.dailyData, dataDays))
                return;
        }

        if (!isLocation)
            resetState();

        // A collapsed DailyView is marked as loading through setLoading before the new list is
        // shown.
        if (dailyView != null && dailyView.isCollapsed()) {
            setLoading(true);
        }

        this.dailyData = dataDays;
        setOffsetTime(timeOffset);

        this.showDailyList(dataDays);
    }

    /**
     * Loading maps directly to the DailyView's collapsed state; does nothing without a DailyView.
     */
    public void setLoading(boolean isLoading) {
        if (dailyView != null) {
            dailyView.setCollapsed(isLoading);
        }
    }

    @Override
    public BaseDetailWithRainProbabilityView<?, ?, EntryPoint<RainProbabilityData>> getDailyView() {
        return this.dailyView;
    }

    /**
     * Returns null before onCreateView creates the binding, as do the other binding-based getters
     * below.
     */
    @Override
    public ViewGroup getContentContainer() {
        ThemeWeatherBinding themeWeatherBinding = binding;
        return themeWeatherBinding != null ? themeWeatherBinding.container : null;
    }

    /**
     * The view model is scoped to this fragment and built by the factory with the fragment's
     * context, before the layout is inflated.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        DailyViewModelFactory appFactory = new DailyViewModelFactory(requireContext());
        viewModel = new ViewModelProvider(this, appFactory).get(HourlyViewModel.class);

        binding = ThemeWeatherBinding.inflate(inflater, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        ThemeWeatherBinding themeWeatherBinding = binding;
        return themeWeatherBinding != null ? themeWeatherBinding.rvItems : null;
    }

    @Override
    public TimelineView getTimelineView() {
        ThemeWeatherBinding themeWeatherBinding = binding;
        return themeWeatherBinding != null ? themeWeatherBinding.timeline : null;
    }

    /**
     * Unregisters from the bus and cancels any delayed bind before the base view teardown.
     */
    @Override
    public void onDestroyView() {
        EventBus.INSTANCE.unregister(this);
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * True only for a non-null, non-empty list.
     */
    @Override
    public boolean hasData() {
        ArrayList arrayList = this.dailyData;
        return (arrayList == null || arrayList.isEmpty()) ? false : true;
    }

    /**
     * Arguments are applied before setupView, so isShowAsSubView already picks the mode. A missing
     * offset falls back to the device's raw time zone offset in milliseconds, and a missing
     * address id falls back to -1. The address id is read only in sub view mode.
     */
    @Override // app.base.BaseFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Bundle bundle;
        bundle = this.getArguments();
        if (bundle != null) {
            setOffsetTime(bundle.getInt("offset_time", TimeZone.getDefault().getRawOffset()));

            setShowAsSubView(bundle.getBoolean("show_as_sub_view", false));
            if (isShowAsSubView()) {
                setAddressId(bundle.getLong("address_id", -1));
            }
        }

        super.onViewCreated(view, savedInstanceState);
        EventBus.INSTANCE.register(this);

        setupView();
        // Only the standalone screen loads its own data
        if (!isShowAsSubView()) {
            observeViewModel();
            HourlyViewModel hourlyViewModel = this.viewModel;
            if (hourlyViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                hourlyViewModel = null;
            }
            // The view model receives the same arguments, after its observers are attached.
            hourlyViewModel.restoreArguments(getArguments());
        } else {
            // A sub view reports the "homeDaily" screen name and hides the themed background,
            // since its host provides one.
            screenName = "homeDaily";

            ThemeWeatherBinding themeWeatherBinding = binding;
            if (themeWeatherBinding != null) {
                ThemeBackgroundView background = themeWeatherBinding.container;
                if (background != null) {
                    background.hide();
                }
            }
        }
    }

    /**
     * Forwards the value as the DailyView's current position; does nothing without a DailyView.
     */
    @Override // app.base.BaseFragment
    protected void setTimeOffset(int timeOffset) {
        BaseDetailWithRainProbabilityView dailyView;
        if (this.dailyView != null && (dailyView = this.dailyView) != null) {
            dailyView.setCurrentPosition(timeOffset);
        }
    }

    /**
     * Rebinds every adapter row.
     */
    @Override // weather.home.DayClickListener
    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataChanged() {
        RecyclerView.Adapter<?> recyclerAdapter = adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects the clicked day against the DailyView's current position; skipped when there is no
     * view or the position is below zero.
     */
    @Override // weather.home.DayClickListener
    public void onDayClick(DataDay dataDay, int index) {
        Intrinsics.checkNotNullParameter(dataDay, "dataDay");
        BaseDetailWithRainProbabilityView dailyView = this.dailyView;
        Integer currentPosition = dailyView != null ? Integer.valueOf(dailyView.getCurrentPosition()) : null;

        if (currentPosition != null && currentPosition.intValue() > -1) {
            selectDay(currentPosition, index);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bit 4 of the mask marks the third argument as omitted, so a call with mask 4 and
         * showAsSubView true still builds a standalone fragment.
         */
        public static DailyFragment newInstance$default(Companion companion, long addressId, int timeOffset, boolean showAsSubView, int mask, Object marker) {
            if ((mask & 4) != 0) {
                showAsSubView = false;
            }
            return companion.newInstance(addressId, timeOffset, showAsSubView);
        }

        /**
         * The keys written here must match the ones onViewCreated reads.
         */
        public final DailyFragment newInstance(long addressId, int timeOffset, boolean showAsSubView) {
            Bundle bundle = new Bundle();
            bundle.putLong("address_id", addressId);
            bundle.putInt("offset_time", timeOffset);
            bundle.putBoolean("show_as_sub_view", showAsSubView);
            DailyFragment dailyFragment = new DailyFragment();
            dailyFragment.setArguments(bundle);
            return dailyFragment;
        }
    }
}
