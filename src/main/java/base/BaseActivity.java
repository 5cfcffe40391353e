/*
 * Keeps at most one dialog: showDialog dismisses the previous one before showing the new one, and
 * dismissDialog always clears the field. Subclasses supply the banner container, which loadBanner
 * hands to AdViewManager.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;


import ads.config.AdViewManager;
import app.update.InAppUpdateActivity;

/**
 * The app's activities: one dialog at a time, and a bottom banner container that the ads fill.
 * As an ad holder it hears when the app-open ad is gone, which ends the splash.
 */
public abstract class BaseActivity extends InAppUpdateActivity {
    private Dialog dialog;

    public Context getContext() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public abstract ViewGroup getBannerContainer();

    public void loadBanner(ViewGroup container) {
        AdViewManager.getInstance().loadBanner(container);
    }

    /** Replaces the dialog shown before, if any. */
    public void showDialog(Dialog dialog) {
        dismissDialog();
        this.dialog = dialog;
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so one dismissed elsewhere is not held on
        // to.
        dialog = null;
    }

    /** The app-open ad has finished, or there was none. */
    public void onAdOPACompleted() {
    }

    public void onResume2() {
    }

    public void onPause2() {
    }

    public void onDestroy2() {
        // onDestroy2 also runs the ad-finished hook, so a subclass's override of it runs on
        // destroy as well.
        onAdOPACompleted();
    }
}
