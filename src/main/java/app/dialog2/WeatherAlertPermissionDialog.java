/*
 * Explains weather alerts and asks the user to enable them while a stored explain flag is set.
 * Companion.showIfNeeded builds and shows the dialog only when that preference flag is true. Allow
 * turns alerts on through the navigation fragment and clears the flag. The title close button runs
 * NotAllowCallback, which turns alerts off but leaves the flag set.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.NavigationEvent;
import app.util.DialogUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.locator.AppServiceLocator;
import app.testconfig.NavigationFragment;
import app.lifecycle.StringRes;
import app.widget.CustomTitleView;

public final class WeatherAlertPermissionDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);

    public WeatherAlertPermissionDialog(FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static boolean showIfNeeded(FragmentActivity activity, NavigationFragment navMenuFragment) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(navMenuFragment, "navMenuFragment");
            // Returns true whenever the dialog was requested, even though show can still draw
            // nothing if the activity is gone.
            if (!AppServiceLocator.companion.getInstance().getOrCreateCache(activity).isWeatherAlertDialogExplain()) {
                return false;
            }
            new WeatherAlertPermissionDialog(activity).show(navMenuFragment);
            return true;
        }
    }

    private static void onAllowClicked(NavigationFragment navigationFragment, FragmentActivity activity, DialogInterface di, int which) {
        Intrinsics.checkNotNullParameter(navigationFragment, "$navMenuFragment");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_WEATHER_ALERT_ALLOW, null, 2, null);
        navigationFragment.setWeatherAlertEnabled(true);
        // Clearing the flag is what stops showIfNeeded from offering this dialog again.
        AppServiceLocator.companion.getInstance().getOrCreateCache(activity).setWeatherAlertDialogExplain(false);
    }

    public final void show(NavigationFragment navMenuFragment) {
        Intrinsics.checkNotNullParameter(navMenuFragment, "navMenuFragment");
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String explainMsg = activity.getString(StringRes.weatherAlertExplainFirst) + "\n" + activity.getString(StringRes.weatherAlertExplainSecond);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);

        CustomTitleView customTitle = new CustomTitleView(activity, StringRes.weatherAlert);

        final WeatherAlertPermissionDialog dialog = this;
        // The close button takes the not-allow path, which disables alerts and dismisses this
        // dialog.
        customTitle.setOnCloseClick(new NotAllowCallback(navMenuFragment, dialog));
        builder.setCustomTitle(customTitle);

        builder.setMessage(explainMsg);
        builder.setPositiveButton(StringRes.allow, (dialogInterface, i) -> onAllowClicked(navMenuFragment, activity, dialogInterface, i));
        // The dialog is stored first and shown only while the activity is alive. Otherwise it
        // stays created but never appears.
        setDialog(builder.create());
        if (DialogUtils.isActivityAlive(activity)) {
            Dialog d = getDialog();
            if (d != null) {
                d.show();
            }
        }
    }
}
