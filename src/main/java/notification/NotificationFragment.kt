/*
 * Lets the user turn the ongoing, daily and tomorrow notifications on or off, pick a location for
 * each, and set the daily morning and afternoon times and the tomorrow time. onViewCreated wires
 * the switches and setting rows. It then loads the three saved addresses and the two daily times
 * on the IO dispatcher and fills every view on the main thread through reloadSettings. Switch
 * toggles go to SettingsViewModel, and location rows open an AddressPickerDialog fed by a cached
 * address list. Time rows open a TimePickerDialog whose result is saved to AppPreferences and
 * handed to NotificationScheduler. Stored flag changes and an EventBus style event flow back into
 * the switches and the style label.
 */
package notification

import android.app.TimePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import repository.AddressRepository
import app.analytics.FirebaseEvents
import app.analytics.NotificationScreenEvent
import app.binding.NotificationSettingsBinding
import app.dialog.TrackedFragment
import app.dialog2.AddressPickerDialog
import events.AppEvent
import app.locator.AppServiceLocator
import app.notification.AppUtils
import app.notification.DateFormatter
import app.notification.NotificationScheduler
import app.notification.PermissionHelper
import app.prefs.AppPreferences
import app.adapter.PickerAdapter
import app.testconfig.SettingsViewModel
import app.testconfig.SettingsViewModelFactory
import utils.NetworkUtils2
import app.weather.store.WeatherStore
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.obralix.weather.BaseApplication
import com.obralix.weather.R
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weathersdk.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.style.NotificationLayoutFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * The seven setting rows use this class's onClick, while the switches get lambdas. vibrationSwitch
 * is the ongoing switch, soundSwitch the daily one and badgeSwitch the tomorrow one. The rows map
 * as follows: rainSetting opens the ongoing layout, windSetting the ongoing location and
 * dailySetting the daily location. snowSetting sets the morning time, alertsSetting the afternoon
 * time, humiditySetting the tomorrow time and uvSetting the tomorrow location.
 */
class NotificationFragment : TrackedFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; every handler reads it, so none may run before the view exists.
     */
    private lateinit var binding: NotificationSettingsBinding
    /**
     * Assigned in onViewCreated and read only by selectLocation to load the stored addresses.
     */
    private lateinit var greenDaoHelper: WeatherStore
    /**
     * Assigned in onViewCreated; it holds the enabled flags, address ids, times and style index
     * read across the class.
     */
    private lateinit var preferences: AppPreferences

    /**
     * The current address of each notification type, filled by the load coroutine and replaced by
     * picker results. A null value shows the GPS location label and makes selectLocation show a
     * toast instead of the picker.
     */
    private var ongoingAddress: Address? = null
    private var dailyAddress: Address? = null
    private var tomorrowAddress: Address? = null
    /**
     * Loaded on the first picker open and then reused for the life of this fragment instance.
     */
    private var addressList: List<Address>? = null
    private lateinit var viewModel: SettingsViewModel

    /**
     * Only the most recently opened picker is kept, so onDestroy dismisses just that one.
     */
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * 24-hour pattern for every time label, so a 7:05 PM pick shows as 19:05 even though the
     * pickers run in 12-hour mode.
     */
    private val timeFormat = "HH:mm"
    /**
     * These start at the current time and are overwritten with the stored millis. The time
     * handlers change only hour and minute, so the loaded date, seconds and milliseconds carry
     * into the value that is saved.
     */
    private val morningCalendar = Calendar.getInstance()
    private val afternoonCalendar = Calendar.getInstance()
    private val tomorrowCalendar = Calendar.getInstance()

    /**
     * Kept in a field so the same listener instance stays referenced after it is registered in
     * onViewCreated.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, s -> onPreferenceChanged(preferences, s) }

    /**
     * Skips the view-model call when the fragment is detached or has no context. The callback
     * passed in unchecks all three switches and shows the notification-not-enabled toast.
     */
    private fun setOngoingEnabled(z: Boolean) {
        val context = getContext()
        if (isAdded && context != null) {
            viewModel.setOngoingNotificationEnabled(
                context,
                z
            ) { refreshSettings() }
        }
    }

    /**
     * Runs for user toggles and also whenever code sets isChecked to a different value, as
     * onResume, onPreferenceChanged, resetSwitches and updateAllViews do, so each of those also
     * reaches the view model.
     */
    private fun onTomorrowSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        setTomorrowEnabled(isChecked)
    }

    /**
     * Mirrors a stored flag change onto its switch; a null key or any other key is ignored.
     * Setting isChecked fires the checked-change listener only when the state flips, and that
     * listener sends the same value back to the view model.
     */
    private fun onPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == null) return
        when (key) {
            "pref_ongoing_notification_enable" -> binding.vibrationSwitch.isChecked =
                this.preferences.isOngoingNotificationEnabled()
            "pref_daily_notification_enable" -> binding.soundSwitch.isChecked =
                this.preferences.isDailyNotificationEnabled()
            "pref_tomorrow_notification_enable" -> binding.badgeSwitch.isChecked =
                this.preferences.isTomorrowNotificationEnabled()
        }
    }

    /**
     * Name reported through TrackedFragment for this screen.
     */
    override fun getScreenName(): String {
        return "notificationScreen"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the root to container itself.
        binding = NotificationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetched here, before any listener below is set, so every handler finds these ready.
        greenDaoHelper = AddressRepository.getInstance().getWeatherStore(context)
        preferences = AppServiceLocator.getInstance().getOrCreateCache(requireContext())
        preferences.registerListener(preferenceListener)
        viewModel = ViewModelProvider(
            this,
            SettingsViewModelFactory(requireContext())
        ).get(SettingsViewModel::class.java)
        // The view model is scoped to the fragment, so when the view is recreated this runs again
        // on the same instance.
        viewModel.registerListeners()
        // Bound to viewLifecycleOwner so the callback goes away with the view; while active, it
        // pops the activity's fragment back stack instead of running the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    FragmentUtils.pop(requireActivity().supportFragmentManager)
                }
            })

        // The toolbar arrow dispatches a back press, which reaches the callback above.
        binding.toolbar.setNavigationOnClickListener { onNavigationBack(it) }

        // The click listener only logs analytics, and enabling goes through the checked-change
        // listener. Android runs the toggle, and with it the checked-change listener, before the
        // click listener, so the click handler already sees the new state.
        binding.vibrationSwitch.setOnClickListener { onOngoingSwitchClick(binding, it) }
        binding.vibrationSwitch.setOnCheckedChangeListener { button, isChecked ->
            onOngoingSwitchChanged(
                button,
                isChecked
            )
        }
        // Each row below goes through onClick, which dispatches on the view id.
        binding.rainSetting.setOnClickListener(this)
        binding.windSetting.setOnClickListener(this)

        binding.soundSwitch.setOnClickListener { onDailySwitchClick(binding, it) }
        binding.soundSwitch.setOnCheckedChangeListener { button, isChecked ->
            onDailySwitchChanged(
                button,
                isChecked
            )
        }
        binding.badgeSwitch.setOnClickListener { onTomorrowSwitchClick(binding, it) }
        binding.badgeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onTomorrowSwitchChanged(
                buttonView,
                isChecked
            )
        }
        binding.humiditySetting.setOnClickListener(this)
        // The tomorrow time is read at once, while the daily times are read inside the coroutine
        // below; until that finishes, morningCalendar and afternoonCalendar hold the current time.
        tomorrowCalendar.timeInMillis = preferences.tomorrowNotificationTime
        binding.uvSetting.setOnClickListener(this)
        binding.dailySetting.setOnClickListener(this)
        binding.snowSetting.setOnClickListener(this)
        binding.alertsSetting.setOnClickListener(this)

        // Address lookups run off the main thread; the views are then filled on Dispatchers.Main,
        // since binding views may only be touched there.
        lifecycleScope.launch(Dispatchers.IO.plus(BaseApplication.companion.appCoroutineContext())) {
            ongoingAddress = AppUtils.getAddress(
                requireContext(),
                preferences.ongoingNotificationAddressId
            )
            dailyAddress = AppUtils.getAddress(
                requireContext(),
                preferences.dailyNotificationAddressId
            )
            tomorrowAddress = AppUtils.getAddress(
                requireContext(),
                preferences.tomorrowNotificationAddressId
            )
            morningCalendar.timeInMillis = preferences.dailyNotificationMorningTime
            afternoonCalendar.timeInMillis = preferences.dailyNotificationAfternoonTime
            withContext(Dispatchers.Main) {
                reloadSettings()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the last picker keeps its window from outliving the fragment, and
        // unregistering pairs with onCreate so EventBus stops holding this subscriber.
        timePickerDialog?.dismiss()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Without notification permission every notification type is switched off.
        if (PermissionHelper.hasNotificationPermission(getContext2())) {
            binding.vibrationSwitch.isChecked = preferences.isOngoingNotificationEnabled()
            binding.soundSwitch.isChecked = preferences.isDailyNotificationEnabled()
            binding.badgeSwitch.isChecked = preferences.isTomorrowNotificationEnabled()
        } else {
            // Only the stored flags change here; the switches follow through onPreferenceChanged
            // when the stored values actually change.
            preferences.setOngoingNotificationEnabled(false)
            preferences.setDailyNotificationEnabled(false)
            preferences.setTomorrowNotificationEnabled(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view exists; the isRegistered check keeps EventBus from throwing
        // on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onClick(view: View) {
        // Drops the click when AppUtils.isClickAllowed reports false.
        if (!AppUtils.isClickAllowed()) return

        // Every branch logs an analytics event, then acts only if the matching notification type
        // is enabled; otherwise it shows a toast asking the user to turn it on.
        when (view.id) {
            binding.rainSetting.id -> {
                FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_LAYOUT)
                if (!preferences.isOngoingNotificationEnabled()) {
                    ToastUtils.showShort(R.string.turn_on_ongoing_notification)
                } else (activity as? MainActivity)?.showFragment(
                    NotificationLayoutFragment.Companion.newInstance()
                )
            }
            binding.windSetting.id -> {
                FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_ONGOING_SELECT_LOCATION)
                if (!preferences.isOngoingNotificationEnabled()) {
                    ToastUtils.showShort(R.string.turn_on_ongoing_notification)
                } else selectLocation(ongoingAddress, {
                    FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_ONGOING_SELECT_LOCATION_DONE)
                    ongoingAddress = it
                    preferences.setOngoingNotificationAddressId(it.id.toLong())
                    updateOngoingLocationText(it.addressName)
                    if (preferences.isOngoingNotificationEnabled()) {
                        viewModel.refreshNotifications(getContext2(), true, null)
                    }
                }, object : PickerAdapter.OnSelectListener {
                    override fun onItemSelected(item: String) {
                        FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_ONGOING_SELECT_LOCATION_ITEM)
                    }
                })
            }
            binding.dailySetting.id -> {
                FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_DAILY_SELECT_LOCATION)
                if (!preferences.isDailyNotificationEnabled()) {
                    ToastUtils.showShort(R.string.turn_on_daily_notification)
                } else selectLocation(dailyAddress, {
                    FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_DAILY_SELECT_LOCATION_DONE)
                    dailyAddress = it
                    preferences.setDailyNotificationAddressId(it.id.toLong())
                    updateDailyLocationText(it.addressName)
                }, object : PickerAdapter.OnSelectListener {
                    override fun onItemSelected(item: String) {
                        FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_DAILY_SELECT_LOCATION_ITEM)
                    }
                })
            }
            binding.snowSetting.id -> {
                FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_DAILY_MORNING_TIME)
                if (!preferences.isDailyNotificationEnabled()) {
                    ToastUtils.showShort(R.string.turn_on_daily_notification)
                } else {
                    // Opens in 12-hour mode at the stored hour and minute; the picked time is
                    // range-checked in onMorningTimeSet.
                    timePickerDialog = TimePickerDialog(
                        requireContext(),
                        R.style.TimePickerDialogTheme,
                        { view, hourOfDay, minute ->
                            onMorningTimeSet(binding, view, hourOfDay, minute)
                        },
                        morningCalendar[Calendar.HOUR_OF_DAY],
                        morningCalendar[Calendar.MINUTE],
                        false
                    )
                    timePickerDialog?.show()
                }
            }
            binding.alertsSetting.id -> {
                FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_DAILY_AFTERNOON_TIME)
                if (!preferences.isDailyNotificationEnabled()) {
                    ToastUtils.showShort(R.string.turn_on_daily_notification)
                } else {
                    // Same as the morning picker, but onAfternoonTimeSet applies the opposite hour
                    // range.
                    timePickerDialog = TimePickerDialog(
                        requireContext(),
                        R.style.TimePickerDialogTheme,
                        { view, hourOfDay, minute ->
                            onAfternoonTimeSet(binding, view, hourOfDay, minute)
                        },
                        afternoonCalendar[Calendar.HOUR_OF_DAY],
                        afternoonCalendar[Calendar.MINUTE],
                        false
                    )
                    timePickerDialog?.show()
                }
            }
            binding.humiditySetting.id -> {
                FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_TOMORROW_TIME)
                if (!preferences.isTomorrowNotificationEnabled()) {
                    ToastUtils.showShort(R.string.notification_for_weather_tomorrow_forecast)
                } else {
                    // No hour range is enforced for the tomorrow time.
                    timePickerDialog = TimePickerDialog(
                        requireContext(),
                        R.style.TimePickerDialogTheme,
                        { view, hourOfDay, minute ->
                            onTomorrowTimeSet(binding, view, hourOfDay, minute)
                        },
                        tomorrowCalendar[Calendar.HOUR_OF_DAY],
                        tomorrowCalendar[Calendar.MINUTE],
                        false
                    )
                    timePickerDialog?.show()
                }
            }
            binding.uvSetting.id -> {
                FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_TOMORROW_SELECT_LOCATION)
                if (!preferences.isTomorrowNotificationEnabled()) {
                    ToastUtils.showShort(R.string.notification_for_weather_tomorrow_forecast)
                } else selectLocation(tomorrowAddress, {
                    FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_TOMORROW_SELECT_LOCATION_DONE)
                    tomorrowAddress = it
                    preferences.setTomorrowNotificationAddressId(it.id.toLong())
                    updateTomorrowLocationText()
                }, object : PickerAdapter.OnSelectListener {
                    override fun onItemSelected(item: String) {
                        FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_TOMORROW_SELECT_LOCATION_ITEM)
                    }
                })
            }
        }
    }

    /**
     * Loads the address list once on the IO dispatcher, then opens the picker on the main thread
     * with address preselected. The labels are mapped from the same list in the same order, so a
     * label's index matches its Address. A null address shows the no-location toast instead, and
     * callback never runs.
     */
    private fun selectLocation(
        address: Address?,
        callback: (Address) -> Unit,
        listener: PickerAdapter.OnSelectListener
    ) {
        lifecycleScope.launch(Dispatchers.IO.plus(BaseApplication.companion.appCoroutineContext())) {
            if (addressList == null) {
                addressList = greenDaoHelper.addresses
            }
            withContext(Dispatchers.Main) {
                if (address != null) {
                    val addressPickerDialog =
                        AddressPickerDialog(requireActivity(), addressList!!).apply {
                            setListData(addressList!!.map { it.addressName })
                            setCancelVisible(false)
                        }

                    // callback receives the chosen Address; listener only sees item labels as they
                    // are highlighted.
                    addressPickerDialog.showWithSelection(address, callback, null, listener)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.no_has_location), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A null name falls back to the GPS location label.
     */
    private fun setOngoingLocationText(text: String?) {
        binding.windSetting.setTextValue(text ?: getString(R.string.weather_gps_location))
    }

    /**
     * Same flow as setOngoingEnabled, but for the tomorrow flag.
     */
    private fun setTomorrowEnabled(z: Boolean) {
        if (isAdded) {
            viewModel.setTomorrowNotificationEnabled(
                getContext2(),
                z
            ) { refreshSettings() }
        }
    }

    /**
     * These one-line wrappers only forward to the helpers they name.
     */
    private fun refreshSettings() = resetSwitches()

    private fun updateDailyLocationText(newText: String?) = setDailyLocationText(newText)

    private fun updateOngoingLocationText(newText: String?) = setOngoingLocationText(newText)

    private fun updateTomorrowLocationText() = setTomorrowLocationText()

    private fun reloadSettings() = updateAllViews()

    private fun setDailyEnabled(z: Boolean) {
        val context = getContext()
        if (isAdded && context != null) {
            viewModel.setDailyNotificationEnabled(
                context,
                z
            ) { refreshSettings() }
        }
    }

    /**
     * Unchecking fires each switch's checked-change listener whose state flips, so the view model
     * is also told to disable those types.
     */
    private fun resetSwitches() {
        NetworkUtils2.showToast(context, R.string.notification_not_enabled, 1)
        binding.vibrationSwitch.isChecked = false
        binding.soundSwitch.isChecked = false
        binding.badgeSwitch.isChecked = false
    }

    /**
     * A null name falls back to the GPS location label, as for the ongoing row.
     */
    private fun setDailyLocationText(text: String?) {
        binding.dailySetting.setTextValue(text ?: getString(R.string.weather_gps_location))
    }

    /**
     * Shows the label that AppUtils.getStringByIndex gives for the stored notificationStyle index;
     * it is also rerun when the style event arrives.
     */
    private fun updateSoundText() {
        binding.rainSetting.setTextValue(
            AppUtils.getStringByIndex(
                requireContext(),
                preferences.notificationStyle
            )
        )
    }

    /**
     * Reads tomorrowAddress directly instead of taking a parameter.
     */
    private fun setTomorrowLocationText() {
        binding.uvSetting.setTextValue(
            tomorrowAddress?.addressName ?: getString(R.string.weather_gps_location)
        )
    }

    /**
     * Sets the switches from the stored flags, then the style, location and time labels. Any
     * switch whose state flips here also triggers its view model call.
     */
    private fun updateAllViews() {
        binding.vibrationSwitch.isChecked = preferences.isOngoingNotificationEnabled()
        binding.soundSwitch.isChecked = preferences.isDailyNotificationEnabled()
        updateSoundText()
        setOngoingLocationText(ongoingAddress?.addressName)
        setDailyLocationText(dailyAddress?.addressName)
        setTomorrowLocationText()

        binding.snowSetting.setTextValue(formatTime(morningCalendar.timeInMillis))
        binding.alertsSetting.setTextValue(formatTime(afternoonCalendar.timeInMillis))
        binding.humiditySetting.setTextValue(formatTime(tomorrowCalendar.timeInMillis))

        binding.badgeSwitch.isChecked = preferences.isTomorrowNotificationEnabled()
    }

    /**
     * Delivered on the main thread, so views are updated directly. Only the ongoing style change
     * is handled: it refreshes the style label and, if ongoing notifications are on, refreshes
     * them. Every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvent) {
        when (event) {
            AppEvent.CHANGE_STYLE_LAYOUT_ONGOING_NOTIFICATION -> {
                updateSoundText()
                if (preferences.isOngoingNotificationEnabled()) {
                    viewModel.refreshNotifications(getContext2(), true, null)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Passes the HH:mm pattern with the millis to DateFormatter; only hour and minute appear, so
     * the calendar's date part never shows.
     */
    private fun formatTime(millis: Long): String {
        return DateFormatter.formatMillis(timeFormat, millis)
    }

    /**
     * Accepts hours 0 to 11 only. For example, 11:59 is saved, while 12:00 or 19:05 shows a toast
     * and leaves the calendar, label and stored time as they were. On success the preference is
     * written before NotificationScheduler.updateDailyNotifications runs.
     */
    private fun onMorningTimeSet(
        binding: NotificationSettingsBinding,
        view: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_DAILY_MORNING_TIME_OK)
        if (hourOfDay >= 12) {
            Toast.makeText(
                requireContext(),
                getString(R.string.can_set_morning_before_midday_time),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            morningCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            morningCalendar.set(Calendar.MINUTE, minute)
            binding.snowSetting.setTextValue(formatTime(morningCalendar.timeInMillis))
            preferences.setDailyNotificationMorningTime(morningCalendar.timeInMillis)
            NotificationScheduler.updateDailyNotifications(requireContext())
        }
    }

    /**
     * Accepts hours 12 to 23, so noon belongs to the afternoon slot and never the morning. For
     * example, 12:00 is saved and 11:30 is rejected with a toast.
     */
    private fun onAfternoonTimeSet(
        binding: NotificationSettingsBinding,
        view: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_DAILY_AFTERNOON_TIME_OK)
        if (hourOfDay < 12) {
            Toast.makeText(
                requireContext(),
                getString(R.string.can_set_afternoon_after_midday_time),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            afternoonCalendar[Calendar.HOUR_OF_DAY] = hourOfDay
            afternoonCalendar[Calendar.MINUTE] = minute
            binding.alertsSetting.setTextValue(formatTime(afternoonCalendar.timeInMillis))
            preferences.setDailyNotificationAfternoonTime(afternoonCalendar.timeInMillis)
            NotificationScheduler.updateDailyNotifications(requireContext())
        }
    }

    /**
     * Any hour and minute are accepted; the tomorrow schedule is updated after the new time is
     * stored.
     */
    private fun onTomorrowTimeSet(
        binding: NotificationSettingsBinding,
        view: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_TOMORROW_TIME_OK)
        tomorrowCalendar[Calendar.HOUR_OF_DAY] = hourOfDay
        tomorrowCalendar[Calendar.MINUTE] = minute
        binding.humiditySetting.setTextValue(formatTime(tomorrowCalendar.timeInMillis))
        preferences.setTomorrowNotificationTime(tomorrowCalendar.timeInMillis)
        NotificationScheduler.updateTomorrowNotifications(requireContext())
    }

    /**
     * Goes through the activity dispatcher, so the callback set in onViewCreated pops the back
     * stack.
     */
    private fun onNavigationBack(view: View) {
        FirebaseEvents.logEvent(NotificationScreenEvent.NOTIFICATION_BACK)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Logs ON when the switch has just become checked, since the toggle already ran.
     */
    private fun onOngoingSwitchClick(binding: NotificationSettingsBinding, view: View) {
        FirebaseEvents.logEvent(
            if (binding.vibrationSwitch.isChecked) NotificationScreenEvent.NOTIFICATION_ONGOING_ON else NotificationScreenEvent.NOTIFICATION_ONGOING_OFF
        )
    }

    private fun onOngoingSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        setOngoingEnabled(isChecked)
    }

    /**
     * Same timing as onOngoingSwitchClick, for the daily switch.
     */
    private fun onDailySwitchClick(binding: NotificationSettingsBinding, view: View) {
        FirebaseEvents.logEvent(
            if (binding.soundSwitch.isChecked) NotificationScreenEvent.NOTIFICATION_DAILY_NOTIFICATION_ON else NotificationScreenEvent.NOTIFICATION_DAILY_NOTIFICATION_OFF
        )
    }

    private fun onDailySwitchChanged(button: CompoundButton, isChecked: Boolean) {
        setDailyEnabled(isChecked)
    }

    private fun onTomorrowSwitchClick(binding: NotificationSettingsBinding, view: View) {
        FirebaseEvents.logEvent(
            if (binding.badgeSwitch.isChecked) NotificationScreenEvent.NOTIFICATION_TOMORROW_ON else NotificationScreenEvent.NOTIFICATION_TOMORROW_OFF
        )
    }

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    companion object Factory {
        fun create(): NotificationFragment {
            val args = Bundle().apply {}
            return NotificationFragment().apply {
                arguments = args
            }
        }
    }
}
