/*
 * Shows a settings panel with two switches, lock screen and daily notification, as an overlay
 * window owned by the lock screen service rather than by an activity. show inflates the binding
 * and builds a transparent dialog with no title. It then fills the switches from preferences and
 * wires the listeners. Switch taps only log analytics; nothing is saved until the Done text is
 * tapped. saveSettings writes only the values that differ from the stored preferences, applies
 * their side effects, and dismisses. The binding exists only after show, and the preferences are
 * looked up lazily on first use.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.obralix.weather.services.LockScreenService;

import app.analytics.FirebaseEvents;
import app.analytics.LockScreenEvent;
import app.binding.SwitchSettingsBinding;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.NotificationScheduler;
import app.notification.PermissionHelper;
import app.prefs.AppPreferences;
import utils.NetworkUtils2;

import kotlin.LazyKt;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class LockScreenSettingsDialog {
    private final LockScreenService service;
    /**
     * Lazy preferences lookup through SettingsInitializer, using the service as context on the
     * first getSettings call.
     */
    private final Lazy settings;

    private Dialog dialog;
    /**
     * Assigned by show before any other method reads it; getBinding throws if it is read earlier.
     */
    public SwitchSettingsBinding binding;

    public LockScreenSettingsDialog(LockScreenService lockScreenService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lockScreenService, "service");
        this.service = lockScreenService;
        this.settings = LazyKt.lazy(new SettingsInitializer());
    }

    /**
     * Called from show after the dialog is displayed. setChecked does not fire click listeners,
     * and those are attached afterwards anyway.
     */
    private final void bindValues() {
        SwitchSettingsBinding binding = getBinding();
        binding.switchOne.setChecked(getSettings().isLockScreenEnabled());
        binding.switchTwo.setChecked(getSettings().isDailyNotificationEnabled());
    }

    private final boolean isShowing() {
        Dialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * Compares each switch with its stored value, so unchanged settings cause no writes and no
     * side effects. Turning the lock screen off stops the service. Turning daily notifications on
     * without notification permission shows a long toast, and any daily-notification change
     * reschedules the notifications. The panel is dismissed whether or not anything changed.
     */
    private final void saveSettings() {
        if (getSettings().isLockScreenEnabled() != getBinding().switchOne.isChecked()) {
            boolean z = getBinding().switchOne.isChecked();

            getSettings().setLockScreenEnabled(z);
            if (!z) {
                this.service.stopService();
            }
        }
        if (getSettings().isDailyNotificationEnabled() != getBinding().switchTwo.isChecked()) {
            boolean z2 = getBinding().switchTwo.isChecked();

            getSettings().setDailyNotificationEnabled(z2);
            if (z2 && !PermissionHelper.INSTANCE.hasNotificationPermission(this.service)) {
                NetworkUtils2.showToast(this.service, StringRes.notificationPermissionRequired, 1);
            }
            NotificationScheduler.INSTANCE.updateDailyNotifications(this.service);
        }
        dismiss();
    }

    private final void setupViews() {
        SwitchSettingsBinding binding = getBinding();
        ViewGroup.LayoutParams layoutParams = binding.layoutOne.getLayoutParams();
        if (layoutParams != null) {
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            // Horizontal margin is 64 px in portrait (height greater than width) and 248 px
            // otherwise. For example, a 1080 by 2340 screen gives a panel width of 1080 - 64 =
            // 1016.
            int i = screenHeight > screenWidth ? 64 : 248;
            layoutParams.width = ScreenUtils.getScreenWidth() - i;
            binding.layoutOne.setLayoutParams(layoutParams);
        }

        // These listeners only log the new state; the values are applied in saveSettings.
        binding.switchOne.setOnClickListener(view -> onLockClicked$lambda$3(binding, view));
        binding.switchTwo.setOnClickListener(view -> onDailyClicked$lambda$4(binding, view));
        binding.textView.setOnClickListener(view -> onDoneClicked$lambda$5(this, view));
    }

    private static final void onDailyClicked$lambda$4(SwitchSettingsBinding this_apply, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        FirebaseEvents.logEvent(this_apply.switchTwo.isChecked() ? LockScreenEvent.LOCK_SCREEN_SETTING_DAILY_NOTIFICATION_ON : LockScreenEvent.LOCK_SCREEN_SETTING_DAILY_NOTIFICATION_OFF, null, 2, null);
    }

    private static final void onDoneClicked$lambda$5(LockScreenSettingsDialog this$0, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        FirebaseEvents.logEvent(LockScreenEvent.LOCK_SCREEN_SETTING_DONE, null, 2, null);
        this$0.saveSettings();
    }

    private static final void onLockClicked$lambda$3(SwitchSettingsBinding this_apply, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        FirebaseEvents.logEvent(this_apply.switchOne.isChecked() ? LockScreenEvent.LOCK_SCREEN_SETTING_LOCK_ON : LockScreenEvent.LOCK_SCREEN_SETTING_LOCK_OFF, null, 2, null);
    }

    /**
     * Clearing the reference lets the next show build a fresh dialog.
     */
    public final void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
    }

    /**
     * Throws the uninitialized-property exception when show has not run yet, so the return after
     * it is never reached.
     */
    public final SwitchSettingsBinding getBinding() {
        SwitchSettingsBinding switchSettingsBinding = this.binding;
        if (switchSettingsBinding != null) {
            return switchSettingsBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final AppPreferences getSettings() {
        return (AppPreferences) this.settings.getValue();
    }

    public final void setBinding(SwitchSettingsBinding switchSettingsBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchSettingsBinding, "<set-?>");
        this.binding = switchSettingsBinding;
    }

    public final void show() {
        // Prevents stacking a second panel while one is visible.
        if (isShowing()) {
            return;
        }

        // Inflated with the service's application context.
        LayoutInflater from = LayoutInflater.from(this.service.getApplicationContext());
        SwitchSettingsBinding inflate = SwitchSettingsBinding.inflate(from);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding(inflate);

        Dialog dialog = new Dialog(this.service);
        // Feature 1 is Window.FEATURE_NO_TITLE; it is requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            ColorDrawable colorDrawable = new ColorDrawable(0);

            window.setBackgroundDrawable(colorDrawable);
            // Application overlay window on Android O and newer, system alert window before
            if (Build.VERSION.SDK_INT >= 26) {
                window.setType(2038);
            } else {
                window.setType(2003);
            }

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            // Full width, wrap-content height, centred (gravity 17 is Gravity.CENTER).
            lp.width = -1;
            lp.height = -2;
            lp.gravity = 17;
            window.setAttributes(lp);
        }

        dialog.setContentView(getBinding().getRoot());
        // The reference is stored before show so that isShowing sees it immediately.
        this.dialog = dialog;
        dialog.show();
        bindValues();
        setupViews();
    }

    /**
     * Inner class, so it can read the outer service field when the lazy value is first requested.
     */
    private final class SettingsInitializer extends kotlin.jvm.internal.Lambda<AppPreferences> implements Function0<AppPreferences> {
        SettingsInitializer() {
            super(0);
        }

        @Override
        public final AppPreferences invoke() {
            return AppServiceLocator.Companion.getInstance().getPreferences(service);
        }
    }
}
