/*
 * An abstract base for weather services that keeps a foreground notification up and shows weather
 * for one address. onCreate must run first: it sets the preferences, the notification wrapper and
 * the foreground notification, then registers a local broadcast receiver that can stop the
 * service. initData builds the helpers once, gets the address from the subclass and shows any
 * stored weather. It then either asks LocationFinder for a location or asks WeatherDataLoader to
 * load fresh weather. The loader's callbacks read the store again and pass the result to the
 * subclass hooks.
 */
package weather.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.locator.AppServiceLocator
import listener.LocationListener
import app.location2.AddressCallback
import app.location2.LocationFinder
import app.notification.AppUtils
import app.prefs.AppPreferences
import app.weather.model.ForegroundNotification
import repository.AddressRepository
import app.weather.store.WeatherStore
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import data.weather.WeatherDataLoader
import kotlinx.coroutines.launch
import weather.notification.OngoingWeatherNotification

abstract class BaseWeatherDataService : WeatherService(), LocationListener, AddressCallback {

    companion object

    /**
     * Every broadcast it receives goes to handleIntent. It is registered through
     * LocalBroadcastManager, so only broadcasts sent through that manager reach it.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            handleIntent(intent)
        }
    }

    /** Only the action named by receiverAction, the same one used for the filter, stops the service. */
    fun handleIntent(intent: Intent?) {
        if (intent != null && intent.action == receiverAction) {
            closeService()
        }
    }

    /** The address the service shows: the home address from the preferences. */
    fun getCurrentAddressFromAddressSource(context: Context): Address? =
        AppUtils.getAddress(context, preferencesHelper.homeAddressId)

    /**
     * A hook that does nothing by default. showAddressNotification calls it when the store holds
     * no weather for the address.
     */
    open fun onWeatherLoadFailed(address: Address) {}

    private var updateScheduler: LocationFinder? = null
    /**
     * Set by initData and onAddressSaved, and null until an address is found. The loader callbacks
     * and onFailure use it as the address being shown.
     */
    var address: Address? = null
    /**
     * Set only in loadWeatherAndShow. The entity that initData reads from the store is passed on
     * without being kept here.
     */
    var weatherEntity: WeatherEntity? = null
    var repository: WeatherStore? = null
        private set

    /**
     * Set in onCreate, so updateForegroundNotification fails with
     * UninitializedPropertyAccessException if it is called before then.
     */
    private lateinit var mForegroundNotification: ForegroundNotification

    private var weatherUpdater: WeatherDataLoader? = null
    /**
     * Becomes true only at the end of onCreate. Nothing in this class sets it back to false.
     */
    private var initialized = false
    protected val isInitialized: Boolean
        get() = initialized
    lateinit var notificationWrapper: OngoingWeatherNotification
    lateinit var preferencesHelper: AppPreferences

    /**
     * The entity is looked up by the given addressId but shown under the stored address. If no
     * address is set, nothing happens.
     */
    private fun loadWeatherAndShow(addressId: Long) {
        val address = address
        if (address != null) {
            mainScope().launch {
                val weatherEntity = repository?.getWeatherEntity(addressId)
                if (weatherEntity != null) {
                    this@BaseWeatherDataService.weatherEntity = weatherEntity
                    serviceScope().launch { onWeatherLoaded(address, weatherEntity) }
                } else {
                    serviceScope().launch { showAddressNotification(address) }
                }
            }
        }
    }

    /**
     * Each helper is created at most once, so repeated initData calls reuse the same repository,
     * loader and finder.
     */
    private fun initHelpers() {
        if (repository == null) {
            repository = AddressRepository.getInstance().getWeatherStore(this)
        }
        if (weatherUpdater == null) {
            weatherUpdater = WeatherDataLoader(this, this)
        }
        if (updateScheduler == null) {
            updateScheduler = LocationFinder(this, this)
        }
    }

    /**
     * Does nothing until initHelpers has run. The finder's answer arrives in onAddressSaved.
     */
    fun removeUpdates() {
        updateScheduler?.requestLocation(this)
    }

    /**
     * Used both for the receiver's IntentFilter and for the check in handleIntent, so a subclass
     * overrides it once for both.
     */
    open val receiverAction: String
        get() = ""

    abstract fun createForegroundNotification(): ForegroundNotification

    abstract fun getCurrentAddress(): Address?

    fun updateLocation(address: Address) {
        // The result comes back through onWeatherLoaded or onWeatherFailed, with the same address
        // id.
        weatherUpdater?.loadWeatherData(address.latitude, address.longitude, address.id)
    }

    fun initData() {
        initHelpers()
        mainScope().launch {
            address = getCurrentAddress()
            val address = address
            if (address != null) {
                serviceScope().launch { onAddressReady(address) }
                // Stored weather is shown at once through onWeatherRefreshed, before any fresh
                // load finishes.
                val weatherEntity = repository?.getWeatherEntity(address.id)
                if (weatherEntity != null) {
                    serviceScope().launch {
                        onWeatherRefreshed(address, weatherEntity)
                    }
                }
                // A current-location address with the feature on gets a new location fix rather
                // than a weather load. Any other address, or the feature off, loads weather for
                // the stored coordinates.
                if (address.isCurrentAddress()) {
                    if (AppUtils.isFeatureEnabled(applicationContext)) {
                        removeUpdates()
                    } else {
                        updateLocation(address)
                    }
                } else {
                    updateLocation(address)
                }
            }
            // True only when getCurrentAddress returned null.
            if (this@BaseWeatherDataService.address == null) {
                showNoAddress()
            }
        }
    }

    abstract fun showNoAddress()
    /** No stored weather for the address: the services written in Java answer it as onWeatherLoadFailed. */
    open fun showAddressNotification(address: Address) = onWeatherLoadFailed(address)

    open fun onAddressReady(address: Address) {}

    abstract fun onWeatherLoaded(address: Address, weatherEntity: WeatherEntity)

    open fun onWeatherRefreshed(address: Address, weatherEntity: WeatherEntity) {}

    override fun onAddressSaved(addressId: Long) {
        // LocationFinder answers initData's lookup of the service's own current-location address:
        // that address (the repository's active current address) is reloaded, as with current
        // location on; an answer for another place reinitialises everything (initData again would
        // look the service's own place up again, without end).
        if (preferencesHelper.isCurrentLocationEnabled || address?.id == addressId) {
            // The active current address replaces the shown one and its weather is loaded again.
            val activeCurrentAddress = repository?.getActiveCurrentAddress()
            if (activeCurrentAddress != null) {
                address = activeCurrentAddress
                onAddressReady(activeCurrentAddress)
                updateLocation(activeCurrentAddress)
            }
        } else {
            initData()
        }
    }

    open fun updateForegroundNotification() {
        notificationWrapper.showNotification(
            mForegroundNotification.title,
            mForegroundNotification.content
        )
    }

    /**
     * Success and failure both read the store. After a failed load, older stored weather is still
     * shown through onWeatherLoaded, and only an empty store leads to showAddressNotification.
     */
    override fun onWeatherLoaded(source: String, addressId: Long) {
        loadWeatherAndShow(addressId)
    }

    /**
     * The exception is not used. Weather is loaded again for the last shown address.
     */
    override fun onFailure(e: Exception) {
        val address = address
        if (address != null) {
            updateLocation(address)
        }
    }

    override fun onWeatherFailed(source: String, addressId: Long) {
        loadWeatherAndShow(addressId)
    }

    private fun registerReceiver2() {
        try {
            val filter = IntentFilter(receiverAction)
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        } catch (e: Exception) {
        }
    }

    private fun unregisterReceiver2() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    /**
     * The preferences come first because onAddressSaved and getCurrentAddressFromAddressSource
     * read them. createForegroundNotification runs while isInitialized is still false.
     */
    override fun onCreate() {
        super.onCreate()
        preferencesHelper = AppServiceLocator.getInstance().getOrCreateCache(this)
        notificationWrapper = OngoingWeatherNotification(this)
        mForegroundNotification = createForegroundNotification()
        updateForegroundNotification()
        registerReceiver2()
        initialized = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the receiver is removed; the address, the weather and the helpers are left as they
        // are.
        unregisterReceiver2()
    }
}
