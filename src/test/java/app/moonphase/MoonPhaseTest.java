/*
 * Walks from home's sun and moon card to the moon phase screen for a saved Paris, picks January
 * 2024 in the popup picker, then taps day rows and reads the phase name and the dates of the
 * phases on either side. Every tap is followed by idling so the screen's text is settled before it
 * is read. The order is required: the screen exists only after the card's button is tapped, and
 * the list holds January only after the picker's OK.
 */
package app.moonphase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ThemedWeatherBinding;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import com.obralix.weather.ui.custom.wheel_picker.WheelMonthPicker;
import com.obralix.weather.ui.custom.wheel_picker.WheelYearPicker;
import com.obralix.weathersdk.models.Address;
import weather.home.HomeFragment;
import com.obralix.weather.testing.AppRun;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import res.R;

/** The moon phase screen from home's sun and moon card: a known full-moon day says full moon, with the phases before and after it. */
@RunWith(RobolectricTestRunner.class)
public class MoonPhaseTest {
    @Test
    public void knownFullMoonDaySaysFullMoon() throws Exception {
        AppRun run = AppRun.start();
        Address paris = run.savePlace("Paris", 48.8566, 2.3522);
        // Home's sun and moon card: its "more" opens the moon phases.
        View more = run.find(HomeFragment.class).getChildFragmentManager().findFragmentByTag("f" + paris.getId()).getView().findViewById(Ids.sunMoonMoreButton);
        assertTrue(run.idleUntil(more::hasOnClickListeners, 40));
        AppRun.tap(more);
        run.idle(4);
        ThemedWeatherBinding screen = ThemedWeatherBinding.bind(run.find(MoonPhaseFragment.class).getView());
        // The month and year picker: January 2024, whose full moon fell on the 25th (17:54 UTC; the server puts Paris at GMT).
        AppRun.tap(screen.container);
        // Tapping the container opens the picker as a popup window, so its wheels come from the
        // application's latest popup rather than from the screen's views.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelMonthPicker) picker.findViewById(R.id.monthPicker)).setValue(Calendar.JANUARY);
        ((WheelYearPicker) picker.findViewById(R.id.yearPicker)).setValue(2024);
        AppRun.tap(picker.findViewById(R.id.tvOk));
        run.idle(4);
        assertEquals("January 2024", screen.subtitle.getText().toString());
        RecyclerView days = screen.list;
        // January's first event is its last quarter (Jan 4), so the days before it wane from the full moon.
        AppRun.frame(days);
        // Adapter positions count days of the month from zero, so position 1 is January 2, two
        // days before the last quarter and still waning gibbous.
        AppRun.tap(days.findViewHolderForAdapterPosition(1).itemView);
        run.idle(4);
        assertEquals(run.activity.getString(StringRes.waningGibbous), screen.temperature.getText().toString().trim());
        // A finger swipes the days up (and rests before lifting, no fling) until the 25th shows.
        AppRun.frame(days);
        // Position 24, January 25, is off screen at first; each pass drags from y 150 up to y 10
        // and redraws, stopping once its holder is bound, with at most ten drags.
        for (int i = 0; i < 10 && days.findViewHolderForAdapterPosition(24) == null; i++) {
            AppRun.drag(days, 160, 150, 160, 10);
            AppRun.frame(days);
        }
        AppRun.tap(days.findViewHolderForAdapterPosition(24).itemView);
        run.idle(4);
        String fullMoon = run.activity.getString(StringRes.fullMoon);
        assertEquals(fullMoon, screen.temperature.getText().toString().trim());
        // The phases around it: the first quarter before (Jan 18) and the last quarter after (Feb 2, 23:18 UTC).
        assertTrue(screen.high.getText().toString(), screen.high.getText().toString().contains("Jan 18, 2024"));
        assertTrue(screen.low.getText().toString(), screen.low.getText().toString().contains("Feb 02, 2024"));
        run.stop();
    }
}
