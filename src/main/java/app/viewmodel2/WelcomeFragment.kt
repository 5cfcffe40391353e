/*
 * Runs the welcome screen that asks for location access before the main flow. Tapping allow starts
 * the permission request, and a grant under request code 102 leads to a GPS check whose every
 * outcome ends in finishWelcomeScreen. Cancelling opens a confirm dialog that either retries the
 * request or opens location search, and a result under "search_location_result" also ends the
 * screen. finishWelcomeScreen waits until the fragment is started, posts "FRAGMENT_WELCOME_RESULT"
 * with the detect-location and GPS-dialog flags, removes this fragment and updates cache flags.
 */
package app.viewmodel2

import address.SearchLocationFragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.analytics.FirebaseEvents
import app.analytics.WelcomeEvent
import app.binding.ScrollDetailBinding
import app.dialog.TrackedFragment
import app.dialog2.GpsDialog
import app.dialog2.LocationPermissionDialog
import app.dialog2.NoNetworkDialog
import app.lifecycle.BuildFlags
import app.lifecycle.R
import app.locator.AppServiceLocator
import utils.NetworkUtils2
import app.notification.AppUtils
import app.notification.NotificationScheduler
import app.notification.PermissionHelper
import app.util.StringUtils2
import app.util.show
import com.blankj.utilcode.util.FragmentUtils
import com.obralix.weather.ui.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WelcomeFragment : TrackedFragment() {
    private val TAG = WelcomeFragment::class.java.simpleName

    /**
     * Set in onCreateView and cleared in onDestroy, so any access outside that window sees null.
     */
    private var binding: ScrollDetailBinding? = null
    private var viewModel: WelcomeViewModel? = null
    /**
     * Holds the pending finish coroutine so that a later finish call can cancel an earlier one.
     */
    private var finishJob: Job? = null
    /**
     * Becomes true once the GPS dialog has been shown and is sent in the result bundle as
     * "extra_gps_dialog_shown".
     */
    private var gpsDialogShown = false

    companion object {
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment().apply {
                arguments = Bundle()
            }
        }
    }

    // LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = ScrollDetailBinding.inflate(inflater, container, false)
        val context = requireContext()
        // Scoped to this fragment through the factory, so the same WelcomeViewModel is returned
        // across view re-creation.
        viewModel = ViewModelProvider(
            this,
            ContextViewModelFactory(context)
        )[WelcomeViewModel::class.java]
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Cancelling here stops a finish that is still waiting in withStarted from posting a
        // result after destruction.
        finishJob?.cancel()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.apply {
            bindSubtitle()
            subtitleText.setOnClickListener {
                requestLocationPermission()
                FirebaseEvents.trackWelcomeEvent(WelcomeEvent.WELCOME_ALLOW)
            }
            footerText.setOnClickListener {
                context?.let {
                    AppUtils.openUrl(
                        it,
                        "https://privacy.example/home"
                    )
                }
                FirebaseEvents.trackWelcomeEvent(WelcomeEvent.WELCOME_PRIVACY)
            }
            imageFirst.setOnClickListener {
                FirebaseEvents.trackWelcomeEvent(WelcomeEvent.WELCOME_CANCEL)
                showConfirmDialog()
            }
            // The test theme button is shown and wired only when BuildFlags.enabled is set.
            if (BuildFlags.enabled) {
                btTestDefaultTheme.apply {
                    show()

                    setOnClickListener { showThemeDialog() }
                }
            }
        }

        // Registered with viewLifecycleOwner so the callback goes away with the view. Back closes
        // the activity when its back stack is empty and otherwise pops the top fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragmentHost = activity
                if (fragmentHost != null) {
                    if (fragmentHost.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        fragmentHost.finish()
                    } else {
                        FragmentUtils.pop(fragmentHost.getSupportFragmentManager())
                    }
                }
            }
        })
        // Listens on the activity's fragment manager, and a search result ends the screen without
        // starting location detection.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "search_location_result",
            viewLifecycleOwner
        ) { requestKey, _ ->
            if (requestKey == "search_location_result") {
                finishWelcomeScreen(startDetectLocation = false)
            }
        }
        viewModel?.loadData()

        // Nothing is requested from the system here. On Android 13 (TIRAMISU) and above it only
        // marks in the cache that notification permission is still needed.
        requestNotificationPermission()
    }

    /**
     * Lets the host trigger the same load that runs when the view is created.
     */
    fun refreshData() {
        viewModel?.loadData()
    }

    private fun requestNotificationPermission() {
        activity?.let { activity ->
            val cache = AppServiceLocator.getInstance().getOrCreateCache(activity)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                cache.setNotificationPermissionRequired()
            }
        }
    }

    override fun getScreenName(): String = "welcome"

    // BUSINESS METHODS

    private fun bindSubtitle() {
        binding?.apply {
            val footer = getString(R.string.welcome_pages_description)
            // The footer text is underlined, and tapping it opens the privacy page set up in
            // onViewCreated.
            footerText.text = StringUtils2.underlineText(footer)
        }
    }

    // ACTION METHODS
    private fun requestLocationPermission() {
        // Results under request code 102 are handled by the two callbacks below.
        activity?.let {
            PermissionHelper.requestLocationPermissions(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The permission is checked again instead of trusting resultCode, so only an actual grant
        // moves on.
        if (requestCode == 102) {
            activity?.let {
                if (PermissionHelper.hasLocationPermissions(it)) {
                    checkLocationPermission()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 102 is location and 104 is notification, and any other code is ignored.
        activity?.let { activity ->
            when (requestCode) {
                102 -> {
                    if (PermissionHelper.hasLocationPermissions(activity)) {
                        checkLocationPermission()
                    }
                }

                104 -> {
                    if (PermissionHelper.hasNotificationPermission(activity)) {
                        // Notification permission granted
                        NotificationScheduler.updateOngoingNotification(activity)
                    }
                }
            }
        }
    }

    private fun checkLocationPermission() {
        activity?.let { context ->
            viewModel?.resetState()
            // With GPS on, the screen ends with detection. With GPS off, the dialog's first
            // callback ends without detection and its second ends with it.
            if (NetworkUtils2.isGpsEnabled(context)) {
                // Đã bật GPS, vào màn hình chính
                finishWelcomeScreen(startDetectLocation = true)
            } else {
                gpsDialogShown = true
                // Hiển thị dialog yêu cầu bật GPS
                val dialog = GpsDialog(context)
                dialog.requestEnable(
                    false,
                    { finishWelcomeScreen(false) },
                    { finishWelcomeScreen(true) }
                )
            }
        }
    }

    private fun finishWelcomeScreen(startDetectLocation: Boolean) {
        // Only the latest call survives. If the search result and a permission grant both arrive,
        // the later call's bundle is the one posted.
        finishJob?.cancel()
        finishJob = lifecycleScope.launch {
            // Built when the coroutine starts, so the flags reflect the state at that moment.
            val bundle = Bundle().apply {
                putBoolean("start_detect_location", startDetectLocation)
                putBoolean("extra_gps_dialog_shown", gpsDialogShown)
            }
            val cache = AppServiceLocator.getInstance().getCache()
            // This runs before withStarted, so it takes effect even if the fragment never reaches
            // STARTED.
            cache?.setCanCheckRmForLockScreenAndNews(getContext2(), true)
            // Waits for at least STARTED so the result, fragment removal and cache changes never
            // happen while the screen is stopped.
            withStarted {
                AppServiceLocator.getInstance().getCache()?.setWelcomeScreenRequired(false)
                setFragmentResult(
                    "FRAGMENT_WELCOME_RESULT",
                    bundle
                )
                activity?.let {
                    AppUtils.removeFragment(it, this@WelcomeFragment)
                }
                // Notification permission granted, enable ongoing notification
                if (PermissionHelper.hasNotificationPermission(getContext2())) {
                    AppServiceLocator.getInstance().getCache()?.setOngoingNotificationEnabled(true)
                    AppServiceLocator.getInstance().getCache()?.clearNotificationPermissionRequired()
                }
                viewModel?.onWelcomeFinished()
            }
        }
    }

    private fun openMainActivity() {
        activity?.let {
            // The return exits openMainActivity from inside the inline let, so with no network
            // only the dialog appears.
            if (!NetworkUtils2.isNetworkAvailable(it)) {
                NoNetworkDialog(it).show()
                return
            }
        }

        // Despite the name, this opens the search location fragment, and only when the host is
        // MainActivity. Any other host gets nothing.
        when (val activity = activity) {
            is MainActivity -> {
                activity.showFragment(SearchLocationFragment.FACTORY.newInstance(true))
            }
        }
    }

    private fun showConfirmDialog() {
        activity?.let { activity ->
            val dialog = LocationPermissionDialog(activity)
            // The first callback retries the location request, and the second goes to location
            // search.
            dialog.showPermissionDialog(
                { requestLocationPermission() },
                { openMainActivity() }
            )
        }
    }

    private fun showThemeDialog() {
        val themes = listOf(
            "Sky (Default)", "Ocean", "Art", "Color", "Urban", "Country", "Earth"
        )
        com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
            .title("Test config - Change default Theme")
            .items(themes)
            .itemsCallbackSingleChoice(0) { dialog, view, which, text ->
                // the selection is read when the positive button is clicked
                return@itemsCallbackSingleChoice false
            }.negativeText(R.string.common_text_close)
            .positiveText(R.string.common_text_ok)
            .onPositive { dialog, _ ->
                viewModel?.setSelectedTheme(dialog.selectedIndex + 1)
            }.show()
    }
}
