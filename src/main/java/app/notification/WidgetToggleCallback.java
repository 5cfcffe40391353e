package app.notification;

import android.content.Context;

import app.utils.NetworkUtils2;

import com.obralix.weather.services.WidgetsControllerService;

import dg.v_2;

import qg.l_2;

/**
 * Turns the weather answer into a widget service start, restart or stop.
 */
final class WidgetToggleCallback extends rg.n_2 implements l_2 {
    final Context context;
    final boolean forceRefresh;
    final l_2<Boolean, v_2> callback;

    WidgetToggleCallback(Context context, boolean z, l_2<? super Boolean, v_2> function1) {
        super(1);
        this.context = context;
        this.forceRefresh = z;
        this.callback = (l_2<Boolean, v_2>) function1;
    }

    public final void applyWidgetState(boolean enabled) {
        if (enabled) {
            // A running service is restarted with forceRefresh instead of being started twice.
            if (!NetworkUtils2.isServiceRunning(this.context, WidgetsControllerService.class)) {
                WidgetsControllerService.companion.start(this.context);
            } else {
                WidgetsControllerService.companion.restart(this.context, false, this.forceRefresh);
            }
        } else {
            WidgetsControllerService.companion.stop(this.context);
        }
        // callback may be null; when present, it receives the same flag that was applied.
        l_2<Boolean, v_2> callback = this.callback;
        if (callback != null) {
            callback.h(Boolean.valueOf(enabled));
        }
    }

    @Override
    public Object h(Object object) {
        this.applyWidgetState((Boolean) object);
        return v_2.a;
    }
}
