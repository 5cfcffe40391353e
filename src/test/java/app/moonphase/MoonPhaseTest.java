package app.moonphase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ThemedWeatherBinding;
import app.lifecycle.StringRes;
import com.obralix.weather.testing.AppRun;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The moon phase screen as home's sun-and-moon card opens it: a known full-moon day says full moon, with the phases before and after it. */
@RunWith(RobolectricTestRunner.class)
public class MoonPhaseTest {
    @Test
    public void knownFullMoonDaySaysFullMoon() throws Exception {
        AppRun run = AppRun.start();
        int paris = 3_600_000;
        run.activity.showFragment(MoonPhaseFragment.Companion.newInstance(-1, paris), null);
        run.idle(4);
        ThemedWeatherBinding screen = ThemedWeatherBinding.bind(run.find(MoonPhaseFragment.class).getView());
        // Back month by month to January 2024, whose full moon fell on the 25th (17:54 UTC).
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+1"));
        int months = (now.get(Calendar.YEAR) - 2024) * 12 + now.get(Calendar.MONTH);
        for (int i = 0; i < months; i++) screen.arrow.performClick();
        run.idle(4);
        assertEquals("January 2024", screen.subtitle.getText().toString());
        RecyclerView days = screen.list;
        // Laid out at a phone's size so that the day can be tapped.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 2000);
        days.findViewHolderForAdapterPosition(24).itemView.performClick();
        run.idle(4);
        String fullMoon = run.activity.getString(StringRes.fullMoon);
        assertEquals(fullMoon, screen.temperature.getText().toString().trim());
        // The phases around it: the first quarter before (Jan 18) and the last quarter after (Feb 2, 23:18 UTC: Feb 3 in Paris).
        assertTrue(screen.high.getText().toString(), screen.high.getText().toString().contains("Jan 18, 2024"));
        assertTrue(screen.low.getText().toString(), screen.low.getText().toString().contains("Feb 03, 2024"));
        run.stop();
    }
}
