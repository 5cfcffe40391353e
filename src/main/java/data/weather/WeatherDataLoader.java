/*
 * Loads current, hourly and 30-day forecasts for a stored location, preferring cached data. Each
 * load method first fails with "Error" when the repository is unavailable. It then looks up the
 * cached entity and returns early through onWeatherLoaded with an empty response if that entity is
 * under 15 minutes old and still valid. Otherwise it calls onWeatherLoading and starts a network
 * request whose result is forwarded to the same listener. The checkLanguage flag, read once at
 * construction, decides whether the cached language must match and is passed to every request.
 */
package data.weather;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.weather.remote.WeatherResponseHandler;

import app.weather.store.WeatherStore;

import repository.AddressRepository;

import listener.LocationListener;

import geo.GeoUtils;

import utils.Logger;

import utils.NetworkUtils2;

import utils.Prefs;

public class WeatherDataLoader {
    private final Context context;
    @Nullable private final LocationListener listener;
    /**
     * When true, cached data must match the current language and that language is set on each
     * request; when false, a cached entity's language is still compared whenever it is non-empty.
     */
    private final boolean checkLanguage;
    private final AddressRepository repository;
    /**
     * Replaced by each fetch; the forwarding listener inside it calls only the outer listener.
     */
    @Nullable private WeatherResponseHandler<LocationListener> currentRequest;

    public WeatherDataLoader(Context context, @Nullable LocationListener callback) {
        this.context = context;
        this.checkLanguage = AddressRepository.getInstance().isLanguageEnabled();
        this.listener = callback;
        repository = AddressRepository.getInstance();
        repository.init(context);
    }

    /**
     * Distance in metres from Location.distanceTo, and exactly 5,000 m already counts as far.
     * Example: 4,999.9 m gives false, 5,000 m gives true.
     */
    public static boolean isFarAway(Location first, Location second) {
        float currentDistance = first.distanceTo(second);
        return currentDistance >= 5_000;
    }

    public static void saveLastLocation(Context context, double lat, double lng) {
        // Written as "lat_lng" using the doubles' default text form, e.g. 10.5 and 20.25 give
        // "10.5_20.25"; isSameLocation compares against this exact text.
        Prefs.putString(context, "LAST_REQUEST_WEATHER_DATA_LOCATION", String.format("%s_%s", lat, lng));
    }

    // Cached data counts as recent for 15 minutes
    private boolean isRecent(long timestamp) {
        // Age is measured against SystemClock.elapsedRealtime(), and abs counts a timestamp ahead
        // of now by its distance as well. Example: now 2,000,000 and updated 1,500,000 give
        // 500,000 < 900,000, so recent; updated 1,000,000 gives 1,000,000, so not recent.
        long ageMillis = Math.abs(SystemClock.elapsedRealtime() - timestamp);
        return ageMillis < 900_000;
    }

    private boolean isSameLocation(Location location) {
        String recorded = Prefs.getString(context, "LAST_REQUEST_WEATHER_DATA_LOCATION", "");
        // The match is textual, so the coordinates must be identical doubles; 10.5 and 10.50001
        // differ.
        return TextUtils.equals(recorded, String.format("%s_%s", location.getLatitude(), location.getLongitude()));
    }

    /**
     * Returns true when the cached weather must be refreshed because its language differs or it
     * lies 5 km or more from the address. A null input gives false, which leaves the caller's
     * other checks to decide.
     */
    private boolean isStale(Address address, WeatherEntity weatherEntity) {
        if (address == null || weatherEntity == null) return false;
        Location addressLocation = new Location("");
        addressLocation.setLatitude(address.getLatitude());
        addressLocation.setLongitude(address.getLongitude());
        Location cachedWeatherLocation = new Location("");
        cachedWeatherLocation.setLatitude(weatherEntity.getLatitude());
        cachedWeatherLocation.setLongitude(weatherEntity.getLongitude());

        // Example: with checkLanguage false and an empty cached language, this check is skipped;
        // with checkLanguage false, cached "de" and current "en", the method returns true.
        if (checkLanguage || !TextUtils.isEmpty(weatherEntity.getLanguage())) {
            String currentLanguage = GeoUtils.getLanguage(context);
            if (!TextUtils.equals(currentLanguage, weatherEntity.getLanguage())) {
                Logger.info("Get weather data - Different language:\n" +
                        "currentLanguage: " + currentLanguage +
                        " - weatherEntity language: " + weatherEntity.getLanguage());
                return true;
            }
        }

        float currentDistance = addressLocation.distanceTo(cachedWeatherLocation);
        // Distance alone is not enough: if the address's coordinates are the ones last saved by
        // saveLastLocation, the cache is kept despite the gap.
        if (isFarAway(addressLocation, cachedWeatherLocation) && !isSameLocation(addressLocation)) {
            Logger.info("\n---\nMust refresh weather data when distanceTo > 5km : " + currentDistance + "\n---");
            return true;
        }
        return false;
    }

    private void clearRequest() {
    }

    public void loadHourlyData(double lat, double lng, long locationId, long timestamp) {
        // When the repository is unavailable the listener gets a failure with "Error", with no
        // onWeatherLoading call and no request.
        if (repository == null || repository.isUnavailable()) {
            if (listener != null) {
                listener.onWeatherFailed("Error", locationId);
            }
            clearRequest();
        } else {
            boolean needsUpdate = false;
            WeatherStore weatherStore = repository.getWeatherStore();
            WeatherEntity weatherEntity = weatherStore.getHourlyWeather(locationId, timestamp);
            if (weatherEntity != null) {
                // Same language rule as in isStale; hourly data gets no distance check.
                if (checkLanguage || !TextUtils.isEmpty(weatherEntity.getLanguage())) {
                    String currentLanguage = GeoUtils.getLanguage(context);
                    if (!TextUtils.equals(currentLanguage, weatherEntity.getLanguage())) {
                        Logger.info("getHourlyDataByTime - Different language:\n" +
                                "currentLanguage: " + currentLanguage +
                                " - weatherEntity language: " + weatherEntity.getLanguage());
                        needsUpdate = true;
                    }
                }
                // A cache hit reports an empty response, so the listener has to read the data from
                // the store rather than from the argument.
                if (isRecent(weatherEntity.getUpdated()) && !needsUpdate) {
                    Logger.debug("Use data in DB");
                    if (listener != null) {
                        listener.onWeatherLoaded("", locationId);
                    }
                    clearRequest();
                    return;
                }
            }
            // onWeatherLoading is called only on the network path, never for a cache hit.
            if (listener != null) {
                listener.onWeatherLoading(locationId);
            }
            Logger.debug("getHourlyDataByTime -> fetch new data");
            // Forwards both outcomes to the caller's listener, passing on the locationId supplied
            // by the response handler.
            currentRequest = new WeatherResponseHandler<>(context, new LocationListener() {
                @Override
                public void onWeatherLoaded(String response, long locationId) {
                    if (listener != null) {
                        listener.onWeatherLoaded(response, locationId);
                    }
                    clearRequest();
                }

                @Override
                public void onWeatherFailed(String failure, long locationId) {
                    if (listener != null) {
                        listener.onWeatherFailed(failure, locationId);
                    }
                    clearRequest();
                }
            });
            if (checkLanguage) {
                currentRequest.setLanguage(GeoUtils.getLanguage(context));
            }
            currentRequest.setLocationId(locationId);
            // The requested hour is both stored on the handler and sent to the API.
            currentRequest.setTimeHourly(timestamp);
            currentRequest.start(repository.getApi().getForecastAtTime(lat, lng, timestamp, GeoUtils.getLanguage(context), checkLanguage));
        }
    }

    public void loadForecast30Days(double lat, double lng, long locationId) {
        if (repository == null || repository.isUnavailable()) {
            if (listener != null) {
                listener.onWeatherFailed("Error", locationId);
            }
            clearRequest();
        } else {
            boolean needsUpdate = false;
            WeatherStore weatherStore = repository.getWeatherStore();
            WeatherEntity weatherEntity = weatherStore.getWeather30Days(locationId);
            if (weatherEntity != null) {
                if (checkLanguage || !TextUtils.isEmpty(weatherEntity.getLanguage())) {
                    String currentLanguage = GeoUtils.getLanguage(context);
                    if (!TextUtils.equals(currentLanguage, weatherEntity.getLanguage())) {
                        Logger.debug("getForecast30Days - Different language:\n" +
                                "currentLanguage: " + currentLanguage +
                                " - weatherEntity language: " + weatherEntity.getLanguage());
                        needsUpdate = true;
                    }
                }
                // An entity without daily data is fetched again even when it is recent and in the
                // right language.
                if (weatherEntity.getDaily() == null || NetworkUtils2.isEmpty(weatherEntity.getDaily().getData())) {
                    Logger.debug("Forecast30Days is EMPTY -> fetch data");
                } else if (isRecent(weatherEntity.getUpdated()) && !needsUpdate) {
                    Logger.debug("getForecast30Days -> Use data in DB");
                    if (listener != null) {
                        listener.onWeatherLoaded("", locationId);
                    }
                    clearRequest();
                    return;
                }
            }
            if (listener != null) {
                listener.onWeatherLoading(locationId);
            }
            Logger.debug("getForecast30Days -> fetch new data");
            currentRequest = new WeatherResponseHandler<>(context, new LocationListener() {
                @Override
                public void onWeatherLoaded(String response, long locationId) {
                    if (listener != null) {
                        listener.onWeatherLoaded(response, locationId);
                    }
                    clearRequest();
                }

                @Override
                public void onWeatherFailed(String failure, long locationId) {
                    if (listener != null) {
                        listener.onWeatherFailed(failure, locationId);
                    }
                    clearRequest();
                }
            });
            if (checkLanguage) {
                currentRequest.setLanguage(GeoUtils.getLanguage(context));
            }
            currentRequest.setLocationId(locationId);
            // Marks the handler as a 30-day request; the endpoint takes no time argument.
            currentRequest.setIs30Days(true);
            currentRequest.start(repository.getApi().getForecastDaily(lat, lng, GeoUtils.getLanguage(context), checkLanguage));
        }
    }

    public void loadWeatherData(double lat, double lng, long locationId) {
        if (repository == null || repository.isUnavailable()) {
            if (listener != null) {
                listener.onWeatherFailed("Error", locationId);
            }
            clearRequest();
        } else {
            WeatherStore weatherStore = repository.getWeatherStore();
            Address address = weatherStore.getAddress(locationId);
            if (address != null) {
                WeatherEntity weatherEntity = address.getWeatherEntity();
                // A cache hit needs current conditions, freshness and an address that is not
                // stale; a missing address or entity goes straight to a fetch.
                if (weatherEntity != null &&
                        weatherEntity.getCurrently() != null &&
                        isRecent(weatherEntity.getUpdated()) && !isStale(address, weatherEntity)) {
                    Logger.debug("Use data in DB");
                    if (listener != null) {
                        listener.onWeatherLoaded("", locationId);
                    }
                    clearRequest();
                    return;
                }
            }
            if (listener != null) {
                listener.onWeatherLoading(locationId);
            }
            Logger.debug("getWeatherData -> fetch new data");
            currentRequest = new WeatherResponseHandler<>(context, new LocationListener() {
                @Override
                public void onWeatherLoaded(String response, long locationId) {
                    if (listener != null) {
                        listener.onWeatherLoaded(response, locationId);
                    }
                    clearRequest();
                }

                @Override
                public void onWeatherFailed(String failure, long locationId) {
                    if (listener != null) {
                        listener.onWeatherFailed(failure, locationId);
                    }
                    clearRequest();
                }
            });
            if (checkLanguage) {
                currentRequest.setLanguage(GeoUtils.getLanguage(context));
            }
            currentRequest.setLocationId(locationId);
            currentRequest.start(repository.getApi().getForecast(lat, lng, GeoUtils.getLanguage(context), checkLanguage));
        }
    }
}
