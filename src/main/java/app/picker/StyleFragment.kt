/*
 * Hosts a two-tab screen whose TabLayout and ViewPager2 follow each other. Picking a tab moves the
 * pager and logs which tab was chosen, and swiping to a page selects the matching tab. The
 * FromScreen value from newInstance is read from the arguments before the pager is built, because
 * it goes to the pager adapter and also picks the opening page. Entries from the home theme and
 * the suggest popup start on the second tab. The toolbar's navigation button logs a back event and
 * then passes the press to the activity's back dispatcher.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.analytics.StyleScreenEvent
import app.analytics.FirebaseEvents.logEvent
import app.R
import app.theme.BackgroundTheme
import app.binding.ActivityTabsBinding
import com.google.android.material.tabs.TabLayout
import iconsets.IconSetItem
import store.ThemeStore
import app.dialog.TrackedFragment

/**
 * Style fragment - Có TabLayout để chuyển giữa tab bộ icon và tab theme
 */
class StyleFragment : TrackedFragment() {

    private lateinit var mBinding: ActivityTabsBinding
    private var pagerAdapter: ThemePagerAdapter? = null
    private var iconSet: IconSetItem? = null
    private var selectedTheme: BackgroundTheme? = null

    private var fromScreen = FromScreen.NAVIGATION

    companion object {
        fun newInstance(from: FromScreen): StyleFragment {
            val args = Bundle()
            args.putSerializable("FROM_SCREEN", from)
            val fragment = StyleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Records where the style screen was opened from. It is passed on to the child pages and used
     * to pick the starting tab.
     */
    enum class FromScreen {
        HOME_THEME, NAVIGATION, POPUP_SUGGEST_THEME
    }

    override fun getScreenName(): String = "styleScreen"

    /**
     * String resource ids for the tab labels. List order is tab order, and the logging in
     * onTabSelected treats position 0 as the icon-set tab.
     */
    private val tabPositions = mutableListOf<Int>(
        R.string.style_icon_set,
        R.string.style_theme
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        iconSet = ThemeStore.selectedIconSet()
        selectedTheme = ThemeStore.selectedBackgroundTheme()
        mBinding = ActivityTabsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The arguments are read before setupPager runs, because the adapter and the initial
            // page both use fromScreen.
            if (it.containsKey("FROM_SCREEN")) {
                fromScreen = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable("FROM_SCREEN", FromScreen::class.java) as FromScreen
                else
                    @Suppress("DEPRECATION") (it.getSerializable("FROM_SCREEN") as FromScreen)
            }
        }
        mBinding.toolbar.setNavigationOnClickListener { onNavigationClick() }
        setupPager()
    }

    private fun onNavigationClick() {
        logEvent(StyleScreenEvent.STYLE_BACK)
        goBack()
    }

    private fun goBack() {
        showFragment(this)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun setupPager() {
        // Tabs are added before the listener is attached, so TabLayout's automatic selection of
        // the first added tab is not logged.
        tabPositions.forEach {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(it))
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. currentItem is read after the move, so the
                // logged event matches the page now shown.
                mBinding.viewPager.setCurrentItem(tab?.position ?: 0)
                logEvent(
                    if (mBinding.viewPager.currentItem == 0) StyleScreenEvent.STYLE_ICON_SET
                    else StyleScreenEvent.STYLE_THEME
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // Passing the child fragment manager and this fragment's lifecycle lets the page fragments
        // be managed under this fragment instead of the activity.
        pagerAdapter = ThemePagerAdapter(childFragmentManager, lifecycle, fromScreen)
        mBinding.viewPager.setAdapter(pagerAdapter)
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting a tab that is already selected makes TabLayout report a reselection,
                // which is ignored, so this callback and onTabSelected don't bounce back and
                // forth. A swipe to a new page does reach onTabSelected and is logged.
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(position))
            }
        })
        // The callback is registered before this jump to position 1, which is made without
        // animation, so the tab strip follows the jump.
        if (fromScreen == FromScreen.HOME_THEME || fromScreen == FromScreen.POPUP_SUGGEST_THEME)
            mBinding.viewPager.setCurrentItem(1, false)
    }
}
