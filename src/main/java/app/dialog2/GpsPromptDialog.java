/*
 * Shows a prompt asking the user to turn on GPS, with an optional banner ad, a never-ask-again box
 * and enable and cancel buttons. show ties the dialog to the activity's lifecycle as an observer
 * and attaches the shared banner wrapper to the layout's ad container. Dismissal from any path
 * runs onDialogDismissed, which detaches the observer, the ad listener and the container. Enabling
 * dismisses the dialog and finishes the activity after a delay through a main-thread handler. If
 * the activity is destroyed while the dialog is still open, onDestroy dismisses it and clears
 * pending handler work.
 */
package app.dialog2;

import ads.banner.AdBannerWrapper;
import ads.banner.AdListener;
import ads.config.AdViewManager;
import ads.util.AdViewUtil;
import ads.view.AdViewBase;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.ExitAppDialogEvent;
import app.analytics.FirebaseEvents;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.AppUtils;
import app.prefs.AppPreferences;
import app.util.ViewKt;

public final class GpsPromptDialog implements DefaultLifecycleObserver {

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread; dismissDialog clears
     * everything posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlertDialog dialog;
    private AppCompatActivity activity;
    private ViewGroup adContainer;
    private View footerView;
    private AdBannerWrapper adController;
    /**
     * Swaps between the footer and the ad container as the banner changes state; every callback
     * null-checks the views because only show assigns them.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdShown() {
            super.onAdShown();
            if (footerView != null) {
                ViewKt.show(footerView);
            }
            if (adContainer != null) {
                ViewKt.hide(adContainer);
            }
        }

        @Override
        public void onAdTrimMemory(int level) {
            super.onAdTrimMemory(level);
            if (footerView != null) {
                ViewKt.show(footerView);
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
                ViewKt.hide(adContainer);
            }
        }

        @Override
        public void onAdResumed() {
            super.onAdResumed();
            if (footerView != null) {
                ViewKt.invisible(footerView);
            }
            if (adController != null) {
                View adView = adController.getAdView();
                if (adView != null) {
                    ViewKt.show(adView);
                    if (adView instanceof AdViewBase) {
                        ((AdViewBase) adView).resume();
                    }
                    AdViewUtil.attach(adContainer, adView);
                }
            }
        }
    };

    // Finishes the activity shortly after the dialog has been closed.
    private void finishDelayed(Activity activity) {
        // A finish still pending when dismissDialog runs is dropped by its
        // removeCallbacksAndMessages call.
        handler.postDelayed(() -> finishActivity(activity), 150);
    }

    public GpsPromptDialog() {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Fires only while this observer is still registered, that is before onDialogDismissed
        // removes it, so it covers an activity destroyed with the prompt open.
        DefaultLifecycleObserver.super.onDestroy(owner);
        dismissDialog();
    }

    private final DialogInterface.OnDismissListener dismissListener = (dialog) -> onDialogDismissed();

    private static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * True only when a dialog has been created and is currently on screen.
     */
    public boolean isDialogShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }

        return false;
    }

    public final void show(final AppCompatActivity activity) {
        // Stored so onDialogDismissed can unregister the observer from the same activity.
        this.activity = activity;

        if (activity != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringRes.gpsTitle);
        View rateView = activity.getLayoutInflater().inflate(Layouts.gpsPrompt, null);
        adContainer = rateView.findViewById(Ids.adContainer);
        footerView = rateView.findViewById(Ids.footerView);
        // The footer starts visible, and the ad listener later hides or shows it as the banner
        // changes state.
        if (footerView != null) {
            ViewKt.show(footerView);
        }
        adController = AdViewManager.getInstance().getBannerWrapper();
        if (adController != null) {
            // Registers adListener together with the container; onDialogDismissed undoes both.
            adController.showWithListeners(adContainer, adListener);
        }
        CheckBox neverAskAgain = rateView.findViewById(Ids.neverAskAgain);
        // Each toggle is written to preferences at once, so the choice persists even if the dialog
        // is then cancelled.
        neverAskAgain.setOnCheckedChangeListener((buttonView, isChecked) -> onNeverAskAgainChanged(activity, buttonView, isChecked));
        builder.setView(rateView);
        builder.setPositiveButton(StringRes.enableGpsButton, (dialog, which) -> onEnableClicked(activity, dialog, which));
        builder.setNegativeButton(StringRes.cancelButton, (dialog, which) -> onCancelClicked(dialog, which));
        AlertDialog alertDialog = builder.create();
        dialog = alertDialog;

        if (alertDialog != null) {
            // The dismiss listener runs for both buttons and for a back-press cancel, which makes
            // onDialogDismissed the single cleanup point.
            alertDialog.setOnDismissListener(dismissListener);
            // Button styling waits for the show callback because AlertDialog buttons only exist
            // after the dialog is shown.
            alertDialog.setOnShowListener(shownDialog -> onShowStyleButton(alertDialog, activity));
            alertDialog.show();
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Drops every pending handler task, including a finish posted by onEnableClicked.
        handler.removeCallbacksAndMessages(null);
    }

    private void onDialogDismissed() {
        AppCompatActivity activity = this.activity;
        if (activity != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }

        if (adController != null) {
            adController.removeListener(adListener);
        }

        if (adContainer != null && adController != null) {
            adController.removeContainer(adContainer);
        }
    }

    private static void onNeverAskAgainChanged(final AppCompatActivity activity, final CompoundButton buttonView, final boolean isChecked) {
        AppPreferences mCache = AppServiceLocator.Companion.getInstance().getOrCreateCache(activity);
        // The preference stores the inverse of the box, so checking it writes false.
        mCache.setShowExitDialog(!isChecked);
        FirebaseEvents.trackButtonClick$default(isChecked ? ExitAppDialogEvent.ENABLE_GPS_DIALOG_NEVER_ASK_AGAIN_CHECK
                : ExitAppDialogEvent.ENABLE_GPS_DIALOG_NEVER_ASK_AGAIN_UNCHECK, null, 2, null);
    }

    private void onEnableClicked(final AppCompatActivity activity, final DialogInterface dialog, final int which) {
        FirebaseEvents.trackButtonClick$default(ExitAppDialogEvent.ENABLE_GPS_DIALOG_YES, null, 2, null);
        // Dismisses through the stored field rather than the passed interface, then schedules the
        // finish; the dismiss listener runs the cleanup.
        AppCompatDialog builder = this.dialog;
        builder.dismiss();
        finishDelayed(activity);
    }

    private static void onCancelClicked(final DialogInterface dialog, final int which) {
        FirebaseEvents.trackButtonClick$default(ExitAppDialogEvent.ENABLE_GPS_DIALOG_CANCEL, null, 2, null);
        // cancel also dismisses, so the dismiss listener still runs the cleanup.
        dialog.cancel();
    }

    private void onShowStyleButton(final AlertDialog alertDialog, final AppCompatActivity activity) {
        if (this.dialog == null) {
            return;
        }

        Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setTextColor(AppUtils.INSTANCE.getSecondaryTextColor(activity));
    }
}
