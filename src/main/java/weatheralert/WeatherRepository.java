/*
 * Builds the two outgoing requests over injected Retrofit services. postUserInfo assembles a
 * key=value text of type, device id and FCM token, plus coordinates and country when a current
 * address exists. It encodes that text with PayloadCodec.encodeParam and sends it as the single
 * param query value to the alert endpoint. getMoreApps asks for the app list with a fixed app_id.
 * Neither request is started here: the caller must execute or enqueue the Call and subscribe to
 * the Single.
 */
package weatheralert;

import android.content.Context;

import app.prefs.AppPreferences;
import app.weather.remote.PayloadCodec;

import io.reactivex.Single;

import com.obralix.weather.data.models.MoreApps;
import com.obralix.weathersdk.models.Address;

import java.util.HashMap;
import java.util.Map;

import repository.AddressRepository;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import utils.Logger;
import utils.NetworkUtils2;

import retrofit2.Call;

public final class WeatherRepository {

    private final AppPreferences preferences;
    private final MoreAppsApi remoteApi;
    private final WeatherAlertApi alertService;

    public WeatherRepository(MoreAppsApi remoteApi, WeatherAlertApi alertService, AppPreferences preferences) {
        Intrinsics.checkNotNullParameter(remoteApi, "mRemoteApiService");
        Intrinsics.checkNotNullParameter(alertService, "mWeatherAlertService");
        Intrinsics.checkNotNullParameter(preferences, "mPreferencesHelper");
        this.remoteApi = remoteApi;
        this.alertService = alertService;
        this.preferences = preferences;
    }

    public final Call<ResponseBody> postUserInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Address currentAddress = AddressRepository.getInstance().getWeatherStore(context).getCurrentAddress();
        StringBuilder params = new StringBuilder();
        params.append("type=1");
        params.append("&device_id=");
        params.append(NetworkUtils2.getDeviceId(context));
        params.append("&token=");
        params.append(preferences.getFcmToken());
        // Example without an address: type=1&device_id=D&token=T. With an address, &lat=, &lon=
        // and &country= values follow in that order.
        if (currentAddress != null) {
            params.append("&lat=");
            params.append(currentAddress.getLatitude());
            params.append("&lon=");
            params.append(currentAddress.getLongitude());
            params.append("&country=");
            params.append(currentAddress.getCountry_code());
        }
        Logger.log("sendUserInfoToServer param:\n" + params);
        Map<String, String> map = new HashMap();
        // The whole text is encoded as one value. Since the service marks its query map as
        // encoded, Retrofit adds no second round of URL encoding.
        String encoded = PayloadCodec.encodeParam(params.toString());
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeParam(...)");
        map.put("param", encoded);
        return alertService.getWeatherAlerts(map);
    }

    public final Single<MoreApps> getMoreApps() {
        Map<String, String> params = new HashMap();
        params.put("app_id", "com.example.app");
        return remoteApi.getMoreApps(params);
    }
}
