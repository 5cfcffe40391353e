/*
 * Saves London as an extra address, places 4x2 widgets and opens WidgetSelectLocationActivity with
 * the extras the pin callback sends, then picks London's row and confirms. The first test checks
 * the widget's address text and, after running WidgetDataService, its temperature against the
 * stored weather. The second checks that a choice made for one widget id leaves another widget of
 * the same size on its old place.
 */
package com.obralix.weather.ui.widgets;

import static com.obralix.weather.testing.AppRun.widgetText;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import app.weather.store.WeatherStore;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.obralix.weather.services.WidgetDataService;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.AddressRepository;

/** The widget's place choice: the chosen place is mapped to the widget it was opened for, which redraws with it and loads its weather from the server. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSelectLocationActivityTest {
    @Test
    public void choosingAnotherPlaceChangesTheWidget() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        Application app = RuntimeEnvironment.getApplication();
        WeatherStore store = AddressRepository.getInstance().getWeatherStore(app);
        Address london = saveLondon(store);
        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        chooseLondon(run, openFor(id), store, london);
        assertEquals("London", widgetText(id, Ids.textAddress));

        // The widget asked for London's weather: the system starts the service, which loads it from the server.
        Robolectric.buildService(WidgetDataService.class, AppRun.started(WidgetDataService.class)).create().startCommand(0, 1);
        // The loop runs idle(2) up to 30 times while the temperature still shows the "--"
        // placeholder, and stops as soon as a value appears.
        for (int i = 0; i < 30 && widgetText(id, Ids.textTemperature).equals("--"); i++) run.idle(2);
        double fahrenheit = store.getWeatherEntity(london.getId()).getCurrently().getTemperature();
        // The store holds Fahrenheit and the widget shows whole Celsius: 59 °F gives (59 - 32) * 5
        // / 9 = 15, shown as "15".
        assertEquals(String.valueOf(Math.round((fahrenheit - 32) * 5 / 9)), widgetText(id, Ids.textTemperature));
        run.stop();
    }

    @Test
    public void aSecondWidgetOfOneSizeGetsItsOwnPlace() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        Application app = RuntimeEnvironment.getApplication();
        WeatherStore store = AddressRepository.getInstance().getWeatherStore(app);
        Address london = saveLondon(store);
        int first = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        int second = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        String firstPlace = widgetText(first, Ids.textAddress);

        chooseLondon(run, openFor(second), store, london);
        assertEquals("London", widgetText(second, Ids.textAddress));
        // The first widget keeps the place it showed before the second one's choice.
        assertEquals(firstPlace, widgetText(first, Ids.textAddress));
        run.stop();
    }

    private static Address saveLondon(WeatherStore store) {
        Address london = new Address();
        london.setAddressName("London");
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        london.setIsActive(true);
        return store.saveAddress(london, true);
    }

    /** The launcher's pin callback opens the place choice for the new widget. */
    private static WidgetSelectLocationActivity openFor(int widgetId) {
        // The activity learns which widget it serves from these two extras: the provider class
        // name and the widget id.
        Intent callback = new Intent(RuntimeEnvironment.getApplication(), WidgetSelectLocationActivity.class)
                .putExtra("extra_widget_class_name", WidgetProvider_4x2.class.getName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(WidgetSelectLocationActivity.class, callback).setup().get();
    }

    private static void chooseLondon(AppRun run, WidgetSelectLocationActivity choice, WeatherStore store, Address london) throws InterruptedException {
        run.idle(4);
        RecyclerView list = choice.findViewById(Ids.recycler_list);
        // The row is London's index in the store's address list, which assumes the list shows
        // addresses in that order.
        int row = 0;
        while (!store.getAddresses().get(row).getId().equals(london.getId())) row++;
        // getChildAt counts only laid-out rows, so the row has to be on screen.
        AppRun.tap(list.getChildAt(row));
        run.idle(2);
        // The view with id empty_text is tapped as the confirmation of the choice.
        AppRun.tap(choice.findViewById(Ids.empty_text));
        run.idle(4);
    }
}
