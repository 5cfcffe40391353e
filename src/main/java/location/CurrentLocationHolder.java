/*
 * Keeps one process-wide address and weather in volatile fields, so every thread reads the latest
 * references written. isAvailable looks only at the address, so update with a null address makes
 * the holder unavailable, whatever the weather.
 */
package location;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

/** The address and weather the ongoing notification last showed. */
public final class CurrentLocationHolder implements LocationState {
    public static final CurrentLocationHolder INSTANCE = new CurrentLocationHolder();

    private volatile Address address;
    private volatile WeatherEntity weatherEntity;

    private CurrentLocationHolder() {
    }

    public void update(Address address, WeatherEntity weatherEntity) {
        this.address = address;
        this.weatherEntity = weatherEntity;
    }

    @Override
    public boolean isAvailable() {
        return address != null;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public WeatherEntity getWeatherEntity() {
        return weatherEntity;
    }
}
