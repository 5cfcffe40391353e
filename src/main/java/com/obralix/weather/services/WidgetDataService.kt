/*
 * Queues widget refresh requests by address id and loads weather for one address at a time inside
 * a foreground service. Requests arrive through onStartCommand or a local broadcast, pass through
 * readRefreshIntent into pendingWidgets, and processNextPending starts a fetch only while the
 * fetching flag is clear. A fetch reads the address from the store and, for a user refresh of the
 * current address with the feature enabled, requests a device location first. The loader's success
 * or failure callback then reaches onWidgetFetchComplete, which refreshes the entry's widgets,
 * drops it and starts the next one.
 */
package com.obralix.weather.services

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import weather.services.WeatherService
import com.obralix.weathersdk.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.LocationListener
import app.location2.AddressCallback
import app.location2.LocationFinder
import utils.Logger
import weather.notification.OngoingWeatherNotification
import repository.AddressRepository
import resources.R
import app.weather.store.WeatherStore
import app.notification.AppUtils
import data.weather.WeatherDataLoader
import app.widget.WidgetHelper
import app.widget.WidgetUtils

class WidgetDataService : WeatherService(), LocationListener, AddressCallback {
    private var weatherFetcher: WeatherDataLoader? = null
    private lateinit var mNotificationWrapper: OngoingWeatherNotification
    private var receiverRegistered = false
    /**
     * True from the moment processNextPending picks an entry until onWidgetFetchComplete, so only
     * one fetch runs at a time.
     */
    private var fetching = false
    /**
     * Address id to the widget ids waiting for it; mutableMapOf keeps insertion order, so
     * entries.first() is the oldest queued address.
     */
    private val pendingWidgets: MutableMap<Long, MutableList<Int>> = mutableMapOf()
    /**
     * Entry being fetched; its value is the list stored in pendingWidgets, so ids added while
     * fetching are refreshed on completion.
     */
    private var pendingEntry: MutableMap.MutableEntry<Long, MutableList<Int>>? = null
    private var locationTracker: LocationFinder? = null
    var weatherRepository: WeatherStore? = null
        private set
    var currentAddress: Address? = null

    override fun onCreate() {
        super.onCreate()
        // Must be set before showNotification and onStartCommand, which both use this lateinit
        // wrapper.
        mNotificationWrapper = OngoingWeatherNotification(this)
        showNotification()
        registerRefreshReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterRefreshReceiver()
        WidgetsControllerService.Companion.sendRefreshBroadcast(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mNotificationWrapper.refresh()
        // A null intent refreshes the notification but queues nothing.
        intent?.let(::readRefreshIntent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onAddressSaved(id: Long) {
        // Uses the store's active current address rather than id; a null store or address does
        // nothing.
        weatherRepository?.getActiveCurrentAddress()?.apply {
            currentAddress = this
            requestWeather(this)
        }
    }

    override fun onWeatherLoaded(content: String?, id: Long) {
        WidgetHelper.clearTimestamp(id)
        onWidgetFetchComplete(id)
    }

    override fun onFailure(e: Exception?) {
        // Retries with the address already held, and moves to the next entry only when there is
        // none.
        currentAddress?.let {
            requestWeather(it)
        } ?: processNextPending()
    }

    override fun onWeatherFailed(content: String?, id: Long) {
        WidgetHelper.recordTimestamp(id)
        onWidgetFetchComplete(id)
    }

    private fun startFetchWeatherData(id: Long, user: Boolean) {
        ensureHelpers()
        scope.launch {
            currentAddress = weatherRepository?.getAddress(id)
            currentAddress?.let {
                // Example: user=false or a non-current address loads directly; user=true on the
                // current address asks for a location only if the feature check passes.
                if (!it.isCurrentAddress() || !user) {
                    delayForRotationEffectAndGetWeatherData()
                } else {
                    if (AppUtils.isFeatureEnabled(applicationContext)) {
                        requestLocation()
                    } else {
                        delayForRotationEffectAndGetWeatherData()
                    }
                }
            } ?: onWidgetFetchComplete(id)
        }
    }

    private suspend fun delayForRotationEffectAndGetWeatherData() {
        // Short pause for the refresh rotation effect before loading
        withContext(Dispatchers.IO) {
            Thread.sleep(1000)
        }
        // Only reached after startFetchWeatherData found currentAddress non-null.
        requestWeather(currentAddress!!)
    }

    private fun requestLocation() {
        locationTracker?.requestLocation(this)
    }

    private fun onWidgetFetchComplete(id: Long) {
        fetching = false
        // Refreshes the widgets of the entry just fetched and clears their pending marks.
        pendingEntry?.let {
            WidgetHelper.removePendingIds(it.value)
            updateWidgets(it.key, it.value)
        }
        pendingWidgets.remove(id)
        processNextPending()
    }

    private fun processNextPending(user: Boolean = false) {
        if (fetching) return
        // Empty queue hands over to finishIfIdle.
        if (pendingWidgets.isEmpty()) return finishIfIdle()
        pendingWidgets.entries.first().also {
            pendingEntry = it
            fetching = true
            startFetchWeatherData(it.key, user)
        }
    }

    private fun requestWeather(address: Address) {
        weatherFetcher?.loadWeatherData(address.latitude, address.longitude, address.id)
    }

    private fun ensureHelpers() {
        // Elvis keeps existing instances, so repeated calls build each helper once.
        weatherRepository = weatherRepository ?: AddressRepository.getInstance().getWeatherStore(this)
        weatherFetcher = weatherFetcher ?: WeatherDataLoader(this, this)
        locationTracker = locationTracker ?: LocationFinder(this, this)
    }

    private fun updateWidgets(id: Long, ids: List<Int>) {
        WidgetUtils.refreshWidgetIds(applicationContext, ids)
    }

    private fun readRefreshIntent(intent: Intent) {
        // Missing extras default to -1, which the positive-id check below rejects.
        val id = intent.getLongExtra("address_id", -1L)
        val widgetId = intent.getIntExtra("widget_id", -1)
        val user = intent.getBooleanExtra("user_refresh", false)
        if (id > 0 && widgetId > 0) {
            if (fetching)
                pendingEntry?.apply {
                    if (key == id)
                        value.add(widgetId)
                }
            // Appends to an existing list or starts one; requests for address 7 with widgets 3
            // then 4 give {7=[3, 4]}.
            pendingWidgets.takeIf { it.containsKey(id) }
                ?.let { it[id]?.add(widgetId) }
                ?: run { pendingWidgets[id] = mutableListOf(widgetId) }
            // The user flag only counts if this call starts a fetch; otherwise processNextPending
            // returns early.
            processNextPending(user)
        }
    }

    private fun registerRefreshReceiver() {
        try {
            if (!receiverRegistered) {
                // Set before registering; any exception is swallowed, leaving the flag true.
                receiverRegistered = true
                val filter = IntentFilter("ACTION_WIDGET_REFRESH_DATA")
                LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter)
            }
        } catch (e: Exception) {
        }
    }

    @SuppressLint("WrongConstant")
    private fun showNotification() {
        val title = getString(R.string.device_location_engine_note)
        val desc = getString(R.string.dnote_loc_engine_note)
        mNotificationWrapper.showNotification(title, desc)
    }

    private fun unregisterRefreshReceiver() {
        try {
            if (receiverRegistered) {
                receiverRegistered = false
                LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(refreshReceiver)
            }
        } catch (e: Exception) {
        }
    }

    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts with any other action are ignored.
            intent?.takeIf { it.action == "ACTION_WIDGET_REFRESH_DATA" }
                ?.let(::readRefreshIntent)
        }
    }

    companion object {
        /**
         * Requests reach the service through its start intent; starting is posted to the main
         * looper.
         */
        fun requestRefresh(context: Context, id: Long, widgetId: Int, user: Boolean = false) {
            val intent = Intent(context, WidgetDataService::class.java).apply {
                action = "ACTION_WIDGET_REFRESH_DATA"
                putExtra("widget_id", widgetId)
                putExtra("address_id", id)
                putExtra("user_refresh", user)
            }
            Handler(Looper.getMainLooper()).post {
              launchService(context, intent, widgetId)
            }
        }

        private fun launchService(context: Context, intent: Intent, widgetId: Int) {
            try {
                // If the service cannot start, the widget's pending mark is cleared and the widget
                // refreshed so it is not left waiting.
                ContextCompat.startForegroundService(context, intent)
            } catch (e: Exception) {
                Logger.logError(e)
                WidgetHelper.removePending(widgetId)
                WidgetUtils.refreshWidgetId(context, widgetId)
            }
        }
    }
}
