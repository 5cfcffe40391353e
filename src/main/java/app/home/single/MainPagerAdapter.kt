/*
 * Keeps its own list of page fragments and gives FragmentStateAdapter the held instance for each
 * position, so pages are created by buildPages, not by the adapter. buildPages must run before the
 * typed getters return any page. After that, refreshPages only passes a non-null address to the
 * content page and leaves the list as it is.
 */
package app.home.single

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.daily.DailyFragment
import app.radar2.RadarFragment
import app.viewmodel.HourlyFragment
import app.viewmodel3.HomeFragment

/**
 * The pages of the single-page home in TabPositions order: radar (header), now (content), hourly,
 * daily. They are built once, for the first address, and then pointed at later addresses.
 */
class MainPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    val items = ArrayList<Fragment>()

    /**
     * getOrNull and the safe cast give null before buildPages has run, or when another type sits
     * at that position.
     */
    val headerPage: RadarFragment?
        get() = items.getOrNull(TabPositions.firstIndex) as? RadarFragment

    val contentPage: HomeFragment?
        get() = items.getOrNull(TabPositions.secondIndex) as? HomeFragment

    fun buildPages(addressId: Long, timeOffset: Int): List<Fragment> {
        items.clear()
        items.add(RadarFragment.FACTORY.newInstance(addressId, true))
        items.add(HomeFragment.newInstance(addressId, 0, true))
        items.add(HourlyFragment.newInstance(addressId, -1, timeOffset, true))
        items.add(DailyFragment.companion.newInstance(addressId, timeOffset, true))
        notifyDataSetChanged()
        // The live list is returned, not a copy, so a later buildPages changes what the caller
        // holds.
        return items
    }

    /** The content page follows the selected address; hourly and daily get their data from home. */
    fun refreshPages(addressId: Long?, timeOffset: Int) {
        if (addressId != null) contentPage?.setAddressId(addressId)
    }

    fun getItem(position: Int): Fragment? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position]
}
