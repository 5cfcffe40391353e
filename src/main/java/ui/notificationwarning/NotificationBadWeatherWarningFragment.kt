/*
 * Settings screen for bad-weather warnings. A master switch turns the feature on or off through
 * the settings view model, and four toggles choose which warning types are active: rain
 * probability, humidity, UV and air quality. A row opens a picker to choose the address the
 * warnings cover. onViewCreated loads the saved address off the main thread and then calls
 * bindSettings, which restores the switch and toggles from preferences and only afterwards
 * attaches their listeners. Each toggle change clears or removes that type's warning, re-applies
 * the lock that keeps a lone remaining toggle from being switched off, and writes the whole
 * selection back to preferences as JSON.
 */
package ui.notificationwarning

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.obralix.weather.BaseApplication
import com.obralix.weather.helper.weatherwarning.WarningType
import com.obralix.weather.helper.weatherwarning.WeatherWarningHelper
import com.obralix.weather.services.BadWeatherWarningNotificationService
import com.obralix.weathersdk.models.Address
import app.notification.AppUtils
import app.notification.NotificationScheduler
import app.notification.PermissionHelper
import app.dialog.TrackedFragment
import app.dialog2.AddressPickerDialog
import app.analytics.FirebaseEvents as AnalyticsHelperHolder
import app.analytics.BadWeatherNotificationEvent
import app.binding.ActivityNotificationSettingBinding
import app.lifecycle.StringRes
import app.locator.AppServiceLocator
import app.prefs.AppPreferences
import app.testconfig.SettingsViewModel
import app.testconfig.SettingsViewModelFactory
import app.weather.store.WeatherStore
import repository.AddressRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import utils.NetworkUtils2
import utils.Logger
import app.adapter.PickerAdapter

/**
 * Implements View.OnClickListener only for the location row, which bindSettings registers as that
 * row's listener.
 */
class NotificationBadWeatherWarningFragment : TrackedFragment(), View.OnClickListener {
    override fun getScreenName(): String = "notificationBadWeatherWarningScreen"

    /**
     * Address list for the picker, loaded from the store on the first selectLocation call and
     * reused afterwards, so it is not reloaded while this fragment lives.
     */
    private var addressList: List<Address>? = null
    private lateinit var mBinding: ActivityNotificationSettingBinding
    /**
     * Address the warnings are tied to. It stays null until the load started in onViewCreated
     * finishes, and while it is null a click on the location row does nothing.
     */
    private var selectedAddress: Address? = null
    private lateinit var mGreenDAOHelper: WeatherStore
    private lateinit var mPreferencesHelper: AppPreferences
    private lateinit var mViewModel: SettingsViewModel

    /**
     * Return true if at least two warnings are still enabled.
     */
    private fun atLeastTwoWarningsEnabled(): Boolean {
        val toggles = listOf(
            mBinding.warningTomorrow.toggle,
            mBinding.warningWeek.toggle,
            mBinding.warningAlert.toggle,
            mBinding.warningToday.toggle
        )
        // With four toggles, fewer than three off means two or more on: 2 off gives true, while 3
        // off (one on) gives false.
        val disabledCount = toggles.count { !it.isChecked }
        return disabledCount < 3
    }

    /**
     * Update the clickable state for the toggles. While at least two are on,
     * all toggles are clickable; otherwise the first enabled toggle is made
     * non-clickable.
     */
    private fun updateToggleClickability() {
        if (atLeastTwoWarningsEnabled()) {
            mBinding.warningTomorrow.toggle.isClickable = true
            mBinding.warningWeek.toggle.isClickable = true
            mBinding.warningAlert.toggle.isClickable = true
            mBinding.warningToday.toggle.isClickable = true
        } else {
            // Reached with one or zero toggles on. The first checked toggle in this order is made
            // unclickable, so the last enabled type cannot be switched off; with none checked, no
            // branch matches. Clickability lost here is restored by the true branch once a second
            // toggle is on.
            when {
                mBinding.warningTomorrow.toggle.isChecked -> mBinding.warningTomorrow.toggle.isClickable = false
                mBinding.warningWeek.toggle.isChecked -> mBinding.warningWeek.toggle.isClickable = false
                mBinding.warningAlert.toggle.isChecked -> mBinding.warningAlert.toggle.isClickable = false
                mBinding.warningToday.toggle.isChecked -> mBinding.warningToday.toggle.isClickable = false
            }
        }
    }

    /**
     * Update a single warning type and refresh toggle states.
     */
    private fun applyWarning(type: WarningType, enabled: Boolean) {
        // Runs first so the lock reflects the new checked state, which the toggle already holds
        // when its listener calls this.
        updateToggleClickability()
        if (enabled) {
            // Enabling clears any cached warning of this type for the warning address, which is
            // resolved asynchronously; disabling removes the type's posted notification.
            WeatherWarningHelper
                .getWeatherWarningAddressIdAsync { addressId -> WeatherWarningHelper.removeCachedWarning(type, addressId) }
        } else {
            WeatherWarningHelper.removeNotificationByType(type)
        }
    }

    /**
     * Show a hint when bad weather warnings are off (returns false) or when
     * fewer than two warning types are enabled.
     */
    private fun validateNotificationEnabled(): Boolean {
        if (!mPreferencesHelper.isBadWeatherWarningEnabled) {
            ToastUtils.showShort(StringRes.msg_enable_warning_first)
            return false
        }
        // Only a hint: the method still returns true here, so callers proceed.
        if (!atLeastTwoWarningsEnabled()) {
            ToastUtils.showShort(StringRes.msg_keep_two_warnings)
        }
        return true
    }

    /**
     * Start the warning service only when the notification permission is granted.
     */
    private fun startWarningServiceIfAllowed() {
        if (PermissionHelper.hasNotificationPermission(mContext)) {
            BadWeatherWarningNotificationService.start(mContext)
        }
    }

    /**
     * Passed as the failure callback in updateNotificationState. Unchecking the switch re-enters
     * its checked-change listener with false, which sends the OFF event, disables the toggles and
     * calls updateNotificationState(false).
     */
    private fun resetSwitch() {
        NetworkUtils2.showToast(context, StringRes.msg_enable_warning_failed, 1)
        mBinding.enableSwitch.isChecked = false
    }

    /**
     * Sends an analytics event for each item picked in the address dialog; it does not change the
     * selection itself.
     */
    private class LocationPickerListener : PickerAdapter.OnSelectListener {
        override fun onItemSelected(item: String) {
            AnalyticsHelperHolder.send(BadWeatherNotificationEvent.SELECT_LOCATION_ITEM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ActivityNotificationSettingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        if (!PermissionHelper.hasNotificationPermission(mContext)) {
            mBinding.enableSwitch.isChecked = false
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val notificationsEnabled = PermissionHelper.hasNotificationPermission(mContext)
        // Without permission the preference is also cleared, so the toggles below get disabled.
        // Once bindSettings has attached its listener, a change of isChecked here fires it,
        // running analytics and updateNotificationState.
        if (notificationsEnabled) {
            mBinding.enableSwitch.isChecked = mPreferencesHelper.isBadWeatherWarningEnabled
        } else {
            mBinding.enableSwitch.isChecked = false
            mPreferencesHelper.setBadWeatherWarningEnabled(false)
        }
        setTogglesEnabled(mPreferencesHelper.isBadWeatherWarningEnabled)
    }

    override fun onClick(view: View) {
        // A click rejected by AppUtils.isClickAllowed is dropped entirely.
        if (!AppUtils.isClickAllowed()) return
        when (view.id) {
            mBinding.notificationSetting.id -> {
                AnalyticsHelperHolder.send(BadWeatherNotificationEvent.LOCATION_WARNING)
                if (!validateNotificationEnabled()) {
                    return
                }
                // If the address has not loaded yet, or resolved to null, the picker is not shown.
                selectedAddress?.apply {
                    selectLocation(this, { selected ->
                        AnalyticsHelperHolder.send(BadWeatherNotificationEvent.SELECT_LOCATION_DONE)
                        // Picking the current address again skips saving, restarting the service
                        // and rescheduling.
                        if (selected == selectedAddress) {
                            Logger.d("Same address, skip")
                            return@selectLocation
                        }
                        // The saved id is what onViewCreated reads on the next visit; the service
                        // is then restarted with true and the warning job rescheduled for the new
                        // address.
                        mPreferencesHelper.setBadWeatherWarningAddressId(selected.id.toLong())
                        selectedAddress = selected
                        setLocationName(selected.addressName)
                        BadWeatherWarningNotificationService.start(mContext, true)
                        NotificationScheduler.scheduleWeatherWarning(mContext)
                    }, LocationPickerListener())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built through a context-bearing factory; registerListeners is called on every view
        // creation.
        mViewModel = ViewModelProvider(this, SettingsViewModelFactory(requireContext()))[SettingsViewModel::class.java]
        mViewModel.registerListeners()

        // Both helpers must be set before the coroutine below, which reads preferences, and before
        // selectLocation reads the store.
        mGreenDAOHelper = AddressRepository.getInstance().getWeatherStore(context)
        mPreferencesHelper = AppServiceLocator.getInstance().getOrCreateCache(requireContext())

        // The callback is bound to the view lifecycle, so it goes away with the view; back presses
        // pop this fragment from the activity's fragment manager.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    FragmentUtils.pop(requireActivity().supportFragmentManager)
                }
            }
        )

        // onBackClicked dispatches a back press, which reaches the callback registered above.
        mBinding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        // Address lookup runs on IO, then bindSettings runs on Main, so the switch, toggle and
        // location-row listeners exist only after this finishes.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.companion.exceptionHandler) {
            val addressId = mPreferencesHelper.getBadWeatherWarningAddressId()
            val address = AppUtils.getAddress(requireContext(), addressId)
            selectedAddress = address
            withContext(Dispatchers.Main) { bindSettings() }
        }
    }

    private fun setLocationName(value: String?) {
        // A null address name shows the location_not_set text instead.
        mBinding.notificationSetting.setTextValue(
            value ?: getString(StringRes.location_not_set)
        )
    }

    private fun bindSettings() {
        // Checked states are set before listeners are attached, so restoring them does not send
        // analytics, clear warnings or rewrite preferences.
        mBinding.enableSwitch.isChecked = mPreferencesHelper.isBadWeatherWarningEnabled
        mBinding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsHelperHolder.send(
                if (mBinding.enableSwitch.isChecked) {
                    BadWeatherNotificationEvent.ON
                } else BadWeatherNotificationEvent.OFF
            )
            // Toggles follow the switch first; updateNotificationState then asks the view model to
            // apply the change and may revert the switch through resetSwitch.
            setTogglesEnabled(isChecked)
            updateNotificationState(isChecked)
        }

        setLocationName(selectedAddress?.addressName)

        val selectedWarnings = mPreferencesHelper.badWeatherWarningSelectedIndexList
        var warningJson = selectedWarnings
        // Nothing saved yet: enable every warning type by default
        if (warningJson.isNullOrEmpty()) {
            val list = mutableListOf<WarningType>()
            list.add(WarningType.RAIN_PROBABILITY)
            list.add(WarningType.HUMIDITY)
            list.add(WarningType.UV)
            list.add(WarningType.AQI_INDEX)
            mPreferencesHelper.setBadWeatherWarningSelectedIndexList(GsonUtils.toJson(list))
            warningJson = mPreferencesHelper.badWeatherWarningSelectedIndexList
        }
        // With Gson's default enum handling the saved JSON holds enum names, e.g.
        // ["RAIN_PROBABILITY","UV"] checks warningWeek and warningAlert only.
        val types = Gson().fromJson(warningJson, Array<WarningType>::class.java).toList()

        // Binding names do not follow the types: warningWeek is rain probability, warningAlert is
        // UV, warningTomorrow is humidity and warningToday is air quality. saveWarningTypes uses
        // the same pairing.
        mBinding.warningWeek.toggle.isChecked = types.contains(WarningType.RAIN_PROBABILITY)
        mBinding.warningAlert.toggle.isChecked = types.contains(WarningType.UV)
        mBinding.warningTomorrow.toggle.isChecked = types.contains(WarningType.HUMIDITY)
        mBinding.warningToday.toggle.isChecked = types.contains(WarningType.AQI_INDEX)

        mBinding.notificationSetting.setOnClickListener(this)

        mBinding.warningTomorrow.toggle.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsHelperHolder.send(
                if (mBinding.warningTomorrow.toggle.isChecked) {
                    BadWeatherNotificationEvent.HUMIDITY_ON
                } else BadWeatherNotificationEvent.HUMIDITY_OFF
            )
            applyWarning(WarningType.HUMIDITY, isChecked)
            // Saving after applyWarning keeps the stored list matching every toggle's current
            // state.
            saveWarningTypes()
        }

        // Taps on a row container only show the validation hints; they do not change the toggle.
        mBinding.warningTomorrow.containerToggle.setOnClickListener {
            validateNotificationEnabled()
        }
        mBinding.warningWeek.containerToggle.setOnClickListener {
            validateNotificationEnabled()
        }

        mBinding.warningWeek.toggle.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsHelperHolder.send(
                if (mBinding.warningWeek.toggle.isChecked) {
                    BadWeatherNotificationEvent.RAIN_PROBABILITY_ON
                } else BadWeatherNotificationEvent.RAIN_PROBABILITY_OFF
            )
            applyWarning(WarningType.RAIN_PROBABILITY, isChecked)
            saveWarningTypes()
        }

        mBinding.warningAlert.toggle.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsHelperHolder.send(
                if (mBinding.warningAlert.toggle.isChecked) {
                    BadWeatherNotificationEvent.UV_ON
                } else BadWeatherNotificationEvent.UV_OFF
            )
            applyWarning(WarningType.UV, isChecked)
            saveWarningTypes()
        }
        mBinding.warningAlert.containerToggle.setOnClickListener {
            validateNotificationEnabled()
        }

        mBinding.warningToday.toggle.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsHelperHolder.send(
                if (mBinding.warningToday.toggle.isChecked) {
                    BadWeatherNotificationEvent.AIR_QUALITY_ON
                } else BadWeatherNotificationEvent.AIR_QUALITY_OFF
            )
            applyWarning(WarningType.AQI_INDEX, isChecked)
            saveWarningTypes()
        }
        mBinding.warningToday.containerToggle.setOnClickListener {
            validateNotificationEnabled()
        }
        // Applied last so the lock rule runs on the restored states.
        setTogglesEnabled(mBinding.enableSwitch.isChecked)
    }

    private fun saveWarningTypes() {
        // Rebuilt from all four toggles each time, so the stored list has the fixed order rain,
        // humidity, UV, air quality and no duplicates; with every toggle off it stores an empty
        // JSON array.
        val selectedWarnings = mutableListOf<WarningType>()
        if (mBinding.warningWeek.toggle.isChecked) {
            selectedWarnings.add(WarningType.RAIN_PROBABILITY)
        }
        if (mBinding.warningTomorrow.toggle.isChecked) {
            selectedWarnings.add(WarningType.HUMIDITY)
        }
        if (mBinding.warningAlert.toggle.isChecked) {
            selectedWarnings.add(WarningType.UV)
        }
        if (mBinding.warningToday.toggle.isChecked) {
            selectedWarnings.add(WarningType.AQI_INDEX)
        }
        mPreferencesHelper.setBadWeatherWarningSelectedIndexList(GsonUtils.toJson(selectedWarnings))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 1102 triggers the permission-checked start; the result code
        // and data are not read.
        if (requestCode == 1102) {
            startWarningServiceIfAllowed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Same for request code 104: grant results are ignored, and permission is checked again
        // instead.
        if (requestCode == 104) {
            startWarningServiceIfAllowed()
        }
    }

    private fun selectLocation(
        address: Address,
        callback: (Address) -> Unit,
        listener: PickerAdapter.OnSelectListener
    ) {
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.companion.exceptionHandler) {
            // Loaded only while still null; an empty result is cached too, so it is not fetched
            // again.
            if (addressList == null) addressList = mGreenDAOHelper.getAddresses()
            withContext(Dispatchers.Main) {

                if (!addressList.isNullOrEmpty()) {
                    // The dialog opens with the current address preselected and no cancel button,
                    // and the chosen address is handed to callback.
                    AddressPickerDialog(requireActivity(), addressList!!).apply {
                        setListData(
                            addressList!!.map { it.addressName }
                        )
                        setCancelVisible(false)
                        showWithSelection(address, { address -> callback.invoke(address) }, null, listener)
                    }
                } else {
                    Toast.makeText(requireContext(), getString(StringRes.msg_no_locations), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Sets all four toggles to the same state. When enabling, the lock rule is re-applied, since
     * blanket clickable=true would otherwise let the last toggle be turned off.
     */
    private fun setTogglesEnabled(enabled: Boolean) {
        mBinding.warningTomorrow.toggle.isEnabled = enabled
        mBinding.warningTomorrow.toggle.isClickable = enabled
        mBinding.warningWeek.toggle.isEnabled = enabled
        mBinding.warningWeek.toggle.isClickable = enabled
        mBinding.warningAlert.toggle.isEnabled = enabled
        mBinding.warningAlert.toggle.isClickable = enabled
        mBinding.warningToday.toggle.isEnabled = enabled
        mBinding.warningToday.toggle.isClickable = enabled
        if (enabled) updateToggleClickability()
    }

    private fun onBackClicked(view: View) {
        AnalyticsHelperHolder.send(BadWeatherNotificationEvent.BACK)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun updateNotificationState(enabled: Boolean) {
        // Returns silently when detached or without a context; on failure the view model invokes
        // resetSwitch.
        if (!isAdded || mContext == null) return
        mViewModel.setWeatherWarningEnabled(mContext, enabled) { resetSwitch() }
    }

    companion object {
        /**
         * The arguments bundle is empty; the screen reads everything from preferences and the
         * store.
         */
        fun newInstance(): NotificationBadWeatherWarningFragment {
            val args = Bundle()
            val fragment = NotificationBadWeatherWarningFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
