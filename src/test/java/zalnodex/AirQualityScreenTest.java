/*
 * Opens ZalnoDexFragment from the air-quality card on a saved place's home page and checks its
 * content against AirQualityHandler's values for the same place and hour. open waits for the
 * activity's current address and the card's more button before tapping. The tests then poll the
 * screen's texts, follow the info button to the level list, and intercept the daily bar's drawText
 * calls to read its label. isUseAqiUs chooses which element of AirQualityHandler's array is
 * expected.
 */
package zalnodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.airquality.AirQualityLevelInfoFragment;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import app.viewmodel3.HomeFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.airquality.daily.ItemAirQualityDailyChart;
import com.obralix.weather.ui.custom_layout_home.subview.AirQualityLayout;
import com.obralix.weathersdk.models.Address;
import com.weather.airquality.AirQualityModules;
import com.weather.airquality.detail.healthtips.HealthRecommendationsHelper;
import com.weather.airquality.utils.AirState;
import java.util.ArrayList;
import java.util.List;
import localserver.AirQualityHandler;
import org.junit.Test;
import weather.home.HomeFragmentTest;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AQI detail opened from home's page of the saved place shows the AQI the server computed and the advice for its level; its info button lists the levels. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityScreenTest {
    /** Home's page of a saved place; a tap on its air-quality card's more button opens the AQI detail. */
    private static ZalnoDexFragment open(AppRun run, Address place) throws Exception {
        assertTrue(run.idleUntil(() -> run.activity.getCurrentAddress() != null, 60)); // home shows it
        // The child fragment is found through weather.home.HomeFragment, which holds the pager,
        // and cast to the imported app.viewmodel3.HomeFragment, a different class.
        HomeFragment page = (HomeFragment) run.find(weather.home.HomeFragment.class).getChildFragmentManager().findFragmentByTag("f" + place.getId());
        View more = ((AirQualityLayout) HomeFragmentTest.first(page.getView(), AirQualityLayout.class)).getContentView().getMoreButton();
        // A button with zero width is not laid out yet, so the wait needs it both shown and
        // measured.
        run.idleUntil(() -> more.isShown() && more.getWidth() > 0, 60); // once the card has the place's index
        AppRun.tap(more);
        run.idle(2);
        return run.find(ZalnoDexFragment.class);
    }

    @Test
    public void showsTheServersAqiAndItsAdvice() throws Exception {
        AppRun run = AppRun.start();
        Address place = run.savePlace("Tokyo, Japan", 35.6762, 139.6503);
        // Floors to the start of the current hour, at 3,600,000 ms per hour.
        long hour = System.currentTimeMillis() / 3600_000L * 3600_000L;
        ZalnoDexFragment screen = open(run, place);
        int aqi = AirQualityHandler.aqi(place.getLatitude(), place.getLongitude(), hour)[AirQualityModules.getInstance().isUseAqiUs() ? 0 : 1];
        // Polls up to 60 times with 250 ms sleeps, about 15 seconds. Sleeping between idles lets
        // work outside the main looper finish; the assertion below fails if the index never shows.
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
        // The list has one row per AirState value, and GOOD's name and its range text must both
        // appear.
        assertEquals(AirState.values().length, ((RecyclerView) info.findViewById(Ids.recyclerToolbarList)).getAdapter().getItemCount());
        List<String> levels = AppRun.texts(info);
        assertTrue(levels.toString(), levels.contains(AirState.GOOD.getNameString(run.activity)) && levels.contains(AirState.getRangeString(AirState.GOOD)));
        run.stop();
    }

    /** West of UTC the daily row starts with today, labelled Today, with the server's index for the place's day (its highest hour). */
    @Test
    public void dailyRowWestOfUtcStartsWithToday() throws Exception {
        AppRun run = AppRun.start();
        Address place = run.savePlace("Mexico City, Mexico", 19.4326, -99.1332);
        ZalnoDexFragment screen = open(run, place);
        // The offset is estimated from longitude at 15 degrees per hour: -99.1332 / 15 = -6.61,
        // which rounds to -7 hours, or -25,200,000 ms. dayStart shifts now into place time, floors
        // it to whole days and shifts back, giving the UTC instant of local midnight. floorDiv
        // keeps the floor correct for negative values.
        long offset = Math.round(place.getLongitude() / 15) * 3600_000L, dayStart = Math.floorDiv(System.currentTimeMillis() + offset, 86400_000L) * 86400_000L - offset;
        int today = 0;
        // The day's index is the highest of its 24 hourly values.
        for (int h = 0; h < 24; h++) {
            today = Math.max(today, AirQualityHandler.aqi(place.getLatitude(), place.getLongitude(), dayStart + h * 3600_000L)[AirQualityModules.getInstance().isUseAqiUs() ? 0 : 1]);
        }
        RecyclerView days = screen.getView().findViewById(Ids.air_quality_daily).findViewById(Ids.recyclerList);
        assertTrue(run.idleUntil(() -> days.getChildCount() > 0, 60));
        assertTrue(AppRun.texts(days.getChildAt(0)).toString(), AppRun.texts(days.getChildAt(0)).contains(run.activity.getString(StringRes.TODAY)));
        // the row's bar draws its index as its label
        List<String> drawn = new ArrayList<>();
        View bar = HomeFragmentTest.first(days.getChildAt(0), ItemAirQualityDailyChart.class);
        // This Canvas subclass records each drawText call instead of drawing, so the single label
        // drawn must equal the day's index as text.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(List.of(String.valueOf(today)), drawn);
        run.stop();
    }
}
