/*
 * Shows the weather for one saved address as a vertical stack of cached sub views (current
 * conditions, hourly, daily, details, radar, sun and moon, air quality, widget promo).
 * onCreateView reads the arguments, creates the view model and pre-builds each configured sub
 * view, then returns an empty FrameLayout while the real layout inflates asynchronously.
 * onRootInflated binds that layout, stacks the sub views, wires the listeners, subscribes to the
 * view model's live data and only then starts loading the address. Weather, AQI, status and
 * settings emissions then flow into setWeatherEntity, updateAqiData and handleSettingsChange,
 * which fill the sub views. When shown as a sub view, the toolbar, pull-to-refresh and clock
 * receiver are off, and scroll offsets go to an external delegate.
 */
package app.viewmodel3

import app.theme.Refreshable
import store.ThemeStore
import zalnodex.ZalnoDexFragment
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.FirebaseEvents
import app.analytics.HomeScreenEvents
import app.binding.ToolbarRefreshBinding
import app.dialog.TrackedFragment
import app.dialog2.WidgetSuggestDialog
import app.lifecycle.Ids
import app.lifecycle.Layouts
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.moonphase.MoonPhaseFragment
import app.notification.AppUtils
import app.notification.DateFormatter
import app.notification.WeatherFormatter
import app.prefs.AppPreferences
import app.util.hide
import app.util.invisible
import app.util.isAlive
import app.util.runOnBackgroundThread
import app.util.show
import app.viewmodel.HourlyFragment
import app.weather.ui.WarningDialog
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NetworkUtils
import com.obralix.weather.helper.weatherwarning.WarningMessage
import com.obralix.weather.helper.weatherwarning.WarningType
import com.obralix.weather.ui.custom_layout_home.subview.AirQualityLayout
import com.obralix.weather.ui.custom_layout_home.subview.DailyLayout
import com.obralix.weather.ui.custom_layout_home.subview.HomeDetailLayout
import com.obralix.weather.ui.custom_layout_home.subview.HomeWidgetLayout
import com.obralix.weather.ui.custom_layout_home.subview.HourlyCustomLayout
import com.obralix.weather.ui.custom_layout_home.subview.RadarCustomLayout
import com.obralix.weather.ui.custom_layout_home.subview.SubViewCache
import com.obralix.weather.ui.custom_layout_home.subview.SunMoonCustomLayout
import com.obralix.weather.ui.custom_layout_home.subview.WeatherWarningView
import com.obralix.weather.ui.home.sub_view.CurrentlyView
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.Daily
import com.obralix.weathersdk.models.weather.DataDay
import com.obralix.weathersdk.models.weather.Hourly
import com.obralix.weathersdk.models.weather.WeatherEntity
import com.weather.airquality.models.aqi.AqiAllData
import com.dravalor.theme.customview.themeview.ThemeBackgroundView
import ee.AdsManager
import ee.AdsStateSerializer
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import customlayout.HomeSubViewManager
import utils.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.SettingEvent as AppEvent
import events.AppEvent as BusEvent
import weather.home.DayClickListener
import app.daily.DailyFragment
import app.radar2.RadarFragment
import ya.ThemeColors

class HomeFragment : TrackedFragment(), SwipeRefreshLayout.OnRefreshListener, DayClickListener, Refreshable, ClassSelectionListener {
    /**
     * Cache of sub views keyed by names such as "DAILY" or "RADAR"; onCreateView fills it from the
     * saved home list, every sub-view getter below reads it, and onDestroyView clears it.
     */
    private lateinit var mSubViewCreator: SubViewCache
    /**
     * Decides which cached sub views are shown and in what order through applyVisibility, and
     * whether any preference exists at all; set once in onCreateView.
     */
    private var homeSubViews: HomeSubViewManager? = null
    /**
     * Created in setupScrollTracking; turns a scroll value into a tint on the theme background in
     * onScrollChanged and refreshBackground.
     */
    private var backgroundTinter: AdsStateSerializer? = null
    private var mainActivity: MainActivity? = null
    private var binding: ToolbarRefreshBinding? = null
    private var viewModel: WeatherPageViewModel? = null
    /**
     * Every delayed post in this class (hourly and daily rebinding, delayed focus) goes through
     * this main-thread handler, so onDestroyView can drop them all with
     * removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var mPreferencesHelper: AppPreferences
    /**
     * -1 means no address; set from the arguments, setAddressId or onItemChanged, and sent to the
     * view model for AQI and init requests.
     */
    private var addressId: Long = -1
    // Address requested before the view model existed; applied once the layout is inflated
    private var pendingAddressId = -1L
    private var address: Address? = null
    private var weatherEntity: WeatherEntity? = null
    /**
     * Offset in milliseconds used by every formatter call here; starts as the device's raw offset
     * and is replaced by entity.offsetMillis when an entity is applied.
     */
    private var timezoneOffset: Int = TimeZone.getDefault().rawOffset
    /**
     * Position of the address in the caller's list; only passed on to the widget view and the
     * widget suggestion dialog.
     */
    private var addressPosition: Int = -1
    /**
     * Read from the "show_as_sub_view" argument; when true the toolbar is hidden, refresh is
     * disabled, the time-tick receiver is skipped and scroll values go to scrollingDelegate.
     */
    private var showAsSubView: Boolean = false
    private var screenName = ""
    private var scrollTracker: AdsManager? = null
    private var scrollingDelegate: ((Int) -> Unit)? = null
    private var themeBackground: ThemeBackgroundView? = null
    /**
     * Lets onResume skip the warning refresh on the first resume and run it on every later one.
     */
    private var resumedOnce = false
    private var warningTracker: WarningDialog? = null
    /**
     * Last list handed to showWeatherWarnings; only stored.
     */
    private var warnings: List<WarningMessage>? = null

    /**
     * Registered by requestAqiData only while offline; on reconnect it clears the air quality
     * content and asks for the data again, and it is unregistered once valid AQI data is bound or
     * the view is destroyed.
     */
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            airQualityView?.clearContentView()
            viewModel?.requestAirQualityData(addressId)
        }

        override fun onDisconnected() {
        }
    }

    /**
     * Receives the system minute tick and refreshes the toolbar clock, but only while the fragment
     * is not hidden.
     */
    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!isHidden) {
                updateToolbarTime()
            }
        }
    }

    /**
     * Each sub-view getter returns null until onRootInflated has set binding; a name missing from
     * the cache also yields null through the nullable cast.
     */
    private val dailyView: DailyLayout?
        get() = if (binding != null) mSubViewCreator.getView("DAILY") as DailyLayout? else null

    private val detailView: HomeDetailLayout?
        get() = if (binding != null) mSubViewCreator.getView("DETAIL") as HomeDetailLayout? else null

    private val radarView: RadarCustomLayout?
        get() = if (binding != null) mSubViewCreator.getView("RADAR") as RadarCustomLayout? else null

    private val hourlyView: HourlyCustomLayout?
        get() = if (binding != null) mSubViewCreator.getView("HOURLY") as HourlyCustomLayout? else null

    private val sunMoonView: SunMoonCustomLayout?
        get() = if (binding != null) mSubViewCreator.getView("SUN_MOON") as SunMoonCustomLayout? else null

    private val widgetView: HomeWidgetLayout?
        get() = if (binding != null) mSubViewCreator.getView("HOME_SCREEN_WIDGET") as HomeWidgetLayout? else null

    private val airQualityView: AirQualityLayout?
        get() = if (binding != null) mSubViewCreator.getView("AIR_QUALITY") as AirQualityLayout? else null

    private val currentlyView: CurrentlyView?
        get() = if (binding != null) mSubViewCreator.getView("CURRENT") as CurrentlyView? else null

    /**
     * Only the hours still ahead of now in timezoneOffset reach the list; does nothing until an
     * entity has been stored.
     */
    private fun updateHourly(hourly: Hourly) {
        if (weatherEntity != null) {
            val hourlyData = WeatherFormatter.filterUpcomingHours(hourly.data, timezoneOffset)
            hourlyView?.contentView?.setData(hourlyData, timezoneOffset, viewLifecycleOwner.lifecycle)
        }
    }

    /**
     * Rebinds the sun and moon card and re-attaches its button each call, so it is safe to run
     * again after a time-format change.
     */
    private fun setupSunMoonEntity(weatherEntity: WeatherEntity) {
        sunMoonView?.let { view ->
            view.contentView.updateSunMoon(weatherEntity, timezoneOffset)
            view.setActionButtonClickListener {
                onSunMoonMoreClick(it)
            }
        }
    }

    /**
     * Adds the moon phase screen on top of the fragment container in the activity's manager, using
     * the current address id and offset.
     */
    private fun onSunMoonMoreClick(v: View) {
        if (mainActivity != null) {
            FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_SUN_MOON_MORE)
            FragmentUtils.add(
                mainActivity!!.supportFragmentManager,
                MoonPhaseFragment.newInstance(addressId, timezoneOffset),
                Ids.fragment_container,
                false,
                true
            )
        }
    }

    /**
     * Debounced through AppUtils.isClickAllowed; hides the widget card locally and then tells the
     * view model, which is how the choice outlives this view. Called from the hide dialog and from
     * the widget-update live data.
     */
    private fun hideWidgets() {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        widgetView?.hide()
        viewModel?.onWidgetRequested()
    }

    /**
     * Hides the empty-state layout (invisible, so it keeps its space) and makes the sub-view
     * container visible; setWeatherEntity calls it before binding data.
     */
    private fun hideWeatherData() {
        binding?.let {
            it.llEmptyData.invisible()
            it.groupWeatherData.show()
        }
    }

    /**
     * Builds the map the scroll tracker watches: the radar header loads the radar when it reacts,
     * and the current-conditions view feeds its scroll value to onScrollChanged unless a custom
     * icon theme is active, in which case the background is not tinted by scrolling.
     */
    private fun setupScrollTracking(binding: ToolbarRefreshBinding) {
        backgroundTinter = AdsStateSerializer()
        val views = HashMap<View, Pair<androidx.core.util.Consumer<Int>, Boolean>>()
        radarView?.headerView?.let { headerView ->
            views[headerView] = Pair(androidx.core.util.Consumer<Int> { updateRadar() }, true)
        }
        if (!ThemeStore.isCustomIconTheme()) {
            currentlyView?.let { view ->
                views[view] = Pair(androidx.core.util.Consumer<Int> { value -> onScrollChanged(value) }, false)
            }
        }
        // The tracker listens on the nested scroll view; it is stopped in onDestroyView.
        val tracker = AdsManager(binding.nsv, views)
        scrollTracker = tracker
        tracker.start()
    }

    /**
     * Exceptions are swallowed because unregistering a receiver that was never registered (always
     * the case in sub-view mode, or after a failed register) throws.
     */
    private fun unregisterTimeTick() {
        try {
            if (showAsSubView) {
                return
            }
            requireContext().unregisterReceiver(timeTickReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * In sub-view mode the value goes to the host's delegate; otherwise it tints this fragment's
     * own theme background.
     */
    private fun onScrollChanged(value: Int) {
        if (showAsSubView) {
            scrollingDelegate?.invoke(value)
        } else {
            themeBackground?.let {
                backgroundTinter?.applyState(value, it)
            }
        }
    }

    /**
     * The current-location icon turns INVISIBLE rather than GONE when the feature is off, so the
     * toolbar layout does not shift.
     */
    private fun updateLocationIcon() {
        if (showAsSubView) {
            return
        }
        if (binding != null) {
            if (mPreferencesHelper.isCurrentLocationEnabled) {
                binding?.llToolbar?.setCurrentLocationIconVisible(View.VISIBLE)
            } else {
                binding?.llToolbar?.setCurrentLocationIconVisible(View.INVISIBLE)
            }
        }
    }

    private fun stopThemeAnimation() {
        themeBackground?.enableTransition(false)
    }

    /**
     * Rebuilds the container from scratch: visible views get ids 1, 2, 3… in order and each one
     * from id 2 on is placed BELOW the previous id. For example, with hourly, daily and radar
     * visible, daily (id 2) sits below hourly (id 1) and radar (id 3) below daily. When the
     * preference is empty, only the runnable runs; when binding is null, neither layout nor
     * runnable runs.
     */
    private fun layoutSubViews(runnable: Runnable? = null) {
        if (homeSubViews?.isPreferenceEmpty() == true) {
            runnable?.run()
            return
        }
        binding?.let { b ->
            b.groupWeatherData.removeAllViews()
            // removeAllViews comes first because the cached views are reused and a view cannot be
            // added to a second parent.
            homeSubViews?.applyVisibility(mSubViewCreator.getViews())?.forEachIndexed { index, view ->
                try {
                    // Ids are reassigned on every layout pass, so the BELOW rules always refer to
                    // this pass's order.
                    view.id = index + 1
                    // Hourly gets a 24 dp top margin, every other card 16 dp.
                    val margin = AppUtils.dpToPx(
                        requireContext(),
                        if (view is HourlyCustomLayout) 24 else 16
                    ).toInt()
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(0, margin, 0, 0)
                    // Each sub view is stacked below the previous one
                    if (view.id > 1) {
                        layoutParams.addRule(RelativeLayout.BELOW, view.id - 1)
                    }
                    b.groupWeatherData.addView(view, layoutParams)
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }
            runnable?.run()
        }
    }

    /**
     * Wires listeners on the toolbar and on each card's content; the data container starts
     * invisible and stays so until setWeatherEntity or showWeatherError changes it.
     */
    private fun setupViews() {
        binding?.let { b ->
            b.groupWeatherData.visibility = View.INVISIBLE
            // Scroll tracking is set up in both modes, since sub-view mode still forwards scroll
            // values to the delegate.
            setupScrollTracking(b)
            if (showAsSubView) {
                b.llToolbar.hide()
                b.refreshLayout.isEnabled = false
                themeBackground?.hide()
            } else {
                b.llToolbar.show()
                updateLocationIcon()
                b.llToolbar.setOnCurrentLocationIconClickListener { onCurrentLocationClick() }
                b.llToolbar.setOnLocationClickListener { onLocationClick() }
                b.llToolbar.setOnNavigationIconClickListener { onNavigationClick() }
                b.refreshLayout.setOnRefreshListener(this)
                stopThemeAnimation()
            }
            // The title opens the location search in both modes.
            b.titleText.setOnClickListener {
                onAddLocationClick(it)
            }
            // Card backgrounds are cleared so the theme background behind the scroll view shows
            // through.
            hourlyView?.apply {
                contentView.background = null
                setActionButtonClickListener {
                    on48HoursClick(it)
                }
            }
            dailyView?.apply {
                contentView.setDailyListener(this@HomeFragment)
                contentView.background = null
                setActionButtonClickListener {
                    on30DaysClick(it)
                }
            }
            radarView?.apply {
                contentView.background = null
                setActionButtonClickListener {
                    onRadarClick(it)
                }
            }
            sunMoonView?.contentView?.background = null
            airQualityView?.apply {
                background = null
                setActionButtonClickListener {
                    onAirQualityClick(it)
                }
                mHealthTipsView.setShowMoreClickListener {
                    onAirQualityTipsClick(it)
                }
            }
            (mSubViewCreator.getView("HOME_SCREEN_WIDGET") as HomeWidgetLayout?)?.setActionButtonClickListener {
                onHideWidgetsClick(it)
            }
        }
    }

    private fun onNavigationClick() {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_MENU)
        mainActivity?.openDrawer()
    }

    /**
     * Reached only when a load failed and no entity was ever shown; existing data is otherwise
     * kept on screen after a failed refresh.
     */
    private fun showWeatherError() {
        Log.e(TAG, "weatherDataError")
        binding?.let {
            it.llEmptyData.visibility = View.VISIBLE
            it.groupWeatherData.visibility = View.INVISIBLE
            it.subtitleText.text = getContext2().getString(StringRes.unable_get_weather_data)
            it.titleText.visibility = View.GONE
            clearCurrently()
        }
    }

    private fun onAddLocationClick(v: View) {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_ADD_LOCATION)
        openAddLocation()
    }

    private fun on48HoursClick(v: View) {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_48_HOURS)
        open48Hours()
    }

    private fun on30DaysClick(v: View) {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_30_DAYS)
        open30Days()
    }

    private fun onRadarClick(v: View) {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_RADAR)
        openRadar()
    }

    private fun onAirQualityClick(v: View) {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_AIR_QUALITY_DETAIL)
        openAqiDetail(false)
    }

    private fun onAirQualityTipsClick(v: View) {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_AIR_QUALITY_TIPS_HEALTH_MORE)
        openAqiDetail(true)
    }

    /**
     * Debounced confirmation dialog; hideWidgets runs only on the positive button.
     */
    private fun onHideWidgetsClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_HIDE_WIDGETS_VIEW)
        val builder = com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
        builder.title(StringRes.title_hide_module)
        builder.content(StringRes.message_hide_module)
        builder.positiveText(StringRes.BUTTON_TEXT_OK)
        builder.onPositive { _, _ ->
            FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_HIDE_WIDGETS_VIEW_YES)
            hideWidgets()
        }
        val negativeBuilder = builder.negativeText(StringRes.BUTTON_TEXT_CANCEL)
        // The cancel button gets the accent colour only when the context is an Activity; otherwise
        // the dialog's default is kept.
        val activity = getContext2() as? Activity
        if (activity != null) {
            negativeBuilder.negativeColor(ThemeColors.getAccentColor(activity))
        }
        builder.onNegative { dialog, _ ->
            FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_HIDE_WIDGETS_VIEW_CANCEL)
            dialog.dismiss()
        }
        builder.show()
    }

    private fun onCurrentLocationClick() {
        mainActivity?.requestCurrentLocation()
    }

    private fun onLocationClick() {
        FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_MANAGE_LOCATION)
        openManageLocations()
    }

    /**
     * Loads the radar for the current address, which may still be null at this point.
     */
    private fun updateRadar() {
        if (binding != null) {
            radarView?.contentView?.loadRadar(address = address)
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they are dropped with the view and registered again
     * with each new inflation.
     */
    private fun observeViewModel() {
        // Switching to a different address hides the warning banner so warnings from the old
        // address do not remain.
        viewModel?.getAddressLiveData()?.observe(viewLifecycleOwner) { newAddress ->
            if (address != null && address != newAddress) {
                currentlyView?.weatherWarningView?.setVisibility(false)
            }
            address = newAddress
            binding?.let {
                it.llToolbar.setLocationName(newAddress.addressName)
            }
        }
        // Status 1 shows the refresh spinner; any other value, including null, hides the loading
        // state and stops the spinner, and -1 shows the error screen only when no entity has been
        // applied yet.
        viewModel?.getWeatherStatusLiveData()?.observe(viewLifecycleOwner) { status ->
            if (context != null) {
                binding?.let { b ->
                    if (status == null || status != 1) {
                        hideLoading()
                        b.refreshLayout.isRefreshing = false
                        if (status != null && status == -1 && weatherEntity == null) {
                            showWeatherError()
                        }
                    } else {
                        b.refreshLayout.isRefreshing = true
                    }
                }
            }
        }
        // AQI status 1 starts the card's loading state; -1 arms the retry action and, if offline,
        // the network listener.
        viewModel?.getAqiStatusLiveData()?.observe(viewLifecycleOwner) { aqiStatus ->
            if (aqiStatus == null || aqiStatus != 1) {
                if (aqiStatus != null && aqiStatus == -1) {
                    requestAqiData()
                }
            } else {
                airQualityView?.contentView?.startLoading()
            }
        }
        // Handles a one-shot "show tomorrow" request from the activity before applying the entity;
        // the flag is cleared first so only this emission acts on it.
        viewModel?.getWeatherLiveData()?.observe(viewLifecycleOwner) { entity ->
            mainActivity?.let { activity ->
                if (activity.showTomorrowWeather) {
                    activity.showTomorrowWeather = false
                    var dailyDataDays: List<DataDay>? = null
                    activity.runOnBackgroundThread({
                        dailyDataDays = entity?.daily?.data
                    }, {
                        val days = dailyDataDays
                        if (!days.isNullOrEmpty()) {
                            // Tomorrow is now plus 86,400,000 ms (one day) formatted in the
                            // entity's offset; each day is formatted the same way from seconds and
                            // compared as a string.
                            val tomorrowDate = DateFormatter.formatPattern(
                                System.currentTimeMillis() + 86400000,
                                entity.offsetMillis,
                                "dd/MM/yyy"
                            )
                            // Defaults to the first day, so if no date matches, the hourly screen
                            // opens for days[0]; when several match, the last one wins.
                            var tomorrowItem = days[0]
                            for (day in days) {
                                if (tomorrowDate == DateFormatter.formatPattern(day.time * 1000, entity.offsetMillis, "dd/MM/yyy")) {
                                    tomorrowItem = day
                                }
                            }
                            try {
                                activity.showFragment(
                                    HourlyFragment.newInstance(addressId, tomorrowItem.time, entity.offsetMillis)
                                )
                            } catch (e: Exception) {
                                Logger.logError(e)
                            }
                        }
                    })
                }
            }
            // An entity is applied only when it belongs to the address currently shown, so
            // entities arriving before the address is known, or for another address, are ignored.
            address?.let { currentAddress ->
                val id = currentAddress.id
                if (id != null && entity.addressId == id) {
                    setWeatherEntity(entity)
                }
            }
        }
        // The settings emission is assumed non-null; a null value throws here.
        viewModel?.getSettingsLiveData()?.observe(viewLifecycleOwner) { events ->
            handleSettingsChange(events!!)
        }
        viewModel?.getAqiDataLiveData()?.observe(viewLifecycleOwner) { aqiAllData ->
            updateAqiData(aqiAllData)
        }
        viewModel?.getWidgetUpdateLiveData()?.observe(viewLifecycleOwner) {
            hideWidgets()
        }
        viewModel?.getLayoutChangedLiveData()?.observe(viewLifecycleOwner) {
            layoutSubViews()
        }
        // The current-location state matters only for the toolbar icon, which does not exist in
        // sub-view mode.
        if (!showAsSubView) {
            viewModel?.getCurrentLocationStateLiveData()?.observe(viewLifecycleOwner) {
                updateLocationIcon()
            }
        }
        viewModel?.getTransparentBackgroundLiveData()?.observe(viewLifecycleOwner) {
            updateWidgetView()
        }
    }

    /**
     * Runs when the asynchronous inflation finishes; if the fragment is already below CREATED by
     * then, nothing is bound and the container stays empty.
     */
    private fun onRootInflated(rootView: FrameLayout, view: View, resid: Int, parent: ViewGroup?) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            val rootBinding = ToolbarRefreshBinding.bind(view)
            binding = rootBinding
            // Sub views are stacked before setupViews so its card lookups find views already
            // placed.
            layoutSubViews()
            val context = rootView.context
            // The theme background is added to the root before the content, so in the FrameLayout
            // it draws behind the scroll view.
            val background = ThemeBackgroundView(context, null)
            themeBackground = background
            rootView.addView(
                background,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            rootView.addView(rootBinding.root)
            setupViews()
            // Observers are registered before init so the first data the view model emits is
            // received.
            observeViewModel()
            // An id set by setAddressId before this point wins over the argument id; only ids
            // above 0 count, so 0 or -1 falls back to init(addressId).
            val pendingId = pendingAddressId
            if (pendingId > 0L) {
                setAddressId(pendingId)
                pendingAddressId = -1L
            } else {
                viewModel?.init(addressId)
            }
            rootBinding.nsv.clearAnimation()
        }
    }

    /**
     * Shown only while the activity is still alive, with whatever address and entity are current.
     */
    private fun showSuggestDialog() {
        val activity = mainActivity
        if (activity != null && activity.isAlive()) {
            WidgetSuggestDialog(activity).showWidgetSuggest(addressPosition, addressId, address, weatherEntity)
        }
    }

    /**
     * Rebinds only the cards a setting affects, and does nothing before an entity exists. For
     * example, TEMPERATURE_FORMAT_CHANGED alone rebinds current, hourly, daily, detail, radar and
     * the widget, but not sun and moon or the toolbar clock.
     */
    private fun handleSettingsChange(events: ArrayList<AppEvent>) {
        val weatherEntity = weatherEntity ?: return
        val currentlyUpdated =
            events.contains(AppEvent.WIND_SPEED_UNIT_CHANGED) || events.contains(AppEvent.TEMPERATURE_FORMAT_CHANGED)
        val hourlyUpdated =
            events.contains(AppEvent.TIME_FORMAT_CHANGED) || events.contains(AppEvent.TEMPERATURE_FORMAT_CHANGED) || events.contains(
                AppEvent.PRECIPITATION_UNIT_CHANGED
            )
        val dailyUpdated =
            events.contains(AppEvent.TEMPERATURE_FORMAT_CHANGED) || events.contains(AppEvent.PRECIPITATION_UNIT_CHANGED)
        val detailsUpdated =
            events.contains(AppEvent.WIND_SPEED_UNIT_CHANGED) || events.contains(AppEvent.TEMPERATURE_FORMAT_CHANGED) || events.contains(
                AppEvent.PRESSURE_UNIT_CHANGED
            ) || events.contains(AppEvent.PRECIPITATION_UNIT_CHANGED) || events.contains(
                AppEvent.VISIBILITY_SPEED_UNIT_CHANGED
            )
        val sunMoonUpdated = events.contains(AppEvent.TIME_FORMAT_CHANGED)
        val radarUpdated = events.contains(AppEvent.TEMPERATURE_FORMAT_CHANGED)
        if (events.contains(AppEvent.TIME_FORMAT_CHANGED)) {
            updateToolbarTime()
        }
        if (currentlyUpdated) {
            bindCurrently(weatherEntity)
        }
        if (hourlyUpdated) {
            weatherEntity.hourly?.let { updateHourly(it) }
        }
        if (dailyUpdated) {
            weatherEntity.daily?.let { bindDaily(it) }
        }
        if (detailsUpdated) {
            // bindDetail also calls bindDaily, so a change that touches both rebinds the daily
            // data twice.
            bindDetail(weatherEntity)
        }
        if (sunMoonUpdated) {
            setupSunMoonEntity(weatherEntity)
        }
        if (radarUpdated) {
            updateRadar()
        }
        // The widget card is refreshed for detail, hourly or date-format changes.
        if (detailsUpdated || hourlyUpdated || events.contains(
                AppEvent.DATE_FORMAT_CHANGED
            )
        ) {
            updateWidgetView()
        }
    }

    private fun openAddLocation() {
        mainActivity?.openSearchLocation()
    }

    /**
     * Does nothing until an address is known.
     */
    private fun open30Days() {
        address?.let { address ->
            mainActivity?.showFragment(DailyFragment.companion.newInstance(address.id, timezoneOffset, false))
        }
    }

    /**
     * Needs both an address and a permitted click; opens the hourly screen without a specific day.
     */
    private fun open48Hours() {
        val activity = mainActivity ?: return
        val address = address
        if (address != null && AppUtils.isClickAllowed()) {
            activity.showFragment(HourlyFragment.newInstance(address.id, timeOffset = timezoneOffset))
        }
    }

    private fun openManageLocations() {
        mainActivity?.openManageLocation()
    }

    /**
     * Does nothing until an address is known.
     */
    private fun openRadar() {
        address?.let { mainActivity?.showFragment(RadarFragment.FACTORY.newInstance(it.id, false)) }
    }

    /**
     * TIME_TICK can only be received by a receiver registered at runtime; skipped in sub-view
     * mode, and any registration failure is swallowed.
     */
    private fun registerTimeTick() {
        try {
            if (showAsSubView) {
                return
            }
            val filter = IntentFilter("android.intent.action.TIME_TICK")
            requireContext().registerReceiver(timeTickReceiver, filter)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs 200 ms later on the shared handler, so onDestroyView cancels it; requestChildFocus asks
     * the scrolling parent to bring the view into sight.
     */
    private fun focusViewDelayed(view: View) {
        handler.postDelayed({
            view.parent?.requestChildFocus(view, view)
        }, 200L)
    }

    /**
     * The retry action re-requests AQI for the current addressId; the listener is registered only
     * when offline and not already registered, so repeated failures do not stack registrations.
     */
    private fun requestAqiData() {
        airQualityView?.setRetryAction {
            viewModel?.requestAirQualityData(addressId)
        }
        if (!NetworkUtils.isConnected() && !NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener)) {
            NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        }
    }

    /**
     * The hour (0–23) is taken from the current time in timezoneOffset, so the background matches
     * the address's local time of day rather than the device's.
     */
    private fun updateBackgroundIcon(iconName: String) {
        if (binding != null) {
            val hour = DateFormatter.formatPattern(System.currentTimeMillis(), timezoneOffset, "HH").toInt()
            themeBackground?.updateWeatherFromString(iconName, hour)
        }
    }

    /**
     * The toolbar shows the time in the address's offset.
     */
    private fun updateToolbarTime() {
        if (showAsSubView) {
            return
        }
        binding?.llToolbar?.updateTime(timezoneOffset)
    }

    private fun clearCurrently() {
        if (binding != null) {
            currentlyView?.clearValues()
        }
    }

    /**
     * Nothing is bound when the entity has no current block.
     */
    private fun bindCurrently(entity: WeatherEntity) {
        entity.currently?.let { currently ->
            val dataDay = entity.dataDay
            currentlyView?.bindData(currently, dataDay)
        }
    }

    /**
     * The same daily list feeds both the daily card and the detail card; skipped until an entity
     * is stored.
     */
    private fun bindDaily(daily: Daily) {
        if (weatherEntity != null) {
            dailyView?.contentView?.setData(daily.data, timezoneOffset, viewLifecycleOwner.lifecycle)
            detailView?.contentView?.setDailyData(daily.data, timezoneOffset)
        }
    }

    /**
     * requireActivity throws if the fragment is detached, so callers must run while attached.
     */
    private fun updateWidgetView() {
        widgetView?.contentView?.bind(
            requireActivity(), addressPosition, addressId, address, weatherEntity, "HOME_SCREEN"
        )
    }

    /**
     * Binds daily data into the detail card before the current values; nothing happens without a
     * current block or a detail card.
     */
    private fun bindDetail(entity: WeatherEntity) {
        entity.currently?.let { currently ->
            val dataDay = entity.dataDay
            detailView?.contentView?.run {
                setActivity(requireActivity())
                entity.daily?.let { bindDaily(it) }
                updateCurrentData(currently, dataDay)
            }
        }
    }

    /**
     * Used only in sub-view mode, where it receives each scroll value from onScrollChanged.
     */
    fun setScrollingDelegate(scrollingDelegate: (Int) -> Unit) {
        this.scrollingDelegate = scrollingDelegate
    }

    override fun getScreenName(): String {
        return screenName
    }

    /**
     * An entity with the same id as the stored one is ignored, so repeated emissions of unchanged
     * data do not rebind. The entity is stored even while binding is null, but the cards are
     * filled only when binding exists.
     */
    fun setWeatherEntity(weatherEntity: WeatherEntity) {
        if (this.weatherEntity != null && weatherEntity.id == this.weatherEntity!!.id) {
            return
        }
        this.weatherEntity = weatherEntity
        if (binding != null) {
            hideWeatherData()
            val isCelsius = mPreferencesHelper.isTemperatureUnitCelsius
            clearCurrently()
            currentlyView?.updateUnitLabel(isCelsius)
            this.weatherEntity?.let { entity ->
                timezoneOffset = entity.offsetMillis
                if (!showAsSubView) {
                    updateToolbarTime()
                    entity.currently?.let { updateBackgroundIcon(it.icon) }
                }
                bindCurrently(entity)
                // If the hourly list already has items it is rebound at once; otherwise the bind
                // is posted 300 ms later on the handler. Daily below follows the same rule.
                entity.hourly?.let { hourly ->
                    if (hourlyView?.contentView?.hasItems() == true) {
                        updateHourly(hourly)
                    } else {
                        handler.postDelayed({ updateHourly(hourly) }, 300L)
                    }
                }
                entity.daily?.let { daily ->
                    if (dailyView?.contentView?.hasItems() == true) {
                        bindDaily(daily)
                    } else {
                        handler.postDelayed({ bindDaily(daily) }, 300L)
                    }
                }
                bindDetail(entity)
                setupSunMoonEntity(entity)
                // The radar loads when the scroll tracker reports its header as tracked or no
                // tracker exists (the != false check is true for both true and null), and also
                // when there is no radar header at all.
                val radarHeaderView = radarView?.headerView
                if (radarHeaderView != null) {
                    if (scrollTracker?.isTracked(radarHeaderView) != false) {
                        updateRadar()
                    }
                } else {
                    updateRadar()
                }
                updateWidgetView()
            }
        }
    }

    /**
     * With a view model, the id is stored and init is called with the second flag set to true.
     */
    fun setAddressId(addressId: Long) {
        if (viewModel != null) {
            this.addressId = addressId
            viewModel?.init(addressId, true)
        } else {
            // Until the view model exists, the id is held in pendingAddressId and applied by
            // onRootInflated.
            pendingAddressId = addressId
        }
    }

    fun setAddressPosition(position: Int) {
        addressPosition = position
    }

    /**
     * Returns an empty FrameLayout at once; the real layout is inflated off the main thread and
     * attached in onRootInflated, so bindings and sub views are not available right after this
     * returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mainActivity stays null when hosted by another activity, which turns off every
        // navigation action here.
        if (requireActivity() is MainActivity) {
            mainActivity = requireActivity() as MainActivity
        }
        val arguments = arguments
        if (arguments != null) {
            addressId = arguments.getLong("address_id", -1)
            addressPosition = arguments.getInt("address_position", -1)
            showAsSubView = arguments.getBoolean("show_as_sub_view", false)
            if (showAsSubView) {
                screenName = "homeNow"
            }
        }
        mPreferencesHelper = AppServiceLocator.getInstance().getOrCreateCache(requireContext())
        viewModel =
            ViewModelProvider(this, ViewModelFactory(requireContext())).get(WeatherPageViewModel::class.java)
        mSubViewCreator = SubViewCache.Companion.create()
        // Defaults are saved before loading so the home list is never read from an empty store on
        // first run.
        HomeSubViewManager.companion.saveDefaultHomesIfEmpty(requireContext())
        val subViewHome = HomeSubViewManager(requireContext())
        // One cached view is created per saved home name; the subview manager's own context is
        // used to build them.
        subViewHome.loadHomes()?.forEach { home ->
            mSubViewCreator.getOrCreateView(subViewHome.getContext(), home.name)
        }
        homeSubViews = subViewHome
        val rootContainer = FrameLayout(getContext2())
        androidx.asynclayoutinflater.view.AsyncLayoutInflater(getContext2()).inflate(Layouts.fragment_home, null) { view, resid, parent ->
            onRootInflated(rootContainer, view, resid, parent)
        }
        return rootContainer
    }

    /**
     * Tears down everything tied to this view: network listener, pending background work, delayed
     * posts, scroll tracking, the time-tick receiver, both event buses, the pending id and the
     * sub-view cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        themeBackground?.cancelPending()
        handler.removeCallbacksAndMessages(null)
        scrollTracker?.stop()
        unregisterTimeTick()
        app.theme.EventBus.unregister(this)
        pendingAddressId = -1L
        mSubViewCreator.clear()
        currentlyView?.weatherWarningView?.stopCycling()
        warningTracker?.dismissDialog()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Data counts as valid when the AQI value is 0 or more; valid data is bound and the network
     * listener dropped, otherwise a warning is logged and a retry is armed. Ignored while binding
     * is null.
     */
    fun updateAqiData(aqiAllData: AqiAllData?) {
        if (binding != null) {
            if (aqiAllData != null && aqiAllData.aqiDetail.reallyAqiIntValue >= 0) {
                airQualityView?.bindAqiData(aqiAllData)
                NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
            } else {
                Logger.logWarning("Aqi detail is null or <= 0")
                requestAqiData()
            }
        }
    }

    /**
     * isIgnoreCheckClick skips the click debounce; whatever data the detail screen loads is fed
     * back into this card through its data listener.
     */
    fun openAqiDetail(isShowMoreHealth: Boolean = false, isIgnoreCheckClick: Boolean = false) {
        val activity = mainActivity
        if (activity != null && (AppUtils.isClickAllowed() || isIgnoreCheckClick)) {
            address?.let { address ->
                val fragment = ZalnoDexFragment.newInstance(
                    address.id,
                    address.shortName,
                    address.latitude,
                    address.longitude,
                    isShowMoreHealth,
                    timezoneOffset
                )
                activity.showFragment(fragment)
                fragment.setOnDataListener { aqiAllData: AqiAllData ->
                    updateAqiData(aqiAllData)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel?.onPause()
    }

    fun pauseRadar() {
        radarView?.contentView?.webRadarWrapper?.pauseWebView()
    }

    /**
     * In standalone mode the toolbar name is restored and the view model resumed; in sub-view mode
     * the host handles that. Warnings refresh on every resume but the first.
     */
    override fun onResume() {
        super.onResume()
        if (!showAsSubView) {
            address?.let { address ->
                binding?.let {
                    it.llToolbar.setLocationName(address.addressName)
                }
            }
            viewModel?.onResume()
        }
        if (resumedOnce) {
            currentlyView?.weatherWarningView?.refresh()
        } else {
            resumedOnce = true
        }
    }

    fun resumeRadar() {
        radarView?.contentView?.webRadarWrapper?.resumeWebView()
    }

    /**
     * Delivered on the main thread; the dialog is posted to the current-conditions view so it runs
     * after the pending frame, and nothing happens if that view does not exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: BusEvent) {
        if (event == BusEvent.SHOW_DIALOG_SUGGEST_ADD_WIDGET) {
            currentlyView?.post { showSuggestDialog() }
        }
    }

    fun scrollToTop() {
        binding?.nsv?.scrollTo(0, 0)
    }

    override fun onStop() {
        super.onStop()
        currentlyView?.weatherWarningView?.reset()
    }

    /**
     * Runs with the empty container, before the async layout is bound. The greenrobot bus throws
     * if a subscriber registers twice, hence the isRegistered check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerTimeTick()
        app.theme.EventBus.register(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Uses the same delayed focus as scrollToWarning.
     */
    fun scrollToHourly() {
        hourlyView?.let { focusViewDelayed(it) }
    }

    /**
     * Only sub-view mode takes the id and offset from the host; a null id becomes -1.
     */
    override fun onItemChanged(id: Long?, timezoneOffset: Int) {
        if (showAsSubView) {
            this.addressId = id ?: -1
            this.timezoneOffset = timezoneOffset
        }
    }

    /**
     * Focuses the detail card; HUMIDITY and UV also play their highlight animation, other types
     * only scroll.
     */
    fun scrollToWarning(warningType: WarningType) {
        detailView?.let { view ->
            focusViewDelayed(view)
            if (warningType == WarningType.HUMIDITY) {
                detailView?.contentView?.animateHumidity()
            } else if (warningType == WarningType.UV) {
                detailView?.contentView?.animateUvIndex()
            }
        }
    }

    override fun onWeatherRefresh() {
        updateWidgetView()
    }

    /**
     * Level 1 is ignored and keeps whatever the banner already shows; otherwise the list is stored
     * and handed to the banner.
     */
    fun showWeatherWarnings(warningLevel: Int, warnings: List<WarningMessage>) {
        if (warningLevel == 1) {
            return
        }
        this.warnings = warnings
        currentlyView?.weatherWarningView?.showWarnings(warnings, object : WeatherWarningView.WarningListener {
            override fun onNoWarnings() {
                FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_WEATHER_WARNING_30_DAYS)
                open30Days()
            }

            override fun onWarningShown(listWarning: List<WarningMessage>, index: Int) {
                if (mainActivity != null) {
                    // The when has no else branch, so a new WarningType needs an analytics branch
                    // here before this compiles.
                    val analyticsEvent = when (listWarning[index].messageType) {
                        WarningType.RAIN_PROBABILITY -> HomeScreenEvents.HOME_WEATHER_WARNING_RAIN_PROBABILITY
                        WarningType.HUMIDITY -> HomeScreenEvents.HOME_WEATHER_WARNING_HUMIDITY
                        WarningType.UV -> HomeScreenEvents.HOME_WEATHER_WARNING_UV
                        WarningType.AQI_INDEX -> HomeScreenEvents.HOME_WEATHER_WARNING_AQI
                    }
                    FirebaseEvents.logHomeEvent(analyticsEvent)
                    // The address id falls back to -1 when no address is known yet.
                    mainActivity?.let { activity ->
                        activity.showWarningMessage(
                            address?.id ?: -1L,
                            listWarning,
                            listWarning[index]
                        )
                    }
                }
            }

            override fun onCyclingEnded() {
                FirebaseEvents.logHomeEvent(HomeScreenEvents.HOME_WEATHER_WARNING_RADAR)
                openRadar()
            }
        })
    }

    /**
     * Id 1001 also re-tints the background from the current-conditions view's scroll position; the
     * widget card is refreshed for every id.
     */
    override fun refreshBackground(widgetId: Int) {
        if (widgetId == 1001 && binding != null) {
            currentlyView?.let { view ->
                val scrollPosition = AdsManager.getScrollPosition(view)
                themeBackground?.let {
                    backgroundTinter?.applyState(scrollPosition, it)
                }
            }
        }
        updateWidgetView()
    }

    /**
     * Opens the hourly screen for the tapped day; needs an address and a permitted click.
     */
    override fun onDayClick(day: DataDay, position: Int) {
        mainActivity?.let { activity ->
            val address = address
            if (address != null && AppUtils.isClickAllowed()) {
                activity.showFragment(HourlyFragment.newInstance(address.id, day.time, timezoneOffset))
            }
        }
    }

    fun refreshAddressData() {
        viewModel?.fetchWeatherData()
    }

    /**
     * Without an address the spinner stops at once; otherwise the weather status observer stops it
     * when loading ends.
     */
    override fun onRefresh() {
        binding?.let { b ->
            if (address != null) {
                refreshAddressData()
            } else {
                b.refreshLayout.isRefreshing = false
            }
        }
    }

    companion object {
        private val TAG = HomeFragment::class.java.simpleName

        /**
         * JvmOverloads lets Java callers omit showAsSubView; the bundle keys match those read in
         * onCreateView.
         */
        @JvmOverloads
        fun newInstance(
            addressId: Long,
            addressPosition: Int,
            showAsSubView: Boolean = false
        ): HomeFragment {
            val bundle = Bundle()
            bundle.putLong("address_id", addressId)
            bundle.putInt("address_position", addressPosition)
            bundle.putBoolean("show_as_sub_view", showAsSubView)
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
