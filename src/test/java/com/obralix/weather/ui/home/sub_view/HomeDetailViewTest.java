/*
 * Starts the app on the Tokyo page, taps the humidity item of the details grid and checks the
 * dialog that opens. Its title text must be there, and its bar chart must hold the daily humidity
 * that the local server computes for the same coordinates, starting from the second day.
 */
package com.obralix.weather.ui.home.sub_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonArray;
import com.obralix.weather.testing.AppRun;
import localserver.Forecasts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import weather.home.HomeFragmentTest;

/** Home's details grid: an item opens its chart of the coming days. */
@RunWith(RobolectricTestRunner.class)
public class HomeDetailViewTest {
    @Test
    public void aDetailItemOpensItsChartDialog() throws Exception {
        AppRun run = AppRun.start();
        View page = HomeFragmentTest.tokyoPage(run);
        run.idle(4);

        AppRun.tap(HomeFragmentTest.first(page, HomeDetailView.class).findViewWithTag("HUMIDITY"));
        run.idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Humidity (daily)"));
        IBarDataSet bars = ((BarChart) HomeFragmentTest.first(dialog.getWindow().getDecorView(), BarChart.class)).getData().getDataSetByIndex(0);
        // The server's forecast is recomputed here for Tokyo's coordinates, the current time and
        // 16 days, so its days can be set against the bars one by one.
        JsonArray days = Forecasts.forecast(35.6762, 139.6503, System.currentTimeMillis() / 1000, 16)
                .getAsJsonObject("daily").getAsJsonArray("data");
        assertTrue(bars.getEntryCount() > 1);
        for (int i = 0; i < bars.getEntryCount(); i++) {
            // today is left out: the chart starts at tomorrow
            double humidity = days.get(i + 1).getAsJsonObject().get("humidity").getAsDouble();
            // Values are rounded to two decimals before comparing: 0.6789 becomes round(67.89) =
            // 68, then 0.68.
            assertEquals(Math.round(humidity * 100) / 100.0, bars.getEntryForIndex(i).getY(), 0.001);
        }
        run.stop();
    }
}
