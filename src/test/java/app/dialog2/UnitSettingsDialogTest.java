package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.locator.AppServiceLocator;
import app.notification.WeatherFormatter;
import app.prefs.AppPreferences;
import app.testconfig.NavigationFragment;
import com.obralix.weather.testing.AppRun;
import localserver.Forecasts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's unit settings: a choice is stored on Done, and the app's formatter gives the server's values in it. */
@RunWith(RobolectricTestRunner.class)
public class UnitSettingsDialogTest {
    @Test
    public void fahrenheitAndInchesOfMercuryAreStoredAndShown() throws Exception {
        AppRun run = AppRun.start();
        AppPreferences prefs = AppServiceLocator.getInstance().getOrCreateCache(run.activity);
        double temperature = Forecasts.forecast(48.8566, 2.3522, System.currentTimeMillis() / 1000, 8)
                .getAsJsonObject("currently").get("temperature").getAsDouble();
        assertEquals(WeatherFormatter.fahrenheitToCelsius(temperature) + "°", WeatherFormatter.formatTemperature(run.activity, temperature, true));

        run.find(NavigationFragment.class).getView().findViewById(Ids.itemUnitSetting).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        units.findViewById(Ids.distanceUnit).findViewById(Ids.secondary_text).performClick();
        units.findViewById(Ids.pressureUnit).performClick();
        Dialog pressure = ShadowDialog.getLatestDialog();
        RecyclerView list = pressure.findViewById(Ids.textRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 1200);
        list.getChildAt(1).performClick();
        pressure.findViewById(Ids.valueText).performClick();
        units.findViewById(Ids.headerText).performClick();
        run.idle(1);

        assertFalse(prefs.isTempUnit());
        assertEquals("inHg", prefs.getPressureUnit());
        assertEquals(Math.round(temperature) + "°", WeatherFormatter.formatTemperature(run.activity, temperature, true));
        assertEquals("°F", WeatherFormatter.getTemperatureUnit(run.activity));
        assertTrue(WeatherFormatter.formatPressure(run.activity, 1013, true).endsWith("inHg"));
        run.stop();
    }

    @Test
    public void closingWithoutDoneKeepsTheStoredUnits() throws Exception {
        AppRun run = AppRun.start();
        run.find(NavigationFragment.class).getView().findViewById(Ids.itemUnitSetting).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        units.findViewById(Ids.distanceUnit).findViewById(Ids.secondary_text).performClick();
        units.dismiss();
        run.idle(1);
        assertTrue(AppServiceLocator.getInstance().getOrCreateCache(run.activity).isTempUnit());
        assertEquals("°C", WeatherFormatter.getTemperatureUnit(run.activity));
        run.stop();
    }
}
