package listener;

/**
 * Marker of the callbacks that WeatherResponseHandler reports to; the handler picks its branch by
 * the listener's type.
 */
public interface BaseListener {
}
