package weatheralert;

import dg.h_2;
import dg.i_2;

import app.collections.m_2;

public final class WeatherAlertApiClient {

    /**
     * The service comes from WeatherAlertApiInitializer.instance. The cast in resolveAlertApi
     * relies on it producing a WeatherAlertApi.
     */
    private static final h_2 lazyApi = i_2.b(WeatherAlertApiInitializer.instance);

    private static final WeatherAlertApi resolveAlertApi() {
        Object value = lazyApi.getValue();
        m_2.e(value, "getValue(...)");
        return (WeatherAlertApi) value;
    }

    public static final WeatherAlertApi getWeatherAlertApi() {
        return resolveAlertApi();
    }
}
