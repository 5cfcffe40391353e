/*
 * Shows the hourly forecast list and a timeline chart for one location, either as a full screen
 * with a toolbar and pull-to-refresh or embedded as a sub view. In full-screen mode the fragment
 * reads its arguments, hands them to HourlyViewModel and observes its address, loading-status and
 * weather LiveData. Every weather update goes through applyHourlyData, which filters to upcoming
 * hours, feeds the adapter and rebuilds the timeline. In sub-view mode nothing is observed and the
 * host pushes data through updateHourlyData. initViews must run before any data arrives, because
 * it creates the HourlyView and the adapter.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.FirebaseEvents
import app.analytics.HourlyScreenEvents
import com.obralix.weather.ui.base.BaseDetailFragment
import app.binding.ForecastBinding
import app.weather.chart2.EntryPoint
import app.theme.EventBus
import app.theme.EventSubscriber
import utils.NetworkUtils2 as NetworkUtils
import app.lifecycle.StringRes
import app.chart2.RainProbabilityData
import app.notification.DateFormatter
import app.notification.WeatherFormatter
import app.util.enableMarquee
import app.util.hide
import app.util.setVisible
import app.util.show
import com.obralix.weather.ui.base.sub_view.BaseDetailWithRainProbabilityView
import com.obralix.weather.ui.hourly.sub_view.HourlyView
import com.obralix.weather.ui.view.TimelineView
import com.obralix.weathersdk.models.weather.DataHour
import hourly.HourlyAdapter
import java.util.TimeZone

class HourlyFragment : BaseDetailFragment(), EventSubscriber {

    /**
     * Assigned in onCreateView. observeViewModel and the swipe-refresh listener use it, so they
     * only work after that.
     */
    private lateinit var viewModel: HourlyViewModel
    /**
     * Null until onCreateView. Every access uses ?., so calls made before then do nothing.
     */
    private var binding: ForecastBinding? = null
    /**
     * Created in initViews and shared with the adapter; it draws the chart that the timeline
     * drives.
     */
    private var hourlyView: HourlyView? = null
    private var adapter: HourlyAdapter? = null

    /**
     * The last unfiltered list received. updateHourlyData compares against it to skip repeats, and
     * hasHourlyData reads it.
     */
    private var hourlyData: ArrayList<DataHour>? = null
    /**
     * Bound to the main looper so the delayed chart render runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced with "homeHourly" in sub-view mode and reported through getScreenName.
     */
    private var screenName: String = "hourlyScreen"

    private fun initViews() {
        binding?.let { viewBinding ->
            hourlyView = HourlyView(getContext2(), null)
            // Pull-to-refresh stays off unless a specific day was passed in the arguments.
            viewBinding.swipeRefresh.isEnabled = false

            arguments?.let { bundle ->
                setSubView(bundle.getBoolean("show_as_sub_view", false))
                if (bundle.containsKey("time_of_day")) {
                    // The value is in seconds and is multiplied by 1000 below, so 3600 becomes
                    // 3,600,000 ms.
                    val hourly = bundle.getLong("time_of_day", 0L)
                    // newInstance does not store an offset of -1, so that value
                    // falls back to the device's raw offset, which ignores daylight saving.
                    val timeZoneOffset =
                        bundle.getInt("offset_time", TimeZone.getDefault().rawOffset)
                    // Set here so the toolbar date uses it. The weather observer later replaces it
                    // with the entity's own offset.
                    timeOffset = timeZoneOffset

                    // add date to toolbar title
                    val dateStr =
                        DateFormatter.formatDateTime(getContext2(), hourly * 1000, timeOffset)
                    viewBinding.toolbarInclude.toolbar.title = dateStr
                    viewBinding.toolbarInclude.toolbar.enableMarquee()
                    viewBinding.swipeRefresh.isEnabled = true
                } else {
                    viewBinding.toolbarInclude.toolbar.title = getString(StringRes.title_hourly)
                    viewBinding.toolbarInclude.toolbar.enableMarquee()
                }
            }

            // Must follow the HourlyView creation above, because the adapter is built around that
            // view.
            adapter = HourlyAdapter(requireContext(), hourlyView!!)
            viewBinding.rvItems.adapter = adapter

            // isSubViewMode was set from the arguments by setSubView above, so this branch depends
            // on that earlier call.
            if (isSubViewMode) {
                viewBinding.toolbarInclude.root.hide()
                viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
            } else {
                viewBinding.toolbarInclude.root.show()
                viewBinding.toolbarInclude.title.isSelected = true
                viewBinding.toolbarInclude.toolbar.setNavigationOnClickListener {
                    FirebaseEvents.trackEvent(HourlyScreenEvents.HOURLY_SCREEN_BACK)
                    closeScreen(this@HourlyFragment)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                viewBinding.swipeRefresh.setOnRefreshListener {
                    // Does nothing until the address observer has stored an address.
                    address?.let(viewModel::fetchHourlyDataOfDay)
                }
            }
        }
        hourlyView?.let { view ->
            view.setOnclickItem {
                FirebaseEvents.trackEvent(HourlyScreenEvents.HOURLY_SCREEN_HOURLY_ITEM)
                openDetail(it, -1)
            }
            view.registerScrollListeners()
            // The second callback argument is ignored; only a true first argument triggers
            // refresh.
            view.setAnimationCallback { openDetail, _ ->
                if (openDetail) refresh()
            }
        }
    }

    private fun observeViewModel() {
        // Stores the address in the shared field that the swipe-refresh listener reads, and shows
        // its short name as the title.
        viewModel.addressLiveData.observe(viewLifecycleOwner) { add ->
            address = add
            binding?.toolbarInclude?.title?.text = add?.shortName
        }

        // status: 1 = fetching, -1 = fetch failed
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                1 -> {
                    binding?.swipeRefresh?.isRefreshing = true
                    if (!isSubViewMode) hourlyView?.setLoadingViewVisible(false)
                }
                -1 -> {
                    binding?.swipeRefresh?.isRefreshing = false
                    // With nothing shown yet, the empty text replaces the list. Otherwise the old
                    // data stays visible and only a toast reports the failure.
                    if (currentWeatherEntity == null) {
                        setEmptyVisible(true)
                    } else {
                        NetworkUtils.showToast(context, StringRes.msg_update_failed, Toast.LENGTH_LONG)
                    }
                }

                else -> {
                    // Any other status, such as the 0 sent once loading finishes, just stops the
                    // spinner.
                    binding?.swipeRefresh?.isRefreshing = false
                }
            }
        }

        viewModel.weatherLiveData.observe(viewLifecycleOwner) { hourlyWeatherEntity ->
            currentWeatherEntity = hourlyWeatherEntity
            timeOffset = hourlyWeatherEntity.offsetMillis
            // The list is copied into a new ArrayList before being handed to applyHourlyData.
            hourlyWeatherEntity.getHourly()?.data?.let {
                applyHourlyData(ArrayList(it))
            }
        }
    }

    /**
     * Hides the empty text and stores the raw list. It then passes only the hours that
     * WeatherFormatter keeps as upcoming to both the adapter and the timeline. In full mode the
     * timeline is rebuilt only once a weather entity has arrived through the observer.
     */
    private fun applyHourlyData(dataHour: ArrayList<DataHour>) {
        setEmptyVisible(false)
        hourlyData = dataHour
        binding?.swipeRefresh?.isRefreshing = false
        val data =
            WeatherFormatter.filterUpcomingHours(dataHour, timeOffset) as ArrayList<DataHour>
        adapter?.setData(data, timeOffset)
        if (isSubViewMode) {
            updateTimeline(data)
        } else {
            currentWeatherEntity?.let {
                updateTimeline(data)
            }
        }
    }

    /**
     * The empty text and the list are always toggled opposite to each other.
     */
    private fun setEmptyVisible(visible: Boolean) {
        binding?.let {
            it.emptyText.setVisible(visible)
            it.rvItems.setVisible(!visible)
        }
    }

    override fun getScreenName(): String {
        return screenName
    }

    /**
     * Rebuilds timestamps from the hours in order and notifies the base class. The first render is
     * delayed by 250 ms; later ones render at once. For example, if the first call is followed by
     * a second one 100 ms later, the second cancels the pending render and draws immediately,
     * because timestamps is no longer empty.
     */
    private fun updateTimeline(data: ArrayList<DataHour>) {
        val hadTimeline = timestamps.isNotEmpty()
        timestamps.clear()
        for (hour in data) {
            timestamps.add(hour.time)
        }
        notifyTimelineChanged()

        // Clears every pending post, so only the newest data gets rendered.
        handler.removeCallbacksAndMessages(null)
        // render at once if a timeline was already shown, otherwise after a short delay
        if (hadTimeline) {
            renderHourly(data)
        } else {
            handler.postDelayed({ renderHourly(data) }, 250L)
        }
    }

    private fun renderHourly(data: ArrayList<DataHour>) {
        // A render posted with a delay can run after the view has been destroyed, so it is
        // skipped then.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        hourlyView?.setData(data, timeOffset, owner.lifecycle)
    }

    /**
     * Collapses or expands the HourlyView, which updateHourlyData uses while new data is applied.
     */
    fun setLoading(loading: Boolean) {
        hourlyView?.setCollapsed(loading)
    }

    override fun applyTimeOffset(position: Int) {
        hourlyView?.setCurrentPosition(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Entry point for a host that feeds data directly. When not sharing, a list equal to the
     * stored one with the same offset is ignored. Sharing always re-applies the data and skips
     * clearHourlyData.
     */
    fun updateHourlyData(data: ArrayList<DataHour>, timeOffset: Int, isSharing: Boolean) {
      // check if data is changed
        if (!isSharing && hourlyData != null && hourlyData == data && this.timeOffset == timeOffset) {
            return
        }
        // clear hourly data
        if (!isSharing) clearHourlyData()
        hourlyData = data
        this.timeOffset = timeOffset
        // Only an expanded view is collapsed. A view that is already collapsed, or null, is left
        // alone.
        if (hourlyView?.isCollapsed == false) {
            setLoading(true)
        }
        applyHourlyData(data)
    }

    override fun hasHourlyData(): Boolean {
        // False both when no list has been received and when the list is empty.
        return hourlyData?.isNotEmpty() ?: false
    }

    /**
     * These overrides expose views to the base class and return null before onCreateView.
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding?.rvItems
    }

    override fun getTimelineView(): TimelineView? {
        return binding?.timeline
    }

    override fun getSubView(): BaseDetailWithRainProbabilityView<*, *, EntryPoint<RainProbabilityData>>? {
        return hourlyView
    }

    override fun getRootContainer(): ViewGroup? {
        return binding?.frame
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the ViewModel is kept across configuration changes.
        viewModel = ViewModelProvider(this, ViewModelFactory(requireContext())).get(
            HourlyViewModel::class.java
        )
        binding = ForecastBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The matching unregister happens in onDestroy.
        EventBus.register(this)

        initViews()

        // Only full-screen mode observes the ViewModel and starts loading. Sub-view mode relies on
        // updateHourlyData.
        if (!isSubViewMode) {
            observeViewModel()
            // Called after the observers are attached, so every value the load produces is shown.
            viewModel.loadArguments(arguments)
        } else {
            screenName = "homeHourly"
            binding?.background?.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        // Drops any delayed render still queued for this fragment.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * A timeOfDay of zero or less and an offset of -1 are left out of the bundle. For example,
         * newInstanceForAddress passes -1 for both, so the fragment shows the generic hourly title
         * and never reads an offset.
         */
        fun newInstance(
            locationId: Long,
            timeOfDay: Long = -1,
            timeOffset: Int,
            isShowAsSubView: Boolean = false
        ): HourlyFragment = HourlyFragment().apply {
            val args = Bundle()
            args.putLong("address_id", locationId)
            args.putBoolean("show_as_sub_view", isShowAsSubView)
            // A day of zero or less and an offset of -1 are not stored, so the fragment treats
            // them as absent.
            if (timeOfDay > 0) args.putLong("time_of_day", timeOfDay)
            if (timeOffset != -1) args.putInt("offset_time", timeOffset)
            arguments = args
        }

        fun newInstanceForAddress(locationId: Long, isShowAsSubView: Boolean): HourlyFragment {
            return newInstance(locationId, -1, -1, isShowAsSubView)
        }
    }
}
