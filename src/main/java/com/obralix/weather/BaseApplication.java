/*
 * Application entry point that starts the app's services and keeps a static reference to the
 * running application object. On creation it runs the startup initializers and publishes itself as
 * the instance. It then starts a remote-config fetch on its own thread and configures the ad SDK.
 * Next it installs an RxJava error handler, schedules notifications and background work, refreshes
 * widgets and runs the stored-data version migration. The companion gives static access to the
 * instance, its coroutine exception handler and these setup steps. A local broadcast lets other
 * code restore the instance when it is null.
 */
package com.obralix.weather;

import ads.config.AdFailureCache;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.lifecycle.AppLifecycleTracker;
import app.lifecycle.BuildFlags;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import androidx.startup.AppInitializer;

import com.blankj.utilcode.util.Utils;
import com.obralix.weather.initializer.ApplicationModulesInitializer;
import com.obralix.weather.worker.FreqSendFcmInfoWork;

import app.config.RemoteConfigManager;

import app.locator.AppServiceLocator;

import utils.Logger;

import app.notification.NotificationScheduler;
import app.notification.WidgetLocationHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BaseApplication extends AppLifecycleTracker {

    /**
     * Both fields point to the same companion object, so calls through either name reach the same
     * methods.
     */
    public static final Companion companion = new Companion(null);
    public static final Companion Companion = companion;

    /**
     * This is null until onCreate runs. The refresh receiver can set it again, and setInstance can
     * overwrite it.
     */
    @SuppressLint("StaticFieldLeak")
    public static BaseApplication instance;

    private final CoroutineExceptionHandler exceptionHandler = new FieldExceptionHandler(CoroutineExceptionHandler.Key);
    /**
     * The receiver is registered in onCreate. On the refresh action it republishes this object as
     * the static instance.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseApplication.companion.setInstance(BaseApplication.this);
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Notification updates and the periodic work are scheduled on a new thread, so this method
         * returns before they finish. The widget refresh runs on the calling thread.
         */
        public final void initialize(final Context context) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    NotificationScheduler.INSTANCE.updateOngoingNotification(context);
                    NotificationScheduler.INSTANCE.updateDailyNotifications(context);
                    NotificationScheduler.INSTANCE.scheduleWeatherWarning(context);
                    FreqSendFcmInfoWork.companion.scheduleWork(context);
                }
            }).start();
            WidgetLocationHelper.refreshWidgets$default(WidgetLocationHelper.instance, context, false, null, 6, (Object) null);
        }

        /**
         * When there is no instance, or it has no handler, each call builds a new ExceptionLogger,
         * so the fallback is not shared between callers.
         */
        public final CoroutineExceptionHandler getExceptionHandler() {
            BaseApplication baseApplication = getInstance();
            CoroutineExceptionHandler handler;
            if (baseApplication != null) {
                handler = baseApplication.getExceptionHandler();
                if (handler != null) {
                    return handler;
                }
            }
            handler = new ExceptionLogger(CoroutineExceptionHandler.Key);
            return handler;
        }

        public final BaseApplication getInstance() {
            return BaseApplication.getInstance();
        }

        public final Context getContext() {
            return getInstance();
        }

        public final AppLifecycleTracker getLifecycleTracker() {
            return getInstance();
        }

        /**
         * Both this and appCoroutineContext return the exception handler itself. As a coroutine
         * context element, the handler can serve as a context on its own.
         */
        public final CoroutineExceptionHandler getScope() {
            return getExceptionHandler();
        }

        public final CoroutineContext appCoroutineContext() {
            return getExceptionHandler();
        }

        /**
         * Test mode and caching are off, while debug and logging follow the build's debug flag.
         * The ad timing values are read from whatever RemoteConfigManager holds at call time. In
         * onCreate the fetch was just started on another thread, so it may not have finished yet.
         */
        public final void configureSdk(Application application) {
            boolean isDebug = BuildFlags.DEBUG;

            AdFailureCache builder = AdFailureCache.builder()
                    .setApplication(application)
                    .setTestMode(false)
                    .setCacheEnabled(false)
                    .setDebug(isDebug)
                    .setLogging(isDebug);


            builder.setAdsEnableState(RemoteConfigManager.companion.getInstance().getAdsEnableState()).setWaitingWhenLoadFailedMs(RemoteConfigManager.companion.getInstance().getWaitingWhenLoadAdsFailedMs()).setFreqCapInterMs(RemoteConfigManager.companion.getInstance().getFreqCapInterMs()).setFreqCapInterOpaMs(RemoteConfigManager.companion.getInstance().getFreqCapInterOpaMs()).setSplashDelayMs(RemoteConfigManager.companion.getInstance().getSplashDelayMs()).setInterOpaProgressDelayMs(RemoteConfigManager.companion.getInstance().getInterOpaProgressDelayMs());
        }

        /**
         * The broadcast is sent only while no instance is published. Any exception is swallowed,
         * so a failure here has no visible effect.
         */
        public final void broadcastRefreshIfNotRunning(Context context) {
            try {
                if (getInstance() == null) {
                    Intent intent = new Intent("ACTION_REFRESH_APPLICATION_INSTANCE");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            } catch (Exception e) {
            }
        }

        public final void setInstance(BaseApplication application) {
            BaseApplication.setInstance(application);
        }
    }

    @Override
    public void onCreate() {
        // The superclass setup runs first, before anything below uses the application.
        super.onCreate();
        // On a device androidx.startup's provider has run the initializers already and this returns
        // their result; where no provider ran before onCreate (Robolectric makes none) it runs them.
        AppInitializer.getInstance(this).initializeComponent(ApplicationModulesInitializer.class);
        // Published after the initializers have run, so code they trigger will still see a null
        // instance.
        instance = this;
        Logger.enabled = BuildFlags.DEBUG;
        registerRefreshReceiver();

        final BaseApplication baseApplication = this;
        (new Thread(new Runnable() {
            @Override
            public final void run() {
                // The fetch runs off the main thread, and onCreate does not wait for it.
                RemoteConfigManager.companion.getInstance().fetch(baseApplication);
            }
        })).start();

        Utils.init(this);
        companion.configureSdk(this);
        // Installed before companion.initialize, so RxJava errors from the work started there go
        // to ThrowableLogger.
        initErrorReporting();
        companion.initialize(this);

        // The cache runs its version migration, with MigrationHandler for the version step and
        // StringLogger for messages.
        AppServiceLocator.Companion.getInstance().getOrCreateCache(this)
                .migrateVersion(MigrationHandler.INSTANCE, StringLogger.INSTANCE);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The receiver is released before the service locator, so no refresh arrives while
        // shutdown is in progress.
        unregisterRefreshReceiver();
        AppServiceLocator.Companion.getInstance().release();
        stopTracking();
    }

    /**
     * A registration failure is only logged, so the app keeps starting without the refresh path.
     */
    private void registerRefreshReceiver() {
        try {
            IntentFilter filter = new IntentFilter("ACTION_REFRESH_APPLICATION_INSTANCE");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void unregisterRefreshReceiver() {
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final CoroutineExceptionHandler getExceptionHandler() {
        return this.exceptionHandler;
    }

    private void initErrorReporting() {
        try {
            // RxJavaPlugins rejects changes once locked down with an IllegalStateException, so the
            // handler is set only while it is still open.
            if (!io.reactivex.plugins.RxJavaPlugins.isLockdown()) {
                Function1 handler = ThrowableLogger.INSTANCE;
                io.reactivex.plugins.RxJavaPlugins.setErrorHandler(error -> handler.invoke(error));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static final BaseApplication getInstance() {
        return instance;
    }

    public static final void setInstance(BaseApplication baseApplication) {
        instance = baseApplication;
    }
}
