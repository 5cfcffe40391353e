/*
 * Shared setup for the notification tests. The constructor grants exact alarms and notification
 * posting, then starts the app through AppRun, takes the preferences from the service locator and
 * blocks until the start has saved a place with weather. Tests then read place(), inspect the
 * alarm and notification shadows, and use fireAlarm and waitFor to run the app's services. Because
 * the grants come before AppRun.start, anything the app schedules or posts during its start is
 * already allowed.
 */
package com.obralix.weather.services;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import repository.AddressRepository;

/** Test helper of the notification tests: the app from its start with notifications and exact alarms allowed, and the device's place it saved. */
public final class NotifyRun {
    public final AppRun run;
    public final Context context = RuntimeEnvironment.getApplication();
    public final AppPreferences prefs;

    public NotifyRun(double lat, double lon) throws Exception {
        // Set before the app starts, so any alarm it schedules while starting may be exact.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        run = AppRun.start(lat, lon);
        // The preferences come through the same locator the app uses, so values written here are
        // the ones the app's code reads through it.
        prefs = AppServiceLocator.getInstance().getOrCreateCache(context);
        // Waits up to 60 steps for the first saved place and its weather; the result is not kept,
        // because place() reads the store each time.
        run.savedPlace();
    }

    public NotifyRun() throws Exception {
        // Paris, the same point AppRun.start() uses.
        this(48.8566, 2.3522);
    }

    /** The device's place, as the start saved it; no place is chosen, so each notification shows it. */
    public Address place() {
        // The store's active current address, read fresh on each call, so it follows any change
        // the app makes.
        return AddressRepository.getInstance().getWeatherStore(context).getActiveCurrentAddress();
    }

    public ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    public ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Fires the next alarm and runs the service it starts until that service stops itself. */
    public <T extends Service> T fireAlarm(Class<T> type) throws Exception {
        // The earliest scheduled alarm is fired; getNextScheduledAlarm answers null when none is
        // set, and the call then throws. Sending a service PendingIntent queues a started-service
        // intent, which AppRun.started picks up on the next line.
        alarms().getNextScheduledAlarm().operation.send();
        // The service is built from the queued intent with startId 1.
        T service = Robolectric.buildService(type, AppRun.started(type)).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    /** Runs the app until the condition holds, giving its background work real time (a loaded machine needs it). */
    public void waitFor(BooleanSupplier done) throws Exception {
        // At most 60 steps, each half a second of looper time plus about 250 ms of real sleep. It
        // returns without failing if the condition never holds, so callers assert afterwards.
        run.idleUntil(done, 60);
    }
}
