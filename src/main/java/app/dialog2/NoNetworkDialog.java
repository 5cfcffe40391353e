/*
 * Tells the user there is no network connection and offers to open the system network settings.
 * show builds a MaterialDialog that cannot be cancelled. Each of its two buttons logs an analytics
 * event, and the positive one also opens network settings.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.NoNetworkConnectDialogEvent;
import app.lifecycle.StringRes;
import app.notification.AppUtils;
import app.util.DialogUtils;

public final class NoNetworkDialog extends BaseDialog {
    public NoNetworkDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Positive button: logs the check-network event and opens the system network settings; the
     * dialog and action parameters are unused.
     */
    private static final void show$lambda$2(FragmentActivity activity, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
        FirebaseEvents.logEvent(NoNetworkConnectDialogEvent.NO_NETWORK_CONNECT_DIALOG_CHECK_NETWORK, null, 2, null);
        AppUtils.INSTANCE.openNetworkSettings(activity);
    }

    /**
     * The negative button only logs the cancel event.
     */
    private static final void show$lambda$3(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
        FirebaseEvents.logEvent(NoNetworkConnectDialogEvent.NO_NETWORK_CONNECT_DIALOG_CANCEL, null, 2, null);
    }

    public final void show() {
        // Without a live activity reference no dialog is built and the stored dialog stays as it
        // was.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity);
            // Back press and outside taps do not close it.
            builder.cancelable(false);
            builder.title(StringRes.noNetworkTitle);
            builder.content(StringRes.noNetworkMessage);
            builder.positiveText(StringRes.checkNetwork);
            builder.onPositive((dialog, action) -> show$lambda$2(activity, dialog, action));
            // The negative text uses the app's negative-button colour, the same colour the other
            // dialogs apply after showing.
            builder.negativeText(StringRes.cancel).negativeColor(AppUtils.INSTANCE.getNegativeButtonColor(activity));
            builder.onNegative((dialog, action) -> show$lambda$3(dialog, action));
            // Whatever DialogUtils.buildIfAlive returns is stored, which is null if the activity is
            // not alive and the dialog is not shown.
            setDialog(DialogUtils.buildIfAlive(builder, activity));
        }
    }
}
