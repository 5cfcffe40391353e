/*
 * Opens the radar screen for a saved Tokyo and checks the URL its WebView loaded, then plays the
 * page's part: it reports the load finished and hands the layer list to the "Android" JavaScript
 * interface. Tapping a layer in the picker must then load a JavaScript URL for that layer and make
 * it the fragment's current layer.
 */
package app.radar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import app.lifecycle.Ids;
import app.testconfig.NavigationFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import localserver.RadarPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import radar2.RadarLayerView;

/** The drawer's radar screen loads the server's page for the place; a layer chosen in its picker is sent to the page. */
@RunWith(RobolectricTestRunner.class)
public class RadarScreenTest {
    @Test
    public void loadsThePageForThePlaceAndSendsTheChosenLayer() throws Exception {
        AppRun run = AppRun.start();
        Address place = run.savePlace("Tokyo, Japan", 35.6762, 139.6503);
        // Waiting for a current address means the radar opens for Tokyo rather than before any
        // place is current.
        assertTrue(run.idleUntil(() -> run.activity.getCurrentAddress() != null, 60)); // home shows it
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemWeatherRadar));
        run.idle(4);
        RadarFragment radar = run.find(RadarFragment.class);
        WebView web = (WebView) RadarFragment.getBinding(radar).container.getChildAt(0);
        ShadowWebView page = shadowOf(web);
        String url = page.getLastLoadedUrl();
        // The doubles are joined with Double.toString, so the coordinates appear as saved, for
        // example lat=35.6762, and the default overlay is wind.
        assertTrue(url, url.startsWith(run.server.baseUrl() + "en/apiv2/weather.php?lat=" + place.getLatitude() + "&lng=" + place.getLongitude() + "&overlay=wind"));

        // the page finishes loading and answers its layer list through the Android interface
        page.getWebViewClient().onPageFinished(web, url);
        ((RadarBridge) page.getJavascriptInterface("Android")).returnAndroid(RadarPage.layers());
        run.idle(6);

        AppRun.tap(RadarFragment.getBinding(radar).iconView1);
        run.idle(2);
        RadarLayerView picker = (RadarLayerView) RadarFragment.getBinding(radar).overlayFrame.getChildAt(0);
        assertTrue(picker.isRadarVisible());
        RecyclerView list = picker.findViewById(Ids.recyclerView);
        AppRun.tap(list.findViewHolderForAdapterPosition(2).itemView); // wind, temp, rain, ...
        run.idle(2);
        // Choosing a layer is seen as the last loaded URL, a javascript: call on the rain overlay.
        assertEquals("javascript:W.overlays.rain.setMetric('mm')", page.getLastLoadedUrl());
        assertEquals("rain", RadarFragment.getCurrentLayer(radar));
        run.stop();
    }
}
