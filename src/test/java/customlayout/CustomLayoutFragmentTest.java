/*
 * Drives the app from a home page that shows Tokyo's air-quality section to the custom layout
 * screen. It hides that section there, then checks that the screen has closed and that the same
 * home page's section is now GONE. The page view is captured before navigating, so the last check
 * reads the view object held from the start.
 */
package customlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.testconfig.NavigationFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.custom_layout_home.SubViewHome;
import com.obralix.weather.ui.custom_layout_home.subview.AirQualityLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import weather.home.HomeFragmentTest;

/** The custom home layout screen: a section hidden there leaves home. */
@RunWith(RobolectricTestRunner.class)
public class CustomLayoutFragmentTest {
    @Test
    public void hidingASectionRemovesItFromHome() throws Exception {
        AppRun run = AppRun.start();
        View page = HomeFragmentTest.tokyoPage(run);
        // The section must start VISIBLE, so a GONE at the end can only come from the toggle.
        assertEquals(View.VISIBLE, HomeFragmentTest.first(page, AirQualityLayout.class).getVisibility());

        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.seventhMenuItem));
        run.idle(4);
        CustomLayoutFragment screen = run.find(CustomLayoutFragment.class);
        RecyclerView rows = (RecyclerView) HomeFragmentTest.first(screen.getView(), RecyclerView.class);
        List<SubViewHome> sections = ((CustomLayoutAdapter) rows.getAdapter()).getSubViews();
        // Walks the adapter's list until a sub view named AIR_QUALITY is found. If none matches,
        // get runs past the end of the list and throws, which fails the test.
        int airQuality = 0;
        while (!sections.get(airQuality).getName().equals("AIR_QUALITY")) airQuality++;
        // The first icon of that row toggles the section. findViewHolderForAdapterPosition gives
        // null for a row that is not laid out, so the row must be on screen.
        AppRun.tap(rows.findViewHolderForAdapterPosition(airQuality).itemView.findViewById(Ids.iconRowFirstIcon));
        // The test expects this tap on Ids.themeTitle to apply the change and close the screen, as
        // the null find below checks.
        AppRun.tap(screen.getView().findViewById(Ids.themeTitle));
        run.idle(4);

        assertTrue(run.find(CustomLayoutFragment.class) == null);
        assertEquals(View.GONE, HomeFragmentTest.first(page, AirQualityLayout.class).getVisibility());
    }
}
