/*
 * One-argument Kotlin function that switches the widget controller service on or off to match a
 * Boolean, then passes that Boolean to an optional callback.
 */
package app.notification;

import android.content.Context;

import utils.NetworkUtils2;

import com.obralix.weather.services.WidgetsControllerService;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class WidgetToggleCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    final Context context;
    final boolean forceRefresh;
    final Function1<Boolean, Unit> callback;

    WidgetToggleCallback(Context context, boolean z, Function1<? super Boolean, Unit> function1) {
        super(1);
        this.context = context;
        this.forceRefresh = z;
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    public final void applyWidgetState(boolean enabled) {
        // True starts the service when it is not running, or otherwise sends a refresh broadcast
        // carrying forceRefresh. False sends a stop broadcast. The callback then receives the same
        // value, such as false after a stop.
        if (enabled) {
            if (!NetworkUtils2.isServiceRunning(this.context, WidgetsControllerService.class)) {
                WidgetsControllerService.Companion.postStartService(this.context);
            } else {
                WidgetsControllerService.Companion.sendRefreshBroadcast(this.context, this.forceRefresh);
            }
        } else {
            WidgetsControllerService.Companion.sendStopBroadcast(this.context);
        }
        Function1<Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(enabled));
        }
    }

    @Override
    public Object invoke(Object object) {
        this.applyWidgetState((Boolean) object);
        return Unit.INSTANCE;
    }
}
