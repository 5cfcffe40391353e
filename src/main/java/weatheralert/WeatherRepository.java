package weatheralert;

import android.content.Context;

import app.prefs.AppPreferences;
import app.weather.remote.PayloadCodec;

import app.reactive.o_2;

import com.obralix.weather.data.models.MoreApps;
import com.obralix.weathersdk.models.Address;

import java.util.HashMap;
import java.util.Map;

import location.AddressRepository;

import nh.e0_2;

import app.collections.m_2;

import utils.Logger;
import utils.NetworkUtils2;

import wi.b_2;

public final class WeatherRepository {

    private final AppPreferences preferences;
    private final MoreAppsApi remoteApi;
    private final WeatherAlertApi alertService;

    public WeatherRepository(MoreAppsApi remoteApi, WeatherAlertApi alertService, AppPreferences preferences) {
        m_2.f(remoteApi, "mRemoteApiService");
        m_2.f(alertService, "mWeatherAlertService");
        m_2.f(preferences, "mPreferencesHelper");
        this.remoteApi = remoteApi;
        this.alertService = alertService;
        this.preferences = preferences;
    }

    /**
     * Builds a query like "type=1&device_id=D&token=T", adding "&lat=..&lon=..&country=.." only
     * when a current address exists. The whole string is Base64-encoded into a single "param"
     * value.
     */
    public final b_2<e0_2> postUserInfo(Context context) {
        m_2.f(context, "context");
        Address currentAddress = AddressRepository.getInstance().getDataSource(context).getCurrentAddress();
        StringBuilder params = new StringBuilder();
        params.append("type=1");
        params.append("&device_id=");
        params.append(NetworkUtils2.getDeviceId(context));
        params.append("&token=");
        params.append(preferences.getFcmToken());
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
        String encoded = PayloadCodec.encodeBase64(params.toString());
        m_2.e(encoded, "encodeBase64(...)");
        // The alert API declares this map with encoded = true.
        map.put("param", encoded);
        return alertService.getWeatherAlerts(map);
    }

    public final o_2<MoreApps> getMoreApps() {
        Map<String, String> params = new HashMap();
        // The only parameter sent is a fixed app id.
        params.put("app_id", "com.example.app");
        return remoteApi.getMoreApps(params);
    }
}
