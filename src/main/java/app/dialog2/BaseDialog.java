/*
 * Wraps an Android Dialog so that it closes when its activity is destroyed or when an app-wide
 * CLOSE_ALL_DIALOG event arrives. The constructor adds this object as a lifecycle observer.
 * onCreate then joins the default EventBus, and the lifecycle replays onCreate to an observer
 * added later, so joining still happens. Subclasses build the Dialog and pass it to setDialog.
 * dismissDialog closes the dialog, leaves the bus and removes the observer, so the instance stops
 * reacting afterwards.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Optional;

import events.AppEvent;

public abstract class BaseDialog implements DefaultLifecycleObserver {
    private FragmentActivity activity;
    private Dialog dialog;
    /**
     * Guards against adding or removing the observer twice; it changes only when the posted
     * UI-thread task runs, not when the method is called.
     */
    private boolean attached;
    /**
     * When true, the next close event is used up by clearing this flag and the dialog stays open;
     * the event after that dismisses it.
     */
    private boolean suppressDismiss;
    /**
     * Boxed so null means no choice has been made yet, which leaves the dialog's own touch-outside
     * setting alone.
     */
    private Boolean dismissOnTouchOutside;

    public BaseDialog(@NonNull FragmentActivity activity) {
        this.activity = activity;
        attachLifecycle();
    }

    private void attachLifecycle() {
        if (attached) return;

        if (this.activity != null) {
            // Posted to the UI thread because Lifecycle observers must be added and removed on the
            // main thread.
            activity.runOnUiThread(() -> {
                try {
                    attached = true;
                    Optional.ofNullable(activity).map(FragmentActivity::getLifecycle).ifPresent(k -> k.addObserver(this));
                } catch (Exception e) {
                    // no-op
                }
            });
        }
    }

    private void detachLifecycle() {
        if (!attached) return;

        if (this.activity != null) {
            activity.runOnUiThread(() -> {
                try {
                    attached = false;
                    Optional.ofNullable(activity).map(FragmentActivity::getLifecycle).ifPresent(k -> k.removeObserver(this));
                } catch (Exception e) {
                    // no-op
                }
            });
        }
    }

    protected final void setDialog(Dialog dialog) {
        this.dialog = dialog;
        // Re-applies a choice made before this dialog existed, and it overrides whatever the
        // subclass configured on the dialog itself.
        if (dialog != null && dismissOnTouchOutside != null) {
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
    }

    /** Applies to the dialog shown now, and to one shown later. */
    public final void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
    }

    public final void setOnDismissListener(@NonNull DialogInterface.OnDismissListener listener) {
        // Only the current dialog gets the listener; with none set it is dropped, and a dialog set
        // later does not receive it.
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closing the dialog here keeps it from outliving the activity that owns its window.
        dismissDialog();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * MAIN mode delivers the event on the UI thread, whatever thread posted it, so dismissDialog
     * can touch the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(@NonNull AppEvent event) {
        switch (event) {
            case CLOSE_ALL_DIALOG:
                // For example, after setSuppressDismiss(true), a first CLOSE_ALL_DIALOG only
                // resets the flag and a second one dismisses the dialog.
                if (suppressDismiss) {
                    suppressDismiss = false;
                } else {
                    dismissDialog();
                }
                break;

            default:
                break;
        }
    }

    public final void dismissDialog() {
        if (isDialogShowing()) {
            Optional.ofNullable(dialog).ifPresent(Dialog::dismiss);
        }
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        detachLifecycle();
    }

    protected final FragmentActivity getActivity() {
        return activity;
    }

    protected final Dialog getDialog() {
        return dialog;
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public final void setSuppressDismiss(boolean suppressDismiss) {
        this.suppressDismiss = suppressDismiss;
    }
}
