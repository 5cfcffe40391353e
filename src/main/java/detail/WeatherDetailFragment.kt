/*
 * Shows the hourly and daily forecasts of one address on two tabs of a pager. newInstance packs
 * the address id and the starting tab into the arguments. onViewCreated reads them back, takes the
 * offset of the stored weather for the daily page and builds a FragmentStateAdapter that creates
 * each page from its position. It then links the pager to the tab layout and jumps to the
 * requested tab. The binding exists only between onCreateView and onDestroyView.
 */
package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityTabsBinding
import app.daily.DailyFragment
import app.dialog.TrackedFragment
import app.lifecycle.StringRes
import app.util.hide
import app.viewmodel.HourlyFragment
import com.google.android.material.tabs.TabLayoutMediator
import repository.AddressRepository
import java.util.TimeZone

/**
 * The weather detail of a place: its hourly and its daily forecast on two tabs. Each page loads
 * the place's weather itself and has its own toolbar with the place's name and the way back.
 */
class WeatherDetailFragment : TrackedFragment() {
    /**
     * Nulled in onDestroyView, so the fragment keeps no views while it has none; code running
     * outside that span finds null.
     */
    private var binding: ActivityTabsBinding? = null

    override fun getScreenName(): String = "weatherDetailScreen"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityTabsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the id is -1, and both pages are created with that id.
        val addressId = arguments?.getLong(ARG_ADDRESS_ID, -1L) ?: -1L
        val tabIndex = arguments?.getInt(ARG_TAB_INDEX, TAB_HOURLY) ?: TAB_HOURLY
        // The daily page reads the place's time zone from its arguments: the stored weather's.
        val timeOffset = AddressRepository.getInstance().getWeatherStore(requireContext())
            .getWeatherEntity(addressId)?.offsetMillis ?: TimeZone.getDefault().rawOffset
        // Runs only while a binding exists, so a call after the view is gone does nothing.
        binding?.run {
            // The pages show the toolbar themselves.
            toolbar.hide()
            // Owned by this fragment, so the pages are children of it and are saved and restored
            // with it.
            viewPager.adapter = object : FragmentStateAdapter(this@WeatherDetailFragment) {
                override fun getItemCount(): Int = 2

                // Every position other than TAB_DAILY gives the hourly page.
                override fun createFragment(position: Int): Fragment =
                    if (position == TAB_DAILY) DailyFragment.companion.newInstance(addressId, timeOffset, false)
                    else HourlyFragment.newInstanceForAddress(addressId, false)
            }
            // The mediator names each tab from its position; attach needs the pager's adapter to
            // be set first, so it comes after the adapter line.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setText(if (position == TAB_DAILY) StringRes.daily_title else StringRes.title_hourly)
            }.attach()
            // coerceIn keeps the index a real page, so 5 opens the daily tab and -2 the hourly
            // one; false jumps there without the scroll animation.
            viewPager.setCurrentItem(tabIndex.coerceIn(TAB_HOURLY, TAB_DAILY), false)
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so the binding is dropped before the view itself is torn down.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The tab constants are also the pager positions, so newInstance(id, TAB_DAILY) opens the
         * second page.
         */
        const val TAB_HOURLY = 0
        const val TAB_DAILY = 1
        private const val ARG_ADDRESS_ID = "address_id"
        private const val ARG_TAB_INDEX = "tab_index"

        @JvmStatic
        fun newInstance(addressId: Long, tabIndex: Int): WeatherDetailFragment = WeatherDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_ADDRESS_ID, addressId)
                putInt(ARG_TAB_INDEX, tabIndex)
            }
        }
    }
}
