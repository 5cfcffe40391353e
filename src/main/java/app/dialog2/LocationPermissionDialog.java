/*
 * Shows a dialog with no title and a transparent window background that explains location
 * permission. It has two text rows: the first runs onAllow and the second runs onManual. Each row
 * logs an analytics event, runs its callback and then dismisses the dialog. The view binding is
 * inflated once, while each showPermissionDialog call builds a new Dialog. That Dialog is handed
 * to BaseDialog, so activity destruction or a close event can dismiss it too.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.Optional;

import app.analytics.ExplainLocationPermissionDialogEvent;
import app.analytics.FirebaseEvents;
import app.binding.TextRowBinding;
import app.notification.AppUtils;
import app.util.DialogUtils;

public final class LocationPermissionDialog extends BaseDialog {
    /**
     * Inflated once in the constructor; every dialog built by showPermissionDialog uses this same
     * root view.
     */
    private final TextRowBinding binding;

    public LocationPermissionDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.binding = TextRowBinding.inflate(activity.getLayoutInflater());
    }

    /**
     * The event is logged before the callback runs, and the dialog is dismissed only after the
     * callback returns.
     */
    private void onAllowClick(@NonNull Runnable onAllow, @NonNull Dialog dialog, View view) {
        FirebaseEvents.sendDialogEvent(ExplainLocationPermissionDialogEvent.ALLOW);
        onAllow.run();
        dialog.dismiss();
    }

    private void onManualClick(@NonNull Runnable onManual, @NonNull Dialog dialog, View view) {
        FirebaseEvents.sendDialogEvent(ExplainLocationPermissionDialogEvent.MANUAL_SEARCH);
        onManual.run();
        dialog.dismiss();
    }

    public void showPermissionDialog(@NonNull Runnable onAllow, @NonNull Runnable onManual) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A stored setDismissOnTouchOutside choice replaces this value when setDialog runs
            // below.
            dialog.setCanceledOnTouchOutside(true);
            // Next the content is given the screen width minus AppUtils.Companion.dpToPx(activity,
            // 40); if that call returns 120 on a 1080-pixel screen, the layout is 960 pixels wide.
            Optional.ofNullable(dialog.getWindow()).ifPresent(w -> w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)));

            //Add layout into the dialog
            dialog.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(
                            ScreenUtils.getScreenWidth() - (int) AppUtils.Companion.dpToPx(activity, 40),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );

            binding.firstText.setOnClickListener(view -> onAllowClick(onAllow, dialog, view));
            binding.secondText.setOnClickListener(view -> onManualClick(onManual, dialog, view));

            // Registered before show so that a close event or activity destruction while the
            // dialog is visible can dismiss it.
            setDialog(dialog);
            // When the activity is not alive, the dialog is still built and registered; only
            // showing it is skipped.
            if (DialogUtils.isActivityAlive(activity)) {
                Optional.ofNullable(getDialog()).ifPresent(Dialog::show);
            }
        }
    }
}
