/*
 * Hosts the weather app's main screen. It places the home fragment, an optional welcome fragment
 * and a side drawer, covers start-up with an animated splash, and runs a start-up chain of
 * consent, ads and permission prompts. Start-up goes from onCreate into initMobileAds, then either
 * straight into ad setup or through the consent callbacks. It ends in onAdOPACompleted, which
 * hides the splash, marks opaStatus COMPLETED once and posts initData to start the startup queue.
 * opaStatus and consentStatus are shared state that receivers, ad callbacks and the back stack
 * listener read to decide whether the app is ready for dialogs. Screens pushed onto the fragment
 * back stack drive onBackStackChanged, which pauses and resumes home, the drawer lock and tracked
 * fragments; delayed work is posted on the main-thread handler that onDestroy clears.
 */
package com.obralix.weather.ui.main

import adlog.AdLogger
import ads.AdsManager
import ads.ConsentCallback
import ads.ConsentManager
import ads.ConsentStatus
import ads.PurchaseManager
import ads.config.StringResIds
import ads.banner.AdBannerWrapper
import adunit.AdCallback
import ads.banner.AdLifecycle
import adunit.InterstitialController
import app.analytics.FirebaseEvents
import app.analytics.HomeBackTimeKey
import app.analytics.HomeScreenEvents
import app.analytics.PlacementType
import app.analytics.RateDialogButton
import app.analytics.WidgetSettingEvent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseActivity
import app.base.BaseFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.FormError
import com.obralix.weather.BaseApplication
import com.obralix.weather.helper.weatherwarning.WarningMessage
import com.obralix.weather.helper.weatherwarning.WarningType
import com.obralix.weather.services.LockScreenService
import com.obralix.weather.services.WeatherNewsService
import com.obralix.weather.utils.dotanimatetext.TextAndAnimationView
import com.obralix.weathersdk.models.Address
import app.notification.AppUtils
import app.notification.PermissionHelper
import app.notification.StartupQueueHelper
import config.BackgroundTasks
import config.LaunchHelper
import app.config.RemoteConfigManager
import notification.NotificationFragment
import app.binding.MainDrawerBinding
import detail.WeatherDetailFragment
import app.dialog2.GpsPromptDialog
import app.dialog2.WeatherAlertDialog
import app.dialog2.NoNetworkDialog
import app.testconfig.DebugConfig
import app.testconfig.NavigationFragment
import events.AppEvent
import exit.ExitDialogHelper
import exit.ExitDialogListener
import app.util.formatText
import app.util.getSerializableExtraCompat
import app.util.hide as gone
import app.util.invisible
import app.util.isAlive
import app.util.isVisible
import app.util.show as visible
import feature.HomeLayoutConfig
import feature.RateHelper
import app.daily.DailyFragment
import weather.home.BaseHomeFragment
import weather.home.HomeFragment
import app.location.ManageLocationFragment
import app.weather.news.WeatherNewsFragment
import app.home.single.HomeSingleFragment
import ads.AppOpenAdManager
import org.greenrobot.eventbus.EventBus
import app.radar2.RadarFragment
import app.lifecycle.BuildFlags
import app.lifecycle.DrawableIds
import app.lifecycle.Ids
import res.StyleIds
import address.SearchLocationFragment
import app.settings.SettingsFragment
import app.weather.model.LoadState
import app.locator.AppServiceLocator as PreferencesRepository
import app.picker.StyleFragment
import theme.ThemeManager
import app.dialog.TrackedFragment
import app.update.InAppUpdateUtils
import utils.Logger
import utils.NetworkUtils2
import app.weather.ui.WarningDialog
import app.viewmodel2.WelcomeFragment
import app.widget.settings.WeatherWidgetSettingsFragment
import app.widget.settings.WeatherWidgetsFragment

/**
 * Acts as the ad lifecycle target for the app-open ad, so onAdOPACompleted is its end-of-start-up
 * hook. It is also the exit dialog's listener, so the rate, feedback and close choices land here
 * and are logged with backPressCount.
 */
@SuppressLint("LogNotTimber")
class MainActivity : BaseActivity(), AdLifecycle, ExitDialogListener {

    private lateinit var mBinding: MainDrawerBinding

    /**
     * Replaced by each loadInterstitialAd call; showInterstitialAfterBack and showInterstitialAd
     * show it only once isLoaded() is true.
     */
    private var interstitialAd: InterstitialController? = null

    /**
     * Set once by loadOpaAd and never cleared, so later loadOpaAd calls skip loading while it is
     * non-null.
     */
    private var appOpenAd: AdBannerWrapper? = null

    /**
     * Holds the exit prompt from showExitPrompt, so a new prompt first dismisses the old one, and
     * onNewIntent and handleExit can dismiss it.
     */
    private var promptHolder: GpsPromptDialog? = null

    /**
     * The welcome screen while it is in place; null means welcome is done (see isWelcomeDone), and
     * onWelcomeFinished clears it.
     */
    private var weatherFragment: WelcomeFragment? = null
    private var homeFragment: BaseHomeFragment? = null
    private var drawerFragment: NavigationFragment? = null

    /**
     * Created lazily by initPermissionManager when start-up completes; until then the calls on it
     * through ?. do nothing.
     */
    var permissionManager: StartupQueueHelper? = null
        private set

    // Suggest adding a widget once the startup queue has finished
    private var autoOpenedDrawer = false

    // Overlay permission was requested from the menu
    private var overlayShown = false

    // Full screen notification info dialog waits until the app is ready
    private var pendingFullScreenInfo = false
    /**
     * The full-screen notification info dialog, created on first need and reshown by later runs of
     * fullScreenInfoRunnable instead of being rebuilt.
     */
    private var dialog: Dialog? = null

    /**
     * Set when the startup queue is due while the welcome screen is still up;
     * setupPermissionManager starts the queue and clears it once welcome is done.
     */
    var pendingPermissionCheck: Boolean = false
        private set
    /**
     * The first warning shown is kept here, and later calls to showWarningFromIntent show this
     * stored message instead of the new intent extra.
     */
    var warningMessage: WarningMessage? = null
    /**
     * Counts back presses and is sent with each exit dialog choice; onClose resets it to zero.
     */
    private var backPressCount: Int = 0

    /**
     * True while the splash icon animation loops; hideSplashing clears it, which stops the API 23+
     * loop and the slow-loading text change.
     */
    private var splashAnimating = false
    private var splashDrawable: AnimatedVectorDrawable? = null

    /**
     * Public flag set only from whether the launching or new intent carries the tomorrow-weather
     * extra; its value is not read here.
     */
    var showTomorrowWeather: Boolean = false
    private var pulseRunnable: Runnable? = null
    /**
     * Back stack size seen at the last change, compared with the new size to tell a push from a
     * pop.
     */
    private var lastFragmentCount = 0

    private val tag: String = MainActivity::class.java.simpleName + "_TAG"
    /**
     * Main-looper handler for every delayed step here (splash, drawer setup, deferred ads,
     * dialogs); onDestroy removes everything still queued on it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    private val returningFromAd: Boolean = true

    /**
     * Goes from NONE to LOADING while an app-open ad shows, then to COMPLETED once start-up has
     * finished. Receivers read it, so it is volatile.
     */
    @Volatile
    private var opaStatus: LoadState = LoadState.NONE

    /**
     * Consent progress: REQUESTING while waiting on a later launch, SHOWING while a form is up,
     * then GATHERED, UPDATED or TIMEOUT. Only those last three let shouldShowConsentForm show the
     * form again.
     */
    @Volatile
    private var consentStatus: ConsentStatus = ConsentStatus.NONE

    /**
     * Result of returning from a settings screen. The lambda tells apart an overlay request made
     * from the menu via showPermissionDialog from one the startup queue made.
     */
    private var permissionLauncher = PermissionHelper.registerForSettingsResult(this) {
        // A menu-started request only refreshes the drawer's row and resets the flag; any other
        // return tells the queue its current step is done so it can go on.
        if (overlayShown) {
            drawerFragment?.updateBackgroundLocationVisibility()
            overlayShown = false
        } else {
            permissionManager?.onRequestFinished()
        }
    }

    /**
     * Lets the first completion of start-up count this open for the add-widget suggestion;
     * onWelcomeFinished clears it first, so a welcome run never counts.
     */
    private var firstLaunch: Boolean = true

    // Loads the remaining ads once the ads SDK is initialized
    private val splashRunnable = Runnable {
        loadOpaAd()
        loadInterstitialAd()
        if (checkAdsEnabled()) {
            AdsManager.getInstance().preloadAds(null)
        }
    }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        onBackStackChanged()
    }

    /**
     * Always enabled, so it takes every back press it receives: each press is logged and counted
     * before anything else is checked.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            FirebaseEvents.logEvent(HomeScreenEvents.HOME_BACK)
            backPressCount++
            if (AppOpenAdManager.isOpaShowing()) {
                // While the app-open ad is on screen the press is only counted; nothing closes and
                // the app does not exit.
                return
            }
            // An open drawer uses up the press; only with the drawer closed does the exit flow
            // start.
            if (closeDrawerIfOpen()) {
                return
            }
            handleExit()
        }
    }

    /**
     * A keyboard taller than 100 px removes the bottom banner so it does not sit on top of the
     * keyboard. Any smaller height, including 0 when the keyboard closes, loads a banner into the
     * container again.
     */
    private val keyboardListener: KeyboardUtils.OnSoftInputChangedListener =
        KeyboardUtils.OnSoftInputChangedListener { height: Int ->
            if (height > 100) {
                getBannerContainer().removeAllViews()
            } else {
                loadBanner(getBannerContainer())
            }
        }

    /**
     * Local broadcasts from the ad code: one for the user returning to the app and one for an
     * interstitial covering the screen.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "ACTION_ON_USER_RETURN_APP" -> onUserReturnApp()
                "ACTION_ON_INTER_AD_OVERLAY" -> {
                    // Ignored while an app-open ad is still loading, since home is covered by the
                    // splash then.
                    if (opaStatus != LoadState.LOADING) {
                        val count = supportFragmentManager.backStackEntryCount
                        val fragmentsInStack = FragmentUtils.getFragmentsInStack(supportFragmentManager)
                        // With 3 entries and at least 3 fragments listed, index 2 is hidden. With
                        // one entry, or a list shorter than the count, home's screen timer is
                        // paused instead.
                        if (count > 1 && fragmentsInStack.size >= count) {
                            (fragmentsInStack[count - 1] as? TrackedFragment)?.setVisible(false)
                        } else {
                            homeFragment?.setScreenTimerActive(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts only to a connectivity change that leaves the device connected; loss of connection is
     * ignored.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            // Registering for CONNECTIVITY_CHANGE delivers the current sticky broadcast at once;
            // it is skipped so only real changes refresh data.
            if (isInitialStickyBroadcast) {
                Log.i("Network State", "Is init broadcast time. Return!")
                return
            }
            if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action && NetworkUtils2.isNetworkConnected(context)) {
                // Home refreshes on reconnect only after start-up has completed; the welcome
                // screen refreshes whenever it is still attached.
                if (opaStatus == LoadState.COMPLETED) {
                    val home = homeFragment
                    if (home != null && !home.isDetached) {
                        home.onNetworkConnected()
                    }
                }
                val welcome = weatherFragment
                if (welcome != null && !welcome.isDetached) {
                    weatherFragment!!.refreshData()
                }
            }
        }
    }

    private val unlockReceiver = object : BroadcastReceiver() {
        // Time of the last accepted unlock event, -1 before the first; kept per receiver instance.
        private var lastReceivedTime = -1L

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (isInitialStickyBroadcast) {
                Log.i("Device Unlock", "Is init broadcast time. Return!")
                return
            }
            // USER_PRESENT and USER_UNLOCKED can arrive back to back. An event under 100 ms after
            // the last accepted one is dropped, so at t=0 and t=40 only the first schedules the
            // dialog.
            if (lastReceivedTime > 0L && System.currentTimeMillis() - lastReceivedTime < 100L) {
                Log.i("Device Unlock", "Fastest, skip")
                return
            }
            lastReceivedTime = System.currentTimeMillis()
            // The info dialog is only scheduled when preferences still ask for the full-screen
            // notification explanation or an earlier attempt was put off.
            if (context != null && (intent.action == "android.intent.action.USER_PRESENT"
                        || intent.action == "android.intent.action.USER_UNLOCKED")
                && (PreferencesRepository.getInstance().getPreferences(context).isFullScreenNotificationExplainRequired()
                        || pendingFullScreenInfo)
            ) {
                scheduleFullScreenInfoDialog()
            }
        }
    }

    /**
     * Runs from scheduleFullScreenInfoDialog; it does nothing once the full-screen intent
     * permission is granted.
     */
    private val fullScreenInfoRunnable = Runnable {
        if (!AppUtils.hasFullScreenIntentPermission(this)) {
            // The dialog may only appear after start-up completed and while the activity is alive.
            // Otherwise it is marked pending so onAdOPACompleted schedules it again.
            if (opaStatus == LoadState.COMPLETED && isAlive()) {
                // The first run builds the dialog; later runs reshow the same one only if it is
                // hidden, so it never stacks.
                if (dialog == null) {
                    dialog = AppUtils.showFullScreenInfoDialog(this)
                } else {
                    val current = dialog
                    if (current != null && !current.isShowing) {
                        dialog?.show()
                    }
                }
                // The preference flag is cleared as soon as the dialog is shown, so later unlocks
                // do not bring it back.
                PreferencesRepository.getInstance().getPreferences(this).clearFullScreenNotificationExplainRequired()
                pendingFullScreenInfo = false
            } else {
                pendingFullScreenInfo = true
            }
        }
    }

    /**
     * Keeps the drawer and home from both running at once: opening the drawer resumes navigation
     * and pauses home, and closing does the reverse.
     */
    private class DrawerListener(private val activity: MainActivity) : DrawerLayout.DrawerListener {

        override fun onDrawerOpened(drawerView: View) {
            activity.drawerFragment?.resumeNavigation()
            activity.homeFragment?.onPauseScreen()
        }

        override fun onDrawerClosed(drawerView: View) {
            activity.drawerFragment?.pauseNavigation()
            activity.homeFragment?.onResumeScreen()
        }

        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }
    }

    override fun getBannerContainer(): ViewGroup = mBinding.layoutMain.frBottomBanner

    /**
     * Shows whether the intent carries a warning. With no stored warning and no extra the answer
     * is false without reading anything. Otherwise it is true only if the extra reads back as a
     * WarningMessage, whatever warningMessage holds.
     */
    private fun hasWarningExtra(intent: Intent): Boolean {
        if (warningMessage == null && !intent.hasExtra("extra_weather_warning_data")) {
            return false
        }
        return intent.getSerializableExtraCompat("extra_weather_warning_data", WarningMessage::class.java) != null
    }

    /**
     * Welcome counts as done once weatherFragment is null: it was never added, or
     * onWelcomeFinished cleared it.
     */
    private fun isWelcomeDone(): Boolean = weatherFragment == null

    /**
     * Runs on each back stack change and compares the new size with lastFragmentCount to handle
     * pushes and pops.
     */
    private fun onBackStackChanged() {
        val count = supportFragmentManager.backStackEntryCount
        // Back at home with the drawer in its child-screen state, the drawer reopens so the user
        // returns to the menu they left from.
        if (count == 0) {
            if (drawerFragment?.isOpeningChildScreenState() == true) {
                openDrawer()
            }
        }
        // Going from any pushed screen to an empty stack tells home it is visible again.
        if (count == 0 && lastFragmentCount > 0) {
            homeFragment?.onBackToHome()
        }
        // Any pop is a chance to show a consent form that was due; shouldShowConsentForm decides
        // whether one shows.
        if (count < lastFragmentCount) {
            if (!returningFromAd) {
                val manager = permissionManager
                if (manager == null || manager.isQueueCompleted()) {
                    showConsentFormIfNeeded()
                }
            } else {
                showConsentFormIfNeeded()
            }
        }
        // Any pushed screen pauses home and locks the drawer shut.
        if (count > 0) {
            homeFragment?.onPauseScreen()
            setDrawerEnabled(false)
            // The first push from home (0 to 1) only stops home's screen timer, since no tracked
            // screen lies below.
            if (lastFragmentCount == 0 && count == 1) {
                homeFragment?.setScreenTimerActive(false)
            } else {
                // From 1 to 2 entries, index 0 is hidden. From 3 to 2 (previous 3 is not under 2),
                // index 1 is shown again if the list has at least 2 fragments.
                val fragmentsInStack = FragmentUtils.getFragmentsInStack(supportFragmentManager)
                val size = fragmentsInStack.size
                if (size > 0) {
                    val previousCount = lastFragmentCount
                    if (previousCount in 1..size && previousCount < count) {
                        // A screen was pushed: pause the previous top
                        val fragment: Fragment? = fragmentsInStack[previousCount - 1]
                        if (fragment != null) {
                            (fragment as? TrackedFragment)?.setVisible(false)
                        }
                    } else if (size >= count) {
                        // A screen was popped: resume the new top
                        val fragment: Fragment? = fragmentsInStack[count - 1]
                        if (fragment != null) {
                            (fragment as? TrackedFragment)?.setVisible(true)
                        }
                    }
                }
            }
            // Saved after the comparisons above, which need the old size.
            lastFragmentCount = count
        } else {
            // An empty stack resumes home, unlocks the drawer and restarts the screen timer.
            homeFragment?.onResumeScreen()
            lastFragmentCount = 0
            setDrawerEnabled(true)
            homeFragment?.setScreenTimerActive(true)
        }
    }

    /**
     * Unregistering a receiver that is not registered throws; these helpers swallow it so
     * onDestroy can call them in any state.
     */
    private fun unregisterUnlockReceiver() {
        try {
            unregisterReceiver(unlockReceiver)
        } catch (ignored: Exception) {
        }
    }

    private fun unregisterNetworkReceiver() {
        try {
            unregisterReceiver(networkReceiver)
        } catch (ignored: Exception) {
        }
    }

    private fun unregisterLocalReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Used on launches after the first: marks consent as waited on and covers the screen with the
     * splash until a consent callback moves on.
     */
    private fun waitConsentStatus() {
        Logger.d("waitConsentStatus")
        consentStatus = ConsentStatus.REQUESTING
        showSplashLoading()
    }

    /**
     * The helper's exit dialog comes first and closes any exit prompt. Without one, the preference
     * decides between the exit prompt and finishing at once.
     */
    private fun handleExit() {
        val exitDialog = ExitDialogHelper.createExitDialog(this, this)
        if (exitDialog != null) {
            showDialog(exitDialog)
            dismissPromptDialog()
        } else if (PreferencesRepository.getInstance().getPreferences(this).isShowExitDialog()) {
            showExitPrompt()
        } else {
            finish()
        }
    }

    /**
     * When the user comes back, home reloads. If an app-open ad was loading but has already
     * finished, start-up completes now instead of waiting on the ad callback.
     */
    private fun onUserReturnApp() {
        reloadHomeData()
        finishLoadingIfReady()
    }

    /**
     * Picks the home layout from HomeLayoutConfig: the paged home unless either single-page flag
     * is set. Both read address_id, with -1 when absent.
     */
    private fun addHomeFragment() {
        val addressId = intent.getLongExtra("address_id", -1L)
        val fragment: BaseHomeFragment? =
            if (!HomeLayoutConfig.isSinglePage() && !HomeLayoutConfig.isSinglePageV2()) {
                HomeFragment.newInstance(addressId)
            } else {
                HomeSingleFragment.newInstance(addressId)
            }
        // The "HomeFragment" tag is what onCreate looks up after a restore to find this fragment
        // again.
        homeFragment = fragment
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(Ids.fragmentContainer, fragment, "HomeFragment")
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Ads run only for non-pro users whose consent state lets ads be requested.
     */
    private fun checkAdsEnabled(): Boolean =
        !PurchaseManager.getInstance().isPro() && ConsentManager.getInstance(application).canRequestAds()

    /**
     * A form can only show when consent gathering has ended (TIMEOUT, GATHERED or UPDATED) and
     * none is on screen. It stays hidden in NONE and REQUESTING, for pro users, and when no form
     * is available.
     */
    private fun shouldShowConsentForm(): Boolean {
        return !PurchaseManager.getInstance().isPro() && ConsentManager.getInstance(this).isFormAvailable()
                && consentStatus != ConsentStatus.SHOWING
                && (consentStatus == ConsentStatus.TIMEOUT || consentStatus == ConsentStatus.GATHERED
                || consentStatus == ConsentStatus.UPDATED)
    }

    private fun finishLoadingIfReady() {
        if (opaStatus == LoadState.LOADING && AppOpenAdManager.isAdFinished()) {
            onAdOPACompleted()
        }
    }

    /**
     * MAIN counts as an app-icon open. Other intents use extra_open_from as a PlacementType name,
     * and a name that is not a constant makes valueOf throw, so it is ignored.
     */
    private fun trackOpenSource(intent: Intent) {
        if (intent.action == "android.intent.action.MAIN") {
            FirebaseEvents.setOpenSource(PlacementType.APP_ICON)
        } else {
            val extras = intent.extras
            if (extras != null && extras.containsKey("extra_open_from")) {
                val openFrom = intent.getStringExtra("extra_open_from")
                if (!openFrom.isNullOrEmpty()) {
                    try {
                        FirebaseEvents.setOpenSource(PlacementType.valueOf(openFrom))
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    /**
     * top is only passed from onNewIntent. From onCreate it is null, so the news and notification
     * screens always open then.
     */
    private fun handleIntentAction(intent: Intent, top: Fragment? = null) {
        when (intent.action) {
            "ACTION_OPEN_WIDGET_SETTINGS" -> {
                FirebaseEvents.logEvent(WidgetSettingEvent.WIDGET_SETTING)
                showFragment(WeatherWidgetSettingsFragment.FACTORY.create())
            }

            "ACTION_OPEN_SETTINGS_DAILY_NEWS" -> {
                // The news screen is added on a later handler pass unless it is already the
                // visible top.
                if (top !is WeatherNewsFragment || !top.isVisible) {
                    openDailyNewsLater()
                }
            }

            "ACTION_OPEN_SETTING_DAILY_NOTIFICATION" -> {
                if (top !is NotificationFragment) {
                    showFragment(NotificationFragment.create())
                }
            }

            "ACTION_SHOW_DIALOG_INFO_NOTIFICATION_FULL_SCREEN" -> scheduleFullScreenInfoDialog()
        }
    }

    /**
     * Home starts loading at once. Permission requests wait while the welcome screen is up and
     * start later from setupPermissionManager.
     */
    private fun startStartupQueue() {
        homeFragment?.startLoadData()
        if (isWelcomeDone()) {
            permissionManager?.startRequests()
        } else {
            pendingPermissionCheck = true
        }
    }

    /**
     * The callback runs with false only when no warning was shown; after a warning is shown it is
     * not called.
     */
    private fun showWarningFromIntent(intent: Intent, callback: ((Boolean) -> Unit)? = null) {
        if (hasWarningExtra(intent)) {
            val message =
                intent.getSerializableExtraCompat("extra_weather_warning_data", WarningMessage::class.java)
            if (message != null) {
                // A warning already kept from earlier wins over the one in this intent.
                val current = warningMessage
                if (current != null) {
                    homeFragment?.showWarning(current.addressId, current)
                } else {
                    warningMessage = message
                    homeFragment?.showWarning(message.addressId, message)
                }
                return
            }
        }
        callback?.invoke(false)
    }

    /**
     * Posting defers the push to the next main-loop pass instead of running it inside intent
     * handling.
     */
    private fun openDailyNewsLater() {
        handler.post {
            showFragment(WeatherNewsFragment.newInstance())
        }
    }

    /**
     * Reached from the consent callbacks; the isDestroyed check stops late callbacks from touching
     * views of a dead activity.
     */
    private fun onConsentGathered() {
        if (isDestroyed) {
            return
        }
        val isFirstLaunch = PreferencesRepository.getInstance().getPreferences(getContext()).isWelcomeScreenRequired()
        if (checkAdsEnabled()) {
            // On a first launch the splash is never kept up for an ad (argument false) and is
            // hidden after. Later launches keep the splash and show the app-open ad only if it is
            // still visible.
            initAdsAndLoad2(!isFirstLaunch && isSplashShowing())
            if (isFirstLaunch) {
                hideSplashing()
            }
        } else {
            // Without ads, start-up completes at once.
            onAdOPACompleted()
        }
    }

    private fun registerUnlockReceiver() {
        try {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.USER_PRESENT")
            // USER_UNLOCKED is only added from API 24 on; older devices get USER_PRESENT alone.
            if (Build.VERSION.SDK_INT >= 24) {
                filter.addAction("android.intent.action.USER_UNLOCKED")
            }
            registerReceiver(unlockReceiver, filter)
        } catch (ignored: Exception) {
        }
    }

    private fun registerNetworkReceiver() {
        try {
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiver(networkReceiver, filter)
        } catch (ignored: Exception) {
        }
    }

    private fun dismissPromptDialog() {
        val prompt = promptHolder
        if (prompt != null && prompt.isDialogShowing()) {
            prompt.dismissDialog()
        }
    }

    private fun registerLocalReceiver() {
        try {
            val filter = IntentFilter("ACTION_ON_USER_RETURN_APP")
            filter.addAction("ACTION_ON_INTER_AD_OVERLAY")
            LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter)
        } catch (ignored: Exception) {
        }
    }

    private fun setDrawerEnabled(enabled: Boolean) {
        if (enabled) {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Negative margins pull the splash under the system bars. A 63 px status bar gives topMargin
     * -63, and the navigation bar height is only taken off when the device has one.
     */
    private fun adjustSplashMargins() {
        val params = mBinding.layoutMain.layoutSplash.splashScreen.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = -BarUtils.getStatusBarHeight()
        if (BarUtils.isSupportNavBar()) {
            params.bottomMargin = -BarUtils.getNavBarHeight()
        }
        mBinding.layoutMain.layoutSplash.splashScreen.layoutParams = params
    }

    /**
     * Clearing splashAnimating first stops the loop callbacks from restarting the icon. The pulse
     * runnable is removed before the views are hidden.
     */
    private fun hideSplashing() {
        splashAnimating = false
        val pulse = pulseRunnable
        if (pulse != null) {
            handler.removeCallbacks(pulse)
        }
        val splash = mBinding.layoutMain.layoutSplash
        splash.splashScreen.gone()
        splash.tvSplashLoading.stopAnimation()
        splash.tvSplashLoading.gone()
        splash.ivAppIcon.gone()
        splashDrawable = null
    }

    private fun startWeatherNewsService() {
        WeatherNewsService.companion.startIfEnabled(this)
    }

    /**
     * Status becomes SHOWING only when the manager reports a form shown. Dismissal goes to
     * onConsentFormDismissed, which moves it to GATHERED.
     */
    private fun showConsentForm(): Boolean {
        val shown = ConsentManager.getInstance(this).showFormIfRequired(this) { formError ->
            onConsentFormDismissed(formError)
        }
        if (shown) {
            consentStatus = ConsentStatus.SHOWING
        }
        return shown
    }

    /**
     * Pro users skip ads and consent, and start-up completes straight away.
     */
    private fun initMobileAds() {
        if (!PurchaseManager.getInstance().isPro()) {
            if (application != null) {
                // Debug builds register this device as an ad test device before any ad is
                // requested.
                if (BuildFlags.DEBUG) {
                    val testDeviceIds = listOf(NetworkUtils2.getDeviceId(this))
                    val configuration = RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build()
                    MobileAds.setRequestConfiguration(configuration)
                }
                // Consent that already allows ads skips the consent request. The splash and
                // app-open ad are only used when the welcome screen is not required.
                if (checkAdsEnabled()) {
                    Logger.i("initializeMobileAdsSdk immediate")
                    consentStatus = ConsentStatus.GATHERED
                    initAdsAndLoad2(!PreferencesRepository.getInstance().getPreferences(this).isWelcomeScreenRequired())
                } else {
                    requestConsentInfo()
                }
            }
        } else {
            // Same direct completion as the no-ads path in onConsentGathered.
            onAdOPACompleted()
        }
    }

    /**
     * Whatever the form's outcome, consent counts as gathered; a form error is only logged.
     */
    private fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            Logger.e("Show form error: " + formError.message)
        }
        consentStatus = ConsentStatus.GATHERED
        if (checkAdsEnabled()) {
            initAdsAndLoad2(false)
        } else {
            onAdOPACompleted()
        }
        if (!returningFromAd) {
            checkPermissionDialog()
        }
    }

    /**
     * Only one helper is ever built; later calls return at once so the queue and its listeners are
     * not reset.
     */
    private fun initPermissionManager() {
        if (permissionManager != null) return

        // The lambda runs when the queue finishes. It raises the add-widget suggestion only if the
        // third-launch condition in onAdOPACompleted set autoOpenedDrawer, then tells home.
        val helper = StartupQueueHelper(this, permissionLauncher) {
            if (autoOpenedDrawer) {
                EventBus.getDefault().post(AppEvent.SHOW_DIALOG_SUGGEST_ADD_WIDGET)
            }
            homeFragment?.onStartupQueueFinished(this)
        }
        helper.resetQueue()
        val listeners = HashMap<StartupQueueHelper.PermissionType, StartupQueueHelper.PermissionListener>()
        listeners[StartupQueueHelper.PermissionType.OVERLAY_PERMISSION] =
            object : StartupQueueHelper.PermissionListener {
                override fun onSkipped() {
                    drawerFragment?.disableWeatherNewsToggles()
                }

                // Below API 23 there is no overlay settings screen to open, so it reports false;
                // otherwise the settings result comes back through permissionLauncher.
                override fun onRequested(): Boolean {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionHelper.openOverlaySettings(this@MainActivity, permissionLauncher)
                        return true
                    }
                    return false
                }
            }
        listeners[StartupQueueHelper.PermissionType.ENABLE_GPS] =
            object : StartupQueueHelper.PermissionListener {
                // GPS is only prompted when home exists, GPS is off, location permission is
                // granted, and the cached preferences exist with "don't show again" unset.
                override fun shouldRequest(): Boolean {
                    val home = homeFragment
                    if (home != null && !home.isGpsEnabled() && PermissionHelper.hasLocationPermissions(getContext())) {
                        val preferences = PreferencesRepository.getInstance().getCache()
                        if (preferences != null && !preferences.isEnableGpsDoNotShowAgain()) {
                            return true
                        }
                    }
                    return false
                }
            }
        listeners[StartupQueueHelper.PermissionType.UNIT_SETTING_DIALOG] =
            object : StartupQueueHelper.PermissionListener {
                // Unit settings defer to home, and a missing home counts as not needed and not
                // shown.
                override fun shouldRequest(): Boolean = homeFragment?.shouldShowUnitSettingDialog() ?: false

                override fun onRequested(): Boolean = homeFragment?.showUnitSettingDialog() ?: false
            }
        listeners[StartupQueueHelper.PermissionType.GOOGLE_CONSENT_FORM] =
            object : StartupQueueHelper.PermissionListener {
                // The consent form takes part in the queue with the same check and show steps used
                // after back stack pops.
                override fun shouldRequest(): Boolean = shouldShowConsentForm()

                override fun onRequested(): Boolean = showConsentForm()
            }
        helper.setPermissionCallbacks(listeners)
        permissionManager = helper
    }

    /**
     * Returns true only if a form was actually shown.
     */
    private fun showConsentFormIfNeeded(): Boolean {
        if (shouldShowConsentForm()) {
            return showConsentForm()
        }
        return false
    }

    /**
     * Loads at most one app-open ad, and only when ads are allowed.
     */
    private fun loadOpaAd() {
        if (checkAdsEnabled() && appOpenAd == null) {
            val ad = AdsManager.getInstance().getAppOpenAd()
            appOpenAd = ad
            ad?.load(null)
        }
    }

    /**
     * Resets the loading text, shows the splash layout, and starts the icon animation 100 ms
     * later.
     */
    private fun showSplashLoading() {
        mBinding.layoutMain.layoutSplash.tvSplashLoading.resetAnimation()
        val loadingView = mBinding.layoutMain.layoutSplash.tvSplashLoading
        loadingView.setText(getText(StringResIds.loading).formatText())
        mBinding.layoutMain.layoutSplash.splashScreen.visible()
        handler.postDelayed({ showSplashAnimation() }, 100L)
    }

    /**
     * isFirstLaunch is read once here and captured by the callbacks below.
     */
    private fun requestConsentInfo() {
        val isFirstLaunch = PreferencesRepository.getInstance().getPreferences(getContext()).isWelcomeScreenRequired()
        // A first launch shows the loading splash but leaves status as NONE. Later launches go
        // through waitConsentStatus, which marks REQUESTING.
        if (isFirstLaunch) {
            showSplashLoading()
        } else {
            waitConsentStatus()
        }
        // Debug builds set a consent test device id before gathering.
        if (BuildFlags.DEBUG) {
            ConsentManager.setTestDeviceId(DebugConfig.getTestDeviceId(getContext()))
        }
        ConsentManager.getInstance(applicationContext).gatherConsent(this, object : ConsentCallback {

            // On timeout, status becomes TIMEOUT and start-up completes only if the activity is at
            // least started.
            override fun onConsentTimeout() {
                Logger.e("consentTimeout")
                consentStatus = ConsentStatus.TIMEOUT
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    onAdOPACompleted()
                }
            }

            // If a later launch was still waiting, the loading splash is shown again before
            // onConsentGathered decides on ads.
            override fun onConsentGatheringComplete(formError: FormError?) {
                Logger.d("consentGatheringComplete")
                if (consentStatus == ConsentStatus.REQUESTING) {
                    showSplashLoading()
                }
                onConsentGathered()
                // Set after onConsentGathered, and only if no form is on screen, so a showing form
                // keeps SHOWING.
                if (consentStatus != ConsentStatus.SHOWING) {
                    consentStatus = ConsentStatus.GATHERED
                }
            }

            // Consent info changed while gathering.
            override fun onConsentUpdated(consentManager: ConsentManager) {
                // A form already on screen takes care of this update.
                if (consentStatus == ConsentStatus.SHOWING) {
                    return
                }
                // While waiting (REQUESTING), status moves to UPDATED, and later launches show the
                // splash.
                if (consentStatus == ConsentStatus.REQUESTING) {
                    consentStatus = ConsentStatus.UPDATED
                    if (!isFirstLaunch) {
                        showSplashLoading()
                    }
                }
                if (!returningFromAd) {
                    onAdOPACompleted()
                    return
                }
                // A form is only tried while the activity is resumed, and the try is posted to the
                // next loop pass. Otherwise start-up completes without a form.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    handler.post {
                        // When this form closes, status becomes GATHERED and onConsentGathered
                        // sets ads up.
                        val shown = consentManager.showFormIfRequired(this@MainActivity) { formError ->
                            if (formError != null) {
                                Logger.e("Show form error: " + formError.message)
                            }
                            consentStatus = ConsentStatus.GATHERED
                            onConsentGathered()
                        }
                        // No form needed: start-up completes now.
                        if (shown) {
                            consentStatus = ConsentStatus.SHOWING
                        } else {
                            onAdOPACompleted()
                        }
                    }
                } else {
                    onAdOPACompleted()
                }
            }
        })
    }

    /**
     * Runs 250 ms after start-up completes. It shows a weather alert carried by the launch intent
     * and then starts the startup queue.
     */
    private fun initData() {
        initRemoteConfig()
        val dialogData = WeatherAlertDialog.getAlertData(intent)
        var gpsPrompt: WeatherAlertDialog? = null
        // The alert dialog here is the one the local variable gpsPrompt holds.
        if (dialogData != null) {
            gpsPrompt = WeatherAlertDialog(this)
            gpsPrompt.setDismissOnTouchOutside(true)
            gpsPrompt.showAlert(dialogData)
        }
        val preferences = PreferencesRepository.getInstance().getPreferences(getAppContext())
        Log.w(
            tag,
            "initData: \ndaily=" + preferences.isDailyNotificationEnabled() +
                    "\nlockscreen=" + preferences.isLockScreenEnabled() +
                    "\nweather news=" + preferences.isWeatherNewsEnabled()
        )
        // With an alert open, the queue waits for its dismissal and this call returns before
        // BackgroundTasks.start.
        if (gpsPrompt != null) {
            gpsPrompt.setOnDismissListener { startStartupQueue() }
            return
        }
        startStartupQueue()
        BackgroundTasks.start(applicationContext)
    }

    /**
     * Keeps a single exit prompt: any open one is dismissed before a new one is shown and stored.
     */
    private fun showExitPrompt() {
        dismissPromptDialog()
        val prompt = GpsPromptDialog()
        promptHolder = prompt
        prompt.show(this)
    }

    /**
     * Removing the earlier post first merges triggers that come within 200 ms into one run.
     */
    private fun scheduleFullScreenInfoDialog() {
        handler.removeCallbacks(fullScreenInfoRunnable)
        handler.postDelayed(fullScreenInfoRunnable, 200L)
    }

    /**
     * Each call asks AdsManager for a controller and starts loading it, replacing the reference
     * held before.
     */
    private fun loadInterstitialAd() {
        if (checkAdsEnabled()) {
            val ad = AdsManager.getInstance().getInterstitialAd(this)
            interstitialAd = ad
            ad?.load()
        }
    }

    /**
     * Tries to show the app-open ad. If it starts, the drawer locks and opaStatus goes to LOADING,
     * unless start-up already completed.
     */
    private fun showOpa() {
        val started = AppOpenAdManager.showOpaAd(this, this, object : AdCallback() {
            override fun onAdFinished() {
                super.onAdFinished()
                // The ad's end completes start-up only if no app-open ad is still showing and
                // completion has not already happened.
                if (!AppOpenAdManager.isOpaShowing() && opaStatus != LoadState.COMPLETED) {
                    onAdOPACompleted()
                }
            }
        })
        if (started) {
            setDrawerEnabled(false)
            if (opaStatus != LoadState.COMPLETED) {
                opaStatus = LoadState.LOADING
            }
        }
    }

    /**
     * Runs 350 ms after onCreate. It sizes the drawer to 80% of the screen width (1080 px gives
     * 864) and attaches the navigation fragment.
     */
    private fun setupDrawer() {
        handler.postDelayed({
            val params = mBinding.frMenu.layoutParams as DrawerLayout.LayoutParams
            params.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            mBinding.frMenu.layoutParams = params
            // A rotation or a restored process brings the drawer's fragment back by itself.
            val restored = supportFragmentManager.findFragmentById(Ids.menuContainer) as? NavigationFragment
            val fragment = restored ?: NavigationFragment.newInstance()
            drawerFragment = fragment
            // A NavigationFragment the fragment manager already restored is reused, and only a new
            // one is added.
            if (fragment != null && restored == null) {
                FragmentUtils.add(supportFragmentManager, fragment, Ids.menuContainer, false, false)
            }
            // The drawer listener is added inside this delayed block, so drawer events before it
            // runs do not pause home.
            mBinding.drawerLayout.addDrawerListener(DrawerListener(this))
        }, 350L)
    }

    /**
     * AdsManager's init callback may fire more than once; removing before posting means
     * splashRunnable runs once, 2 s after the last call.
     */
    private fun scheduleDeferredInit() {
        handler.removeCallbacks(splashRunnable)
        handler.postDelayed(splashRunnable, 2000L)
    }

    /**
     * Needs the application; without it nothing happens.
     */
    private fun initAdsAndLoad2(showSplash: Boolean) {
        val app = application ?: return
        if (showSplash) {
            showSplashLoading()
        } else {
            hideSplashing()
        }
        // The init callback schedules the deferred ad loads in splashRunnable. Show state and ad
        // unit ids come from remote config.
        AdsManager.getInstance().init(app) { scheduleDeferredInit() }
            .setShowAdsConfig(RemoteConfigManager.getInstance().getAdsEnableState())
            .setAdUnitConfig(RemoteConfigManager.getInstance().getAdsIdList())
        // The app-open ad is only tried with the splash showing; otherwise the splash was hidden
        // above.
        if (showSplash) {
            showOpa()
        }
        // The banner loads right after init whichever way the splash went.
        loadBanner(getBannerContainer())
    }

    /**
     * The welcome screen is only added when preferences still require it. The drawer stays locked
     * until start-up completes and unlocks it.
     */
    private fun addWeatherFragment() {
        if (PreferencesRepository.getInstance().getPreferences(this).isWelcomeScreenRequired()) {
            setDrawerEnabled(false)
            val fragment = WelcomeFragment.newInstance()
            weatherFragment = fragment
            FragmentUtils.add(supportFragmentManager, fragment, Ids.fragmentContainer, false, false)
        }
    }

    /**
     * Idempotent setup: the manager is built once, and a queue start that was put off during
     * welcome runs here once welcome is done.
     */
    private fun setupPermissionManager() {
        initPermissionManager()
        if (pendingPermissionCheck && isWelcomeDone()) {
            permissionManager?.startRequests()
            pendingPermissionCheck = false
        }
    }

    /**
     * The splashAnimating guard keeps repeated showSplashLoading calls from registering callbacks
     * twice. From API 23 the loop is driven by the drawable's end callback; below that, by a
     * runnable every 900 ms.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showSplashAnimation() {
        if (splashAnimating) {
            return
        }
        splashAnimating = true
        val drawable = getDrawable(DrawableIds.splashIcon) as? AnimatedVectorDrawable
        if (drawable != null) {
            splashDrawable = drawable
            mBinding.layoutMain.layoutSplash.ivAppIcon.setImageDrawable(drawable)
            val padding = ConvertUtils.dp2px(18.0f)
            mBinding.layoutMain.layoutSplash.ivAppIcon.setPadding(padding, padding, padding, padding)
            // Each end restarts the drawable with the overlay shown, so the icon pulses until
            // hideSplashing clears splashAnimating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(animated: Drawable?) {
                        if (!splashAnimating) {
                            return
                        }
                        mBinding.layoutMain.layoutSplash.ivAppIconOverlay.visible()
                        (animated as? Animatable)?.start()
                    }

                    override fun onAnimationStart(animated: Drawable?) {
                        super.onAnimationStart(animated)
                        mBinding.layoutMain.layoutSplash.tvSplashLoading.visible()
                        // The loading text starts animating 20 ms after the icon, and only if it
                        // is not already running. The overlay is hidden 300 ms into each pass.
                        if (!mBinding.layoutMain.layoutSplash.tvSplashLoading.isAnimating()) {
                            handler.postDelayed({
                                mBinding.layoutMain.layoutSplash.tvSplashLoading.startAnimation()
                            }, 20L)
                        }
                        handler.postDelayed({
                            mBinding.layoutMain.layoutSplash.ivAppIconOverlay.invisible()
                        }, 300L)
                    }
                })
            } else {
                // Below API 23 the pulse is driven manually
                val pulse = object : Runnable {
                    override fun run() {
                        // Every 900 ms, if the icon has stopped, it is restarted with the overlay
                        // shown for 300 ms. The runnable always reposts itself until hideSplashing
                        // removes it.
                        if (!drawable.isRunning) {
                            mBinding.layoutMain.layoutSplash.ivAppIconOverlay.visible()
                            drawable.start()
                            handler.postDelayed({
                                mBinding.layoutMain.layoutSplash.ivAppIconOverlay.invisible()
                            }, 300L)
                        }
                        handler.postDelayed(this, 900L)
                    }
                }
                pulseRunnable = pulse
                handler.postDelayed(pulse, 900L)
            }
            // First run of the icon; the loop above only takes over from its end.
            drawable.start()
        }
        val loadingView = mBinding.layoutMain.layoutSplash.tvSplashLoading
        loadingView.visible()
        // After 3 s the text changes to the slow-loading message, and 3 s after that, if the
        // splash is still animating, to the longer one.
        handler.postDelayed({ updateLoadingText(loadingView) }, 3000L)
    }

    private fun updateLoadingText(loadingView: TextAndAnimationView) {
        loadingView.setText(getText(StringResIds.loadingSlow).formatText())
        // The first change always happens once posted; only the second checks whether the splash
        // is still up.
        if (splashAnimating) {
            handler.postDelayed({
                loadingView.setText(getText(StringResIds.loadingLonger).formatText())
            }, 3000L)
        }
    }

    /**
     * Returns true when the drawer was open and is now closing, so back handling stops there.
     */
    fun closeDrawerIfOpen(): Boolean {
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
            return true
        }
        return false
    }

    /**
     * Logs lock screen on only when the drawer fragment exists and reports it enabled; a missing
     * drawer logs off.
     */
    fun logLockScreenState() {
        FirebaseEvents.logEvent(
            if (drawerFragment?.isLockScreenEnabled() == true) HomeScreenEvents.HOME_LOCK_SCREEN_ON
            else HomeScreenEvents.HOME_LOCK_SCREEN_OFF
        )
    }

    fun onAddressSelected(address: Address) {
        homeFragment?.selectAddress(address.id.toLong())
    }

    fun refreshHome() {
        homeFragment?.reloadAddresses()
        closeDrawer()
    }

    fun openManageLocationFromMenu() {
        if (AppUtils.canClick()) {
            showFragment(ManageLocationFragment.newInstance())
            closeDrawer()
        }
    }

    /**
     * Adds the screen into the main container with back stack entry set, so every screen opened
     * this way goes through onBackStackChanged.
     */
    fun showFragment(fragment: BaseFragment, tag: String? = null) {
        FragmentUtils.add(supportFragmentManager, fragment, Ids.fragmentContainer, tag, false, true)
    }

    /**
     * Called when the welcome screen ends. Clearing weatherFragment marks welcome done, and
     * firstLaunch is cleared before completing, so this run never sets the add-widget flag.
     */
    fun onWelcomeFinished() {
        PreferencesRepository.getInstance().getPreferences(getAppContext()).incrementTimesOpenAppShowDialog()
        firstLaunch = false
        weatherFragment = null
        onAdOPACompleted()
    }

    fun refreshWeatherData() {
        homeFragment?.refreshWeather()
    }

    /**
     * A null address id opens nothing; canClick also throttles rapid taps.
     */
    fun openWeatherDetail(addressId: Long?, tabIndex: Int) {
        if (addressId != null) {
            if (AppUtils.canClick()) {
                showFragment(WeatherDetailFragment.newInstance(addressId, tabIndex))
            }
        }
    }

    fun openManageLocation() {
        if (AppUtils.canClick()) {
            showFragment(ManageLocationFragment.newInstance())
        }
    }

    /**
     * Opening also clears the drawer's child-screen state.
     */
    fun openDrawer() {
        mBinding.drawerLayout.openDrawer(GravityCompat.START)
        drawerFragment?.resetOpeningChildScreen()
    }

    fun onInit() {
        homeFragment?.refreshUi()
        closeDrawer()
    }

    fun onHomeTabSelected() {
        homeFragment?.onTabSelected()
    }

    fun openSettingsScreen() {
        if (AppUtils.canClick()) {
            showFragment(SettingsFragment.FACTORY.create())
            closeDrawer()
        }
    }

    fun closeDrawer() {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /** The premium screen belongs to the billing service, a stand-in here: the row only closes the drawer. */
    fun openSupportScreen() {
        closeDrawer()
    }

    fun openWeatherSettings() {
        if (AppUtils.canClick()) {
            showFragment(WeatherWidgetsFragment.FACTORY.create())
            closeDrawer()
        }
    }

    fun refreshWeatherNews() {
        drawerFragment?.updateWeatherNewsVisibility()
    }

    /**
     * Tells the queue its current step is finished so it can go on.
     */
    fun checkPermissionDialog() {
        permissionManager?.onRequestFinished()
    }

    fun reloadHomeData() {
        homeFragment?.reloadData()
    }

    /**
     * Each exit dialog choice opens its target and logs the choice with the back presses counted
     * so far.
     */
    override fun onDislike() {
        RateHelper.openFeedback(this)
        FirebaseEvents.logValue(HomeBackTimeKey.HOME_BACK_TIME, RateDialogButton.I_DONT_LIKE, backPressCount)
    }

    fun resetMenuState() {
        drawerFragment?.setOpeningChildScreen(false)
    }

    fun getHomeAddresses(): ArrayList<Address>? = homeFragment?.getAddresses()

    /**
     * The 200 ms delay gives whatever dialog or screen is closing time before home opens the
     * warning detail.
     */
    fun showWarningDialog(warningType: WarningType) {
        handler.postDelayed({
            homeFragment?.showWarningDetail(warningType)
        }, 200L)
    }

    override fun onRateUs() {
        RateHelper.openStore(this)
        FirebaseEvents.logValue(HomeBackTimeKey.HOME_BACK_TIME, RateDialogButton.RATE_US, backPressCount)
    }

    /**
     * The count is logged only when the dialog closed by back, but reset in every case.
     */
    override fun onClose(byBack: Boolean) {
        if (byBack) {
            FirebaseEvents.logValue(HomeBackTimeKey.HOME_BACK_TIME, RateDialogButton.CLOSE_D_BY_BACK, backPressCount)
        }
        backPressCount = 0
    }

    fun getCurrentAddress(): Address? = homeFragment?.getCurrentAddress()

    /**
     * Home collapses its expanded views 200 ms later, after the current UI change settles.
     */
    fun collapseMenu() {
        handler.postDelayed({
            homeFragment?.collapseExpandedViews()
        }, 200L)
    }

    override fun onDialogDismissed() {
        FirebaseEvents.logValue(HomeBackTimeKey.HOME_BACK_TIME, null, backPressCount)
    }

    /**
     * Leaving the activity turns off showing the app-open ad on resume before finishing.
     */
    override fun finish() {
        AdsManager.getInstance().setShowOpaOnResume(false)
        super.finish()
    }

    /**
     * Ends start-up. The part before the COMPLETED guard runs on every call; the rest runs once.
     */
    override fun onAdOPACompleted() {
        hideSplashing()
        // A pending full-screen info dialog, then a warning from the intent, then the permission
        // queue. The queue is skipped when the intent asked for the info dialog.
        if (pendingFullScreenInfo) {
            scheduleFullScreenInfoDialog()
        } else if (hasWarningExtra(intent)) {
            // The callback only runs when no warning was shown, and then sets up the permission
            // queue.
            showWarningFromIntent(intent) { shown ->
                if (!shown) {
                    setupPermissionManager()
                }
            }
        } else if (intent.action != "ACTION_SHOW_DIALOG_INFO_NOTIFICATION_FULL_SCREEN") {
            setupPermissionManager()
        }
        AdLogger.log("$tag - onAdOPACompleted \nmOPAStatus: $opaStatus, mConsentStatus: $consentStatus")

        // Prevent call this function more than one time
        if (opaStatus == LoadState.COMPLETED) return
        opaStatus = LoadState.COMPLETED

        // One-time steps: unlock the drawer, post initData 250 ms later, refresh widgets.
        setDrawerEnabled(true)
        handler.postDelayed({ initData() }, 250L)
        AppOpenAdManager.initAndRefreshWidgets(applicationContext)
        if (firstLaunch) {
            // The counter is bumped only when welcome is done. If it then returns 2,
            // autoOpenedDrawer is set for the startup queue's finish callback.
            if (isWelcomeDone()
                && PreferencesRepository.getInstance().getPreferences(getContext()).incrementTimesOpenAppShowDialog() == 2
            ) {
                autoOpenedDrawer = true
            }
            firstLaunch = false
        }
        // The update priority comes from remote config.
        InAppUpdateUtils.checkForAppUpdate(this, RemoteConfigManager.getInstance().getAppUpdatePriority())
    }

    /**
     * With the exit prompt setting on, the prompt replaces the exit; otherwise the activity
     * finishes.
     */
    override fun onGiveMeMoreTime() {
        if (PreferencesRepository.getInstance().getPreferences(this).isShowExitDialog()) {
            showExitPrompt()
            FirebaseEvents.logValue(HomeBackTimeKey.HOME_BACK_TIME, RateDialogButton.GIVE_ME_MORE_TIME, backPressCount)
        } else {
            finish()
        }
    }

    fun initRemoteConfig() {
    }

    /**
     * With no network only the no-network dialog shows. Otherwise search is pushed on top of
     * manage location, and both pushes use the main container.
     */
    fun openSearchLocation() {
        if (!NetworkUtils2.isNetworkConnected(this)) {
            NoNetworkDialog(this).show()
            return
        }
        openManageLocation()
        showFragment(SearchLocationFragment.FACTORY.newInstance(false))
    }

    /**
     * Back is ignored while the splash is up. Otherwise the stack size and top fragment are read
     * before super handles back.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isSplashShowing()) {
            return
        }
        val count = supportFragmentManager.backStackEntryCount
        val topInStack = FragmentUtils.getTopInStack(supportFragmentManager)
        super.onBackPressed()
        // Only a back press that popped a screen can show an interstitial, judged by the fragment
        // that was on top before.
        if (supportFragmentManager.backStackEntryCount < count) {
            showInterstitialAfterBack(topInStack)
        }
    }

    /**
     * Sets up the activity and starts the start-up chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen must be installed before super.onCreate.
        installSplashScreen()
        FirebaseEvents.setStartTime(SystemClock.elapsedRealtime())
        super.onCreate(savedInstanceState)
        trackOpenSource(intent)
        ThemeManager.apply(this)
        // The app theme is set after ThemeManager and before the view is inflated, so the layout
        // is inflated with it.
        setTheme(StyleIds.appTheme)
        mBinding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        startWeatherNewsService()
        // Remote config is fetched on a separate thread so onCreate does not wait for it.
        Thread { RemoteConfigManager.getInstance().fetch(this) }.start()
        BaseApplication.companion.broadcastRefreshIfNotRunning(getAppContext())
        // A fresh start adds home and, if needed, welcome. After a restore the fragment manager
        // has brought them back, so they are looked up instead of added twice.
        if (savedInstanceState == null) {
            addHomeFragment()
            addWeatherFragment()
        } else {
            homeFragment = supportFragmentManager.findFragmentByTag("HomeFragment") as? BaseHomeFragment
            if (homeFragment == null) {
                addHomeFragment()
            }
            // A restored welcome screen keeps the drawer locked just as a new one does.
            weatherFragment = supportFragmentManager.fragments.filterIsInstance<WelcomeFragment>().firstOrNull()
            if (weatherFragment != null) {
                setDrawerEnabled(false)
            }
        }
        adjustSplashMargins()
        // Starts consent and ad setup, which leads to onAdOPACompleted.
        initMobileAds()
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        onBackPressedDispatcher.addCallback(backPressCallback)
        setupDrawer()
        registerNetworkReceiver()
        registerLocalReceiver()
        registerUnlockReceiver()
        LaunchHelper.onMainCreated(this)
        handleIntentAction(intent)
        showTomorrowWeather = intent.hasExtra("extra_tomorrow_weather")
        KeyboardUtils.registerSoftInputChangedListener(window, keyboardListener)
        // When restored with saved state, every back stack entry is popped (flag 1 is inclusive),
        // leaving home at the bottom.
        if (savedInstanceState != null && !savedInstanceState.isEmpty) {
            supportFragmentManager.popBackStack(null, 1)
        }
    }

    /**
     * Clearing the handler drops queued splash, drawer, ad and dialog work before the receivers
     * and ads are released.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        unregisterNetworkReceiver()
        unregisterUnlockReceiver()
        unregisterLocalReceiver()
        AdsManager.getInstance().destroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    /**
     * Handles a new intent for the running activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startWeatherNewsService()
        var closeMenu = false
        if (intent != null) {
            trackOpenSource(intent)
            val top = FragmentUtils.getTop(supportFragmentManager)
            // Opening daily news with a screen already on top counts as handled, so the drawer and
            // dialogs close below.
            var handled = top != null && intent.action == "ACTION_OPEN_SETTINGS_DAILY_NEWS"
            handleIntentAction(intent, top)
            showTomorrowWeather = intent.hasExtra("extra_tomorrow_weather")
            val addressId = intent.getLongExtra("address_id", -1L)
            // A positive address id pops all pushed screens and switches home to that address.
            if (addressId > 0L) {
                supportFragmentManager.popBackStack(null, 1)
                homeFragment?.selectAddress(addressId)
                handled = true
            }
            val dialogData = WeatherAlertDialog.getAlertData(intent)
            // The menu and dialogs close when the intent was handled or it carries an alert or
            // warning.
            closeMenu = if (!handled) {
                dialogData != null || hasWarningExtra(intent)
            } else {
                true
            }
            // An alert or warning stops the lock screen service if it is running.
            if ((dialogData != null || hasWarningExtra(intent))
                && NetworkUtils2.isServiceRunning(getAppContext(), LockScreenService::class.java)
            ) {
                LockScreenService.stop(getAppContext())
            }
            val home = homeFragment
            // Only the single-page home gets the alert and warning here. They wait for the next
            // layout of its container, and the listener removes itself so it runs once.
            if (home is HomeSingleFragment) {
                home.getBinding()?.container?.viewTreeObserver?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            (homeFragment as HomeSingleFragment).getBinding()?.container
                                ?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            if (dialogData != null) {
                                WeatherAlertDialog(this@MainActivity).showAlert(dialogData)
                            }
                            showWarningFromIntent(intent)
                        }
                    })
            }
        }
        // The keyboard is always hidden, whatever the intent held.
        KeyboardUtils.hideSoftInput(this)
        // Closes the drawer and its child state, posts the close-all-dialogs event, and dismisses
        // this activity's dialog and any exit prompt.
        if (closeMenu) {
            closeDrawer()
            resetMenuState()
            EventBus.getDefault().post(AppEvent.CLOSE_ALL_DIALOG)
            dismissDialog()
            promptHolder?.dismissDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        AdsManager.getInstance().appOpenAd?.pause()
    }

    /** The welcome screen asks for location through the activity; its answer goes on to the screens shown. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onResume() {
        super.onResume()
        AdsManager.getInstance().appOpenAd?.resume()
        InAppUpdateUtils.resumeUpdateIfNeeded(this)
    }

    /**
     * An interstitial is only tried after popping one of the listed screens, and ManageLocation is
     * skipped while it is editing. An ad not yet loaded is loaded for the next time.
     */
    fun showInterstitialAfterBack(fragment: Fragment?) {
        if (checkAdsEnabled() && (fragment is RadarFragment || fragment is DailyFragment
                    || fragment is WeatherDetailFragment || fragment is StyleFragment
                    || fragment is WeatherWidgetsFragment || fragment is WeatherWidgetSettingsFragment
                    || fragment is ManageLocationFragment)
        ) {
            if (fragment is ManageLocationFragment && fragment.isEditing()) {
                return
            }
            val ad = interstitialAd
            if (ad != null && ad.isLoaded()) {
                interstitialAd?.show(this)
            } else {
                loadInterstitialAd()
            }
        }
    }

    /** The home page's current-location button: home looks for the device's place now. */
    fun requestCurrentLocation() {
        homeFragment?.detectCurrentLocation(true)
    }

    /** Home's gift button: a loaded interstitial shows now; otherwise one is loaded for next time. */
    fun showInterstitialAd() {
        val ad = interstitialAd
        if (checkAdsEnabled() && ad != null && ad.isLoaded()) {
            ad.show(this)
        } else {
            loadInterstitialAd()
        }
    }

    /**
     * The resume ad shows only if AdsManager has one ready.
     */
    fun showAppOpenAd() {
        val ad = AdsManager.getInstance().resumeAd
        if (ad != null && ad.isReady()) {
            AdsManager.getInstance().resumeAd?.show(this)
        }
    }

    /**
     * Opens the overlay request from the menu. overlayShown sends the settings result to the
     * drawer instead of the queue; without a manager nothing happens.
     */
    fun showPermissionDialog() {
        val manager = permissionManager
        if (manager != null) {
            manager.showPermissionInternal(true, false, true)
            overlayShown = true
        }
    }

    /**
     * With no manager yet, this reports true.
     */
    fun canRequestPermission(splash: Boolean, autoOpenDrawer: Boolean): Boolean {
        return permissionManager?.showPermissionDialog(splash, autoOpenDrawer) ?: true
    }

    fun showWarningMessage(
        addressId: Long?,
        list: List<WarningMessage>?,
        messageSelected: WarningMessage,
        action: ((Boolean) -> Unit)? = null
    ) {
        // A null address or an empty or null list returns false through action; otherwise action
        // gets the dialog's own result.
        if (addressId == null) {
            action?.invoke(false)
            return
        }
        val warningDialog = WarningDialog(this)
        if (list != null && list.isNotEmpty()) {
            val result = warningDialog.showWarnings(addressId, list, messageSelected)
            action?.invoke(result)
            return
        }
        action?.invoke(false)
    }

    /**
     * The splash counts as showing while its root view is visible; onBackPressed and
     * onConsentGathered rely on this.
     */
    fun isSplashShowing(): Boolean = mBinding.layoutMain.layoutSplash.splashScreen.isVisible()
}
