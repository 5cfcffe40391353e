/*
 * Shows a non-cancelable dialog with a transparent background, built from the update layout, while
 * an update is in progress, and lets the caller change its message or close it. show builds a
 * fresh Dialog on each call and keeps it in a field. dismiss clears that field. setMessage works
 * only after show has found the message view.
 */
package app.update;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import utils.Logger;

public final class UpdateProgressDialog {

    private Dialog dialog;

    private AppCompatImageView iconView;
    private TextView messageView;

    private void buildDialog(InAppUpdateActivity activity) {
        Dialog localDialog = new Dialog(activity);
        localDialog.requestWindowFeature(1);
        Window window = localDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        // With cancelable off, the back key cannot close the dialog, so it is closed only through
        // dismiss.
        localDialog.setCancelable(!true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the layout's own root size is ignored; the window
        // attributes set below give the dialog its size.
        View childView = inflater.inflate(UpdateLayoutIds.dialogLayoutId, null, false);
        if (childView != null) {
            iconView = childView.findViewById(UpdateViewIds.iconViewId);
            messageView = childView.findViewById(UpdateViewIds.messageViewId);
        }

        if (childView != null) {
            localDialog.setContentView(childView);
        }

        // The current window attributes are copied and then given a new width, height and centre
        // gravity, then applied back to the window.
        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
        Window localWindow = localDialog.getWindow();
        attrs.copyFrom(localWindow != null ? localWindow.getAttributes() : null);
        attrs.width = -1;
        attrs.height = -1;
        attrs.gravity = Gravity.CENTER;
        Window localWindow1 = localDialog.getWindow();
        if (localWindow1 != null) {
            localWindow1.setAttributes(attrs);
        }

        this.dialog = localDialog;
    }

    public final void dismiss() {
        try {
            Dialog dialog = this.dialog;
           if (dialog!=null) dialog.dismiss();
            this.dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void show(InAppUpdateActivity activity) {
            try {
                this.buildDialog(activity);
                Dialog dialog = this.dialog;
                if (dialog != null) dialog.show();
            } catch (Exception e) {
                Logger.logException(e);
            }
    }

    /**
     * Does nothing before show or when the layout has no view with the message id.
     */
    public final void setMessage(String msg) {
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(msg);
        }
    }
}
