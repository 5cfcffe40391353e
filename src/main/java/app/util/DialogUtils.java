/*
 * Helpers that size dialogs and show dialogs only while their host activity can display them.
 * isActivityAlive is the shared gate for buildIfAlive and buildDialogIfAlive. Both call show on a
 * MaterialDialog builder only when the gate passes and return null otherwise. showIfStarted uses
 * its own stricter test: it needs a FragmentActivity that is at least STARTED, with no fallback to
 * the background tracker.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle.AppLifecycleTracker;

import com.obralix.weather.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class DialogUtils {

    public static final void setSize(Dialog dialog, int width, int height) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        // Feature 1 is Window.FEATURE_NO_TITLE. Android only accepts a window feature request
        // before the dialog's content is set.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the dialog's own layout draws a background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps all other window settings and overrides
            // only size and gravity. Gravity 17 is Gravity.CENTER.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = 17;
            window.setAttributes(layoutParams);
        }
    }

    // Default-argument variant: each bit set in mask replaces the matching size with -1 (MATCH_PARENT).
    public static void setSize$default(Dialog dialog, int width, int height, int mask, Object unused) {
        if ((mask & 1) != 0) {
            width = -1;
        }
        if ((mask & 2) != 0) {
            height = -1;
        }
        setSize(dialog, width, height);
    }

    public static final boolean isActivityAlive(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // A finishing or destroyed activity is rejected before its lifecycle state is consulted.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        // A started or resumed activity counts as alive. Otherwise the result depends on the
        // app-wide tracker reporting the app in the foreground, and a missing tracker counts as
        // not alive.
        if (activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            return true;
        }

        AppLifecycleTracker lifecycleTracker = BaseApplication.Companion.getLifecycleTracker();
        return lifecycleTracker != null && lifecycleTracker.isInBackground() == false;
    }

    public static final com.afollestad.materialdialogs.MaterialDialog buildIfAlive(com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(dialogBuilder, "<this>");
        // A null activity returns null without showing anything.
        if (activity != null && isActivityAlive(activity)) {
            return dialogBuilder.show();
        }
        return null;
    }

    /**
     * A plain Activity that is not a FragmentActivity never gets the dialog shown and returns false.
     */
    public static final boolean showIfStarted(Dialog dialog, Activity activity) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ((activity instanceof FragmentActivity) && ((FragmentActivity) activity).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Same gate as buildIfAlive, but with the activity as a required non-null receiver.
     */
    public static final com.afollestad.materialdialogs.MaterialDialog buildDialogIfAlive(FragmentActivity activity, com.afollestad.materialdialogs.MaterialDialog.Builder dialog) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (isActivityAlive(activity)) {
            return dialog.show();
        }
        return null;
    }
}
