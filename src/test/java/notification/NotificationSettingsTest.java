/*
 * Walks the notification settings screen opened from the drawer and checks what each control
 * changes: prefs, scheduled alarms, the posted notification and the count of server requests.
 * Every test builds a NotifyRun, reaches NotificationFragment through open, taps one view and
 * idles. It then inspects prefs or the shadows of the alarm and notification managers. dailyAlarm
 * is the shared probe for whether the daily notification service has an alarm pending.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.notification.NotificationScheduler;
import app.testconfig.NavigationFragment;
import com.obralix.weather.services.DailyNotificationService;
import com.obralix.weather.services.OngoingNotificationService;
import com.obralix.weather.services.NotifyRun;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import java.time.Duration;
import notification.style.NotificationLayoutFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The notification settings, opened from the drawer: turning the daily notification off cancels its alarm; the place chosen for it is the one it shows; the device's place chosen for the ongoing one loads its weather with one request; the ongoing layout picker stores the style. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    @Test
    public void dailySwitchOffCancelsTheAlarm() throws Exception {
        NotifyRun n = new NotifyRun();
        // Scheduling first gives the switch an alarm to cancel, and the assert confirms that
        // precondition.
        NotificationScheduler.INSTANCE.updateDailyNotifications(n.context);
        assertTrue(dailyAlarm(n));
        NotificationFragment screen = open(n);
        AppRun.tap(screen.getView().findViewById(Ids.soundSwitch));
        n.run.idle(2);
        assertFalse(n.prefs.isDailyNotificationEnabled());
        assertFalse(dailyAlarm(n));
    }

    @Test
    public void layoutPickerStoresTheStyle() throws Exception {
        NotifyRun n = new NotifyRun();
        AppRun.tap(open(n).getView().findViewById(Ids.rainSetting));
        n.run.idle(4);
        RecyclerView styles = n.run.find(NotificationLayoutFragment.class).getView().findViewById(Ids.itemList);
        // Picks a style other than the stored one: 2 when it is 1, otherwise 1. The final equality
        // can then only hold if the tap was stored. The row at that child index is taken to be
        // that style.
        int chosen = n.prefs.getNotificationStyle() == 1 ? 2 : 1;
        AppRun.tap(styles.getChildAt(chosen));
        n.run.idle(2);
        assertEquals(chosen, n.prefs.getNotificationStyle());
    }

    @Test
    public void dailyPlaceChoiceReachesTheNotification() throws Exception {
        NotifyRun n = new NotifyRun();
        Address tokyo = n.run.savePlace("Tokyo", 35.6762, 139.6503);
        AppRun.tap(open(n).getView().findViewById(Ids.dailySetting));
        n.run.idle(2);
        AppRun.choosePlace("Tokyo");
        assertEquals((long) tokyo.getId(), n.prefs.getDailyNotificationAddressId());

        // Both daily times are set to the current moment before rescheduling, and fireAlarm below
        // relies on that to run DailyNotificationService.
        n.prefs.setDailyNotificationMorningTime(System.currentTimeMillis());
        n.prefs.setDailyNotificationAfternoonTime(System.currentTimeMillis());
        NotificationScheduler.INSTANCE.updateDailyNotifications(n.context);
        n.fireAlarm(DailyNotificationService.class);
        // The notification posted with id 12 must carry the chosen place's name as its title.
        assertEquals("Tokyo", n.notifications().getNotification(12).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void ongoingDevicePlaceChoiceLoadsItsWeatherOnce() throws Exception {
        NotifyRun n = new NotifyRun();
        Address device = n.place();
        AppRun.tap(open(n).getView().findViewById(Ids.windSetting));
        n.run.idle(2);
        AppRun.choosePlace(device.getAddressName());
        assertEquals((long) device.getId(), n.prefs.getOngoingNotificationAddressId());

        // The app goes to the background; a quarter of an hour on, its stored weather is old.
        n.run.controller.pause().stop();
        // Sixteen minutes is just past the quarter hour, so the stored weather counts as old.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16));
        // Reads the counter stored under key 10 before the refresh; the final check allows exactly
        // one more request.
        int before = n.run.server.requests.get(10).get();
        // The choice restarted the ongoing notification, whose refresh looks the device's place up and loads its weather.
        Robolectric.buildService(OngoingNotificationService.class, AppRun.started(OngoingNotificationService.class)).create().startCommand(0, 1);
        // Waits for the first new request, then idles six more rounds so that a second request
        // would have time to land before the exact count is checked.
        n.waitFor(() -> n.run.server.requests.get(10).get() > before);
        n.run.idle(6);
        assertEquals(before + 1, n.run.server.requests.get(10).get());
    }

    private static NotificationFragment open(NotifyRun n) throws Exception {
        n.run.tapMenu();
        AppRun.tap(n.run.find(NavigationFragment.class).getView().findViewById(Ids.itemNotification));
        n.run.idle(4);
        return n.run.find(NotificationFragment.class);
    }

    private static boolean dailyAlarm(NotifyRun n) {
        // An alarm counts as daily when its PendingIntent's saved intent names
        // DailyNotificationService as its component class.
        return n.alarms().getScheduledAlarms().stream().anyMatch(a -> shadowOf(a.operation).getSavedIntent()
                .getComponent().getClassName().equals(DailyNotificationService.class.getName()));
    }
}
