/*
 * Asks the user to turn on location services through a dialog built in code that cannot be
 * cancelled. requestEnable is the entry point: it stores the force flag and callbacks, then calls
 * showDialog unless the saved opt-out is set and the call is not forced. The Enable button opens
 * location settings and the title's close action cancels. Both paths log an analytics event, save
 * the "don't show again" checkbox state through persistChoice, and then run the matching callback.
 * The checkbox is added only when the dialog is not forced.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.analytics.EnableGpsDialogEvent;
import app.analytics.FirebaseEvents;
import app.lifecycle.ColorIds;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.AppUtils;
import app.notification.PermissionHelper;
import app.prefs.AppPreferences;
import app.util.DialogUtils;
import app.widget.CustomTitleView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class GpsDialog extends BaseDialog {
    private Function0<Unit> onCancel;
    private Function0<Unit> onEnable;
    /**
     * Stays null until the checkbox is toggled, so the opt-out preference is written only when the
     * user actually touched it. It also stays null when forceEnable hides the checkbox.
     */
    private Boolean rememberChoice;
    /**
     * Set by requestEnable before showDialog reads it. It hides the checkbox and removes the gap
     * below the message.
     */
    private boolean forceEnable;

    public GpsDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Handles the Enable button: logs the event, opens system location settings, saves the
     * checkbox choice, then notifies the caller through onEnable if one was given.
     */
    private static final void onEnableClicked$lambda$2(FragmentActivity activity, GpsDialog this$0, DialogInterface dialogInterface, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        FirebaseEvents.logEvent(EnableGpsDialogEvent.ENABLE_GPS_DIALOG_ENABLE, null, 2, null);
        PermissionHelper.INSTANCE.openLocationSettings(activity);
        this$0.persistChoice();
        Function0<Unit> callback = this$0.onEnable;
        if (callback != null) {
            callback.invoke();
        }
    }

    private static final void onRememberChanged$lambda$1(GpsDialog this$0, CompoundButton compoundButton, boolean isChecked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.rememberChoice = isChecked;
    }

    /**
     * Writes the checkbox state into the cached preferences. For example, checking and then
     * unchecking leaves rememberChoice false and stores false, while never touching the checkbox
     * writes nothing. Nothing is written when the cache is unavailable.
     */
    private final void persistChoice() {
        Boolean bool = this.rememberChoice;
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();

            AppPreferences cache = AppServiceLocator.Companion.getInstance().getCache();
            if (cache != null) {
                cache.setEnableGpsDoNotShowAgain(booleanValue);
            }
        }
    }

    /**
     * Needs a live activity reference and returns without building anything when getActivity
     * yields null.
     */
    public final void showDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            AppUtils appUtils = AppUtils.INSTANCE;
            Context context = relativeLayout.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            // 24 dp is the side inset of the message. 12 dp is both the container's top padding
            // and the gap below the message.
            int b = (int) appUtils.dpToPx(context, 24);
            Context context2 = relativeLayout.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");

            int b2 = (int) appUtils.dpToPx(context2, 12);
            relativeLayout.setPadding(0, b2, 0, 0);

            TextView textView = new TextView(relativeLayout.getContext());
            // Fixed id so the checkbox's layout rule can anchor below this text view.
            textView.setId(1234);
            textView.setText(StringRes.enableGpsMessage);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorIds.dialogText));
            // In forced mode no checkbox follows, so the bottom gap is dropped.
            textView.setPadding(b, 0, b, this.forceEnable ? 0 : b2);
            textView.setTextSize(15.0f);
            relativeLayout.addView(textView);

            if (!this.forceEnable) {
                CheckBox checkBox = new CheckBox(relativeLayout.getContext());
                checkBox.setText(StringRes.dontShowAgain);
                checkBox.setOnCheckedChangeListener((compoundButton, z) -> onRememberChanged$lambda$1(this, compoundButton, z));
                checkBox.setTextSize(15.0f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                // Rule 3 is RelativeLayout.BELOW, so the checkbox sits under the message view with
                // id 1234, with a 16 dp start margin.
                layoutParams.addRule(3, 1234);

                Context context3 = checkBox.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                layoutParams.setMargins((int) appUtils.dpToPx(context3, 16), 0, 0, 0);
                checkBox.setLayoutParams(layoutParams);
                relativeLayout.addView(checkBox);
            }

            AlertDialog.Builder aVar = new AlertDialog.Builder(activity);
            aVar.setView(relativeLayout);
            // Back press and outside taps do not close it; the Enable button and the title's close
            // action are the exits.
            aVar.setCancelable(false);

            CustomTitleView customTitleView = new CustomTitleView(activity, StringRes.enableGpsTitle);
            customTitleView.setOnCloseClick(new CancelCallback());
            aVar.setCustomTitle(customTitleView);
            aVar.setPositiveButton(StringRes.enable, (dialogInterface, i) -> onEnableClicked$lambda$2(activity, this, dialogInterface, i));

            AlertDialog create = aVar.create();
            // The listener is attached before show so that the button recolouring runs on the
            // first display.
            create.setOnShowListener(dialog -> onShowListener$lambda$4(this, create, activity, dialog));
            // Stored before the liveness check; the dialog is shown only when the activity is
            // alive and getDialog returns it.
            setDialog(create);
            if (DialogUtils.isActivityAlive(activity) && getDialog() != null) {
                Dialog dialog2 = getDialog();
                dialog2.show();
            }
        }
    }

    /**
     * After the dialog appears, recolours its negative-button slot with the app's negative colour.
     * The getDialog check skips this once the stored reference is gone.
     */
    private static final void onShowListener$lambda$4(GpsDialog this$0, AlertDialog this_apply, FragmentActivity activity, DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");

        if (this$0.getDialog() != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            this_apply.getButton(-2).setTextColor(appUtils.getNegativeButtonColor(activity));
        }
    }

    /**
     * Returns true when the dialog path was taken and false when the saved opt-out suppresses it.
     * A missing preferences cache counts as not opted out, so the dialog appears. forceEnable is
     * stored first because showDialog reads it.
     */
    public final boolean requestEnable(boolean forceEnable, Function0<Unit> onCancel, Function0<Unit> enableCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enableCallback, "enableCallback");

        this.forceEnable = forceEnable;
        AppPreferences cache = AppServiceLocator.Companion.getInstance().getCache();
        // Skipped when the user opted out, unless the caller forces the dialog
        if (cache == null || !cache.isEnableGpsDoNotShowAgain() || this.forceEnable) {
            this.onCancel = onCancel;
            this.onEnable = enableCallback;
            showDialog();
            return true;
        }
        return false;
    }

    /**
     * Inner class, so it can reach the outer onCancel field, persistChoice and dismissDialog.
     * Order: log, save the checkbox, notify the caller, dismiss.
     */
    private final class CancelCallback extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
        CancelCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            onCancelled();
            return Unit.INSTANCE;
        }

        public final void onCancelled() {
            FirebaseEvents.logEvent(EnableGpsDialogEvent.ENABLE_GPS_DIALOG_CANCEL, null, 2, null);
            persistChoice();
            Function0<Unit> callback = onCancel;
            if (callback != null) {
                callback.invoke();
            }
            dismissDialog();
        }
    }
}
