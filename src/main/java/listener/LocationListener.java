/*
 * onWeatherLoading has an empty default, so implementers need only the loaded and failed
 * callbacks; all three carry the address id.
 */
package listener;

/**
 * Callbacks of a weather load for one address (WeatherDataLoader). An empty response means the
 * stored weather was fresh and no request was made.
 */
public interface LocationListener extends BaseListener {
    void onWeatherLoaded(String response, long locationId);

    void onWeatherFailed(String failure, long locationId);

    default void onWeatherLoading(long locationId) {
    }
}
