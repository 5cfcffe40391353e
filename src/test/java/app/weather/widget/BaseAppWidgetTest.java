/*
 * Places home-screen widgets through AppRun and reads their rendered views from the shadow
 * AppWidgetManager. One test checks the 4x2 widget's place and temperature against stored weather,
 * one checks that a minute tick redraws the clock once the widgets controller service runs, and
 * one lays out every widget class at its declared minimum size to check that the place, the
 * temperature and each clickable control fit. Each test starts and stops its own AppRun.
 */
package app.weather.widget;

import static com.obralix.weather.testing.AppRun.widgetText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.util.Xml;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;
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
        // The stored temperature is Fahrenheit and the widget shows whole Celsius: (F - 32) * 5 /
        // 9 rounded, so 68 gives 20 and 50.9 gives 10.5, rounded to 11; String.valueOf of the long
        // leaves no decimal point.
        assertEquals(String.valueOf(Math.round((fahrenheit - 32) * 5 / 9)), widgetText(id, Ids.textTemperature));
        run.stop();
    }

    @Test
    public void aMinuteTickRedrawsThePlacedWidgetsClock() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        // The service is built from the intent AppRun captured for it and given one start command,
        // so its tick handling is running before the broadcast.
        ServiceController<WidgetsControllerService> service = Robolectric.buildService(WidgetsControllerService.class,
                AppRun.started(WidgetsControllerService.class)).create().startCommand(0, 1);
        run.idle(4);
        TextView clock = shadowOf(AppWidgetManager.getInstance(run.activity)).getViewFor(id).findViewById(Ids.textTime);
        // After the clock is overwritten with a sentinel, any other text after the tick must come
        // from a redraw.
        clock.setText("--:--");

        run.activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        run.idle(4);

        assertNotEquals("--:--", clock.getText().toString());
        // Destroying the service keeps it from handling broadcasts after this test ends.
        service.destroy();
        run.stop();
    }

    /** Each widget, laid out at its own minimum size (its appwidget-provider's minWidth and minHeight) with the long name of
     *  Madrid, shows the place, the server's temperature, and every control the code binds a click to with a size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSizeRendersThePlace() throws Exception {
        AppRun run = AppRun.start(40.4168, -3.7038);
        String name = run.savedPlace().getAddressName();
        Application app = RuntimeEnvironment.getApplication();
        int[] controls = {Ids.locationContainer, Ids.prevAddressButton, Ids.nextAddressButton, Ids.widgetSettingsButton,
                Ids.refreshButton, Ids.refreshAnimView, Ids.weatherContainer, Ids.layoutTime, Ids.textDate};
        for (Class<?> provider : WidgetUtils.getWidgetClasses()) {
            // The no-argument constructor is used only to ask each provider for its layout id.
            BaseAppWidget widget = (BaseAppWidget) provider.getDeclaredConstructor().newInstance();
            int id = run.placeWidget(provider.asSubclass(AppWidgetProvider.class), widget.getLayoutId(run.activity));
            assertEquals(provider.getSimpleName(), name, widgetText(id, Ids.textAddress));
            // Any text other than "--" counts as a bound temperature.
            assertNotEquals(provider.getSimpleName(), "--", widgetText(id, Ids.textTemperature));

            // The provider's appwidget-provider XML is found through its receiver's meta-data,
            // which GET_META_DATA is needed to fill.
            ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
            XmlResourceParser xml = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
            // Advancing to the first start tag puts the parser on the root element, so its
            // attributes can be read as an AttributeSet.
            while (xml.next() != XmlPullParser.START_TAG) { }
            TypedArray size = app.obtainStyledAttributes(Xml.asAttributeSet(xml), new int[] {android.R.attr.minWidth, android.R.attr.minHeight});
            // The dimensions come back in pixels for the current density; a missing attribute
            // gives 0, and a zero-sized root would fail every control check below.
            int width = size.getDimensionPixelSize(0, 0);
            int height = size.getDimensionPixelSize(1, 0);
            View root = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            for (int control : controls) {
                View view = root.findViewById(control);
                String what = provider.getSimpleName() + " " + app.getResources().getResourceEntryName(control);
                // whole: inside the widget and each view around it (a view pushed past its row is cut off)
                Rect box = new Rect();
                // getGlobalVisibleRect is false when nothing of the view shows, and a box smaller
                // than the view means part of it is clipped, so only a fully visible view passes.
                boolean shown = view.getGlobalVisibleRect(box) && box.width() == view.getWidth() && box.height() == view.getHeight();
                // The walk checks the view and every parent below the root, since a hidden
                // ancestor hides the view without clipping it.
                for (View v = view; v != root; v = (View) v.getParent()) shown &= v.getVisibility() == View.VISIBLE;
                assertTrue(what + " shows whole with a size: " + box, shown && !box.isEmpty());
            }
            // One line means the long name did not wrap onto a second line at this width.
            assertEquals(provider.getSimpleName(), 1, ((TextView) root.findViewById(Ids.textAddress)).getLineCount());
        }
        run.stop();
    }
}
