/*
 * Opens the bad-weather warning fragment through the drawer, taps its enable switch and checks
 * both effects: the pref is stored, and a start of BadWeatherWarningNotificationService is
 * recorded. Idling four rounds after each tap lets the fragment transaction and the switch handler
 * run before the checks.
 */
package ui.notificationwarning;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.lifecycle.Ids;
import app.testconfig.NavigationFragment;
import com.obralix.weather.services.BadWeatherWarningNotificationService;
import com.obralix.weather.services.NotifyRun;
import com.obralix.weather.testing.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bad-weather warning settings, opened from the drawer: turning warnings on stores it and starts the warning check. */
@RunWith(RobolectricTestRunner.class)
public class WarningSettingsTest {
    @Test
    public void switchOnStartsTheWarningCheck() throws Exception {
        NotifyRun n = new NotifyRun();
        n.run.tapMenu();
        AppRun.tap(n.run.find(NavigationFragment.class).getView().findViewById(Ids.eighthMenuItem));
        n.run.idle(4);
        AppRun.tap(n.run.find(NotificationBadWeatherWarningFragment.class).getView().findViewById(Ids.enable_switch));
        n.run.idle(4);
        assertTrue(n.prefs.isBadWeatherWarningEnabled());
        // A non-null result from AppRun.started is what the test takes as proof that the service
        // was started.
        assertNotNull(AppRun.started(BadWeatherWarningNotificationService.class));
    }
}
