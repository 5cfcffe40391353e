/*
 * Prepares the local server and the air quality module as the application does, then loads a
 * place's AQI through a listener and pumps the main looper until a callback arrives. The first
 * test compares the result with the values AirQualityHandler computes for the current hour and
 * checks the Room rows keyed by the hash of the place. After stopping the server, it expects the
 * same AQI from the cache. The second test uses latitude 95, beyond 90 degrees, and expects the
 * "request fail" error.
 */
package com.weather.airquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obralix.weather.initializer.AirQualityModuleInitializer;
import com.weather.airquality.database.AppDatabase;
import com.weather.airquality.models.aqi.AqiAllData;
import com.weather.airquality.models.aqi.detail.AQIDetail;

import localserver.AirQualityHandler;
import localserver.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The AQI of a place: server → Room → listener, the 15-minute cache, and a failed answer. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityLoadTest {
    private WeatherServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = WeatherServer.start().pointApp();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app); // as BaseApplication.onCreate does
        new AirQualityModuleInitializer().create(app);
    }

    @After
    public void tearDown() {
        // The module is reached through getInstance, so it is destroyed after each test to keep
        // its state out of the next one.
        AirQualityModules.getInstance().destroy();
        server.stop();
    }

    @Test
    public void loadStoresTheServersValuesAndTheSecondLoadComesFromTheCache() {
        double lat = 21.03, lon = 105.85;
        // Current time floored to the hour in ms, so 10:42:17 becomes 10:00:00; the handler's
        // expected values are computed for this hour.
        long hour = System.currentTimeMillis() / 3600_000L * 3600_000L;
        Result first = load(lat, lon);
        assertNotNull(String.valueOf(first.error), first.data);
        AQIDetail detail = first.data.getAqiDetail();
        int[] expected = AirQualityHandler.aqi(lat, lon, hour);
        assertEquals(String.valueOf(expected[0]), detail.getAqi());
        assertEquals(AirQualityHandler.concentrations(lat, lon, hour)[0], Double.parseDouble(detail.concP25), 0.001);

        // Rows are keyed by the hash code of "21.03 105.85", written as a decimal string.
        String key = String.valueOf(String.format("%s %s", lat, lon).hashCode());
        AppDatabase db = AppDatabase.getInstance(app);
        assertEquals(String.valueOf(expected[1]), db.aqiDetailDao().loadById(key).aqiCN);
        assertNotNull(db.aqiForeCastDao().loadById(key));
        assertNotNull(db.aqiHistoricDao().loadById(key));
        assertNotNull(db.geoPlaceDao().loadLatLng(String.valueOf(lat), String.valueOf(lon)));

        // with the server gone, only the cache can answer
        server.stop();
        Result second = load(lat, lon);
        assertTrue(second.data.isFromCache());
        assertEquals(detail.getAqi(), second.data.getAqiDetail().getAqi());
    }

    @Test
    public void aFailedAnswerReachesTheErrorPath() {
        Result result = load(95.0, 10.0);
        assertNotNull(result.error);
        assertEquals("request fail", result.error.getMessage());
    }

    private static class Result implements GetAQIDataListener {
        /**
         * Volatile because the callbacks may run on another thread while load polls these fields.
         */
        volatile AqiAllData data;
        volatile Throwable error;

        @Override
        public void onGetLocationSuccess(AqiAllData data) {
            this.data = data;
        }

        @Override
        public void onGetLocationError(Throwable error) {
            this.error = error;
        }
    }

    private Result load(double lat, double lon) {
        Result result = new Result();
        AirQualityModules.getInstance().getAQIDetailByLocationId(lat, lon, 0, result);
        long end = System.currentTimeMillis() + 20_000;
        // The wait ends on data, on an error or after 20 s; on timeout both stay null and the
        // caller's asserts fail.
        while (result.data == null && result.error == null && System.currentTimeMillis() < end) {
            // Idling the main looper delivers callbacks posted there; the yield gives background
            // threads a turn.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result;
    }
}
