/*
 * Shows the home weather screen: a pager of saved addresses driven by HomeViewModel, or a clock
 * panel when the address list is empty. The view model's LiveData feed the pager, the focused
 * page, the location-status indicator and the lock-screen button. Fragment results from the
 * manage-locations and welcome flows are routed back into the view model. Current-location
 * detection goes through startLoadData or hasLocationPermission, then a permission check in
 * tryShowAds, then startLocationDetection, which needs network and location services. When
 * services are off, locationPending is set and the providers-changed receiver resumes detection
 * once they come on. onCreateView must create the view model and binding before onViewCreated
 * wires views and observers and calls init; onDestroyView releases the binding, pending handler
 * posts and both receivers.
 */
package weather.home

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
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.analytics.FirebaseEvents
import app.analytics.HomeScreenEvents
import app.binding.WeatherDetailBinding2
import app.config.RemoteConfigManager
import app.dialog2.BatteryOptimizeHelper
import app.dialog2.GpsDialog
import app.dialog2.NoNetworkDialog
import app.dialog2.UnitSettingsDialog
import app.lifecycle.DrawableIds
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.notification.AppUtils as ContextUtils
import app.notification.DateFormatter
import app.notification.PermissionHelper
import app.prefs.AppPreferences
import app.radar2.RadarFragment
import app.util.hide
import app.util.setVisible
import app.util.show
import utils.NetworkUtils2
import address.SearchLocationFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weathersdk.models.Address
import java.util.TimeZone

/**
 * Implements the BaseHomeFragment hooks (selecting, reloading and listing addresses, refreshing
 * and detecting location) mostly by delegating to viewModel.
 */
class HomeFragment : BaseHomeFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through a null
     * check.
     */
    private var binding: WeatherDetailBinding2? = null
    private var viewModel: HomeViewModel? = null
    /**
     * Shadows Fragment.getActivity and stays null when the host is not a MainActivity; setupViews
     * then returns early and no click listeners are set.
     */
    private var activity: MainActivity? = null
    /**
     * The last focused address, taken from focusedAddressLiveData or focusAddressById; null makes
     * refreshWeather and hasLocationPermission fall back to location detection.
     */
    private var selectedAddress: Address? = null
    /**
     * Set by hasLocationPermission; updateLocationIndicator shows the detecting and error messages
     * only while it is true.
     */
    private var waitingForLocation: Boolean = false
    /**
     * True when detection was wanted but location services were off; the providers receiver
     * consumes it once services are on.
     */
    private var locationPending: Boolean = false
    private var timeTickRegistered: Boolean = false
    /**
     * True during a detection the user asked for; it is passed to startDetectCurrentLocation,
     * makes status 200 focus the current address, and is cleared on 200 or 404.
     */
    private var detectRequested: Boolean = false
    private var pagerAdapter: AddressPagerAdapter? = null
    private val tag2 = "HomeFragment"
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The device zone's current offset, daylight saving included, read once when the fragment is
     * constructed. A zone change while the fragment lives is not reflected.
     */
    private val timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
    /**
     * Focus target read from the arguments in onViewCreated and consumed by the first address-list
     * emission; values of 0 or below mean none.
     */
    private var pendingAddressId: Long = -1
    /**
     * Kept as a single instance so removeCallbacks can cancel a pager reveal that is still pending
     * when a newer list arrives.
     */
    private val showPagerRunnable = Runnable { showAddressPager() }
    /**
     * Resumes a pending detection only when all four hold: a request is pending, location services
     * are on, current location is enabled and the feature is enabled. locationPending is cleared
     * before the feature check, so with the feature off the request is dropped.
     */
    private val providersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!addressLoading && context != null) {
                val appPreferences = AppServiceLocator.instance.cache
                if (locationPending && NetworkUtils2.isLocationEnabled(context) && appPreferences != null && appPreferences.isCurrentLocationEnabled) {
                    locationPending = false
                    if (ContextUtils.instance.isFeatureEnabled(context2)) {
                        viewModel?.startDetectCurrentLocation(detectRequested)
                    }
                }
            }
        }

    }
    /**
     * Receives ACTION_TIME_TICK once a minute and refreshes the clock text; it is registered only
     * while the clock panel can be visible.
     */
    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!addressLoading) {
                updateTimeText()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // address_id defaults to -1. If the list or the current-location setting changed, the list
        // is reloaded with that id as the focus target; otherwise only a positive id refocuses.
        // Example: a bundle holding only address_id=5 calls focusAddressById(5), and an empty
        // bundle does nothing.
        setFragmentResultListener("manage_locations_result") { _, bundle ->
            val focusAddressId = bundle.getLong("address_id", -1)

            val settingsChanged =
                bundle.containsKey("current_location_state_changed") || bundle.containsKey("address_list_changed")

            if (settingsChanged) {
                viewModel?.onAddressListChanged(focusAddressId)
            } else if (focusAddressId > 0) {
                viewModel?.focusAddressById(focusAddressId)
            }
        }
        // The welcome result reloads the list with no focus target and may start detection or mark
        // it pending. It shows the unit settings dialog 500 ms later, using the activity captured
        // before posting, then tells MainActivity the welcome flow finished.
        setFragmentResultListener("FRAGMENT_WELCOME_RESULT") { requestKey, bundle ->
            if (requestKey == "FRAGMENT_WELCOME_RESULT") {
                val myActivity = getActivity() ?: return@setFragmentResultListener
                viewModel?.onAddressListChanged(-1L)

                if (bundle.getBoolean("start_detect_location", false)) {
                    if (NetworkUtils2.isLocationEnabled(getActivity())) {
                        locationPending = false
                        viewModel?.startDetectCurrentLocation(detect = false)
                    } else {
                        locationPending = true
                    }
                }
                handler.postDelayed({ UnitSettingsDialog(myActivity).showDialog(null) }, 500)
                activity?.onWelcomeFinished()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only a MainActivity host is kept; any other host leaves activity null.
        if (requireActivity() is MainActivity) {
            activity = requireActivity() as MainActivity
        }

        // Scoped to this fragment, so the same HomeViewModel instance is returned across
        // configuration changes.
        val viewModelFactory = WeatherViewModelFactory(requireContext())
        viewModel =
            ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        // attachToParent is false because the fragment attaches the returned view itself.
        binding = WeatherDetailBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun setupViews() {
        val myActivity = activity ?: return
        val myBinding = binding ?: return

        // The indicator observes the adapter's data, so its dots follow each updateAddresses call.
        pagerAdapter = AddressPagerAdapter(childFragmentManager, lifecycle)
        myBinding.pager.adapter = pagerAdapter
        myBinding.ivGiftAds.hide()
        // Stays hidden until showAddressPager finds more than one page.
        myBinding.indicator.visibility = View.INVISIBLE
        myBinding.indicator.setViewPager(myBinding.pager)
        pagerAdapter!!.registerAdapterDataObserver(myBinding.indicator.getAdapterDataObserver())

        updateTimeText()
        // Status 1 shows the detect button and 0 hides it, following the current-location setting.
        updateLocationIndicator(
            if (AppServiceLocator.instance.getOrCreateCache(myActivity)
                    .isCurrentLocationEnabled
            ) 1 else 0
        )

        // lowText and panelThree both open manage locations and log the same event.
        myBinding.lowText.setOnClickListener { onManageLocationsClick(it) }
        myBinding.panelThree.setOnClickListener { onManageLocationsOverlayClick(it) }
        myBinding.temperatureText.setOnClickListener { onAddLocationClick(it) }
        myBinding.iconThree.setOnClickListener { onMenuClick(myActivity, it) }
        myBinding.iconOne.setOnClickListener { onDetectLocationClick(it) }
        myBinding.ivGiftAds.setOnClickListener { onGiftAdsClick(myBinding, it) }
        myBinding.tvLockScreen.setOnClickListener { onLockScreenClick(it) }
    }

    private fun onManageLocationsClick(view: View) {
        FirebaseEvents.logButtonClick(HomeScreenEvents.HOME_MANAGE_LOCATION)
        openManageLocations()
    }

    private fun onManageLocationsOverlayClick(view: View) {
        FirebaseEvents.logButtonClick(HomeScreenEvents.HOME_MANAGE_LOCATION)
        openManageLocations()
    }

    private fun onAddLocationClick(view: View) {
        FirebaseEvents.logButtonClick(HomeScreenEvents.HOME_ADD_LOCATION)
        openAddLocation()
    }

    private fun onMenuClick(myActivity: MainActivity, view: View) {
        FirebaseEvents.logButtonClick(HomeScreenEvents.HOME_MENU)
        myActivity.openDrawer()
    }

    /**
     * A tap here starts user-requested detection, because startLoadData sets detectRequested.
     */
    private fun onDetectLocationClick(view: View) {
        FirebaseEvents.logButtonClick(HomeScreenEvents.HOME_DETECT_CURRENT_LOCATION)
        startLoadData()
    }

    /**
     * Shows an interstitial through the activity, then hides the gift icon.
     */
    private fun onGiftAdsClick(myBinding: WeatherDetailBinding2, view: View) {
        FirebaseEvents.logButtonClick(HomeScreenEvents.HOME_GIFT_ADS)
        activity?.showInterstitialAd()
        myBinding.ivGiftAds.hide()
    }

    private fun onLockScreenClick(view: View) {
        activity?.logLockScreenState()
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it stops with the view and is re-added on
     * each onViewCreated.
     */
    private fun observeViewModel() {
        viewModel?.statusLiveData?.observe(viewLifecycleOwner) { updateLocationIndicator(it) }

        // Jumps without animation to the address's page and hides the progress bar 250 ms later.
        // If the adapter has no page for the address (position -1), the pager and progress bar are
        // left as they are.
        viewModel?.focusedAddressLiveData?.observe(viewLifecycleOwner) {
            Log.d(tag2, "addressFocused - addressId: ${it.id}")
            selectedAddress = it
            val position = pagerAdapter?.getPositionOfAddress(it) ?: -1
            if (position >= 0) {
                binding?.pager?.setCurrentItem(position, false)
                handler.postDelayed({ binding?.progressBar?.let { bar -> bar.hide() } }, 250)
            }
        }

        // The adapter is updated before any focus request, so a focus emitted in response can find
        // its page.
        viewModel?.addressListLiveData?.observe(
            viewLifecycleOwner
        ) { addressList ->
            pagerAdapter?.updateAddresses(addressList)
            // The argument's address wins once and is then reset to -1; otherwise the saved
            // address is focused, but only if nothing is selected yet and the list has items.
            if (pendingAddressId > 0) {
                selectedAddress = viewModel?.focusAddressById(pendingAddressId)
                pendingAddressId = -1
            } else if (selectedAddress == null) {
                if (addressList.isNotEmpty()) {
                    viewModel?.focusSavedAddress()
                }
            }
            Log.d(tag2, "observerDataChanged - addressList: ${addressList.size}")

            // Cancelling first means rapid emissions settle on the latest state. An empty list
            // shows panelOne with the ticking clock; a non-empty list reveals the pager after 250
            // ms and stops the ticks.
            handler.removeCallbacks(showPagerRunnable)
            if (addressList.isEmpty()) {
                binding?.let {
                    it.progressBar.hide()
                    it.pager.visibility = View.INVISIBLE
                    it.indicator.visibility = View.INVISIBLE
                    it.panelOne.visibility = View.VISIBLE
                }
                updateTimeText()
                registerTimeTickReceiver()
            } else {
                handler.postDelayed(showPagerRunnable, 250)
                unregisterTimeTickReceiver()
            }
        }

        viewModel?.lockScreenLiveData?.observe(viewLifecycleOwner) { updateLockIcon() }

        // When the cache allows the remote-config check, the lock-screen button follows
        // isLockscreenStored; otherwise it is always shown.
        viewModel?.fetchSuccessLiveData?.observe(viewLifecycleOwner) {
            val myBinding = binding ?: return@observe
            if (AppServiceLocator.instance.getOrCreateCache(context2)
                    .canCheckRmForLockScreenAndNews(context2)
            ) {
                myBinding.tvLockScreen.setVisible(RemoteConfigManager.getInstance().isLockscreenStored)
            } else {
                myBinding.tvLockScreen.show()
            }
        }
    }

    /**
     * Without network it shows NoNetworkDialog and stops; otherwise it opens the settings screen
     * and pushes the search fragment on top.
     */
    private fun openAddLocation() {
        val myActivity = activity ?: return
        if (!NetworkUtils2.isNetworkAvailable(myActivity)) {
            NoNetworkDialog(myActivity).show()
            return
        }
        myActivity.openSettingsScreen()
        myActivity.showFragment(SearchLocationFragment.FACTORY.newInstance(false))
    }

    private fun openManageLocations() {
        activity?.openManageLocation()
    }

    /**
     * The flag makes repeated calls no-ops. It is set before registering, and any exception is
     * swallowed.
     */
    private fun registerTimeTickReceiver() {
        try {
            if (timeTickRegistered) return
            timeTickRegistered = true
            requireContext().registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
        } catch (_: Exception) {
        }
    }

    /**
     * Has no registered flag. It is registered once per onViewCreated, unregistered in
     * onDestroyView, and exceptions are ignored.
     */
    private fun registerProvidersReceiver() {
        try {
            requireContext().registerReceiver(providersChangedReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        } catch (_: Exception) {
        }
    }

    /**
     * With one address the indicator becomes INVISIBLE, keeping its layout space; it is only
     * visible with two or more pages.
     */
    private fun showAddressPager() {
        val myBinding = binding ?: return
        myBinding.panelOne.visibility = View.GONE
        myBinding.pager.visibility = View.VISIBLE
        val itemCount = pagerAdapter?.itemCount ?: 0
        if (itemCount > 1) myBinding.indicator.visibility = View.VISIBLE
        else myBinding.indicator.visibility = View.INVISIBLE
    }

    /**
     * Pattern "EEE HH:mm" is used when 24-hour time is enabled; otherwise, including when the
     * cache is null, it is "EEE hh:mm a". It is formatted with the offset fixed at construction.
     */
    private fun updateTimeText() {
        val appPreferences = AppServiceLocator.instance.cache
        val datePattern =
            "EEE ${if (appPreferences != null && appPreferences.isTimeFormatEnabled) "HH:mm" else "hh:mm a"}"
        val formattedTime = DateFormatter.formatPattern(System.currentTimeMillis(), timeZoneOffset, datePattern)
        binding?.highText?.text = formattedTime
    }

    override fun selectAddress(addressId: Long) {
        viewModel?.focusAddressById(addressId)
    }

    override fun reloadAddresses() {
        viewModel?.focusSavedAddress()
    }

    /**
     * Returns the list LiveData's current value, or null before the first emission or when there
     * is no view model.
     */
    override fun getAddresses(): ArrayList<Address>? {
        return viewModel?.addressListLiveData?.value as ArrayList<Address>?
    }

    override fun getCurrentAddress(): Address? = selectedAddress

    /**
     * The dialog's callback sets locationPending, so the providers receiver can start detection
     * after the user turns location services on.
     */
    private fun showLocationPermissionDialog() {
        val myActivity = getActivity() ?: return
        GpsDialog(myActivity).requestEnable(
            true,
            null
        ) { locationPending = true }
    }

    /**
     * Returns true after asking the activity to request permission when current location is
     * enabled but permissions are missing. Callers treat true as "do not detect now".
     */
    private fun tryShowAds(isFromButton: Boolean, showRate: Boolean = false): Boolean {
        val ctx = context ?: return false
        val isCurrentLocationEnabled =
            AppServiceLocator.instance.getOrCreateCache(ctx).isCurrentLocationEnabled
        if (isCurrentLocationEnabled && !PermissionHelper.hasLocationPermissions(ctx)) {
            activity?.canRequestPermission(isFromButton, showRate)
            return true
        }
        return false
    }

    /**
     * Throttled by isClickAllowed; opens the radar for the focused address and does nothing when
     * none is selected.
     */
    override fun onTabSelected() {
        val myActivity = activity ?: return
        if (!ContextUtils.instance.isClickAllowed()) return
        selectedAddress?.let { myActivity.showFragment(RadarFragment.FACTORY.newInstance(it.id, false)) }
    }

    /**
     * Returns true if a permission request was started or an address is already selected. With no
     * selection it tries detection and returns false.
     */
    override fun hasLocationPermission(): Boolean {
        waitingForLocation = true
        if (showAdIfNeeded()) return true
        if (selectedAddress == null) {
            startLocationDetection()
            return false
        }
        return true
    }

    /**
     * Detects only when no address is focused, current location is enabled and the feature is on.
     */
    override fun refreshWeather() {
        val appPreferences = AppServiceLocator.instance.cache
        if (selectedAddress == null && appPreferences != null
            && appPreferences.isCurrentLocationEnabled
            && ContextUtils.instance.isFeatureEnabled(context2)
        ) {
            viewModel?.startDetectCurrentLocation(detectRequested)
        }
    }

    /**
     * Reads a fresh AppPreferences rather than the cached instance. It requires the setting, a
     * connection and location permissions, then starts a non-user-requested detection.
     */
    override fun detectCurrentLocation(notifyWhenFound: Boolean) {
        val appPreferences = AppPreferences(context2)
        if (appPreferences.isCurrentLocationEnabled && NetworkUtils.isConnected()
            && PermissionHelper.hasLocationPermissions(context2)
        ) {
            locationPending = false
            viewModel?.startDetectCurrentLocation(false)
        }
    }

    /**
     * detectRequested is set first because tryShowAds may read it indirectly. If a permission
     * request was started instead, the flag is cleared so later statuses show no detection
     * message.
     */
    override fun startLoadData() {
        detectRequested = true
        if (tryShowAds(isFromButton = false)) {
            detectRequested = false
        } else {
            startLocationDetection()
        }
    }

    /**
     * Removing every handler post stops the delayed pager reveal, progress-bar hide and unit
     * dialog from touching a released view. Receivers are unregistered while requireContext is
     * still valid.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        handler.removeCallbacksAndMessages(null)
        unregisterTimeTickReceiver()
        unregisterProvidersReceiver()
    }

    private fun unregisterTimeTickReceiver() {
        try {
            if (!timeTickRegistered) return
            timeTickRegistered = false
            requireContext().unregisterReceiver(timeTickReceiver)
        } catch (_: Exception) {
        }
    }

    private fun unregisterProvidersReceiver() {
        try {
            requireContext().unregisterReceiver(providersChangedReceiver)
        } catch (_: Exception) {
        }
    }

    /**
     * Asks for permission only when current location is on, isAlwaysEnabled is set and the user
     * has not chosen "don't ask again", which is recorded in onRequestPermissionsResult.
     */
    private fun showAdIfNeeded(): Boolean {
        val ctx = context ?: return false
        val appPreferences = AppServiceLocator.instance.getOrCreateCache(ctx)
        if (appPreferences.isCurrentLocationEnabled && appPreferences.isAlwaysEnabled && !appPreferences.isLocationPermissionDoNotAskAgain) {
            return tryShowAds(isFromButton = true)
        }
        return false
    }

    /**
     * Returns true only when detection actually started. Without network it shows NoNetworkDialog.
     * With location services off it shows the GPS dialog only for user-requested detection;
     * otherwise it returns false quietly.
     */
    private fun startLocationDetection(): Boolean {
        val ctx = context ?: return false
        if (!NetworkUtils2.isNetworkAvailable(ctx)) {
            NoNetworkDialog(requireActivity()).show()
            return false
        }
        val appPreferences = AppServiceLocator.instance.getOrCreateCache(ctx)
        if (appPreferences.isCurrentLocationEnabled) {
            if (NetworkUtils2.isLocationEnabled(getActivity())) {
                locationPending = false
                viewModel?.startDetectCurrentLocation(detectRequested)
                return true
            } else if (detectRequested) {
                showLocationPermissionDialog()
            }
        }
        return false
    }

    // 101, 404 and 200 report the progress of location detection; 1 and 0 tell whether current location is enabled
    private fun updateLocationIndicator(status: Int) {
        // Example: status 101 while waitingForLocation is false falls to the else branch, matches
        // neither 1 nor 0, and changes nothing. Status 200 focuses the current address only for a
        // user-requested detection.
        if (status == 101 && waitingForLocation) {
            if (detectRequested) showMessage(getString(StringRes.locationDetecting))
        } else if (status == 404) {
            if (waitingForLocation) showError(getString(StringRes.locationError))
            hideLoading()
            detectRequested = false
        } else if (status == 200) {
            if (detectRequested) viewModel?.focusCurrentAddress()
            hideLoading()
            detectRequested = false
        } else {
            val iconOne = binding?.iconOne
            if (status == 1) {
                iconOne?.visibility = View.VISIBLE
            } else if (status == 0) {
                iconOne?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The icon reflects the cached lock-screen setting; the 0s leave the other three drawable
     * positions empty.
     */
    private fun updateLockIcon() {
        val myBinding = binding ?: return
        val ctx = requireContext()
        if (AppServiceLocator.instance.getOrCreateCache(ctx).isLockScreenEnabled) {
            myBinding.tvLockScreen.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.lockScreenOn,
                0,
                0,
                0
            )
        } else {
            myBinding.tvLockScreen.setCompoundDrawablesWithIntrinsicBounds(
                DrawableIds.lockScreenOff,
                0,
                0,
                0
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // On API 23 and above, an enabled lock screen is switched off once overlay permission is
        // missing. The setting is never switched on here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val appPrefs = AppServiceLocator.instance
            val context = requireContext()
            val appPreferences = appPrefs.getOrCreateCache(context)
            if (appPreferences.isLockScreenEnabled) {
                val isDrawOverlays = Settings.canDrawOverlays(context)
                appPreferences.setLockScreenEnabled(isDrawOverlays)
            }
        }
        updateLockIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and observers are set up, and pendingAddressId is read, before viewModel.init, so
        // whatever init emits reaches a ready adapter and can consume the pending id.
        setupViews()
        observeViewModel()
        val arguments = arguments
        // Requires arguments, as newInstance provides.
        pendingAddressId = arguments?.getLong("address_id", -1)!!
        viewModel?.init(requireContext())

        // The clock ticks from the start and is stopped by the first non-empty address list.
        registerTimeTickReceiver()
        registerProvidersReceiver()
        updateLockIcon()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // location permission request
        if (requestCode == 102) {
            val myActivity = getActivity() ?: return
            // On grant, the battery-optimization prompt is shown only if detection really started.
            if (PermissionHelper.hasLocationPermissions(myActivity)) {
                if (startLocationDetection()) {
                    BatteryOptimizeHelper.showIfNeeded(myActivity, false)
                }
            } else {
                NetworkUtils2.showToast(
                    myActivity,
                    StringRes.permissionDenied
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.isNotEmpty()) {
                    // After a denial, a false rationale result is stored as "don't ask again",
                    // which stops showAdIfNeeded from asking again.
                    val isNeverAskAgainSelected = !shouldShowRequestPermissionRationale(permissions[0])
                    AppServiceLocator.instance.getOrCreateCache(myActivity)
                        .setLocationPermissionDoNotAskAgain(isNeverAskAgainSelected)
                    LogUtils.d("Permission Denied - neverAskAgainSelected: $isNeverAskAgainSelected")
                }
            }
        }
    }

    companion object {
        /**
         * Stores the address to focus; passing -1 means no specific address.
         */
        fun newInstance(addressId: Long): HomeFragment {
            val args = Bundle().apply {
                putLong("address_id", addressId)
            }
            return HomeFragment().apply {
                arguments = args
            }
        }
    }

}
