/*
 * Shows one month of moon phases for an address in a three-column grid, with a detail area for the
 * chosen day's phase, its illumination and the dates of the neighbouring phases. The address id
 * and a UTC offset in milliseconds arrive as arguments; onViewCreated reads them, and setupViews
 * builds a calendar at that offset, wires month navigation and a month/year popup, then asks the
 * view model for the address and the month. The shared calendar holds the displayed month: each
 * arrow click or popup confirmation changes it, re-requests the month, and refreshes the title and
 * arrows. Results come back through three LiveData observers bound to the view lifecycle.
 */
package app.moonphase

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.FirebaseEvents
import app.analytics.MoonPhaseDetailEvent
import app.binding.ThemedWeatherBinding
import app.dialog.TrackedFragment
import app.notification.AppUtils
import app.notification.DateFormatter
import app.weather.model.MoonPhaseData
import res.R
import com.blankj.utilcode.util.FragmentUtils
import com.obralix.weather.ui.custom.wheel_picker.WheelMonthPicker
import com.obralix.weather.ui.custom.wheel_picker.WheelYearPicker
import com.obralix.weathersdk.models.Address
import moonphase.MoonPhaseCalculator
import org.joda.time.DateTimeZone
import java.util.Calendar

@SuppressLint("SetTextI18n")
class MoonPhaseFragment : TrackedFragment() {

    companion object {
        /**
         * Stores both values under the same keys onViewCreated reads back; if a key differs there,
         * that value falls back to -1.
         */
        fun newInstance(addressId: Long, offsetTime: Int): MoonPhaseFragment {
            val moonPhaseFragment = MoonPhaseFragment()
            val bundle = Bundle()
            bundle.putLong("address_id", addressId)
            bundle.putInt("offset_time", offsetTime)
            moonPhaseFragment.arguments = bundle
            return moonPhaseFragment
        }
    }

    private lateinit var binding: ThemedWeatherBinding
    /**
     * A value of -1 means no offset was supplied; setupViews then returns after registering the
     * back callback, and no listeners, observers or requests are set up.
     */
    private var offsetTime: Int = -1
    private var addressId: Long = -1

    /**
     * Stays true until the first month of phases arrives. That first delivery selects and scrolls
     * to today, and every later delivery scrolls to the top.
     */
    private var isInitialLoad = true
    private var popupWindow: PopupWindow? = null
    private lateinit var calendar: Calendar
    /**
     * Read once from the device's default zone when the fragment is built, so the upper bound
     * stays fixed for the fragment's life.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * The view model is created lazily on first access, so that access needs the fragment to be
     * attached for requireContext to succeed.
     */
    private val viewModel: MoonPhaseViewModel by viewModels { MoonPhaseViewModelFactory(requireContext()) }
    private var adapter: MoonPhaseAdapter? = null

    // Navigation stops at January 1971 and at December of the year 100 years from now
    private fun updateNavigationArrows() {
        // An arrow is disabled only when both the year and the month equal its bound; every other
        // month enables both arrows.
        AppUtils.setViewEnabled(binding.ivPrevMonth, !(calendar.get(Calendar.YEAR) == 1971 && calendar.get(Calendar.MONTH) == Calendar.JANUARY))
        AppUtils.setViewEnabled(binding.ivNextMonth, !(calendar.get(Calendar.YEAR) == currentYear + 100 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER))
    }

    /**
     * Fills the detail area from one entry. It first asks the view model for the neighbouring
     * phases in the calendar's zone, and that result reaches the nextPreviousLiveData observer,
     * which fills low and high.
     */
    private fun bindMoonPhase(moonPhase: MoonPhaseData) {
        val tz = calendar.timeZone
        viewModel.getNextPreviousMoonPhase(moonPhase, tz)

        // Using a clone formats the entry's time in the same zone while leaving the shared month
        // calendar unchanged.
        val time = calendar.clone() as Calendar
        time.timeInMillis = moonPhase.time
        binding.wind.text = MoonPhaseCalculator.getFormattedDate(mContext, time)
        binding.title.text = "${mContext.getString(R.string.phase)}: ${MoonPhaseCalculator.getIlluminationPercent(moonPhase.illumination)}%"
        moonPhase.phaseName?.let {
            // When phaseName is null, the text from the previously bound entry stays in place.
            binding.temperature.text = mContext.getString(MoonPhaseCalculator.getPhaseNameRes(it)) + " "
        }
        MoonPhaseCalculator.loadPhaseIcon(mContext, MoonPhaseCalculator.getPhaseIconRes(moonPhase), binding.ivMoonPhase)
    }

    private fun updateMonthTitle() {
        binding.subtitle.text = DateFormatter.formatMillis("MMMM yyyy", calendar.timeInMillis)
    }

    private fun setupViews() {
        val currentActivity = activity
        currentActivity?.let {
            // This is registered before the offset check so that back still pops the fragment
            // after an early return. It is tied to viewLifecycleOwner and goes away with the view.
            it.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    FragmentUtils.pop(requireActivity().supportFragmentManager)
                }
            })
        }
        if (offsetTime == -1) return

        // Builds a fixed-offset zone, e.g. 19800000 ms gives +05:30. The same clearTime step is
        // applied to todayCalendar below, so the two compare exactly.
        calendar = Calendar.getInstance(DateTimeZone.forOffsetMillis(offsetTime).toTimeZone())
        DateFormatter.clearTime(calendar)

        binding.header.toolbar.setNavigationOnClickListener {
            FirebaseEvents.logButtonClick(MoonPhaseDetailEvent.BACK)
            // Routes the toolbar arrow through the dispatcher, so it reaches the pop callback
            // registered above.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.header.toolbar.title = getString(R.string.moon_phase)
        binding.humidity.text = getString(R.string.sunrise) + ":"
        binding.pressure.text = getString(R.string.sunset) + ":"
        adapter = MoonPhaseAdapter(mContext, object : MoonPhaseAdapter.OnMoonPhaseClickListener {
            override fun onMoonPhaseClick(moonPhase: MoonPhaseData) {
                val moonPhaseDetailEvent = MoonPhaseDetailEvent.CLICK_ITEM_MOON_PHASE
                // One shared event constant is reused, so its action is overwritten on each tap
                // with the tapped phase's key.
                moonPhaseDetailEvent.action = "itemMoonPhase" + MoonPhaseCalculator.getPhaseKey(moonPhase)
                FirebaseEvents.logButtonClick(moonPhaseDetailEvent)
                bindMoonPhase(moonPhase)
            }
        })
        binding.list.layoutManager = GridLayoutManager(mContext, 3)
        binding.list.adapter = adapter
        binding.ivNextMonth.setOnClickListener {
            FirebaseEvents.logButtonClick(MoonPhaseDetailEvent.NEXT_MONTH)
            // Calendar.add carries into the year, e.g. adding one month to December gives January
            // of the next year.
            calendar.add(Calendar.MONTH, 1)
            viewModel.getMoonPhaseOfMonth(addressId, calendar)
            updateMonthTitle()
            updateNavigationArrows()
        }
        binding.ivPrevMonth.setOnClickListener {
            FirebaseEvents.logButtonClick(MoonPhaseDetailEvent.PREVIOUS_MONTH)
            calendar.add(Calendar.MONTH, -1)
            viewModel.getMoonPhaseOfMonth(addressId, calendar)
            updateMonthTitle()
            updateNavigationArrows()
        }
        binding.container.setOnClickListener {
            FirebaseEvents.logButtonClick(MoonPhaseDetailEvent.SELECT_MONTH_YEAR)
            showMonthYearPicker()
        }
        updateMonthTitle()


        // Both requests start before the observers attach. LiveData hands its latest value to an
        // observer when it becomes active, so a result that arrives first is still shown.
        viewModel.getAddress(addressId)
        viewModel.getMoonPhaseOfMonth(addressId, calendar)

        viewModel.addressLiveData.observe(viewLifecycleOwner) { address: Address? ->
            binding.header.addressName.text = address?.shortName
        }
        viewModel.moonPhasesLiveData.observe(viewLifecycleOwner){location ->
            adapter?.submitMoonPhases(location, calendar)
            if(isInitialLoad){
                isInitialLoad = false
                // Today is taken in the calendar's zone and cleared the same way. An entry is
                // selected only if its time equals this value exactly; when no entry matches,
                // nothing is bound or scrolled.
                val todayCalendar = Calendar.getInstance(calendar.timeZone)
                DateFormatter.clearTime(todayCalendar)
                location.find { it.time == todayCalendar.timeInMillis }?.let { item ->
                    bindMoonPhase(item)
                    binding.title.text = "${mContext.getString(R.string.phase)}: ${MoonPhaseCalculator.getIlluminationPercent(item.illumination)}%"
                    binding.list.scrollToPosition(location.indexOf(item))
                }
            }else{
                // Any month after the first load opens at its first entry.
                binding.list.scrollToPosition(0)
            }
        }
        viewModel.nextPreviousLiveData.observe(viewLifecycleOwner){nextPrevious ->
            val timeNextPrevious = calendar.clone() as Calendar
            // One clone serves both dates: the pair's first goes to low and its second to high.
            timeNextPrevious.timeInMillis = nextPrevious.first.time
            binding.low.text = MoonPhaseCalculator.getFormattedDate(mContext, timeNextPrevious)
            timeNextPrevious.timeInMillis = nextPrevious.second.time
            binding.high.text = MoonPhaseCalculator.getFormattedDate(mContext, timeNextPrevious)
        }
    }

    private fun showMonthYearPicker(){
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.wc_layout_month_year_picker, null)
        popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        ).apply{ isFocusable = true}

        val monthPicker: WheelMonthPicker = popupView.findViewById(R.id.monthPicker)
        val yearPicker: WheelYearPicker = popupView.findViewById(R.id.yearPicker)

        // The pickers start from a copy, so dismissing the popup without OK leaves the month
        // unchanged.
        val tempCalendar = calendar.clone() as Calendar

        monthPicker.setDefaultDate(tempCalendar.time)
        yearPicker.setDefaultDate(tempCalendar.time)

        popupView.findViewById<TextView>(R.id.tvOk).setOnClickListener{
            FirebaseEvents.logButtonClick(MoonPhaseDetailEvent.SELECT_MONTH_YEAR_POPUP_OK)
            // The month is set before the year, and the day of month is clamped to the picked month.
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            // Moving to day 1 before changing the month keeps the calendar from rolling over. For
            // example, on the 31st, picking February would otherwise roll into March. The final
            // set then clamps 31 to 28 or 29.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, monthPicker.currentMonth)
            calendar.set(Calendar.YEAR, yearPicker.currentYear)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))

            // The chosen month may be a bound, so the arrows are rechecked here just as they are
            // after an arrow click.
            updateNavigationArrows()
            updateMonthTitle()
            viewModel.getMoonPhaseOfMonth(addressId, calendar)
            popupWindow?.dismiss()
        }
        popupWindow?.showAsDropDown(binding.subtitle, 0, 0, Gravity.BOTTOM)

    }

    override fun getScreenName(): String = "notificationBadWeatherWarningScreen"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemedWeatherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a popup that is still open from outliving the fragment.
        popupWindow?.dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values must be read before setupViews, which checks offsetTime and passes addressId
        // to every request.
        addressId = arguments?.getLong("address_id", -1)!!
        offsetTime = arguments?.getInt("offset_time", -1)!!
        setupViews()
    }
}

// The names this screen gives the views of its layout (ThemedWeatherBinding holds them under its own names).
private val ThemedWeatherBinding.ivPrevMonth get() = arrow
private val ThemedWeatherBinding.ivNextMonth get() = badge
private val ThemedWeatherBinding.ivMoonPhase get() = icon
