/*
 * Holds the radar screen's state. It loads an address by id into addressLiveData and saves the
 * chosen radar layer to the shared cache. While it is registered on the default EventBus, it also
 * fires temperatureFormatLiveData when a unit-settings event reports a temperature format change.
 * initWithArgs must be called to load the address and register the subscription, and onCleared
 * removes that registration.
 */
package app.radar2

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obralix.weathersdk.models.Address
import repository.AddressRepository
import events.AppEvent
import event.MessageEvent
import event.SettingEvent
import kotlinx.coroutines.launch
import app.locator.AppServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.widget.BaseViewModel

class RadarViewModel : BaseViewModel() {

    /**
     * Receives only non-null addresses, because loadAddress skips posting when the store returns
     * null.
     */
    private val _addressLiveData = MutableLiveData<Address>()
    val addressLiveData: MutableLiveData<Address>
        get() = _addressLiveData

    /**
     * Unit carries no data: each posted value only tells observers to redraw temperatures in the
     * current format.
     */
    private val _temperatureFormatLiveData = MutableLiveData<Unit>()
    val temperatureFormatLiveData: MutableLiveData<Unit>
        get() = _temperatureFormatLiveData

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.type) {
            AppEvent.UNIT_SETTING_CHANGED -> {
                // Other unit changes in the same event, without a temperature format change, post
                // nothing.
                if (messageEvent.data is ArrayList<*> && (messageEvent.data as ArrayList<SettingEvent>).contains(SettingEvent.TEMPERATURE_FORMAT_CHANGED)) {
                    _temperatureFormatLiveData.postValue(Unit)
                }
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The check keeps onCleared from unregistering a model whose initWithArgs never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun setRadarLayer(context: Context, layer: String) {
        val localWeather =
            AppServiceLocator.getInstance().getOrCreateCache(context)
        // Writes to the cache only when the layer differs, so choosing the current layer again
        // stores nothing.
        if (localWeather.getRadarLayerType() != layer) {
            localWeather.setRadarLayerType(layer)
        }
    }

    fun loadAddress(context: Context, addressId: Long) {
        // Ids of zero or below start no load, including the -1 that initWithArgs uses when the
        // bundle has no id.
        if (addressId > 0L) {
            viewModelScope.launch(firstFlow) {
                AddressRepository.getInstance().getWeatherStore(context).getAddress(addressId)?.let {
                    _addressLiveData.postValue(it)
                }
            }
        }
    }

    // Loads the address passed in the arguments and subscribes to setting changes.
    fun initWithArgs(context: Context, bundle: Bundle?) {
        // A null bundle skips the load, but the EventBus registration below still happens.
        if (bundle != null) {
            loadAddress(context, bundle.getLong("address_id", -1L))
        }
        // The guard lets initWithArgs run again, for example after a configuration change, without
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
