/*
 * Loads air quality data for one address through AirQualityModules and publishes it as LiveData
 * pairs. readArguments fills the location fields from a Bundle and starts the first request. The
 * module then reports back through the listener methods, cached data first and a network result or
 * error after it. Each success also triggers a background lookup of the "aqi" history chart
 * points.
 */
package zalnodex

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import com.obralix.weather.BaseApplication
import com.weather.airquality.AirQualityModules
import com.weather.airquality.GetAQIDataListener
import com.weather.airquality.models.aqi.AqiAllData
import androidx.core.util.Pair
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.widget.BaseViewModel
import java.util.ArrayList
import java.util.TimeZone

class AirQualityViewModel : BaseViewModel(), GetAQIDataListener {
    private var aqiData: AqiAllData? = null
    private var fromMore: Boolean = false
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var addressId: Long = 0L
    var addressShortName: String? = null
        private set
    var timeZoneOffset: Int = TimeZone.getDefault().rawOffset
        private set
    /**
     * Cleared after the first cached callback so that cached data is shown at most once.
     */
    private var initialLoad = true

    /**
     * The first element is fromMore, and the second is the data, or null after an error.
     */
    val aqiLiveData = androidx.lifecycle.MutableLiveData<Pair<Boolean, AqiAllData?>>()
    /**
     * Pairs the requested type with its chart points, each point being a Long and a Float. The
     * points are null when no data has arrived yet.
     */
    val historyLiveData = androidx.lifecycle.MutableLiveData<Pair<String, ArrayList<Pair<Long, Float>>?>>()
    fun requestHistoryByType(type: String) {
        GlobalScope.launch(
            Dispatchers.IO + BaseApplication.companion.appCoroutineContext()
        ) {
            // Before any successful load aqiData is null, so null points are posted for the type.
            val data = aqiData?.getAqiHistoricChartPointByType(type)
            historyLiveData.postValue(Pair(type, data))
        }
    }

    override fun onGetLocationError(throwable: Throwable?) {
        aqiLiveData.postValue(Pair(fromMore, null))
    }

    override fun onGetLocationSuccess(data: AqiAllData?) {
        aqiData = data
        aqiLiveData.postValue(Pair(fromMore, data))
        requestHistoryByType("aqi")
    }

    override fun onPreShowWithCacheData(cachedData: AqiAllData?) {
        // Cached data is only shown once, before the first real result
        if (!initialLoad) {
            return
        }
        initialLoad = false
        cachedData?.let { data ->
            onGetLocationSuccess(data)
        }
    }

    fun readArguments(arguments: Bundle?) {
        arguments?.let {
            // A missing id defaults to -1, which makes requestAqiDetail return false without
            // requesting. A null Bundle leaves every field unchanged and starts no request.
            addressId = it.getLong("address_id", -1L)
            latitude = it.getDouble("address_lat")
            longitude = it.getDouble("address_lon")
            addressShortName = it.getString("address_short_name")
            fromMore = it.getBoolean("from_more")
            timeZoneOffset = it.getInt("offset_time")
            requestAqiDetail(false)
        }
    }

    fun requestAqiDetail(requestForceNetwork: Boolean): Boolean {
        // Returns false and does nothing for ids of 0 or less. Otherwise it starts the lookup with
        // this view model as the listener and returns true.
        if (addressId <= 0) {
            return false
        }
        AirQualityModules.getInstance()
            .getAQIDetailByLocationId(
                latitude,
                longitude,
                timeZoneOffset,
                requestForceNetwork,
                this
            )
        return true
    }

}
