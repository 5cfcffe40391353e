package app.location2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.weather.store.WeatherStore;

import com.obralix.weathersdk.models.FamousCity;
import com.obralix.weathersdk.models.LocalCity;
import com.obralix.weathersdk.models.location.SearchAddress;
import com.obralix.weathersdk.models.location.SearchAddressEntity;
import com.obralix.weathersdk.models.search.AddressComponent;
import com.obralix.weathersdk.models.search.ResultSearch;

import repository.AddressRepository;
import geo.GeoUtils;
import utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSearcher {

    /**
     * Emits exactly one list, which is empty for a null or empty key or when nothing matches. The
     * order follows HashMap iteration, so it is unspecified.
     */
    private static void collectCities(String key, ObservableEmitter<ArrayList<AddressComponent>> emitter) {
        // Create a list to hold the search results
        ArrayList<AddressComponent> result = new ArrayList<>();
        // Search for addresses based on the provided key
        Map<String, AddressComponent> cities = searchAddresses(key);
        if (!cities.isEmpty()) {
            // Iterate through the search results and add them to the list
            for (Map.Entry<String, AddressComponent> entry : cities.entrySet()) {
                result.add(entry.getValue());
            }
        }
        // Notify the emitter with the collected results
        if (!emitter.isDisposed()) {
            emitter.onNext(result);
        }
    }

    /**
     * Caches the API results under the normalized key unless that key is already stored, then
     * always emits the original results, even if caching threw.
     */
    private static void searchAndCache(String key, ResultSearch searchResults, ObservableEmitter<ResultSearch> emitter) {
        try {
            // Get the weather store instance and process the search results
            var store = AddressRepository.getInstance().getWeatherStore();
            // Diacritics are removed and the key is lowercased before the cache check, so case and
            // accent variants share one cache entry.
            key = GeoUtils.removeDiacritics(key).toLowerCase();
            // Check if the search results for the given key already exist in the weather store
            if (!store.hasSearchAddress(key)) {
                // Create SearchAddress object to save search results
                SearchAddress searchAddressEntity = new SearchAddress();
                searchAddressEntity.setKey(key);
                List<SearchAddressEntity> results = new ArrayList<>();
                // Process search results and add them to the SearchAddressEntity list
                for (int i = 0; i < searchResults.results.size(); i++) {
                    // A malformed item, e.g. one missing geometry, is skipped alone. The rest are
                    // still saved.
                    try {
                        AddressComponent map = searchResults.results.get(i);
                        SearchAddressEntity searchAddress = new SearchAddressEntity();
                        searchAddress.setAddress_name(map.formatted_address);
                        searchAddress.setCountry_name(GeoUtils.getCountryName(map.address_components));
                        searchAddress.setLatitude(map.geometry.location.lat);
                        searchAddress.setLongitude(map.geometry.location.lng);
                        searchAddress.setCity(GeoUtils.getStateName(map.address_components));
                        results.add(searchAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Save the search results to the weather store
                store.saveSearchAddress(searchAddressEntity, results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Notify the emitter with the search results
        emitter.onNext(searchResults);
    }

    public static Observable<ArrayList<AddressComponent>> getCityObservable(String key) {
        // Create an Observable object that wraps the result of calling collectCities
        return Observable.create(emitter -> {
            collectCities(key, emitter);
        });
    }

    /**
     * Returns null instead of an Observable for a null or empty key or for missing results. Callers
     * must check for null before subscribing.
     */
    public static Observable<ResultSearch> getResultObservable(String key, ResultSearch searchResults) {
        // Check if key and search results are valid
        if (key == null || key.isEmpty() || searchResults == null || searchResults.results == null) {
            return null;
        } else {
            // Create an Observable object that wraps the result of calling searchAndCache
            return Observable.create(emitter -> {
                searchAndCache(key, searchResults, emitter);
            });
        }
    }

    /**
     * Adds into the caller's map. A name already present is kept, so saved search results win over
     * famous cities, and famous cities win over local cities. An exception keeps whatever was
     * added before it.
     */
    private static void addCityResults(String key, Map<String, AddressComponent> cities) {
        try {
            // Get the weather store instance
            var weatherStore = AddressRepository.getInstance().getWeatherStore();
            // Search for famous and local cities based on the provided key
            List<FamousCity> famousCities = weatherStore.searchFamousCities(GeoUtils.removeDiacritics(key));
            List<LocalCity> localCities = weatherStore.searchLocalCities(GeoUtils.removeDiacritics(key));
            // Add famous cities to the search results
            if (famousCities != null) {
                for (int i = 0; i < famousCities.size(); i++) {
                    FamousCity famousCity = famousCities.get(i);
                    String address_name = famousCity.getAddress_name();
                    AddressComponent addressComponent = new AddressComponent();
                    addressComponent.formatted_address = address_name;
                    addressComponent.insertLocation(famousCity.getLatitude(), famousCity.getLongitude());
                    addressComponent.insertComponents(famousCity.getCountry_name(), famousCity.getCity_name());
                    if (address_name != null && !cities.containsKey(address_name)) {
                        cities.put(address_name, addressComponent);
                    }
                }
            }
            // Add local cities to the search results
            if (localCities != null) {
                for (int i = 0; i < localCities.size(); i++) {
                    LocalCity localCity = localCities.get(i);
                    String address_name = localCity.getAddress_name();
                    AddressComponent addressComponent = new AddressComponent();
                    addressComponent.formatted_address = address_name;
                    addressComponent.insertLocation(localCity.getLatitude(), localCity.getLongitude());
                    addressComponent.insertComponents(localCity.getCountry_name(), localCity.getCity_name());
                    if (address_name != null && !cities.containsKey(address_name)) {
                        cities.put(address_name, addressComponent);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Result map keyed by address name. Entries with a null name are dropped, and the first entry
     * per name wins.
     */
    private static Map<String, AddressComponent> searchAddresses(String key) {
        // Create a map to hold the search results
        Map<String, AddressComponent> cities = new HashMap<>();
        // Get the weather store instance and search for addresses based on the provided key
        WeatherStore weatherStore = AddressRepository.getInstance().getWeatherStore();
        if (key != null && !key.isEmpty()) {
            // Looked up under the key as it is stored: without diacritics and lowercased.
            SearchAddress searchAddress = weatherStore.findSearchAddress(GeoUtils.removeDiacritics(key).toLowerCase());
            // Add search address results to the map
            if (searchAddress != null && searchAddress.getResults() != null) {
                for (int i = 0; i < searchAddress.getResults().size(); i++) {
                    SearchAddressEntity searchAddressEntity = searchAddress.getResults().get(i);
                    String address_name = searchAddressEntity.getAddress_name();
                    AddressComponent addressComponent = new AddressComponent();
                    addressComponent.formatted_address = address_name;
                    addressComponent.insertLocation(searchAddressEntity.getLatitude(), searchAddressEntity.getLongitude());
                    addressComponent.insertComponents(searchAddressEntity);
                    if (address_name != null && !cities.containsKey(address_name)) {
                        cities.put(searchAddressEntity.getAddress_name(), addressComponent);
                    }
                }
            }
            // Add additional city results to the map
            addCityResults(key, cities);
        }
        // Return the map containing the search results
        return cities;
    }

}
