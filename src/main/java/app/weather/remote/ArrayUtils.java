/*
 * Retrofit interface with one GET to api.php. Map entries are sent as query parameters without
 * further encoding, and the raw response body is returned.
 */
package app.weather.remote;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The weather server's one endpoint: every request is a single "param" value already wrapped and
 * URL-encoded by PayloadCodec.encodeParam, and the answer is wrapped the same way.
 */
public interface ArrayUtils {
    @GET("api.php")
    Call<ResponseBody> getData(@QueryMap(encoded = true) Map<String, String> params);
}
