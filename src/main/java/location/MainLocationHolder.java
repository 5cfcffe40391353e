/*
 * Only the nested Companion changes the singleton's state. save stores both values before setting
 * available, and clear drops the flag before the data. Since available is volatile and written
 * last on save, a reader that sees it true also sees the address and weather saved with it.
 */
package location;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

/**
 * The home address and its weather as the widgets controller service last saved them; available
 * from a save until the service clears it.
 */
public final class MainLocationHolder implements LocationState {
    public static final MainLocationHolder INSTANCE = new MainLocationHolder();
    public static final Companion Companion = new Companion();

    private volatile boolean available;
    private volatile Address address;
    private volatile WeatherEntity weatherEntity;

    private MainLocationHolder() {
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public WeatherEntity getWeatherEntity() {
        return weatherEntity;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * available becomes true even when the address passed is null, unlike
         * CurrentLocationHolder.
         */
        public void save(Address address, WeatherEntity weatherEntity) {
            INSTANCE.address = address;
            INSTANCE.weatherEntity = weatherEntity;
            INSTANCE.available = true;
        }

        public void clear() {
            INSTANCE.available = false;
            INSTANCE.address = null;
            INSTANCE.weatherEntity = null;
        }
    }
}
