/*
 * Retrofit declaration of a GET to moreapp.php whose query comes from the given map, emitting one
 * MoreApps result.
 */
package weatheralert;

import io.reactivex.Single;

import com.obralix.weather.data.models.MoreApps;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MoreAppsApi {

    @GET("moreapp.php")
    Single<MoreApps> getMoreApps(@QueryMap Map<String, String> params);
}
