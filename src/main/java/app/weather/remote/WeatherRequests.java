/*
 * Builds the remote calls for geocoding, forecasts and IP location. Most methods build a plain
 * string of the form version=1&type=N&app_id=<appId>&request=<target>. They pass it through
 * PayloadCodec.encodeParam and send it as the single param entry through ArrayUtils.getData, so
 * the whole target request travels inside one encoded value. The type number depends on the method
 * and on useOnlyOptimizeFields, which also decides whether a language is attached.
 * getLocationByAuth differs: it calls LocationApi directly with the stored API key.
 */
package app.weather.remote;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import utils.Logger;

import geo.GeoUtils;

import retrofit2.Call;

public class WeatherRequests {
    private final String appId;
    /**
     * apiService sends every encoded request; locationService is used only by getLocationByAuth.
     */
    private final ArrayUtils apiService;
    private final LocationApi locationService;

    public WeatherRequests(ArrayUtils arrayUtils, LocationApi locationApi, String appId2) {
        this.locationService = locationApi;
        this.appId = appId2;
        this.apiService = arrayUtils;
    }

    /**
     * The type is 7 when the flag is set and 4 otherwise, and only the type 7 form carries a
     * language. GeoUtils URL-encodes the query before it is embedded, while the rest of the target
     * is appended unchanged.
     */
    public Call<ResponseBody> getGeocodeByAddress(String query, String language, boolean useOnlyOptimizeFields) {
        Map<String, String> args = new HashMap<>();
        StringBuilder requestParams = new StringBuilder("version=1&");
        if (useOnlyOptimizeFields) {
            requestParams.append("type=7");
        } else {
            requestParams.append("type=4");
        }
        requestParams.append("&app_id=");
        requestParams.append(this.appId);
        requestParams.append("&request=");
        requestParams.append("https://maps.googleapis.com/maps/api/geocode/json");
        requestParams.append("?");
        requestParams.append("address=");
        requestParams.append(GeoUtils.urlEncode(query));
        requestParams.append("&");
        requestParams.append("key=TOH_KEY");
        if (useOnlyOptimizeFields) {
            requestParams.append("&language=");
            requestParams.append(language);
        }
        Logger.debug("param\n" + requestParams);
        // Only this encoded string leaves the method, so the nested ? and & of the target request
        // stay inside the param value and do not split the outer query.
        args.put("param", PayloadCodec.encodeParam(requestParams.toString()));
        return this.apiService.getData(args);
    }

    /**
     * The type is 6 when the flag is set and 4 otherwise. Coordinates use StringBuilder's double
     * formatting, so 48.85 and 2.35 become latlng=48.85,2.35.
     */
    public Call<ResponseBody> getGeocodeByLatLng(double latitude, double longitude, String language, boolean useOnlyOptimizeFields) {
        Map<String, String> args = new HashMap<>();
        StringBuilder requestParams = new StringBuilder("version=1&");
        if (useOnlyOptimizeFields) {
            requestParams.append("type=6");
        } else {
            requestParams.append("type=4");
        }
        requestParams.append("&app_id=");
        requestParams.append(this.appId);
        requestParams.append("&request=");
        requestParams.append("https://maps.googleapis.com/maps/api/geocode/json");
        requestParams.append("?");
        requestParams.append("latlng=");
        requestParams.append(latitude);
        requestParams.append(",");
        requestParams.append(longitude);
        requestParams.append("&");
        requestParams.append("key=TOH_KEY");
        if (useOnlyOptimizeFields) {
            requestParams.append("&language=");
            requestParams.append(language);
        }
        Logger.debug("param\n" + requestParams);
        args.put("param", PayloadCodec.encodeParam(requestParams.toString()));
        return this.apiService.getData(args);
    }

    /**
     * Sends the key saved by PayloadCodec.setApiKey as the auth parameter directly to LocationApi,
     * with no encoding step.
     */
    public Call<ResponseBody> getLocationByAuth(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("auth", PayloadCodec.getApiKey(context));
        return this.locationService.detectLocation(params);
    }

    /**
     * Always uses type 10; the flag only adds the lang query. For example, lat 10.5, lon 20.25,
     * language en and flag true give a target ending in /10.5,20.25?lang=en.
     */
    public Call<ResponseBody> getForecast(double lat, double lon, String language, boolean useOnlyOptimizeFields) {
        Map<String, String> args = new HashMap<>();
        StringBuilder requestParams = new StringBuilder("version=1&");
        requestParams.append("type=10");
        requestParams.append("&app_id=");
        requestParams.append(this.appId);
        requestParams.append("&request=");
        requestParams.append("https://api.forecast.io/forecast/");
        requestParams.append("TOH_KEY");
        requestParams.append("/");
        requestParams.append(lat);
        requestParams.append(",");
        requestParams.append(lon);
        if (useOnlyOptimizeFields) {
            requestParams.append("?lang=");
            requestParams.append(language);
        }
        Logger.debug("param\n" + requestParams);
        args.put("param", PayloadCodec.encodeParam(requestParams.toString()));
        return this.apiService.getData(args);
    }

    /**
     * The type is 9 when the flag is set and 5 otherwise. The timestamp is appended as a third
     * comma-separated value, so a target ends in something like /10.5,20.25,1000.
     */
    public Call<ResponseBody> getForecastAtTime(double lat, double lon, long timestamp, String language, boolean useOnlyOptimizeFields) {
        Map<String, String> args = new HashMap<>();
        StringBuilder requestParams = new StringBuilder("version=1&");
        if (useOnlyOptimizeFields) {
            requestParams.append("type=9");
        } else {
            requestParams.append("type=5");
        }
        requestParams.append("&app_id=");
        requestParams.append(this.appId);
        requestParams.append("&request=");
        requestParams.append("https://api.forecast.io/forecast/");
        requestParams.append("TOH_KEY");
        requestParams.append("/");
        requestParams.append(lat);
        requestParams.append(",");
        requestParams.append(lon);
        requestParams.append(",");
        requestParams.append(timestamp);
        if (useOnlyOptimizeFields) {
            requestParams.append("?lang=");
            requestParams.append(language);
        }
        Logger.debug("param\n" + requestParams);
        args.put("param", PayloadCodec.encodeParam(requestParams.toString()));
        return this.apiService.getData(args);
    }

    /**
     * The type is 8 when the flag is set and 2 otherwise; apart from that it is built exactly like
     * getForecast.
     */
    public Call<ResponseBody> getForecastDaily(double lat, double lon, String language, boolean useOnlyOptimizeFields) {
        Map<String, String> args = new HashMap<>();
        StringBuilder requestParams = new StringBuilder("version=1&");
        if (useOnlyOptimizeFields) {
            requestParams.append("type=8");
        } else {
            requestParams.append("type=2");
        }
        requestParams.append("&app_id=");
        requestParams.append(this.appId);
        requestParams.append("&request=");
        requestParams.append("https://api.forecast.io/forecast/");
        requestParams.append("TOH_KEY");
        requestParams.append("/");
        requestParams.append(lat);
        requestParams.append(",");
        requestParams.append(lon);
        if (useOnlyOptimizeFields) {
            requestParams.append("?lang=");
            requestParams.append(language);
        }
        Logger.debug("param\n" + requestParams);
        args.put("param", PayloadCodec.encodeParam(requestParams.toString()));
        return this.apiService.getData(args);
    }

    /**
     * Uses type 1 with a fixed target and no caller input. Unlike the other builders, it writes
     * nothing to the debug log.
     */
    public Call<ResponseBody> getIpLocation() {
        Map<String, String> args = new HashMap<>();
        StringBuilder requestParams = new StringBuilder("version=1&");
        requestParams.append("type=1");
        requestParams.append("&app_id=");
        requestParams.append(this.appId);
        requestParams.append("&request=");
        requestParams.append("https://ipfind.co/me");
        requestParams.append("?");
        requestParams.append("auth=TOH_KEY");
        args.put("param", PayloadCodec.encodeParam(requestParams.toString()));
        return this.apiService.getData(args);
    }
}
