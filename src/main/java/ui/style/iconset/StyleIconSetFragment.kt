/*
 * Shows one icon set as a preview grid with an apply button, and applies that set on request.
 * newInstance puts the set's id, the screen it was opened from and, for StyleItem sets, a name
 * resource into the arguments. onViewCreated reads them back, wires the toolbar and button, and
 * hands the id to IconSetAdapter. Applying logs an analytics event, makes the set current in
 * IconThemeManager, refreshes widgets, redraws the button, shows a toast and posts an EventBus
 * event.
 */
package ui.style.iconset

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.AnalyticsEvent
import app.analytics.FirebaseEvents
import app.analytics.PreviewStyleIconSetEvent
import app.binding.RecyclerToolbarBinding2
import app.dialog.TrackedFragment
import events.AppEvent
import iconsets.IconSetItem
import app.style.StyleItem
import app.notification.AppUtils
import app.theme.IconThemeManager
import app.widget.WidgetUtils
import app.resources2.ThemeRegistry
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import app.picker.StyleFragment
import app.picker.StyleFragment.FromScreen

class StyleIconSetFragment: TrackedFragment() {

    private lateinit var binding: RecyclerToolbarBinding2

    /**
     * Read from the arguments in onViewCreated; stays 0 until then.
     */
    private var iconThemeId: Int = 0
    /**
     * Stays NAVIGATION when the arguments carry no FROM_SCREEN entry.
     */
    private var fromScreen : StyleFragment.FromScreen = FromScreen.NAVIGATION

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RecyclerToolbarBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String = "previewStyleIconSet"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment has no arguments; newInstance always sets this key.
        iconThemeId = arguments?.getInt("background_icon_theme_id")!!
        if (arguments != null && requireArguments().containsKey("FROM_SCREEN")) {
            // API 33 and up use the typed getSerializable; older versions use the deprecated
            // untyped call plus a cast.
            fromScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    "FROM_SCREEN", StyleFragment.FromScreen::class.java
                )!!
            } else {
                @Suppress("DEPRECATION") requireArguments().getSerializable("FROM_SCREEN") as StyleFragment.FromScreen
            }

        }

        // Set the theme name as the toolbar subtitle.
        arguments?.let {
            // A string resource id that newInstance puts in only for StyleItem sets.
            val themeName = it.getInt("theme_name")
            binding.subtitleText.setText(themeName)
        }

        binding.toolbar.setNavigationOnClickListener {
            FirebaseEvents.trackEvent(PreviewStyleIconSetEvent.PREVIEW_STYLE_ICON_SET_BACK)
            // Goes through the activity's dispatcher, so any registered back callbacks run as for
            // a system back press.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.titleText.setOnClickListener {
            // Apply the selected icon theme.
            applyIconTheme()
        }

        // If current icon theme ID
        // and the background theme ID are matched,
        // set the button text, enable false, and background.
        updateButtonState()

        // Prepare the background icon theme collections into RecyclerView.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // Uses the same id as the button logic, so the grid shows the set that the button applies.
        val adapter = IconSetAdapter(iconThemeId)
        binding.recyclerView.adapter = adapter

    }

    private fun updateButtonState() {
        // When the set is current, the button reads as applied and is disabled, so it cannot apply
        // the set twice. Otherwise only the apply background is set; text, colour and enabled
        // state are left as they are.
        if (iconThemeId == IconThemeManager.getCurrentTheme().themeId) {
            with(binding.titleText) {
                setText(R.string.applied)
                setBackgroundResource(R.drawable.bg_button_applied)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.applied_text))
                isEnabled = false
            }
        } else {
            binding.titleText.setBackgroundResource(R.drawable.bg_button_apply)
        }
    }


    /* Apply the given icon theme. */
    private fun applyIconTheme() {
        // Returns early when AppUtils.isClickAllowed() is false.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // Only HOME_THEME gets the home prefix; NAVIGATION and every other value use the
        // navigation prefix. For a set named Neon opened from HOME_THEME, the action is
        // fromHomeButtonTheme_apply_iconSetNeon.
        val analyticsAction = if (fromScreen == FromScreen.HOME_THEME) {
            "fromHomeButtonTheme_apply_iconSet"
        } else {
            "fromNavigation_apply_iconSet"
        }
        // One-off event with an empty target, and the same screen name as getScreenName.
        FirebaseEvents.trackEvent(object : AnalyticsEvent {
            override fun getTarget(): String {
                return ""
            }

            override fun getAction(): String {
                return analyticsAction + IconThemeManager.getThemeName(iconThemeId)
            }

            override fun getScreen(): String {
                return "previewStyleIconSet"
            }
        }
        )
        // Must come before the widget refresh and updateButtonState, since both read the current
        // theme from IconThemeManager.
        IconThemeManager.setCurrentTheme(iconThemeId)


        WidgetUtils.refreshAllWidgets(requireContext())
        // Refresh the apply button for the newly applied theme.
        updateButtonState()

        // If a new icon theme is successfully applied,
        // a toast shows up to notify that.
        ToastUtils.showShort(R.string.icon_theme_applied)
        // Lets subscribers elsewhere in the app react to the new icon theme.
        EventBus.getDefault().post(AppEvent.APPLY_ICON_THEME)
    }

    companion object {
        /**
         * The arguments set here are the keys that onViewCreated reads back.
         */
        fun newInstance(iconTheme: IconSetItem, fromScreen: FromScreen): StyleIconSetFragment {
            val bundle = Bundle()
            bundle.putInt("background_icon_theme_id", iconTheme.themeId)
            bundle.putSerializable("FROM_SCREEN", fromScreen)
            if (iconTheme is StyleItem) {
                bundle.putInt("theme_name", iconTheme.nameResId)
            }
            return StyleIconSetFragment().apply { arguments = bundle }
        }
    }
}

/**
 * The icons of one icon set, in the set's own order (ThemeRegistry's preset map for its id), one
 * square cell each in the preview's three-column grid.
 */
class IconSetAdapter(iconThemeId: Int) : RecyclerView.Adapter<IconSetAdapter.IconHolder>() {
    /**
     * Drawable resource ids, in the preset map's iteration order.
     */
    private val icons: List<Int> = ThemeRegistry.INSTANCE.getPresetMap(iconThemeId).values.toList()

    class IconHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
        // Each cell is a third of the screen width tall. On a 1080 px screen that gives 360 px
        // cells with 72 px padding on each side.
        val size = parent.resources.displayMetrics.widthPixels / 3
        val image = AppCompatImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size)
        image.setPadding(size / 5, size / 5, size / 5, size / 5)
        return IconHolder(image)
    }

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        // Position indexes the list directly, and getItemCount keeps it within the list's bounds.
        holder.image.setImageResource(icons[position])
    }

    override fun getItemCount(): Int = icons.size
}
