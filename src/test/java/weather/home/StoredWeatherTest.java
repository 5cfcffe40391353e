/*
 * Loads Tokyo's page, records its temperature, stops the run and destroys the activity. It then
 * builds a fresh MainActivity carrying the address_id extra and waits until the reopened page
 * shows a temperature. Equality with the recorded text shows the page drew on stored weather when
 * no server answered.
 */
package weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.main.MainActivity;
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
        View page = HomeFragmentTest.tokyoPage(run);
        // The address id is read back from the page fragment's arguments, so the new launch
        // targets the same place.
        long tokyo = FragmentManager.findFragment(page).requireArguments().getLong("address_id");
        String stored = HomeFragmentTest.temperature(page);
        run.stop();
        run.controller.pause().stop().destroy();

        // the app opened again on that place (as a notification or widget opens it)
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).putExtra("address_id", tokyo)).setup().get();
        HomeFragment home = (HomeFragment) again.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(run.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("f" + tokyo) != null, 30));
        View reopened = home.getChildFragmentManager().findFragmentByTag("f" + tokyo).getView();
        assertTrue(run.idleUntil(() -> !HomeFragmentTest.temperature(reopened).equals("--"), 60));
        // Extra idling after a temperature shows lets any later update land before the value is
        // compared.
        run.idle(10);
        assertEquals(stored, HomeFragmentTest.temperature(reopened));
        assertTrue(AppRun.texts(reopened).contains("Tokyo, Japan"));
    }
}
