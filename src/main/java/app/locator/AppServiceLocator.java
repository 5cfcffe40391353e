/*
 * Keeps one process-wide holder for a Context, a preferences object and a WeatherRepository built
 * from two API clients plus those preferences. Companion.getInstance creates the static instance
 * lazily, while the static getInstance returns whatever is stored, possibly null. init builds the
 * preferences and repository straight away, and the getOrCreate methods build them only when they
 * are still null. The no-argument getters return null until one of those has run. release clears
 * only the static reference, not the fields.
 */
package app.locator;

import android.annotation.SuppressLint;
import android.content.Context;

import app.prefs.AppPreferences;

import weatheralert.MoreAppsApi;
import weatheralert.MoreAppsApiClient;
import weatheralert.WeatherAlertApi;
import weatheralert.WeatherAlertApiClient;
import weatheralert.WeatherRepository;

public final class AppServiceLocator {
    /**
     * The lint suppression covers this static reference reaching a held Context; volatile makes a
     * newly set instance visible across threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppServiceLocator instance;
    private Context context;
    private WeatherRepository repository;
    private AppPreferences cache;

    public static AppServiceLocator getInstance() {
        return instance;
    }

    public static void setInstance(final AppServiceLocator instance) {
        AppServiceLocator.instance = instance;
    }

    public WeatherRepository getRepository() {
        return repository;
    }

    public WeatherRepository getOrCreateRepository(Context context) {
        if (repository == null) {
            // The repository is built through getOrCreateCache, so it shares the same preferences
            // object the getters return.
            repository = new WeatherRepository(
                    MoreAppsApiClient.getMoreAppsApi(),
                    WeatherAlertApiClient.getWeatherAlertApi(),
                    getOrCreateCache(context)
            );
        }
        return repository;
    }

    public AppPreferences getCache() {
        return cache;
    }

    public AppPreferences getPreferences() {
        return cache;
    }

    public AppPreferences getPreferences(Context context) {
        return getOrCreateCache(context);
    }

    public AppPreferences getPreferencesHelper(Context context) {
        return getOrCreateCache(context);
    }

    public AppPreferences getAppSettings(Context context) {
        return getOrCreateCache(context);
    }

    public AppPreferences getOrCreateCache(Context context) {
        if (cache == null) {
            cache = new AppPreferences(context);
        }
        return cache;
    }

    public void init(Context context) {
        this.context = context;
        // init always builds a new preferences object, even if one exists, and the repository
        // below is built around that new one.
        this.cache = new AppPreferences(context);

        MoreAppsApi moreAppsApi = MoreAppsApiClient.getMoreAppsApi();
        WeatherAlertApi weatherAlertApi = WeatherAlertApiClient.getWeatherAlertApi();
        repository = new WeatherRepository(moreAppsApi, weatherAlertApi, cache);
    }

    public void release() {
        instance = null;
    }

    // Companion object
    public static final class Companion {
        private Companion() {
        }

        public static AppServiceLocator getInstance() {
            // Creates and stores an instance only when none is set, so repeated calls return the
            // same object until release clears it.
            if (AppServiceLocator.getInstance() == null) {
                AppServiceLocator.setInstance(new AppServiceLocator());
            }

            return AppServiceLocator.getInstance();
        }
    }

    public static final Companion companion = new Companion();
    public static final Companion INSTANCE = companion;
}
