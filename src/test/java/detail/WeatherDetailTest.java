/*
 * Opens a saved place's weather detail through the activity and checks that the tabs show values
 * from the store the server filled. The daily tab must show the day's high and low, and the hourly
 * tab the hour's temperature in Celsius. A second test stops the run before saving, so nothing
 * loads and the daily tab shows the no-data text. Both tests pick the expected row the same way:
 * the first stored entry no older than one day, or one hour.
 */
package detail;

import static org.junit.Assert.assertTrue;

import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.DataHour;
import java.util.List;
import app.binding.ActivityTabsBinding;
import app.daily.DailyFragment;
import app.lifecycle.StringRes;
import app.notification.WeatherFormatter;
import app.viewmodel.HourlyFragment;
import app.weather.store.WeatherStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** The weather detail of a saved place, opened as the app opens it (MainActivity.openWeatherDetail): the server's days on the daily tab, its hours on the hourly tab. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailTest {
    @Test
    public void dailyTabShowsHighsAndLowsHourlyTabTheHours() throws Exception {
        AppRun run = AppRun.start();
        WeatherStore store = AddressRepository.getInstance().getWeatherStore(run.activity);
        long id = run.savePlace("Paris", 48.8566, 2.3522).getId();

        run.activity.openWeatherDetail(id, WeatherDetailFragment.TAB_DAILY);
        run.idle(10);
        DailyFragment daily = run.find(DailyFragment.class);
        daily.getRecyclerView().scrollToPosition(1);
        run.idle(2);
        long now = System.currentTimeMillis();
        DataDay today = null;
        for (DataDay day : store.getWeather30Days(id).getDaily().getData()) {
            // Takes the first day whose start, converted from seconds to milliseconds, falls
            // within the last 24 hours. For example, with now at 1,000,000,000,000 ms, a day at
            // 999,950,000 s qualifies, since 999,950,000,000 > 999,913,600,000. If no day
            // qualifies, today stays null and the assertion below throws.
            if (today == null && day.getTime() * 1000L > now - 86_400_000L) today = day;
        }
        List<String> texts = AppRun.texts(daily.getView());
        // The expected text is formatted by WeatherFormatter for the activity, so the check
        // follows the app's own unit and rounding.
        assertTrue(texts.toString(), texts.contains(WeatherFormatter.formatTemperature(run.activity, today.getTemperatureMax(), true)));
        assertTrue(texts.toString(), texts.contains(WeatherFormatter.formatTemperature(run.activity, today.getTemperatureMin(), true)));

        ActivityTabsBinding.bind(run.find(WeatherDetailFragment.class).getView()).tabLayout.getTabAt(WeatherDetailFragment.TAB_HOURLY).select();
        run.idle(10);
        DataHour hour = null;
        for (DataHour h : store.getWeatherEntity(id).getHourly().getData()) {
            // The same choice for hours, with a one-hour window, read from getWeatherEntity
            // instead of getWeather30Days.
            if (hour == null && h.getTime() * 1000L > now - 3_600_000L) hour = h;
        }
        texts = AppRun.texts(run.find(HourlyFragment.class).getView());
        // The hourly tab must show the converted value exactly as String.valueOf prints it, with
        // no unit sign.
        assertTrue(texts.toString(), texts.contains(String.valueOf(WeatherFormatter.fahrenheitToCelsius(hour.getTemperature()))));
        run.stop();
    }

    @Test
    public void dailyTabWithoutAnAnswerSaysNoData() throws Exception {
        AppRun run = AppRun.start();
        // run.stop is called before the place is saved, so the load started for it gets no answer.
        run.stop();
        long id = run.savePlace("Lyon", 45.764, 4.8357).getId();
        run.activity.openWeatherDetail(id, WeatherDetailFragment.TAB_DAILY);
        run.idle(10);
        DailyFragment daily = run.find(DailyFragment.class);
        assertTrue(AppRun.texts(daily.getView()).toString(), AppRun.texts(daily.getView()).contains(run.activity.getString(StringRes.NO_DATA)));
    }
}
