/*
 * Static holder of the default onPreShowWithCacheData body, which ignores both the listener and
 * the data.
 */
package aqi;

import com.weather.airquality.GetAQIDataListener;
import com.weather.airquality.models.aqi.AqiAllData;

/**
 * Default handling of GetAQIDataListener.onPreShowWithCacheData: a listener that shows no
 * preview ignores the cached data.
 */
public final class AqiDataListenerDefaults {
    private AqiDataListenerDefaults() {
    }

    public static void onPreShowWithCacheData(GetAQIDataListener listener, AqiAllData data) {
    }
}
