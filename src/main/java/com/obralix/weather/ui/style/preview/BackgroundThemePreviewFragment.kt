/*
 * Shows a swipeable preview of one background theme and lets the user apply it. newInstance packs
 * the theme id, the origin screen and, for image themes, a title resource into the arguments,
 * which onViewCreated reads back before it builds the pager adapter and sets the apply button's
 * look. The ViewPager2 is set up so neighbouring pages peek in from both sides. Tapping the button
 * saves the theme through ThemeStore, refreshes widgets, updates the button, shows a toast and
 * posts an EventBus event. Analytics events are sent for back presses, user swipes and applies.
 */
package com.obralix.weather.ui.style.preview

import app.analytics.AnalyticsEvent
import app.analytics.PreviewStyleThemeEvent
import app.analytics.FirebaseEvents.trackEvent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.theme.BackgroundTheme
import app.theme.ImageBackgroundTheme
import com.blankj.utilcode.util.ToastUtils
import app.picker.StyleFragment.FromScreen
import app.binding.ToolbarPagerBinding
import events.AppEvent
import org.greenrobot.eventbus.EventBus
import app.lifecycle.ColorIds
import app.lifecycle.DrawableIds
import app.lifecycle.StringRes
import store.ThemeStore
import app.dialog.TrackedFragment
import app.notification.AppUtils
import app.widget.WidgetUtils

class BackgroundThemePreviewFragment : TrackedFragment(), View.OnClickListener {

    override fun getScreenName(): String = "previewStyleTheme"

    /**
     * Stays 0 until onViewCreated reads it from the arguments; ApplyThemeEvent reads it too.
     */
    private var backgroundThemeId = 0
    private lateinit var binding: ToolbarPagerBinding
    private lateinit var pagerAdapter: ThemePreviewPagerAdapter
    /**
     * False until the first onPageSelected call, which the pager makes on setup, so only later
     * selections count as swipes.
     */
    private var hasSwiped = false
    /**
     * Kept when the argument is absent; picks the analytics action string used on apply.
     */
    private var fromScreen: FromScreen = FromScreen.NAVIGATION

    companion object {
        /**
         * The keys put here must match the ones onViewCreated reads; "theme_name" is only added
         * for ImageBackgroundTheme.
         */
        fun newInstance(
            backgroundTheme: BackgroundTheme,
            fromScreen: FromScreen
        ): BackgroundThemePreviewFragment {
            val args = Bundle()
            args.putInt("background_theme_id", backgroundTheme.id)
            args.putSerializable("FROM_SCREEN", fromScreen)
            if (backgroundTheme is ImageBackgroundTheme) {
                args.putInt("theme_name", backgroundTheme.title)
            }
            return BackgroundThemePreviewFragment().apply { arguments = args }
        }
    }

    /**
     * Compares against ThemeStore's current theme: if they match, the button shows the applied
     * label and is disabled and greyed. Otherwise only the background changes, and text and
     * enabled state keep whatever they already had.
     */
    private fun updateApplyButton() {
        if (backgroundThemeId == ThemeStore.getCurrentTheme().id) {
            binding.titleText.text = getString(StringRes.applied)
            binding.titleText.setBackgroundResource(DrawableIds.bgButtonApplied)
            binding.titleText.isEnabled = false
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorIds.textDisabled
                )
            )
        } else {
            binding.titleText.setBackgroundResource(DrawableIds.bgButtonApply)
        }
    }

    private fun onNavigationClick(view: View) {
        trackEvent(PreviewStyleThemeEvent.PREVIEW_STYLE_THEME_BACK)
        // Goes through the dispatcher, so back here is handled the same way as a system back
        // press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View) {
        // Returns early when AppUtils.isClickAllowed() refuses, so nothing below runs for that
        // tap.
        if (!AppUtils.isClickAllowed()) return

        when (v.id) {
            binding.titleText.id -> {
                // For example, opening from HOME_THEME gives "fromHomeButtonTheme_apply_theme",
                // and the theme name is appended in ApplyThemeEvent.
                val action = if (fromScreen == FromScreen.HOME_THEME) {
                    "fromHomeButtonTheme_apply_theme"
                } else {
                    "fromNavigation_apply_theme"
                }
                // The event is built before saving, and its target text is computed in its
                // constructor.
                trackEvent(ApplyThemeEvent(action, this))
                // Saving comes first so the widget refresh and updateApplyButton see the new
                // current theme, which turns the button into its disabled applied state.
                ThemeStore.saveTheme(backgroundThemeId)
                WidgetUtils.refreshAllWidgets(requireContext())
                updateApplyButton()
                ToastUtils.showShort(StringRes.themeApplied)
                EventBus.getDefault().post(AppEvent.APPLY_BACKGROUND_THEME)
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was created without arguments.
        backgroundThemeId = arguments?.getInt("background_theme_id")!!
        pagerAdapter = ThemePreviewPagerAdapter(
            childFragmentManager,
            lifecycle,
            backgroundThemeId
        )

        updateApplyButton()
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        arguments?.let {
            val themeNameRes = it.getInt("theme_name")
            binding.subtitleText.setText(themeNameRes)
        }
        // If the key is missing, fromScreen keeps NAVIGATION.
        if (arguments != null && requireArguments().containsKey("FROM_SCREEN")) {
            // On API 33 and higher the typed getSerializable overload is used; older versions use
            // the untyped one plus a cast.
            fromScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    "FROM_SCREEN",
                    FromScreen::class.java
                ) as FromScreen
            } else {
                requireArguments().getSerializable("FROM_SCREEN") as FromScreen
            }
        }

        binding.titleText.setOnClickListener(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The first selection happens on setup; later ones are user swipes
                if (hasSwiped) {
                    trackEvent(PreviewStyleThemeEvent.PREVIEW_STYLE_THEME_SWIPE)
                } else {
                    hasSwiped = true
                }
            }
        })

        binding.viewPager.apply {
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
            val pageWidthOffsetPx = 50
            val pageTransformer = MarginPageTransformer(pageWidthOffsetPx)
            setPageTransformer(pageTransformer)
            // Child 0 is the pager's inner RecyclerView; 100 px side padding with clipToPadding
            // off lets neighbours show, and the transformer adds a 50 px gap.
            with(getChildAt(0) as RecyclerView) {
                setPadding(100, 0, 100, 0)
                clipToPadding = false
            }
            // The adapter is attached last, after the transformer and padding are in place.
            adapter = pagerAdapter
        }
    }

    /**
     * Reports the screen and a target made of the action plus the theme name, e.g.
     * "fromNavigation_apply_theme" followed by the name; the action is empty.
     */
    class ApplyThemeEvent(
        action: String,
        fragment: BackgroundThemePreviewFragment
    ) : AnalyticsEvent {

        override fun getScreen(): String = "previewStyleTheme"
        /**
         * Computed once at construction, from the fragment's theme id at that moment.
         */
        private val targetText: String = action + ThemeStore.getThemeName(fragment.backgroundThemeId)
        override fun getTarget(): String = targetText
        override fun getAction(): String = ""
    }
}
