/*
 * Implemented by the current and main holders; in both, the getters return null when no data has
 * been stored or it has been cleared.
 */
package location;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

/** An address and its weather kept in memory for the notification and widget services. */
public interface LocationState {
    boolean isAvailable();

    Address getAddress();

    WeatherEntity getWeatherEntity();
}
