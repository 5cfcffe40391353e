/*
 * Drives the single-location home screen: it keeps the saved addresses, tracks which one is
 * focused, and publishes weather, air quality, warnings and loading state through LiveData for the
 * UI. Focusing an address shows its stored weather at once and then asks the weather loader for
 * fresh data. The loader's callbacks are filtered by the focused address id; on success they
 * reload weather from the repository, run the warning check and request air quality, which comes
 * back through the listener callbacks below. A main-thread handler repeats the fetch for the
 * focused address after each successful load. initialize must run first to load addresses and
 * register the preference and event-bus listeners, which onCleared removes.
 */
package app.home.single

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.AppEventType
import app.event.TimedEvent
import app.location2.AddressCallback
import app.location2.LocationFinder
import app.locator.AppServiceLocator
import com.obralix.weather.BaseApplication
import com.obralix.weather.helper.weatherwarning.WarningCheckResult
import com.obralix.weather.helper.weatherwarning.WarningFlagStore
import com.obralix.weather.helper.weatherwarning.WarningMessage
import com.obralix.weather.helper.weatherwarning.WeatherWarningHelper
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import com.weather.airquality.AirQualityModules
import com.weather.airquality.GetAQIDataListener
import com.weather.airquality.models.aqi.AqiAllData
import data.weather.WeatherDataLoader
import repository.AddressRepository
import kotlinx.coroutines.launch
import listener.LocationListener
import geo.CityDatabaseInserter
import utils.Logger
import utils.NetworkUtils2 as NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.AppEvent
import event.MessageEvent
import event.SettingEvent
import ui.widget.BaseViewModel
import java.util.TimeZone

/**
 * This instance is handed to the location finder, the weather loader and the air-quality module,
 * so their results all come back through the overrides below.
 */
class HomeSingleViewModel(context: Context) : BaseViewModel(), AddressCallback, LocationListener,
    GetAQIDataListener {
    private val TAG = "HomeSingleViewModel"
    /**
     * Receives the same list object that updateAddressList was given, not a copy of addressList.
     */
    val addressListLiveData: MutableLiveData<ArrayList<Address?>> = MutableLiveData()
    /**
     * Holds the position of the focused address in addressList, or -1 when indexOf finds no equal
     * entry.
     */
    val selectedIndexLiveData: MutableLiveData<Int> = MutableLiveData()
    val currentAddressLiveData: MutableLiveData<Address> = MutableLiveData()
    val weatherLiveData: MutableLiveData<WeatherEntity?> = MutableLiveData()
    val aqiLiveData: MutableLiveData<AqiAllData?> = MutableLiveData()
    /**
     * Set to 1 while the focused address is loading, 0 once it has loaded and -1 when it fails.
     */
    val weatherStateLiveData: MutableLiveData<Int?> = MutableLiveData()
    /**
     * 0 or 1 mirrors the current-location setting, 101 marks detection, 200 follows a saved
     * address and 404 follows a failure.
     */
    val loadingStateLiveData: MutableLiveData<Int> = MutableLiveData()
    val settingsEventLiveData: MutableLiveData<ArrayList<SettingEvent?>?> = MutableLiveData()
    val firebaseLoadedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val lockScreenLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The first value is 1 when focus changes and the list is reset, and 2 when a warning check
     * has produced messages.
     */
    val warningsLiveData: MutableLiveData<Pair<Int, List<WarningMessage>>> = MutableLiveData()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in repository order; updateAddressList rebuilds it together with addressMap, which
     * serves id lookups.
     */
    private val addressList = ArrayList<Address?>()
    private val addressMap = HashMap<Long, Address>()
    private val locationDetector = LocationFinder(context.applicationContext, this)
    private val weatherFetcher = WeatherDataLoader(context, this)
    private val addressRepository = AddressRepository.getInstance()
        .getWeatherStore(context.applicationContext)
    private val settingsRepository = AppServiceLocator.getInstance()
        .getOrCreateCache(context.applicationContext)

    private var currentAddress: Address? = null
    private var currentWeather: WeatherEntity? = null
    private var cachedAqi: AqiAllData? = null
    /**
     * One-shot focus target set by onAddressListChanged; loadAllAddresses uses it and resets it to
     * -1.
     */
    private var focusedAddressId = -1L
    /**
     * Records the showLoading flag of the last detection; onAddressSaved passes it on as
     * updateSilently, and onFailure clears it.
     */
    private var pendingLocationFetch = false

    /**
     * Held in a field so that onCleared can unregister the same instance.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _: SharedPreferences?, key: String? ->
            if (key == null) return@OnSharedPreferenceChangeListener
            when (key) {
                "pref_lock_screen_enable" -> lockScreenLiveData.setValue(settingsRepository.isLockScreenEnabled)
                "can_check_rm_for_lock_screen_and_news" -> firebaseLoadedLiveData.setValue(true)
            }
        }

    /**
     * Reads currentAddress only when it runs, so a focus change before it fires refreshes the
     * newly focused address. Rescheduling itself keeps the loop going while an address is focused.
     */
    private val refreshRunnable = Runnable {
        val address = currentAddress
        if (address != null) {
            fetchWeatherData(address)
            scheduleRefresh()
        }
    }


    private fun updateCurrentLocationState() {
        val enabled = settingsRepository.isCurrentLocationEnabled
        if (enabled) {
            loadingStateLiveData.setValue(1)
        } else {
            loadingStateLiveData.setValue(0)
        }
    }

    private fun scheduleRefresh() {
        // Clears every pending post on this handler, not only the refresh, so at most one refresh
        // is ever queued.
        handler.removeCallbacksAndMessages(null)
        // Reload the focused address's weather every 15 minutes
        handler.postDelayed(refreshRunnable, 900000L)
    }

    /**
     * This instance is the listener, so the result comes back through onPreShowWithCacheData,
     * onGetLocationSuccess or onGetLocationError.
     */
    private fun requestAqiData(
        latitude: Double,
        longitude: Double,
        addressId: Long,
        timeZoneOffset: Int
    ) {
        Logger.debug("Start request Air Quality Data")
        AirQualityModules.getInstance()
            .getAQIDetailByLocationId(latitude, longitude, timeZoneOffset, this)
    }

    /**
     * A silent reload with no pending target only refocuses the current-location entry. Otherwise
     * the target is the pending focusedAddressId, or else the focused address, with the first
     * address as the fallback. For example, if the focused id 7 is no longer stored, firstOrNull
     * returns null and the first address gets focus.
     */
    private fun loadAllAddresses(updateSilently: Boolean) {
        viewModelScope.launch(secondFlow) {
            val addresses = addressRepository.getAddresses()
            updateAddressList(addresses)
            if (!updateSilently || focusedAddressId != -1L) {
                var targetAddressId = currentAddress?.id ?: -1L
                if (focusedAddressId > 0) {
                    targetAddressId = focusedAddressId
                    focusedAddressId = -1L
                }
                if (targetAddressId > 0) {
                    val targetAddress = addresses.firstOrNull {
                        targetAddressId == it.id
                    }
                    if (targetAddress == null) {
                        focusFirstAddress()
                    } else {
                        focusAddress(targetAddress)
                    }
                } else {
                    focusFirstAddress()
                }
            } else {
                // If no entry is a current-location address, focus stays where it was.
                addressList.find { it!!.isCurrentAddress() }?.let {
                    focusAddress(it)
                }
            }
            updateWidgetData()
        }
    }

    private fun getTimezoneOffset(address: Address): Int {
        val weatherEntity = address.weatherEntity
        // Falls back to the zone's current offset, daylight saving included. An unknown zone
        // id resolves to GMT, giving 0, and "Asia/Tokyo" gives 32400000.
        return weatherEntity?.offsetMillis ?: TimeZone.getTimeZone(address.timezone).getOffset(System.currentTimeMillis())
    }

    /**
     * Re-reads the address from the repository so the focused entry picks up changed data; an id
     * that is no longer stored is ignored.
     */
    private fun updateAddressData(addressId: Long) {
        viewModelScope.launch(secondFlow) {
            val address = addressRepository.getAddress(addressId)
            if (address != null) {
                focusAddress(address)
            }
        }
    }

    /**
     * Any null entry throws on the !! here. If two entries share an id, the map keeps the last one
     * while the list keeps both.
     */
    private fun updateAddressList(addresses: ArrayList<Address?>) {
        addressList.clear()
        addressMap.clear()
        addressMap.putAll(addresses.associateBy({ it!!.id }, { it!! }))
        addressList.addAll(addresses)
        Log.d(TAG, "getAllAddress: " + addresses.size)
        addressListLiveData.setValue(addresses)
    }

    /**
     * An id of 0 or less makes loadAllAddresses fall back to the focused address, then to the
     * first one.
     */
    fun onAddressListChanged(addressId: Long) {
        Log.e(TAG, "addressListChanged")
        focusedAddressId = addressId
        updateCurrentLocationState()
        loadAllAddresses(false)
    }

    /**
     * The outcome comes back through onWeatherLoaded or onWeatherFailed, keyed by address
     * id.
     */
    fun fetchWeatherData(address: Address) {
        viewModelScope.launch(secondFlow) {
            weatherFetcher.loadWeatherData(address.latitude, address.longitude, address.id)
        }
    }

    /**
     * Stores the id as the displayed address even when it is not in the map; in that case it
     * returns null and focus is unchanged.
     */
    fun focusAddressById(addressId: Long): Address? {
        Logger.debug("focusAddress $addressId")
        val address = addressMap[addressId]
        settingsRepository.setHomeScreenAddressDisplaying(addressId)
        if (address != null) {
            focusAddress(address)
        }
        return address
    }

    /**
     * Warnings are reset before any new data arrives, so the UI never shows warnings from the
     * previous address.
     */
    fun focusAddress(address: Address) {
        warningsLiveData.setValue(Pair(1, emptyList()))
        currentAddress = address
        currentAddressLiveData.setValue(address)
        viewModelScope.launch(secondFlow) {
            // The stored weather is published straight away, and fresh data replaces it later
            // through onWeatherLoaded.
            currentWeather = address.weatherEntity
            weatherLiveData.setValue(currentWeather)
            selectedIndexLiveData.setValue(addressList.indexOf(currentAddress))
            fetchWeatherData(address)
        }
    }

    /**
     * Does nothing when no address is focused or when the focused address is already the
     * current-location one.
     */
    fun focusCurrentAddress() {
        val currentAddress = currentAddress
        if (currentAddress == null || currentAddress.isCurrentAddress()) return
        addressList.find { it!!.isCurrentAddress() }?.let {
            focusAddress(it)
        }
    }

    /**
     * Does nothing on an empty list; otherwise the first entry is focused.
     */
    fun focusFirstAddress() {
        if (!addressList.isEmpty()) {
            val address = addressList[0]
            Log.d(TAG, "getAllAddress -> focus firstAddress " + address!!.addressName)
            focusAddress(address)
        }
    }

    /**
     * Seeds city tables: local cities for the country of the active current address, if there is
     * one, then famous cities.
     */
    private fun updateWidgetData() {
        val homeAddress = addressRepository.activeCurrentAddress
        homeAddress?.let {
            CityDatabaseInserter.insertLocalCitiesForCountry(
                BaseApplication.getInstance(),
                homeAddress.country_code
            )
        }
        CityDatabaseInserter.insertFamousCitiesIfNeeded(BaseApplication.getInstance())
    }

    /**
     * Uses the home address id from settings and falls back to the first address when that id is
     * not loaded; does nothing on an empty list.
     */
    fun focusHomeAddress() {
        if (!addressList.isEmpty()) {
            val homeAddressId = settingsRepository.homeAddressId
            val address = addressMap[homeAddressId]
            if (address != null) {
                focusAddress(address)
            } else {
                focusFirstAddress()
            }
        }
    }

    /**
     * A detection started with showLoading true leads to a silent reload, which refocuses the
     * current-location entry.
     */
    override fun onAddressSaved(addressId: Long) {
        loadingStateLiveData.setValue(200)
        loadAllAddresses(pendingLocationFetch)
    }

    /**
     * Results for any address other than the focused one are ignored. The refresh is rescheduled
     * first; weather is re-read from the repository before the warning check and the air-quality
     * request.
     */
    override fun onWeatherLoaded(message: String, addressId: Long) {
        val address = currentAddress
        if (address != null && address.id == addressId) {
            scheduleRefresh()
            viewModelScope.launch(secondFlow) {
                val newWeather = addressRepository.getWeatherEntity(addressId)
                if (newWeather != null) {
                    Logger.debug("Get Weather data success")
                    if (currentWeather != null) {
                        // Publishing only when the entity id changes keeps observers from firing
                        // for the same stored record.
                        if (currentWeather!!.id != newWeather.id) {
                            currentWeather = newWeather
                            weatherLiveData.setValue(currentWeather)
                        }
                    } else {
                        currentWeather = newWeather
                        weatherLiveData.setValue(currentWeather)
                    }
                }
                val pairData =
                    AirQualityModules.getInstance().getCacheData(
                        address.latitude,
                        address.longitude
                    )
                // With no cached value, or when the cache pair's flag is true, the warning check
                // runs without air-quality data.
                if (pairData?.first != null && !(pairData.second as Boolean)) {
                    loadWarnings(pairData.first as AqiAllData)
                } else {
                    loadWarnings(null)
                }
                requestAqiData(
                    address.latitude,
                    address.longitude,
                    addressId,
                    getTimezoneOffset(address)
                )
            }
            // Set right away, before the coroutine above has finished.
            weatherStateLiveData.setValue(0)
        }
    }

    /**
     * If no addresses were loaded yet, a non-silent reload lets the first stored address, if any,
     * take focus.
     */
    override fun onFailure(e: Exception?) {
        loadingStateLiveData.setValue(404)
        pendingLocationFetch = false
        if (addressList.isEmpty()) {
            loadAllAddresses(false)
        }
    }

    /**
     * Loading notices for addresses that are not focused are ignored.
     */
    override fun onWeatherLoading(addressId: Long) {
        super.onWeatherLoading(addressId)
        if (currentAddress?.id == addressId) {
            weatherStateLiveData.setValue(1)
        }
    }

    /**
     * With no saved addresses, current location on and a network, detection starts and the list
     * stays empty until onAddressSaved reloads it. A focusAddressId of 0 or less focuses nothing
     * here. The isRegistered check stops EventBus from throwing on a second register call.
     */
    fun initialize(context: Context, focusAddressId: Long) {
        viewModelScope.launch(secondFlow) {
            val addresses = addressRepository.getAddresses()
            if (addresses.isNullOrEmpty() && settingsRepository.isCurrentLocationEnabled && NetworkUtils.isNetworkAvailable(
                    context
                )
            ) {
                startDetectCurrentLocation(false)
            } else {
                updateAddressList(addresses)
            }
            if (focusAddressId > 0 && !addresses.isNullOrEmpty()) {
                val address = addresses.firstOrNull { focusAddressId == it!!.id }
                if (address == null) focusHomeAddress() else focusAddress(address)
            }
            updateWidgetData()
        }
        settingsRepository.registerListener(preferenceListener)
        if (!EventBus.getDefault().isRegistered(this@HomeSingleViewModel)) {
            EventBus.getDefault().register(this@HomeSingleViewModel)
        }
    }

    /**
     * The callback always posts the messages. In domainMode, when the check flags a notification,
     * existing warning notifications and stored flags are cleared before the filtered messages are
     * shown.
     */
    fun loadWarnings(aqiAllData: AqiAllData?, domainMode: Boolean = false) {
        WeatherWarningHelper.checkDataForShowWarning(
            currentWeather,
            aqiAllData
        ) { address, warningMessages, isShowOnNoti, message ->
            Logger.info(message)
            warningsLiveData.setValue(Pair(2, warningMessages))
            if (domainMode && isShowOnNoti) {
                val application = BaseApplication.getInstance()
                if (application != null) {
                    WeatherWarningHelper.clearAllWarningNotifications()
                    WarningFlagStore.instance.clearAll(application)
                }
                WeatherWarningHelper.filterAndShowNotification(
                    message,
                    warningMessages,
                    address,
                    aqiAllData = aqiAllData
                )
            }
        }
    }

    /**
     * Air quality is still requested for the focused address, so it can appear even though the
     * weather failed.
     */
    override fun onWeatherFailed(message: String, addressId: Long) {
        Log.e(TAG, "onGetWeatherError - addressId $addressId \nerror: $message")
        if (currentAddress?.id == addressId) {
            requestAqiData(
                currentAddress!!.latitude,
                currentAddress!!.longitude,
                addressId,
                getTimezoneOffset(currentAddress!!)
            )
            weatherStateLiveData.setValue(-1)
        }
    }

    /**
     * Runs on the main thread, so setValue is allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirebaseLoadStateEvent(appEvent: AppEvent) {
        if (appEvent === AppEvent.FIREBASE_FETCH_SUCCESS) {
            firebaseLoadedLiveData.setValue(true)
        }
    }

    /**
     * Clears the shown air quality and reruns the warning check with weather only.
     */
    override fun onGetLocationError(e: Throwable) {
        loadWarnings(null)
        postAqiData(null)
    }

    override fun onGetLocationSuccess(result: AqiAllData) {
        loadWarnings(result)
        postAqiData(result)
    }

    private fun postAqiData(aqiAllData: AqiAllData?) {
        aqiLiveData.setValue(aqiAllData)
    }

    /**
     * Matches the event to the focused address by comparing getTimestamp with its id. An event
     * with null messages is dropped as a whole, and air quality is posted only when present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListWarningMessageChangedEvent(event: WarningCheckResult) {
        if (event.getTimestamp() == currentAddress?.id) {
            val warningMessages = event.getWarningMessages()
            if (warningMessages != null) {
                warningsLiveData.setValue(Pair(2, warningMessages))
                val aqiData = event.getAqiData()
                if (aqiData != null) {
                    postAqiData(aqiData)
                }
            }
        }
    }

    /**
     * Only unit-setting changes whose extra value is an ArrayList are forwarded; the element type
     * is cast without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent.type === AppEvent.UNIT_SETTING_CHANGED) {
            Log.e(
                TAG,
                "\nonMessageEvent: ${messageEvent.type}\nextraValue: ${messageEvent.extraValue}"
            )
            if (messageEvent.extraValue is ArrayList<*>) {
                settingsEventLiveData.setValue(messageEvent.extraValue as ArrayList<SettingEvent?>)
            }
        }
    }

    /**
     * Cached air quality is shown before the fresh request answers; null is ignored.
     */
    override fun onPreShowWithCacheData(aqiAllData: AqiAllData?) {
        if (aqiAllData != null) {
            Log.e(TAG, "Show AirQuality data cached")
            cachedAqi = aqiAllData
            postAqiData(aqiAllData)
        }
    }

    /**
     * Current-location data changes refresh the focused address only if it is the current-location
     * entry; toggling current location re-derives the loading state, and a home change moves focus
     * to the home address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LogNotTimber")
    fun onWeatherMessageEvent(messageEvent: TimedEvent) {
        val messageEventType = messageEvent.type
        if (messageEventType === AppEventType.CURRENT_LOCATION_DATA_CHANGED) {
            Log.e(TAG, "\nonMessageEvent: $messageEventType")
            if (currentAddress != null && currentAddress!!.isCurrentAddress()) {
                updateAddressData(currentAddress!!.id)
            }
        } else if (messageEventType === AppEventType.DISABLE_CURRENT_LOCATION || messageEventType === AppEventType.ACTIVE_CURRENT_LOCATION) {
            handler.post { updateCurrentLocationState() }
        } else if (messageEventType === AppEventType.HOME_LOCATION_CHANGED) {
            Log.e(TAG, "Home Location changed, focus to it")
            focusHomeAddress()
        }
    }

    /**
     * Guards against overlapping detections; showLoading is kept so that onAddressSaved can choose
     * how to reload.
     */
    fun startDetectCurrentLocation(showLoading: Boolean) {
        // 101 marks a location detection already in progress
        if (loadingStateLiveData.getValue() != 101) {
            pendingLocationFetch = showLoading
            loadingStateLiveData.setValue(101)
            viewModelScope.launch(secondFlow) {
                locationDetector.requestCurrentLocation()
            }
        }
    }

    /**
     * Stops the refresh loop and removes both listeners so this instance is no longer called back
     * after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
        settingsRepository.unregisterListener(preferenceListener)
        if (EventBus.getDefault().isRegistered(this@HomeSingleViewModel)) EventBus.getDefault()
            .unregister(this@HomeSingleViewModel)
    }
}
