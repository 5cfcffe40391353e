/*
 * Builds the list of saved addresses with their stored weather for the navigation menu, and
 * rebuilds it whenever the event bus reports an address or weather change. startObserving
 * registers a preferences listener and an EventBus subscription and loads the list once; onCleared
 * undoes both registrations. Loading runs on the IO dispatcher and posts its result, while the bus
 * handlers run on the main thread. Three LiveData outputs carry the list with the home id, the
 * home id alone, and the unit settings.
 */
package app.navigation

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.widget.BaseViewModel
import app.locator.AppServiceLocator
import app.prefs.AppPreferences
import app.weather.store.WeatherStore
import repository.AddressRepository
import app.event.TimedEvent as WeatherEvent
import app.event.AppEventType as WeatherEventType
import app.weather.model.WeatherData
import event.SettingEvent as EventSettings
import events.AppEvent as EventType
import event.MessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NavigationMenuLocationViewModel(context: Context) : BaseViewModel() {
    private val mPreferencesHelper: AppPreferences =
        AppServiceLocator.getInstance().getPreferencesHelper(context)
    private val mDataHelper: WeatherStore = AddressRepository.getInstance().getWeatherStore(context)
    /**
     * Kept in a field so that the same instance is passed to registerListener and
     * unregisterListener; it posts the stored home id only when that one key changes and ignores
     * all other keys.
     */
    private val mPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "pref_home_address_id") {
                homeAddressIdData.postValue(mPreferencesHelper.getHomeAddressId())
            }
        }
    /**
     * All addresses paired with their weather entities, plus the home address id read when the
     * list was built.
     */
    private val addressListData = MutableLiveData<Pair<List<WeatherData>, Long>>()
    private val homeAddressIdData = MutableLiveData<Long>()
    private val unitSettingsData = MutableLiveData<ArrayList<EventSettings>>()

    /**
     * Reads each address and then its weather entity one by one off the main thread, and posts a
     * single value at the end, so observers only ever receive the full list.
     */
    private fun getAllDataWeather() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<WeatherData>()
            for (address in mDataHelper.getAddresses()) {
                val entity = mDataHelper.getWeatherEntity(address.id)
                list.add(WeatherData(address, entity))
            }
            getAddressListData().postValue(Pair(list, mPreferencesHelper.getHomeAddressId()))
        }
    }

    fun startObserving() {
        mPreferencesHelper.registerListener(mPreferenceChangeListener)
        getAllDataWeather()
        // The check keeps a repeated startObserving call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // The ArrayList<*> check guards the cast, but element types are erased and cannot be
        // checked, hence the suppressed warning.
        if (messageEvent.type == EventType.UNIT_SETTING_CHANGED && messageEvent.data is ArrayList<*>) {
            @Suppress("UNCHECKED_CAST")
            unitSettingsData.postValue(messageEvent.data as ArrayList<EventSettings>)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherEvent(messageEvent: WeatherEvent) {
        val type = messageEvent.type
        // Any of these six event types reloads the whole list; all other types are ignored.
        if (type == WeatherEventType.ADDRESS_LIST_CHANGED || type == WeatherEventType.DELETE_ADDRESS
            || type == WeatherEventType.WEATHER_DATA_CHANGED
            || type == WeatherEventType.ACTIVE_CURRENT_LOCATION
            || type == WeatherEventType.DISABLE_CURRENT_LOCATION
            || type == WeatherEventType.CURRENT_LOCATION_DATA_CHANGED
        ) {
            getAllDataWeather()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the registrations made in startObserving, so neither the preferences nor the
        // bus keep calling into this view model after it is cleared.
        mPreferencesHelper.unregisterListener(mPreferenceChangeListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun getHomeAddressIdData(): MutableLiveData<Long> = homeAddressIdData

    fun getAddressListData(): MutableLiveData<Pair<List<WeatherData>, Long>> = addressListData

    fun getUnitSettingsData(): MutableLiveData<ArrayList<EventSettings>> = unitSettingsData
}
