/*
 * Base home-screen widget provider: subclasses supply the receiver class, layout, size and
 * rendering, and this class does the address lookup, weather loading, refresh requests and click
 * wiring. An update loads the widget's stored address mapping on an IO coroutine, resolves an
 * address with pickAddress, reads cached weather, and asks for a refresh when that weather is
 * missing or stale. It then switches to the main thread to bind clicks, render and push the
 * RemoteViews. Tap broadcasts built by createActionIntent come back into onReceive, which tells
 * them apart by a string extra. Two shared values in WidgetUtils feed one-shot "widget added"
 * analytics and are cleared after each update.
 */
package app.weather.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.widget.RemoteViews
import repository.AddressRepository
import app.analytics.FirebaseEvents
import app.analytics.WidgetAddedEvent
import app.analytics.WidgetSettingEvent
import app.config.RemoteConfigManager
import app.context.ContextProvider
import app.language.AppContextHolder
import app.lifecycle.Ids
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.notification.AppUtils
import app.notification.WidgetLocationHelper
import app.testconfig.DebugConfig
import utils.Logger
import utils.NetworkUtils2
import app.widget.WidgetHelper
import app.widget.WidgetUtils
import app.model.WidgetAddressInfo
import app.model.WidgetData
import com.blankj.utilcode.util.ToastUtils
import com.obralix.weather.BaseApplication
import com.obralix.weather.services.WidgetDataService
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseAppWidget : AppWidgetProvider() {

    /**
     * Test-mode cursor over addressIds. The steppers reload it from DebugConfig before each move
     * and save it back, so the stored value, not this field, carries state between broadcasts.
     */
    private var addressIndex = 0
    /**
     * Read once when the provider is built; its size sets the wrap-around bounds of the test-mode
     * steppers.
     */
    private var addressIds = ContextProvider.getWidgetIdSet()

    /**
     * Receiver class that action broadcasts target; its simple name tags log lines and selects the
     * analytics widget key.
     */
    abstract fun getWidgetClass(): Class<*>

    /**
     * Layout resource inflated into a fresh RemoteViews on every updateWidget call.
     */
    abstract fun getLayoutId(context: Context): Int

    /**
     * Called on the main thread after bindClickActions with the same views, so any click handler
     * it sets replaces the default one.
     */
    abstract fun renderWidget(context: Context, data: WidgetData, views: RemoteViews)

    /** The widget's size on the home screen, in launcher cells. */
    abstract fun getWidthInCells(): Int

    abstract fun getHeightInCells(): Int

    /**
     * Builds five broadcast taps through createActionIntent and two activity taps. The
     * refresh-animation tap uses WIDGET_ID_ANIM, which fails onReceive's id check, so tapping it
     * only triggers the shared refreshAllWidgetId call.
     */
    open fun bindClickActions(context: Context, views: RemoteViews, appWidgetId: Int, address: Address?) {
        val intentRefreshWidget = createActionIntent(context, appWidgetId, ACTION_REFRESH_WIDGET)
        val intentRefreshAnim = createActionIntent(context, WIDGET_ID_ANIM, WIDGET_ACTION_REFRESH_ANIM)
        val intentNextAddress = createActionIntent(context, appWidgetId, ACTION_NEXT_ADDRESS)
        val intentPrevAddress = createActionIntent(context, appWidgetId, ACTION_PREV_ADDRESS)
        val intentWarning = createActionIntent(context, appWidgetId, ACTION_POWER_SAVE_MODE_WARNING)

        views.setOnClickPendingIntent(Ids.refreshButton, intentRefreshWidget)
        views.setOnClickPendingIntent(Ids.refreshAnimView, intentRefreshAnim)
        views.setOnClickPendingIntent(Ids.nextAddressButton, intentNextAddress)
        views.setOnClickPendingIntent(Ids.prevAddressButton, intentPrevAddress)
        views.setOnClickPendingIntent(Ids.powerSaveWarningView, intentWarning)

        // Open app
        val openIntent = AppUtils.createMainIntent(context, -1, "WIDGET_SETTING", Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        openIntent.action = "ACTION_OPEN_WIDGET_SETTINGS"
        // Request code 114 is fixed, so all widgets share one settings PendingIntent; the fixed
        // action string keeps that intent the same every time.
        val pendingSettings = PendingIntent.getActivity(context, 114, openIntent, AppUtils.getPendingIntentFlags())

        views.setOnClickPendingIntent(Ids.widgetSettingsButton, pendingSettings)

        // With no address, -1 is passed to the main screen and also written into the action string
        // below.
        val addressId = address?.id ?: -1L
        val openAddrIntent = AppUtils.createMainIntent(context, addressId, "WIDGET", Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The per-widget action keeps each widget/address pair a separate PendingIntent despite
        // the shared request code 113, since extras don't count in intent matching; e.g. widget 17
        // showing address 5 gives "17_5".
        openAddrIntent.action = "$appWidgetId" + '_' + "$addressId"
        openAddrIntent.putExtra("address_id", addressId)
        val pendingAddr = PendingIntent.getActivity(context, 113, openAddrIntent, AppUtils.getPendingIntentFlags())

        views.setOnClickPendingIntent(Ids.rootContainer, pendingAddr)
        views.setOnClickPendingIntent(Ids.weatherContainer, pendingAddr)
        views.setOnClickPendingIntent(Ids.locationContainer, pendingAddr)
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches the standard widget broadcasts to onUpdate, onDeleted and the rest.
        // Those carry no widget_action extra, so they return at the empty check below before the
        // extra refresh.
        super.onReceive(context, intent)
        if (intent != null) {
            val action = intent.getStringExtra(PARAMETER_WIDGET_ACTION) ?: ""
            if (action.isEmpty()) return

            // The warning is handled before the id check because it needs no widget id and returns
            // without refreshing other widgets.
            if (action == ACTION_POWER_SAVE_MODE_WARNING) {
                FirebaseEvents.logWidgetEvent(WidgetSettingEvent.WIDGET_WARNING)
                NetworkUtils2.showMessage(context, StringRes.powerSaveModeWarning)
                return
            }

            // A missing id reads as -1, and the negative anim id also fails the > 0 guard, so
            // neither reaches the action switch.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            Logger.debug("[${getWidgetClass().simpleName}] appWidgetId: $appWidgetId - action: $action")

            if (appWidgetId > 0 && context != null) {
                when (action) {
                    ACTION_NEXT_ADDRESS -> {
                        moveToNextAddress(context, appWidgetId) // clicked to next address
                    }
                    ACTION_PREV_ADDRESS -> {
                        moveToPreviousAddress(context, appWidgetId) // clicked to pre address
                    }
                    ACTION_REFRESH_WIDGET -> {
                        FirebaseEvents.logWidgetEvent(WidgetSettingEvent.WIDGET_REFRESH)
                        forceRefreshWidget(context, appWidgetId)
                    }
                }
            }
        }
        // Reached for every non-empty action except the warning, even when the id was rejected; a
        // null context makes it a no-op.
        refreshAllWidgetId(context, false)
    }

    /**
     * Unlike fetchWidgetDataFor, this skips the retry, data-allowed and network checks and passes
     * true as the extra argument. It always sends the update broadcast, so the widget redraws even
     * when no address resolves.
     */
    private fun forceRefreshWidget(context: Context, appWidgetId: Int) {
        val exceptionHandler = BaseApplication.companion.exceptionHandler
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val widgetAddress = loadWidgetState(context, appWidgetId)
            val address = pickAddress(context, widgetAddress)
            if (address != null) {
                WidgetHelper.addPending(appWidgetId)
                WidgetDataService.requestRefresh(context, address.id, appWidgetId, true)
            }
            WidgetUtils.sendUpdateBroadcast(context, intArrayOf(appWidgetId), getWidgetClass())
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // Strings resolve through the localized context, but the screen-off check below uses the
        // original one.
        val updatedContext = AppContextHolder.getLocalizedContext(context)
        super.onUpdate(updatedContext, appWidgetManager, appWidgetIds)

        // Runs before the screen-off return, so location refresh is still requested when redrawing
        // is skipped.
        refreshAllWidgetId(updatedContext, false)
        if (AppUtils.isScreenOff(context)) {
            Logger.debug("[${getWidgetClass().simpleName}] RETURN update when isScreenLock")
            return
        }

        Logger.info("[${getWidgetClass().simpleName}] onUpdate - appWidgetIds: ${Arrays.toString(appWidgetIds)}")
        appWidgetIds?.forEach { appWidgetId ->
            updateWidget(updatedContext, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Only an actual options bundle triggers a refresh of that single widget.
        if (newOptions != null && context != null) WidgetUtils.refreshWidgetId(context, appWidgetId)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        refreshAllWidgetId(context, true)
        WidgetHelper.widgetDeleted(context, appWidgetIds)

        // Marks each deleted id as no longer on the home screen; nothing is recorded when context
        // is null.
        appWidgetIds?.forEach {
            context?.let { ctx ->
                AppServiceLocator.getInstance().getOrCreateCache(ctx).setWidgetAddedToHomeScreen(it, false)
            }
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Enabling and disabling pass true, unlike update and click paths, which pass false.
        refreshAllWidgetId(context, true)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        refreshAllWidgetId(context, true)
    }

    private fun refreshAllWidgetId(context: Context?, isLimitRefreshDelayed: Boolean = false) {
        context?.let {
            WidgetLocationHelper.instance.refreshWidgets(it, isLimitRefreshDelayed, null)
        }
    }

    /**
     * Requests new data when the cached weather is older than 15 minutes.
     */
    private fun refreshStaleWidget(context: Context, entity: WeatherEntity, addressId: Long, appWidgetId: Int) {
        if (SystemClock.elapsedRealtime() - entity.updated > 900000L) {
            fetchWidgetDataFor(context, addressId, appWidgetId)
        }
    }

    private fun fetchWidgetDataFor(context: Context, addressId: Long, appWidgetId: Int) {
        // All three gates must pass; the widget is marked pending before the request so it is
        // tracked while the fetch runs.
        if (WidgetHelper.canRetry(appWidgetId, addressId) && AppUtils.isDataRefreshAllowed(context) && NetworkUtils2.isNetworkConnected(context)) {
            WidgetHelper.addPending(appWidgetId)
            WidgetDataService.requestRefresh(context, addressId, appWidgetId)
        }
    }

    private fun moveToNextAddress(context: Context, appWidgetId: Int) {
        // Outside test mode a tap only redraws all widgets. In test mode the index wraps: with 3
        // ids, index 2 moves to 0.
        if (DebugConfig.isWidgetBackgroundTestMode(context)) {
            addressIndex = DebugConfig.getWeatherStateTest(context)
            if (addressIndex < addressIds.size - 1) {
                addressIndex += 1 // next address
            } else {
                addressIndex = 0
            }

            // save current Index
            DebugConfig.setWeatherStateTest(context, addressIndex)
        }
        WidgetUtils.refreshAllWidgets(context)
    }

    private fun moveToPreviousAddress(context: Context, appWidgetId: Int) {
        // Steps back with wrap: with 3 ids, index 0 moves to 2. An empty id set stores -1.
        if (DebugConfig.isWidgetBackgroundTestMode(context)) {
            addressIndex = DebugConfig.getWeatherStateTest(context)
            if (addressIndex > 0) {
                addressIndex -= 1 // back previous address, index - 1
            } else {
                addressIndex = addressIds.size - 1
            }
            // save current Index
            DebugConfig.setWeatherStateTest(context, addressIndex)
        }
        WidgetUtils.refreshAllWidgets(context)
    }

    /**
     * Updates the content of the widget
     * with the given `appWidgetId`.
     */
    private fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int) {
        // The RemoteViews is built on the calling thread and filled on the main thread. Weather
        // comes only from the local store: with an address but no cached entity a fetch is
        // requested and null is rendered, and a cached entity is checked for staleness and shown
        // either way.
        if (context != null && appWidgetManager != null) {
            val views = RemoteViews(context.packageName, getLayoutId(context))

            // update UI from background thread
            val exceptionHandler = BaseApplication.companion.exceptionHandler
            GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                val widgetAddrInfo = loadWidgetState(context, appWidgetId)
                val address = pickAddress(context, widgetAddrInfo)
                val weatherStore = AddressRepository.getInstance().getWeatherStore(context)
                val entity = address?.let {
                    val id = it.id
                    weatherStore.getWeatherEntity(id)?.also { entity ->
                        refreshStaleWidget(context, entity, id, appWidgetId)
                    } ?: run {
                        fetchWidgetDataFor(context, id, appWidgetId)
                        null
                    }
                }
                // The flag is true only with at least two stored addresses.
                val hasMultipleAddresses = weatherStore.addresses.size > 1

                // The order matters: clicks are bound first so renderWidget can override them, and
                // the views are pushed last.
                withContext(Dispatchers.Main) {
                    val widgetData: WidgetData = WidgetData(appWidgetId, address, entity, hasMultipleAddresses = hasMultipleAddresses)
                    bindClickActions(context, views, appWidgetId, address)
                    renderWidget(context, widgetData, views)
                    updateAppWidgetSafely(appWidgetManager, appWidgetId, views)

                    // For Tracking Firebase
                    val addScreen = WidgetUtils.addWidgetScreenValue
                    // Fires only when an add-source marker is set and its widget key matches this
                    // subclass.
                    if (addScreen != "" && WidgetUtils.widgetKeyValue == WidgetUtils.getWidgetKeyForClass(getWidgetClass())) {
                        val widgetKey = WidgetUtils.getWidgetKeyForClass(getWidgetClass())
                        val layout = RemoteConfigManager.getInstance().getWidgetLayoutCode()
                        if (addScreen == "HOME_SCREEN") {
                            val eventFromHome = WidgetAddedEvent.WIDGET_ADDED_FROM_HOME
                            eventFromHome.action = "widgetAdded_${widgetKey}_${layout}_fromHome"
                            FirebaseEvents.trackEvent(eventFromHome)
                        } else if (addScreen == "DIALOG_SUGGEST_ADD_WIDGET") {
                            val eventSuggest = WidgetAddedEvent.WIDGET_ADDED_FROM_DIALOG_SUGGEST
                            eventSuggest.action = "widgetAdded_${widgetKey}_${layout}_fromDialog"
                            FirebaseEvents.trackEvent(eventSuggest)
                        } else if (addScreen == "WIDGETS_MANAGE_SCREEN") {
                            val eventWidgetManager = WidgetAddedEvent.WIDGET_ADDED_FROM_WIDGETS_MANAGE
                            // Unlike the other two sources, this event name carries no layout
                            // code.
                            eventWidgetManager.action = "widgetAdded_${widgetKey}_fromManage"
                            FirebaseEvents.trackEvent(eventWidgetManager)
                        }
                        // The toast appears only when the lowercased manufacturer string contains
                        // the checked name.
                        if (Build.MANUFACTURER.lowercase(Locale.ROOT).contains("xiaomi")) {
                            ToastUtils.showShort("${WidgetUtils.getWidgetLabel(context, getWidgetClass())} ${context.getString(StringRes.widgetAddedSuffix)}")
                        }
                    }
                    // Both markers are cleared after every update of any subclass, matched or not,
                    // so each marker is used at most once.
                    WidgetUtils.widgetKeyValue = ""
                    WidgetUtils.addWidgetScreenValue = ""
                }
            }
        }
    }

    private fun loadWidgetState(context: Context, appWidgetId: Int): WidgetAddressInfo {
        // A missing mapping becomes -1 sentinels, which leads pickAddress to look for pending add
        // info.
        return WidgetHelper.getWidgetAddress(context, appWidgetId) ?: WidgetAddressInfo(appWidgetId, ADDRESS_UNKNOWN, INDEX_UNKNOWN)
    }

    /**
     * Resolves the address shown by the widget and saves the widget's address mapping.
     */
    private fun pickAddress(context: Context, widgetAddrInfo: WidgetAddressInfo): Address? {
        // Tries the stored id, then the home address, then the stored index, and saves a mapping
        // on each success so the next update takes the first branch. Pending add info is used and
        // cleared only when the stored id is negative, and it also overwrites widgetAddrInfo.
        var addressId = widgetAddrInfo.addressId
        if (addressId < 0) {
            WidgetHelper.getPendingAddInfo(context)?.let { pendingAddrInfo ->
                addressId = pendingAddrInfo.addressId
                widgetAddrInfo.index = pendingAddrInfo.index
                widgetAddrInfo.addressId = pendingAddrInfo.addressId
                WidgetHelper.clearPendingAddInfo(context)
            }
        }

        val weatherStore = AddressRepository.getInstance().getWeatherStore(context)
        val addresses = weatherStore.addresses

        // 1. check if widget state is already set, then get cached address
        if (addressId > 0) {
            val address = weatherStore.getAddress(addressId)
            val isPreferCurrentLocation = AppServiceLocator.getInstance().getOrCreateCache(context).isCurrentLocationEnabled()
            if (address != null && (!address.getIsCurrentAddress() || isPreferCurrentLocation)) {
                WidgetHelper.saveAddressMapping(context, widgetAddrInfo.widgetId, address.id, addresses.indexOf(address))
                return address
            }
        }

        // 2. check if user preferred place
        val preferredId = AppServiceLocator.getInstance().getOrCreateCache(context).getHomeAddressId()
        weatherStore.getAddress(preferredId)?.let {
            WidgetHelper.saveAddressMapping(context, widgetAddrInfo.widgetId, it.id, addresses.indexOf(it))
            return it
        }

        // 3. else get address at index and update widget state
        if (addresses.isNotEmpty()) {
            // Clamps the saved index: with 4 addresses, 7 becomes 3 and -1 becomes 0. An empty
            // list returns null and saves no mapping.
            val index = when {
                widgetAddrInfo.index < 0 -> 0
                widgetAddrInfo.index >= addresses.size -> addresses.size - 1
                else -> widgetAddrInfo.index
            }
            val address = addresses[index]
            WidgetHelper.saveAddressMapping(context, widgetAddrInfo.widgetId, address.id, index)
            return address
        }
        return null
    }

    /**
     * Request code 0 is shared, so the action string widgetAction + id keeps each widget's taps
     * apart, e.g. "ACTION_NEXT_ADDRESS17". onReceive dispatches on the extra, not on this action.
     */
    protected fun createActionIntent(context: Context, appWidgetId: Int, widgetAction: String): PendingIntent {
        val intent = Intent(context, getWidgetClass()).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra(PARAMETER_WIDGET_ACTION, widgetAction)
            action = widgetAction + appWidgetId
        }
        return PendingIntent.getBroadcast(context, 0, intent, AppUtils.getPendingIntentFlags())
    }

    /**
     * Any failure while pushing views is logged and swallowed, so the coroutine goes on to clear
     * the analytics markers.
     */
    open fun updateAppWidgetSafely(appWidgetManager: AppWidgetManager, appWidgetId: Int, remoteViews: RemoteViews) {
        try {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Action values are matched against the widget_action extra. The two UNKNOWN sentinels are
     * negative so pickAddress treats them as unset, and WIDGET_ID_ANIM is negative so onReceive's
     * id guard drops it.
     */
    companion object {
        private const val ACTION_PREV_ADDRESS = "ACTION_PREV_ADDRESS"

        private const val ACTION_NEXT_ADDRESS = "ACTION_NEXT_ADDRESS"
        private const val ACTION_REFRESH_WIDGET = "com.weather_app.live_radar.forecast.ACTION_REFRESH_WIDGET"
        private const val ACTION_POWER_SAVE_MODE_WARNING = "ACTION_POWER_SAVE_MODE_WARNING"
        private const val PARAMETER_WIDGET_ACTION = "widget_action"
        private const val INDEX_UNKNOWN = -1
        private const val ADDRESS_UNKNOWN = -1L
        private const val WIDGET_ID_ANIM = -404
        private const val WIDGET_ACTION_REFRESH_ANIM = "refresh_anim"
    }

}
