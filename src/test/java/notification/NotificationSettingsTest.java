package notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.lifecycle.Ids;
import app.notification.NotificationScheduler;
import app.testconfig.NavigationFragment;
import com.obralix.weather.services.DailyNotificationService;
import com.obralix.weather.services.NotifyRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification settings, opened from the drawer: turning the daily notification off cancels its alarm. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    @Test
    public void dailySwitchOffCancelsTheAlarm() throws Exception {
        NotifyRun n = new NotifyRun();
        NotificationScheduler.INSTANCE.updateDailyNotifications(n.context);
        assertTrue(dailyAlarm(n));
        n.run.find(NavigationFragment.class).getView().findViewById(Ids.itemNotification).performClick();
        n.run.idle(4);
        NotificationFragment screen = n.run.find(NotificationFragment.class);
        screen.getView().findViewById(Ids.soundSwitch).performClick();
        n.run.idle(2);
        assertFalse(n.prefs.isDailyNotificationEnabled());
        assertFalse(dailyAlarm(n));
    }

    private static boolean dailyAlarm(NotifyRun n) {
        return n.alarms().getScheduledAlarms().stream().anyMatch(a -> shadowOf(a.operation).getSavedIntent()
                .getComponent().getClassName().equals(DailyNotificationService.class.getName()));
    }
}
