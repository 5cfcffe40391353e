/*
 * Opens the style screen from the drawer, applies the first icon set and checks that
 * WeatherFormatter's condition icons now come from it, then goes back, switches to the themes tab
 * and applies the second background theme. Both halves compare against global state, the current
 * themes held by IconThemeManager and ThemeStore, and the second half needs the back press to
 * return to StyleFragment.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.notification.WeatherFormatter;
import app.testconfig.NavigationFragment;
import app.theme.IconThemeManager;
import app.weather.WeatherCondition;
import com.google.android.material.tabs.TabLayout;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.style.preview.BackgroundThemePreviewFragment;
import com.obralix.weather.ui.style.preview.ItemThemePreviewFragment;
import iconsets.IconSetItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import store.ThemeStore;
import ui.style.iconset.StyleIconSetFragment;

/** The drawer's style screen: an applied icon set gives the app's condition icons, an applied background theme is the app's. */
@RunWith(RobolectricTestRunner.class)
public class StyleFragmentTest {
    @Test
    public void anAppliedIconSetAndBackgroundThemeAreTheApps() throws Exception {
        AppRun run = AppRun.start();
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemStyle));
        run.idle(2);
        // The rain icon under the old set is read before anything is applied, so the later
        // comparison shows a change.
        int before = WeatherFormatter.getIconId("rain", 12);
        IconSetItem chosen = ThemeStore.iconSets().get(0);
        // The first set must not already be current, or applying it would change nothing that
        // could be observed.
        assertNotEquals(IconThemeManager.getCurrentTheme().getId(), chosen.getId());
        RecyclerView sets = run.find(IconSetFragment.class).getView().findViewById(Ids.recyclerView);
        AppRun.tap(sets.getChildAt(0));
        run.idle(2);
        AppRun.tap(run.find(StyleIconSetFragment.class).getView().findViewById(Ids.titleText));

        assertEquals(chosen.getId(), IconThemeManager.getCurrentTheme().getId());
        int after = WeatherFormatter.getIconId("rain", 12);
        // The applied icon must be the chosen set's resource for the condition code that
        // WeatherCondition maps "rain" to.
        assertEquals(chosen.getIconRes(WeatherCondition.INSTANCE.iconToCode("rain")), after);
        assertNotEquals(before, after);

        run.activity.getOnBackPressedDispatcher().onBackPressed();
        run.idle(2);
        ((TabLayout) run.find(StyleFragment.class).getView().findViewById(Ids.tab_layout)).getTabAt(1).select();
        run.idle(2);
        RecyclerView themes = run.find(ThemeFragment.class).getView().findViewById(Ids.recyclerView);
        AppRun.tap(themes.getChildAt(1));
        run.idle(4);
        View preview = run.find(ItemThemePreviewFragment.class).getView();
        // The preview must show a temperature-like text, a whole number with an optional minus and
        // degree sign, such as "21°" or "-3".
        assertTrue(AppRun.texts(preview).toString(), AppRun.texts(preview).stream().anyMatch(t -> t.matches("-?\\d+°?")));
        AppRun.tap(run.find(BackgroundThemePreviewFragment.class).getView().findViewById(Ids.toolbarTitle));
        // The tapped row was index 1, so this relies on the list showing themes in the store's
        // order.
        assertEquals(ThemeStore.backgroundThemes().get(1).getId(), ThemeStore.getCurrentTheme().getId());
        run.stop();
    }
}
