/*
 * Shows weather warnings as a list of cards inside a centered dialog without a title, and expands
 * the card whose type matches the chosen warning. Before building a new Dialog, it posts
 * CLOSE_DIALOG_WEATHER_WARNING and dismisses its own previous dialog, so subscribed warning
 * dialogs, which close on that event, are cleared first. Tapping a card's action dismisses the
 * dialog and sends the user to a MainActivity feature chosen by warning type. When AdFailureCache
 * asks for ads, an ad is placed in the frame container once the layout has been done.
 */
package app.weather.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import ads.config.AdFailureCache
import ads.config.AdViewManager
import app.R
import app.binding.FrameRowBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.obralix.weather.helper.weatherwarning.WarningMessage
import com.obralix.weather.helper.weatherwarning.WarningType
import com.obralix.weather.ui.main.MainActivity
import app.dialog2.BaseDialog
import events.AppEvent
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.isAlive as isActivityAlive

class WarningDialog(activity: FragmentActivity) :
    BaseDialog(activity) {

    private val hostActivity = activity
    /**
     * Inflated once per WarningDialog and used as the content of every Dialog that showWarnings
     * builds.
     */
    private val binding = FrameRowBinding.inflate(
        activity.layoutInflater
    )
    /**
     * Holds -1 until showWarnings stores the caller's id.
     */
    private var warningId: Long = -1

    /**
     * Returns true only when the base class's activity is non-null and alive and the dialog has
     * been shown. A null or dead activity gives false.
     */
    fun showWarnings(
        warningId: Long,
        listWarning: List<WarningMessage>,
        selectedWarning: WarningMessage
    ): Boolean {
        this.warningId = warningId
        activity?.let { act ->
            EventBus.getDefault().post(AppEvent.CLOSE_DIALOG_WEATHER_WARNING)
            dialog?.dismiss()
            val d = Dialog(act)
            d.requestWindowFeature(Window.FEATURE_NO_TITLE)
            d.setCanceledOnTouchOutside(true)
            val window = d.window
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val wlp = WindowManager.LayoutParams()
                // copyFrom keeps the window's existing attributes, so only width, height and
                // gravity change.
                wlp.copyFrom(window.attributes)
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                wlp.gravity = Gravity.CENTER
                window.attributes = wlp
            }
            d.setContentView(binding.root)
            dialog = d
            // Narrows the content to the screen width minus the dialog_margin dimension. For
            // example, a 1080 px screen with a 64 px margin gives 1016 px. The let skips this when
            // the layout has no params.
            binding.innerLayout.layoutParams?.let {
                it.width =
                    ScreenUtils.getScreenWidth() - act.resources.getDimensionPixelSize(R.dimen.dialog_margin)
                binding.innerLayout.layoutParams = it
            }

            // Card titles appear only when several warnings are listed: one warning gives false,
            // and two or more give true.
            val showTitle = listWarning.size > 1

            listWarning.forEach { warningMessage ->

                binding.bottomLayout.addView(
                    WarningCardView(act).apply {
                        // Every action closes the dialog before routing. AQI_INDEX checks the host
                        // type before refreshing home, RAIN_PROBABILITY collapses the menu, and UV
                        // and HUMIDITY open the matching warning dialog. Other types just close.
                        bind(warningMessage, showTitle, null) { warningType ->
                            dismissDialog()
                            when (warningType) {
                                WarningType.RAIN_PROBABILITY -> {
                                    (activity as MainActivity).collapseMenu()
                                }

                                WarningType.AQI_INDEX -> {
                                    if (activity is MainActivity) {
                                        (activity as MainActivity).refreshHome()
                                    }
                                }

                                WarningType.UV, WarningType.HUMIDITY -> {
                                    (activity as MainActivity).showWarningDialog(warningType)
                                }

                                else -> {
                                }
                            }
                        }
                        // Every card whose messageType equals the selected warning's is expanded,
                        // and the rest stay collapsed.
                        setExpand(warningMessage.messageType == selectedWarning.messageType)
                    }
                )
            }
            // Showing a Dialog over a finishing or destroyed activity fails with a window token
            // error, so both display and ad loading wait on this check.
            if (act.isActivityAlive()) {
                dialog?.show()
                if (AdFailureCache.getInstance().isNeedRequestAds) {
                    val ab = AtomicBoolean(false)
                    // Load the ad only once, after the container has been laid out
                    binding.frameContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // getAndSet returns the previous value, so only the first layout
                            // callback gets through even if more are already queued. The listener
                            // is removed in the same step.
                            if (!ab.getAndSet(true)) {
                                binding.frameContainer.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                                AdViewManager.getInstance().showAds(binding.frameContainer)
                            }
                        }
                    })
                }
                return true
            }
        }
        return false
    }

    /**
     * Main-thread delivery keeps the dismissal on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvent) {
        if (event == AppEvent.CLOSE_DIALOG_WEATHER_WARNING) {
            dismissDialog()
        }
    }
}
