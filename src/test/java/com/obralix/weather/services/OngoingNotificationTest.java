/*
 * Checks the ongoing notification that OngoingNotificationService keeps in the foreground. The
 * tests ask NotificationScheduler to update it, start the service from the queued intent and
 * inflate the notification's RemoteViews into real views to read their texts and visibility. The
 * refresh test moves the clock past the freshness window, clicks the inflated refresh button,
 * hands the queued start intent to the running service and steps the main looper one task at a
 * time, to catch the short-lived spinner before the server's answer replaces it.
 */
package com.obralix.weather.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.view.View;

import app.lifecycle.Ids;
import app.notification.NotificationScheduler;
import app.notification.WeatherFormatter;
import com.obralix.weather.testing.AppRun;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import repository.AddressRepository;

/** The ongoing notification, on by default after the welcome screen, shows the device's place (no place chosen) and its current temperature; its refresh button shows a spinner until the server's weather arrives. */
@RunWith(RobolectricTestRunner.class)
public class OngoingNotificationTest {
    @Test
    public void showsTheDevicesPlaceAndItsTemperature() throws Exception {
        NotifyRun n = new NotifyRun();
        NotificationScheduler.INSTANCE.updateOngoingNotification(n.context);
        OngoingNotificationService service = Robolectric.buildService(OngoingNotificationService.class,
                AppRun.started(OngoingNotificationService.class)).create().startCommand(0, 1).get();
        // Waits until the foreground notification carries its custom contentView; before that,
        // apply would have nothing to inflate.
        n.waitFor(() -> shadowOf(service).getLastForegroundNotification().contentView != null);

        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The stored temperature is converted with fahrenheitToCelsius. For example, 50 °F becomes
        // the Celsius value 10, which is expected as "10°" at the start of a text.
        double f = AddressRepository.getInstance().getWeatherStore(n.context).getWeatherEntity(n.place().getId()).getCurrently().getTemperature();
        String temperature = WeatherFormatter.INSTANCE.fahrenheitToCelsius(f) + "°";
        // apply inflates the RemoteViews into real views with no parent, so they can be searched
        // like a layout.
        List<String> texts = AppRun.texts(shown.contentView.apply(n.context, null));
        assertTrue(texts.toString(), texts.contains(n.place().getAddressName()));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(temperature)));
    }

    @Test
    public void refreshButtonShowsTheSpinnerUntilTheWeatherArrives() throws Exception {
        NotifyRun n = new NotifyRun();
        NotificationScheduler.INSTANCE.updateOngoingNotification(n.context);
        OngoingNotificationService service = Robolectric.buildService(OngoingNotificationService.class,
                AppRun.started(OngoingNotificationService.class)).create().startCommand(0, 1).get();
        n.waitFor(() -> shown(service, Ids.iv_refresh));
        // Extra idle time, so that any work still going after the first draw settles before the
        // clock moves.
        n.run.idle(4);

        // A quarter of an hour on, the stored weather is no longer fresh.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16));
        // The click sends the button's pending intent, which queues a start of the service. The
        // next line hands that intent to the running service with startId 2.
        shadowOf(service).getLastForegroundNotification().contentView.apply(n.context, null).findViewById(Ids.iv_refresh).performClick();
        service.onStartCommand(AppRun.started(OngoingNotificationService.class), 0, 2);
        // The stored weather is shown again, with the spinner, before the server's answer is handed back.
        boolean spinner = false;
        // One task at a time, up to 20. Running the looper until idle could skip past the spinner
        // state in a single call.
        for (int i = 0; i < 20 && !spinner; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            spinner = shown(service, Ids.progress_refresh);
        }
        assertTrue(spinner);
        n.waitFor(() -> shown(service, Ids.iv_refresh));
        assertTrue(shown(service, Ids.iv_refresh));
    }

    private static boolean shown(OngoingNotificationService service, int id) {
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Returns false while there is no contentView. The views are inflated fresh on each call,
        // so each call reflects the latest notification.
        return shown.contentView != null && shown.contentView.apply(service, null).findViewById(id).getVisibility() == View.VISIBLE;
    }
}
