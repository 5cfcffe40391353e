/*
 * Shows an air-quality panel that starts in a loading state and then shows either an error layout
 * with a retry button or the overall AQI value, its state colors and name, and a row of
 * per-pollutant cards. updateAirState is the data entry point. It maps the detail's AQI to an
 * AirState, keeps the last detail along with the current and previous states, and redraws the
 * state header only when the state changes. resetAirState clears those states and marks the view
 * dirty, so the next update redraws even when the data is equal. Clicks on the panel or on the
 * info button open a level-info dialog unless a caller replaces the panel listener.
 */
package com.obralix.weather.ui.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.airquality.AirQualityLevelInfoFragment
import app.analytics.FirebaseEvents
import app.analytics.HomeScreenEvents
import base.BaseActivity
import app.binding.CardBinding
import app.binding.DetailPanelBinding
import com.blankj.utilcode.util.NetworkUtils
import com.obralix.weather.ui.view.CommonMoreButtonView
import com.weather.airquality.AirQualityModules
import com.weather.airquality.data.R
import com.weather.airquality.models.aqi.detail.AQIDetail
import com.weather.airquality.utils.AirState
import app.notification.AppUtils as ContextUtils
import customlayout.MoreButtonHolder
import loading.LoadingStateView
import utils.Logger
import res.OverviewStyleable
import app.lifecycle.StringRes
import app.resourceids.ResourceIds
import app.util.StringUtils2
import app.util.hide
import app.util.setVisible
import app.util.show
import java.util.Locale

class AirQualityOverviewView : LoadingStateView, MoreButtonHolder<CommonMoreButtonView> {
    /**
     * Last detail passed to updateAirState; it is compared with the next one to skip redraws, and
     * checked before the info dialog opens.
     */
    private var aqiDetail: AQIDetail? = null
    /**
     * State from the latest update and the one before it; resetAirState sets both to null, so a
     * following update with a non-null state reapplies the header.
     */
    private var currentState: AirState? = null
    private var previousState: AirState? = null
    /**
     * The location click listener fires only when this is not empty.
     */
    private var locationId: String? = null
    private var binding: DetailPanelBinding? = null

    interface OnViewClickListener {
        fun onClick(locationId: String?)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = DetailPanelBinding.inflate(LayoutInflater.from(context), this, true)
        if (binding == null) return
        attrs?.let {
            // Without attributes the more button keeps its layout visibility; with attributes it
            // defaults to visible unless the attribute says otherwise.
            val typedArray = context.obtainStyledAttributes(it, OverviewStyleable.STYLEABLE)
            setMoreButtonVisible(typedArray.getBoolean(OverviewStyleable.MORE_BUTTON_VISIBLE, true))
            typedArray.recycle()
        }

        // Both the panel and the info button open the level-info dialog; the two setOnViewClick
        // methods later replace only the panel's listener.
        binding!!.rootView.setOnClickListener { onInfoClick(it) }
        binding!!.btShowAqiInfo.setOnClickListener { onDetailClick(it) }
        binding!!.labelText.setText(context.getString(StringRes.airQualityLabel))
        // The view stays in this loading state until updateAirState or showError runs.
        startLoading()
    }

    /**
     * Swaps the content for the error layout; the message reflects whether the device is online at
     * call time.
     */
    fun showError(onRetry: (() -> Unit)?) {
        binding ?: return
        stopLoading()
        hideLoadingIndicator()
        binding!!.layoutError.show()
        binding!!.rootView.hide()
        binding!!.layoutPollutantDetail.hide()
        binding!!.unitText.setText(if (NetworkUtils.isConnected()) StringRes.errorLoadingData else StringRes.noInternetConnection)

        binding!!.retryButton.setOnClickListener { onRetryClick(onRetry, this, it) }
    }

    /**
     * Equal data with no pending reset skips all view work and returns the stored currentState.
     */
    fun updateAirState(aqiDetail: AQIDetail): AirState? {
        // Reuse the previous state when the data has not changed
        this.aqiDetail?.let { prevDetail ->
            if (aqiDetail == prevDetail && !isStateDirty()) {
                Logger.debug("updateAirState: Use prev state")
                return currentState
            }
        }

        // From here on the data is new or a reset is pending, so the loading indicator goes away.
        stopLoading()
        hideLoadingIndicator()

        this.aqiDetail = aqiDetail
        // The states shift before the new one is computed, so applyAirState runs only on a change;
        // two readings in the same AirState band update just the number and the cards.
        previousState = currentState
        currentState = AirState.fromAqiValue(aqiDetail.reallyAqiDoubleValue)

        binding?.let {
            updateLayoutVisibility(it)
            // The integer value is displayed, while the state comes from the double value.
            it.valueText.text = aqiDetail.reallyAqiIntValue.toString()

            if (previousState != currentState) {
                applyAirState(it, context)
            }
            showPollutantDetails(aqiDetail)
        }

        return currentState
    }

    override fun getMoreButton(): CommonMoreButtonView? {
        return binding?.moreButton
    }

    /**
     * Replaces the default dialog-opening click on the panel; the listener always receives a null
     * location id.
     */
    fun setOnViewClickListener(listener: OnViewClickListener?) {
        binding?.rootView?.setOnClickListener { notifyClick(listener, it) }
    }

    /**
     * Also replaces the panel click; the listener runs only when locationId is not empty.
     */
    fun setOnViewClickOpenWithLocationIdListener(listener: OnViewClickListener?) {
        binding?.rootView?.setOnClickListener { notifyLocationClick(listener, this, it) }
    }

    /**
     * Only shows the list layout; it does not stop the loading state started in initView.
     */
    fun hideLoading() {
        binding?.listLayout?.show()
    }

    /**
     * Puts the panel into a not-available look with neutral colors, empty value and title, and no
     * info button or pollutant row. The dirty flag makes the next updateAirState redraw even when
     * its data equals the stored detail.
     */
    fun resetAirState() {
        previousState = null
        currentState = null
        setDirty(true)
        binding?.let {
            val notAvailableColor = ContextCompat.getColor(context, R.color.not_available)
            it.statusIcon.setBackgroundColor(notAvailableColor)
            it.statusIcon.setImageResource(R.drawable.vector_status_good)
            updateTitleTextSize()
            it.subtitleText.setText(StringRes.statusNotAvailable)
            it.closeIcon.setBackgroundColor(notAvailableColor)
            it.btShowAqiInfo.hide()
            it.layoutPollutantDetail.hide()
            it.valueText.text = ""
            it.titleText.text = ""
            updateLayoutVisibility(it)
        }
    }

    /**
     * The content and error layouts are shown one at a time; each successful update or reset shows
     * the content.
     */
    private fun updateLayoutVisibility(binding: DetailPanelBinding) {
        binding.layoutError.hide()
        binding.rootView.show()
    }

    /**
     * Restores the fixed pixel size from resources; because autosize is off at this point, the
     * size holds until updateStateText turns uniform autosize back on.
     */
    private fun updateTitleTextSize() {
        binding?.subtitleText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResourceIds.statusTextSize))
    }

    fun setMoreButtonVisible(visible: Boolean) {
        binding?.moreButton?.let { btn -> btn.setVisible(visible) }
    }

    /**
     * Builds one card per pollutant on every call; the row is emptied first so that repeated
     * updates don't stack cards.
     */
    private fun showPollutantDetails(detail: AQIDetail) {
        binding?.let { b ->
            b.container.layoutTransition?.setAnimateParentHierarchy(false)
            b.layoutPollutantDetail.show()
            b.btShowAqiInfo.show()
            b.titleText.text = AirQualityModules.getInstance().getTypeAqiLabel()

            // A missing pollutant value becomes "-1", which the loop treats as not available.
            val els = listOf(
                "pm25" to (detail.reallyAqiPm25 ?: "-1"),
                "pm10" to (detail.reallyAqiPm10 ?: "-1"),
                "o3" to (detail.reallyAqiO3 ?: "-1"),
                "no2" to (detail.reallyAqiNo2 ?: "-1"),
                "so2" to (detail.reallySo2 ?: "-1"),
                "co" to (detail.reallyAqiCo ?: "-1"),
            )

            b.row.removeAllViews()
            for (e in els) {
                val itemBinding = CardBinding.inflate(LayoutInflater.from(context))
                // For example, "pm25" is shown as "PM25".
                itemBinding.subtitleText.text = e.first.uppercase(Locale.US)

                val v: Double = StringUtils2.toDoubleOrZero(e.second)
                // Non-negative values are colored by the AirState band they fall in, while
                // negative ones use the not-available color and show "N/A"; a value read as 42.0
                // displays as "42.0", not "42".
                val stateColor = if (v >= 0) {
                    val state: AirState = AirState.fromAqiValue(v)
                    ContextCompat.getColor(context, state.getPrimaryColor())
                } else {
                    ContextCompat.getColor(context, R.color.not_available)
                }
                itemBinding.card.setCardBackgroundColor(stateColor)
                itemBinding.titleText.setText(if (v < 0) "N/A" else (v).toString())
                b.row.addView(itemBinding.root)
            }
        }
    }

    private fun applyAirState(binding: DetailPanelBinding, context: Context) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.subtitleText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        updateTitleTextSize()

        // Longer state names get more lines
        val maxLines = if (currentState === AirState.VERY_UNHEALTHY || currentState === AirState.UNHEALTHY_FOR_SENSITIVE_GROUPS) {
            // UNHEALTHY_FOR_SENSITIVE_GROUPS gets 3 lines, VERY_UNHEALTHY gets 2, and every other
            // state gets 1.
            if (currentState === AirState.UNHEALTHY_FOR_SENSITIVE_GROUPS) 3 else 2
        } else {
            1
        }

        binding.subtitleText.setMaxLines(maxLines)

        currentState?.let {
            // With three lines the name is left to the posted update, so it appears only once
            // autosize is back on.
            if (maxLines < 3) {
                binding.subtitleText.setText(it.getNameRes())
            }
            // Posted so the name is set and uniform autosize is re-enabled after the current
            // layout pass, fitting the text into the lines set above.
            post { updateStateText(binding, it) }
            binding.statusIcon.setImageResource(it.getStatusDrawableRes())
            binding.statusIcon.setBackgroundResource(it.getPrimaryColor())
            binding.closeIcon.setBackgroundColor(ContextCompat.getColor(context, it.getSecondaryColor()))
        }
    }

    private fun onInfoClick(view: View) {
        FirebaseEvents.logScreenEvent(HomeScreenEvents.HOME_AIR_QUALITY_INFO_AIR_POLLUTION_LEVEL)
        showAqiInfoDialog()
    }

    private fun showAqiInfoDialog() {
        // Does nothing before the first updateAirState.
        if (null == aqiDetail) return

        // Requires the view's context to be a BaseActivity; any other context throws
        // ClassCastException.
        AirQualityLevelInfoFragment.show(context as BaseActivity)
    }

    private fun onDetailClick(view: View) {
        FirebaseEvents.logScreenEvent(HomeScreenEvents.HOME_AIR_QUALITY_INFO_AIR_POLLUTION_LEVEL)
        showAqiInfoDialog()
    }

    companion object {
        // The click listeners of ui.widget call these.
        @JvmStatic fun invokeClick(listener: OnViewClickListener?, view: View) = notifyClick(listener, view)
        @JvmStatic fun invokeLocationClick(listener: OnViewClickListener?, view: AirQualityOverviewView, v: View) = notifyLocationClick(listener, view, v)

        private fun updateStateText(binding: DetailPanelBinding, state: AirState) {
            // Failures while setting the text or the autosize mode are logged and otherwise
            // ignored.
            try {
                binding.subtitleText.setText(state.getNameRes())
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    binding.subtitleText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        private fun notifyClick(listener: OnViewClickListener?, view: View) {
            listener?.onClick(null)
        }

        private fun notifyLocationClick(listener: OnViewClickListener?, view: AirQualityOverviewView, v: View) {
            if (listener != null && !TextUtils.isEmpty(view.locationId)) {
                listener.onClick(view.locationId)
            }
        }

        private fun onRetryClick(onRetry: (() -> Unit)?, view: AirQualityOverviewView, clickedView: View) {
            // Retry is ignored while offline or when isClickAllowed refuses the click; otherwise
            // the callback runs first and the panel is reset afterwards.
            if (NetworkUtils.isConnected() && ContextUtils.isClickAllowed()) {
                if (null != onRetry) {
                    onRetry()
                }
                view.resetAirState()
            }
        }
    }
}

// The names this view gives the panel's views (DetailPanelBinding holds them under its own names).
private val DetailPanelBinding.rootView get() = contentLayout
private val DetailPanelBinding.statusIcon get() = iconOne
private val DetailPanelBinding.retryButton get() = iconTwo
private val DetailPanelBinding.btShowAqiInfo get() = iconThree
private val DetailPanelBinding.layoutError get() = frameOne
/**
 * This is the same row view that holds the cards showPollutantDetails adds.
 */
private val DetailPanelBinding.layoutPollutantDetail get() = row
