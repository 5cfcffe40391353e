/*
 * A four-page guide screen built from a ViewPager with an image adapter, a dot indicator and a
 * text area that shows a bold title followed by a description for the selected page. Every page
 * change, whether from a swipe or from the previous and next controls, passes through the
 * page-change listener. That listener updates currentPage, the dots, the text and which controls
 * are visible. onViewCreated must fill the title and description lists before calling
 * showPageText(0), because showPageText reads both lists by page position.
 */
package app.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.analytics.FirebaseEvents
import app.analytics.WidgetGuideEvents
import app.binding.IntroPagerBinding
import app.dialog.TrackedFragment
import app.lifecycle.StringRes
import app.notification.AppUtils
import app.widget.settings.WeatherWidgetSettingsFragment
import com.obralix.weather.ui.main.MainActivity

class WidgetGuideFragment : TrackedFragment(), View.OnClickListener {
    private lateinit var binding: IntroPagerBinding
    /**
     * Follows the pager's selected item: onPageSelected overwrites it, so swipes and button taps
     * stay in step.
     */
    private var currentPage = 0
    /**
     * Filled in page order in onViewCreated, so index 0 to 3 matches the pager positions.
     */
    private val descriptions = ArrayList<String>()
    private val titles = ArrayList<String>()
    override fun getScreenName() = "widgetGuide"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IntroPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View) {
        // Ignores the tap whenever AppUtils rejects it.
        if (!AppUtils.instance.isClickAllowed()) return
        when (v.id) {
            binding.leftButton.id -> {
                FirebaseEvents.logEvent(WidgetGuideEvents.WEATHER_WIDGETS_GUIDE_SETTINGS)
                // The settings screen opens only when the host is a MainActivity; any other host
                // makes the tap do nothing beyond logging.
                activity.let {
                    if (it is MainActivity) it.showFragment(WeatherWidgetSettingsFragment.FACTORY.create())
                }
            }

            // detailView works as the previous control and is hidden on the first page.
            binding.detailView.id -> {
                FirebaseEvents.logEvent(WidgetGuideEvents.WEATHER_WIDGETS_GUIDE_PREVIOUS)
                if (currentPage > 0) {
                    currentPage--
                    binding.viewPager.currentItem = currentPage
                }
            }

            binding.bottomBar.id -> {
                // Index 3 is the last of the four pages: from page 2 a tap moves to 3, and a tap
                // on page 3 logs the confirmation and goes back.
                if (currentPage < 3) {
                    currentPage++
                    binding.viewPager.currentItem = currentPage
                    FirebaseEvents.logEvent(WidgetGuideEvents.WEATHER_WIDGETS_GUIDE_NEXT)
                } else {
                    FirebaseEvents.logEvent(WidgetGuideEvents.WEATHER_WIDGETS_GUIDE_OK_GOT_IT)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptions.add(context2.getString(StringRes.widgetGuideDescription1))
        descriptions.add(context2.getString(StringRes.widgetGuideDescription2))
        descriptions.add(context2.getString(StringRes.widgetGuideDescription3))
        descriptions.add(context2.getString(StringRes.widgetGuideDescription4))
        titles.add(context2.getString(StringRes.widgetGuideTitle1))
        titles.add(context2.getString(StringRes.widgetGuideTitle2))
        titles.add(context2.getString(StringRes.widgetGuideTitle3))
        titles.add(context2.getString(StringRes.widgetGuideTitle4))

        binding.viewPager.adapter = ImagePagerAdapter(requireContext())
        // Four dots, one for each title and description pair.
        binding.dotsIndicator.setDotCount(requireContext(), 4)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                FirebaseEvents.logEvent(WidgetGuideEvents.WEATHER_WIDGETS_GUIDE_SLIDE)
                currentPage = position
                binding.dotsIndicator.setStatusDots(currentPage)
                showPageText(position)
                // INVISIBLE rather than GONE keeps the layout space reserved on page 0.
                binding.detailView.visibility = if (currentPage > 0) View.VISIBLE else View.INVISIBLE
                // The last page swaps the "next" label for a confirmation
                if (currentPage == 3) {
                    binding.subtitleView.text = getString(StringRes.okGotIt)
                    binding.rightButton.visibility = View.VISIBLE
                } else {
                    binding.rightButton.visibility = View.GONE
                    binding.subtitleView.text = getString(StringRes.next)
                }
            }
        })

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.leftButton.setOnClickListener(this)
        binding.detailView.setOnClickListener(this)
        binding.bottomBar.setOnClickListener(this)

        // Shows the text for the starting page directly instead of waiting for the listener.
        showPageText(0)
    }

    private fun onBackClicked(view: View) {
        FirebaseEvents.logEvent(WidgetGuideEvents.WEATHER_WIDGETS_GUIDE_BACK)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Wraps the title in bold HTML and puts the description after it; a position outside 0 to 3
     * would throw on the list lookup.
     */
    private fun showPageText(position: Int) =
        binding.titleView.setText(AppUtils.instance.fromHtml2("<b>${titles[position]}</b> ${descriptions[position]}"))

    companion object Factory {
        // Attaches an empty argument bundle, and nothing in this class reads arguments.
        fun newInstance(): WidgetGuideFragment {
            val bundle = Bundle()
            val fragment = WidgetGuideFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
