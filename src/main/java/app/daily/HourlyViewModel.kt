/*
 * Loads one saved address and its daily forecast from a repository cache, publishes them through
 * LiveData, and asks a loader to refresh the forecast when the device is online. restoreArguments
 * reads the address id and a time-zone offset from a Bundle, then starts loadData. loadData posts
 * the cached address and 30-day entity, remembering that entity's id in normalEntityId. The loader
 * reports back through the LocationListener callbacks, and those reread the cache via
 * fetchDailyData. statusLiveData gets 0 after a cache read that found an entity, 1 when loading
 * starts, and -1 when nothing was cached.
 */
package app.daily

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obralix.weather.BaseApplication
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.DataDay
import com.obralix.weathersdk.models.weather.WeatherEntity

import repository.AddressRepository
import app.notification.DateFormatter
import app.lifecycle.StringRes
import data.weather.WeatherDataLoader
import listener.LocationListener
import utils.NetworkUtils2
import ui.widget.BaseViewModel

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.launch

class HourlyViewModel(context: Context) : BaseViewModel(), LocationListener {

    private val tag = "HourlyViewModel"
    /**
     * Raw offset in milliseconds, replaced by the "offset_time" argument when one is given;
     * removeOutdatedDays uses it to find local midnight.
     */
    private var timeZoneOffset: Int = TimeZone.getDefault().rawOffset
    private var address: Address? = null

    val addressLiveData = MutableLiveData<Address>()
    val weatherLiveData = MutableLiveData<WeatherEntity>()
    val statusLiveData = MutableLiveData<Int>()

    private val loader = WeatherDataLoader(context, this)
    private val repository = AddressRepository.getInstance().getWeatherStore(context)
    /**
     * Stays -1 unless a Bundle supplies an id, and loadData is only started from restoreArguments
     * when the id is zero or more.
     */
    private var addressId: Long = -1

    fun restoreArguments(arguments: Bundle?) {
        arguments?.let {
            addressId = arguments.getLong("address_id", -1)
            timeZoneOffset = arguments.getInt("offset_time", TimeZone.getDefault().rawOffset)
            if (addressId >= 0) {
                loadData()
            }
        }
    }

    private fun fetchDailyData(cacheFromAddressId: Long) {
        viewModelScope.launch(getFirstFlow()) {
            var weatherEntity: WeatherEntity? =
                repository.getWeather30Days(cacheFromAddressId)
            // A missing 30-day entity or an empty daily list falls back to the default cached
            // entity for the same address.
            if (weatherEntity?.daily?.data.isNullOrEmpty()) {
                Log.e(tag,"WeatherData30Days is NULL -> show default daily data 7 days")
                weatherEntity = repository.getWeatherEntity(cacheFromAddressId)
            }
            // When the id matches the entity loadData already posted, only status 0 is sent and
            // the entity is not reposted.
            if (weatherEntity != null && weatherEntity.id != null &&
                normalEntityId == weatherEntity.id
            ) {
                statusLiveData.postValue(0)
                return@launch
            } else if (weatherEntity != null) {
                removeOutdatedDays(weatherEntity)
                weatherLiveData.postValue(weatherEntity)
                statusLiveData.postValue(0)
            }
            // Reached with -1 only when both cache reads returned null.
            if (weatherEntity == null) {
                statusLiveData.postValue(-1)
            }
        }
    }

    /**
     * Stays -1 until loadData posts a 30-day entity with daily data.
     */
    private var normalEntityId: Long = -1

    fun loadData() {
        viewModelScope.launch(getFirstFlow()) {
            address = repository.getAddress(addressId)
            address?.let { address ->
                addressLiveData.postValue(address)
                repository.getWeather30Days(addressId)?.let { entity ->
                    if (entity.daily?.data?.isNotEmpty() == true) {
                        normalEntityId = entity.id
                        removeOutdatedDays(entity)
                        weatherLiveData.postValue(entity)
                    }
                }
                // Online, the refreshed data arrives later through onWeatherLoaded or
                // onWeatherFailed; offline, the cache is reread at once.
                if (NetworkUtils2.isConnected(BaseApplication.getInstance()))
                    loader.loadForecast30Days(
                        address.latitude,
                        address.longitude,
                        addressId
                    )
                else {
                    viewModelScope.launch(getSecondFlow()) {
                        NetworkUtils2.showToast(BaseApplication.getInstance(), StringRes.no_network_connection, Toast.LENGTH_LONG)
                    }
                    fetchDailyData(address.id)
                }
            }
        }
    }

    // Drops the days that ended before today's midnight in the address's time zone.
    private fun removeOutdatedDays(weatherEntity: WeatherEntity) {
        weatherEntity.daily?.data?.let { dataList ->
            val cal: Calendar =
                DateFormatter.zonedDateTime(System.currentTimeMillis(), timeZoneOffset)
                    .toCalendar(Locale.getDefault())
            // Example: with offset 3600000 and a local time of 10:30, cal becomes 00:00 today, so
            // a day stamped 23:00 yesterday is dropped and one stamped exactly midnight is kept.
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            val nowTime = cal.timeInMillis
            val toRemove: MutableList<DataDay> = ArrayList()
            for (dataDay in dataList) {
                // Day times are in seconds, so they are scaled to milliseconds before comparing.
                if (dataDay.time * 1000 < nowTime) {
                    toRemove.add(dataDay)
                }
            }
            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being iterated; the entity passed in is edited in place.
            dataList.removeAll(toRemove)
        }
    }

    /**
     * Both callbacks ignore the id they receive and reread the cache for the stored addressId.
     */
    override fun onWeatherLoaded(addressId: String?, timestamp: Long) {
        fetchDailyData(this.addressId)
    }

    override fun onWeatherLoading(address_id: Long) {
        super.onWeatherLoading(address_id)
        statusLiveData.postValue(1)
    }

    override fun onWeatherFailed(failure: String?, locationId: Long) {
        fetchDailyData(this.addressId)
    }
}
