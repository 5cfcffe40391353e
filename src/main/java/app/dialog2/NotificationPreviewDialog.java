/*
 * Shows a small dialog offering a preview of the full-screen notification, with a title, a body, a
 * preview control and a close control. The preview opens the full-screen activity for the host's
 * current address, either directly or through the given result launcher, and marks the instance as
 * confirmed. The dismiss listener calls the caller's onDismissed only when no preview was opened.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.analytics.ExplainFullScreenDialogEvent;
import app.analytics.FirebaseEvents;
import app.binding.WeatherStatBinding;
import app.notification.AppUtils;
import app.util.DialogUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.obralix.weather.ui.main.MainActivity;
import com.obralix.weather.ui.notification.NotificationFullScreenActivity;
import com.obralix.weathersdk.models.Address;

import androidx.activity.result.ActivityResultLauncher;

public final class NotificationPreviewDialog extends BaseDialog {

    /**
     * When null, the preview activity is started directly and onPositiveCallback runs; otherwise
     * the intent goes through the launcher and the callback is not run.
     */
    private final ActivityResultLauncher<Intent> launcher;
    /**
     * Set once a preview is launched and never cleared, so every later dismissal of this instance
     * also skips onDismissed.
     */
    private boolean confirmed;
    private final WeatherStatBinding binding;

    public NotificationPreviewDialog(final FragmentActivity activity, final ActivityResultLauncher<Intent> launcher) {
        super(activity);
        this.launcher = launcher;
        this.binding = WeatherStatBinding.inflate(activity.getLayoutInflater());
    }

    public Dialog showPreview(String title, String content, final Runnable onDismissed, final Runnable onPositiveCallback) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Width is the screen width minus dpToPx for 40, and height wraps the content; for
            // example, if dpToPx gives 120 px on a 1080 px screen, the content is 960 px wide.
            dialog.setContentView(binding.getRoot(),
                    new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - (int) AppUtils.INSTANCE.dpToPx(activity, 40),
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            final WeatherStatBinding binding = this.binding;
            binding.unitText.setText(title);
            binding.valueText.setText(content);
            binding.labelText.setOnClickListener((view) -> onPreviewClicked(dialog, onPositiveCallback));
            binding.statIcon.setOnClickListener((view) -> onCloseClicked(dialog));
            setDialog(dialog);

            // The dialog is stored even when the activity is not alive, but it is only shown, and
            // the dismiss listener only attached, when it is.
            if (DialogUtils.isActivityAlive(activity)) {
                Dialog showDlg = getDialog();
                if (showDlg != null) {
                    showDlg.show();
                    showDlg.setOnDismissListener((dialog2) -> onDismissed(dialog2, onDismissed));
                }
            }

        }

        // When getActivity is null nothing is built, and this returns whatever BaseDialog already
        // holds.
        return getDialog();
    }

    private void onPreviewClicked(final Dialog dialog, final Runnable onPositiveCallback) {
        FirebaseEvents.trackButtonClick$default(ExplainFullScreenDialogEvent.PREVIEW, null, 2, null);

        final FragmentActivity fragment = getActivity();
        // Preview needs the host to be MainActivity with a current address; otherwise the click
        // only dismisses, confirmed stays false and onDismissed still runs.
        final MainActivity main = (fragment instanceof MainActivity) ? (MainActivity) fragment : null;
        if (main != null) {
            final Address address = main.getCurrentAddress();
            if (address != null) {
                if (launcher == null) {
                    onPositiveCallback.run();
                    NotificationFullScreenActivity.Companion.startPreview(dialog.getContext(), address);
                } else {
                    Intent intent = NotificationFullScreenActivity.Companion.createPreviewIntent(dialog.getContext(), address);
                    launcher.launch(intent);
                }
                // Set before the dismiss below so the dismiss listener sees it and skips
                // onDismissed.
                confirmed = true;
            }
        }

        dialog.dismiss();
    }

    // The dismiss callback is skipped once the preview has been opened.
    private void onDismissed(final DialogInterface dialog, final Runnable onDismissed) {
        if (confirmed) return;

        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    private static void onCloseClicked(final Dialog dialog) {
        FirebaseEvents.trackButtonClick$default(ExplainFullScreenDialogEvent.CLOSE, null, 2, null);

        dialog.dismiss();
    }
}
