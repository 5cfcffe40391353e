package app.location2;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.GeoPlace;

import data.weather.GeoPlaceLoader;
import data.weather.WeatherKeyFetcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import repository.AddressRepository;
import listener.FetchListener;
import listener.PlaceLookup;
import geo.GeoUtils;
import utils.Logger;
import app.notification.PermissionHelper;
import utils.Prefs;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * Utility class to handle location fetching and address resolution.
 * Provides methods to get current location and update saved address.
 */
public class LocationFinder implements FetchListener, PlaceLookup.PlaceLookupListener {

    /**
     * Used twice: as the Handler delay in milliseconds and, divided by 1000, as RxLocation's
     * timeout in seconds (15).
     */
    private static final int TIMEOUT_MILLIS = 15_000;

    // Static accessors used by the timeout Runnable
    private static boolean isSearching(LocationFinder f) { return f.searching; }
    private static Disposable getSubscription(LocationFinder f) { return f.subscription; }
    private static AddressCallback getListener(LocationFinder f) { return f.listener; }
    private static void setSearching(LocationFinder f, boolean v) { f.searching = v; }

    private final Context context;
    private AddressCallback listener;
    private AddressRepository addressRepo;
    private Location lastLocation;

    // Reactive chain disposable for current-location fetch
    private Disposable subscription;

    // Main-thread handler & runnable to enforce hard timeout for current location
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean searching = false;
    /**
     * Fires TIMEOUT_MILLIS after startTimeout unless removed first. It does nothing when searching
     * has already been cleared, so a late run after success or failure reports nothing.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log("End timeout");
            if (isSearching(LocationFinder.this)
                    && getSubscription(LocationFinder.this) != null) {
                // Stop waiting for GPS location
                getSubscription(LocationFinder.this).dispose();
                setSearching(LocationFinder.this, false);
                if (getListener(LocationFinder.this) != null) {
                    getListener(LocationFinder.this).onFailure(new NullPointerException(""));
                }
            }
        }
    };

    /**
     * Create a new LocationFinder with a given address callback.
     *
     * @param context  App or activity context
     * @param listener Callback for address result
     */
    public LocationFinder(Context context, AddressCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Load last known location stored in shared preferences.
     *
     * @param context App or activity context
     * @return Last location or null
     */
    private static Location loadLastLocation(Context context) {
        // Stored as "lat-lng" by saveLastLocation. The empty default fails the contains check and
        // yields null.
        String latLong = Prefs.getString(context, "last_location_detected", "");
        if (latLong.contains("-")) {
            try {
                // Split only on the separator, not on the sign of a negative coordinate
                double lat = Double.parseDouble(latLong.split("(?<=\\d)-")[0]);
                double lng = Double.parseDouble(latLong.split("(?<=\\d)-")[1]);
                Location location = new Location("");
                location.setLatitude(lat);
                location.setLongitude(lng);
                return location;
            } catch (Exception ex) {
                // A malformed string counts the same as no saved location.
                return null;
            }
        }
        return null;
    }

    // Handles the result of the current-location request
    private void onLocationReceived(Context context, Location location) {
        if (location != null) {
            this.lastLocation = location;
            resolveLastAddress();
            saveLastLocation(context, location);
        } else {
            searching = false;
            if (listener != null) {
                listener.onFailure(new NullPointerException(""));
            }
        }
        subscription.dispose();
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * The posted timeout is not removed here. It becomes a no-op because searching is now false.
     */
    private void onLocationError(Throwable throwable) {
        subscription.dispose();
        searching = false;
        if (listener != null) {
            listener.onFailure(new IllegalStateException(throwable.getMessage()));
        }
    }

    private static void saveLastLocation(Context context, Location location) {
        Prefs.setString(context, "last_location_detected", String.format("%s-%s", location.getLatitude(), location.getLongitude()));
    }

    /**
     * Start timeout timer. If not canceled by success/error, listener will be notified with failure.
     */
    private void startTimeout() {
        Logger.log("Start timeout");
        // Remove any previous timeout, to avoid duplicates/leaks
        handler.removeCallbacks(timeoutRunnable);
        // Post new timeout
        handler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);

    }

    // Saves the resolved place as the current address and notifies the listener
    private void resolveAddress(GeoPlace place) {
        try {
            String nearestAddress;
            // Uses the short address name when GPS is off and the full name when it is on.
            if (!GeoUtils.isGpsEnabled(context)) {
                nearestAddress = place.getShort_address_name();
            } else {
                nearestAddress = place.getFull_address_name();
            }
            AddressRepository.getInstance().getWeatherStore().updateCurrentLocation(
                    nearestAddress,
                    place.getCity(),
                    "",
                    place.getCountry_code(),
                    "", lastLocation.getLatitude(),
                    lastLocation.getLongitude(), true);
            Address addr = AddressRepository.getInstance().getWeatherStore().getActiveCurrentAddress();
            if (addr != null) {
                if (listener != null) {
                    listener.onAddressSaved(addr.getId());
                }
            } else {
                if (listener != null) {
                    listener.onFailure(new NullPointerException(""));
                }
            }
            handler.removeCallbacks(timeoutRunnable);
            searching = false; // end searching, enables new request

            releaseRepository();
        } catch (Exception e) {
            Logger.logError(e);
            handler.removeCallbacks(timeoutRunnable);
            searching = false;
            releaseRepository();
            if (listener != null) {
                listener.onFailure(new IllegalStateException(e.getMessage()));
            }
        }
    }

    /**
     * Releases the per-request repository created in resolveLastAddress.
     */
    private void releaseRepository() {
        if (addressRepo != null) {
            addressRepo.release(context);
        }
    }

    /**
     * Falls back to the in-memory last location. If there is none, the result arrives later
     * through the FetchListener callbacks.
     */
    private void resolveLocation(Context ctx) {
        if (lastLocation != null) {
            resolveLastAddress();
        } else {
            new WeatherKeyFetcher(ctx, this).fetchWeather();
        }
    }

    /**
     * Resolve address from given latitude and longitude by reverse geocoding.
     *
     * @param latitude  Latitude coordinate
     * @param longitude Longitude coordinate
     */
    private void reverseGeocode(double latitude, double longitude) {
        Logger.debug("getAddressFromLatLng");

        new GeoPlaceLoader(context, this).fetchPlace(latitude, longitude);
    }

    // ==============================================================
    // Geocode / PlaceId callbacks
    // ==============================================================

    @Override
    public void onPlaceFailed(String error) {
        searching = false;
        releaseRepository();
        if (listener != null) {
            listener.onFailure(new IllegalStateException(error != null ? error : ""));
        }
    }

    @Override
    public void onPlaceFound(GeoPlace place) {
        searching = false;
        // The address is saved only when a listener is present.
        if (listener != null) {
            resolveAddress(place);
        }
    }

    @Override
    public void onFetched(String placeId, long addressId) {
        // The address was already saved under addressId, so its id is passed straight through.
        searching = false;
        if (listener != null) {
            listener.onAddressSaved(addressId);
        }
    }

    @Override
    public void onFetchFailed(String error) {
        searching = false;
        releaseRepository();
        if (listener != null) {
            listener.onFailure(new IllegalStateException(error != null ? error : ""));
        }
    }

    /**
     * Request current device location and resolve address.
     */
    public void requestCurrentLocation() {
        requestLocation(context);
    }

    /**
     * Request current device location and resolve address.
     *
     * @param context App or activity context
     */
    public void requestLocation(Context context) {
        // Drops a new request while one is in flight. Every end path sets searching back to false.
        if (searching) {
            return;
        }
        Logger.log("");
        if (PermissionHelper.INSTANCE.hasLocationPermissions(context)) {
            if (GeoUtils.isGpsEnabled(context)) {
                // The timer starts before the subscription exists. Its check for a null
                // subscription keeps an early run harmless.
                startTimeout();
                searching = true;

                RxLocation rxLocation = new RxLocation(context);
                rxLocation.setDefaultTimeout(TIMEOUT_MILLIS / 1000, TimeUnit.SECONDS);

                LocationRequest locationRequest = LocationRequest.create()
                        .setPriority(100)
                        .setInterval(5000);

                // Dispose previous request if still active
                if (subscription != null) {
                    subscription.dispose();
                    subscription = null;
                }

                subscription = rxLocation.location().updates(locationRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(location -> onLocationReceived(context, location), this::onLocationError);
            } else {
                // Without GPS, the location saved in prefs is used. Without permission, only the
                // in-memory location is used.
                if (lastLocation == null) {
                    lastLocation = loadLastLocation(context);
                }
                resolveLocation(context);
            }
        } else {
            resolveLocation(context);
        }
    }

    /**
     * Resolve the address of the last known location, from the local cache
     * or else by reverse geocoding.
     */
    public void resolveLastAddress() {
        if (lastLocation != null) {
            // A new repository is created for each call and released after the address resolves or
            // fails.
            addressRepo = new AddressRepository();
            addressRepo.init(context, AddressRepository.getApiKey(context));

            // Attempt to find the most suitable address for user's current location.
            DecimalFormat df = new DecimalFormat("#.0000");
            GeoPlace place = addressRepo.getWeatherStore().findGeoPlace(
                    df.format(lastLocation.getLatitude()),
                    df.format(lastLocation.getLongitude())
            );

            if (place != null) {
                resolveAddress(place);
            } else {
                reverseGeocode(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
        }
    }

}
