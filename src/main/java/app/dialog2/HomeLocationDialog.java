/*
 * Explains why the app needs location access and starts the runtime permission request through the
 * supplied ActivityResultLauncher. show chooses between the background-location wording and the
 * plain location wording. That same choice, kept in backgroundEnabled, later decides which "do not
 * ask again" preference persistChoice writes. The Allow button requests background or foreground
 * permission. The title's close action counts as a denial: it can add to a stored denial counter
 * and reports to the callback. The checkbox choice is saved on both paths.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.HomeScreenEvents;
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
import kotlin.jvm.functions.Function1;

public final class HomeLocationDialog extends BaseDialog {
    /**
     * Invoked only from the denial path, and always with true.
     */
    private Function1<? super Boolean, Unit> callback;
    /**
     * Null until the checkbox is toggled; persistChoice writes nothing in that case.
     */
    private Boolean rememberChoice;
    /**
     * Set by show to true when the background prompt was requested and the device supports it. It
     * must be set before either action runs so that persistChoice targets the right preference.
     */
    private boolean backgroundEnabled;

    private final androidx.activity.result.ActivityResultLauncher<Intent> permissionLauncher;

    public HomeLocationDialog(FragmentActivity activity, androidx.activity.result.ActivityResultLauncher<Intent> permissionLauncher) {
        super(activity);
        this.permissionLauncher = permissionLauncher;
    }

    /**
     * Background permission is requested only when the caller asked for it, the device supports
     * it, and the platform is API 29 or newer. Any other combination falls back to the foreground
     * request. For example, a supported device on API 28 with hasBackgroundPermission true shows
     * the background wording but requests foreground permissions.
     */
    private static final void onAllowClicked$lambda$6(boolean hasBackgroundPermission, boolean backgroundLocationSupported, FragmentActivity activity, HomeLocationDialog this$0, DialogInterface dialogInterface, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        FirebaseEvents.logEvent(HomeScreenEvents.HOME_LOCATION_PERMISSION_ALLOW, null, 2, null);

        if (hasBackgroundPermission && Build.VERSION.SDK_INT >= 29 && backgroundLocationSupported) {
            PermissionHelper.INSTANCE.requestBackgroundLocation(activity, this$0.permissionLauncher);
        } else {
            PermissionHelper.INSTANCE.requestLocationPermissions(activity, this$0.permissionLauncher);
        }

        this$0.persistChoice();
    }

    private static final void onRememberChanged$lambda$5(HomeLocationDialog this$0, CompoundButton compoundButton, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.rememberChoice = z;
    }

    // Stores the checkbox choice for whichever permission the dialog asked for
    private final void persistChoice() {
        Boolean bool = this.rememberChoice;
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();

            // For example, after the background prompt a ticked checkbox sets only the background
            // preference and leaves the foreground one unchanged.
            if (!this.backgroundEnabled) {
                AppPreferences cache = AppServiceLocator.Companion.getInstance().getCache();
                if (cache != null) {
                    cache.setLocationPermissionDoNotAskAgain(booleanValue);
                }
            } else {
                AppPreferences cache2 = AppServiceLocator.Companion.getInstance().getCache();
                if (cache2 != null) {
                    cache2.setBackgroundLocationPermissionDoNotAskAgain(booleanValue);
                }
            }
        }
    }

    /**
     * Must be set before the user denies, or the denial is not reported.
     */
    public final void setCallback(Function1<? super Boolean, Unit> function1) {
        this.callback = function1;
    }

    /**
     * hasBackgroundPermission selects the background prompt. recordDenial lets a close add to the
     * stored denial count. hideRememberCheckbox leaves out the checkbox and its gap. Nothing
     * happens without a live activity.
     */
    public final void show(boolean hasBackgroundPermission, boolean recordDenial, boolean hideRememberCheckbox) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean backgroundLocationSupported = PermissionHelper.INSTANCE.isBackgroundLocationSupported(activity);
            this.backgroundEnabled = hasBackgroundPermission && backgroundLocationSupported;
            // The first element is the title resource and the second is the message resource.
            kotlin.Pair<Integer, Integer> pair = this.backgroundEnabled ? new kotlin.Pair<>(Integer.valueOf(StringRes.backgroundLocationTitle), Integer.valueOf(StringRes.backgroundLocationMessage)) : new kotlin.Pair<>(Integer.valueOf(StringRes.locationPermissionTitle), Integer.valueOf(StringRes.locationPermissionMessage));

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            AppUtils appUtils = AppUtils.INSTANCE;
            Context context = relativeLayout.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // 24 dp is the side inset of the message. 16 dp is the container's top padding and the
            // gap under the message when the checkbox is present.
            int b = (int) appUtils.dpToPx(context, 24);
            Context context2 = relativeLayout.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            int b2 = (int) appUtils.dpToPx(context2, 16);
            relativeLayout.setPadding(2, b2, 0, 0);

            TextView textView = new TextView(relativeLayout.getContext());
            // Fixed id referenced by the checkbox's below-this-view layout rule.
            textView.setId(1234);
            textView.setText(pair.getSecond().intValue());
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorIds.dialogText));
            textView.setPadding(b, 0, b, hideRememberCheckbox ? 0 : b2);
            textView.setTextSize(15.0f);
            relativeLayout.addView(textView);

            if (!hideRememberCheckbox) {
                CheckBox checkBox = new CheckBox(relativeLayout.getContext());
                checkBox.setText(StringRes.dontShowAgain);
                checkBox.setOnCheckedChangeListener((compoundButton, z) -> HomeLocationDialog.onRememberChanged$lambda$5(this, compoundButton, z));
                checkBox.setTextSize(15.0f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(3, 1234);

                Context context3 = checkBox.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                // The checkbox sits under the message with an 18 dp start margin.
                layoutParams.setMargins((int) appUtils.dpToPx(context3, 18), 0, 0, 0);
                checkBox.setLayoutParams(layoutParams);
                relativeLayout.addView(checkBox);
            }

            AlertDialog.Builder aVar = new AlertDialog.Builder(activity);
            aVar.setView(relativeLayout);
            // Cannot be cancelled, so the dialog closes only through Allow or the title's close
            // action.
            aVar.setCancelable(false);
            CustomTitleView customTitleView = new CustomTitleView(activity, pair.getFirst().intValue());
            // Captures recordDenial and the activity so the close handler needs no other state.
            customTitleView.setOnCloseClick(new DenyCallback(recordDenial, activity, this));
            aVar.setCustomTitle(customTitleView);
            aVar.setPositiveButton(StringRes.allow, (dialogInterface, i) -> onAllowClicked$lambda$6(hasBackgroundPermission, backgroundLocationSupported, activity, this, dialogInterface, i));
            AlertDialog create = aVar.create();
            create.setOnShowListener(dialog -> onShowListener$lambda$3(this, create, activity, dialog));
            setDialog(create);
            // The dialog is stored even when the activity is no longer alive, but shown only when
            // it is.
            if (DialogUtils.isActivityAlive(activity) && getDialog() != null) {
                Dialog dialog2 = getDialog();
                dialog2.show();
            }
        }
    }

    /**
     * Close handler for the title view: logs the event, counts the denial when asked to, saves the
     * checkbox choice, reports true to the callback, then dismisses.
     */
    private static final class DenyCallback extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
        final boolean recordDenial;
        final FragmentActivity activity;
        final HomeLocationDialog dialog;

        public DenyCallback(boolean recordDenial, FragmentActivity activity, HomeLocationDialog homeLocationDialog) {
            super(0);
            this.recordDenial = recordDenial;
            this.activity = activity;
            this.dialog = homeLocationDialog;
        }

        @Override
        public Unit invoke() {
            onDenied();
            return Unit.INSTANCE;
        }

        public final void onDenied() {
            FirebaseEvents.logEvent(HomeScreenEvents.HOME_LOCATION_PERMISSION_DO_NOT_ALLOW, null, 2, null);
            if (this.recordDenial) {
                // Counts through getPreferences, not through the cache that persistChoice uses.
                AppServiceLocator.Companion.getInstance().getPreferences(this.activity).incrementLocationPermissionDenied();
            }
            this.dialog.persistChoice();
            Function1<? super Boolean, Unit> function1 = this.dialog.callback;
            if (function1 != null) {
                function1.invoke(Boolean.TRUE);
            }
            this.dialog.dismissDialog();
        }
    }

    /**
     * After display, tints the negative-button slot with the app's negative colour while the
     * dialog reference is still set.
     */
    private static final void onShowListener$lambda$3(HomeLocationDialog this$0, AlertDialog this_apply, FragmentActivity activity, DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");

        if (this$0.getDialog() != null) {
            AppUtils appUtils = AppUtils.INSTANCE;

            this_apply.getButton(-2).setTextColor(appUtils.getNegativeButtonColor(activity));
        }
    }
}
