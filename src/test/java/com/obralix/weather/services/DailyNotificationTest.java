package com.obralix.weather.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import app.notification.NotificationScheduler;
import app.notification.WeatherFormatter;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** The daily and tomorrow notifications: the alarm starts the service, which posts the home place's weather from the server. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
    @Test
    public void dailyAlarmPostsTheCurrentWeather() throws Exception {
        NotifyRun n = new NotifyRun();
        n.prefs.setDailyNotificationMorningTime(System.currentTimeMillis());
        n.prefs.setDailyNotificationAfternoonTime(System.currentTimeMillis());
        NotificationScheduler.INSTANCE.updateDailyNotifications(n.context);
        n.fireAlarm(DailyNotificationService.class);

        Notification posted = n.notifications().getNotification(12);
        WeatherEntity weather = AddressRepository.getInstance().getWeatherStore(n.context).getWeatherEntity(n.home().getId());
        assertEquals(n.home().getAddressName(), posted.extras.getString(Notification.EXTRA_TITLE));
        String temperature = WeatherFormatter.INSTANCE.formatTemperature(n.context, weather.getCurrently().getTemperature(), true);
        assertTrue(posted.extras.getString(Notification.EXTRA_TEXT).startsWith(temperature));
    }

    @Test
    public void tomorrowAlarmPostsTomorrowsForecast() throws Exception {
        NotifyRun n = new NotifyRun();
        n.prefs.setTomorrowNotificationTime(System.currentTimeMillis());
        NotificationScheduler.INSTANCE.updateTomorrowNotifications(n.context);
        n.fireAlarm(TomorrowNotificationService.class);

        String text = n.notifications().getNotification(103).extras.getString(Notification.EXTRA_TEXT);
        DataDay tomorrow = AddressRepository.getInstance().getWeatherStore(n.context).getWeatherEntity(n.home().getId()).getDaily().getData().get(1);
        assertTrue(text, text.contains(WeatherFormatter.INSTANCE.formatTemperature(n.context, tomorrow.getTemperatureMax(), true)));
    }
}
