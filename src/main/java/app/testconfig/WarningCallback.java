package app.testconfig;

import app.notification.NotificationScheduler;

import android.content.Context;

import com.obralix.weather.services.BadWeatherWarningNotificationService;

import dg.v_2;

import qg.l_2;

import app.collections.n_2;

/**
 * Result callback for the widget refresh started when weather warnings are enabled. Nothing
 * happens unless the result is true.
 */
final class WarningCallback extends n_2 implements l_2 {
    final Context context;

    WarningCallback(Context context) {
        super(1);
        this.context = context;
    }

    public final void invoke(boolean granted) {
        if (granted) {
            BadWeatherWarningNotificationService.ServiceController.startWithDefaults$default(BadWeatherWarningNotificationService.controller, context, false, 2, null);
            NotificationScheduler.scheduleWarningCheck$default(NotificationScheduler.INSTANCE, context, 0L, 2, null);
        }
    }

    @Override
    public Object h(Object p1) {
        // A null argument would fail on unboxing.
        invoke(((Boolean) p1));
        return v_2.a;
    }
}
