/*
 * Handles the permission result passed to the widget refresh when weather warnings are turned on:
 * true starts the warning service and schedules warnings, and false does nothing.
 */
package app.testconfig;

import app.notification.NotificationScheduler;

import android.content.Context;

import com.obralix.weather.services.BadWeatherWarningNotificationService;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class WarningCallback extends Lambda implements Function1 {
    final Context context;

    WarningCallback(Context context) {
        super(1);
        this.context = context;
    }

    public final void invoke(boolean granted) {
        if (granted) {
            BadWeatherWarningNotificationService.ServiceController.startWithDefaults(BadWeatherWarningNotificationService.controller, context, false, 2, null);
            NotificationScheduler.INSTANCE.scheduleWeatherWarning(context);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // The generic Function1 entry point unboxes the Boolean and returns Unit.INSTANCE; a null
        // argument would throw NullPointerException.
        invoke(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }
}
