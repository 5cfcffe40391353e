/*
 * Finds a place where the local server's forecast gives a chosen rain probability for each of the
 * next two hours, schedules the bad-weather warning there, fires its alarm into
 * BadWeatherWarningNotificationService, and checks whether notification 11104 is posted. check
 * keeps this order: the preference is enabled before scheduling, and the alarm must exist before
 * it is fired.
 */
package com.obralix.weather.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.notification.NotificationScheduler;
import localserver.Forecasts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bad-weather warning: its alarm loads the server's forecast, and heavy rain in the coming hours posts the rain warning (11104). */
@RunWith(RobolectricTestRunner.class)
public class BadWeatherWarningTest {
    @Test
    public void heavyRainPostsTheRainWarning() throws Exception {
        NotifyRun n = check(place(0.91, 1));
        n.waitFor(() -> n.notifications().getNotification(11104) != null);
        assertNotNull(n.notifications().getNotification(11104));
    }

    @Test
    public void dryWeatherPostsNoRainWarning() throws Exception {
        NotifyRun n = check(place(0, 0.5));
        // Absence can't be waited for, so the run idles a fixed 10 before checking.
        n.run.idle(10);
        assertNull(n.notifications().getNotification(11104));
    }

    private static NotifyRun check(double[] place) throws Exception {
        NotifyRun n = new NotifyRun(place[0], place[1]);
        n.prefs.setBadWeatherWarningEnabled(true);
        NotificationScheduler.INSTANCE.scheduleWeatherWarning(n.context);
        n.waitFor(() -> n.alarms().peekNextScheduledAlarm() != null);
        n.fireAlarm(BadWeatherWarningNotificationService.class);
        return n;
    }

    /** A place (by the server's own rules) whose forecast gives a rain probability in [min, max) for each of the next two hours. */
    private static double[] place(double min, double max) {
        // Dividing by 3,600,000 and multiplying by 3600 gives the current hour's start in seconds;
        // 7,200,500 ms gives 2 hours, so 7200.
        long hour = System.currentTimeMillis() / 3_600_000L * 3600L;
        for (double lat = -40; lat < 40; lat += 0.5) {
            for (double lon = -170; lon < 170; lon += 0.5) {
                // The offset is longitude / 15 rounded, so 139.65 gives 9 and -3.7 gives 0.
                int offset = (int) Math.round(lon / 15.0);
                double p1 = Forecasts.point(lat, lon, hour + 3600, offset).get("precipProbability").getAsDouble();
                double p2 = Forecasts.point(lat, lon, hour + 7200, offset).get("precipProbability").getAsDouble();
                // The grid runs from lat -40 and lon -170 in 0.5 degree steps, and the first point
                // with both hours in range is used.
                if (p1 >= min && p1 < max && p2 >= min && p2 < max) return new double[] {lat, lon};
            }
        }
        throw new AssertionError("no such place");
    }
}
