package share;

import android.content.Context;

import app.notification.AppUtils;

import com.obralix.weather.data.models.MoreApps;

import dg.v_2;

import qg.l_2;

import app.collections.n_2;

final class MoreAppsCallback extends n_2 implements l_2 {
    final Context MoreAppsCallback;

    MoreAppsCallback(Context context) {
        super(1);
        this.MoreAppsCallback = context;
    }

    /**
     * Caches the fetched id for later calls. A null result keeps whatever id was there. The page
     * opens either way, using the default path if no id is set.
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
    public Object h(Object arg) {
        onMoreAppsLoaded((MoreApps) arg);
        return v_2.a;
    }
}
