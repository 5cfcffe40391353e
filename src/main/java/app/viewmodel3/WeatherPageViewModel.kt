/*
 * Drives one weather page for a single saved address: init loads the address and its stored
 * weather from the repository, posts them to LiveData, then starts either current-location
 * detection or a network weather load. Load results come back through the callback overrides,
 * which post a status code and re-read the stored weather entity; when the network is connected,
 * air quality is then requested for that entity's coordinates. A main-thread Handler re-fetches
 * every 15 minutes between onResume and onPause, and the resumed flag turns fetches that finish
 * their delay while paused into no-ops. EventBus events and preference changes become LiveData
 * signals for the screen, and onCleared stops the timer and drops both subscriptions.
 */
package app.viewmodel3

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.AddressRepository
import customlayout.HomeSubViewManager
import app.event.AppEventType
import app.event.TimedEvent
import app.locator.AppServiceLocator
import app.location2.AddressCallback
import app.location2.LocationFinder
import utils.Logger
import app.notification.AppUtils
import app.prefs.AppPreferences
import listener.LocationListener
import com.blankj.utilcode.util.NetworkUtils
import com.obralix.weather.BaseApplication
import events.AppEvent
import event.SettingEvent as EventSettings
import event.MessageEvent
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import com.weather.airquality.AirQualityModules
import com.weather.airquality.GetAQIDataListener
import com.weather.airquality.models.aqi.AqiAllData
import data.weather.WeatherDataLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.widget.BaseViewModel

class WeatherPageViewModel(context: Context) :
    BaseViewModel(), AddressCallback, LocationListener {
    private val TAG = WeatherPageViewModel::class.java.simpleName
    // LiveData
    private val addressLiveData = MutableLiveData<Address>()
    private val aqiDataLiveData = MutableLiveData<AqiAllData>()
    private val weatherLiveData = MutableLiveData<WeatherEntity>()
    /**
     * Load state: 1 while loading, 0 after a successful load, -1 after a failed one.
     */
    private val weatherStatusLiveData = MutableLiveData<Int>()
    private val settingsLiveData = MutableLiveData<ArrayList<EventSettings>>()
    private val currentLocationStateLiveData = MutableLiveData<Int>()
    /**
     * AQI state: 0 when data arrived, -1 when there is none or offline, and 1 when init switches
     * from one saved address to a different one.
     */
    private val aqiStatusLiveData = MutableLiveData<Int>()
    private val layoutChangedLiveData = MutableLiveData<Boolean>()
    private val widgetUpdateLiveData = MutableLiveData<Unit>()
    private val transparentBackgroundLiveData = MutableLiveData<Unit>()

    // Core data
    private var address: Address? = null
    private var weatherEntity: WeatherEntity? = null
    /**
     * Set by onResume and cleared by onPause; fetchWeatherData checks it after its delay, so a
     * fetch requested while paused never reaches the loader.
     */
    private var resumed = false
    /**
     * Only stored; init reads its own isInWidget argument to decide whether to start loading.
     */
    private var fromWidget = false

    // Services
    private val handler = Handler(Looper.getMainLooper())
    private val locationDetector = LocationFinder(context, this)
    private val weatherFetcher = WeatherDataLoader(context, this)
    private val widgetManager = HomeSubViewManager(context)

    // Repository
    private val dataRepository = AddressRepository.getInstance().getWeatherStore(context)
    private val settingsPreferences: AppPreferences =
        AppServiceLocator.getInstance().getOrCreateCache(context)
    private var pendingAddressId = -1L

    /**
     * Held in a field so that the same listener instance registered in init can be unregistered in
     * onCleared.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s -> onPreferenceChanged(sharedPreferences, s) }

    private fun cancelRefreshTimer() {
        // The null token removes every pending callback on this handler, which only ever holds the
        // refresh runnable.
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleRefresh() {
        cancelRefreshTimer()
        // 15 * 60 * 1000 = 900000 ms, so the refresh fires 15 minutes after the last schedule;
        // cancelling first keeps only one timer pending.
        handler.postDelayed({ onRefreshTimeout() }, 15 * 60 * 1000L)
    }

    private fun onRefreshTimeout() {
        // The chain stops re-arming once address is null, for example while init is still looking
        // up a new address; onResume starts it again.
        if (this.address != null) {
            fetchWeatherData()
            scheduleRefresh()
        }
    }

    private fun getWeatherDataAndShow(addressId: Long) {
        viewModelScope.launch(firstFlow) {
            dataRepository?.getWeatherEntity(addressId)?.let { data ->
                Logger.log("Get Weather data success")
                // The stored entity is posted only when nothing was cached or its id differs from
                // the cached one; cached id 3 and loaded id 3 posts nothing.
                weatherEntity?.let {
                    if (it.id != data.id) {
                        weatherEntity = data
                        weatherLiveData.postValue(data)
                    }
                } ?: run {
                    weatherEntity = data
                    weatherLiveData.postValue(data)
                }

                // Offline, the AQI request is skipped and the screen gets status -1 with null data
                // instead.
                if (!NetworkUtils.isConnected()) {
                    updateAqiData(null)
                    return@launch
                }
                requestAirQualityData(addressId)
            }
        }
    }

    private fun updateAqiData(data: AqiAllData?) {
        // Null data maps to -1 and anything else to 0; status is posted before the data itself.
        val status = if (data == null) -1 else 0
        aqiStatusLiveData.postValue(status)
        aqiDataLiveData.postValue(data)
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, s: String?) {
        // The change listener can report a null key, which matches no case here.
        if (s == null) return

        when (s) {
            "PREF_TRANSPARENT_WIDGET_BACKGROUND",
            "PREF_OPACITY_BACKGROUND_WIDGET" -> {
                transparentBackgroundLiveData.postValue(Unit)
            }
        }
    }

    private fun startDetectCurrentLocation() {
        viewModelScope.launch(secondFlow) { locationDetector.requestCurrentLocation() }
    }

    private fun updateAddressData(addressId: Long) {
        viewModelScope.launch(firstFlow) {
            dataRepository.getAddress(addressId)?.let {
                setAddress(it)
                addressLiveData.postValue(it)

                dataRepository.getWeatherEntity(addressId)?.let {
                    weatherEntity = it
                    weatherLiveData.postValue(it)
                }

                fetchWeatherData()
            }
        }
    }

    // Lấy dữ liệu AQI
    fun requestAirQualityData(addressId: Long) {
        // Uses the cached weather entity's coordinates and offset, not the address's, so nothing
        // is requested until a weather entity has been loaded.
        weatherEntity?.let {
            Logger.log("Start request Air Quality Data")
            AirQualityModules.getInstance().getAQIDetailByLocationId(
                it.latitude,
                it.longitude,
                weatherEntity!!.offsetMillis,
                object : GetAQIDataListener {
                    // Every listener outcome goes through updateAqiData, so cached data and fresh
                    // data both post status 0, and an error posts -1 with null.
                    override fun onGetLocationError(throwable: Throwable?) = updateAqiData(null)
                    override fun onPreShowWithCacheData(aqiAllData: AqiAllData?) =
                        updateAqiData(aqiAllData)

                    override fun onGetLocationSuccess(aqiAllData: AqiAllData?) =
                        updateAqiData(aqiAllData)
                }
            )
        }
    }

    // Lấy dữ liệu thời tiết tại địa chỉ hiện tại
    fun fetchWeatherData() {
        this.address?.let {
            Log.e(TAG, "fetchWeatherData for address ${it.id}")
            viewModelScope.launch(secondFlow) {
                // The 500 ms sleep runs on the IO dispatcher so the launching context is not
                // blocked while it waits.
                withContext(Dispatchers.IO){
                    // Short pause before requesting weather data
                    Thread.sleep(500)
                }
                if (!resumed) return@launch
                // The address id is forced non-null here, so an address without an id throws
                // inside the coroutine.
                weatherFetcher.loadWeatherData(it.latitude, it.longitude, it.id!!)
            }
        }
    }

    fun getAddressLiveData(): MutableLiveData<Address> {
        return addressLiveData
    }

    fun getAqiStatusLiveData(): MutableLiveData<Int> {
        return aqiStatusLiveData
    }

    fun getAqiDataLiveData(): MutableLiveData<AqiAllData> {
        return aqiDataLiveData
    }

    fun getTransparentBackgroundLiveData(): MutableLiveData<Unit> {
        return transparentBackgroundLiveData
    }

    fun getCurrentLocationStateLiveData(): MutableLiveData<Int> {
        return currentLocationStateLiveData
    }

    fun getLayoutChangedLiveData(): MutableLiveData<Boolean> {
        return layoutChangedLiveData
    }

    fun getWeatherStatusLiveData(): MutableLiveData<Int> {
        return weatherStatusLiveData
    }

    fun getWidgetUpdateLiveData(): MutableLiveData<Unit> {
        return widgetUpdateLiveData
    }

    fun getSettingsLiveData(): MutableLiveData<ArrayList<EventSettings>> {
        return settingsLiveData
    }

    fun getWeatherLiveData(): MutableLiveData<WeatherEntity> {
        return weatherLiveData
    }

    fun onWidgetRequested() {
        // Hides the home-screen widget view before the screen is told to update.
        widgetManager.hideHome("HOME_SCREEN_WIDGET")
        widgetUpdateLiveData.postValue(Unit)
    }

    fun init(addressId: Long, isInWidget: Boolean = false) {
        fromWidget = isInWidget
        val currentId = address?.id
        // Clearing the address first makes refresh timeouts and fetchWeatherData no-ops until the
        // repository lookup below sets the new one.
        address = null
        pendingAddressId = addressId

        viewModelScope.launch(firstFlow) {
            dataRepository.getAddress(addressId)?.let {
                // True only when the previous id was positive and differs from the new one:
                // previous 5 and new 7 posts 1, previous 7 and new 7 or no previous address posts
                // nothing.
                if ((currentId ?: 0L) > 0L && (currentId == null || currentId != addressId)) {
                    getAqiStatusLiveData().postValue(1)
                }

                setAddress(it)
                addressLiveData.postValue(it)

                dataRepository.getWeatherEntity(addressId)?.let {
                    weatherEntity = it
                    weatherLiveData.postValue(it)
                }

                // A widget-hosted page shows only the stored data and starts no location or
                // network work.
                if (!isInWidget) {
                    if (it.isCurrentAddress()) {
                        // For the current-location address, detection runs only when the feature
                        // is enabled; otherwise the last known coordinates of the address are
                        // refreshed directly.
                        if (AppUtils.isFeatureEnabled(BaseApplication.getInstance()!!)) {
                            startDetectCurrentLocation()
                        } else {
                            fetchWeatherData()
                        }

                    } else {
                        fetchWeatherData()
                    }
                }
            }
        }
        // init can run more than once on the same instance, and EventBus throws on a second
        // register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        settingsPreferences.registerListener(preferenceListener)
    }

    fun onResume() {
        // Must be set before any fetch below, because fetchWeatherData drops the load when resumed
        // is false after its delay.
        resumed = true
        scheduleRefresh()

        // With no weather entity cached yet, a load starts at once instead of waiting 15 minutes
        // for the timer.
        if (weatherEntity == null) {
            fetchWeatherData()
        }
    }

    fun onPause() {
        resumed = false
        cancelRefreshTimer()
    }

    /**
     * The given id is not used; the active current address is read from the repository and becomes
     * the page's address.
     */
    override fun onAddressSaved(addressId: Long) {
        viewModelScope.launch(firstFlow) {
            dataRepository.getActiveCurrentAddress()?.let {
                setAddress(it)
                addressLiveData.postValue(it)
                fetchWeatherData()
            }
        }
    }

    fun setAddress(address: Address?) {
        this.address = address
    }

    /**
     * The loader only reports completion, so the fresh entity is read back from the repository by
     * id, which also triggers the AQI request.
     */
    override fun onWeatherLoaded(placeId: String?, addressId: Long) {
        weatherStatusLiveData.postValue(0)
        getWeatherDataAndShow(addressId)
    }

    override fun onFailure(throwable: Exception?) {
        // Starts another fetch, which still waits 500 ms and runs only while resumed.
        fetchWeatherData()
    }

    override fun onWeatherLoading(addressId: Long) {
        super.onWeatherLoading(addressId)
        weatherStatusLiveData.postValue(1)
    }

    override fun onWeatherFailed(error: String?, addressId: Long) {
        Log.e(TAG, "onGetWeatherError - addressId $addressId \nerror: $error")
        weatherStatusLiveData.postValue(-1)
        // After a failure, whatever weather is already stored for the address is still shown.
        getWeatherDataAndShow(addressId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent.type === AppEvent.UNIT_SETTING_CHANGED) {
            Log.e(
                TAG,
                "\nonMessageEvent: ${messageEvent.type}\nextraValue: ${messageEvent.extraValue}"
            )
            // Only the outer list type is checked at run time; the elements are cast to
            // EventSettings as they stand.
            if (messageEvent.extraValue is ArrayList<*>) {
                settingsLiveData.postValue(
                    messageEvent.extraValue as ArrayList<EventSettings>)
            }
        } else if (messageEvent.type === AppEvent.CHANGE_LAYOUT_HOME) {
            layoutChangedLiveData.postValue(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherMessageEvent(messageEvent: TimedEvent) {
        val type = messageEvent.type
        if (type == AppEventType.CURRENT_LOCATION_DATA_CHANGED || type == AppEventType.WEATHER_DATA_CHANGED) {
            Log.e(TAG,"\nonMessageEvent: $type")
            // Nếu sự kiện là dữ liệu thời tiết tại vị trí hiện tại hoặc thay đổi
            this.address?.let {
                // Reloads when the page shows the current-location address, or when the event's
                // timestamp equals this address's id.
                if (it.isCurrentAddress() || (it.id != null && it.id == messageEvent.timestamp)) {
                    // updateAddressData re-reads the address and stored weather, then starts a
                    // fresh network fetch.
                    updateAddressData(it.id!!)
                }
            }

        } else if (type == AppEventType.ACTIVE_CURRENT_LOCATION) {
            // Update when active current location feature
            currentLocationStateLiveData.postValue(1)
        } else if (type == AppEventType.DISABLE_CURRENT_LOCATION) {
            // Update when deactivate current location feature
            currentLocationStateLiveData.postValue(0)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending refresh so the callback cannot run after the model is cleared.
        handler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        settingsPreferences.unregisterListener(preferenceListener)
    }
}
