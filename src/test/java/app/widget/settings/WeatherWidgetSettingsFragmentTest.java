/*
 * Reaches widget settings rows through tapRow's drawer path and checks their effect on a placed
 * 4x2 widget: with the alarm row off, a click on the widget's clock starts no activity, and the
 * settings-button row hides the widget's settings button and shows it again. settingsShown reads
 * the widget's current views from the shadow AppWidgetManager on each call, so it sees redraws
 * made after the row taps.
 */
package app.widget.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import app.locator.AppServiceLocator;
import app.testconfig.NavigationFragment;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.obralix.weather.testing.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widget settings: the alarm switch off, the widget's clock opens nothing; the settings-button switch hides its button. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetSettingsFragmentTest {
    @Test
    public void withTheAlarmSwitchOffTheClockOpensNothing() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        Application app = RuntimeEnvironment.getApplication();
        tapRow(run, Ids.rowTwo);
        assertFalse(AppServiceLocator.getInstance().getOrCreateCache(app).isOpenWeatherApp());
        // Every activity started so far is drained, so the null check below sees only what the
        // clock's click starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(Ids.layoutTime).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        run.stop();
    }

    /** The "Show the settings button" row off: the placed widget shows no settings button; on, it shows it again. */
    @Test
    public void theSettingsButtonRowHidesTheWidgetsSettingsButton() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        // The button starts out visible, so hiding it is a real change.
        assertTrue(settingsShown(id));

        tapRow(run, Ids.rowFive);
        // The widget is redrawn asynchronously, so idleUntil polls, up to its bound of 20, until
        // the button is gone.
        assertTrue(run.idleUntil(() -> !settingsShown(id), 20));
        // The settings screen is still open after tapRow, so tapping the same row again turns the
        // button back on.
        AppRun.tap(run.find(WeatherWidgetSettingsFragment.class).getView().findViewById(Ids.rowFive));
        assertTrue(run.idleUntil(() -> settingsShown(id), 20));
        run.stop();
    }

    /** From home's menu icon: the drawer's widgets entry, the widgets screen's settings, then a row of the widget settings. */
    private static void tapRow(AppRun run, int row) throws InterruptedException {
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemWeatherWidget));
        run.idle(2);
        AppRun.tap(run.find(WeatherWidgetsFragment.class).getView().findViewById(Ids.action_button));
        run.idle(2);
        AppRun.tap(run.find(WeatherWidgetSettingsFragment.class).getView().findViewById(row));
        run.idle(2);
    }

    /** Whether the widget's settings button and every view it stands in are visible. */
    private static boolean settingsShown(int widgetId) {
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        // The walk stops at the widget root; a hidden view anywhere from the button up to the root
        // counts as the button not shown.
        for (View v = widget.findViewById(Ids.widgetSettingsButton); v != widget; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }
}
