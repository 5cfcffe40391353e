/*
 * Asks for notification permission with a non-cancelable alert whose custom title has its own
 * close action and whose positive button requests the permission. The static launcher decides
 * whether the prompt is needed: it shows it only when the permission is missing and at least one
 * notification feature is enabled or a request is pending. The tag is sent with every button
 * event, and fromSettings picks which form of the permission request is used.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.PostNotificationDialogEvent;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.PermissionHelper;
import app.prefs.AppPreferences;
import app.util.DialogUtils;
import app.widget.CustomTitleView;

import kotlin.Unit;

public final class PostNotificationDialog extends MainActivityDialog {

    /**
     * Sent as the extra value of each button-click event.
     */
    private final String tag;
    private final boolean fromSettings;

    public PostNotificationDialog(FragmentActivity activity, String tag, boolean fromSettings) {
        super(activity);
        this.tag = tag;
        this.fromSettings = fromSettings;
    }

    private static void onAllowClicked(final PostNotificationDialog dialog, final FragmentActivity activity, final DialogInterface dialogInterface, final int which) {
        FirebaseEvents.INSTANCE.sendButtonClick(PostNotificationDialogEvent.POST_NOTIFICATION_DIALOG_ALLOW, dialog.tag);
        if (dialog.fromSettings) {
            PermissionHelper.INSTANCE.requestNotificationPermission(activity, 1103);
        } else {
            PermissionHelper.INSTANCE.requestNotificationPermission(activity);
        }
    }

    public final void showDialog(int title, int message, kotlin.jvm.functions.Function0<Unit> onCancelCallback) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, so back presses and outside taps do nothing; the only ways out are
            // the close action in the title and the Allow button.
            builder.setCancelable(false);

            Context context = builder.getContext();
            // Zero or negative ids fall back to the defaults; showIfNeededSimple passes -1 for
            // both.
            int safeTitle = title <= 0 ? StringRes.defaultTitle : title;
            CustomTitleView titleView = new CustomTitleView(context, safeTitle);
            builder.setCustomTitle(titleView.setOnCloseClick(new kotlin.jvm.functions.Function0<Unit>() {
                @Override
                public Unit invoke() {
                    invokeCancel();
                    return Unit.INSTANCE;
                }

                public void invokeCancel() {
                    FirebaseEvents.INSTANCE.sendButtonClick(PostNotificationDialogEvent.POST_NOTIFICATION_DIALOG_CANCEL, PostNotificationDialog.this.tag);
                    // The cancel callback runs before the dialog is dismissed.
                    if (onCancelCallback != null) {
                        onCancelCallback.invoke();
                    }
                    PostNotificationDialog.this.dismissDialog();
                }
            }));

            int safeMessage = message <= 0 ? StringRes.defaultMessage : message;
            builder.setMessage(safeMessage);

            builder.setPositiveButton(StringRes.allowButton, (dialog, which) -> onAllowClicked(this, activity, dialog, which));
            if (DialogUtils.isActivityAlive(activity)) {
                // show builds and displays the dialog in one step; the result is stored via
                // setDialog so the close action's dismissDialog can close it.
                setDialog(builder.show());
            }
        }
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Returns true when the caller can proceed, either because permission is already granted
         * or because none of the six checked settings is on. Returns false after showing the
         * prompt. For example, with no permission and only the daily notification enabled, the
         * dialog is shown and false is returned.
         */
        public boolean showIfNeeded(final FragmentActivity activity,
                                    final int titleResId,
                                    final int messageResId,
                                    final String abOptionName,
                                    boolean fromSettings,
                                    final kotlin.jvm.functions.Function0<Unit> onCancel) {
            AppPreferences pref = AppServiceLocator.Companion.getInstance().getOrCreateCache(activity);
            if (!PermissionHelper.INSTANCE.hasNotificationPermission(activity)) {
                if (pref.isNotificationPermissionRequired()
                        || pref.isDailyNotificationEnabled()
                        || pref.isOngoingNotificationEnabled()
                        || pref.isWeatherAlertEnabled()
                        || pref.isBadWeatherWarningEnabled()
                        || pref.isTomorrowNotificationEnabled()
                ) {
                    PostNotificationDialog dialog = new PostNotificationDialog(activity, abOptionName, fromSettings);
                    dialog.showDialog(titleResId, messageResId, onCancel);
                    return false;
                }
            } else {
                // With permission granted, the pending-request flag is cleared and true is
                // returned.
                pref.clearNotificationPermissionRequired();
            }

            return true;
        }

        /**
         * Shows the dialog with the default title, message and tag.
         */
        public boolean showIfNeededSimple(final FragmentActivity activity, final kotlin.jvm.functions.Function0<Unit> onCancel) {
            // fromSettings is false here, so Allow uses the request form without a code.
            return showIfNeeded(activity, -1, -1, "", false, onCancel);
        }
    }

    /**
     * Shared entry point; Launcher's private constructor leaves this the only instance created in
     * this class.
     */
    public static final Launcher launcher = new Launcher();
}
