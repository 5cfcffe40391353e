/*
 * Loads the address and hourly weather for the hourly screen and publishes them through three
 * LiveData fields. loadArguments stores the address id and optional day, then loadHourlyData reads
 * the store. With a day set, it starts a network load through WeatherDataLoader; otherwise it
 * posts the stored entity. The loader reports back through the LocationListener callbacks, which
 * set the loading status and, on success, read that day's hourly data from the store.
 */
package app.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import listener.LocationListener
import repository.AddressRepository
import app.weather.store.WeatherStore
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import data.weather.WeatherDataLoader
import kotlinx.coroutines.launch
import ui.widget.BaseViewModel

class HourlyViewModel(context: Context) : BaseViewModel(), LocationListener {

    /**
     * -1 means unset; loadArguments starts loading only for ids of 0 or more.
     */
    private var addressId: Long = -1L
    private var address: Address? = null
    /**
     * A value above zero selects a single day, which is passed to both the store and the loader.
     */
    private var timeOfDay: Long = -1L
    private val weatherStore: WeatherStore

    private val tag = "HourlyViewModel"
    private val weatherRequester: WeatherDataLoader

    val addressLiveData = MutableLiveData<Address>()
    val weatherLiveData = MutableLiveData<WeatherEntity>()
    /**
     * Holds 1 while loading, 0 when done, and -1 on failure or when no data comes back.
     */
    val loadingLiveData = MutableLiveData<Int>()

    init {
        weatherRequester = WeatherDataLoader(context, this)
        weatherStore = AddressRepository.getInstance().getWeatherStore(context)
    }

    private fun loadHourlyData() {
        // The direct value assignments below require the second flow (Main) to run on the main thread, as
        // LiveData.setValue demands.
        viewModelScope.launch(getSecondFlow()) {
            address = weatherStore.getAddress(addressId)
            address?.let {
                addressLiveData.value = it
                if (timeOfDay > 0) {
                    fetchHourlyDataOfDay(it)
                } else {
                    val weatherEntity = weatherStore.getWeatherEntity(addressId)
                    weatherEntity?.let {
                        weatherLiveData.value = it
                    }
                }
            }
        }
    }

    fun loadArguments(args: Bundle?) {
        args?.let { bundle ->
            addressId = bundle.getLong("address_id", -1L)
            if (addressId >= 0) {
                if (bundle.containsKey("time_of_day")) {
                    timeOfDay = bundle.getLong("time_of_day", -1)
                }
                loadHourlyData()
            }
        }
    }

    override fun onWeatherLoading(location: Long) {
        super.onWeatherLoading(location)

        // Ignores loads for other locations, and any load reported before the address has been
        // read.
        address?.id?.let {
            if (it == location) {
                loadingLiveData.value = 1
            }
        }
    }

    override fun onWeatherLoaded(timeZoneId: String?, locationId: Long) {
        if (address != null) {
            viewModelScope.launch(getSecondFlow()) {
                val newData = weatherStore.getHourlyWeather(locationId, timeOfDay)
                newData?.let {
                    weatherLiveData.value = it
                } ?: apply {
                    loadingLiveData.value = -1
                }
            }
            // Set at once, before the coroutine above reads the store, so -1 can follow if that
            // read returns null.
            loadingLiveData.value = 0
        }
    }

    override fun onWeatherFailed(response: String?, locationId: Long) {
        // Reports failure whatever the location id is.
        loadingLiveData.value = -1
    }

    /**
     * Used by the fragment's pull-to-refresh and by loadHourlyData when a day is set.
     */
    fun fetchHourlyDataOfDay(address: Address) {
        viewModelScope.launch(getSecondFlow()) {
            weatherRequester.loadHourlyData(address.getLatitude(), address.getLongitude(), address.id, timeOfDay)
        }
    }

}
