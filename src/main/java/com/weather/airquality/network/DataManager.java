/*
 * Builds request parameters for several remote services and a local store, and returns the
 * reactive streams those services give back. Most air-quality calls follow one pattern: a
 * key=value string is built in a StringBuilder, base64-encoded by EncodeHelper and sent as the
 * single "param" query value through AQIApiService, RemoteApiService or AirVisualApiService. The
 * BZ request differs and sends plain named query values. Nothing is subscribed here, so no request
 * runs until a caller subscribes, and saves and reads of stored data are handed straight to
 * DataLocal.
 */
package com.weather.airquality.network;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.blankj.utilcode.util.Utils;
import com.weather.airquality.AirQualityModules;
import com.weather.airquality.database.DataLocal;
import com.weather.airquality.helper.PreferencesHelper;
import com.weather.airquality.models.Address;
import com.weather.airquality.models.address_info.CurrentLocation;
import com.weather.airquality.models.address_info.GeoPlace;
import com.weather.airquality.models.aqi.detail.AQIDetail;
import com.weather.airquality.models.aqi.forecast.AQIForeCast;
import com.weather.airquality.models.aqi.historic.AQIHistoric;
import com.weather.airquality.network.helper.EncodeHelper;
import com.weather.airquality.v2.network.AirVisualApiService;
import com.weather.airquality.v2.network.BZApiService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import utils.Logger;

public class DataManager {

    /**
     * All collaborators come in through the constructor and are final, so they are never swapped
     * after construction.
     */
    private final RemoteApiService remoteApiService;
    private final IPFindApiService ipFindApiService;
    private final AQIApiService aqiApiService;
    private final DataLocal dataLocal;
    private final BZApiService bzApiService;
    private final AirVisualApiService airVisualApiService;

    public DataManager(RemoteApiService remoteApiService,
                       IPFindApiService ipFindApiService,
                       AQIApiService aqiApiService,
                       AirVisualApiService airVisualApiService,
                       DataLocal dataLocal,
                       BZApiService bzApiService) {
        this.airVisualApiService = airVisualApiService;
        this.remoteApiService = remoteApiService;
        this.ipFindApiService = ipFindApiService;
        this.aqiApiService = aqiApiService;
        this.dataLocal = dataLocal;
        this.bzApiService = bzApiService;
    }

    /**
     * Reads the package name through the AirQualityModules singleton's Context, so that singleton
     * must already hold a context before any request that sends app_id is built.
     */
    private String getAppPackageName() {
        return AirQualityModules.getInstance().getContext().getPackageName();
    }

    /**
     * Builds a type=1 request that carries the app id and a nested request address, then returns
     * the raw response body; reading anything out of it is left to the caller.
     */
    public Single<ResponseBody> getApiKey() {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder("version=1&");
        sb.append("type=1");
        sb.append("&app_id=").append(getAppPackageName());
        sb.append("&request=https://ipfind.co/me?auth=TOH_KEY");

        Logger.debug("Request Params: " + sb);
        // The whole query string becomes one base64 value, so the '&', '=' and ':' inside it stay
        // within a single outer parameter.
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return remoteApiService.getData(params);
    }

    /**
     * Sends the key held by EncodeHelper as the "auth" query value; the log line prints only
     * "empty" or "set", not the key.
     */
    public Single<Address> getAddressFromNetwork(Context application) {
        Map<String, String> params = new HashMap<>();
        params.put("auth", EncodeHelper.getApiKey(application));
        Logger.debug("getApiKey: " + (TextUtils.isEmpty(EncodeHelper.getApiKey(application)) ? "empty" : "set"));
        return ipFindApiService.detectLocation(params);
    }

    /**
     * Type 3 looks up by coordinates joined with ';' using Double's text form, so lat 21.0 and lng
     * 105.8 give "type=3&latlng=21.0;105.8" before encoding.
     */
    public Observable<ResponseBody> getAQIByLatLng(double lat, double lng) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=3");
        sb.append("&latlng=");
        sb.append(lat).append(";").append(lng);
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        Logger.log("Request Params: " + sb);
        return aqiApiService.getData(params);
    }

    /**
     * Unlike the other AQI calls, this one sends separate named query values rather than one
     * encoded "param"; a null or empty lang falls back to "en".
     */
    public Observable<ResponseBody> getAQIByLatLngBz(double lat, double lng, String lang) {
        String apiLang = lang;
        if(TextUtils.isEmpty(lang)) {
            apiLang = "en";
        }
        Map<String, String> params = new HashMap<>();
        params.put("lang", apiLang);
        // The key is read from preferences on every call, so a key stored there is used from the
        // next request onward.
        params.put("key", new PreferencesHelper(Utils.getApp()).getBzKey());

        params.put("metadata", "extended_aqi");
        params.put("features", "breezometer_aqi,local_aqi,health_recommendations," +
            "dominant_pollutant_concentrations,pollutants_concentrations," +
            "pollutants_aqi_information");

        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lng));

        params.put("all_aqi", String.valueOf(true));
        // Only a copy has "key" removed for logging; the map passed to the service still carries
        // the key.
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("key");
        Logger.log("Request Params: " + loggedParams);
        return bzApiService.getAQIData(params);
    }

    /**
     * Type 2 sends no fields besides its type.
     */
    public Observable<ResponseBody> getAQIByIP() {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=2");
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return aqiApiService.getData(params);
    }

    /**
     * The city text is appended exactly as passed; only the finished string is base64-encoded.
     */
    public Observable<ResponseBody> getAQIByCity(String city) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=1");
        sb.append("&city=").append(city);
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        Logger.log("Request Params: " + sb);
        return aqiApiService.getData(params);
    }

    public Observable<ResponseBody> getMonitorPointsByKeyword(String keyword) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=5");
        sb.append("&keyword=").append(keyword);
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return aqiApiService.getData(params);
    }

    /**
     * Type 4 sends two points, each as latitude;longitude; both Locations are read directly, so
     * neither may be null.
     */
    public Observable<ResponseBody> getMonitorPointsInRange(Location latlng1, Location latlng2) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=4");
        sb.append("&latlng1=").append(latlng1.getLatitude()).append(";").append(latlng1.getLongitude());
        sb.append("&latlng2=").append(latlng2.getLatitude()).append(";").append(latlng2.getLongitude());
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return aqiApiService.getData(params);
    }

    /**
     * Type 7 adds the country text unchanged.
     */
    public Observable<ResponseBody> getMonitorRankingInCountry(String country) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=7");
        sb.append("&country=").append(country);
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return aqiApiService.getData(params);
    }

    /**
     * Type 6 sends only its type.
     */
    public Observable<ResponseBody> getRanking() {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=6");
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return aqiApiService.getData(params);
    }

    /**
     * Type 8 adds the caller's geo string plus fixed client fields, the locale language and the
     * metric setting from AirQualityModules.
     */
    public Observable<ResponseBody> getNearestMonitorPoints(String geo) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=8");
        sb.append("&geo=").append(geo);
        sb.append("&lang=").append(getUrlEncodedLang());
        sb.append("&package=").append("Asia");
        sb.append("&appv=").append("132");
        sb.append("&appn=").append("3.5");
        // getRawOffset is the standard offset in milliseconds, without daylight saving, so a UTC+7
        // zone sends tz=25200000.
        sb.append("&tz=").append(TimeZone.getDefault().getRawOffset());
        sb.append("&metrics=").append(AirQualityModules.getInstance().genMetricForRequest());
        Logger.log(" param\n" + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return aqiApiService.getData(params);
    }

    /**
     * Type 9 sends a city code and city id, versionapi=11 and the same client fields, language,
     * offset and metric setting as the type 8 request.
     */
    public Observable<ResponseBody> getFullDataByCity(String citycode, String cityId) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("type=9");
        sb.append("&citycode=").append(citycode);
        sb.append("&versionapi=11");
        sb.append("&cityid=").append(cityId);
        sb.append("&lang=").append(getUrlEncodedLang());
        sb.append("&package=").append("Asia");
        sb.append("&appv=").append("132");
        sb.append("&appn=").append("3.5");
        sb.append("&tz=").append(TimeZone.getDefault().getRawOffset());
        sb.append("&metrics=").append(AirQualityModules.getInstance().genMetricForRequest());
        Logger.log("Request Params: " + sb);
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        return aqiApiService.getData(params);
    }

    /**
     * Returns the default locale's language code, URL-encoded as UTF-8, so "en" stays "en"; Java
     * guarantees UTF-8, so the empty fallback is not reached in practice.
     */
    public static String getUrlEncodedLang() {
        String language = "";
        try {
            language = URLEncoder.encode(Locale.getDefault().getLanguage(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // falls back to an empty language
        }
        return language;
    }

    /**
     * This request goes to AirVisualApiService, not AQIApiService, so its "type=9" has a different
     * meaning there.
     */
    public Observable<ResponseBody> getNearestMonitorPointsV2(GeoPlace geoPlace) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        sb.append("type=9");
        // Decimal commas become dots, so a latitude stored as "21,03" is sent as "21.03"; both
        // coordinate strings must be non-null.
        sb.append("&lat=").append(geoPlace.getLatitude().replaceAll(",", "."));
        sb.append("&lon=").append(geoPlace.getLongitude().replaceAll(",", "."));

        Logger.log("Raw param: " + sb + ", Encode: " + EncodeHelper.encodeBase64(sb.toString()));
        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        // The service returns a Single, which is turned into an Observable to match the other AQI
        // methods.
        return airVisualApiService.getAQIData(params).toObservable();
    }

    /**
     * Builds a type=4 geocoding request for the given coordinates, joined with ',' (e.g.
     * "latlng=21.0,105.8"), and Gson parses the reply into CurrentLocation; it emits through an
     * Observable.
     */
    public Observable<CurrentLocation> getAddressInfoFromLatLngObservable(double lat, double lng) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder("version=1&");

        sb.append("type=4");
        sb.append("&app_id=").append(getAppPackageName());
        sb.append("&request=https://maps.googleapis.com/maps/api/geocode/json?");
        sb.append("latlng=").append(lat).append(",").append(lng);
        sb.append("&key=TOH_KEY");

        params.put("param", EncodeHelper.encodeBase64(sb.toString()));

        Logger.log("Request Params: " + sb);

        return remoteApiService.getAddressInfoFromLatLngObservable(params);
    }


    /**
     * Builds the same parameters as the Observable version but returns a Single, which emits one
     * CurrentLocation or an error.
     */
    public Single<CurrentLocation> getAddressInfoFromLatLng(double lat, double lng) {
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder("version=1&");

        sb.append("type=4");
        sb.append("&app_id=").append(getAppPackageName());
        sb.append("&request=https://maps.googleapis.com/maps/api/geocode/json?");
        sb.append("latlng=").append(lat).append(",").append(lng);
        sb.append("&key=TOH_KEY");

        params.put("param", EncodeHelper.encodeBase64(sb.toString()));
        Logger.debug("param\n" + EncodeHelper.encodeBase64(sb.toString()));

        Logger.log("Request Params: " + sb);

        return remoteApiService.getAddressInfoFromLatLng(params);
    }

    /**
     * Returns the Disposable of the local save so the caller can cancel it.
     */
    public io.reactivex.disposables.Disposable saveGeoPlace(GeoPlace geoPlace) {
        return dataLocal.saveGeoPlace(geoPlace);
    }

    /**
     * The coordinates are turned into text by concatenation, so 21.0 is looked up as "21.0".
     */
    public Single<GeoPlace> getDataGeoPlaceFromLocal(double lat, double lng) {
        return dataLocal.getDataGeoPlace(lat + "", (lng + ""));
    }

    public void saveHistory(AQIHistoric aqiHistoric) {
        dataLocal.saveAQIHistoric(aqiHistoric);
    }

    public void saveForeCast(AQIForeCast aqiForeCast) {
        dataLocal.saveAQIForeCast(aqiForeCast);
    }

    /**
     * Stamps the detail with the current time in milliseconds before storing it, so the saved row
     * records when it was written.
     */
    public void saveDetail(AQIDetail aqiDetail) {
        aqiDetail.updatedTime = System.currentTimeMillis();

        dataLocal.saveAQIDetail(aqiDetail);
    }

    /**
     * Removes all stored AQI data under the given country key.
     */
    public void deleteAQIData(String country) {
        dataLocal.deleteAllAQIDataByKey(country);
    }
}
