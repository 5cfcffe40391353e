package app.weather.widget;

import static com.obralix.weather.testing.AppRun.widgetText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.appwidget.AppWidgetProvider;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import app.widget.WidgetUtils;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** Home-screen widgets: a placed widget renders its place's stored weather, in each size. */
@RunWith(RobolectricTestRunner.class)
public class BaseAppWidgetTest {
    @Test
    public void fourByTwoShowsThePlaceAndTheServersTemperature() throws Exception {
        AppRun run = AppRun.start();
        Address place = run.savedPlace();
        double fahrenheit = AddressRepository.getInstance().getWeatherStore().getWeatherEntity(place.getId()).getCurrently().getTemperature();

        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);

        assertEquals(place.getAddressName(), widgetText(id, Ids.textAddress));
        assertEquals(String.valueOf(Math.round((fahrenheit - 32) * 5 / 9)), widgetText(id, Ids.textTemperature));
        run.stop();
    }

    @Test
    public void eachSizeRendersThePlace() throws Exception {
        AppRun run = AppRun.start();
        String name = run.savedPlace().getAddressName();
        for (Class<?> provider : WidgetUtils.getWidgetClasses()) {
            BaseAppWidget widget = (BaseAppWidget) provider.getDeclaredConstructor().newInstance();
            int id = run.placeWidget(provider.asSubclass(AppWidgetProvider.class), widget.getLayoutId(run.activity));
            assertEquals(provider.getSimpleName(), name, widgetText(id, Ids.textAddress));
            assertNotEquals(provider.getSimpleName(), "--", widgetText(id, Ids.textTemperature));
        }
        run.stop();
    }
}
