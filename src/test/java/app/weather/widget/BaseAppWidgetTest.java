package app.weather.widget;

import static com.obralix.weather.testing.AppRun.widgetText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.widget.TextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import app.widget.WidgetUtils;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import com.obralix.weather.services.WidgetsControllerService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** Home-screen widgets: a placed widget renders its place's stored weather, in each size, and its clock on each minute tick. */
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
    public void aMinuteTickRedrawsThePlacedWidgetsClock() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        ServiceController<WidgetsControllerService> service = Robolectric.buildService(WidgetsControllerService.class,
                AppRun.started(WidgetsControllerService.class)).create().startCommand(0, 1);
        run.idle(4);
        TextView clock = shadowOf(AppWidgetManager.getInstance(run.activity)).getViewFor(id).findViewById(Ids.textTime);
        clock.setText("--:--");

        run.activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        run.idle(4);

        assertNotEquals("--:--", clock.getText().toString());
        service.destroy();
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
