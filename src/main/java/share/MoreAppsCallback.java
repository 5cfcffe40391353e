/*
 * Success callback for the asynchronous load. It hides the progress dialog and stores the
 * developer id from a non-null result. It then opens the store page with the captured context.
 */
package share;

import android.content.Context;

import app.notification.AppUtils;

import com.obralix.weather.data.models.MoreApps;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class MoreAppsCallback extends Lambda implements Function1 {
    final Context MoreAppsCallback;

    MoreAppsCallback(Context context) {
        super(1);
        this.MoreAppsCallback = context;
    }

    /**
     * A null result keeps the stored id, and the store page still opens.
     */
    public final void onMoreAppsLoaded(MoreApps moreApps) {
        AppUtils.instance.dismissProgress();
        if(moreApps!=null){
            PlayStoreLauncher.setDeveloperId(moreApps.getMoreApps());
        }
        // open store page
        PlayStoreLauncher.showStorePage(PlayStoreLauncher.INSTANCE, MoreAppsCallback);
    }

    @Override
    public Object invoke(Object arg) {
        // Any argument that is not MoreApps throws ClassCastException.
        onMoreAppsLoaded((MoreApps) arg);
        return Unit.INSTANCE;
    }
}
