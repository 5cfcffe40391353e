/*
 * Holds process-wide air-quality state: an application context, a preferences helper, the chosen
 * AQI scale, and a DataManager built from several Retrofit services plus a local store.
 * initModules must run first, because until then context and dataManager are null and the lookup,
 * label and metric methods would fail. Each lookup hashes the coordinates into a location id and
 * passes it to a new AQIHelperDataV2 that shares this object's CompositeDisposable. destroy
 * disposes every tracked request at once, drops the context and clears the singleton, so the next
 * getInstance builds an uninitialised instance.
 */
package com.weather.airquality;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import com.weather.airquality.data.R;
import com.weather.airquality.database.DataLocal;
import com.weather.airquality.helper.PreferencesHelper;
import com.weather.airquality.models.aqi.AqiAllData;
import com.weather.airquality.network.AQIApiService;
import com.weather.airquality.network.DataManager;
import com.weather.airquality.network.IPFindApiService;
import com.weather.airquality.network.RemoteApiService;
import com.weather.airquality.v2.helper.AQIHelperDataV2;
import com.weather.airquality.v2.network.AirVisualApiService;
import com.weather.airquality.v2.network.BZApiService;

import io.reactivex.disposables.CompositeDisposable;

public class AirQualityModules {

    /**
     * Shared by every helper created here; in RxJava, anything added after dispose() is disposed
     * immediately.
     */
    private final CompositeDisposable requestTracker = new CompositeDisposable();
    @SuppressLint("StaticFieldLeak")
    private static AirQualityModules instance;

    private PreferencesHelper preferencesHelper;
    /**
     * 0 selects the US scale and any other value selects CN; it is read from preferences only in
     * initModules.
     */
    private int aqiIndex = 0;

    private Context context;
    private DataManager dataManager;

    // Location id derived from the coordinates
    private static int locationHash(double lat, double lon) {
        // Formats and then hashes the coordinates, so (21.0, 105.8) becomes "21.0 105.8"; equal
        // coordinates give equal ids, while different ones can still collide.
        return String.format("%s %s", lat, lon).hashCode();
    }

    /**
     * Lazily creates the singleton, which has no context or data manager until initModules is
     * called on it.
     */
    public static AirQualityModules getInstance() {
        if (instance == null) {
            instance = new AirQualityModules();
        }
        return instance;
    }

    public void destroy() {
        if (!requestTracker.isDisposed()) {
            requestTracker.dispose();
        }
        context = null;
        instance = null;
    }

    @SuppressLint("HardwareIds")
    public String genMetricForRequest() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        String metric = width + "," + height + "," + density;

        // Any failure here is swallowed, so the screen part is still returned and "&wifi" is
        // appended only when Wi-Fi is connected.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo.isConnected()) {
                metric += "&wifi";
            }
        } catch (Exception ignore) {
        }

        // If reading the ID throws, the "&devid" part is left out.
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            metric += "&devid=" + androidId;
        } catch (Exception ignored) {
        }
        return metric;
    }

    public void getAQIDetailByLocationId(double lat, double log, int aqiType, GetAQIDataListener dataListener) {
        getAQIDetailByLocationId(lat, log, aqiType, false, dataListener);
    }

    public void getAQIDetailByLocationId(double lat, double log, int aqiType, boolean forceRequest, GetAQIDataListener dataListener) {
        // This is the int hash widened to long, so it matches the id that getCacheData uses for
        // the same coordinates.
        long locationId = locationHash(lat, log);
        AQIHelperDataV2 aqiHelperDataV2 = new AQIHelperDataV2(context, requestTracker, dataListener, AirQualityModules.getInstance().getDataManager());
        aqiHelperDataV2.getAQIDetailByLocationId(lat, log, locationId, aqiType, forceRequest);
    }

    public int getAqiIndex() {
        return aqiIndex;
    }

    public Pair<AqiAllData, Boolean> getCacheData(double lat, double log) {
        // A cache hit needs exactly the same lat/lon values as the request, because the key is
        // their formatted text.
        int locationId = locationHash(lat, log);
        AQIHelperDataV2 aqiHelperDataV2 = new AQIHelperDataV2(context, requestTracker, null, AirQualityModules.getInstance().getDataManager());
        return aqiHelperDataV2.getCacheData(locationId);
    }

    public Context getContext() {
        return context;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }

    /**
     * Uses aqiIndex as loaded at init, so later preference changes take effect only after
     * initModules runs again.
     */
    public String getTypeAqiLabel() {
        if (isUseAqiUs()) {
            return context.getString(R.string.lbl_aqi_us);
        } else {
            return context.getString(R.string.lbl_aqi_cn);
        }
    }

    public void initModules(Context context) {
        this.context = context;

        preferencesHelper = new PreferencesHelper(context);
        // The preferences helper must exist before the scale index can be read from it.
        aqiIndex = preferencesHelper.getAqiIndex();

        DataLocal dataLocal = new DataLocal(this.context);
        dataManager = new DataManager(
                RemoteApiService.CreatorLocationAPI.newRetrofitInstance().create(RemoteApiService.class),
                IPFindApiService.Creator.newRetrofitInstance().create(IPFindApiService.class),
                AQIApiService.Creator.newRetrofitInstance().create(AQIApiService.class),
                RemoteApiService.CreatorAirVisualApi.newRetrofitInstance().create(AirVisualApiService.class),
                dataLocal,
                RemoteApiService.CreatorBZApi.newRetrofitInstance().create(BZApiService.class));
    }

    public boolean isUseAqiUs() {
        return aqiIndex == 0;
    }
}
