/*
 * Close-button action for the full-screen permission dialog. Invoking it logs a cancel analytics
 * event, runs the dismiss callback if one was given, and then dismisses the owning dialog.
 * invoke() adapts it to Kotlin's Function0 by returning Unit.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.analytics.FirebaseEvents;
import app.analytics.FullscreenNotificationEvents;

final class CancelCallback extends Lambda implements Function0 {
    final Function0<Unit> onDismiss;
    final FullScreenPermissionDialog dialog;

    CancelCallback(Function0<Unit> onDismiss, FullScreenPermissionDialog dialog) {
        super(0);
        this.onDismiss = onDismiss;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        onCancel();
        return Unit.INSTANCE;
    }

    public final void onCancel() {
        FirebaseEvents.trackEvent(FullscreenNotificationEvents.FULLSCREEN_NOTIFICATION_DIALOG_CANCEL, null, 2, null);
        Function0<Unit> function0 = this.onDismiss;
        if (function0 != null) {
            function0.invoke();
        }
        this.dialog.dismissDialog();
    }
}
