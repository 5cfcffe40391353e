/*
 * Runs a single-location home weather screen: a ViewPager2 of pages whose header, content, hourly
 * and daily pages are filled from HomeSingleViewModel live data, plus a toolbar, tabs and
 * pull-to-refresh. Data flows one way: the view model emits the address list, the selected
 * address, weather, AQI, warnings and a loading status, and the observers push them into the pager
 * adapter's pages and the toolbar. A group of boolean flags shared by the receivers, dialogs,
 * fragment-result listeners and observers controls whether location detection is retried, whether
 * the pager jumps to its first page and whether warnings are reloaded. The order of setup matters:
 * onCreateView sets the activity, view model, preferences and binding; onViewCreated builds the
 * pager, then attaches observers, then initializes the view model and registers receivers;
 * onDestroyView undoes them.
 */
package app.home.single

import app.analytics.FirebaseEvents
import app.analytics.HomeScreenEvents
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.obralix.weather.BaseApplication
import com.obralix.weather.helper.weatherwarning.WarningMessage
import com.obralix.weather.helper.weatherwarning.WarningType
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.DataDay
import com.obralix.weathersdk.models.weather.DataHour
import com.obralix.weathersdk.models.weather.WeatherEntity
import com.weather.airquality.models.aqi.AqiAllData
import weather.home.BaseHomeFragment
import weather.home.DayClickListener
import app.config.RemoteConfigManager
import app.viewmodel3.ClassSelectionListener
import app.viewmodel3.HomeFragment
import app.daily.DailyFragment
import app.binding.MainViewBinding
import share.DeviceSupport
import app.dialog2.GpsDialog
import app.dialog2.UnitSettingsDialog
import app.viewmodel.HourlyFragment
import java.util.ArrayList
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locator.AppServiceLocator
import app.notification.AppUtils
import app.notification.DateFormatter
import app.notification.PermissionHelper
import app.notification.StartupQueueHelper
import app.picker.StyleFragment
import app.prefs.AppPreferences
import app.radar2.RadarFragment
import res.R
import event.SettingEvent
import ee.AdsStateSerializer
import app.dialog.TrackedFragment
import utils.Logger
import utils.NetworkUtils2
import app.util.DialogUtils
import app.util.hide
import app.util.invisible
import app.util.isVisible
import app.util.setVisible
import app.util.show

/**
 * Also acts as the pull-to-refresh listener and the day-click target for daily pages, and
 * overrides the base home fragment's screen callbacks.
 */
class HomeSingleFragment : BaseHomeFragment(), SwipeRefreshLayout.OnRefreshListener, DayClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every UI step goes through binding?
     * and does nothing after the view is gone.
     */
    private var binding: MainViewBinding? = null
    private var viewModel: HomeSingleViewModel? = null
    private var preferences: AppPreferences? = null
    /**
     * Shadows Fragment.getActivity(). It is set only when the host is a MainActivity, which is why
     * some methods call getActivity() when they need just a generic context.
     */
    private var activity: MainActivity? = null

    private var selectedAddress: Address? = null
    /**
     * Stored only when its addressId matches selectedAddress. While it is null, the chart loads
     * and preference reactions are skipped.
     */
    private var weatherEntity: WeatherEntity? = null

    /**
     * Set by the location-icon tap and by hasLocationPermission; handleStatus shows location
     * messages only while this is true.
     */
    private var waitingForAddress: Boolean = false
    /**
     * Taken from network connectivity when the location icon is tapped and cleared by statuses 404
     * and 200. A true value makes status 200 focus the current address.
     */
    private var gpsEnabled = false
    /**
     * True while a location detection was deferred because location services were off or the
     * enable dialog was declined; locationReceiver retries only while it is set.
     */
    private var locationChanged = false
    /**
     * Set by detectCurrentLocation and consumed by the next address emission, which then skips the
     * jump to the first page.
     */
    private var locationPending = false
    /**
     * When set, the next address emission scrolls the pager to page 0, unless locationPending
     * consumes that emission first.
     */
    private var needsReload = false
    /**
     * Set by markUpdateNeeded; the next AQI emission reloads weather warnings once and then clears
     * it.
     */
    private var reloadMarked = false

    /**
     * Last value passed to handleStatus; the location-icon tap checks it for 101 to avoid starting
     * a second detection.
     */
    private var statusCode = 0
    /**
     * The first onPageSelected callback only sets this; every later page change is tracked as a
     * swipe event.
     */
    private var swiped = false

    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * Null until the first address arrives; the pages are built once at that moment and only
     * refreshed afterwards.
     */
    private var addresses: List<Fragment>? = null

    private val LOG_TAG = "HomeSingleFragmentv2"
    /**
     * Bound to the main looper. All of its delayed UI posts are dropped in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Until weather arrives, the device's current offset is used, daylight saving included.
     */
    private var timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
    /**
     * -1 means no pending selection. It is read from arguments in onViewCreated and consumed by
     * the first address-list emission.
     */
    private var addressIdToSelect: Long = -1

    /**
     * Reacts to location-provider changes. It retries a deferred detection only if locationChanged
     * is set, location services are now on and current location is enabled in preferences; it then
     * clears the flag and sets needsReload so the result scrolls to the first page.
     */
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!isDetached && context != null) {
                if (locationChanged && NetworkUtils2.isLocationEnabled(context)
                    && preferences?.isCurrentLocationEnabled == true) {
                    locationChanged = false
                    needsReload = true
                    if (AppUtils.isFeatureEnabled(getContext2())) {
                        viewModel?.startDetectCurrentLocation(true)
                    }
                }
            }
        }
    }

    /**
     * ACTION_TIME_TICK arrives once a minute, so the toolbar clock is redrawn with the stored
     * timeZoneOffset.
     */
    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!isDetached) {
                applyToolbarTimeZone()
            }
        }
    }

    companion object {
        /**
         * The "address_id" argument is read back in onViewCreated, where a value above 0 selects
         * that address once the list loads.
         */
        fun newInstance(addressId: Long): HomeSingleFragment {
            val args = Bundle()
            args.putLong("address_id", addressId)
            val fragment = HomeSingleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none outlives the view. This must run
     * after setupViews because the callbacks use pagerAdapter.
     */
    private fun observeViewModel() {
        viewModel?.run {
            loadingStateLiveData.observe(viewLifecycleOwner) { state ->
                handleStatus(state)
            }

            aqiLiveData.observe(viewLifecycleOwner) { data ->
                updateAqiData(data)
            }

            weatherStateLiveData.observe(viewLifecycleOwner) { value ->
                binding?.run {
                    // Any value other than 1 (including null) stops the refresh spinner. Only -1,
                    // while no weather is shown yet, swaps in the error message. A value of 1
                    // shows the spinner and hides the pager only when nothing is shown yet.
                    if (value == null || value != 1) {
                        hideLoading()
                        swipeRefresh.isRefreshing = false
                        if (value != null && value == -1 && weatherEntity == null) {
                            showWeatherErrorMessage()
                        }
                    } else {
                        if (weatherEntity == null) {
                            hideContent()
                        }
                        swipeRefresh.isRefreshing = true
                    }
                }
            }

            // The first emission builds the pages and theme background. Every emission then stores
            // the address, refreshes the pages with the current offset and updates the toolbar.
            currentAddressLiveData.observe(viewLifecycleOwner) { address ->
                if (addresses == null) {
                    addresses = pagerAdapter?.buildPages(address.id, timeZoneOffset)
                    updateThemeBackground()
                    if (DeviceSupport.isTablet) {
                        // On tablets the header page gets the address 300 ms later, after the
                        // pages just built have had time to attach.
                        handler.postDelayed({
                            pagerAdapter?.headerPage?.applyAddress(address)
                        }, 300)
                    }
                }
                selectedAddress = address
                pagerAdapter?.refreshPages(selectedAddress?.id, timeZoneOffset)

                binding?.run {
                    updateLockScreenText()
                    pagerAdapter?.contentPage?.scrollToTop()
                    // The first-page jump is skipped once after detectCurrentLocation. needsReload
                    // itself is not cleared here.
                    if (locationPending) {
                        locationPending = false
                    } else if (needsReload) {
                        scrollToFirstPage()
                    }
                    toolbar.setLocationName(address.addressName)
                    applyToolbarTimeZone()
                }
            }

            weatherLiveData.observe(viewLifecycleOwner) { weather ->
                val localWeatherEntity = weather
                // A null emission clears the stored weather, so charts and preference reactions
                // stop until new data arrives.
                if (localWeatherEntity == null) weatherEntity = null
                val localSelectedAddress = selectedAddress
                // Weather for a different address is dropped. For example, with address 5
                // selected, an entity with addressId 3 leaves weatherEntity unchanged.
                if (localWeatherEntity != null
                    && localSelectedAddress != null
                    && localWeatherEntity.addressId == localSelectedAddress.id) {
                    weatherEntity = localWeatherEntity
                    showTabsAndContent()
                    // The offset is updated before the background hour, the charts and the toolbar
                    // are computed, so they all use the location's offset rather than the
                    // device's.
                    timeZoneOffset = localWeatherEntity.offsetMillis
                    val currently = localWeatherEntity.currently
                    if (currently != null) {
                        setTimeBackground(currently.icon)
                    }
                    pagerAdapter?.contentPage?.setAddressId(localSelectedAddress.id)
                    // Update hourly and daily
                    binding?.let {
                        loadChartData(it.pager.currentItem, false)
                        applyToolbarTimeZone()
                    }
                }
            }

            // A pending id from the arguments wins once and is then reset to -1. Otherwise the
            // home address is focused only when nothing is selected yet and the list is non-empty.
            addressListLiveData.observe(viewLifecycleOwner) { addresses ->
                if (addressIdToSelect > 0) {
                    selectedAddress = viewModel?.focusAddressById(addressIdToSelect)
                    addressIdToSelect = -1
                } else if (selectedAddress == null && addresses.isNotEmpty()) {
                    viewModel?.focusHomeAddress()
                }

                if (addresses.isEmpty()) {
                    showEmptyAddress()
                } else {
                    showTabsAndContent()
                }
            }

            settingsEventLiveData.observe(viewLifecycleOwner) { changes ->
                handlePreferenceChanges(changes?.filterNotNullTo(ArrayList<SettingEvent>()) ?: return@observe)
            }

            firebaseLoadedLiveData.observe(viewLifecycleOwner) {
                updateLockScreenText()
            }

            selectedIndexLiveData.observe(viewLifecycleOwner) {
                pagerAdapter?.contentPage?.setAddressPosition(it)
            }
        }
    }

    /**
     * Warnings are reloaded with the new AQI data only when markUpdateNeeded flagged it. The
     * content page receives the data 200 ms later.
     */
    private fun updateAqiData(data: AqiAllData?) {
        if (reloadMarked) {
            viewModel?.loadWarnings(data, true)
            reloadMarked = false
        }
        handler.postDelayed({
            pagerAdapter?.contentPage?.updateAqiData(data)
        }, 200)
    }

    /**
     * Stops when isLocationBlocked reports that a permission request is under way. Otherwise it
     * marks a reload and either shows the enable dialog (permission held and shouldRequest true)
     * or starts detection directly.
     */
    private fun requestCurrentLocation() {
        if (isLocationBlocked()) return

        activity?.let { activity ->
            needsReload = true
            if (PermissionHelper.hasLocationPermissions(activity)
                && PermissionHelper.shouldRequest(activity, true)) {
                showLocationPermissionDialog(activity)
            } else {
                tryStartLocation()
            }
        }
    }

    /**
     * Does nothing until weather is shown. Any change set that lacks RADAR_LAYER_TYPE_CHANGED
     * force-reloads the third and fourth tabs. For example, [TIME_FORMAT_CHANGED] redraws the
     * clock and both charts, while [RADAR_LAYER_TYPE_CHANGED] alone changes nothing.
     */
    private fun handlePreferenceChanges(changes: ArrayList<SettingEvent>) {
        if (weatherEntity == null) return

        if (changes.contains(SettingEvent.TIME_FORMAT_CHANGED)) {
            applyToolbarTimeZone()
        }

        if (!changes.contains(SettingEvent.RADAR_LAYER_TYPE_CHANGED)) {
            loadChartData(TabPositions.thirdIndex, true)
            loadChartData(TabPositions.fourthIndex, true)
        }
    }

    private fun openAddLocation() {
        activity?.openSearchLocation()
    }

    private fun openLocationManager() {
        activity?.openManageLocation()
        // The header page's web view is paused while the manage screen is open. The
        // manage-locations result listener resumes it on tablets.
        pagerAdapter?.headerPage?.presenter?.pauseWebView()
    }

    /**
     * Any exception from registration is swallowed, so the screen works without the clock updates.
     */
    private fun registerTimeTick() {
        try {
            val filter = IntentFilter(Intent.ACTION_TIME_TICK)
            requireContext().registerReceiver(timeTickReceiver, filter)
        } catch (ignored: Exception) { }
    }

    private fun registerLocationReceiver() {
        try {
            val intent = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            requireContext().registerReceiver(locationReceiver, intent)
        } catch (ignored: Exception) { }
    }

    /**
     * Accepting the dialog starts detection. Declining sets locationChanged, so locationReceiver
     * retries when providers change.
     */
    private fun showLocationPermissionDialog(activity: FragmentActivity): Boolean {
        val dialog = GpsDialog(activity)
        return dialog.requestEnable(true,
            {
                locationChanged = false
                tryStartLocation()
            },
            {
                locationChanged = true
            })
    }

    /**
     * Switches without animation and does nothing if the second tab is already current.
     */
    private fun selectCurrentTab() {
        if (binding?.pager?.currentItem == TabPositions.secondIndex) return
        binding?.pager?.setCurrentItem(TabPositions.secondIndex, false)
    }

    private fun setTimeBackground(icon: String?) {
        binding?.let { b ->
            val hour =
                DateFormatter.formatPattern(System.currentTimeMillis(), timeZoneOffset, "HH").toInt()
            b.background.updateWeatherFromString(icon, hour)
        }
    }

    private fun applyToolbarTimeZone() {
        binding?.toolbar?.updateTime(timeZoneOffset)
    }

    private fun showTabsAndContent() {
        binding?.run {
            tabs.show()
            if (pager.currentItem == TabPositions.secondIndex) {
                container.show()
            }
            swipeRefresh.show()
            bottomBar.hide()
            pager.show()
        }
    }

    /**
     * Reports true only when current location is enabled, permission is missing and the activity's
     * canRequestPermission(false, true) returns true. Every other case returns false, so the
     * caller goes on.
     */
    private fun isLocationBlocked(): Boolean {
        val mainActivity = activity
        if (mainActivity != null
            && AppServiceLocator.getInstance().getOrCreateCache(mainActivity).isCurrentLocationEnabled
            && !PermissionHelper.hasLocationPermissions(mainActivity)) {
            return mainActivity.canRequestPermission(
                false,
                true
            )
        }
        return false
    }

    private fun hideContent() {
        binding?.run {
            pager.hide()
            hideTabs()
        }
    }

    private fun showWeatherWarnings(state: Int, warningMessages: List<WarningMessage>?) {
        Logger.log("Show Weather warning state " + warningMessages?.size)
        pagerAdapter?.contentPage?.showWeatherWarnings(state, warningMessages ?: emptyList())
    }

    /**
     * Returns true only when detection was started with location services on. It returns false
     * when startLocationDetection takes over, when services are off (detection is still asked for
     * with gpsEnabled) or when there is no activity. If current location is disabled, needsReload
     * is cleared instead.
     */
    private fun tryStartLocation(): Boolean {
        getActivity()?.let { context ->
            if (startLocationDetection(context)) {
                return false
            }
            val prefs = AppServiceLocator.getInstance().getOrCreateCache(context)
            if (prefs.isCurrentLocationEnabled) {
                if (NetworkUtils2.isLocationEnabled(context)) {
                    locationChanged = false
                    viewModel?.startDetectCurrentLocation(false)
                    return true
                } else {
                    viewModel?.startDetectCurrentLocation(gpsEnabled)
                    return false
                }
            } else {
                needsReload = false
            }
        }
        return false
    }

    private fun scrollToFirstPage() {
        binding?.pager?.setCurrentItem(0, false)
    }

    private fun unregisterTimeTick() {
        try {
            requireContext().unregisterReceiver(timeTickReceiver)
        } catch (ignored: Exception) { }
    }

    private fun unregisterLocationReceiver() {
        try {
            requireContext().unregisterReceiver(locationReceiver)
        } catch (ignored: Exception) { }
    }

    /**
     * Any non-zero status shows the icon. Status 0 makes it INVISIBLE, so its layout space is
     * kept.
     */
    private fun updateLocationIcon(status: Int) {
        binding?.toolbar?.setCurrentLocationIconVisible(
            if (status != 0) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Also called with getGpsState()'s 1 or 0 during setup, which only updates the icon because
     * neither value has a branch here.
     */
    private fun handleStatus(status: Int) {
        statusCode = status
        when (status) {
            101 -> {
                if (waitingForAddress) {
                    if (gpsEnabled) {
                        showMessage(getString(R.string.msg_detecting_location))
                    }
                }
            }

            404 -> {
                hideLoading()
                gpsEnabled = false
                if (waitingForAddress) {
                    val mainActivity = activity
                    if (mainActivity != null && !mainActivity.isSplashShowing()) {
                        showError(getString(R.string.msg_detect_location_failed))
                    }
                }
            }

            // A true gpsEnabled here comes from a tap on the location icon while connected, so the
            // detected address is brought into focus.
            200 -> {
                hideLoading()
                if (gpsEnabled) {
                    viewModel?.focusCurrentAddress()
                }
                gpsEnabled = false
            }
        }
        updateLocationIcon(status)
    }

    private fun updateLockIcon() {
        binding?.run {
            val context: Context = requireContext()
            // Chooses the status drawable from the stored lock-screen flag. onResume recomputes
            // that flag from overlay permission first.
            if (AppServiceLocator.getInstance().getOrCreateCache(context).isLockScreenEnabled) {
                status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_off, 0, 0, 0)
            } else {
                status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_on, 0, 0, 0)
            }
        }
    }

    /**
     * Takes a snapshot of weatherEntity and looks up the page on the calling thread. It switches
     * to an IO coroutine and back to Main to push a fresh copy of the list. Only HourlyFragment
     * and DailyFragment pages are updated; any other page, or missing hourly or daily data, is
     * skipped.
     */
    private fun loadChartData(position: Int, forceUpdate: Boolean) {
        val entity = weatherEntity
        if (entity != null) {
            val baseFragment = pagerAdapter?.getItem(position)
            GlobalScope.launch(Dispatchers.IO + BaseApplication.companion.appCoroutineContext()) {
                if (baseFragment is HourlyFragment) {
                    val hourly = entity.hourly
                    if (hourly != null) {
                        val list = hourly.data
                        if (list != null) {
                            withContext(Dispatchers.Main) {
                                // timeZoneOffset is read here on the main thread, so it holds
                                // whatever value is current when the update runs.
                                baseFragment.updateHourlyData(
                                    ArrayList<DataHour>(list),
                                    timeZoneOffset,
                                    forceUpdate
                                )
                            }
                        }
                    }
                } else if (baseFragment is DailyFragment) {
                    val daily = entity.daily
                    if (daily != null) {
                        val list2 = daily.data
                        if (list2 != null) {
                            withContext(Dispatchers.Main) {
                                baseFragment
                                    .updateData(
                                        ArrayList<DataDay>(list2),
                                        timeZoneOffset,
                                        forceUpdate
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag is raised only while the bottom message bar is visible and bad-weather warnings are
     * enabled, so the next AQI update reloads warnings.
     */
    private fun markUpdateNeeded() {
        binding?.run {
            if (bottomBar.isVisible() && preferences?.isBadWeatherWarningEnabled == true) {
                reloadMarked = true
            }
        }
    }

    /**
     * Replaces the pager with the no-location bar. The title is shown so it can be tapped to add a
     * location.
     */
    private fun showEmptyAddress() {
        Log.e(LOG_TAG, "emptyAddress")
        binding?.run {
            toolbar.resetLocationName()
            hideTabs()
            bottomBar.show()
            swipeRefresh.invisible()
            subtitle.text = getString(R.string.msg_no_location)
            title.show()
        }
    }

    private fun hideTabs() {
        binding?.run {
            tabs.hide()
            container.hide()
        }
    }

    /**
     * Needs preferences, which onCreateView assigns; calling this before then throws.
     */
    private fun getGpsState(): Int {
        return if (preferences!!.isCurrentLocationEnabled) 1 else 0
    }

    /**
     * Background transitions are turned off, and the content page's scroll position then drives
     * the background theme.
     */
    private fun updateThemeBackground() {
        binding?.let { b ->
            b.background.enableTransition(false)
            pagerAdapter?.contentPage?.setScrollingDelegate { theme ->
                AdsStateSerializer().applyState(theme, b.background)
            }
        }
    }

    /**
     * The adapter uses the child fragment manager and this fragment's lifecycle. An offscreen
     * limit of 3 keeps the neighbouring pages alive so chart loads reach existing fragments.
     */
    private fun setupViews() {
        binding?.run {
            leftImage.hide()
            rightImage.show()
            val fm: FragmentManager = childFragmentManager
            val pagerLifecycle: Lifecycle = lifecycle
            pagerAdapter = MainPagerAdapter(fm, pagerLifecycle)

            pager.isUserInputEnabled = !DeviceSupport.isTablet
            pager.offscreenPageLimit = 3
            pager.adapter = pagerAdapter

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // On tablets pull-to-refresh is off on the first tab.
                    if (DeviceSupport.isTablet) {
                        swipeRefresh.isEnabled = position != TabPositions.firstIndex
                    }

                    if (!swiped) {
                        swiped = true
                    } else {
                        FirebaseEvents.trackEvent(HomeScreenEvents.HOME_SWIPE)
                    }

                    tabs.setCurrentItem(position)
                    container.setVisible(position == TabPositions.secondIndex)
                    loadChartData(position, false)
                    val localItem = pagerAdapter?.getItem(position)
                    // When the new page is a ClassSelectionListener, every such page is told that
                    // page's class.
                    if (localItem is ClassSelectionListener) {
                        pagerAdapter?.items?.forEach {
                            @Suppress("UNCHECKED_CAST")
                            (it as? ClassSelectionListener)?.onClassSelected(localItem.javaClass as Class<ClassSelectionListener>)
                        }
                    }
                    updateFragmentsVisibility()
                }
            })
            // Sets the initial location icon from the preference. The visibility pass is posted
            // 100 ms later, after the first page has been selected.
            handleStatus(getGpsState())
            handler.postDelayed({
                updateFragmentsVisibility()
            }, 100)
            setupListeners()
        }
    }

    /**
     * Written as a binding extension so the views can be used directly. It also attaches the
     * lock-screen and warning observers.
     */
    private fun MainViewBinding.setupListeners() {
        toolbar.setOnCurrentLocationIconClickListener {
            FirebaseEvents.trackEvent(HomeScreenEvents.HOME_DETECT_CURRENT_LOCATION)
            gpsEnabled = NetworkUtils.isConnected()
            // While status is 101 the tap only marks waitingForAddress and repeats the message
            // instead of starting a new request.
            if (statusCode == 101) {
                waitingForAddress = true
                showMessage(getString(R.string.msg_detecting_location))
            } else {
                requestCurrentLocation()
            }
        }

        toolbar.setOnLocationClickListener {
            FirebaseEvents.trackEvent(HomeScreenEvents.HOME_MANAGE_LOCATION)
            openLocationManager()
        }

        toolbar.setOnNavigationIconClickListener {
            FirebaseEvents.trackEvent(HomeScreenEvents.HOME_MENU)
            activity?.openDrawer()
        }

        swipeRefresh.setOnRefreshListener(this@HomeSingleFragment)
        tabs.setTabSelectChangedListener { tabPosition ->
            pager.setCurrentItem(tabPosition.toInt(), false)
        }

        status.setOnClickListener {
            activity?.logLockScreenState()
        }

        title.setOnClickListener {
            FirebaseEvents.trackEvent(HomeScreenEvents.HOME_ADD_LOCATION)
            openAddLocation()
        }

        viewModel?.lockScreenLiveData?.observe(viewLifecycleOwner) { updateLockIcon() }

        // The pair holds a state in first and the warning list in second. Both the content page
        // and the alert dialog receive it.
        viewModel?.warningsLiveData?.observe(viewLifecycleOwner) { warning ->
            showWeatherWarnings(warning.first, warning.second)
            showWarningAlert(selectedAddress?.id ?: -1L, warning)
        }

        rightImage.setOnClickListener {
            FirebaseEvents.trackEvent(HomeScreenEvents.HOME_THEMES)
            if (AppUtils.isClickAllowed()) {
                activity?.showFragment(StyleFragment.newInstance(StyleFragment.FromScreen.HOME_THEME))
            }
        }
    }

    private fun showWeatherErrorMessage() {
        Log.e(LOG_TAG, "weatherDataError")
        binding?.run {
            subtitle.text = getString(R.string.msg_weather_data_error)
            bottomBar.show()
            title.hide()
        }
        hideContent()
    }

    /**
     * Waits for the toolbar's next layout pass and removes itself on that first call. The alert
     * appears only if the activity holds a pending message for this addressId and the state is 2
     * with a non-empty list. Once the alert is handled, the activity's message is cleared.
     */
    private fun showWarningAlert(addressId: Long, warnings: Pair<Int, List<WarningMessage>>) {
        val mainActivity = this.activity ?: return
        binding?.let { b ->
            b.toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding?.toolbar?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val warningMessage: WarningMessage? = mainActivity.warningMessage
                    if (warningMessage == null || warningMessage.addressId != addressId) return
                    if (warnings.first == 2 && warnings.second.isNotEmpty()) {
                        activity?.showWarningMessage(addressId, warnings.second, warningMessage) { _: Boolean ->
                            mainActivity.warningMessage = null
                        }
                    }
                }
            })
        }
    }

    /**
     * Only the TrackedFragment page at the pager's current index is marked visible; all other
     * tracked pages are marked hidden.
     */
    private fun updateFragmentsVisibility() {
        binding?.let {
            val currentItem = it.pager.currentItem
            pagerAdapter?.items?.forEachIndexed { index, fragment ->
                if (fragment is TrackedFragment) {
                    fragment.setVisible(index == currentItem)
                }
            }
        }
    }

    /**
     * Uses the warnings already in the view model, and only when the first message belongs to
     * addressId. State 2 is forced so the alert can show.
     */
    override fun showWarning(addressId: Long, weatherWarning: WarningMessage) {
        val warnings = viewModel?.warningsLiveData?.value
        if (warnings != null) {
            val list = warnings.second
            if (list.isNotEmpty() && (list.first() as WarningMessage).addressId == addressId) {
                showWarningAlert(addressId, Pair(2, list))
            }
        }
    }

    /**
     * Reads a fresh AppPreferences each call. Detection starts only when current location is on,
     * the device is connected and permission is held. locationPending stops the resulting address
     * emission from jumping to page 0.
     */
    override fun detectCurrentLocation(refreshPager: Boolean) {
        if (AppPreferences(getContext2()).isCurrentLocationEnabled
            && NetworkUtils.isConnected()
            && PermissionHelper.hasLocationPermissions(getContext2())
        ) {
            locationChanged = false
            locationPending = true
            viewModel?.startDetectCurrentLocation(false)
            if (refreshPager && NetworkUtils.isConnected()) {
                binding?.swipeRefresh?.isRefreshing = true
            }
        }
    }

    override fun selectAddress(addressId: Long) {
        // Clearing needsReload first stops the focus emission from scrolling again.
        needsReload = false
        scrollToFirstPage()
        viewModel?.focusAddressById(addressId)
    }

    override fun reloadAddresses() {
        needsReload = true
        viewModel?.focusHomeAddress()
    }

    /**
     * A new list with null entries removed, or null before the address list has loaded.
     */
    override fun getAddresses(): ArrayList<Address>? {
        return viewModel?.addressListLiveData?.value?.filterNotNullTo(ArrayList())
    }

    override fun getCurrentAddress(): Address? {
        return selectedAddress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manage-locations result is keyed by the presence of "current_location_state_changed"
        // or "address_list_changed", not their values. A changed list reloads with the returned
        // id, and otherwise an id above 0 is focused.
        setFragmentResultListener("manage_locations_result") { _: String, bundle: Bundle ->
            val addressId = bundle.getLong("address_id", -1)
            val checkLocationStateChanged =
                bundle.containsKey("current_location_state_changed")
            val addressListChanged = bundle.containsKey("address_list_changed")

            if (checkLocationStateChanged || addressListChanged) {
                needsReload = true
                viewModel?.onAddressListChanged(addressId)
            } else if (addressId > 0) {
                needsReload = true
                viewModel?.focusAddressById(addressId)
            }

            // On tablets the header web view is resumed if the first tab is current. If a touch
            // workaround applies, a pause is scheduled again.
            if (DeviceSupport.isTablet) {
                binding?.pager?.run {
                    if (currentItem == TabPositions.firstIndex) {
                        pagerAdapter?.headerPage?.presenter?.run {
                            resumeWebView()
                            if (shouldUseTouchWorkaround()) schedulePause()
                        }
                    }
                }
            }

            if (addressId > 0) {
                activity?.resetMenuState()
            }

            if (preferences?.isCurrentLocationEnabled == true) {
                val addressList = getAddresses()
                // Detection restarts only when the list contains the default current-location
                // entry.
                if (addressList != null && addressList.firstOrNull { it.isDefaultCurrentLocation } != null) {
                    tryStartLocation()
                }
            }
        }

        // After the welcome flow, current location follows "extra_gps_dialog_shown". If detection
        // was requested while location services are off, locationChanged is set so
        // locationReceiver can retry later.
        setFragmentResultListener("FRAGMENT_WELCOME_RESULT") { requestKey: String, bundle: Bundle ->
            if (requestKey == "FRAGMENT_WELCOME_RESULT") {
                setCurrentLocationEnabled(bundle.getBoolean("extra_gps_dialog_shown"))
                if (getActivity() != null) {
                    viewModel?.onAddressListChanged(-1)
                    if (bundle.getBoolean("start_detect_location", false)) {
                        if (NetworkUtils2.isLocationEnabled(requireActivity())) {
                            locationChanged = false
                            needsReload = true
                            viewModel?.startDetectCurrentLocation(true)
                        } else {
                            locationChanged = true
                        }
                    }
                    setAddressLoading(true)
                    activity?.onWelcomeFinished()
                }
            }
        }
    }

    /**
     * Returns false only when the activity's permission manager exists and needs no rationale, in
     * which case detection is started. Otherwise it returns true. waitingForAddress is set first
     * so handleStatus messages show.
     */
    override fun hasLocationPermission(): Boolean {
        var gpsRequired = true
        waitingForAddress = true
        handleStatus(getGpsState())
        val permission = activity?.permissionManager
        if (permission != null && !permission.needsLocationRationale()) {
            tryStartLocation()
            gpsRequired = false
        }
        return gpsRequired
    }

    override fun setScreenTimerActive(value: Boolean) {
        if (value) {
            trackerInstance.start()
        } else {
            trackerInstance.stop()
        }
        // The current page's tracked visibility follows the screen timer.
        binding?.run {
            (pagerAdapter?.getItem(pager.currentItem) as? TrackedFragment)?.setVisible(value)
        }
    }

    /**
     * Any open location dialog is dismissed and dropped. The refresh runs only in the foreground
     * or when the feature check passes. A fixed address, or any address with current location off,
     * is fetched directly; the current-location entry with the preference on starts detection;
     * with no address and the preference on, detection also starts.
     */
    override fun refreshWeather() {
        val context = getActivity() ?: return
        locationDetector?.dismissDialog()
        locationDetector = null
        val prefs = AppServiceLocator.getInstance().getOrCreateCache(context)
        if (((BaseApplication.companion.getLifecycleTracker()?.isInBackground() == false)
                    || AppUtils.isFeatureEnabled(getContext2()))
        ) {
            val address = selectedAddress
            if (address != null && (!address.isDefaultCurrentLocation || !prefs.isCurrentLocationEnabled)) {
                viewModel?.fetchWeatherData(address)
            } else if (prefs.isCurrentLocationEnabled) {
                viewModel?.startDetectCurrentLocation(true)
            }
            markUpdateNeeded()
        }
    }

    override fun reloadData() {
        getWeatherFragment()?.openAqiDetail(isIgnoreCheckClick = true)
    }

    /**
     * Tablets jump to the first tab. Phones open the radar screen for the selected address,
     * subject to the click throttle.
     */
    override fun onTabSelected() {
        if (DeviceSupport.isTablet) {
            binding?.pager?.setCurrentItem(TabPositions.firstIndex, false)
        } else {
            val mainActivity = activity
            if (mainActivity != null && AppUtils.isClickAllowed()) {
                selectedAddress?.let {
                    mainActivity.showFragment(RadarFragment.FACTORY.newInstance(it.id, false))
                }
            }
        }
    }

    override fun onPauseScreen() {
        getWeatherFragment()?.pauseRadar()
    }

    override fun refreshUi() {
        // Only the fourth tab is reloaded, and only while it is current.
        if (binding?.pager?.currentItem == TabPositions.fourthIndex) {
            loadChartData(TabPositions.fourthIndex, true)
        }
    }

    /**
     * Order matters: activity, a view model scoped to this fragment through the factory,
     * preferences, then the binding used by onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (requireActivity() is MainActivity) {
            activity = requireActivity() as MainActivity
        }
        val factory = PagerViewModelFactory(requireContext())
        viewModel = ViewModelProvider(this, factory).get(HomeSingleViewModel::class.java)
        preferences = AppServiceLocator.getInstance().getOrCreateCache(requireContext())
        binding = MainViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Pending background work and every delayed handler post are cancelled so none touches the
     * cleared binding. The receivers registered in onViewCreated are removed here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.run {
            background.cancelPending()
        }
        binding = null
        handler.removeCallbacksAndMessages(null)
        unregisterTimeTick()
        unregisterLocationReceiver()
    }

    override fun onResumeScreen() {
        getWeatherFragment()?.resumeRadar()
    }

    override fun onNetworkConnected() {
        selectCurrentTab()
        getWeatherFragment()?.scrollToHourly()
    }

    override fun showWarningDetail(warningType: WarningType) {
        selectCurrentTab()
        getWeatherFragment()?.scrollToWarning(warningType)
    }

    /**
     * Returns false without an activity or when the activity is no longer alive; otherwise it
     * returns the dialog's result.
     */
    override fun showUnitSettingDialog(): Boolean {
        val activity = getActivity() ?: return false
        if (!DialogUtils.isActivityAlive(activity)) return false
        return UnitSettingsDialog(activity).showDialog {
            this.activity?.checkPermissionDialog()
        }
    }

    fun refreshCurrentLocation() {
        detectCurrentLocation(refreshPager = true)
    }

    fun getBinding(): MainViewBinding? {
        return binding
    }

    /**
     * From API 23 onward an enabled lock-screen flag is reset to false if overlay permission was
     * revoked. It is never switched on here.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cache = AppServiceLocator.getInstance().getOrCreateCache(
                requireContext()
            )
            if (cache.isLockScreenEnabled) {
                cache.isLockScreenEnabled = Settings.canDrawOverlays(context)
            }
        }
        updateLockIcon()
        updateFragmentsVisibility()
    }

    /**
     * Opens the hourly screen for the clicked day's time with the current offset, and does nothing
     * without an activity or address.
     */
    override fun onDayClick(dataDay: DataDay, position: Int) {
        val activity = this.activity ?: return
        val address = selectedAddress ?: return

        if (AppUtils.isClickAllowed()) {
            activity.showFragment(HourlyFragment.newInstance(address.id, dataDay.time, timeZoneOffset))
        }
    }

    fun getWeatherFragment(): HomeFragment? {
        return pagerAdapter?.contentPage
    }

    /**
     * Views and the adapter come first, then observers, so the data emitted by initialize is
     * caught. An id above 0 sets needsReload so the first address scrolls to page 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // The !! throws if the fragment was created without arguments; newInstance always supplies
        // them.
        addressIdToSelect = arguments?.getLong("address_id", -1)!!
        if (addressIdToSelect > 0) {
            needsReload = true
        }
        viewModel?.initialize(requireContext(), addressIdToSelect)
        updateThemeBackground()
        registerTimeTick()
        registerLocationReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1103 is forwarded only while the permission queue is unfinished.
        if (requestCode == 1103) {
            activity?.permissionManager?.takeIf {
                !it.isQueueCompleted()
            }?.onPostNotificationResult(StartupQueueHelper.PermissionType.POST_NOTIFICATION, requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every request code other than 102 is passed on as a notification-permission result with
        // that code.
        if (requestCode != 102) {
            activity?.permissionManager?.onPostNotificationResult(
                StartupQueueHelper.PermissionType.POST_NOTIFICATION, requestCode
            )
            return
        }

        val mainActivity = activity ?: return
        // With permission granted, detection is refreshed if gpsEnabled is false. Pending queued
        // requests take priority; otherwise the enable dialog or a started detection leads to the
        // permission dialog check.
        if (PermissionHelper.hasLocationPermissions(mainActivity)) {
            if (!gpsEnabled) {
                refreshCurrentLocation()
            }
            val permissionManager = mainActivity.permissionManager
            if (permissionManager != null && permissionManager.hasPendingRequests()) {
                if (!mainActivity.pendingPermissionCheck) {
                    mainActivity.checkPermissionDialog()
                }
                return
            }
            if (gpsEnabled && PermissionHelper.shouldRequest(mainActivity, true)) {
                showLocationPermissionDialog(mainActivity)
            } else if (tryStartLocation()) {
                mainActivity.checkPermissionDialog()
            }
        } else {
            NetworkUtils2.showToast(mainActivity, R.string.msg_location_permission_denied)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && permissions.isNotEmpty()
            ) {
                // After a denial, a false rationale result is stored as the do-not-ask-again
                // choice.
                val neverAskAgainSelected = !shouldShowRequestPermissionRationale(permissions[0])
                AppServiceLocator.getInstance().getOrCreateCache(mainActivity)
                    .setLocationPermissionDoNotAskAgain(neverAskAgainSelected)
                LogUtils.d("Permission Denied - neverAskAgainSelected: $neverAskAgainSelected")
                val prefs = this.preferences
                if (prefs != null && !prefs.isWelcomeScreenRequired()) {
                    mainActivity.checkPermissionDialog()
                }
            }
        }
    }

    /**
     * The spinner is stopped when there is no address or when startLocationDetection takes over.
     * The current-location entry with the preference on starts detection, and any other address is
     * fetched directly after flagging a warning reload.
     */
    override fun onRefresh() {
        selectedAddress?.let {
            val mainActivity = activity
            if (mainActivity != null) {
                if (startLocationDetection(mainActivity)) {
                    binding?.swipeRefresh?.isRefreshing = false
                } else {
                    val preferences = this.preferences
                    if (it.isDefaultCurrentLocation
                        && preferences != null
                        && preferences.isCurrentLocationEnabled
                    ) {
                        tryStartLocation()
                    } else {
                        markUpdateNeeded()
                        viewModel?.fetchWeatherData(it)
                    }
                }
            }
        }
        if (selectedAddress == null) {
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * When the remote check applies, the status view follows the stored remote lock-screen value
     * and the news is refreshed; otherwise it is always shown.
     */
    private fun updateLockScreenText() {
        binding?.run {
            val context = getContext2()
            if (AppServiceLocator.getInstance().getOrCreateCache(context).canCheckRmForLockScreenAndNews(context)) {
                status.setVisible(RemoteConfigManager.getInstance().isLockscreenStored())
                activity?.refreshWeatherNews()
            } else {
                status.show()
            }
        }
    }
}
