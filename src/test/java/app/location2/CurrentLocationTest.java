package app.location2;

import static org.junit.Assert.assertEquals;

import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** Current location: at the start the position on Android's location service is geocoded by the server and saved as the current place. */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationTest {
    @Test
    public void theDevicesPositionIsSavedAsTheGeocodedPlace() throws Exception {
        AppRun run = AppRun.start(51.5074, -0.1278);
        Address current = AddressRepository.getInstance().getWeatherStore().getActiveCurrentAddress();
        assertEquals("London, England, United Kingdom", current.getAddressName());
        assertEquals(51.5074, current.getLatitude(), 0.001);
        run.stop();
    }
}
