/*
 * Runs a weather load end to end against a local server. Each test saves addresses in the store,
 * runs WeatherDataLoader for one of them and waits for its listener. It then compares what the
 * store holds with the forecast that Forecasts computes for the same place and time. setUp starts
 * the server and points the app at it before the repository is released and the store is fetched,
 * and tearDown stops the server after each test. The result field is the only channel between the
 * listener callbacks and the assertions.
 */
package data.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.weather.store.WeatherStore;

import com.google.gson.JsonObject;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import listener.LocationListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.AddressRepository;
import localserver.Forecasts;
import localserver.WeatherServer;

/** A weather load for a saved address: loader, API, the local server, response handler, store. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataLoaderTest {
    private Application app;
    private WeatherServer server;
    private WeatherStore store;
    /**
     * The listener sets this to "loaded <id>" or "failed <id>"; null means no callback has arrived
     * yet.
     */
    private String result;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = WeatherServer.start().pointApp();
        // the next init builds the requests for this server's address
        AddressRepository.getInstance().release(app);
        store = AddressRepository.getInstance().getWeatherStore(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private long saveAddress(String name, double lat, double lng) {
        Address address = new Address();
        address.setAddressName(name);
        address.setLatitude(lat);
        address.setLongitude(lng);
        // The returned entity's id is the key that load and every store lookup use.
        return store.saveAddress(address, false).getId();
    }

    private void load(long id, double lat, double lng) throws InterruptedException {
        // Reset first, so a result left by an earlier load can't end the wait loop below.
        result = null;
        new WeatherDataLoader(app, new LocationListener() {
            @Override
            public void onWeatherLoaded(String response, long locationId) {
                result = "loaded " + locationId;
            }

            @Override
            public void onWeatherFailed(String failure, long locationId) {
                result = "failed " + locationId;
            }
        }).loadWeatherData(lat, lng, id);
        // The callback is delivered through the main looper, so the loop pumps it for up to 1000
        // rounds of 10 ms, about ten seconds. It stops as soon as either callback sets result; on
        // timeout result stays null and the caller's assertion fails.
        for (int i = 0; i < 1000 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The stored forecast is the one the server computes for the place at the time it answered. */
    private void assertForecastOf(long id, double lat, double lng) {
        WeatherEntity entity = store.getWeatherEntity(id);
        assertNotNull(entity);
        // The expected forecast is recomputed from the entity's own currently time, so both sides
        // describe the same instant.
        JsonObject expected = Forecasts.forecast(lat, lng, entity.getCurrently().getTime(), 8);
        assertEquals(lat, entity.getLatitude(), 0);
        // The server's offset is in hours and the entity's is in milliseconds: an offset of 7
        // gives 7 * 3600000 = 25200000.
        assertEquals(expected.get("offset").getAsInt() * 3600000, entity.getOffsetMillis());
        assertEquals(expected.getAsJsonObject("currently").get("temperature").getAsDouble(), entity.getCurrently().getTemperature(), 1e-9);
        assertEquals(expected.getAsJsonObject("currently").get("summary").getAsString(), entity.getCurrently().getSummary());
        // The store keeps 48 hourly and 8 daily entries. Spot checks on hour 5 and day 2 compare
        // them with the server's values within 1e-9.
        assertEquals(48, entity.getHourly().getData().size());
        assertEquals(expected.getAsJsonObject("hourly").getAsJsonArray("data").get(5).getAsJsonObject().get("temperature").getAsDouble(),
                entity.getHourly().getData().get(5).getTemperature(), 1e-9);
        assertEquals(8, entity.getDaily().getData().size());
        assertEquals(expected.getAsJsonObject("daily").getAsJsonArray("data").get(2).getAsJsonObject().get("temperatureMax").getAsDouble(),
                entity.getDaily().getData().get(2).getTemperatureMax(), 1e-9);
        assertEquals(expected.getAsJsonArray("alerts").size(), entity.getAlerts().size());
    }

    @Test
    public void eachAddressGetsTheForecastComputedForItsPlace() throws Exception {
        long hanoi = saveAddress("Hanoi, Vietnam", 21.0285, 105.8542);
        long oslo = saveAddress("Oslo, Norway", 59.9139, 10.7522);

        load(hanoi, 21.0285, 105.8542);
        assertEquals("loaded " + hanoi, result);
        load(oslo, 59.9139, 10.7522);
        assertEquals("loaded " + oslo, result);

        assertForecastOf(hanoi, 21.0285, 105.8542);
        assertForecastOf(oslo, 59.9139, 10.7522);
        // Different temperatures show that each entity came from its own place's request, not from
        // one shared answer.
        assertNotEquals(store.getWeatherEntity(hanoi).getCurrently().getTemperature(),
                store.getWeatherEntity(oslo).getCurrently().getTemperature(), 1e-9);
    }

    @Test
    public void aRequestThatFailsReachesTheFailurePath() throws Exception {
        long paris = saveAddress("Paris, France", 48.8566, 2.3522);
        // With the server stopped before the load, the request fails, so the failure callback must
        // fire and nothing may be stored for the address.
        server.stop();

        load(paris, 48.8566, 2.3522);

        assertEquals("failed " + paris, result);
        assertNull(store.getWeatherEntity(paris));
    }
}
