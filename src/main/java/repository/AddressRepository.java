/*
 * Hands out one shared AddressRepository through getInstance. It pairs a WeatherStore over a
 * greenDAO session with WeatherRequests built from a Retrofit service and a LocationApi. init
 * creates the store once and rebuilds the requests whenever the app id changes. The DaoSession is
 * static and shared by the whole process, so release drops only this instance's references.
 * getWeatherStore(Context), which CoreSdk calls, runs init lazily; the plain getters return null
 * until init has run, which isUnavailable reports.
 */
package repository;

import android.content.Context;

import app.weather.remote.ArrayUtils;
import app.weather.remote.LocationApi;
import app.weather.remote.WeatherRequests;
import app.weather.store.WeatherStore;

import com.obralix.weathersdk.models.DaoMaster;
import com.obralix.weathersdk.models.DaoSession;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import utils.Prefs;

/**
 * The weather data of the app: the database (one greenDAO session on the application context,
 * reached through a WeatherStore) and the requests to the weather server.
 */
public class AddressRepository {
    /**
     * The weather server; the system property "weather.api.base" points it elsewhere (e.g. at a
     * local server).
     */
    private static final String API_BASE = "http://wtapi.weatherhost.example/";
    /**
     * File name of the database that greenDAO's open helper creates or opens.
     */
    private static final String DATABASE_NAME = "weather-db";

    private static AddressRepository instance;
    /**
     * Static, so every AddressRepository shares this session and the database is opened at most
     * once per process.
     */
    private static DaoSession daoSession;

    private WeatherStore weatherStore;
    private WeatherRequests api;
    /**
     * The app id the current requests were built with; null before the first init.
     */
    private String appId;
    private boolean useLangInRequest;

    /**
     * Synchronized so two threads making the first call get the same instance.
     */
    public static synchronized AddressRepository getInstance() {
        if (instance == null) {
            instance = new AddressRepository();
        }
        return instance;
    }

    /**
     * The key the weather server handed out (stored by WeatherResponseHandler), or "".
     */
    public static String getApiKey(Context context) {
        return Prefs.getString(context, "API_KEY", "");
    }

    /**
     * Keeps the app id of an earlier init; the first init without one takes the package name.
     */
    public void init(Context context) {
        init(context, appId != null ? appId : context.getPackageName());
    }

    /**
     * Synchronized so two threads cannot both build the store or the requests. A null appId gets
     * through only while no requests exist; once they do, equals on it throws.
     */
    public synchronized void init(Context context, String appId) {
        if (weatherStore == null) {
            weatherStore = new WeatherStore(openSession(context));
        }
        // For example, init with "a" and then with "b" builds new requests, while a second init
        // with "b" keeps them.
        if (api == null || !appId.equals(this.appId)) {
            ArrayUtils service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("weather.api.base", API_BASE))
                    .client(new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
                    .build()
                    .create(ArrayUtils.class);
            api = new WeatherRequests(service, LocationApi.LocationApiFactory.create().create(LocationApi.class), appId);
        }
        // Stored after the check, so the next call compares against the id the requests use.
        this.appId = appId;
    }

    private static synchronized DaoSession openSession(Context context) {
        if (daoSession == null) {
            // The application context keeps the open helper from holding on to whatever activity
            // was passed in.
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(context.getApplicationContext(), DATABASE_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Drops this instance's store and requests; the database stays open for the others.
     */
    public void release(Context context) {
        // Afterwards isUnavailable is true and getApi returns null until init runs again, which
        // reuses the open session and the kept app id.
        weatherStore = null;
        api = null;
    }

    public boolean isUnavailable() {
        // True before the first init and after release.
        return weatherStore == null || api == null;
    }

    public WeatherStore getWeatherStore() {
        return weatherStore;
    }

    /**
     * Opens the database on first use.
     */
    public WeatherStore getWeatherStore(Context context) {
        // Only the store is checked: after release this re-runs init, which rebuilds the requests
        // as well.
        if (weatherStore == null) {
            init(context);
        }
        return weatherStore;
    }

    public WeatherRequests getApi() {
        return api;
    }

    /**
     * Whether requests carry the app's language (a remote setting).
     */
    public boolean isLanguageEnabled() {
        return useLangInRequest;
    }

    public void setUseLangInRequest(boolean useLangInRequest) {
        this.useLangInRequest = useLangInRequest;
    }
}
