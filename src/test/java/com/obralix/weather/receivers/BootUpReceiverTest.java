/*
 * Cancels every alarm NotifyRun has scheduled, sends BOOT_COMPLETED, and waits for an alarm
 * targeting DailyNotificationService to appear again, so the alarm found afterwards comes from the
 * boot handling.
 */
package com.obralix.weather.receivers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.obralix.weather.services.DailyNotificationService;
import com.obralix.weather.services.NotifyRun;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** BOOT_COMPLETED, through the manifest's receiver, re-arms the daily notification's alarm. */
@RunWith(RobolectricTestRunner.class)
public class BootUpReceiverTest {
    @Test
    public void bootRearmsTheDailyAlarm() throws Exception {
        NotifyRun n = new NotifyRun();
        AlarmManager am = (AlarmManager) n.context.getSystemService(Context.ALARM_SERVICE);
        // The list is copied so that cancelling inside the loop does not change the list being
        // iterated.
        for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(n.alarms().getScheduledAlarms())) am.cancel(a.operation);
        n.context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        n.waitFor(() -> dailyAlarm(n));
        assertTrue(dailyAlarm(n));
    }

    private static boolean dailyAlarm(NotifyRun n) {
        // An alarm counts when the intent saved in its PendingIntent names
        // DailyNotificationService's class as its component.
        return n.alarms().getScheduledAlarms().stream().anyMatch(a -> shadowOf(a.operation).getSavedIntent()
                .getComponent().getClassName().equals(DailyNotificationService.class.getName()));
    }
}
