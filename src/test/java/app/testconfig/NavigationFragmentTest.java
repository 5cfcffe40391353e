/*
 * Taps each drawer entry from home's menu icon, reopening the drawer before every tap, and checks
 * what the tap produced: a visible fragment for screen entries, a dialog's text for units and
 * language, and a started activity's data or action for entries that leave the app. The second
 * test flips the news toggle inside the drawer and checks that only the news preference follows
 * it.
 */
package app.testconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.Ids;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import app.location.ManageLocationFragment;
import app.picker.StyleFragment;
import app.radar2.RadarFragment;
import app.weather.news.WeatherNewsFragment;
import app.widget.settings.WeatherWidgetsFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.custom.MenuItemView;
import customlayout.CustomLayoutFragment;
import notification.NotificationFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import ui.notificationwarning.NotificationBadWeatherWarningFragment;

/** The drawer from the app's start, opened by home's menu icon: each entry opens its screen, its dialog or its outside page, and the news toggle turns the daily news on. */
@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {
    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        AppRun run = AppRun.start();
        View menu = run.find(NavigationFragment.class).getView();
        // A place is saved before any entry is tapped, for screens such as the radar that open for
        // a place.
        run.savePlace("Sydney, Australia", -33.8688, 151.2093);
        // Each row pairs a drawer entry's view id with the fragment class its tap should show.
        Object[][] screens = {{Ids.itemManageLocation, ManageLocationFragment.class}, {Ids.itemWeatherRadar, RadarFragment.class}, {Ids.itemWeatherWidget, WeatherWidgetsFragment.class},
                {Ids.itemNotification, NotificationFragment.class}, {Ids.itemStyle, StyleFragment.class}, {Ids.seventhMenuItem, CustomLayoutFragment.class},
                {Ids.eighthMenuItem, NotificationBadWeatherWarningFragment.class}, {Ids.itemWeatherNews, WeatherNewsFragment.class}};
        for (Object[] entry : screens) {
            run.tapMenu();
            AppRun.tap(menu.findViewById((Integer) entry[0]));
            run.idle(2);
            // asSubclass turns the stored Class<?> into a Fragment class for find, and throws if a
            // row names a class that is not a fragment.
            Fragment screen = run.find(((Class<?>) entry[1]).asSubclass(Fragment.class));
            assertTrue(entry[1] + " shown", screen != null && screen.isVisible());
        }

        run.tapMenu();
        AppRun.tap(menu.findViewById(Ids.itemUnitSetting));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Temperature unit"));
        run.tapMenu();
        AppRun.tap(menu.findViewById(Ids.itemLanguage));
        run.idle(1);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("español"));

        Object[][] pages = {{Ids.itemReportProblem, "mailto:"}, {Ids.itemRate, "market://details?id=com.example.app"},
                {Ids.itemShare, Intent.ACTION_SEND}, {Ids.itemPrivacyPolicy, "https://app-privacy.example/home"}};
        for (Object[] entry : pages) {
            // Clearing first means only intents started by this entry's tap are read below.
            shadowOf(run.activity).clearNextStartedActivities();
            run.tapMenu();
            AppRun.tap(menu.findViewById((Integer) entry[0]));
            run.idle(2);
            List<String> opened = new ArrayList<>();
            for (Intent started; (started = shadowOf(run.activity).getNextStartedActivity()) != null; ) {
                // A chooser carries its target in EXTRA_INTENT; when that target has a selector,
                // the selector is the intent holding the data, as with "mailto:" for the problem
                // report.
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                if (inner != null) started = inner.getSelector() != null ? inner.getSelector() : inner;
                // An intent with no data, such as the share one, is recorded by its action, so
                // ACTION_SEND is matched as an action string.
                opened.add(started.getData() != null ? started.getData().toString() : started.getAction());
            }
            assertTrue(entry[1] + " in " + opened, opened.contains(entry[1]));
        }
        run.stop();
    }

    @Test
    public void theNewsToggleTurnsOnTheNewsAndLeavesTheLockScreen() throws Exception {
        AppRun run = AppRun.start();
        AppPreferences prefs = AppServiceLocator.getInstance().getOrCreateCache(run.activity);
        boolean lockScreen = prefs.isLockScreenEnabled();
        // Overlay permission is granted so turning news on is not held back by that check.
        ShadowSettings.setCanDrawOverlays(true);
        run.tapMenu();
        MenuItemView news = run.find(NavigationFragment.class).getView().findViewById(Ids.itemWeatherNews);
        // The expected state is the opposite of the toggle's current one, so the check holds
        // whether news starts on or off.
        boolean on = !news.isToggleOn();
        AppRun.tap(news.getToggle());
        run.idle(2);
        assertEquals(on, prefs.isWeatherNewsEnabled());
        // The lock screen preference read before the tap must be unchanged after it.
        assertEquals(lockScreen, prefs.isLockScreenEnabled());
        run.stop();
    }
}
