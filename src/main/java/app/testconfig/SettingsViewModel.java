/*
 * Backs a settings screen. Each setter writes a toggle to AppPreferences only when the value
 * changes, then schedules or stops notifications, refreshes widgets, and may show permission
 * dialogs when given an activity context. Observers get state through five LiveData fields:
 * setters post to notificationLiveData directly, and a SharedPreferences listener maps changed
 * keys to the matching LiveData. registerListeners attaches that listener and the EventBus
 * subscription, and onCleared detaches both. requestBackgroundPermission stores an onDenied
 * callback that completePendingAction later runs if overlay drawing is still not allowed.
 */
package app.testconfig;

import app.notification.NotificationScheduler;
import app.notification.NotificationType;
import app.notification.PermissionHelper;
import app.notification.WidgetLocationHelper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.dialog2.ExactAlarmHelper;
import app.dialog2.OverlayPermissionDialog;
import app.dialog2.PostNotificationDialog;

import app.prefs.AppPreferences;

import app.locator.AppServiceLocator;

import app.config.WeatherAlertHelper;

import app.widget.WidgetUtils;

import com.obralix.weather.helper.weatherwarning.WarningFlagStore;
import com.obralix.weather.helper.weatherwarning.WeatherWarningHelper;
import com.obralix.weather.services.BadWeatherWarningNotificationService;
import com.obralix.weather.services.WidgetsControllerService;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.widget.BaseViewModel;

import events.AppEvent;

import kotlin.jvm.functions.Function0;

import app.theme.IconThemeManager;

public final class SettingsViewModel extends BaseViewModel {
    /**
     * onDenied saved by requestBackgroundPermission, or null when nothing is waiting;
     * completePendingAction reads it and resets it.
     */
    private Function0<Unit> pendingCallback;
    private final AppPreferences preferences;
    /**
     * Shared by the ongoing, daily, tomorrow, lock-screen and news toggles, so an observer sees
     * only the latest posted value, not which toggle sent it.
     */
    private final MutableLiveData<Boolean> notificationLiveData;
    private final MutableLiveData<Boolean> locationLiveData;
    private final MutableLiveData<Boolean> backgroundPermissionLiveData;
    /**
     * Carries only NotificationType.LOCK_SCREEN, posted whenever the lock-screen key changes; the
     * on/off state is not in the value.
     */
    private final MutableLiveData<NotificationType> lockScreenLiveData;
    /**
     * Only ever set to TRUE, by onEvent.
     */
    private final MutableLiveData<Boolean> fetchSuccessLiveData;
    /**
     * Held in a field so the same instance goes to both registerListener and unregisterListener; a
     * new lambda would not match on unregister.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public SettingsViewModel(Context context) {
        super();
        preferences = AppServiceLocator.INSTANCE.getInstance().getOrCreateCache(context);
        notificationLiveData = new MutableLiveData<>();
        locationLiveData = new MutableLiveData<>();
        backgroundPermissionLiveData = new MutableLiveData<>();
        lockScreenLiveData = new MutableLiveData<>();
        fetchSuccessLiveData = new MutableLiveData<>();
        preferenceListener = (sharedPreferences, str) -> onPreferenceChanged(SettingsViewModel.this, sharedPreferences, str);
    }

    /**
     * Re-reads each value from preferences rather than from the sharedPreferences argument, which
     * goes unused. It uses postValue so it can run on any thread. A null key returns early because
     * a switch on a null String throws NullPointerException.
     */
    private static final void onPreferenceChanged(SettingsViewModel settingsViewModel, SharedPreferences sharedPreferences, String str) {
        if (str == null) {
            return;
        }
        switch (str) {
            case "pref_current_location_enable":
                settingsViewModel.locationLiveData.postValue(settingsViewModel.preferences.isCurrentLocationEnabled());
                break;
            case "pref_ongoing_notification_enable":
                settingsViewModel.notificationLiveData.postValue(settingsViewModel.preferences.isOngoingNotificationEnabled());
                break;
            // The daily and tomorrow keys feed the same notificationLiveData as the ongoing key;
            // for example, turning daily off posts false there.
            case "pref_daily_notification_enable":
                settingsViewModel.notificationLiveData.postValue(settingsViewModel.preferences.isDailyNotificationEnabled());
                break;
            case "pref_lock_screen_enable":
                settingsViewModel.lockScreenLiveData.postValue(NotificationType.LOCK_SCREEN);
                break;
            case "PREF_USER_AGREED_ENABLE_RUNNING_BACKGROUND_PERMISSION":
                settingsViewModel.backgroundPermissionLiveData.postValue(settingsViewModel.preferences.isEnableRunningBackgroundPermission());
                break;
            case "pref_tomorrow_notification_enable":
                settingsViewModel.notificationLiveData.postValue(settingsViewModel.preferences.isTomorrowNotificationEnabled());
                break;
            // Any other key posts nothing.
            default:
                break;
        }
    }

    /**
     * Does nothing when disabling or when the context is not a AppCompatActivity. A second request before
     * completePendingAction replaces the stored onDenied, so only the latest one can run.
     */
    private final void requestBackgroundPermission(Context context, boolean isWidgets, boolean enable, Function0<Unit> onActivityResult, Function0<Unit> onDenied) {
        // The cast to FragmentActivity holds because AppCompatActivity extends it.
        if (enable && context instanceof AppCompatActivity) {
            OverlayPermissionDialog.Companion.showDialog(isWidgets, (FragmentActivity) context, onActivityResult, onDenied);
            // Kept until completePendingAction checks whether the permission was granted.
            pendingCallback = onDenied;
        }
    }

    public final MutableLiveData<Boolean> getBackgroundPermissionLiveData() { return backgroundPermissionLiveData; }

    public final void registerListeners() {
        preferences.registerListener(preferenceListener);
        // EventBus throws if the same subscriber registers twice, so a repeated registerListeners
        // call skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The preference is written before the outcome of any permission check. Disabling stops the
     * service, clears flags and notifications, and refreshes widgets. Enabling without
     * notification permission only shows the dialog, and only when the context is a FragmentActivity.
     */
    public final void setWeatherWarningEnabled(Context context, boolean enabled, Function0<Unit> onActivityResult) {
        // Passing the current value does nothing, so no service change and no dialog.
        if (preferences.isBadWeatherWarningEnabled() != enabled) {
            preferences.setBadWeatherWarningEnabled(enabled);
            if (!enabled) {
                BadWeatherWarningNotificationService.controller.stop(context);
                WarningFlagStore.instance.clearAll(context);
                WeatherWarningHelper.INSTANCE.clearAllWarningNotifications();
                WidgetLocationHelper.refreshWidgets$default(WidgetLocationHelper.instance, context, false, null, 6, null);
                return;
            }
            // With permission, stale flags are cleared first, then widgets refresh with a
            // WarningCallback that starts the warning service and schedules warnings when it
            // receives true.
            if (PermissionHelper.INSTANCE.hasNotificationPermission(context)) {
                WarningFlagStore.instance.clearAll(context);
                WidgetLocationHelper.refreshWidgets$default(WidgetLocationHelper.instance, context, false, new WarningCallback(context), 2, null);
            } else {
                final FragmentActivity activity = (context instanceof FragmentActivity) ? (FragmentActivity) context : null;
                if (activity != null) {
                    PostNotificationDialog.launcher.showIfNeededSimple(activity, onActivityResult);
                }
            }
        }
    }

    public final void setDailyNotificationEnabled(Context context, boolean enabled, Function0<Unit> onActivityResult) {
        if (preferences.isDailyNotificationEnabled() != enabled) {
            preferences.setDailyNotificationEnabled(enabled);
            // Posted directly, so observers update without waiting for the preference listener.
            notificationLiveData.postValue(enabled);
            NotificationScheduler.INSTANCE.updateDailyNotifications(context);
            // Short-circuit order: the notification dialog is tried only when enabling with an
            // activity, and the exact-alarm dialog only when showIfNeededSimple returns true.
            if (enabled && context instanceof AppCompatActivity && PostNotificationDialog.launcher.showIfNeededSimple((FragmentActivity) context, onActivityResult)) {
                ExactAlarmHelper.Companion.showIfNeeded((AppCompatActivity) context, null);
            }
        }
    }

    public final void setDarkBackgroundEnabled(Context context, boolean isEnabled) {
        // Only the stored preference is guarded; the theme mode and widget refresh below run on
        // every call, even with an unchanged value.
        if (preferences.isDarkBackgroundEnabled() != isEnabled) {
            preferences.setDarkBackgroundEnabled(isEnabled);
        }
        // true selects mode 1002, false selects 1001.
        IconThemeManager.ThemeStore.setThemeMode(isEnabled ? 1002 : 1001);
        WidgetUtils.INSTANCE.refreshAllWidgets(context);
    }

    public final void setLockScreenEnabled(Context context, boolean isEnabled, Function0<Unit> onActivityResult, Function0<Unit> onDenied) {
        // Disabling still posts and refreshes, but requestBackgroundPermission then skips the
        // dialog because enable is false.
        if (preferences.isLockScreenEnabled() != isEnabled) {
            preferences.setLockScreenEnabled(isEnabled);
            notificationLiveData.postValue(isEnabled);
            WidgetsControllerService.Companion.sendRefreshBroadcast(context);
            requestBackgroundPermission(context, true, isEnabled, onActivityResult, onDenied);
        }
    }

    /**
     * The dialog handling is shared with refreshNotifications, which also updates the ongoing
     * notification.
     */
    public final void setOngoingNotificationEnabled(Context context, boolean enabled, Function0<Unit> onActivityResult) {
        if (preferences.isOngoingNotificationEnabled() != enabled) {
            preferences.setOngoingNotificationEnabled(enabled);
            notificationLiveData.postValue(enabled);
            refreshNotifications(context, enabled, onActivityResult);
        }
    }

    public final void setTomorrowNotificationEnabled(Context context, boolean enabled, Function0<Unit> onActivityResult) {
        if (preferences.isTomorrowNotificationEnabled() != enabled) {
            preferences.setTomorrowNotificationEnabled(enabled);
            notificationLiveData.postValue(enabled);
            NotificationScheduler.INSTANCE.updateTomorrowNotifications(context);
            if (enabled && context instanceof AppCompatActivity && PostNotificationDialog.launcher.showIfNeededSimple((FragmentActivity) context, onActivityResult)) {
                ExactAlarmHelper.Companion.showIfNeeded((AppCompatActivity) context, null);
            }
        }
    }

    /**
     * User info is sent before the dialog check, so it is sent even when the context is not a AppCompatActivity.
     */
    public final void setWeatherAlertEnabled(Context context, boolean enabled, Function0<Unit> onActivityResult) {
        // Unlike the other toggles, this posts no LiveData and schedules nothing; disabling only
        // writes the preference.
        if (preferences.isWeatherAlertEnabled() != enabled) {
            preferences.setWeatherAlertEnabled(enabled);
            if (enabled) {
                WeatherAlertHelper.INSTANCE.sendUserInfoToServer(context);
            }
            if (enabled && context instanceof AppCompatActivity) {
                PostNotificationDialog.launcher.showIfNeededSimple((FragmentActivity) context, onActivityResult);
            }
        }
    }

    public final void setWeatherNewsEnabled(Context context, boolean isVisible, Function0<Unit> onActivityResult, Function0<Unit> onDenied) {
        // isVisible works as the enabled flag here and goes to both the preference and the
        // permission request.
        if (preferences.isWeatherNewsEnabled() != isVisible) {
            preferences.setWeatherNewsEnabled(isVisible);
            notificationLiveData.postValue(isVisible);
            WidgetsControllerService.Companion.sendRefreshBroadcast(context);
            // Passes false as isWidgets, which tells this path apart from setLockScreenEnabled.
            requestBackgroundPermission(context, false, isVisible, onActivityResult, onDenied);
        }
    }

    /**
     * Any other AppEvent is ignored. postValue lets this run on whatever thread posts the event.
     */
    @Subscribe
    public final void onEvent(AppEvent appEvent) {
        if (appEvent == AppEvent.FIREBASE_FETCH_SUCCESS) {
            fetchSuccessLiveData.postValue(Boolean.TRUE);
        }
    }

    @Override
    protected void onCleared() {
        // Detaches both subscriptions that registerListeners added, so the preferences and
        // EventBus hold no reference to this ViewModel after it is cleared.
        super.onCleared();
        preferences.unregisterListener(preferenceListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the ongoing notification even when isShowing is false; the flag only decides whether
     * the dialogs may appear.
     */
    public final void refreshNotifications(Context context, boolean isShowing, Function0<Unit> onActivityResult) {
        NotificationScheduler.INSTANCE.updateOngoingNotification(context);
        if (isShowing && context instanceof AppCompatActivity && PostNotificationDialog.launcher.showIfNeededSimple((FragmentActivity) context, onActivityResult)) {
            ExactAlarmHelper.Companion.showIfNeeded((AppCompatActivity) context, null);
        }
    }

    /**
     * Meant to run once the user returns from the overlay permission screen. If overlays are still
     * not allowed, the saved onDenied runs. The callback is cleared either way, so it runs at most
     * once for each request.
     */
    public final void completePendingAction(Context context) {
        final Function0<Unit> function0 = pendingCallback;
        if (function0 != null) {
            if (!PermissionHelper.INSTANCE.canDrawOverlays(context)) {
                function0.invoke();
            }
            pendingCallback = null;
        }
    }

    public final MutableLiveData<Boolean> getNotificationLiveData() { return notificationLiveData; }

    public final MutableLiveData<Boolean> getLocationLiveData() { return locationLiveData; }

    /**
     * Observers get true after each fetch-success event.
     */
    public final MutableLiveData<Boolean> getFetchSuccessLiveData() { return fetchSuccessLiveData; }

    public final MutableLiveData<NotificationType> getLockScreenLiveData() { return lockScreenLiveData; }
}
