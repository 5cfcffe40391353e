/*
 * Keeps home-screen widgets and the weather notification in step with the cached home address and
 * weather, as a foreground service. Preference changes, local broadcasts, EventBus events and
 * system screen and clock broadcasts all end in either initData (a full reload) or onWeatherLoaded
 * with the cached pair. The load callbacks save data into MainLocationHolder and update the
 * notification. onCreate registers the preference listener, EventBus and the local receivers.
 * onStartCommand posts the foreground notification, starts the delayed check and registers the
 * screen and clock receivers. onDestroy undoes these, and the nested ServiceLauncher sends the
 * local broadcasts and starts the service.
 */
package com.obralix.weather.services;

import app.theme.Refreshable;

import ads.AppOpenAdManager;

import app.event.AppEventType;
import app.event.TimedEvent;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.AppUtils;
import app.notification.WidgetLocationHelper;
import app.prefs.AppPreferences;
import app.weather.model.ForegroundNotification;
import app.widget.WidgetUtils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obralix.weather.receivers.ScreenStateReceiver;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adlog.AdLogger;

import weather.services.BaseWeatherDataService;

import location.MainLocationHolder;

public final class WidgetsControllerService extends BaseWeatherDataService implements Refreshable {

    public static final ServiceLauncher Companion = new ServiceLauncher();

    private final Handler handler;
    private final Runnable delayedCheckTask;
    private final BroadcastReceiver refreshReceiver;
    private final BroadcastReceiver stopReceiver;
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private ScreenStateReceiver screenReceiver;
    private ClockTickReceiver clockReceiver;

    public WidgetsControllerService() {
        // The handler is bound to the constructing thread's looper, falling back to the main
        // looper when that thread has none.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        this.handler = new Handler(looper);
        // Each run only reads the interval and re-posts itself, so once started the task keeps
        // repeating until the interval is negative or onDestroy clears the handler.
        this.delayedCheckTask = () -> {
            long delayMs = AppOpenAdManager.getRefreshIntervalMillis(getApplicationContext());
            // A negative interval means no further check is scheduled
            if (delayMs < 0L) return;
            scheduleDelayedCheck(delayMs);
        };

        // Listens for the two in-process actions registered in registerRefreshReceiver.
        this.refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                String action = intent.getAction();
                if (ServiceLauncher.ACTION_REFRESH_NOTIFICATION.equals(action)) {
                    // Nulling both cached values makes a following refreshWidgets call see missing
                    // data and fall back to initData.
                    if (intent.getBooleanExtra(ServiceLauncher.EXTRA_FORCE_CLEAR_AND_INIT_DATA, false)) {
                        setWeatherEntity(null);
                        setAddress(null);
                    }
                    // Only the extra's presence matters; sendRefreshBroadcast adds it just when
                    // the home widget changed, and it triggers an asynchronous re-check of the
                    // clock receiver.
                    if (intent.hasExtra(ServiceLauncher.EXTRA_HOME_WIDGET_CHANGED)) {
                        observeClockSetting();
                    }
                    // With the ongoing notification on, refreshing is handed to
                    // OngoingNotificationService, and this service refreshes itself only when no
                    // context came with the broadcast.
                    if (getPreferencesHelper().isOngoingNotificationEnabled()) {
                        if (context != null) {
                            OngoingNotificationService.Companion.startService(context);
                        } else {
                            refreshWidgets();
                        }
                    } else {
                        refreshWidgets();
                    }
                } else if (ServiceLauncher.ACTION_START_FREQ_CHECK_ADS.equals(action)) {
                    // Restarts the delayed-check loop 10000 ms (10 s) from now, replacing any
                    // pending run.
                    scheduleDelayedCheck(10000L);
                }
            }
        };

        // Stops the service through closeService when the stop action arrives locally.
        this.stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && Intrinsics.areEqual(intent.getAction(), ServiceLauncher.ACTION_STOP_WIDGET_SERVICE)) {
                    closeService();
                }
            }
        };

        this.preferenceListener = (sharedPreferences, key) -> {
            if (key == null) return;
            // These two keys decide whether screen events are needed, and registerScreenReceiver
            // re-reads both preferences to register or unregister.
            boolean affectsScreenReceiver = Intrinsics.areEqual(key, "pref_lock_screen_enable") || Intrinsics.areEqual(key, "pref_weather_news_enable");
            if (affectsScreenReceiver) registerScreenReceiver();
            // A reload happens only while the ongoing notification is off and the key is one of
            // the three listed.
            if (!getPreferencesHelper().isOngoingNotificationEnabled()) {
                if (affectsScreenReceiver || Intrinsics.areEqual(key, "pref_daily_notification_enable")) {
                    initData();
                }
            }
        };
    }

    /**
     * Refreshes all widgets on clock ticks and time changes, registered only while a widget is on
     * the home screen.
     */
    public final class ClockTickReceiver extends BroadcastReceiver {
        private long lastTickMillis = 0L;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            long now = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic, so wall-clock changes cannot upset the debounce; with
            // the last accepted tick at 10,000 ms, one at 10,200 is dropped and one at 10,300
            // passes.
            if (now - lastTickMillis <= 250L) return;
            // Both registered actions are skipped while the screen is off, and lastTickMillis
            // stays unchanged, so the first tick after the screen turns on is accepted.
            if ((Intrinsics.areEqual(action, Intent.ACTION_TIME_TICK) || Intrinsics.areEqual(action, Intent.ACTION_TIME_CHANGED))
                    && AppUtils.instance.isScreenOff(WidgetsControllerService.this)) return;
            lastTickMillis = now;
            if (context != null) {
                WidgetUtils.INSTANCE.refreshAllWidgets(context);
            }
        }
    }

    /**
     * The home-screen check answers through a callback, so the clock receiver is registered or
     * removed later, not before this method returns; Unit is returned because the callback is a
     * Kotlin function type.
     */
    private void observeClockSetting() {
        WidgetUtils.INSTANCE.hasWidgetOnHomeScreen(this, value -> {
            if (value) {
                registerClockReceiver();
            } else {
                unregisterClockReceiver();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The null check keeps a single clock receiver registered however often this is called;
     * failures are only logged.
     */
    private void registerClockReceiver() {
        try {
            if (clockReceiver == null) {
                Logger.log("registerClockReceiver");
                clockReceiver = new ClockTickReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIME_TICK);
                filter.addAction(Intent.ACTION_TIME_CHANGED);
                registerReceiver(clockReceiver, filter);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void unregisterClockReceiver() {
        try {
            if (clockReceiver != null) {
                Logger.log("unregisterClockReceiver");
                unregisterReceiver(clockReceiver);
            }
            // The field is reset even when nothing was registered, so the next register call
            // always creates a fresh receiver.
            clockReceiver = null;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Registration goes through LocalBroadcastManager, so only broadcasts sent inside this process
     * reach refreshReceiver.
     */
    private void registerRefreshReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ServiceLauncher.ACTION_REFRESH_NOTIFICATION);
            filter.addAction(ServiceLauncher.ACTION_START_FREQ_CHECK_ADS);
            LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void unregisterRefreshReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Registers the stop receiver locally; any exception is swallowed without logging.
     */
    private void registerReceiver2() {
        try {
            IntentFilter filter = new IntentFilter(ServiceLauncher.ACTION_STOP_WIDGET_SERVICE);
            LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, filter);
        } catch (Exception ignored) {
        }
    }

    private void unregisterReceiver2() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        } catch (Exception ignored) {
        }
    }
    /**
     * Reads preferences from the service locator rather than the helper field, and can be called
     * repeatedly: it unregisters when neither feature is on and returns early when already
     * registered.
     */
    private void registerScreenReceiver() {
        AppPreferences preferences = AppServiceLocator.Companion.getInstance().getOrCreateCache(this);
        boolean shouldListen = preferences.isLockScreenEnabled()
                || preferences.isWeatherNewsEnabled();
        if (!shouldListen) {
            unregisterScreenReceiver();
            return;
        }
        if (screenReceiver != null) return;
        screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // ACTION_USER_UNLOCKED only exists from API level 24 (Android N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filter.addAction(Intent.ACTION_USER_UNLOCKED);
        }
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Clears the field after unregistering so registerScreenReceiver can create a new receiver
     * later.
     */
    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    private void scheduleDelayedCheck(long delayMs) {
        // Removing before posting keeps at most one pending copy of the task, so each call resets
        // the timer rather than adding another run.
        handler.removeCallbacks(delayedCheckTask);
        handler.postDelayed(delayedCheckTask, delayMs);
        AdLogger.log("delayCheckAndPreInitOPA " + delayMs + " ms");
    }

    /**
     * Reloads only when no weather entity is cached, leaving existing data untouched.
     */
    private void initWidgetDataIfMissing() {
        if (getWeatherEntity() == null) {
            initData();
        }
    }

    @Override
    public ForegroundNotification createForegroundNotification() {
        // Supplies the fixed notification id, channel id, channel name and importance used for the
        // foreground notification, with localized title and content.
        return new ForegroundNotification(
                1003,
                "Weather Widgets Controller",
                "widgets_controller_channel_id",
                NotificationManager.IMPORTANCE_DEFAULT,
                getString(StringRes.widgetsControllerTitle),
                getString(StringRes.widgetsControllerContent));
    }

    @Override
    public Address getCurrentAddress() {
        // Resolves the address stored under the home address id kept in preferences.
        return AppUtils.instance.getAddress(this, getPreferencesHelper().getHomeAddressId());
    }

    @Override
    public void showNoAddress() {
        getNotificationWrapper().showDefaultNotification();
    }

    /**
     * Caches the address with no weather yet, so the notification can show the place before its
     * weather arrives.
     */
    @Override
    public void onAddressReady(@NonNull Address address) {
        cacheWeather(address, null);
        getNotificationWrapper().updateNotification(address, null);
    }

    @Override
    public void onWeatherLoaded(@NonNull Address address, @NonNull WeatherEntity entity) {
        // Loaded and refreshed weather take the same path: save to the shared holder, then update
        // the notification.
        cacheWeather(address, entity);
        getNotificationWrapper().updateNotification(address, entity);
    }

    @Override
    public void onWeatherRefreshed(@NonNull Address address, @NonNull WeatherEntity entity) {
        cacheWeather(address, entity);
        getNotificationWrapper().updateNotification(address, entity);
    }

    /**
     * MainLocationHolder is shared state that onDestroy clears, so cached data lives only as long
     * as this service.
     */
    private void cacheWeather(Address address, WeatherEntity entity) {
        MainLocationHolder.Companion.save(address, entity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The preferences helper is set before anything else because the listener, receivers and
        // refresh paths all call getPreferencesHelper.
        setPreferencesHelper(AppServiceLocator.Companion.getInstance().getOrCreateCache(this));
        getPreferencesHelper().registerListener(preferenceListener);

        // greenrobot EventBus throws when a subscriber registers twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWidgetDataIfMissing();
        registerReceiver2();
        registerRefreshReceiver();
        app.theme.EventBus.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppPreferences prefs = getPreferencesHelper();
        // The null check covers the helper never having been set.
        if (prefs != null) prefs.unregisterListener(preferenceListener);
        handler.removeCallbacksAndMessages(null);//Cancel all runnable and handler message delayed
        unregisterScreenReceiver();
        unregisterReceiver2();
        unregisterClockReceiver();
        unregisterRefreshReceiver();
        // Clears the shared cache filled by cacheWeather.
        MainLocationHolder.Companion.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        app.theme.EventBus.INSTANCE.unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request; the registrations below are idempotent, so repeated starts
        // do not stack receivers.
        updateForegroundNotification();
        scheduleDelayedCheck(10000L);
        registerScreenReceiver();
        observeClockSetting();
        WidgetLocationHelper.refreshWidgets$default(WidgetLocationHelper.instance, this, false, null, 6, null);
        initWidgetDataIfMissing();
        // The return value of the base class decides the restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Drops and re-registers the receivers after the task is removed; the clock receiver is
        // re-decided asynchronously by observeClockSetting.
        unregisterReceiver2();
        registerReceiver2();
        unregisterScreenReceiver();
        registerScreenReceiver();
        unregisterClockReceiver();
        observeClockSetting();
    }

    /**
     * Both refresh entry points ignore any id and refresh everything.
     */
    @Override
    public void refresh() {
        refreshWidgetsIfDisplayed();
    }

    @Override
    public void refreshById(int id) {
        refreshWidgetsIfDisplayed();
    }

    private void refreshWidgetsIfDisplayed() {
        // Skipped while the ongoing notification is on, since that path handles refreshing.
        if (getPreferencesHelper().isOngoingNotificationEnabled())
            return;

        refreshWidgets();
    }

    private void refreshWidgets() {
        // Either missing value forces a full reload; otherwise the cached pair is replayed through
        // onWeatherLoaded.
        if (getAddress() == null || getWeatherEntity() == null) {
            initData(); // fallback to full reload
        } else {
            onWeatherLoaded(getAddress(), getWeatherEntity());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onWeatherEvent(TimedEvent messageEvent) {
        AppEventType type = messageEvent.type;
        // HOME_LOCATION_CHANGED always reloads; WEATHER_DATA_CHANGED reloads only for the current
        // address, so with address id 42 a timestamp of 42 reloads and 43 is ignored; every other
        // type is ignored. Delivery happens on a background thread.
        if (type != AppEventType.HOME_LOCATION_CHANGED) {
            if (type != AppEventType.WEATHER_DATA_CHANGED) return;
            Address address = getAddress();
            if (address == null) return;
            // timestamp holds the address id as long
            long timestamp = messageEvent.timestamp;
            Long id = address.getId();
            // Check address id
            if (id == null || timestamp != id) return;
        }
        initData();
    }

    /**
     * Static helper exposed through Companion, its only instance since the constructor is private;
     * it sends the service's local broadcasts and starts it.
     */
    public static final class ServiceLauncher {


        private ServiceLauncher() {
        }

        public static final String ACTION_REFRESH_NOTIFICATION =
                "ACTION_REFRESH_NOTIFICATION";
        public static final String ACTION_STOP_WIDGET_SERVICE =
                "ACTION_STOP_WIDGET_SERVICE";

        public static final String EXTRA_FORCE_CLEAR_AND_INIT_DATA =
                "extra_force_clear_and_init_data";
        public static final String EXTRA_HOME_WIDGET_CHANGED =
                "extra_home_widget_changed";

        public static final String ACTION_START_FREQ_CHECK_ADS =
                "ACTION_START_FREQ_CHECK_ADS";

        public void sendRefreshBroadcast(Context context) {
            sendRefreshBroadcast(context, false, false);
        }

        public void sendRefreshBroadcast(Context context, boolean forceClearAndInitData) {
            sendRefreshBroadcast(context, forceClearAndInitData, false);
        }

        /**
         * The force-clear flag is always written, while the home-widget extra is added only when
         * true; a null context sends nothing.
         */
        public void sendRefreshBroadcast(Context context, boolean forceClearAndInitData, boolean isHomeWidgetChanged) {
            if (context != null) {
                Intent intent = new Intent(ACTION_REFRESH_NOTIFICATION);
                intent.putExtra(EXTRA_FORCE_CLEAR_AND_INIT_DATA, forceClearAndInitData);
                if (isHomeWidgetChanged) {
                    intent.putExtra(EXTRA_HOME_WIDGET_CHANGED, true);
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

        public void postStartService(Context context) {
            if (context != null) {
                // Posting to the main looper makes the start call run on the main thread even when
                // called from elsewhere.
                new Handler(Looper.getMainLooper()).post(() -> startServiceSafely(context));
            }
        }

        /**
         * Starts the service as a foreground service; failures only print a stack trace.
         */
        private static void startServiceSafely(Context context) {
            try {
                Intent intent = new Intent(context, WidgetsControllerService.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends the local action that restarts the delayed check with a 10 s delay.
         */
        public void sendFreqCheckBroadcast(Context context) {
            if (context != null) {
                Intent intent = new Intent(ACTION_START_FREQ_CHECK_ADS);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

        /**
         * Sends the local action that makes stopReceiver call closeService.
         */
        public void sendStopBroadcast(Context context) {
            if (context != null) {
                Intent intent = new Intent(ACTION_STOP_WIDGET_SERVICE);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }
}
