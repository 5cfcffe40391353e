package share;

import android.content.Context;

import app.notification.AppUtils;

import dg.v_2;

import utils.Logger;

import qg.l_2;

import app.collections.n_2;

final class MoreAppsErrorCallback extends n_2 implements l_2 {
    final Context MoreAppsErrorCallback;

    MoreAppsErrorCallback(Context context) {
        super(1);
        this.MoreAppsErrorCallback = context;
    }

    /**
     * A failed fetch is logged, then the store page still opens. It uses the cached id, or the
     * default developer page if none is set.
     */
    public final void onMoreAppsError(Throwable th) {
        Logger.error(th.getMessage());
        AppUtils.instance.dismissProgress();

        PlayStoreLauncher.showStorePage(PlayStoreLauncher.INSTANCE, MoreAppsErrorCallback);
    }

    @Override
    public Object h(Object arg) {
        onMoreAppsError((Throwable) arg);
        return v_2.a;
    }
}
