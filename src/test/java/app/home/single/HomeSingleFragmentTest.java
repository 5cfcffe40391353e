package app.home.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.lifecycle.LifecycleExecutor;
import app.notification.WeatherFormatter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.main.MainActivity;
import com.obralix.weathersdk.models.Address;
import java.util.HashMap;
import java.util.Map;
import localserver.Forecasts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import weather.home.HomeFragmentTest;

/** The single-page home, chosen by the remote config's flag: the place's name and the server's temperature. */
@RunWith(RobolectricTestRunner.class)
public class HomeSingleFragmentTest {
    @Test
    public void theRemoteFlagOpensTheSinglePageHomeWithThePlacesWeather() throws Exception {
        AppRun run = AppRun.start();
        Address place = run.savedPlace();
        Map<String, Object> config = new HashMap<>(LifecycleExecutor.INSTANCE);
        config.put("home_single_page", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        run.controller.pause().stop().destroy();

        // the app's next start reads the flag
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        HomeSingleFragment home = (HomeSingleFragment) again.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(run.idleUntil(() -> home.getWeatherFragment() != null && home.getWeatherFragment().getView() != null
                && !HomeFragmentTest.temperature(home.getWeatherFragment().getView()).equals("--"), 60));
        assertTrue(AppRun.texts(home.getView()).contains(place.getAddressName()));
        double fahrenheit = Forecasts.forecast(place.getLatitude(), place.getLongitude(), System.currentTimeMillis() / 1000, 1)
                .getAsJsonObject("currently").get("temperature").getAsDouble();
        String shown = HomeFragmentTest.temperature(home.getWeatherFragment().getView());
        assertEquals(WeatherFormatter.INSTANCE.fahrenheitToCelsius(fahrenheit), Integer.parseInt(shown), 1);
        run.stop();
    }
}
