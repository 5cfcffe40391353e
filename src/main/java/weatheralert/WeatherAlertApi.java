/*
 * Retrofit GET to wtalert.php returning the raw body; encoded = true sends the map values as
 * given, with no further URL encoding.
 */
package weatheralert;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WeatherAlertApi {

    @GET("wtalert.php")
    Call<ResponseBody> getWeatherAlerts(@QueryMap(encoded = true) Map<String, String> params);
}
