/*
 * Receives the result of an AQI fetch for one weather entity and hands it to
 * WeatherWarningChecker.checkWithAqiData with that entity and the completion callback. The error
 * and success paths both run the warning check first and only then clear the checker's in-progress
 * flag. checkWeatherWarning skips any new check while that flag is set, so the flag stays set
 * until the handoff has run.
 */
package com.obralix.weather.helper.weatherwarning;

import aqi.AqiDataListenerDefaults;

import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.weather.airquality.GetAQIDataListener;
import com.weather.airquality.models.aqi.AqiAllData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import utils.Logger;

public final class AqiFetchListener implements GetAQIDataListener {
    final WeatherEntity entity;
    final Function2<ArrayList<WarningMessage>, AqiAllData, Unit> callback;

    AqiFetchListener(
       WeatherEntity entity,
       final Function2<? super ArrayList<WarningMessage>, ? super AqiAllData, Unit> callback) {
        this.entity = entity;
        // The cast through raw Function2 narrows the wildcard types and is unchecked; the callback
        // passed in can be null, as checkWeatherWarning forwards it unchanged.
        this.callback = (Function2<ArrayList<WarningMessage>, AqiAllData, Unit>) (Function2) callback;
    }

    @Override
    public void onGetLocationError(Throwable e) {
        // On error there is no AQI data, so the check runs with null in its place.
        Logger.log(e);
        WeatherWarningChecker.INSTANCE.checkWithAqiData(null, entity, callback);
        WeatherWarningChecker.INSTANCE.setChecking(false);
    }

    @Override
    public void onGetLocationSuccess(AqiAllData aqiData) {
        WeatherWarningChecker.INSTANCE.checkWithAqiData(aqiData, entity, callback);
        WeatherWarningChecker.INSTANCE.setChecking(false);
    }

    @Override
    public void onPreShowWithCacheData(AqiAllData data) {
        AqiDataListenerDefaults.onPreShowWithCacheData(this, data);
    }
}
