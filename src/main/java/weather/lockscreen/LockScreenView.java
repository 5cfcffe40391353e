/*
 * Draws a weather lock screen as a full-screen overlay window, added through the window manager
 * and driven by its owning service. show() inflates a fresh binding, wires swipe-to-unlock and
 * click listeners, adds the root view and registers a minute-tick receiver; hide() reverses those
 * steps. The visible flag and the current binding are shared by all methods: address and weather
 * binds are skipped or only partly applied unless the overlay is up, and weather binds also need
 * the swipe layout closed. All times are formatted with timeZoneOffset, which starts at the device
 * zone and is replaced by each bound entity's offset.
 */
package weather.lockscreen;

import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewKt;

import com.blankj.utilcode.util.ScreenUtils;
import com.daimajia.swipe.SwipeLayout;
import com.obralix.weather.services.LockScreenService;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.lifecycle.Ids;
import app.lifecycle.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import app.prefs.AppPreferences;

import app.binding.HomeDetailFullBinding;
import app.binding.ThemeBackgroundBinding;
import app.binding.TextGroupBinding;

import utils.Logger;
import utils.NetworkUtils2;
import utils.Prefs;

import app.analytics.FirebaseEvents;
import app.analytics.LockScreenEvent;
import app.analytics.ScreenTimer;

import kotlin.jvm.functions.Function0;

import app.dialog2.LockScreenSettingsDialog;

import app.weather.hourly.HourlyForecastAdapter;
import app.weather.WeatherCondition;
import app.locator.AppServiceLocator;
import app.language.AppContextHolder;

import kotlin.math.MathKt;

public final class LockScreenView {

    private final WindowManager windowManager;
    private final LockScreenService service;
    /**
     * Started in show() and stopped in hide().
     */
    private final ScreenTimer lockScreenState;
    private final Lazy settingsDelegate;
    /**
     * Offset in milliseconds passed to every date and time format call; bindWeatherEntity replaces
     * it with the location's offset.
     */
    private int timeZoneOffset;
    private final Lazy timeFormatDelegate;
    private final Lazy navigatorDelegate;
    /**
     * Last address handed in; openWeatherDetail reads its id, and a null address sends -1.
     */
    private Address currentAddress;
    /**
     * Replaced on every show(), so views, listeners and getRootView() always refer to the latest
     * inflation.
     */
    private HomeDetailFullBinding binding;

    /**
     * Registered only while the overlay is shown.
     */
    private final BroadcastReceiver timeTickReceiver;

    /**
     * Becomes true only after the window was added without error, and false again in hide().
     */
    private boolean visible;

    public LockScreenView(LockScreenService service, WindowManager windowManager) {
        super();
        this.service = service;
        this.windowManager = windowManager;
        // Inflated here as well, so methods that touch views before the first show() still find a
        // binding.
        binding = HomeDetailFullBinding.inflate(LayoutInflater.from(service));
        // Until a weather entity is bound, times use the device zone's current offset, daylight
        // saving included.
        timeZoneOffset = TimeZone.getDefault()
                .getOffset(System.currentTimeMillis());
        // The three lazy delegates resolve nothing until their getter is first called.
        settingsDelegate = LazyKt.lazy(new PreferencesProvider());
        timeFormatDelegate = LazyKt.lazy(new TimeFormatProvider());
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ticks that arrive while hidden leave the views untouched.
                if (visible) {
                    updateTime();
                }
            }
        };
        lockScreenState = new ScreenTimer("lockScreen");
        navigatorDelegate = LazyKt.lazy(new DialogProvider());
    }

    public LockScreenService getService() {
        return service;
    }

    // Lets ContentHeightListener reach the current binding.
    public static HomeDetailFullBinding getBinding(LockScreenView lockScreen) {
        return lockScreen.binding;
    }

    public void show() {
        // Returning early keeps a second call from adding the root view twice.
        if (visible) {
            return;
        }
        lockScreenState.start();
        // A new binding each time, so the view added to the window is never one that an earlier
        // hide() removed.
        binding = HomeDetailFullBinding.inflate(LayoutInflater.from(service));
        binding.titleText.setSelected(true);
        HomeDetailFullBinding current = binding;
        ThemeBackgroundView v = current.badgeInclude.themeBackground;
        v.enableTransition(true);
        current.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        SwipeLayout swipeLayout = current.swipeLayout;
        // The same drag view is attached to both edges, so a swipe in either direction reveals it.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, swipeLayout.findViewById(Ids.dragView));
        SwipeLayout swipeLayout2 = current.swipeLayout;
        swipeLayout2.addDrag(SwipeLayout.DragEdge.Right, swipeLayout2.findViewById(Ids.dragView));
        current.swipeLayout.setTopSwipeEnabled(false);
        // Each icon gets its own animation instance.
        current.swipeLeftIcon.startAnimation(createBlinkAnimation());
        current.swipeRightIcon.startAnimation(createBlinkAnimation());
        current.swipeLayout.setBottomSwipeEnabled(false);
        current.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {


            @Override
            public void onStartOpen(SwipeLayout layout) {
                // do nothing
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                // do nothing
            }

            @Override
            public void onUpdate(SwipeLayout layout, int offsetX, int y) {
                HomeDetailFullBinding currentBinding = current;
                // Fades the content with swipe distance. Offset 200 gives 300/500 = 0.6 alpha,
                // offset -200 also gives 0.6, and 500 in either direction gives 0.
                int deltaX = offsetX > 0 ? (500 - offsetX) : (offsetX + 500);
                currentBinding.contentLayout.setAlpha((float) deltaX / 500);
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float f1, float f2) {
                // do nothing
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // Fully swiped open in either direction counts as an unlock, handled by the
                // service.
                FirebaseEvents.logLockScreenEvent(LockScreenEvent.LOCK_SCREEN_SWIPE_UNLOCK);
                getService().hideLockScreen();
            }

            @Override
            public void onClose(SwipeLayout layout) {
                // Swiped back closed, so full opacity is restored.
                current.contentLayout.setAlpha((float) 1);
            }
        });
        if (visible) {
            return;
        }
        // Shares this monitor with hide(), so adding and removing the window never interleave.
        synchronized (this) {
            try {
                // The window type depends on the API level, with a different overlay type from API
                // 26 on.
                int overlayType = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
                // -1 for both sizes is MATCH_PARENT, so the overlay covers the whole screen.
                LayoutParams layoutParams = new LayoutParams(-1,
                        -1,
                        overlayType,
                        LayoutParams.FLAG_FULLSCREEN,
                        PixelFormat.TRANSLUCENT);
                layoutParams.gravity = Gravity.CENTER;
                windowManager.addView(getRootView(),
                        layoutParams);
                // Immersive sticky hides the navigation bar and lets it reappear only briefly on
                // an edge swipe.
                getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                setClickListeners();
                registerTimeReceiver();
                // Set last: if any step above throws, the error is logged and visible stays false,
                // so the next show() runs again from the top.
                visible = true;
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    public void hide() {
        synchronized (this) {
            try {
                if (visible) {
                    // Acts only when shown; a second hide() is a no-op.
                    lockScreenState.stop();
                    windowManager.removeView(getRootView());
                    unregisterTimeReceiver();
                    // This getter creates the dialog if it was never opened, then dismisses it.
                    getNavigator().dismiss();
                    visible = false;
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * Swaps the card for the info layout; the action button opens the app, then asks the service
     * to hide the lock screen.
     */
    public void showContentView() {
        ViewKt.hide(binding.cardLayout);
        ViewKt.show(binding.infoLayout);

        final LockScreenView lockScreen = this;
        binding.actionButton.setOnClickListener(view -> {
            FirebaseEvents.logLockScreenEvent(LockScreenEvent.LOCK_SCREEN_ADD_LOCATION);
            lockScreen.openWeatherDetail();
            getService().hideLockScreen();
        });
    }

    public void showAddressData(Address address) {
        // Address and title are stored only while shown; hiding the badge group, showing the
        // divider and refreshing the time happen either way.
        if (visible) {
            currentAddress = address;
            binding.titleText.setText(address.getAddressName());
        }
        HomeDetailFullBinding current = binding;
        ViewKt.hide(current.badgeGroup);
        ViewKt.show(current.headerDivider);
        updateTime();
    }

    public void updateAddressName(Address address) {
        // Skipped while hidden or while a swipe is open or in progress, so content doesn't change
        // under the user's finger.
        if (visible && binding.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            currentAddress = address;
            ViewKt.show(binding.cardLayout);
            ViewKt.hide(binding.infoLayout);
            HomeDetailFullBinding current = binding;
            current.titleText.setText(address.getAddressName());
        }
    }

    public void bindWeatherEntity(Address address, WeatherEntity entity) {
        // Same guard as updateAddressName: binds only to a shown and fully closed swipe layout.
        if (!visible || binding.swipeLayout.getOpenStatus() != SwipeLayout.Status.Close) {
            return;
        }
        currentAddress = address;
        Context appContext = AppContextHolder.INSTANCE.getContext(service);
        HomeDetailFullBinding current = binding;
        // Must be set before updateTime and the formatting below, which all read this offset.
        timeZoneOffset = entity.getOffsetMillis();
        updateTime();
        current.captionText.setText(appContext.getString(StringRes.captionLabel));
        DataDay dailyPeriods = null;
        // The first daily entry is used as the day's data; with no daily list, the range and
        // detail fields are left as they were.
        if (entity.getDaily() != null && !NetworkUtils2.isNullOrEmpty(entity.getDaily()
                .getData())) {
            dailyPeriods = entity.getDaily()
                    .getData()
                    .get(0);
        }
        Currently currently = entity.getCurrently();
        if (dailyPeriods != null) {
            String minTemp = WeatherFormatter.INSTANCE.formatTemperature(appContext, dailyPeriods.getTemperatureMin(), true);
            String maxTemp = WeatherFormatter.INSTANCE.formatTemperature(appContext, dailyPeriods.getTemperatureMax(), true);
            bindCurrentWeather(current, currently);
            // Minimum first, then maximum, joined by " - ".
            String temperatureRange = String.format("%s - %s", Arrays.copyOf(new Object[]{minTemp, maxTemp}, 2));
            current.valueText.setText(temperatureRange);
            current.titleText.setText(address.getAddressName());
            current.titleText.setSelected(true);
            // This call writes valueText again, so it ends up holding the current temperature
            // instead of the range.
            bindWeatherDetails(currently, dailyPeriods);
        }
        // Runs outside the daily check, so it always reads the current conditions' icon.
        updateBackground(currently.getIcon());
        RecyclerView.Adapter adapter = new HourlyForecastAdapter(appContext);
        ((HourlyForecastAdapter) adapter).updateHours(new ArrayList<>(entity.getHourly()
                .getData()), timeZoneOffset);
        current.itemList.setAdapter(adapter);
        // 0 is View.VISIBLE.
        current.headerDivider.setVisibility(0);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Only in portrait, where the screen height exceeds its width.
        if (ScreenUtils.getScreenHeight() > screenWidth) {
            // The height saved by ContentHeightListener; -1 means none is stored yet, so a
            // listener is added to measure it after layout.
            Integer lockScreenHeight = Prefs.getInt(current.itemList.getContext(), "pref_lock_screen_content_height", -1);
            if (lockScreenHeight.intValue() > 0) {
                current.badgeDivider.getLayoutParams().height = lockScreenHeight.intValue();
            } else {
                current.itemList.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ContentHeightListener(current, this));
            }
        }
    }

    private AlphaAnimation createBlinkAnimation() {
        // Fades from full opacity to 0.4 over one second.
        AlphaAnimation aa = new AlphaAnimation((float) 1, (float) 0.4);
        aa.setDuration(1000);
        aa.setInterpolator(new LinearInterpolator());
        // -1 repeats forever, and mode 2 reverses each cycle, so the icon pulses back and forth.
        aa.setRepeatCount(-1);
        aa.setRepeatMode(2);
        return aa;
    }

    private void registerTimeReceiver() {
        try {
            // The system sends this broadcast every minute and only to receivers registered in
            // code.
            IntentFilter timeTickFilter = new IntentFilter("android.intent.action.TIME_TICK");
            // Any failure is ignored, leaving the clock text un-ticked instead of aborting show().
            service.registerReceiver(timeTickReceiver,
                    timeTickFilter);
        } catch (Exception e) {
            // ignore
        }
    }

    private void unregisterTimeReceiver() {
        try {
            // Unregistering a receiver that isn't registered throws; that exception is ignored.
            service.unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            // ignore
        }
    }

    private LockScreenSettingsDialog getNavigator() {
        // The first call builds the dialog through DialogProvider, and later calls reuse it.
        return (LockScreenSettingsDialog) navigatorDelegate.getValue();
    }

    private AppPreferences getSettings() {
        return (AppPreferences) settingsDelegate.getValue();
    }

    private String getTimeFormat() {
        return (String) timeFormatDelegate.getValue();
    }

    private void openWeatherDetail() {
        Context context = service;
        AppUtils appUtils = AppUtils.instance;
        Address address = currentAddress;
        // No address or a null id both map to -1 in the intent.
        Long valueOf = address != null ? address.getId() : null;
        // "LOCK_SCREEN" is passed along with the id as the source of the launch.
        context.startActivity(appUtils.createMainIntent(context,
                valueOf == null ? -1L : valueOf.longValue(),
                "LOCK_SCREEN"));
    }

    private void bindCurrentWeather(HomeDetailFullBinding binding, Currently currently) {
        // The icon is chosen from the sky code plus an offset derived from timeZoneOffset; the
        // summary goes into dateText.
        int currentOffset = DateFormatter.INSTANCE.getCurrentOffset(timeZoneOffset);
        binding.badgeIconTwo.setImageResource(WeatherFormatter.INSTANCE.getIconId(currently.getIcon(), currentOffset));
        Context appContext = AppContextHolder.INSTANCE.getContext(service);
        TextView textView = binding.dateText;
        String summary = currently.getSummary();
        textView.setText(WeatherFormatter.INSTANCE.formatSummary(appContext, summary));
    }

    private void bindWeatherDetails(Currently currently, DataDay daily) {
        HomeDetailFullBinding current = binding;
        // The raw values are treated as Fahrenheit: the Celsius path converts them, and the other
        // path only rounds them.
        boolean isCelcius = getSettings().isTemperatureUnitCelsius();
        String degreeSymbol = service.getString(StringRes.degreeSymbol);
        if (daily != null) {
            bindCurrentWeather(current, currently);
        }
        if (isCelcius) {
            current.valueText.setText(String.valueOf(WeatherFormatter.INSTANCE.fahrenheitToCelsius(currently.getTemperature())));
            current.timeText.setText(service.getString(StringRes.celsiusUnit));
            if (daily != null) {
                String minDegreeText = String.format("%s%s",
                        Arrays.copyOf(new Object[]{String.valueOf(WeatherFormatter.INSTANCE.fahrenheitToCelsius(daily.getTemperatureMin())), degreeSymbol},
                                2));
                current.hintText.setText(minDegreeText);
                String maxDegreeText = String.format("%s%s",
                        Arrays.copyOf(new Object[]{String.valueOf(WeatherFormatter.INSTANCE.fahrenheitToCelsius(daily.getTemperatureMax())), degreeSymbol},
                                2));
                current.unitText.setText(maxDegreeText);
            }
        } else {
            // For example, 68.4 rounds to 68; the min and max texts below also get the degree
            // symbol appended.
            current.valueText.setText(String.valueOf(MathKt.roundToInt(currently.getTemperature())));
            current.timeText.setText(service.getString(StringRes.fahrenheitUnit));
            if (daily != null) {
                String minDegreeText = String.format("%s%s",
                        Arrays.copyOf(new Object[]{String.valueOf(MathKt.roundToInt(daily.getTemperatureMin())), degreeSymbol},
                                2));
                current.hintText.setText(minDegreeText);
                String maxDegreeText = String.format("%s%s",
                        Arrays.copyOf(new Object[]{String.valueOf(MathKt.roundToInt(daily.getTemperatureMax())), degreeSymbol},
                                2));
                current.unitText.setText(maxDegreeText);
            }
        }

        Context appContext = AppContextHolder.INSTANCE.getContext(service);
        TextGroupBinding summaryInclude = current.summaryInclude;
        // Precipitation, wind and humidity come from current conditions, while UV, sunrise and
        // sunset below need the daily entry.
        summaryInclude.secondText.setText(WeatherFormatter.INSTANCE.formatPercent(currently.getPrecipProbability()));
        summaryInclude.sixthText.setText(WeatherFormatter.INSTANCE.formatWindSpeedTrimmed(appContext, currently.getWindSpeed(), true));
        summaryInclude.firstText.setText(WeatherFormatter.INSTANCE.formatHumidity(appContext, currently.getHumidity(), true));
        if (daily != null) {
            summaryInclude.fifthText.setText(WeatherFormatter.INSTANCE.getWeatherWarningText(appContext, daily.getUvIndex()));
            // Sunrise and sunset are multiplied by 1000 to get milliseconds, then shown in the
            // location's offset using the lazily built time format.
            summaryInclude.thirdText.setText(DateFormatter.INSTANCE.formatPattern(daily.getSunriseTime() * 1000, timeZoneOffset, getTimeFormat()));
            summaryInclude.fourthText.setText(DateFormatter.INSTANCE.formatPattern(daily.getSunsetTime() * 1000, timeZoneOffset, getTimeFormat()));
        }
    }

    private void updateBackground(String skycode) {
        // Hour of day, 0 to 23, at the location, read by formatting "HH" and parsing it back;
        // adjustedCode receives it together with the sky code.
        int currentHour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), timeZoneOffset, "HH"));
        ThemeBackgroundBinding themeBackground = binding.badgeInclude;
        // Both lookups are null-checked, so a layout without the background view skips the update.
        if (themeBackground != null) {
            ThemeBackgroundView background = themeBackground.themeBackground;
            if (background != null) {
                background.setWeatherStatus(WeatherCondition.INSTANCE.adjustedCode(skycode, currentHour, false));
            }
        }
    }

    private void updateTime() {
        TextView textView = binding.subtitleText;
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        // The subtitle shows the date and time in the current offset.
        textView.setText(dateFormatter.formatDateTime(service, System.currentTimeMillis(), timeZoneOffset));
        HomeDetailFullBinding current = binding;
        current.footerInclude.hourText.setText(dateFormatter.formatPattern(System.currentTimeMillis(),
                timeZoneOffset, AppUtils.instance.getTimeFormat(service, false)));
        AppServiceLocator locator = AppServiceLocator.companion.getInstance();
        // When this cached flag is set, the AM/PM label is hidden and left unchanged; otherwise it
        // is shown and filled with the "a" marker.
        boolean timeFormatEnabled = locator.getOrCreateCache(service)
                .isTimeFormatEnabled();

        TextView tvAmPm = current.footerInclude.tempText;
        ViewKt.setVisible(tvAmPm, !timeFormatEnabled);

        if (!timeFormatEnabled) {
            current.footerInclude.tempText.setText(dateFormatter.formatPattern(System.currentTimeMillis(), timeZoneOffset, "a"));
        }
    }

    private View getRootView() {
        // Always the root of the latest binding, so hide() removes the view that the most recent
        // show() added.
        View root = binding.getRoot();
        return root;
    }

    private void setClickListeners() {
        HomeDetailFullBinding current = binding;
        final LockScreenView lockScreen = this;
        // The card opens the app and then unlocks, the badge opens the settings dialog, and the
        // header icon only unlocks.
        current.cardDivider.setOnClickListener(view -> {
            FirebaseEvents.logLockScreenEvent(LockScreenEvent.LOCK_SCREEN_OPEN_APP);
            lockScreen.openWeatherDetail();
            getService().hideLockScreen();
        });
        current.badgeLayout.setOnClickListener(view -> {
            FirebaseEvents.logLockScreenEvent(LockScreenEvent.LOCK_SCREEN_SETTING);
            getNavigator().show();
        });
        current.headerIcon.setOnClickListener(view -> {
            FirebaseEvents.logLockScreenEvent(LockScreenEvent.LOCK_SCREEN_UNLOCK);
            getService().hideLockScreen();
        });
    }

    /**
     * Supplies the settings cache for settingsDelegate on first access.
     */
    private class PreferencesProvider implements Function0<AppPreferences> {

        @Override
        public final AppPreferences invoke() {
            AppServiceLocator instance = AppServiceLocator.companion.getInstance();
            return instance.getOrCreateCache(LockScreenView.this.getService());
        }
    }

    /**
     * Supplies the AM/PM-aware time format used for sunrise and sunset.
     */
    private class TimeFormatProvider implements Function0<String> {

        @Override
        public final String invoke() {
            return AppUtils.instance.getTimeFormatWithAmPm(LockScreenView.this.getService());
        }
    }

    /**
     * Builds the settings dialog once, bound to the service context.
     */
    private class DialogProvider implements Function0<LockScreenSettingsDialog> {


        @Override
        public final LockScreenSettingsDialog invoke() {
            return new LockScreenSettingsDialog(LockScreenView.this.getService());
        }
    }

}
