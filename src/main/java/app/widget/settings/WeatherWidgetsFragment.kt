/*
 * Shows a two-column grid of widget types through AddressAdapter, with toolbar actions for back,
 * widget settings and the widget guide. Selecting a grid item reaches onAddressSelected through
 * AddressSelectListener. That method logs an event chosen from the item's provider class, then
 * asks WidgetUtils.requestPinWidget to pin the widget. If that call returns false, it opens
 * WidgetGuideFragment instead. Navigation happens only when the host activity is MainActivity, and
 * every action except back sends its analytics event before checking AppUtils.isClickAllowed.
 */
package app.widget.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.FirebaseEvents
import app.analytics.WeatherWidgetsEvents
import app.binding.ListToolbarBinding
import app.dialog.TrackedFragment
import app.notification.AppUtils
import app.pager.WidgetGuideFragment
import app.widget.WidgetUtils
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x1
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x3
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x4
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x1
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x2
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x3
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x4
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x1
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x2
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x3
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x4
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x1
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x2
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x3
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x4
import com.obralix.weather.ui.main.MainActivity

class WeatherWidgetsFragment : TrackedFragment(), AddressSelectListener {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before that throws.
     */
    private lateinit var binding: ListToolbarBinding

    companion object {
        val FACTORY = Factory()
    }

    override fun getScreenName(): String = "weatherWidgets"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives this fragment as its listener, so item taps come back to
        // onAddressSelected.
        val adapter = AddressAdapter(requireContext(), this)
        binding.list.apply {
            // Span count 2 lays the items out two per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            this.adapter = adapter
        }
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.rightIcon.setOnClickListener(::onSettingsClicked)
        binding.leftIcon.setOnClickListener(::onGuideClicked)
    }

    /**
     * Logs the back event, passes this fragment to showInterstitialAfterBack only when the host is
     * MainActivity, then dispatches back; this is not gated by isClickAllowed.
     */
    private fun onBackClicked(view : View) {
        FirebaseEvents.trackEvent(WeatherWidgetsEvents.WEATHER_WIDGETS_BACK)
        (activity as? MainActivity)?.showInterstitialAfterBack(this)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSettingsClicked(view: View) {
        FirebaseEvents.trackEvent(WeatherWidgetsEvents.WEATHER_WIDGETS_SETTINGS)
        // The event is sent before the isClickAllowed check, so it is logged even when the tap
        // goes no further.
        if (!AppUtils.isClickAllowed) return

        if (activity is MainActivity) {
            (activity as MainActivity).showFragment(WeatherWidgetSettingsFragment.FACTORY.create())
        }
    }

    private fun onGuideClicked(view: View) {
        FirebaseEvents.trackEvent(WeatherWidgetsEvents.WEATHER_WIDGETS_GUIDE)
        if (!AppUtils.isClickAllowed) return
        openGuide()
    }

    /**
     * Shared by the guide icon and by a failed pin request. It does no isClickAllowed check of its
     * own, so both callers check first.
     */
    private fun openGuide() {
        if (activity is MainActivity) {
            (activity as MainActivity).showFragment(WidgetGuideFragment.newInstance())
        }
    }

    class Factory {
        /**
         * Creates the fragment with an empty arguments Bundle; nothing in this class reads from
         * it.
         */
        fun create() = WeatherWidgetsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAddressSelected(appWidget: WidgetUtils.WidgetInfo) {
        // Tracking runs before the isClickAllowed check, so a rejected tap is still logged.
        trackWidgetOpened(appWidget)
        if (!AppUtils.isClickAllowed) return
        // When requestPinWidget returns false, the guide is shown instead. For example, with a 5x2
        // provider, the 5x2 event is logged first and the guide opens only if pinning is refused.
        if (!WidgetUtils.requestPinWidget(requireContext(), appWidget.widgetClass)) {
            openGuide()
        }
    }

    /**
     * Matches the provider class by exact Class equality against sixteen branches: eight regular
     * and eight transparent, covering 4x1 to 4x4 and 5x1 to 5x4. A subclass of a listed provider
     * does not match its branch.
     */
    private fun trackWidgetOpened(widgetInfo: WidgetUtils.WidgetInfo) {
        val widgetClass = widgetInfo.widgetClass
        val event = when (widgetClass) {
            WidgetProvider_4x1::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_4x1
            WidgetProvider_4x2::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_4x2
            WidgetProvider_4x3::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_4x3
            WidgetProvider_4x4::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_4x4

            WidgetProvider_5x1::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_5x1
            WidgetProvider_5x2::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_5x2
            WidgetProvider_5x3::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_5x3
            WidgetProvider_5x4::class.java -> WeatherWidgetsEvents.WEATHER_WIDGETS_5x4

            WidgetTransparentProvider_4x1::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_4x1
            WidgetTransparentProvider_4x2::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_4x2
            WidgetTransparentProvider_4x3::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_4x3
            WidgetTransparentProvider_4x4::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_4x4

            WidgetTransparentProvider_5x1::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_5x1
            WidgetTransparentProvider_5x2::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_5x2
            WidgetTransparentProvider_5x3::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_5x3
            WidgetTransparentProvider_5x4::class.java -> WeatherWidgetsEvents.WEATHER_TRANSPARENT_WIDGETS_5x4
            else -> WeatherWidgetsEvents.WEATHER_WIDGETS_4x1
        }
        FirebaseEvents.trackEvent(event)
    }
}
