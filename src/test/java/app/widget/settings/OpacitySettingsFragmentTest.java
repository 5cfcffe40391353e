/*
 * Places the transparent 4x2 widget, walks the drawer to the opacity setting, sets the seek bar to
 * 80 and confirms with the toolbar's first menu item, then reads the alpha of the middle pixel of
 * the widget's background. Native graphics mode lets the bitmap hold real pixels to read.
 */
package app.widget.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import app.testconfig.NavigationFragment;
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x2;
import com.obralix.weather.testing.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The widgets' opacity, set from the drawer's widget settings, is the alpha of the transparent widget's background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpacitySettingsFragmentTest {
    @Test
    public void theOpacityChosenIsTheWidgetsBackgroundAlpha() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        // The widget is placed first, so saving the setting has a widget to redraw.
        int id = run.placeWidget(WidgetTransparentProvider_4x2.class, Layouts.widget_4x2);
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemWeatherWidget));
        run.idle(2);
        AppRun.tap(run.find(WeatherWidgetsFragment.class).getView().findViewById(Ids.action_button));
        run.idle(2);
        AppRun.tap(run.find(WeatherWidgetSettingsFragment.class).getView().findViewById(Ids.rowOne));
        run.idle(2);
        OpacitySettingsFragment opacity = run.find(OpacitySettingsFragment.class);
        ((SeekBar) opacity.getView().findViewById(Ids.seekBar)).setProgress(80);
        Toolbar toolbar = opacity.getView().findViewById(Ids.toolbar);
        // The toolbar's first menu item is run as if tapped, and it is what applies the chosen
        // opacity.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        run.idle(4);

        ImageView background = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id).findViewById(Ids.imageBackground);
        Bitmap bitmap = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // 204 is 80% of the full alpha of 255, so the progress of 80 is taken as a percentage; the
        // middle pixel is used as one that lies inside the background.
        assertEquals(204, Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
        run.stop();
    }
}
