/*
 * Settings screen for a daily weather news feature, with an enable switch, a location picker and
 * start and end time pickers. On view creation it reads the saved address id and the two times on
 * an IO coroutine, then fills the views on the main thread through bindSettings. The location and
 * time edits write straight back to AppPreferences. The switch is handled through the view model,
 * which gets two callbacks: one opens overlay settings and one turns the switch off again.
 * awaitingOverlayPermission carries that request over to onResume, which rechecks the overlay
 * permission. Location and time edits are refused while the switch is off.
 */
package app.weather.news

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.DailyWeatherNewsScreenEvent
import app.analytics.FirebaseEvents.logEvent
import app.binding.NewsSettingBinding
import app.dialog.TrackedFragment
import app.dialog2.AddressPickerDialog
import app.lifecycle.StringRes
import app.lifecycle.StyleRes
import app.locator.AppServiceLocator
import app.notification.AppUtils
import app.notification.DateFormatter
import app.notification.PermissionHelper
import app.prefs.AppPreferences
import app.testconfig.SettingsViewModel
import app.testconfig.SettingsViewModelFactory
import app.weather.store.WeatherStore
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.obralix.weather.BaseApplication
import com.obralix.weathersdk.models.Address
import repository.AddressRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.NetworkUtils2
import java.util.Calendar

class WeatherNewsFragment : TrackedFragment(), View.OnClickListener {

    private lateinit var binding: NewsSettingBinding
    private lateinit var preferences: AppPreferences
    /**
     * Source of the address list for the picker, set in onViewCreated.
     */
    private lateinit var greenDaoHelper: WeatherStore
    private lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Address currently chosen; it stays null until the background load finishes, and
     * selectLocation only opens the picker when it is non-null.
     */
    private var address: Address? = null
    /**
     * Filled on the first selectLocation call and reused by later calls.
     */
    private var addresses: List<Address>? = null
    /**
     * Kept so onDestroy can dismiss a dialog that is still open.
     */
    private var timePickerDialog: TimePickerDialog? = null
    private val timeFormat = "HH:mm"
    /**
     * Only HOUR_OF_DAY and MINUTE are compared or edited; the date part comes from the saved
     * millis.
     */
    private val startTime = Calendar.getInstance()
    private val endTime = Calendar.getInstance()
    /**
     * Set before the user may leave for overlay settings, and read and cleared on the next
     * onResume.
     */
    private var awaitingOverlayPermission = false

    /**
     * Created lazily on first access, through a factory that needs a context.
     */
    private val viewModel: SettingsViewModel by viewModels {
        SettingsViewModelFactory(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewsSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Prevents a time picker from outliving the fragment.
        timePickerDialog?.dismiss()
    }

    override fun getScreenName(): String {
        return "dailyWeatherNewsScreen"
    }

    override fun onResume() {
        super.onResume()
        // Any resume after a switch change lands here once. If overlay drawing is still not
        // allowed, the request is repeated with false and the switch is turned off.
        if (awaitingOverlayPermission) {
            awaitingOverlayPermission = false
            if (!PermissionHelper.canDrawOverlays(getContext2())) {
                requestOverlayPermission(false)
                revertOverlaySwitch()
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks that come too close together are dropped before anything is logged.
        if (!AppUtils.isClickAllowed()) return
        when (view.id) {
            binding.settingNotification.id -> {
                logEvent(DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_SELECT_LOCATION)
                // The click is still logged even when the switch is off and the edit is refused.
                if (!isSwitchReadyToEnable()) return
                selectLocation(address) {
                    logEvent(DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_SELECT_LOCATION_DONE)
                    address = it
                    // Only the id is persisted; onViewCreated later resolves it back to an
                    // Address.
                    preferences.setWeatherNewsAddressId(it.id.toLong())
                    setLocationText(it.addressName)
                }
            }

            binding.containerBottom.id -> {
                logEvent(DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_SHOW_TIME_START)
                if (!isSwitchReadyToEnable()) return
                showTimePicker(
                    startTime[Calendar.HOUR_OF_DAY],
                    startTime[Calendar.MINUTE]
                ) {
                    logEvent(DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_SHOW_TIME_START_OK)
                    // For example, with an end time of 18:30, picking 18:29 is accepted and
                    // picking 18:30 is rejected.
                    if (isTimeInRange(true, it.first, it.second)) {
                        startTime[Calendar.HOUR_OF_DAY] = it.first
                        startTime[Calendar.MINUTE] = it.second
                        // The preference is saved only when the pick is accepted.
                        binding.subtitleText.text = startTime.timeInMillis.formatTimeMillis()
                        preferences.setDailyNewsStartTime(startTime.timeInMillis)
                    } else {
                        Toast.makeText(requireContext(), getString(StringRes.invalidStartTime), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            binding.containerTop.id -> {
                logEvent(DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_SHOW_TIME_END)
                if (!isSwitchReadyToEnable()) return
                showTimePicker(
                    endTime[Calendar.HOUR_OF_DAY],
                    endTime[Calendar.MINUTE]
                ) {
                    logEvent(DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_SHOW_TIME_END_OK)
                    if (isTimeInRange(false, it.first, it.second)) {
                        endTime[Calendar.HOUR_OF_DAY] = it.first
                        endTime[Calendar.MINUTE] = it.second
                        binding.titleText.text = endTime.timeInMillis.formatTimeMillis()
                    } else {
                        Toast.makeText(requireContext(), getString(StringRes.invalidEndTime), Toast.LENGTH_SHORT)
                            .show()
                    }
                    // This runs whether or not the pick was accepted. On rejection endTime is
                    // unchanged, so its current value is stored again.
                    preferences.setDailyNewsEndTime(endTime.timeInMillis)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the nullable context as it is.
        greenDaoHelper = AddressRepository.getInstance().getWeatherStore(context)
        preferences = AppServiceLocator.instance.getOrCreateCache(requireContext())
        // The result callback is empty, because the return from overlay settings is handled in
        // onResume.
        overlayPermissionLauncher = PermissionHelper.registerForFragmentResult(this) { }
        // Tied to the view lifecycle, so the callback is removed with the view; back pops the
        // activity's fragment manager.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                FragmentUtils.pop(requireActivity().supportFragmentManager)
            }
        })
        with(binding) {
            toolbar.setNavigationOnClickListener(::onBackClick)
            // The click listener runs after the switch has toggled, so isChecked already holds the
            // new state.
            enableSwitch.setOnClickListener {
                logEvent(if (enableSwitch.isChecked) DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_ON else DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_OFF)
            }
            // Fires on every real change of the checked state, including the programmatic ones in
            // bindSettings and revertOverlaySwitch. Each time, it starts another overlay request.
            enableSwitch.setOnCheckedChangeListener(::onSwitchChanged)
            settingNotification.setOnClickListener(this@WeatherNewsFragment)
            containerBottom.setOnClickListener(this@WeatherNewsFragment)
            containerTop.setOnClickListener(this@WeatherNewsFragment)
            settingDailyNews.hideIndicator()
        }
        // Preference and address lookups run off the main thread, and failures go to the
        // application's exception handler.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.companion.exceptionHandler) {
            address = AppUtils.getAddress(requireContext(), preferences.getWeatherNewsAddressId())
            startTime.timeInMillis = preferences.getDailyNewsStartTime()
            endTime.timeInMillis = preferences.getDailyNewsEndTime()
            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                bindSettings()
            }
        }
    }

    private fun revertOverlaySwitch() {
        NetworkUtils2.showToast(context, StringRes.overlayPermissionRequired, Toast.LENGTH_LONG)
        // If the switch was on, this also triggers onSwitchChanged with false.
        binding.enableSwitch.isChecked = false
    }

    private fun setLocationText(text: String?) {
        // Shown when no address has been resolved.
        val text = text ?: getString(StringRes.locationNotSet)
        binding.settingNotification.setTextValue(text)
    }

    private fun bindSettings() {
        binding.enableSwitch.isChecked = preferences.isWeatherNewsEnabled()
        setLocationText(address?.addressName)
        binding.subtitleText.text = startTime.timeInMillis.formatTimeMillis()
        binding.titleText.text = endTime.timeInMillis.formatTimeMillis()
    }

    private fun Long.formatTimeMillis(): String {
        // Uses the 24-hour pattern, so 7:05 PM becomes "19:05" even though the picker shows a
        // 12-hour clock.
        return DateFormatter.formatMillis(timeFormat, this)
    }

    private fun isSwitchReadyToEnable(): Boolean {
        // Gate shared by all three editable rows.
        if (!binding.enableSwitch.isChecked) {
            ToastUtils.showShort(StringRes.enableDailyNewsFirst)
            return false
        }
        return true
    }

    // A new start time must lie before the end time, a new end time after the start time.
    private fun isTimeInRange(isStartTime: Boolean, selectedHour: Int, selectedMinute: Int): Boolean {
        if (isStartTime) {
            val endHour = endTime[Calendar.HOUR_OF_DAY]
            val endMinute = endTime[Calendar.MINUTE]

            // The comparison uses hour and minute only, so equal times fail both checks, and a
            // range that crosses midnight can never be entered.
            if (selectedHour < endHour || (selectedHour == endHour && selectedMinute < endMinute)) {
                return true
            }
        } else {
            val startHour = startTime[Calendar.HOUR_OF_DAY]
            val startMinute = startTime[Calendar.MINUTE]

            if (selectedHour > startHour || (selectedHour == startHour && selectedMinute > startMinute)) {
                return true
            }
        }
        return false
    }

    private fun onBackClick(view: View) {
        logEvent(DailyWeatherNewsScreenEvent.DAILY_WEATHER_NEWS_BACK)
        // Going through the dispatcher lets the callback registered in onViewCreated pop the
        // fragment.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        requestOverlayPermission(isChecked)
    }

    private fun requestOverlayPermission(isChecked: Boolean) {
        // Set before the view model call, so that onResume rechecks the permission whatever path
        // the view model takes.
        awaitingOverlayPermission = true
        viewModel.setWeatherNewsEnabled(
            requireContext(),
            isChecked,
            {
                // The overlay settings screen is only opened on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper.openOverlaySettings(requireActivity(), overlayPermissionLauncher)
                }
            },
            { revertOverlaySwitch() }
        )
    }

    private fun selectLocation(address: Address?, callback: (Address) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.companion.exceptionHandler) {
            // The list is read once per fragment instance.
            if (addresses == null) addresses = greenDaoHelper.getAddresses()
            withContext(Dispatchers.Main) {
                // This tests the parameter, which shadows the field, so a missing current address
                // shows a toast instead of the picker.
                if (address != null) {
                    // The current address is passed to show along with the callback, and cancel is
                    // hidden.
                    AddressPickerDialog(requireActivity(), addresses!!).apply {
                        setListData(addresses!!.map { it.addressName })
                        setCancelVisible(false)
                    }.show(address, callback)
                } else {
                    Toast.makeText(requireContext(), getString(StringRes.noLocationAvailable), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showTimePicker(hour: Int, minute: Int, onSelected: (Pair<Int, Int>) -> Unit) {
        // Each call replaces the stored dialog. The listener's hour and minute shadow the
        // parameters and carry the user's choice.
        timePickerDialog = TimePickerDialog(
            requireContext(),
            StyleRes.timePickerTheme,
            { _, hour, minute -> onSelected(hour to minute) },
            hour,
            minute,
            false
        )
        timePickerDialog?.show()
    }

    companion object {
        /**
         * Takes no arguments, so all state comes from preferences in onViewCreated.
         */
        fun newInstance(): WeatherNewsFragment {
            return WeatherNewsFragment()
        }
    }
}
