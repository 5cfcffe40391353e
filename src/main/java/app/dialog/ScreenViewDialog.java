/*
 * Times how long a dialog stays on screen. onCreate makes a ScreenTimer under the name from
 * getScreenName. buildDialog then creates the dialog and calls attachDismissListener, which starts
 * the timer; dismissal stops it through onDismiss. onCreate has to run before buildDialog, because
 * the timer is unset until then.
 */
package app.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.ScreenTimer;
import app.dialog2.BaseDialog;
import com.afollestad.materialdialogs.MaterialDialog.Builder;
import app.util.DialogUtils;

public class ScreenViewDialog extends BaseDialog {
    private ScreenTimer screenEventHelper;

    public ScreenViewDialog(FragmentActivity activity) {
        super(activity);
    }

    private void sendScreenClose() {
        screenEventHelper.stop();
    }

    public final void attachDismissListener() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            screenEventHelper.start();
            dialog.setOnDismissListener(dialogInterface -> {
                onDismiss();
            });
        }
    }

    public String getScreenName() {
        return "";
    }

    public void onDismiss() {
        sendScreenClose();
    }

    public final void buildDialog(Builder dialogBuilder) {
        FragmentActivity activity = getActivity();
        // With no activity the dialog is set to null, so attachDismissListener neither starts the
        // timer nor attaches a listener.
        setDialog(activity != null ? DialogUtils.buildDialogIfAlive(activity, dialogBuilder) : null);
        attachDismissListener();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        screenEventHelper = new ScreenTimer(getScreenName());
    }
}
