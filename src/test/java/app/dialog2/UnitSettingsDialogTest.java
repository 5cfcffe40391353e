package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.locator.AppServiceLocator;
import app.notification.WeatherFormatter;
import app.prefs.AppPreferences;
import app.testconfig.NavigationFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.home.sub_view.CurrentlyView;
import com.obralix.weathersdk.models.Address;
import java.util.List;
import localserver.Forecasts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import weather.home.HomeFragment;

/** The drawer's unit settings: a choice is stored on Done, and home and the app's formatter give the server's values in it. */
@RunWith(RobolectricTestRunner.class)
public class UnitSettingsDialogTest {
    private static View currently(View view) {
        if (view instanceof CurrentlyView || !(view instanceof ViewGroup)) return view instanceof CurrentlyView ? view : null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = currently(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The temperature home's page for the place shows. */
    private static String homeTemperature(AppRun run, Address place) {
        List<String> texts = AppRun.texts(currently(run.find(HomeFragment.class).getChildFragmentManager().findFragmentByTag("f" + place.getId()).getView()));
        return texts.isEmpty() ? "--" : texts.get(0);
    }

    @Test
    public void fahrenheitAndInchesOfMercuryAreStoredAndShown() throws Exception {
        AppRun run = AppRun.start();
        Address cairo = run.savePlace("Cairo, Egypt", 30.0444, 31.2357);
        assertTrue(run.idleUntil(() -> !homeTemperature(run, cairo).equals("--"), 60));
        double fahrenheit = Forecasts.forecast(30.0444, 31.2357, System.currentTimeMillis() / 1000, 1)
                .getAsJsonObject("currently").get("temperature").getAsDouble();
        assertEquals(WeatherFormatter.fahrenheitToCelsius(fahrenheit), Integer.parseInt(homeTemperature(run, cairo)), 1);

        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemUnitSetting));
        Dialog units = ShadowDialog.getLatestDialog();
        AppRun.tap(units.findViewById(Ids.distanceUnit).findViewById(Ids.secondary_text));
        AppRun.tap(units.findViewById(Ids.pressureUnit));
        Dialog pressure = ShadowDialog.getLatestDialog();
        RecyclerView list = pressure.findViewById(Ids.textRecyclerView);
        AppRun.frame(list); // the dialog's first layout pass makes its rows
        AppRun.tap(list.getChildAt(1));
        AppRun.tap(pressure.findViewById(Ids.valueText));
        AppRun.tap(units.findViewById(Ids.headerText));
        run.idle(2);

        AppPreferences prefs = AppServiceLocator.getInstance().getOrCreateCache(run.activity);
        assertFalse(prefs.isTempUnit());
        assertEquals("inHg", prefs.getPressureUnit());
        assertEquals(Math.round(fahrenheit), Integer.parseInt(homeTemperature(run, cairo)), 1);
        assertEquals("°F", WeatherFormatter.getTemperatureUnit(run.activity));
        assertTrue(WeatherFormatter.formatPressure(run.activity, 1013, true).endsWith("inHg"));
        run.stop();
    }

    @Test
    public void closingWithoutDoneKeepsTheStoredUnits() throws Exception {
        AppRun run = AppRun.start();
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemUnitSetting));
        Dialog units = ShadowDialog.getLatestDialog();
        AppRun.tap(units.findViewById(Ids.distanceUnit).findViewById(Ids.secondary_text));
        units.dismiss();
        run.idle(1);
        assertTrue(AppServiceLocator.getInstance().getOrCreateCache(run.activity).isTempUnit());
        assertEquals("°C", WeatherFormatter.getTemperatureUnit(run.activity));
        run.stop();
    }
}
