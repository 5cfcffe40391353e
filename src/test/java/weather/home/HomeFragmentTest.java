package weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.lifecycle.StringRes;
import app.notification.WeatherFormatter;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.custom_layout_home.subview.HealthRecommendationsView;
import com.obralix.weather.ui.home.sub_view.CurrentlyView;
import com.weather.airquality.AirQualityModules;
import com.weather.airquality.detail.healthtips.HealthRecommendationsHelper;
import com.obralix.weathersdk.models.Address;
import localserver.AirQualityHandler;
import localserver.Forecasts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home: one page per saved place with the weather the server computed for it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    public static Fragment page(AppRun run, Address place) {
        return run.find(HomeFragment.class).getChildFragmentManager().findFragmentByTag("f" + place.getId());
    }

    public static View first(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String temperature(View page) {
        View now = first(page, CurrentlyView.class); // the section comes in once the page's sections load
        java.util.List<String> texts = now == null ? java.util.List.of() : AppRun.texts(now);
        return texts.isEmpty() ? "--" : texts.get(0);
    }

    /** The start the home tests share: Tokyo saved, its page once it shows a temperature. */
    public static View tokyoPage(AppRun run) throws InterruptedException {
        View page = page(run, run.savePlace("Tokyo, Japan", 35.6762, 139.6503)).getView();
        assertTrue(run.idleUntil(() -> !temperature(page).equals("--"), 60));
        return page;
    }

    @Test
    public void savedPlaceShowsItsNameAndTheServersTemperature() throws Exception {
        AppRun run = AppRun.start();
        View page = tokyoPage(run);
        assertTrue(AppRun.texts(page).contains("Tokyo, Japan"));
        double fahrenheit = Forecasts.forecast(35.6762, 139.6503, System.currentTimeMillis() / 1000, 1)
                .getAsJsonObject("currently").get("temperature").getAsDouble();
        String shown = temperature(page);
        assertEquals(WeatherFormatter.INSTANCE.fahrenheitToCelsius(fahrenheit), Integer.parseInt(shown), 1);
        run.stop();
    }

    @Test
    public void airQualityCardListsTheAdviceForTheServersAqi() throws Exception {
        AppRun run = AppRun.start();
        View tips = first(tokyoPage(run), HealthRecommendationsView.class);
        int aqi = AirQualityHandler.aqi(35.6762, 139.6503, System.currentTimeMillis() / 3600_000L * 3600_000L)
                [AirQualityModules.getInstance().isUseAqiUs() ? 0 : 1];
        String advice = HealthRecommendationsHelper.getHealthRecommendations(run.activity, aqi).getGeneralPopulation();
        assertTrue(run.idleUntil(() -> AppRun.texts(tips).contains(advice), 30));
        assertFalse(AppRun.texts(tips).contains(run.activity.getString(StringRes.emptyContent)));
        run.stop();
    }
}
