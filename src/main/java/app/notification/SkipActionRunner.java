/*
 * Wraps a PermissionListener as a no-argument Kotlin function: invoke calls onSkipped and returns
 * Unit. StartupQueueHelper passes it as the overlay dialog's skip action.
 */
package app.notification;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class SkipActionRunner extends kotlin.jvm.internal.Lambda implements Function0 {
    final StartupQueueHelper.PermissionListener listener;

    SkipActionRunner(StartupQueueHelper.PermissionListener permissionListener) {
        super(0);
        this.listener = permissionListener;
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        this.listener.onSkipped();
    }
}
