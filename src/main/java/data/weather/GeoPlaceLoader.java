/*
 * Reverse-geocodes a coordinate pair. fetchPlace stores the coordinates and starts a request with
 * this object as the response listener. On success the response is turned into a GeoPlace, which
 * is saved along with its country code and handed to the callback; a failed request reaches the
 * callback as onPlaceFailed with an empty message.
 */
package data.weather;

import android.content.Context;

import com.obralix.weathersdk.models.GeoPlace;

import app.location2.LastLocationStore;

import app.weather.remote.WeatherResponseHandler;

import app.weather.store.WeatherStore;

import repository.AddressRepository;

import listener.PlaceLookup;

import geo.AddressUtils;

import geo.GeoUtils;

public class GeoPlaceLoader implements PlaceLookup {
    private final PlaceLookup.PlaceLookupListener callback;
    private final Context context;
    private final boolean metricUnits;
    private final AddressRepository repository;
    /**
     * Read when the response arrives, so parsing uses the coordinates of the latest fetchPlace
     * call.
     */
    private double latitude, longitude;
    private final WeatherStore placeStore;

    public GeoPlaceLoader(Context context, PlaceLookupListener callback) {
        this.context = context;
        metricUnits = AddressRepository.getInstance().isLanguageEnabled();
        this.callback = callback;
        repository = AddressRepository.getInstance();
        repository.init(context);
        placeStore = repository.getWeatherStore();
    }

    public void fetchPlace(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
        WeatherResponseHandler<PlaceLookup> fetcher = new WeatherResponseHandler<>(context, this);
        // The value of isLanguageEnabled read at construction is passed as the last argument of
        // the geocode request.
        fetcher.start(repository.getApi().getGeocodeByLatLng(lat, lng, GeoUtils.getLanguage(context), metricUnits));
    }

    private void onFinished() {
    }

    @Override
    public void onLookupSuccess(String response) {
        GeoPlace place = AddressUtils.createGeoPlace(context, response, latitude, longitude);
        // Nothing is stored when the store is missing or the response could not be parsed, but the
        // callback still hears the outcome.
        if (placeStore != null && place != null) {
            placeStore.saveGeoPlace(place);
            LastLocationStore.saveUserCountry(context, place.getCountry_code());
        }
        if (callback != null) {
            if (place != null) {
                callback.onPlaceFound(place);
            } else {
                // An unparsable response is reported the same way as a failed request.
                callback.onPlaceFailed("");
            }
        }
        onFinished();
    }

    @Override
    public void onLookupFailed(String failure) {
        onFinished();
        if (callback != null) {
            callback.onPlaceFailed("");
        }
    }
}
