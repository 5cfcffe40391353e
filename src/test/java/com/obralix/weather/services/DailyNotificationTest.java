/*
 * Drives the daily and tomorrow notifications end to end. Each test builds a NotifyRun, which
 * starts the app, saves the device's place and waits for its weather. It then writes times into
 * the preferences, asks NotificationScheduler to reschedule and fires the next alarm through
 * NotifyRun.fireAlarm, which starts the service and waits until it stops itself. Expected texts
 * are built by WeatherFormatter from the WeatherEntity in the same store the services read, so no
 * weather number is written into the test. The full-screen test also needs the FullScreenAllowed
 * shadow and remote-config defaults, and both must be in place before the alarms fire.
 */
package com.obralix.weather.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.lifecycle.LifecycleExecutor;
import app.notification.NotificationScheduler;
import app.notification.WeatherFormatter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;
import repository.AddressRepository;

/** The daily and tomorrow notifications: a new time replaces the alarm of the old one, the alarm starts the service, which posts the home place's weather from the server; with their remote switches on, their full-screen intents open the weather screens. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
    @Test
    public void dailyAlarmPostsTheCurrentWeather() throws Exception {
        NotifyRun n = new NotifyRun();
        // Morning and afternoon are both set to now, so whichever alarm comes next is due;
        // fireAlarm sends only the next scheduled alarm.
        n.prefs.setDailyNotificationMorningTime(System.currentTimeMillis());
        n.prefs.setDailyNotificationAfternoonTime(System.currentTimeMillis());
        NotificationScheduler.INSTANCE.updateDailyNotifications(n.context);
        n.fireAlarm(DailyNotificationService.class);

        // 12 is the id the daily notification is looked up under; getNotification answers null if
        // nothing was posted there, and the next lines then fail.
        Notification posted = n.notifications().getNotification(12);
        WeatherEntity weather = AddressRepository.getInstance().getWeatherStore(n.context).getWeatherEntity(n.place().getId());
        assertEquals(n.place().getAddressName(), posted.extras.getString(Notification.EXTRA_TITLE));
        // The text is checked with startsWith against the temperature formatted with the same
        // arguments, so extra words after the temperature don't matter.
        String temperature = WeatherFormatter.INSTANCE.formatTemperature(n.context, weather.getCurrently().getTemperature(), true);
        assertTrue(posted.extras.getString(Notification.EXTRA_TEXT).startsWith(temperature));
    }

    @Test
    public void aNewMorningTimeReplacesTheMorningAlarm() throws Exception {
        NotifyRun n = new NotifyRun();
        Calendar time = Calendar.getInstance();
        // The afternoon is fixed at 15:00, so only the morning alarm changes across the loop.
        time.set(Calendar.HOUR_OF_DAY, 15);
        n.prefs.setDailyNotificationAfternoonTime(time.getTimeInMillis());
        // The settings screen stores the new time, then reschedules.
        for (int hour : new int[] {7, 9}) {
            time.set(Calendar.HOUR_OF_DAY, hour);
            n.prefs.setDailyNotificationMorningTime(time.getTimeInMillis());
            NotificationScheduler.INSTANCE.updateDailyNotifications(n.context);
        }
        // The alarms are counted by the class their saved intent starts. One morning and one
        // afternoon make 2; if the 7:00 alarm outlived the move to 9:00, the count would be 3.
        assertEquals(2, n.alarms().getScheduledAlarms().stream().filter(a -> shadowOf(a.operation).getSavedIntent()
                .getComponent().getClassName().equals(DailyNotificationService.class.getName())).count());
    }

    @Test
    public void tomorrowAlarmPostsTomorrowsForecast() throws Exception {
        NotifyRun n = new NotifyRun();
        n.prefs.setTomorrowNotificationTime(System.currentTimeMillis());
        NotificationScheduler.INSTANCE.updateTomorrowNotifications(n.context);
        n.fireAlarm(TomorrowNotificationService.class);

        // 103 is the id the tomorrow notification is looked up under.
        String text = n.notifications().getNotification(103).extras.getString(Notification.EXTRA_TEXT);
        // Entry 1 of the daily data is taken as tomorrow, after entry 0.
        DataDay tomorrow = AddressRepository.getInstance().getWeatherStore(n.context).getWeatherEntity(n.place().getId()).getDaily().getData().get(1);
        // The notification text is the assertion message, so a failure shows what was posted.
        assertTrue(text, text.contains(WeatherFormatter.INSTANCE.formatTemperature(n.context, tomorrow.getTemperatureMax(), true)));
    }

    @Test
    @Config(shadows = FullScreenAllowed.class)
    public void fullScreenIntentsOpenTheWeatherScreens() throws Exception {
        NotifyRun n = new NotifyRun();
        // The remote switches of the full-screen daily and tomorrow notifications.
        Map<String, Object> config = new HashMap<>(LifecycleExecutor.INSTANCE);
        config.put("daily_notify_full_screen_enable", true);
        config.put("tomorrow_notify_full_screen_enable", true);
        // The defaults are set before scheduling, so the services find both switches on when they
        // build their notifications.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);

        n.prefs.setDailyNotificationMorningTime(System.currentTimeMillis());
        n.prefs.setDailyNotificationAfternoonTime(System.currentTimeMillis());
        NotificationScheduler.INSTANCE.updateDailyNotifications(n.context);
        n.fireAlarm(DailyNotificationService.class);
        WeatherEntity weather = AddressRepository.getInstance().getWeatherStore(n.context).getWeatherEntity(n.place().getId());
        List<String> daily = open(n, 12);
        assertTrue(daily.toString(), daily.contains(n.place().getAddressName()));
        // The screen is expected to show the Celsius value as String.valueOf gives it, with no
        // degree sign; the tomorrow check below appends "°" instead.
        assertTrue(daily.toString(), daily.contains(String.valueOf(WeatherFormatter.INSTANCE.fahrenheitToCelsius(weather.getCurrently().getTemperature()))));

        // The same stored weather is reused: the tomorrow service reads from the same store as the
        // daily one.
        n.prefs.setTomorrowNotificationTime(System.currentTimeMillis());
        NotificationScheduler.INSTANCE.updateTomorrowNotifications(n.context);
        n.fireAlarm(TomorrowNotificationService.class);
        String max = WeatherFormatter.INSTANCE.fahrenheitToCelsius(weather.getDaily().getData().get(1).getTemperatureMax()) + "°";
        assertTrue(open(n, 103).contains(max));
    }

    /** Starts the activity that the posted notification's full-screen intent names; answers its texts once shown. */
    private static List<String> open(NotifyRun n, int id) throws Exception {
        // The saved intent is the one wrapped in the full-screen PendingIntent; its component
        // names the activity class to start.
        Intent intent = shadowOf(n.notifications().getNotification(id).fullScreenIntent).getSavedIntent();
        // setup takes the activity through create, start and resume. Class.forName throws if the
        // named class can't be loaded.
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // Waits up to 60 steps for the place name, because the screen fills in after background
        // work; the texts are read again afterwards because waitFor keeps no result.
        n.waitFor(() -> AppRun.texts(screen.getWindow().getDecorView()).contains(n.place().getAddressName()));
        return AppRun.texts(screen.getWindow().getDecorView());
    }

    /** The device's grant of full-screen notifications (Android 14 leaves it to the user; Robolectric's notification service answers no). */
    @Implements(NotificationManager.class)
    public static class FullScreenAllowed extends ShadowNotificationManager {
        @Implementation
        protected boolean canUseFullScreenIntent() {
            return true;
        }
    }
}
