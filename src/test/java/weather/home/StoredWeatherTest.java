package weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.main.MainActivity;
import com.obralix.weathersdk.models.Address;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With the server gone, home opens a place with the weather stored at its last load. */
@RunWith(RobolectricTestRunner.class)
public class StoredWeatherTest {
    @Test
    public void withTheServerStoppedHomeKeepsTheStoredWeather() throws Exception {
        AppRun run = AppRun.start();
        Address tokyo = run.savePlace("Tokyo, Japan", 35.6762, 139.6503);
        View page = HomeFragmentTest.page(run, tokyo).getView();
        assertTrue(run.idleUntil(() -> !HomeFragmentTest.temperature(page).equals("--"), 60));
        String stored = HomeFragmentTest.temperature(page);
        run.stop();
        run.controller.pause().stop().destroy();

        // the app opened again on that place (as a notification or widget opens it)
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).putExtra("address_id", tokyo.getId())).setup().get();
        HomeFragment home = (HomeFragment) again.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(run.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("f" + tokyo.getId()) != null, 30));
        View reopened = home.getChildFragmentManager().findFragmentByTag("f" + tokyo.getId()).getView();
        assertTrue(run.idleUntil(() -> !HomeFragmentTest.temperature(reopened).equals("--"), 60));
        run.idle(10);
        assertEquals(stored, HomeFragmentTest.temperature(reopened));
        assertTrue(AppRun.texts(reopened).contains("Tokyo, Japan"));
    }
}
