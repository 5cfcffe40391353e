package zalnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.airquality.AirQualityLevelInfoFragment;
import app.lifecycle.Ids;
import app.viewmodel3.HomeFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import com.weather.airquality.AirQualityModules;
import com.weather.airquality.detail.healthtips.HealthRecommendationsHelper;
import com.weather.airquality.utils.AirState;
import java.util.List;
import localserver.AirQualityHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AQI detail opened from home's page of the saved place shows the AQI the server computed and the advice for its level; its info button lists the levels. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityScreenTest {
    @Test
    public void showsTheServersAqiAndItsAdvice() throws Exception {
        AppRun run = AppRun.start();
        Address place = run.savePlace("Tokyo, Japan", 35.6762, 139.6503);
        assertTrue(run.idleUntil(() -> run.activity.getCurrentAddress() != null, 60)); // home shows it
        long hour = System.currentTimeMillis() / 3600_000L * 3600_000L;
        HomeFragment page = (HomeFragment) run.find(weather.home.HomeFragment.class).getChildFragmentManager().findFragmentByTag("f" + place.getId());
        page.openAqiDetail(false, true); // what its AQI card's click calls
        run.idle(2);
        ZalnoDexFragment screen = run.find(ZalnoDexFragment.class);
        int aqi = AirQualityHandler.aqi(place.getLatitude(), place.getLongitude(), hour)[AirQualityModules.getInstance().isUseAqiUs() ? 0 : 1];
        for (int i = 0; i < 60 && !AppRun.texts(screen.getView()).contains(String.valueOf(aqi)); i++) {
            Thread.sleep(250);
            run.idle(1);
        }
        run.idle(2);
        List<String> texts = AppRun.texts(screen.getView());
        assertTrue(texts.toString(), texts.contains(String.valueOf(aqi)));
        String advice = HealthRecommendationsHelper.getHealthRecommendations(run.activity, aqi).getGeneralPopulation();
        assertTrue(texts.toString(), texts.contains(advice));

        // the overview's info button opens the list of levels
        AppRun.tap(screen.getView().findViewById(Ids.air_quality_overview).findViewById(Ids.detailIconThree));
        run.idle(2);
        View info = run.find(AirQualityLevelInfoFragment.class).getView();
        assertEquals(AirState.values().length, ((RecyclerView) info.findViewById(Ids.recyclerToolbarList)).getAdapter().getItemCount());
        List<String> levels = AppRun.texts(info);
        assertTrue(levels.toString(), levels.contains(AirState.GOOD.getNameString(run.activity)) && levels.contains(AirState.getRangeString(AirState.GOOD)));
        run.stop();
    }
}
