/*
 * Extends the generic data listener for air quality data with a cached-data callback whose default
 * body forwards to aqi.AqiDataListenerDefaults.
 */
package com.weather.airquality;

import com.weather.airquality.models.aqi.AqiAllData;
import com.weather.airquality.network.callback.GetDataListener;

/**
 * Receives an AQI load: cached data shown while a forced refresh runs, then the result or the
 * error.
 */
public interface GetAQIDataListener extends GetDataListener<AqiAllData> {
    default void onPreShowWithCacheData(AqiAllData data) {
        aqi.AqiDataListenerDefaults.onPreShowWithCacheData(this, data);
    }
}
