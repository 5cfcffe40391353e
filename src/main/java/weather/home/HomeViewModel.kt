/*
 * Keeps the list of saved weather addresses and the one the home screen should focus on,
 * publishing both through LiveData. Loads read the store inside coroutines launched on
 * viewModelScope with getSecondFlow(), then pick a focus from a pending id, the previous focus,
 * the current-location address or the first entry. Location detection runs through LocationFinder,
 * which reports back through the AddressCallback methods, and those reload the list. init(context)
 * must be called to do the first load and to register for EventBus events and preference changes;
 * onCleared undoes both registrations.
 */
package weather.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import geo.CityDatabaseInserter
import events.AppEvent
import app.location2.AddressCallback
import app.location2.LocationFinder
import app.locator.AppServiceLocator
import utils.NetworkUtils2
import app.prefs.AppPreferences
import repository.AddressRepository
import app.weather.store.WeatherStore
import com.obralix.weather.BaseApplication
import com.obralix.weathersdk.models.Address
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import ui.widget.BaseViewModel

/**
 * Implementing AddressCallback lets the LocationFinder built in init receive this instance and
 * report saved addresses or failures back here.
 */
class HomeViewModel(context: Context) : BaseViewModel(), AddressCallback {

    private val tag = HomeViewModel::class.java.simpleName

    val addressListLiveData = MutableLiveData<ArrayList<Address>>()
    val focusedAddressLiveData = MutableLiveData<Address>()
    val statusLiveData = MutableLiveData<Int>()
    val lockScreenLiveData = MutableLiveData<Boolean>()
    val fetchSuccessLiveData = MutableLiveData<Boolean>()

    private val locationTracker: LocationFinder
    private val addressRepository: WeatherStore
    private val settingsStore: AppPreferences

    private val addressList: ArrayList<Address>
    private val mainHandler: Handler

    private var focusedAddress: Address? = null
    /**
     * The value -1 means no pending focus; onAddressListChanged sets it and loadAddresses uses it
     * at most once before resetting it.
     */
    private var pendingFocusId: Long = -1L
    private var locationDetectRequested: Boolean = false

    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener

    init {
        mainHandler = Handler(Looper.getMainLooper())
        addressList = ArrayList()
        locationTracker = LocationFinder(context, this)
        addressRepository = AddressRepository.getInstance().getWeatherStore(context)
        settingsStore = AppServiceLocator.getInstance().getPreferences(context)
        // The listener is kept in a field so that the same instance can be unregistered in
        // onCleared.
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            onPreferenceChanged(key)
        }
    }

    /**
     * Adds the local cities for the country of the active current address, if there is one, and
     * then the famous cities; every load and init ends with this call.
     */
    private fun updateWidget() {
        val currentAddress = addressRepository.getActiveCurrentAddress()
        currentAddress?.let { addr ->
            CityDatabaseInserter.insertLocalCitiesForCountry(
                BaseApplication.getInstance(),
                addr.country_code
            )
        }
        CityDatabaseInserter.insertFamousCitiesIfNeeded(BaseApplication.getInstance())
    }

    /**
     * Replaces the cached list, publishes it, then chooses a focus. If a pending id exists it wins
     * even when refresh is true. For example, with pendingFocusId 7 and a focused address of id 3,
     * id 7 is focused if it is in the list, otherwise the first address, and the pending id is
     * reset to -1.
     */
    private fun loadAddresses(refresh: Boolean) {
        viewModelScope.launch(getSecondFlow()) {
            val list = addressRepository.addresses
            addressList.clear()
            addressList.addAll(list)
            addressListLiveData.value = list

            // Only when no focus is pending does refresh move focus to the current-location
            // address; if there is no such address, the focus stays as it was.
            if (refresh && pendingFocusId == -1L) {
                val currentAddress = addressList.firstOrNull { it.isCurrentAddress() }
                currentAddress?.let { focusAddress(it) }
            } else {
                var focusId = focusedAddress?.id ?: -1L
                // A pending focus id overrides the currently focused address
                if (pendingFocusId > 0) {
                    focusId = pendingFocusId
                    pendingFocusId = -1L
                }

                // Ids of zero or below count as no target, so the first address is focused
                // instead.
                if (focusId > 0) {
                    var found: Address? = null
                    for (addr in list) {
                        if (addr.id == focusId) {
                            found = addr
                            break
                        }
                    }
                    Log.d(tag, "focusAddressId: $focusId -> found address in list: ${found != null}")

                    if (found == null) {
                        focusFirstAddress()
                    } else {
                        focusAddress(found)
                    }
                } else {
                    focusFirstAddress()
                }
            }
            updateWidget()
        }
    }

    private fun onPreferenceChanged(key: String?) {
        when (key) {
            "pref_lock_screen_enable" -> {
                lockScreenLiveData.value = settingsStore.isLockScreenEnabled()
            }
        }
    }

    /**
     * Status 1 or 0 reflects whether current location is enabled, and the same flag decides
     * whether the reload prefers the current-location address.
     */
    fun onAddressListChanged(addressId: Long) {
        Log.d(tag, "addressListChanged")
        pendingFocusId = addressId
        val isCurrentLocationEnabled = settingsStore.isCurrentLocationEnabled()
        if (isCurrentLocationEnabled) {
            statusLiveData.value = 1
        } else {
            statusLiveData.value = 0
        }
        loadAddresses(isCurrentLocationEnabled)
    }

    fun focusAddressById(id: Long): Address? {
        var found: Address? = null
        for (addr in addressList) {
            if (addr.id == id) {
                found = addr
                break
            }
        }
        found?.let { focusAddress(it) }
        return found
    }

    fun focusAddress(address: Address) {
        val id = address.id
        val name = address.getAddressName()
        Log.d(tag, "focusAddress Id: $id - Name: $name")
        focusedAddress = address
        focusedAddressLiveData.value = address
    }

    fun focusCurrentAddress() {
        // Nothing happens when no address is focused yet or when the focused one is already the
        // current location.
        if (focusedAddress != null && !focusedAddress!!.isCurrentAddress()) {
            val currentAddress = addressList.firstOrNull { it.isCurrentAddress() }
            currentAddress?.let { focusAddress(it) }
        }
    }

    fun focusFirstAddress() {
        if (addressList.isNotEmpty()) {
            val firstAddress = addressList[0]
            Log.d(tag, "getAllAddress -> focus first Address")
            focusAddress(firstAddress)
        }
    }

    /**
     * Focuses the address whose id matches the saved home address id, which is read from
     * preferences.
     */
    fun focusSavedAddress() {
        if (addressList.isEmpty()) return

        val savedId = settingsStore.getHomeAddressId()
        var found: Address? = null
        for (addr in addressList) {
            if (addr.id == savedId) {
                found = addr
                break
            }
        }

        if (found != null) {
            focusAddress(found)
        } else {
            focusFirstAddress() // if no saved address found -> focus the first address
        }
    }

    fun init(context: Context) {
        viewModelScope.launch(getSecondFlow()) {
            val addresses = addressRepository.addresses
            // When nothing is stored, current location is enabled and a network is available,
            // location detection starts with detect false instead of publishing an empty list.
            if ((addresses == null || addresses.isEmpty()) && settingsStore.isCurrentLocationEnabled() && NetworkUtils2.isNetworkAvailable(context)) {
                startDetectCurrentLocation(false)
            } else {
                addressList.clear()
                addressList.addAll(addresses)
                addressListLiveData.value = addresses
            }
            updateWidget()
        }

        // The registrations run right away, without waiting for the coroutine, and the
        // isRegistered check keeps repeated init calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        settingsStore.registerListener(preferenceListener)
    }

    fun startDetectCurrentLocation(detect: Boolean) {
        val currentStatus = statusLiveData.value
        // Status 101 marks detection in progress, so calls made while it is set do not start a
        // second request.
        if (currentStatus == null || currentStatus != 101) {
            locationDetectRequested = detect
            statusLiveData.value = 101
            viewModelScope.launch(getSecondFlow()) {
                locationTracker.requestCurrentLocation()
            }
        }
    }

    /**
     * Status 200 reports success, and the reload with refresh true focuses the current-location
     * address unless a pending id takes priority.
     */
    override fun onAddressSaved(addressId: Long) {
        statusLiveData.value = 200
        loadAddresses(true)
    }

    /**
     * Status 404 reports failure, and the list is reloaded only if nothing is cached yet, which
     * focuses the first stored address.
     */
    override fun onFailure(e: Exception) {
        statusLiveData.value = 404
        if (addressList.isEmpty()) {
            loadAddresses(false)
        }
    }

    /**
     * MAIN thread mode runs the handler on the main thread, where setting LiveData.value is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirebaseLoadStateEvent(event: AppEvent) {
        if (event == AppEvent.FIREBASE_FETCH_SUCCESS) {
            fetchSuccessLiveData.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Passing null removes every callback and message still queued on the main-thread handler.
        mainHandler.removeCallbacksAndMessages(null)
        settingsStore.unregisterListener(preferenceListener)
    }
}
