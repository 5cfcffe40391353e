/*
 * Extends BaseListener, so WeatherResponseHandler can route the IP lookup's answer here by this
 * type.
 */
package listener;

/**
 * Callbacks of the location-by-IP request: the raw answer and the id of the current address it
 * updated, or the failure.
 */
public interface FetchListener extends BaseListener {
    void onFetched(String response, long locationId);

    void onFetchFailed(String failure);
}
