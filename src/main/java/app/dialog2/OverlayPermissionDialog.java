/*
 * Asks for permission to draw over other apps, which is needed when the lock screen or weather
 * news feature is enabled. The Companion decides whether to ask. It returns true when the caller
 * can go on at once, and false when the dialog was shown instead. In the dialog, Allow logs and
 * runs onAllow. The title's close action logs, runs onDeny, calls invokeMainAction, then
 * dismisses.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.OverlayPermissionDialogEvent;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.PermissionHelper;
import app.prefs.AppPreferences;
import app.util.DialogUtils;
import app.widget.CustomTitleView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OverlayPermissionDialog extends MainActivityDialog {
    public static final Companion Companion = new Companion(null);

    public OverlayPermissionDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * onAllow may be null, in which case only the analytics event is logged.
     */
    private static final void show$lambda$0(Function0 onAllow, DialogInterface dialogInterface, int i) {
        FirebaseEvents.logEvent(OverlayPermissionDialogEvent.OVERLAY_PERMISSION_ALLOW, null, 2, null);
        if (onAllow != null) {
            onAllow.invoke();
        }
    }

    /**
     * Holds the caller's deny callback and the owning dialog so the close action can run both.
     */
    private static final class DenyCallback extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
        final Function0<Unit> callback;
        final OverlayPermissionDialog owner;

        public DenyCallback(Function0<Unit> callback, OverlayPermissionDialog overlayPermissionDialog) {
            super(0);
            this.callback = callback;
            this.owner = overlayPermissionDialog;
        }

        @Override
        public Unit invoke() {
            onDenied();
            return Unit.INSTANCE;
        }

        /**
         * Order: log, caller's onDeny, the owner's invokeMainAction, then dismissal.
         */
        public final void onDenied() {
            FirebaseEvents.logEvent(OverlayPermissionDialogEvent.OVERLAY_PERMISSION_DO_NOT_ALLOW, null, 2, null);
            Function0<Unit> onDeny = this.callback;
            if (onDeny != null) {
                onDeny.invoke();
            }
            this.owner.invokeMainAction();
            this.owner.dismissDialog();
        }
    }

    /**
     * lockScreenEnabled picks the lock-screen-specific message. Nothing is built without a live
     * activity reference, and the dialog is shown and stored only when the activity is alive.
     */
    public final void show(boolean lockScreenEnabled, Function0<Unit> onAllow, Function0<Unit> onDeny) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(lockScreenEnabled ? StringRes.overlayPermissionLockScreenMessage : StringRes.overlayPermissionMessage);

            Context context = builder.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            CustomTitleView customTitleView = new CustomTitleView(context, StringRes.overlayPermissionTitle);
            customTitleView.setOnCloseClick(new DenyCallback(onDeny, this));
            builder.setCustomTitle(customTitleView);
            builder.setPositiveButton(StringRes.allow, (dialogInterface, i) -> show$lambda$0(onAllow, dialogInterface, i));
            if (DialogUtils.isActivityAlive(activity)) {
                setDialog(builder.show());
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean showIfNeeded(FragmentActivity activity, Function0<Unit> onAllow, Function0<Unit> onDeny) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");

            boolean result = false;
            AppPreferences prefs = AppServiceLocator.Companion.getInstance().getPreferences(activity);
            // Asks only when the lock screen or weather news is enabled and overlays are not yet
            // allowed. For example, with both features off it returns true without checking the
            // permission.
            if ((prefs.isLockScreenEnabled() || prefs.isWeatherNewsEnabled()) && !PermissionHelper.INSTANCE.canDrawOverlays(activity)) {
                boolean lockScreenEnabled = prefs.isLockScreenEnabled();

                new OverlayPermissionDialog(activity).show(lockScreenEnabled, onAllow, onDeny);
            } else {
                // True means nothing blocks the caller; false means the dialog is now showing and
                // its callbacks carry the outcome.
                result = true;
            }
            return result;
        }

        /**
         * Unlike showIfNeeded, this ignores the feature preferences and checks only the overlay
         * permission; the caller chooses which message to use.
         */
        public final boolean showDialog(boolean lockScreenEnabled, FragmentActivity activity, Function0<Unit> onAllow, Function0<Unit> onDeny) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
            if (PermissionHelper.INSTANCE.canDrawOverlays(activity)) {
                return true;
            }
            new OverlayPermissionDialog(activity).show(lockScreenEnabled, onAllow, onDeny);
            return false;
        }
    }
}
