/*
 * Error callback for the asynchronous load. It logs the message, hides progress and still opens
 * the store page with whatever developer id is stored.
 */
package share;

import android.content.Context;

import app.notification.AppUtils;

import kotlin.Unit;

import utils.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class MoreAppsErrorCallback extends Lambda implements Function1 {
    final Context MoreAppsErrorCallback;

    MoreAppsErrorCallback(Context context) {
        super(1);
        this.MoreAppsErrorCallback = context;
    }

    /**
     * th must not be null; a null message is passed to Logger as is.
     */
    public final void onMoreAppsError(Throwable th) {
        Logger.error(th.getMessage());
        AppUtils.instance.dismissProgress();

        PlayStoreLauncher.showStorePage(PlayStoreLauncher.INSTANCE, MoreAppsErrorCallback);
    }

    @Override
    public Object invoke(Object arg) {
        onMoreAppsError((Throwable) arg);
        return Unit.INSTANCE;
    }
}
