/*
 * Displays a weather radar inside a card by creating a WebView at construction and handing it,
 * with the card's progress bar and title, to WebRadarWrapper. The wrapper's loadingState LiveData,
 * observed with the hosting activity as lifecycle owner, toggles the more and refresh buttons.
 * loadRadar stores the address and defers loading to the view's message queue. The refresh click
 * reloads that stored address with animation, and the layer click calls a delegate set by the
 * host. release removes the observers that setupViews added.
 */
package app.radar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.ProgressCardBinding
import app.analytics.FirebaseEvents
import app.analytics.WeatherRadarEvents
import app.card.BaseCardView
import app.radar2.WebRadarWrapper
import app.util.hide
import app.util.show
import com.obralix.weather.ui.view.CommonMoreButtonView
import com.obralix.weathersdk.models.Address
import customlayout.MoreButtonHolder
import app.lifecycle.DrawableIds

class WeatherRadarView : BaseCardView, MoreButtonHolder<CommonMoreButtonView> {

    private lateinit var binding: ProgressCardBinding

    private var address: Address? = null
    private var radarOpenDelegate: (() -> Unit)? = null

    val webRadarWrapper: WebRadarWrapper? get() = _webRadarWrapper
    private var _webRadarWrapper: WebRadarWrapper? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        binding = ProgressCardBinding.inflate(LayoutInflater.from(context), this, true)

        setupViews()

        background = ContextCompat.getDrawable(context, DrawableIds.drawable75)
    }

    /**
     * The cast fails unless the view is inflated with a FragmentActivity context, which both the
     * wrapper and the LiveData observer need.
     */
    private val activity: FragmentActivity
        get() = context as FragmentActivity

    private fun setupViews() {
        binding.dividerView.setOnClickListener { onWeatherLayerClick(it) }
        binding.ivRefresh.setOnClickListener { onRefreshClick(it) }

        // If creating the WebView or wrapper throws, _webRadarWrapper stays null and every later
        // radar call silently does nothing through the safe calls.
        try {
            val webView = WebView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            binding.cardView.addView(webView)
            _webRadarWrapper = WebRadarWrapper(
                activity, webView,
                binding.progressBar,
                binding.titleText,
                false,
                null,
                null
            )
            webRadarWrapper?.loadingState?.observe(activity) { event: Int? ->
                when (event) {
                    0 -> {
                        binding.btMore.show()
                        // The refresh icon then appears only when the title is visible.
                        binding.ivRefresh.visibility = binding.titleText.visibility
                    }

                    1 -> {
                        binding.ivRefresh.hide()
                    }
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    private fun onWeatherLayerClick(view: View) {
        FirebaseEvents.logEvent(WeatherRadarEvents.WEATHER_RADAR_LAYER)
        radarOpenDelegate?.invoke()
    }

    private fun onRefreshClick(view: View) {
        FirebaseEvents.logEvent(WeatherRadarEvents.WEATHER_RADAR_REFRESH)
        // Reuses the last address passed to loadRadar, so a refresh before any load hides the
        // refresh icon and stops there.
        loadRadar(true, address)
    }

    override fun release() {
        super.release()
        _webRadarWrapper?.let { wrapper ->
            wrapper.loadingState?.removeObservers(activity)
        }
    }

    fun loadRadar(animated: Boolean = false, address: Address?) {
        this.address = address
        // Posting delays the load until the view's queued work runs on the UI thread.
        binding.ivRefresh.post { applyRadarAddress(address, animated) }
    }

    private fun applyRadarAddress(address: Address?, animated: Boolean) {
        binding.ivRefresh.hide()
        if (address == null) return
        // An animated request calls loadAddress, and the default path calls updateAddress on the
        // wrapper.
        if (animated) {
            webRadarWrapper?.loadAddress(address)
        } else {
            webRadarWrapper?.updateAddress(address)
        }
    }

    fun setOpenRadarScreenDelegate(openRadarScreenDelegate: () -> Unit) {
        this.radarOpenDelegate = openRadarScreenDelegate
    }

    override fun getMoreButton(): CommonMoreButtonView {
        return binding.btMore
    }

}
