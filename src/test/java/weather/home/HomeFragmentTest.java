/*
 * Checks the home screen against values recomputed from the local server's Forecasts and
 * AirQualityHandler: a saved place's name and temperature, the air-quality health advice, the date
 * over a day's hours, and the clock under daylight saving. The static helpers find a place's page
 * fragment, search a view tree for the first view of a type, and read the current temperature,
 * yielding "--" until that section has text. tokyoPage combines them by saving Tokyo and idling
 * until its page shows a temperature. Tests that change the default TimeZone restore it in
 * finally, so later tests run in the device zone.
 */
package weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.StringRes;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;
import app.viewmodel.HourlyFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.custom_layout_home.subview.HealthRecommendationsView;
import com.obralix.weather.ui.daily.sub_view.DailyView;
import com.obralix.weather.ui.home.sub_view.CurrentlyView;
import com.weather.airquality.AirQualityModules;
import com.weather.airquality.detail.healthtips.HealthRecommendationsHelper;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import java.util.List;
import java.util.TimeZone;
import localserver.AirQualityHandler;
import localserver.Forecasts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** Home: one page per saved place with the weather the server computed for it; a day opens its hours under the place's date. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The page is looked up in HomeFragment's child fragment manager under the tag "f" plus the
     * address id; findFragmentByTag gives null while no such page has been added.
     */
    public static Fragment page(AppRun run, Address place) {
        return run.find(HomeFragment.class).getChildFragmentManager().findFragmentByTag("f" + place.getId());
    }

    /**
     * Depth-first, pre-order: the view itself is tested first, then each child in order, and the
     * first match is returned; null when nothing in the tree matches.
     */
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

    /**
     * The first text in CurrentlyView is taken as the temperature; a missing section and an empty
     * one both give "--", which is what callers poll against.
     */
    public static String temperature(View page) {
        View now = first(page, CurrentlyView.class); // the section comes in once the page's sections load
        java.util.List<String> texts = now == null ? java.util.List.of() : AppRun.texts(now);
        return texts.isEmpty() ? "--" : texts.get(0);
    }

    /** The start the home tests share: Tokyo saved, its page once it shows a temperature. */
    public static View tokyoPage(AppRun run) throws InterruptedException {
        View page = page(run, run.savePlace("Tokyo, Japan", 35.6762, 139.6503)).getView();
        // Waits, with a limit of 60, until the temperature text is no longer "--", and fails the
        // test if it never changes.
        assertTrue(run.idleUntil(() -> !temperature(page).equals("--"), 60));
        return page;
    }

    @Test
    public void savedPlaceShowsItsNameAndTheServersTemperature() throws Exception {
        AppRun run = AppRun.start();
        View page = tokyoPage(run);
        assertTrue(AppRun.texts(page).contains("Tokyo, Japan"));
        // The server's Fahrenheit value for the current second is converted and compared within 1
        // degree, which absorbs rounding, for example 68.0 °F gives 20 °C and a shown "20" or "21"
        // passes; parseInt requires the shown text to be digits only.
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
        // Milliseconds are floored to the hour, for example 10:42:10 becomes 10:00:00; the
        // returned pair is read at index 0 when US AQI is in use and at index 1 otherwise.
        int aqi = AirQualityHandler.aqi(35.6762, 139.6503, System.currentTimeMillis() / 3600_000L * 3600_000L)
                [AirQualityModules.getInstance().isUseAqiUs() ? 0 : 1];
        String advice = HealthRecommendationsHelper.getHealthRecommendations(run.activity, aqi).getGeneralPopulation();
        // Polls until the advice for that AQI appears, then also requires the emptyContent
        // placeholder to be absent.
        assertTrue(run.idleUntil(() -> AppRun.texts(tips).contains(advice), 30));
        assertFalse(AppRun.texts(tips).contains(run.activity.getString(StringRes.emptyContent)));
        run.stop();
    }

    @Test
    public void aDayOnHomeOpensItsHoursUnderThePlacesDate() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // Honolulu as the device zone differs from New York's, so the expected date has to come
        // from the weather's offset and not from the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        try {
            AppRun run = AppRun.start();
            Address newYork = run.savePlace("New York", 40.7128, -74.0060);
            View page = page(run, newYork).getView();
            // Waits until DailyView exists and its RecyclerView has at least one row, because row
            // 0 is tapped next.
            assertTrue(run.idleUntil(() -> first(page, DailyView.class) != null
                    && ((RecyclerView) first(first(page, DailyView.class), RecyclerView.class)).getChildCount() > 0, 60));
            AppRun.tap(((RecyclerView) first(first(page, DailyView.class), RecyclerView.class)).getChildAt(0));
            run.idle(2);
            WeatherEntity weather = AddressRepository.getInstance().getWeatherStore().getWeatherEntity(newYork.getId());
            // The first daily entry's time is in seconds, so it is multiplied by 1000 and
            // formatted with the place's offset.
            String date = DateFormatter.formatDateTime(run.activity, weather.getDaily().getData().get(0).getTime() * 1000, weather.getOffsetMillis());
            List<String> hours = AppRun.texts(run.find(HourlyFragment.class).getView());
            assertTrue(date + " in " + hours, hours.contains(date));
            run.stop();
        } finally {
            TimeZone.setDefault(device);
        }
    }

    /** Home's clock shows the device's time of day; in a zone now on daylight saving that includes the saving hour. */
    @Test
    public void homesClockCountsDaylightSaving() throws Exception {
        TimeZone device = TimeZone.getDefault();
        TimeZone summer = TimeZone.getTimeZone("Europe/Paris");
        // Paris is used if it is on daylight time now; otherwise Sydney is taken without checking
        // it.
        if (!summer.inDaylightTime(new java.util.Date())) summer = TimeZone.getTimeZone("Australia/Sydney");
        TimeZone.setDefault(summer);
        try {
            // Time is taken both before the start and after the clock text is read, so a minute
            // that changes during startup still matches one of them.
            java.util.Date before = new java.util.Date();
            AppRun run = AppRun.start();
            String shown = ((android.widget.TextView) run.find(HomeFragment.class).getView().findViewById(app.lifecycle.Ids.date_text)).getText().toString();
            // The shown text must equal this pattern exactly, for example "Tue 03:05 PM", in the
            // default locale and the chosen zone.
            java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("EEE hh:mm a", java.util.Locale.getDefault());
            clock.setTimeZone(summer);
            assertTrue(shown, shown.equals(clock.format(before)) || shown.equals(clock.format(new java.util.Date())));
            run.stop();
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
