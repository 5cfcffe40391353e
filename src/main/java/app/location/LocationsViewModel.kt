/*
 * Keeps the saved addresses for a locations screen and loads weather for them one at a time.
 * Reloads read active addresses from the WeatherStore, publish them in addressListLiveData and
 * queue those without weather on a stack. Each fetch ends in onWeatherLoaded or onWeatherFailed,
 * which pops the next address, so the queue drains as a chain of callbacks. positionLiveData
 * carries the load state: 1 while a load runs, 0 when the queue is done, and -1 when the queue
 * ends after a failed load. EventBus events, including ones this class posts itself, trigger
 * reloads.
 */
package app.location

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.AppEventType
import app.event.TimedEvent
import app.locator.AppServiceLocator
import app.notification.WidgetLocationHelper
import app.prefs.AppPreferences
import repository.AddressRepository
import app.weather.store.WeatherStore
import app.widget.WidgetUtils
import com.obralix.weather.BaseApplication
import com.obralix.weather.helper.weatherwarning.WeatherWarningHelper
import com.obralix.weather.services.BadWeatherWarningNotificationService
import com.obralix.weathersdk.models.Address
import data.weather.WeatherDataLoader
import listener.LocationListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.Stack
import ui.widget.BaseViewModel

class LocationsViewModel(context: Context) : BaseViewModel(), LocationListener {
    val addressListLiveData = MutableLiveData<ArrayList<Address>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val activeAddressListLiveData = MutableLiveData<ArrayList<Address>>()
    val positionLiveData = MutableLiveData<Int>()

    private val addressDao: WeatherStore = AddressRepository.getInstance().getWeatherStore(context)
    private val settings: AppPreferences = AppServiceLocator.getInstance().getOrCreateCache(context)
    private val weatherProvider: WeatherDataLoader = WeatherDataLoader(context, this)
    private val pendingAddresses = Stack<Address>()
    private var pendingRefresh = false // Set by getNewDataListAddress; posts a forced refresh event once weather loads
    private var warningNeeded: Boolean = false
    private var eventsEnabled = true

    init {
        EventBus.getDefault().run {
            // Guarded so a second registration is not attempted; onCleared undoes it.
            if (!isRegistered(this@LocationsViewModel)) register(this@LocationsViewModel)
        }
    }

    fun hasMultipleAddresses(): Boolean {
        // The threshold depends on the setting. With current location on, two addresses return
        // true; with it off, three are needed. A null list counts as zero.
        val activeAddressSize = if (settings.isCurrentLocationEnabled) 1 else 2
        val addresses = addressListLiveData.value
        return addresses?.size ?: 0 > activeAddressSize
    }

    fun deleteAddress(address: Address) {
        viewModelScope.launch(secondFlow) {
            // Recorded before the deletion so that refreshWeatherWarnings can clear warning state
            // afterwards.
            warningNeeded = WeatherWarningHelper.isWarningAddress(address.id)
            WidgetLocationHelper.instance.addLocation(address, true)
            // The current-location entry is disabled rather than deleted.
            if (address.isCurrentAddress()) {
                addressDao.disableCurrentLocation()
                settings.isCurrentLocationEnabled = false
            } else {
                addressDao.deleteAddress(address)
            }
            loadingLiveData.value = true
            refreshWeatherWarnings()
        }
    }

    private fun refreshWeatherWarnings() {
        if (warningNeeded) {
            WeatherWarningHelper.resetWarningState()
            WeatherWarningHelper.clearAllWarningNotifications()
        }
    }

    fun setAddressActive(address: Address, isActive: Boolean) {
        // Nothing happens when the requested state already matches the setting. Enabling takes
        // effect at once, while disabling waits for the warning-check callback, which also clears
        // warnings if the address had one.
        if (isActive != settings.isCurrentLocationEnabled) {
            if (isActive) {
                addressDao.activateCurrentLocation()
                settings.isCurrentLocationEnabled = true
                updateWidgets()
            } else {
                WeatherWarningHelper.checkWarningAddress(address.id) { hasWarning ->
                    settings.isCurrentLocationEnabled = false
                    addressDao.disableCurrentLocation()
                    warningNeeded = hasWarning
                    refreshWeatherWarnings()
                    updateWidgets()
                }
            }
        }
    }

    fun fetchWeatherData(address: Address) {
        viewModelScope.launch(context = secondFlow) {
            weatherProvider.loadWeatherData(address.latitude, address.longitude, address.id)
        }
    }

    private fun getActiveAddresses(): ArrayList<Address> {
        // Keeps only the current-location entry and addresses flagged active.
        return addressDao.queryAddresses(true)
                .filter { it.isCurrentAddress() || it.isActive }
                .toCollection(ArrayList())
    }

    fun getAllAddress() {
        viewModelScope.launch(secondFlow) {
            val addressList = getActiveAddresses()
            if (addressList.isEmpty()) {
                // No need to fetch weather
                addressListLiveData.value = addressList
                return@launch
            }
            WidgetLocationHelper.instance.selectDefaultLocation(addressList)
            addressListLiveData.value = addressList
        }
    }

    private fun getAllAddressWithCurrentLocation() {
        viewModelScope.launch(secondFlow) {
            val addressList = getActiveAddresses()
            if (addressList.isEmpty()) {
                // No need to fetch weather
                addressListLiveData.value = addressList
                return@launch
            }
            WidgetLocationHelper.instance.selectDefaultLocation(addressList)
            // The flag is reset only when the application instance exists; otherwise the service
            // start is tried again on the next reload.
            if (warningNeeded) {
                BaseApplication.getInstance()?.let {
                    BadWeatherWarningNotificationService.controller.start(it, true)
                    WeatherWarningHelper.startWarningService(it)
                    warningNeeded = false
                }
            }
            pendingAddresses.clear()
            // Only addresses without a weatherEntity are queued, each at most once.
            addressList.filter { it.weatherEntity == null }.forEach {
                if (!pendingAddresses.contains(it)) pendingAddresses.add(it)
            }
            // Reversing makes pop follow list order: A, B, C becomes C, B, A on the stack, so A is
            // fetched first.
            if (pendingAddresses.size > 1) Collections.reverse(pendingAddresses)
            addressListLiveData.value = addressList
            // A value of 1 means a load is already running, and its callback will pop the queue,
            // so starting a fetch here would launch a second one alongside it.
            if (positionLiveData.value != 1) showNextAddress()
        }
    }

    private fun updatePosition(forceReset: Boolean) {
        // showNextAddress sets 0 when the queue is empty; after a failure this overwrites it with
        // -1.
        if (!showNextAddress()) positionLiveData.value = if (forceReset) 0 else -1
    }

    // Fetches weather for the next queued address; returns false when the queue is empty
    private fun showNextAddress(): Boolean {
        if (pendingAddresses.isNotEmpty()) {
            val addr = pendingAddresses.pop()
            fetchWeatherData(addr)
            return true
        }
        // The forced-refresh mode ends only here, once the queue has drained.
        if (pendingRefresh) {
            pendingRefresh = false
        }
        positionLiveData.value = 0
        return false
    }

    fun getNewDataListAddress(addressList: List<Address>) {
        // The queue is cleared before the coroutine refills it with every given address, whether
        // or not it already has weather.
        pendingRefresh = true
        pendingAddresses.clear()
        viewModelScope.launch(secondFlow) {
            WidgetLocationHelper.instance.selectDefaultLocation(addressList)
            pendingAddresses.addAll(addressList)
            if (pendingAddresses.size > 1) Collections.reverse(pendingAddresses)
            if (positionLiveData.value != 1) showNextAddress()
        }
    }

    fun reloadAddresses() {
        getAllAddressWithCurrentLocation()
    }

    fun setEventsEnabled(eventsEnabled: Boolean) {
        this.eventsEnabled = eventsEnabled
    }

    override fun onWeatherLoaded(address: String, time: Long) {
        activeAddressListLiveData.value = getActiveAddresses()
        // While a refresh started by getNewDataListAddress is draining, every finished load posts
        // this event. Because this class is registered on the bus, its own onWeatherEvent receives
        // it too.
        if (pendingRefresh) {
            EventBus.getDefault().post(TimedEvent(AppEventType.FORCED_GET_NEW_WEATHER_DATA))
        }
        // Continues the chain. onWeatherFailed does the same, so one failed address does not stop
        // the rest.
        updatePosition(true)
    }

    override fun onWeatherLoading(folds: Long) {
        super.onWeatherLoading(folds)
        // Marks a load in progress; the reload paths check this value before starting a fetch.
        positionLiveData.value = 1
    }

    override fun onWeatherFailed(message: String, data: Long) {
        updatePosition(false)
    }

    fun updateLocationList(addresses: List<Address>) {
        viewModelScope.launch(secondFlow) {
            // This class's own onWeatherEvent receives the posted event and reloads the list
            // unless events are disabled.
            addressDao.updateAddressPriorities(addresses)
            EventBus.getDefault().post(TimedEvent(AppEventType.ADDRESS_LIST_CHANGED))
        }
    }

    private fun updateWidgets() {
        //Update all widgets
        BaseApplication.getInstance()?.let {
            WidgetUtils.refreshAllWidgets(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherEvent(messageEvent: TimedEvent) {
        // While events are disabled, they are dropped rather than deferred.
        if (!eventsEnabled) return
        when (messageEvent.type) {
            AppEventType.ADDRESS_LIST_CHANGED, AppEventType.DISABLE_CURRENT_LOCATION, AppEventType.DELETE_ADDRESS -> {
                loadingLiveData.value = true
                getAllAddressWithCurrentLocation()
                updateWidgets()
            }
            AppEventType.FORCED_GET_NEW_WEATHER_DATA -> {
                activeAddressListLiveData.value = getActiveAddresses()
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().run {
            if (isRegistered(this@LocationsViewModel)) unregister(this@LocationsViewModel)
        }
    }

}
