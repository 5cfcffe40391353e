package app.widget.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;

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

/** The widget settings' alarm switch: off, the widget's clock opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetSettingsFragmentTest {
    @Test
    public void withTheAlarmSwitchOffTheClockOpensNothing() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        Application app = RuntimeEnvironment.getApplication();
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemWeatherWidget));
        run.idle(2);
        AppRun.tap(run.find(WeatherWidgetsFragment.class).getView().findViewById(Ids.action_button));
        run.idle(2);
        AppRun.tap(run.find(WeatherWidgetSettingsFragment.class).getView().findViewById(Ids.rowTwo));
        run.idle(2);
        assertFalse(AppServiceLocator.getInstance().getOrCreateCache(app).isOpenWeatherApp());
        while (shadowOf(app).getNextStartedActivity() != null) { }

        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(Ids.layoutTime).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        run.stop();
    }
}
