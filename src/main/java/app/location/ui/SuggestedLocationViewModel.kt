/*
 * Publishes the current address paired with its weather entity through result, reloading the pair
 * when EventBus events report changes. The instance registers itself on the default EventBus when
 * built and unregisters in onCleared, so subscriptions live as long as the ViewModel.
 * loadSuggestions reads from the address store and records the address id that later weather
 * events are matched against, while refresh turns on current-location use in both stores.
 */
package app.location.ui

import repository.AddressRepository
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.widget.BaseViewModel
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import app.event.AppEventType
import app.event.TimedEvent
import kotlinx.coroutines.launch
import app.locator.AppServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuggestedLocationViewModel(context: Context) : BaseViewModel() {
    val result = MutableLiveData<Pair<Address, WeatherEntity>>()
    private val weatherRepository = AppServiceLocator.getInstance().getOrCreateCache(context)
    private val addressManager = AddressRepository.getInstance().getWeatherStore(context)
    /**
     * Stays -1 until loadSuggestions finds an address.
     */
    private var currentAddressId = -1L

    init {
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    // Reloads when the shown address's weather changes or the address list changes
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherDataEvent(messageEvent: TimedEvent) {
        when (messageEvent.type) {
            // Here the event's timestamp carries an address id, so only the shown address triggers
            // a reload.
            AppEventType.WEATHER_DATA_CHANGED -> if (messageEvent.timestamp == currentAddressId) {
                loadSuggestions()
            }
            AppEventType.ADDRESS_LIST_CHANGED -> loadSuggestions()
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun refresh() {
        weatherRepository.setCurrentLocationEnabled(true)
        addressManager.activateCurrentLocation()
    }

    fun loadSuggestions() {
        viewModelScope.launch(firstFlow) {
            val address = addressManager.getCurrentAddress()
            // With no current address, result and currentAddressId keep their previous values.
            if (address != null) {
                currentAddressId = address.id.toLong()
                val entity = addressManager.getWeatherEntity(currentAddressId)
                entity.let {
                    // postValue can be called from any thread the coroutine runs on.
                    result.postValue(Pair(address, it))
                }
            }
        }
    }
}
