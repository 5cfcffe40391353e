/*
 * Checks that home's ViewPager2 adapter gains one page for a newly saved place, that the pager
 * moves to that page, and that the page shows the place's name.
 */
package weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paged home: each saved place is a page of its own. */
@RunWith(RobolectricTestRunner.class)
public class AddressPagerAdapterTest {
    @Test
    public void aSecondPlaceGivesASecondPage() throws Exception {
        AppRun run = AppRun.start();
        run.savePlace("Tokyo, Japan", 35.6762, 139.6503);
        ViewPager2 pager = (ViewPager2) HomeFragmentTest.first(run.find(HomeFragment.class).getView(), ViewPager2.class);
        // The count is taken after Tokyo is saved and the check is relative, so other saved places
        // don't affect it.
        int pages = pager.getAdapter().getItemCount();
        Address berlin = run.savePlace("Berlin, Germany", 52.52, 13.405);
        assertEquals(pages + 1, pager.getAdapter().getItemCount());
        // Adapter item ids are address ids, which is how the current page is matched to Berlin.
        assertEquals((long) berlin.getId(), pager.getAdapter().getItemId(pager.getCurrentItem()));
        assertTrue(AppRun.texts(HomeFragmentTest.page(run, berlin).getView()).contains("Berlin, Germany"));
        run.stop();
    }
}
