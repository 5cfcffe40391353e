/*
 * The seek bar starts from the cached opacity, a 0-1 fraction turned into percent. Moving it only
 * redraws the label and preview. The cache is written only in the OK handler, which then refreshes
 * every widget. Back and OK both leave through the activity's back dispatcher. Touching the seek
 * bar, back and apply are each logged to FirebaseEvents.
 */
package app.widget.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.analytics.FirebaseEvents
import app.analytics.WidgetOpacityEvents
import app.binding.SeekBarBinding
import app.lifecycle.DrawableIds
import app.dialog.TrackedFragment
import app.locator.AppServiceLocator
import app.widget.WidgetUtils
import kotlin.math.roundToInt

/**
 * The widgets' background opacity: the seek bar picks 0-100 %, the label and the preview follow it,
 * and the toolbar's OK stores it and redraws the placed widgets. Back leaves the stored value as it was.
 */
class OpacitySettingsFragment : TrackedFragment() {

    /**
     * Set in onCreateView; anything that reads it earlier fails.
     */
    private lateinit var binding: SeekBarBinding

    companion object {
        /**
         * factory.create() builds the fragment with an empty arguments bundle.
         */
        val factory = Factory()
    }

    override fun getScreenName(): String = "widgetSettingOpacity"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SeekBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cache = AppServiceLocator.instance.getOrCreateCache(requireContext())
        binding.seekBar.max = 100
        // Fraction to percent, rounded to the nearest whole percent: 0.456 gives 46.
        binding.seekBar.progress = (cache.widgetBackgroundOpacity * 100).roundToInt()
        // Called directly because the progress above was set before any listener was attached, so
        // nothing reported it.
        showOpacity(binding.seekBar.progress)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so any progress change updates the label and preview.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showOpacity(progress)

            override fun onStartTrackingTouch(seekBar: SeekBar) =
                FirebaseEvents.trackEvent(WidgetOpacityEvents.WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY_TOUCH_SEEKBAR)

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.toolbar.setNavigationIcon(DrawableIds.backArrow)
        binding.toolbar.setNavigationOnClickListener {
            FirebaseEvents.trackEvent(WidgetOpacityEvents.WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY_BACK)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // OK is the only menu item, so the click listener below need not check which item was
        // tapped.
        binding.toolbar.menu.add(android.R.string.ok).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        binding.toolbar.setOnMenuItemClickListener {
            FirebaseEvents.trackEvent(WidgetOpacityEvents.WEATHER_WIDGETS_SETTINGS_CHANGE_OPACITY_APPLY)
            // Percent back to a fraction, for example 37 gives 0.37f. It is stored before
            // refreshAllWidgets so the redraw reads the new value.
            cache.widgetBackgroundOpacity = binding.seekBar.progress / 100f
            WidgetUtils.refreshAllWidgets(requireContext())
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        }
    }

    private fun showOpacity(percent: Int) {
        binding.labelText.text = "$percent%"
        // Integer maths maps percent to alpha 0-255: 100 gives 255, 50 gives 127.
        binding.imageView.imageAlpha = percent * 255 / 100
    }

    class Factory {
        fun create() = OpacitySettingsFragment().apply {
            arguments = Bundle()
        }
    }
}
