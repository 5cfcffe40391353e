/*
 * The outer callbacks get raw text from the response handler. The nested PlaceLookupListener is
 * not a BaseListener; it receives the parsed GeoPlace instead.
 */
package listener;

import com.obralix.weathersdk.models.GeoPlace;

/**
 * Callbacks of a reverse-geocoding request: the raw geocoding answer or the failure.
 */
public interface PlaceLookup extends BaseListener {
    void onLookupSuccess(String response);

    void onLookupFailed(String failure);

    /**
     * The parsed and stored place, for the loader's own caller.
     */
    interface PlaceLookupListener {
        void onPlaceFound(GeoPlace place);

        void onPlaceFailed(String failure);
    }
}
