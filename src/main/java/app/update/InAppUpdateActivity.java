/*
 * Base activity that drives an in-app update: callers launch the update through getUpdateLauncher,
 * and handleUpdateResult decides what happens next. A non-OK result either changes the progress
 * dialog's message, shows a toast and, 250 ms later, finishes every activity (when updateType is
 * 1), or dismisses the dialog with a failure toast. An OK result dismisses the dialog and
 * registers installStateListener; install status 11 then opens a confirmation dialog whose
 * positive button calls completeUpdate, while statuses 4 and 5 unregister the listener.
 * installListenerRegistered records the registration so onDestroy can undo it.
 */
package app.update;

import android.app.Activity;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import utils.NetworkUtils2;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public abstract class InAppUpdateActivity extends AppCompatActivity {
    /**
     * Bound to the looper of the thread that constructs the activity, falling back to the main
     * looper; it is used only for the delayed shutdown.
     */
    private final Handler mainHandler = new Handler(android.os.Looper.myLooper() != null ? android.os.Looper.myLooper() : android.os.Looper.getMainLooper());
    private int updateType;
    private UpdateProgressDialog updateProgressDialog;
    private final ActivityResultLauncher<IntentSenderRequest> updateLauncher;

    private boolean installListenerRegistered;

    public InAppUpdateActivity() {

        // Registering in the constructor happens before the activity reaches STARTED, which the
        // Activity Result API requires.
        ActivityResultLauncher<IntentSenderRequest> launcher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result -> InAppUpdateActivity.handleUpdateResult(InAppUpdateActivity.this, result));
        this.updateLauncher = launcher;

    }

    /**
     * Positive-button handler of the confirmation dialog; it asks Play Core to complete the
     * downloaded update.
     */
    private static final void onUpdateDialogAccepted(
            InAppUpdateActivity activity, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.completeUpdate();
    }

    private final void unregisterInstallListener() {
        try {
            // The flag avoids unregistering a listener that was never registered; it is reset in
            // every case, and exceptions are swallowed so onDestroy cannot fail here.
            if (this.installListenerRegistered) {
                AppUpdateManager manager = AppUpdateManagerFactory.create(this);
                manager.unregisterListener(this.installStateListener);
            }
            this.installListenerRegistered = false;
        } catch (Exception e) {
            // ignore
        }
    }

    private static final void handleUpdateResult(InAppUpdateActivity activity, ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            if (activity.updateType == 1) {
                UpdateProgressDialog progressDialog = activity.updateProgressDialog;
                if (progressDialog != null) {
                    String string = activity.getString(UpdateStrings.progressMessage);
                    progressDialog.setMessage(string);
                }
                NetworkUtils2.showToast(activity.getApplicationContext(), UpdateStrings.downloadStartedMessage, 1);
                activity.mainHandler.postDelayed(() -> InAppUpdateActivity.closeAllActivities(activity), 250L);
            } else {
                activity.dismissProgressDialog();
                NetworkUtils2.showToast(activity, UpdateStrings.updateFailedMessage, 0);
            }
        } else if (result.getResultCode() == -1) {
            activity.dismissProgressDialog();
            AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
            // The same listener object is later passed to unregisterListener, so
            // installStateListener must stay one instance for the activity's life.
            manager.registerListener(activity.installStateListener);
            activity.installListenerRegistered = true;
        }
    }

    /**
     * Initialised once at construction; the lambda forwards each install state to
     * onInstallStateChanged for this activity.
     */
    private final InstallStateUpdatedListener installStateListener = state -> InAppUpdateActivity.onInstallStateChanged(InAppUpdateActivity.this, state);

    private static final void closeAllActivities(InAppUpdateActivity activity) {
        activity.finish();
        ActivityUtils.finishAllActivities();
    }

    private static final void onInstallStateChanged(InAppUpdateActivity activity, InstallState state) {
        // Status 11 reopens the confirmation dialog, 4 only drops the listener, and 5 shows a
        // failure toast before dropping it; other statuses are ignored.
        if (state.installStatus() == 11) {
            activity.startUpdateFlow();
        } else if (state.installStatus() == 4) {
            activity.unregisterInstallListener();
        } else if (state.installStatus() == 5) {
            NetworkUtils2.showToast(activity, UpdateStrings.updateFailedMessage, 1);
            activity.unregisterInstallListener();
        }
    }

    private final void dismissProgressDialog() {
        UpdateProgressDialog progressDialog = this.updateProgressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.updateProgressDialog = null;
    }

    public final void showProgressDialog() {
        // Keeps at most one dialog at a time; dismissProgressDialog clears the field, so a later
        // call builds a new one.
        if (this.updateProgressDialog != null) {
            return;
        }
        this.updateProgressDialog = new UpdateProgressDialog();
        this.updateProgressDialog.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops install-state callbacks from reaching an activity that has been destroyed.
        this.unregisterInstallListener();
    }

    public final ActivityResultLauncher<IntentSenderRequest> getUpdateLauncher() {
        return this.updateLauncher;
    }

    /**
     * Read only when the update result is not OK: a value of 1 takes the progress-message, toast
     * and shutdown path, and any other value takes the failure path.
     */
    public final void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public final void startUpdateFlow() {
        // When the activity is below STARTED, for example when a status callback arrives while it
        // is in the background, the call does nothing.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            try {
                final InAppUpdateActivity activity = this;
                // Not cancelable, so the user has to pick one of the two buttons.
                com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).cancelable(false);

                dialog.title(UpdateStrings.dialogTitle)
                        .content(UpdateStrings.dialogMessage)
                        .negativeText(UpdateStrings.negativeButtonText)
                        .positiveText(UpdateStrings.positiveButtonText)
                        .onPositive((shownDialog, action) -> onUpdateDialogAccepted(activity, shownDialog, action))
                        .show();
            } catch (Exception e) {

            }
        }
    }
}
