/*
 * Saves Paris as home and Tokyo as a second place, turns daily news on from the drawer's news
 * screen and picks Tokyo there, then widens the news window to the whole day and marks the news as
 * last shown on an old day. It starts the news service the way the app does, runs its start
 * command by hand and reads the dialog the service shows. Because Tokyo is not home, seeing Tokyo
 * in the dialog shows that the chosen news place is used.
 */
package app.weather.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import app.binding.NewsSettingBinding;
import app.lifecycle.Ids;
import app.locator.AppServiceLocator;
import app.notification.WeatherFormatter;
import app.prefs.AppPreferences;
import app.testconfig.NavigationFragment;
import com.obralix.weather.services.WeatherNewsService;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import repository.AddressRepository;
import utils.Prefs;

/** Daily weather news from the app's start: turned on from the drawer's news screen, with a place chosen there, the news service shows that place's weather today over the screen until its OK. */
@RunWith(RobolectricTestRunner.class)
public class WeatherNewsTest {
    @Test
    public void newsShowsTodaysSummary() throws Exception {
        AppRun run = AppRun.start();
        Address paris = new Address();
        paris.setAddressName("Paris");
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        paris.setIsActive(true);
        // Paris goes straight into the weather store as an active place and is then made home by
        // its id.
        long id = AddressRepository.getInstance().getWeatherStore(run.activity).saveAddress(paris, true).getId();
        AppPreferences prefs = AppServiceLocator.getInstance().getOrCreateCache(run.activity);
        prefs.setHomeAddressId(id, false);
        long tokyo = run.savePlace("Tokyo", 35.6762, 139.6503).getId();

        ShadowSettings.setCanDrawOverlays(true);
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemWeatherNews));
        run.idle(2);
        AppRun.tap(NewsSettingBinding.bind(run.find(WeatherNewsFragment.class).getView()).enableSwitch);
        run.idle(2);
        assertTrue(prefs.isWeatherNewsEnabled());
        // The news place, Tokyo, chosen on the screen's place picker.
        AppRun.tap(NewsSettingBinding.bind(run.find(WeatherNewsFragment.class).getView()).settingNotification);
        run.idle(2);
        AppRun.choosePlace("Tokyo");
        assertEquals(tokyo, prefs.getWeatherNewsAddressId());
        // A window around the whole day, and news last shown on another day.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        prefs.setDailyNewsStartTime(day.getTimeInMillis());
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        prefs.setDailyNewsEndTime(day.getTimeInMillis());
        Prefs.setString(run.activity, "FLAG_SHOW_WEATHER_NEWS", "01/01/2000");

        // The app starts the news service as it comes to the front.
        WeatherNewsService.companion.startIfEnabled(run.activity);
        run.idle(1);
        // Robolectric records the service intent instead of running the service, so the intent is
        // taken back and the service is built with it and given start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(WeatherNewsService.class, started).create().startCommand(0, 1);
        run.idle(8);
        Dialog news = ShadowDialog.getLatestDialog();
        List<String> texts = AppRun.texts(news.getWindow().getDecorView());
        // The expected text is Tokyo's stored current summary after WeatherFormatter localizes it,
        // as the dialog shows it.
        String summary = AddressRepository.getInstance().getWeatherStore(run.activity).getWeatherEntity(tokyo).getCurrently().getSummary();
        assertTrue(texts.toString(), texts.contains("Tokyo"));
        assertTrue(summary + " in " + texts, texts.contains(WeatherFormatter.localizeSummary(run.activity, summary)));
        // Its OK closes it.
        AppRun.tap(news.findViewById(Ids.btnOk));
        // isShowing being false shows the OK button dismissed the dialog.
        assertFalse(news.isShowing());
        run.stop();
    }
}
