/*
 * Shows the widget settings screen: five switches, each backed by a boolean in the shared
 * AppPreferences cache, plus a row that opens OpacitySettingsFragment. onViewCreated copies the
 * cache into the switches first and only then attaches listeners. As a result, the checked-change
 * listener is the one place that writes a preference and calls WidgetUtils.refreshAllWidgets.
 * Tapping a switch or its row ends in that listener and in one analytics event, which is chosen
 * from the switch's new state. The binding is created in onCreateView and must exist before
 * onViewCreated or onClick run.
 */
package app.widget.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.analytics.FirebaseEvents
import app.analytics.WeatherWidgetSettingsEvents
import app.binding.SettingsViewBinding
import app.dialog.TrackedFragment
import app.locator.AppServiceLocator
import app.notification.AppUtils
import app.prefs.AppPreferences
import app.widget.WidgetUtils
import com.obralix.weather.ui.main.MainActivity

class WeatherWidgetSettingsFragment : TrackedFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before that throws.
     */
    private lateinit var binding: SettingsViewBinding

    companion object {
        /**
         * Single shared Factory, used for example by WeatherWidgetsFragment to build this screen.
         */
        val FACTORY = Factory()
    }

    override fun getScreenName(): String = "weatherWidgetSettings"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        // A null view, or AppUtils.isClickAllowed being false, drops the tap entirely, so no row
        // toggles or logs.
        if (v == null || !AppUtils.isClickAllowed) return
        when (v.id) {
            // The opacity row only logs and navigates, and navigation happens only when the host
            // activity is MainActivity.
            binding.rowOne.id -> {
                FirebaseEvents.trackEvent(WeatherWidgetSettingsEvents.WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY)
                if (activity is MainActivity) {
                    (activity as MainActivity).showFragment(OpacitySettingsFragment.factory.create())
                }
            }
            binding.rowTwo.id -> {
                // toggle() flips the switch and fires its checked-change listener (save and widget
                // refresh), but not its click listener. Logging is therefore done here, after the
                // toggle, so it reads the new state; a switch that was off before the tap logs the
                // _ON event.
                binding.switchOne.toggle()
                logAlarmClockSwitch()
            }
            binding.rowThree.id -> {
                binding.switchTwo.toggle()
                logCalendarSwitch()
            }
            binding.rowFour.id -> {
                binding.switchThree.toggle()
                logLocationNameSwitch()
            }
            binding.rowFive.id -> {
                binding.switchFour.toggle()
                logSettingsOptionSwitch()
            }
            binding.rowSix.id -> {
                binding.switchFive.toggle()
                logTransparentBackgroundSwitch()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.rowOne.setOnClickListener(this)
        binding.rowTwo.setOnClickListener(this)
        binding.rowThree.setOnClickListener(this)
        binding.rowFour.setOnClickListener(this)
        binding.rowFive.setOnClickListener(this)
        binding.rowSix.setOnClickListener(this)
        // One AppPreferences instance is captured by all five checked-change lambdas below. The
        // switches are filled from it before any listener exists, so restoring the saved state
        // neither writes back to the cache nor refreshes widgets.
        val cache = AppServiceLocator.instance.getOrCreateCache(requireContext())

        // Update state
        binding.switchOne.isChecked = cache.isOpenWeatherApp
        binding.switchTwo.isChecked = cache.isOpenCalApp
        binding.switchThree.isChecked = cache.isShowCurrentLocationName
        binding.switchFour.isChecked = cache.isShowSettingsOptionOnWidget
        binding.switchFive.isChecked = cache.isTransparentWidgetBackground

        // Assign callbacks
        binding.switchOne.setOnClickListener(::onAlarmClockClicked)
        // A direct tap on the switch runs both listeners: the checked-change one saves and
        // refreshes, and the click one logs. The click listener runs after the state has already
        // flipped, so the log matches the new value. The same pairing is repeated for the other
        // four switches.
        binding.switchOne.setOnCheckedChangeListener { buttonView, isChecked ->
            onAlarmClockChecked(cache, buttonView, isChecked)
        }
        binding.switchTwo.setOnClickListener(::onCalendarClicked)
        binding.switchTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            onCalendarChecked(cache, buttonView, isChecked)
        }
        binding.switchThree.setOnClickListener(::onLocationNameClicked)
        binding.switchThree.setOnCheckedChangeListener { buttonView, isChecked ->
            onLocationNameChecked(cache, buttonView, isChecked)
        }
        binding.switchFour.setOnClickListener(::onSettingsOptionClicked)
        binding.switchFour.setOnCheckedChangeListener { buttonView, isChecked ->
            onSettingsOptionChecked(cache, buttonView, isChecked)
        }
        binding.switchFive.setOnClickListener(::onTransparentBackgroundClicked)
        binding.switchFive.setOnCheckedChangeListener { buttonView, isChecked ->
            onTransparentBackgroundChecked(cache, buttonView, isChecked)
        }
    }

    /**
     * Logs the back event and, only when the host is MainActivity, hands this fragment to
     * showInterstitialAfterBack. It then dispatches back through the activity's
     * OnBackPressedDispatcher; unlike the rows, it has no isClickAllowed check.
     */
    private fun onBackClicked(view: View) {
        FirebaseEvents.trackEvent(WeatherWidgetSettingsEvents.WEATHER_WIDGETS_SETTINGS_BACK)
        (activity as? MainActivity)?.showInterstitialAfterBack(this)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Chooses ON or OFF from isChecked as it is after the toggle. Called from the row tap and from
     * the switch's click listener, never from the checked-change listener, so each tap logs once.
     */
    private fun logAlarmClockSwitch() {
        val event = if (binding.switchOne.isChecked)
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_OPEN_ALARM_CLOCK_ON
        else
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_OPEN_ALARM_CLOCK_OFF
        FirebaseEvents.trackEvent(event)
    }

    private fun onAlarmClockClicked(view: View) {
        logAlarmClockSwitch()
    }

    /**
     * Runs on every state change, whether it came from a row tap or the switch itself, and
     * refreshes all widgets each time; buttonView is not used.
     */
    private fun onAlarmClockChecked(cache: AppPreferences, buttonView: CompoundButton, isChecked: Boolean) {
        cache.isOpenWeatherApp = isChecked
        WidgetUtils.refreshAllWidgets(requireContext())
    }

    private fun logCalendarSwitch() {
        val event = if (binding.switchTwo.isChecked)
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_OPEN_CALENDAR_ON
        else
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_OPEN_CALENDAR_OFF
        FirebaseEvents.trackEvent(event)
    }

    private fun onCalendarClicked(view: View) {
        logCalendarSwitch()
    }

    /**
     * Same save-then-refresh pattern as onAlarmClockChecked, applied to isOpenCalApp.
     */
    private fun onCalendarChecked(cache: AppPreferences, buttonView: CompoundButton, isChecked: Boolean) {
        cache.isOpenCalApp = isChecked
        WidgetUtils.refreshAllWidgets(requireContext())
    }

    private fun logLocationNameSwitch() {
        val event = if (binding.switchThree.isChecked)
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_SHOW_CURRENT_LOCATION_NAME_ON
        else
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_SHOW_CURRENT_LOCATION_NAME_OFF
        FirebaseEvents.trackEvent(event)
    }

    private fun onLocationNameClicked(view: View) {
        logLocationNameSwitch()
    }

    /**
     * Same pattern, applied to isShowCurrentLocationName.
     */
    private fun onLocationNameChecked(cache: AppPreferences, buttonView: CompoundButton, isChecked: Boolean) {
        cache.isShowCurrentLocationName = isChecked
        WidgetUtils.refreshAllWidgets(requireContext())
    }

    private fun logSettingsOptionSwitch() {
        val event = if (binding.switchFour.isChecked)
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_SHOW_SETTINGS_OPTION_ON
        else
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_SHOW_SETTINGS_OPTION_OFF
        FirebaseEvents.trackEvent(event)
    }

    private fun onSettingsOptionClicked(view: View) {
        logSettingsOptionSwitch()
    }

    /**
     * Same pattern, applied to isShowSettingsOptionOnWidget.
     */
    private fun onSettingsOptionChecked(cache: AppPreferences, buttonView: CompoundButton, isChecked: Boolean) {
        cache.isShowSettingsOptionOnWidget = isChecked
        WidgetUtils.refreshAllWidgets(requireContext())
    }

    private fun logTransparentBackgroundSwitch() {
        val event = if (binding.switchFive.isChecked)
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_TRANSPARENT_WIDGET_BACKGROUND_ON
        else
            WeatherWidgetSettingsEvents.WEATHER_WIDGETS_TRANSPARENT_WIDGET_BACKGROUND_OFF
        FirebaseEvents.trackEvent(event)
    }

    private fun onTransparentBackgroundClicked(view: View) {
        logTransparentBackgroundSwitch()
    }

    /**
     * Same pattern, applied to isTransparentWidgetBackground.
     */
    private fun onTransparentBackgroundChecked(cache: AppPreferences, buttonView: CompoundButton, isChecked: Boolean) {
        cache.isTransparentWidgetBackground = isChecked
        WidgetUtils.refreshAllWidgets(requireContext())
    }

    class Factory {
        /**
         * Creates the fragment with an empty arguments Bundle; nothing in this class reads from
         * it.
         */
        fun create() = WeatherWidgetSettingsFragment().apply {
            arguments = Bundle()
        }
    }
}
