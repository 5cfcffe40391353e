/*
 * Requests the bz air quality detail for a coordinate through DataManager and parses the raw
 * response body into a BzAQIDetail with Gson. The Observable it returns subscribes on the io
 * scheduler, and the caller decides where results are observed.
 */
package com.weather.airquality.v2.helper;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.models.aqi.detail.bz.BzAQIDetail;
import com.weather.airquality.network.DataManager;
import com.weather.airquality.network.callback.GetDataListener;
import com.weather.airquality.network.helper.BaseHelperData;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.ResponseBody;

public class AQIBzHelperData extends BaseHelperData<BzAQIDetail> {
    /**
     * Reads the whole body as text. An empty body throws a NullPointerException with the message
     * "no data", which reaches the subscriber's onError through map.
     */
    private static BzAQIDetail parseBzDetail(ResponseBody body) throws java.io.IOException {
        String result = body.string();
        if (TextUtils.isEmpty(result)) {
            throw new NullPointerException("no data");
        }
        return new Gson().fromJson(result, BzAQIDetail.class);
    }

    public AQIBzHelperData(Context context, CompositeDisposable apiService, GetDataListener<BzAQIDetail> listener, DataManager dataManager) {
        super(context, apiService, listener, dataManager);
    }

    /**
     * Get detail air quality index (bz) by location.
     *
     * @param pLat  - vĩ độ.
     * @param pLng  - kinh độ.
     * @param langI - mã ngôn ngữ.
     * @return observable emitting the bz air quality index.
     */
    public Observable<BzAQIDetail> getAQIByLatLngBz(double pLat, double pLng, String langI) {
        // Falls back to the shared module's DataManager when none was given, and keeps it for
        // later calls.
        if (dataManager == null) {
            dataManager = AirQualityModules.getInstance().getDataManager();
        }
        return dataManager.getAQIByLatLngBz(pLat, pLng, langI)
                .map(response -> parseBzDetail(response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
