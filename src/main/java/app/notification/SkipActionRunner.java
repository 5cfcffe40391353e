package app.notification;

import dg.v_2;

import qg.a_2;

/**
 * Skip action for the overlay dialog: invoking it calls the listener's onSkipped.
 */
final class SkipActionRunner extends rg.n_2 implements a_2 {
    final StartupQueueHelper.PermissionListener listener;

    SkipActionRunner(StartupQueueHelper.PermissionListener permissionListener) {
        super(0);
        this.listener = permissionListener;
    }

    @Override
    public Object a() {
        this.run();
        return v_2.a;
    }

    public final void run() {
        this.listener.onSkipped();
    }
}
