/*
 * Asks the user to allow full-screen notification intents when the app would use them but cannot.
 * showIfNeeded checks the permission, the stored notification preferences and the remote config
 * flags. Only when all of them call for it does showDialog build a non-cancelable AlertDialog. Its
 * title close button runs CancelCallback, and its Allow button opens the system settings through
 * the given launcher on Android 14 and later.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.FullscreenNotificationEvents;
import app.config.RemoteConfigManager;
import app.util.DialogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import app.lifecycle.StringRes;
import app.notification.PermissionHelper;
import app.widget.CustomTitleView;

public final class FullScreenPermissionDialog extends MainActivityDialog {

    private final FragmentActivity activity;
    private final androidx.activity.result.ActivityResultLauncher<Intent> launcher;

    public FullScreenPermissionDialog(FragmentActivity activity, androidx.activity.result.ActivityResultLauncher<Intent> launcher) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.launcher = launcher;
    }

    // Replaces every parameter whose bit is set in mask with its default value (-1)
    public static boolean showIfNeededWithDefaults(FullScreenPermissionDialog dialog, int titleRes, int contentRes, Function0<Unit> onDismiss, int mask, Object object) {
        // Example: mask 3 sets both ids to -1. showDialog then treats them as unset, because it
        // swaps any id of zero or less for the default fullscreen title and message.
        if ((mask & 1) != 0) titleRes = -1;
        if ((mask & 2) != 0) contentRes = -1;
        return dialog.showIfNeeded(titleRes, contentRes, onDismiss);
    }

    public final boolean showIfNeeded(int titleRes, int contentRes, Function0<Unit> onDismiss) {
        PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
        // Returns true (nothing to ask) when full-screen intents are already usable, and also when
        // preferences do not exist yet.
        if (permissionHelper.canUseFullScreenIntent2(activity)) return true;

        AppPreferences pref = AppServiceLocator.companion.getInstance().getCache();
        if (pref == null) {
            return true;
        }

        boolean isNotificationEnabled = pref.isDailyNotificationEnabled() || pref.isOngoingNotificationEnabled();
        boolean isFullScreenEnabled = RemoteConfigManager.companion.getInstance().isDailyNotifyFullScreenEnabled()
                || RemoteConfigManager.companion.getInstance().isTomorrowNotifyFullScreenEnabled();
        // The dialog is needed only when three things hold: notification permission is granted, a
        // daily or ongoing notification is on, and remote config enables full-screen for daily or
        // tomorrow notifications. The return value is the inverse, so false means the dialog was
        // shown.
        boolean showDialog = permissionHelper.hasNotificationPermission(activity)
                && isNotificationEnabled
                && isFullScreenEnabled;

        if (showDialog) {
            showDialog(titleRes, contentRes, onDismiss);
        }
        return !showDialog;
    }

    public final void showDialog(int titleRes, int contentRes, Function0<Unit> onDismiss) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);

        Context ct = builder.getContext();
        Intrinsics.checkNotNullExpressionValue(ct, "getContext(...)");

        int titleId = (titleRes <= 0) ? StringRes.fullscreenPermissionTitle : titleRes;
        CustomTitleView customTitle = new CustomTitleView(ct, titleId);

        customTitle.setOnCloseClick(new CancelCallback(onDismiss, this));
        builder.setCustomTitle(customTitle);

        int contentId = (contentRes <= 0) ? StringRes.fullscreenPermissionMessage : contentRes;

        builder.setMessage(contentId);

        // Settings open only on Android 14 or later. On older releases the click only logs the
        // event before the button closes the dialog.
        builder.setPositiveButton(StringRes.allow, (dialog, which) -> {
            FirebaseEvents.trackEvent(FullscreenNotificationEvents.FULLSCREEN_NOTIFICATION_DIALOG_ALLOW, null, 2, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PermissionHelper.INSTANCE.openFullScreenIntentSettings(activity, launcher);
            }
        });
        // The built dialog is shown and handed to the base class only when the activity check
        // passes.
        if (DialogUtils.isActivityAlive(activity)) {
            setDialog(builder.show());
        }
    }
}
