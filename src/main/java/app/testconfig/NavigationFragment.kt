/*
 * Builds the navigation drawer menu and keeps its rows in step with stored settings, remote config
 * flags, device type and granted permissions. onCreateView assigns binding, viewModel and
 * preferencesHelper, and every other method reads them, so it must run before onViewCreated wires
 * any listener. Each menu click records an analytics event and then either opens a screen through
 * the host MainActivity or changes a setting through SettingsViewModel. Row visibility is
 * recomputed when the view model's LiveData emit, on resume and after an asynchronous weather
 * fetch. A main-thread Handler delays address navigation until after the drawer closes, and
 * onDestroy clears its pending callbacks.
 */
package app.testconfig

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.analytics.BackgroundDetectionInfoDialogEvent
import app.analytics.FirebaseEvents
import app.analytics.LanguageScreenEvents
import app.analytics.NavigationEvent
import app.analytics.ScreenTimer
import app.base.BaseFragment
import app.binding.MenuPanelBinding
import utils.NetworkUtils2
import app.config.RemoteConfigManager
import app.dialog2.UnitSettingsDialog
import app.dialog2.WeatherAlertPermissionDialog
import app.dialogs.RunningBackgroundDialog
import app.language.LanguageDialog
import app.lifecycle.BuildFlags
import app.lifecycle.Ids
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.navigation.NavigationMenuLocationFragment
import app.navigation.OnAddressSelectedListener
import app.notification.AppUtils
import app.notification.NotificationScheduler
import app.notification.NotificationType
import app.notification.PermissionHelper
import app.notification.WidgetLocationHelper
import app.permission.MiuiPermissionDialog
import app.picker.StyleFragment
import app.radar2.RadarFragment
import app.prefs.AppPreferences
import app.util.hide
import app.util.setVisible
import app.util.show
import app.weather.news.WeatherNewsFragment
import com.blankj.utilcode.util.FragmentUtils
import com.obralix.weather.services.WidgetsControllerService
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weathersdk.models.Address
import customlayout.CustomLayoutFragment
import notification.NotificationFragment
import com.afollestad.materialdialogs.MaterialDialog
import share.DeviceSupport
import share.PlayStoreLauncher
import ui.notificationwarning.NotificationBadWeatherWarningFragment
import ui.widget.OnViewToggleListener

private const val PRIVACY_URL = "https://app-privacy.example/home"

class NavigationFragment : BaseFragment(), View.OnClickListener, OnAddressSelectedListener {

    /**
     * Set only when the host is a MainActivity; every call through it is null-safe, so under
     * another host, navigation and dialog registration do nothing.
     */
    private var mainActivity: MainActivity? = null
    /**
     * Raised by each menu action that opens another screen, and read or reset by the host through
     * the accessors near the end of the class.
     */
    private var isOpeningChildScreen = false
    /**
     * Assigned in onViewCreated, so requestOverlayPermission must not run before the view exists.
     */
    private lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Kept so showPrivacyDialog can refuse to open a second copy while one is still on screen.
     */
    private var currentDialog: MaterialDialog? = null
    private var navigationSession: ScreenTimer? = null
    /**
     * Non-null only on tablets and foldables, where attachChildFragment embeds the location list;
     * on phones the pause and resume calls skip it.
     */
    private var childFragment: NavigationMenuLocationFragment? = null
    private lateinit var binding: MenuPanelBinding
    private lateinit var viewModel: SettingsViewModel
    private lateinit var preferencesHelper: AppPreferences
    /**
     * Built on first use and reused for later opens; released in onDestroy.
     */
    private var languageDialog: LanguageDialog? = null
    /**
     * Bound to the main looper so delayed callbacks run on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shared by three rows and dispatched on view id. For lock screen and weather news, the first
     * callback asks for overlay permission and the second turns both toggles off with a message.
     */
    private val toggleStateListener = object : OnViewToggleListener {
        override fun onToggle(v: View, isOn: Boolean) {
            if (v.id == Ids.itemLockScreen) {
                setLockScreenEnabled(isOn)
            } else if (v.id == Ids.itemWeatherNews) {
                viewModel.setWeatherNewsEnabled(v.context, isOn, { requestOverlayPermission() }, { disableWeatherNewsToggles() })
            } else if (v.id == Ids.itemDarkBackground) {
                viewModel.setDarkBackgroundEnabled(v.context, isOn)
            }
        }
    }

    /**
     * Does nothing when overlay permission is already granted or below Android M; the result
     * arrives in the launcher callback set in onViewCreated, which resyncs the lock screen toggle.
     */
    private fun requestOverlayPermission() {
        if (!PermissionHelper.canDrawOverlays(getContext2())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionHelper.openOverlaySettings(requireActivity(), overlayPermissionLauncher)
            }
        }
    }

    /**
     * Copies the four stored flags into their toggles, then refreshes permission rows without
     * asking for any permission.
     */
    private fun setupMenuToggles() {
        binding.itemLockScreen.setToggleEnable(preferencesHelper.isLockScreenEnabled())
        binding.itemWeatherNews.setToggleEnable(preferencesHelper.isWeatherNewsEnabled())
        binding.itemDarkBackground.setToggleEnable(preferencesHelper.isDarkBackgroundEnabled())
        binding.itemSoundNotification.setToggleEnable(preferencesHelper.isSoundNotificationEnabled())
        refreshPermissionStates(false)
    }

    /**
     * A dialog already showing blocks a second one. When the description need not be shown, this
     * takes the same path as pressing Got it.
     */
    private fun showPrivacyDialog() {
        if (currentDialog?.isShowing == true) return

        val prefs = AppPreferences(getContext2())
        if (!prefs.shouldShowBackgroundDetectLocationDescription(getContext2())) {
            refreshPermissionStates(true)
            return
        }

        // Not cancelable and not auto-dismissed, so the privacy policy button opens the page but
        // leaves the dialog up; only Got it closes it and triggers the permission refresh.
        val dialog = MaterialDialog.Builder(getContext2())
            .title(StringRes.backgroundDetectLocationTitle)
            .content(StringRes.backgroundDetectLocationDescription)
            .cancelable(false)
            .autoDismiss(false)
            .negativeText(StringRes.privacyPolicy)
            .onNegative { _, _ ->
                FirebaseEvents.trackEvent(BackgroundDetectionInfoDialogEvent.PRIVACY_POLICY)
                AppUtils.openUrl(getContext2(), PRIVACY_URL)
            }
            .positiveText(StringRes.gotIt)
            .onPositive { d, _ ->
                FirebaseEvents.trackEvent(BackgroundDetectionInfoDialogEvent.GOT_IT)
                refreshPermissionStates(true)
                d.dismiss()
            }
            .build()

        currentDialog = dialog
        dialog.show()
        // Marked as shown as soon as it appears rather than on dismissal, so a later call skips
        // the dialog even if Got it was never pressed.
        prefs.markBackgroundDetectLocationDescriptionShown(getContext2())
        mainActivity?.showDialog(dialog)
    }

    /**
     * Runs only with a host activity at least CREATED. replace keeps a single child in the
     * container on repeat calls, and commit schedules the transaction, so childFragment is set
     * before the fragment is actually attached.
     */
    private fun attachChildFragment() {
        val hostActivity = activity ?: return
        val lifecycle = hostActivity.lifecycle

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            val fragment = NavigationMenuLocationFragment.createInstance()
            childFragment = fragment

            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(Ids.containerListLocation, fragment)
            transaction.commit()
        }
    }

    /**
     * The alert row exists only while current location is on. When turning on, if showIfNeeded
     * reports that it showed a permission dialog, the preference is not written here; turning off
     * always goes straight to setWeatherAlertEnabled.
     */
    private fun setupWeatherAlertToggle() {
        if (preferencesHelper.isCurrentLocationEnabled()) {
            binding.itemSerevelWeatherAlert.show()
            binding.itemSerevelWeatherAlert.setToggleEnable(preferencesHelper.isWeatherAlertEnabled())
            binding.itemSerevelWeatherAlert.setToggleStateChangeListener(object : OnViewToggleListener {
                override fun onToggle(v: View, isChecked: Boolean) {
                    if (isChecked) {
                        val shown = WeatherAlertPermissionDialog.Companion.showIfNeeded(requireActivity(), this@NavigationFragment)
                        if (shown) return
                    }
                    setWeatherAlertEnabled(isChecked)
                }
            })
        } else {
            binding.itemSerevelWeatherAlert.hide()
        }
    }

    /**
     * An empty URL from remote config hides the row, so onClick never tries to open an empty
     * address.
     */
    private fun updateWeatherSiteVisibility() {
        val url = RemoteConfigManager.getInstance().getWeatherWebUrl()
        if (url.isEmpty()) {
            binding.itemWeatherSite.hide()
        } else {
            binding.itemWeatherSite.show()
        }
    }

    private fun openUnitSettings() {
        if (mainActivity != null) UnitSettingsDialog(mainActivity!!).showDialog(null)
    }

    /**
     * The row is shown only until the running-background permission has been recorded as enabled.
     */
    private fun updateRunningBackgroundVisibility() {
        binding.itemRunningBackgroundPermission.setVisible(!preferencesHelper.isEnableRunningBackgroundPermission())
    }

    /**
     * Asynchronous: rows change only in the fetchWeather callback, and nothing happens while the
     * fragment has no context. On failure all three permission rows are hidden and the service
     * gets a stop broadcast. The flag only decides whether to also open the permission request;
     * for example, on Android Q+ with current location and background detect on but no background
     * permission, the row shows, and with true plus canRequestLocationPermission the request
     * opens.
     */
    private fun refreshPermissionStates(requestEvenIfCanShowRationale: Boolean) {
        context?.let { ctx ->
            WidgetLocationHelper.instance.fetchWeather(ctx) { isSuccess ->
                if (isSuccess) {
                    // The running-background row is refreshed only once its dialog has been shown;
                    // otherwise it keeps its current visibility.
                    if (RunningBackgroundDialog.isShown(ctx)) updateRunningBackgroundVisibility()
                    if (MiuiPermissionDialog.isMiui()) binding.itemMiuiPermission.show()

                    val localPref = AppServiceLocator.getInstance().getOrCreateCache(ctx)
                    if (localPref.isCurrentLocationEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        !PermissionHelper.hasBackgroundLocation(ctx) && localPref.isBackgroundDetectLocationEnabled(ctx)) {
                        binding.itemBackgroundLocationPermission.show()
                        if (requestEvenIfCanShowRationale && localPref.canRequestLocationPermission()) {
                            mainActivity?.permissionManager?.showPermissionInternal(true, false, false)
                        }
                    } else {
                        binding.itemBackgroundLocationPermission.hide()
                    }

                    // Starts the widget service only when it is not already running, so repeat
                    // refreshes don't start it again.
                    if (!NetworkUtils2.isServiceRunning(ctx, WidgetsControllerService::class.java)) {
                        WidgetsControllerService.Companion.postStartService(ctx)
                    }
                } else {
                    binding.itemRunningBackgroundPermission.hide()
                    binding.itemMiuiPermission.hide()
                    binding.itemBackgroundLocationPermission.hide()
                    WidgetsControllerService.Companion.sendStopBroadcast(ctx)
                }
            }
        }
    }

    /**
     * No-op once the permission is enabled. Agreeing hides the row and stores the flag so
     * updateRunningBackgroundVisibility keeps it hidden; the dialog may be null, and only a
     * non-null one is passed to the host.
     */
    private fun showRunningBackgroundDialog() {
        if (!preferencesHelper.isEnableRunningBackgroundPermission()) {
            val runningBackgroundDialog = RunningBackgroundDialog.showDialog(getContext2(),
                { // onAgree
                    FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_RUNNING_BACKGROUND_PERMISSION_ENABLE)
                    this.binding.itemRunningBackgroundPermission.setVisible(false)
                    this.preferencesHelper.enableRunningBackgroundPermission()
                },
                { // onCancel
                    FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_RUNNING_BACKGROUND_PERMISSION_CANCEL)
                })
            runningBackgroundDialog?.let { mainActivity?.showDialog(it) }
        }
    }

    /**
     * Most callbacks only log events. A language change sends a refresh broadcast only when the
     * ongoing notification is off and the widget service is running.
     */
    private fun showLanguageDialog() {
        if (languageDialog == null) {
            languageDialog = LanguageDialog(getContext2(), object : LanguageDialog.Callback {
                override fun onCancel() { FirebaseEvents.trackEvent(LanguageScreenEvents.LANGUAGE_CANCEL) }
                override fun onDone() { FirebaseEvents.trackEvent(LanguageScreenEvents.LANGUAGE_DONE) }
                override fun onLanguageChanged() {
                    if (!preferencesHelper.isOngoingNotificationEnabled() && NetworkUtils2.isServiceRunning(getContext2(), WidgetsControllerService::class.java)) {
                        WidgetsControllerService.Companion.sendRefreshBroadcast(context, true)
                    }
                }
                override fun onItemClick() { FirebaseEvents.trackEvent(LanguageScreenEvents.LANGUAGE_ITEM) }
            })
        }
        languageDialog?.let { mainActivity?.showDialog(it.dialog) }
        languageDialog!!.show(MainActivity::class.java)
    }

    /**
     * Creates the timer on first call, so pauseNavigation and resumeNavigation always share one
     * instance.
     */
    private fun getNavigationSession(): ScreenTimer {
        if (navigationSession == null) navigationSession = ScreenTimer("navigation")
        return navigationSession!!
    }

    /**
     * Observers use viewLifecycleOwner, so they stop with the view and are added again for each
     * new view.
     */
    private fun observeViewModel() {
        viewModel.notificationLiveData.observe(viewLifecycleOwner) { setEnabled -> refreshPermissionStates(setEnabled) }

        viewModel.lockScreenLiveData.observe(viewLifecycleOwner) { type ->
            if (type == NotificationType.LOCK_SCREEN) {
                binding.itemLockScreen.setToggleEnable(preferencesHelper.isLockScreenEnabled())
            }
        }

        // When current location is turned off, the alert preference is cleared along with hiding
        // the row, so alerts are not left on without a location.
        viewModel.locationLiveData.observe(viewLifecycleOwner) {
            updateBackgroundLocationVisibility()
            if (!preferencesHelper.isCurrentLocationEnabled()) {
                binding.itemSerevelWeatherAlert.hide()
                disableWeatherAlert()
            } else {
                setupWeatherAlertToggle()
            }
        }

        viewModel.backgroundPermissionLiveData.observe(viewLifecycleOwner) { updateRunningBackgroundVisibility() }
    }

    // --- Navigation & UI Helpers ---
    private fun navigateToAddressDelayed(f: NavigationFragment, address: Address) {
        f.mainActivity?.onAddressSelected(address)
    }

    /**
     * These toggle click handlers only log ON or OFF from the toggle's state at click time; the
     * setting itself changes through the state change listeners.
     */
    private fun onLockScreenToggleClicked(it: MenuPanelBinding, v: View) {
        FirebaseEvents.trackEvent(if (it.itemLockScreen.isToggleOn()) NavigationEvent.NAVIGATION_LOCK_SCREEN_ON else NavigationEvent.NAVIGATION_LOCK_SCREEN_OFF)
    }

    private fun onDarkBackgroundToggleClicked(it: MenuPanelBinding, v: View) {
        FirebaseEvents.trackEvent(if (it.itemDarkBackground.isToggleOn()) NavigationEvent.NAVIGATION_DARK_BACKGROUND_ON else NavigationEvent.NAVIGATION_DARK_BACKGROUND_OFF)
    }

    private fun onWeatherAlertToggleClicked(it: MenuPanelBinding, v: View) {
        FirebaseEvents.trackEvent(if (it.itemSerevelWeatherAlert.isToggleOn()) NavigationEvent.NAVIGATION_WEATHER_ALERT_ON else NavigationEvent.NAVIGATION_WEATHER_ALERT_OFF)
    }

    private fun onSoundNotificationToggleClicked(it: MenuPanelBinding, v: View) {
        FirebaseEvents.trackEvent(if (it.itemSoundNotification.isToggleOn()) NavigationEvent.NAVIGATION_SOUND_NOTIFICATION_ON else NavigationEvent.NAVIGATION_SOUND_NOTIFICATION_OFF)
    }

    /**
     * Also recomputes the background location rows, since they depend on this toggle.
     */
    private fun onBackgroundDetectToggleClicked(it: MenuPanelBinding, f: NavigationFragment, v: View) {
        FirebaseEvents.trackEvent(if (it.itemBackgroundDetectLocation.isToggleOn()) NavigationEvent.NAVIGATION_BACKGROUND_DETECT_LOCATION_ON else NavigationEvent.NAVIGATION_BACKGROUND_DETECT_LOCATION_OFF)
        f.updateBackgroundLocationVisibility()
    }

    /**
     * Reachable only when BuildFlags.enabled; adds SettingsFragment over the activity's content
     * view.
     */
    private fun onTestModeConfigClicked(f: NavigationFragment, v: View) {
        f.activity?.supportFragmentManager?.let {
            FragmentUtils.add(it, SettingsFragment(), android.R.id.content, false, true)
        }
    }

    private fun onMiuiPermissionAllowed() { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_MIUS_OS_PERMISSION_ENABLE) }

    private fun onMiuiPermissionCancelled() { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_MIUS_OS_PERMISSION_CANCEL) }

    /**
     * Shows the denied message and turns the weather alert off in both preference and UI.
     */
    private fun showLocationDisabledMessage() {
        NetworkUtils2.showToast(context, StringRes.notificationPermissionDeniedMessage, Toast.LENGTH_LONG)
        disableWeatherAlert()
    }

    // --- Lifecycle & Interface Methods ---
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlayPermissionLauncher = PermissionHelper.registerForFragmentResult(this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.itemLockScreen.setToggleEnable(Settings.canDrawOverlays(context))
        }

        setupMenuToggles()
        observeViewModel()
        // The label joins the localized version word and a fixed version text with one space.
        binding.versionText.text = String.format("%s %s", getString(StringRes.version), "1.43")
        binding.frame.setVisible(DeviceSupport.isTablet() || DeviceSupport.isFoldable())
        setupWeatherAlertToggle()
        updateWeatherSiteVisibility()

        // All these rows share onClick, which dispatches on view id.
        binding.itemHome.setOnClickListener(this); binding.itemManageLocation.setOnClickListener(this); binding.itemWeatherRadar.setOnClickListener(this)
        binding.itemWeatherWidget.setOnClickListener(this); binding.itemUnitSetting.setOnClickListener(this); binding.itemLanguage.setOnClickListener(this)
        binding.itemBackgroundLocationPermission.setOnClickListener(this); binding.itemRunningBackgroundPermission.setOnClickListener(this); binding.itemMiuiPermission.setOnClickListener(this)
        binding.itemReportProblem.setOnClickListener(this); binding.itemRate.setOnClickListener(this); binding.itemMoreApp.setOnClickListener(this)
        binding.itemShare.setOnClickListener(this); binding.footer.setOnClickListener(this); binding.itemNotification.setOnClickListener(this)
        binding.itemWeatherNews.setOnClickListener(this); binding.itemStyle.setOnClickListener(this); binding.itemWeatherSite.setOnClickListener(this)
        binding.itemPrivacyPolicy.setOnClickListener(this); binding.itemCustomLayout.setOnClickListener(this); binding.itemBadWeatherWarning.setOnClickListener(this)

        binding.itemLockScreen.setToggleStateChangeListener(toggleStateListener)
        binding.itemWeatherNews.setToggleStateChangeListener(toggleStateListener)
        binding.itemDarkBackground.setToggleStateChangeListener(toggleStateListener)

        binding.itemLockScreen.toggle.setOnClickListener { v -> onLockScreenToggleClicked(binding, v) }
        binding.itemDarkBackground.toggle.setOnClickListener { v -> onDarkBackgroundToggleClicked(binding, v) }
        binding.itemSerevelWeatherAlert.toggle.setOnClickListener { v -> onWeatherAlertToggleClicked(binding, v) }
        binding.itemSoundNotification.toggle.setOnClickListener { v -> onSoundNotificationToggleClicked(binding, v) }

        // The channel id is incremented on every toggle event, even when the stored value already
        // matches; the sound flag is written only when it differs.
        binding.itemSoundNotification.setToggleStateChangeListener(object : OnViewToggleListener {
            override fun onToggle(v: View, isOn: Boolean) {
                preferencesHelper.incrementNotificationChannelId()
                if (preferencesHelper.isSoundNotificationEnabled() != isOn) preferencesHelper.setEnableSoundNotification(isOn)
            }
        })

        binding.itemBackgroundDetectLocation.toggle.setOnClickListener { v -> onBackgroundDetectToggleClicked(binding, this, v) }
        binding.itemBackgroundDetectLocation.setToggleEnable(preferencesHelper.isBackgroundDetectLocationEnabled(getContext2()))

        // Acts only on a real change. Turning on may show the privacy dialog, which leads to a
        // permission request; turning off refreshes rows without requesting.
        binding.itemBackgroundDetectLocation.setToggleStateChangeListener(object : OnViewToggleListener {
            override fun onToggle(v: View, isOn: Boolean) {
                if (preferencesHelper.isBackgroundDetectLocationEnabled(context) != isOn) {
                    preferencesHelper.setBackgroundDetectLocationEnabled(context, isOn)
                    if (isOn) showPrivacyDialog() else refreshPermissionStates(false)
                }
            }
        })

        if (BuildFlags.enabled) {
            binding.itemTestModeConfig.show()
            binding.itemTestModeConfig.setOnClickListener { v -> onTestModeConfigClicked(this, v) }
        }

        viewModel.registerListeners()
        // The location list is embedded only on tablets and foldables, matching the frame made
        // visible above.
        if (DeviceSupport.isTablet() || DeviceSupport.isFoldable()) attachChildFragment()
        if (DeviceSupport.isFoldable()) binding.itemWeatherRadar.hide() else binding.itemWeatherRadar.show()
        updateWeatherNewsVisibility()
        // A successful fetch can change remote config values, so both remote-driven row groups are
        // recomputed.
        viewModel.fetchSuccessLiveData.observe(viewLifecycleOwner) {
            updateWeatherNewsVisibility()
            updateBackgroundLocationVisibility()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1102 is routed to the same check as permission code 104.
        if (requestCode == 1102) checkLocationPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other codes go to the host's permission manager, whose callback hides the background
        // location row.
        if (requestCode == 104) checkLocationPermission()
        else mainActivity?.permissionManager?.onPermissionResult(requestCode) { binding.itemBackgroundLocationPermission.hide() }
    }

    /**
     * Skipped while the welcome screen is still required or the fragment is detached. Without
     * notification permission, it closes the host dialog and turns the weather alert off. With it,
     * a pending required flag turns the ongoing notification on once and is cleared, then the
     * notification or the widgets are refreshed.
     */
    private fun checkLocationPermission() {
        if (preferencesHelper.isWelcomeScreenRequired()) return
        val ctx = context ?: return
        if (!PermissionHelper.hasNotificationPermission(ctx)) {
            mainActivity?.dismissDialog()
            showLocationDisabledMessage()
        } else {
            if (preferencesHelper.isNotificationPermissionRequired()) {
                preferencesHelper.setOngoingNotificationEnabled(true)
                preferencesHelper.clearNotificationPermissionRequired()
            }
            mainActivity?.let {
                if (preferencesHelper.isOngoingNotificationEnabled()) NotificationScheduler.updateOngoingNotification(it)
                else WidgetLocationHelper.instance.refreshWidgets(it, false, null)
                mainActivity?.dismissDialog()
            }
        }
    }

    /**
     * Permissions can change in system settings while the screen is away, so pending actions
     * finish and the background rows are recomputed on each resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.completePendingAction(getContext2())
        updateBackgroundLocationVisibility()
    }

    /**
     * Each branch logs its event before acting, and branches that leave for another screen raise
     * isOpeningChildScreen. Radar opens only when the host has a current address, using that
     * address id as a Long; otherwise only the event is logged.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (id == Ids.itemHome) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_HOME); mainActivity?.refreshHome() }
        else if (id == Ids.itemManageLocation) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_MANAGE_LOCATION); isOpeningChildScreen = true; mainActivity?.openManageLocationFromMenu() }
        else if (id == Ids.itemWeatherRadar) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_WEATHER_RADAR); isOpeningChildScreen = true; mainActivity?.let { a -> a.getCurrentAddress()?.let { a.showFragment(RadarFragment.FACTORY.newInstance(it.id.toLong(), false)); a.closeDrawer() } } }
        else if (id == Ids.itemUnitSetting) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_UNIT_SETTING); openUnitSettings() }
        else if (id == Ids.itemBackgroundLocationPermission) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_BACKGROUND_LOCATION_PERMISSION); mainActivity?.permissionManager?.showPermissionInternal(true, true, true) }
        else if (id == Ids.itemRunningBackgroundPermission) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_RUNNING_BACKGROUND_PERMISSION); showRunningBackgroundDialog() }
        else if (id == Ids.itemMiuiPermission) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_MIUS_OS_PERMISSION); MiuiPermissionDialog.showDialog(v.context, { onMiuiPermissionAllowed() }, { onMiuiPermissionCancelled() })?.let { mainActivity?.showDialog(it) } }
        else if (id == Ids.itemReportProblem) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_REPORT_PROBLEM); PlayStoreLauncher.sendFeedback(v.context) }
        else if (id == Ids.itemRate) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_RATE); PlayStoreLauncher.openOwnAppPage(v.context) }
        else if (id == Ids.itemMoreApp) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_MORE_APP); PlayStoreLauncher.loadMoreApps(v.context, subscriptions) }
        else if (id == Ids.itemShare) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_SHARE); PlayStoreLauncher.shareApp(v.context) }
        else if (id == Ids.itemLanguage) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_LANGUAGE); showLanguageDialog() }
        else if (id == Ids.itemWeatherWidget) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_WEATHER_WIDGET); isOpeningChildScreen = true; mainActivity?.openWeatherSettings() }
        else if (id == Ids.itemUpdatePremium) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_UPDATE_PREMIUM); isOpeningChildScreen = true; mainActivity?.openSupportScreen() }
        else if (id == Ids.itemWeatherNews) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_DAILY_WEATHER_NEW); openFragment(WeatherNewsFragment.newInstance()) }
        else if (id == Ids.itemStyle) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_STYLE); openFragment(StyleFragment.newInstance(StyleFragment.FromScreen.NAVIGATION)) }
        else if (id == Ids.itemNotification) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_NOTIFICATION); openFragment(NotificationFragment.create()) }
        else if (id == Ids.itemWeatherSite) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_WEATHER_SIDE); AppUtils.openUrl(v.context, RemoteConfigManager.getInstance().getWeatherWebUrl()) }
        else if (id == Ids.itemPrivacyPolicy) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_PRIVACY_POLICY); AppUtils.openUrl(getContext2(), PRIVACY_URL) }
        else if (id == binding.itemCustomLayout.id) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_CUSTOM_LAYOUT); openFragment(CustomLayoutFragment.factory.newInstance()) }
        else if (id == binding.itemBadWeatherWarning.id) { FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_NOTIFICATION_BAD_WEATHER_WARNING); openFragment(NotificationBadWeatherWarningFragment.newInstance()) }
    }

    /**
     * Clearing the handler drops any pending address navigation so it cannot run after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        languageDialog?.release()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The drawer starts closing first, and the selection reaches the host 250 ms later through the
     * handler.
     */
    override fun onAddressSelected(address: Address) {
        mainActivity?.closeDrawer()
        handler.postDelayed({ navigateToAddressDelayed(this, address) }, 250L)
    }

    /**
     * When canCheckRmForLockScreenAndNews is false, both rows keep whatever visibility they
     * already had.
     */
    fun updateWeatherNewsVisibility() {
        val localPref = AppServiceLocator.getInstance().getOrCreateCache(getContext2())
        if (localPref.canCheckRmForLockScreenAndNews(getContext2())) {
            binding.itemWeatherNews.setVisible(RemoteConfigManager.getInstance().isDailyNewsStored())
            binding.itemLockScreen.setVisible(RemoteConfigManager.getInstance().isLockscreenStored())
        }
    }

    /**
     * Uses the same callbacks as the lock screen toggle: request overlay permission, or turn both
     * toggles off.
     */
    fun setLockScreenEnabled(enabled: Boolean) {
        viewModel.setLockScreenEnabled(getContext2(), enabled, { requestOverlayPermission() }, { disableWeatherNewsToggles() })
    }

    /**
     * Shows a message and switches both toggles off in the UI only; no preference is written here.
     */
    fun disableWeatherNewsToggles() {
        NetworkUtils2.showToast(context, StringRes.lockScreenUnavailableMessage, Toast.LENGTH_LONG)
        binding.itemWeatherNews.setToggleEnable(false)
        binding.itemLockScreen.setToggleEnable(false)
    }

    fun disableWeatherAlert() {
        preferencesHelper.setWeatherAlertEnabled(false)
        binding.itemSerevelWeatherAlert.setToggleEnable(false)
    }

    /**
     * Flips relative to the stored value but updates only the toggle, not the preference. For
     * example, stored true makes the toggle show off and returns false.
     */
    fun toggleLockScreenEnabled(): Boolean {
        val enabled = !preferencesHelper.isLockScreenEnabled()
        binding.itemLockScreen.setToggleEnable(enabled)
        return enabled
    }

    /**
     * Needs a host activity; when the view model calls back with a failure, the alert is turned
     * off in preference and UI.
     */
    fun setWeatherAlertEnabled(enabled: Boolean) {
        val u = activity ?: return
        viewModel.setWeatherAlertEnabled(u, enabled, { disableWeatherAlert() })
    }

    fun openFragment(fragment: BaseFragment) {
        isOpeningChildScreen = true
        mainActivity?.showFragment(fragment)
        mainActivity?.closeDrawer()
    }

    /**
     * Both the remote flag and current location must be on for either row. The permission row uses
     * the same test as refreshPermissionStates but is evaluated at once, without waiting for a
     * fetch.
     */
    fun updateBackgroundLocationVisibility() {
        if (RemoteConfigManager.getInstance().isBackgroundLocationStored() && preferencesHelper.isCurrentLocationEnabled()) {
            binding.itemBackgroundDetectLocation.show()
            val localPref = AppServiceLocator.getInstance().getOrCreateCache(getContext2())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionHelper.hasBackgroundLocation(getContext2()) && localPref.isBackgroundDetectLocationEnabled(context)) binding.itemBackgroundLocationPermission.show()
            else binding.itemBackgroundLocationPermission.hide()
        } else {
            binding.itemBackgroundDetectLocation.hide()
            binding.itemBackgroundLocationPermission.hide()
        }
    }

    /**
     * On phones childFragment is null, so only the timer is stopped or started.
     */
    fun pauseNavigation() { childFragment?.setLoadingVisible(false); getNavigationSession().stop() }
    fun resumeNavigation() { childFragment?.updateLocationList(); getNavigationSession().start() }
    fun setOpeningChildScreen(isOpeningChildScreen: Boolean) { this.isOpeningChildScreen = isOpeningChildScreen }
    fun isOpeningChildScreenState(): Boolean = isOpeningChildScreen
    fun resetOpeningChildScreen() { isOpeningChildScreen = false }
    fun isLockScreenEnabled(): Boolean = preferencesHelper.isLockScreenEnabled()

    /**
     * ViewModelProvider scopes the view model to this fragment, so the same instance is returned
     * when the view is created again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuPanelBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this, SettingsViewModelFactory(requireContext())).get(SettingsViewModel::class.java)
        preferencesHelper = AppServiceLocator.getInstance().getOrCreateCache(requireContext())
        if (activity is MainActivity) mainActivity = activity as MainActivity
        return binding.root
    }

    companion object {
        /**
         * Always attaches an empty arguments Bundle.
         */
        fun newInstance(): NavigationFragment {
            return NavigationFragment().apply { arguments = Bundle() }
        }
    }
}
