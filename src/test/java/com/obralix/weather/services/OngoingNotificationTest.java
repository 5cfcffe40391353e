package com.obralix.weather.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import app.notification.NotificationScheduler;
import app.notification.WeatherFormatter;
import com.obralix.weather.testing.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** The ongoing notification, on by default after the welcome screen, shows the home place's current temperature. */
@RunWith(RobolectricTestRunner.class)
public class OngoingNotificationTest {
    @Test
    public void showsTheCurrentTemperature() throws Exception {
        NotifyRun n = new NotifyRun();
        NotificationScheduler.INSTANCE.updateOngoingNotification(n.context);
        OngoingNotificationService service = Robolectric.buildService(OngoingNotificationService.class,
                AppRun.started(OngoingNotificationService.class)).create().startCommand(0, 1).get();
        n.waitFor(() -> shadowOf(service).getLastForegroundNotification().contentView != null);

        Notification shown = shadowOf(service).getLastForegroundNotification();
        double f = AddressRepository.getInstance().getWeatherStore(n.context).getWeatherEntity(n.home().getId()).getCurrently().getTemperature();
        String temperature = WeatherFormatter.INSTANCE.fahrenheitToCelsius(f) + "°";
        assertTrue(AppRun.texts(shown.contentView.apply(n.context, null)).stream().anyMatch(t -> t.startsWith(temperature)));
    }
}
