/*
 * Builds analytics event names from screen, target, action and placement keys and sends them off
 * the calling thread, either to Firebase Analytics or, when BuildFlags.enabled is set, to the
 * webhook dispatcher. Most entry points first check a remote-config flag (the main events flag, or
 * the separate test flag for the track forms), then format a name string and hand a list of
 * key/value pairs to launchPushEvent. That starts a coroutine on the IO dispatcher which ends in
 * sendEvent turning the pairs into a Bundle. The shared startTime is set by the first click,
 * open-app or screen-view event, and later click and screen-view events report whole seconds
 * elapsed since it. The one-line functions at the end are extra entry names that route into these
 * same paths.
 */
package app.analytics

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.config.RemoteConfigManager
import app.lifecycle.BuildFlags
import utils.NetworkUtils2 as NetworkUtils
import app.testconfig.DebugConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.obralix.weather.BaseApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Firebase event logging with remote config control.
 */
object FirebaseEvents {
    /**
     * Elapsed-realtime base in milliseconds for the time params; 0 means unset, and the first
     * click, open-app or screen-view event fills it in, so that first event reports 0 seconds.
     */
    private var startTime: Long = 0
    /**
     * Receives the raw pair list instead of the Bundle, and only in sendEvent's BuildFlags.enabled
     * branch.
     */
    private val dispatcher = WebhookLogger()

    /**
     * Check if Firebase events tracking is enabled via remote config.
     * Returns false if the remote config cannot be read.
     */
    private fun isTrackingEnabled(): Boolean {
        return try {
            RemoteConfigManager.getInstance().isFirebaseEventsEnabled()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Log a button click event when tracking is enabled via remote config.
     */
    @JvmStatic
    fun logButtonClick(event: AnalyticsEvent, extraPostfix: String = "") {
        if (!isTrackingEnabled()) {
            return // Event tracking disabled via remote config
        }
        
        sendClick(event, extraPostfix)
    }
    
    /**
     * Track a button click event when the test config flag is enabled.
     */
    fun trackButtonClick(event: AnalyticsEvent, extraPostfix: String = "") {
        // Check only the test flag, independent of the main events flag
        if (!RemoteConfigManager.getInstance().isFirebaseEventsTestConfigEnabled()) {
            return
        }
        
        sendClick(event, extraPostfix)
    }
    
    /**
     * Internal method to send button click event
     */
    @JvmStatic
    fun sendButtonClick(event: AnalyticsEvent, extraPostfix: String?) {
        // Reaches sendClick without checking either remote-config flag; a null postfix becomes the
        // empty string, so no trailing underscore is added.
        sendClick(event, extraPostfix ?: "")
    }

    private fun sendClick(event: AnalyticsEvent, extraPostfix: String) {
        try {
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()
            }
            // Whole seconds since startTime, truncated: 2,999 ms elapsed gives 2.
            val timeDelta = (SystemClock.elapsedRealtime() - startTime) / 1000L

            val targetSuffix = if (event.target.isNotEmpty()) "_${event.target}" else ""
            // Empty parts drop out together with their underscore: screen "home", target "menu",
            // action "tap" and postfix "2" give "home_menu_tap_2"; with an empty target and
            // postfix the value is "home_tap".
            val eventValue = "${event.screen}${targetSuffix}_${event.action}${if (extraPostfix.isNotEmpty()) "_$extraPostfix" else ""}"

            launchPushEvent(
                "click_btn_ev",
                listOf(
                    Pair("click_btn_ev_name", eventValue),
                    Pair("click_btn_ev_time", timeDelta.toInt())
                )
            )
        } catch (e: Exception) {
            // Failures are only printed, so a bad event never reaches the caller.
            e.printStackTrace()
        }
    }

    /**
     * Internal method to send any event to Firebase/Webhook
     */
    @SuppressLint("LogNotTimber")
    private fun sendEvent(eventName: String, params: List<Pair<String, Any>?>?) {
        try {
            val context = BaseApplication.getInstance()
            if (context != null) {
                val bundle = Bundle()
                val builder = StringBuilder()
                // A null list and null pairs are skipped; each remaining pair goes into the debug
                // text, but only String, Int, Long, Boolean and Float values are put in the
                // bundle, so a Double, for example, is logged but never sent to Firebase.
                params?.filterNotNull()?.forEach { param ->
                    val key = param.first
                    val value = param.second

                    builder.append("\n$key: $value")
                    when (value) {
                        is String -> bundle.putString(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Boolean -> bundle.putBoolean(key, value)
                        is Float -> bundle.putFloat(key, value)
                    }
                }

                Log.d("FirebaseEvents", ".\n--- EVENT: $eventName --- $builder")

                // Exactly one sink per event: with the flag on, Firebase is never called, and
                // nothing is sent at all unless a webhook URL is configured.
                if (BuildFlags.enabled) {
                    val webhookUrl = DebugConfig.getWebhookUrl(context)
                    if (!TextUtils.isEmpty(webhookUrl)) {
                        // Gets the unfiltered pair list, null entries and the values the bundle
                        // dropped included.
                        dispatcher.logEvent(eventName, params)
                    }
                } else {
                    FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun launchPushEvent(eventName: String, params: List<Pair<String, Any>?>?) {
        // Push firebase logger event
        GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO + BaseApplication.companion.getExceptionHandler()) {
            // Returns to the caller at once; the event is sent later on an IO thread, and uncaught
            // errors go to the application's exception handler.
            async { pushEventSuspend(eventName, params) }.await()
        }
    }

    private suspend fun pushEventSuspend(eventName: String, params: List<Pair<String, Any>?>?) {
        // Keeps sendEvent on the IO dispatcher even when this suspend function is called from
        // another context.
        withContext(kotlinx.coroutines.Dispatchers.IO + BaseApplication.companion.getExceptionHandler()) {
            sendEvent(eventName, params)
        }
    }

    /**
     * Log open app from placement event when tracking is enabled via remote config.
     */
    @JvmStatic
    fun logOpenAppEvent(event: PlacementType) {
        if (!isTrackingEnabled()) {
            return // Event tracking disabled via remote config
        }
        
        try {
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()
            }
            // The part after the placement key comes from parsing the getDateTime result as an
            // Int; a non-numeric string throws NumberFormatException, which the catch below
            // swallows, so no event is sent.
            val eventValue =
                "OAF_ev_" + event.key + "_" + NetworkUtils.getDateTime(
                    System.currentTimeMillis(),
                    "HH"
                )
                    .toInt()

            launchPushEvent(
                "open_app_from_ev",
                listOf(Pair("open_app_from_ev_where_time", eventValue))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Log screen view event when tracking is enabled via remote config.
     */
    @JvmStatic
    fun logScreenView(event: ScreenViewEvent) {
        if (!isTrackingEnabled()) {
            return // Event tracking disabled via remote config
        }
        
        try {
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()
            }
            // startTime is still set above even when the event is skipped for a zero or negative
            // deltaTime.
            if (event.deltaTime > 0) {
                val timeDelta = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()

                launchPushEvent(
                    "screen_view_ev",
                    listOf(
                        Pair("screen_view_ev_screen_name", event.screenName),
                        Pair("screen_view_ev_delta_t", event.deltaTime),
                        Pair("screen_view_ev_time", timeDelta)
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Log rate dialog event when tracking is enabled via remote config.
     */
    @JvmStatic
    fun logRateDialog(where: HomeBackTimeKey, button: RateDialogButton?, time: Int) {
        // Checked before the remote-config lookup, so non-positive times never reach it; this path
        // neither reads nor sets startTime.
        if (time <= 0) return
        
        if (!isTrackingEnabled()) {
            return // Event tracking disabled via remote config
        }
        
        val action = if (button == null) "" else "_${button.key}"
        @Suppress("SpellCheckingInspection")
        val eventValue = "RateDlg_ev_${where.key}_$time$action"
        launchPushEvent(
            "show_rate_dialog_ev",
            listOf(
                Pair(
                    "show_rate_dialog_ev_where_action",
                    eventValue
                )
            )
        )
    }

    /**
     * Overrides the lazy base; passing 0 makes the next timed event reset it to the current
     * elapsed realtime.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    /*
     * The names the screens log a click event under. The four-argument forms are Java calls shaped
     * like Kotlin's default-argument bridge (event, postfix, mask, marker): bit 2 of mask leaves the
     * postfix at its default, "".
     */
    private fun postfix(extraPostfix: String?, mask: Int) = if (mask and 2 != 0) "" else extraPostfix ?: ""

    /**
     * Single-argument forms go through logButtonClick and its main-flag check, with an empty
     * postfix.
     */
    @JvmStatic fun logEvent(event: AnalyticsEvent) = logButtonClick(event)
    @JvmStatic fun logEvent(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logButtonClick(event, postfix(extraPostfix, mask))
    @JvmStatic @JvmName("logEvent\$default") fun logEventBridge(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    @JvmStatic fun logEventDefault(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    @JvmStatic @JvmName("logHomeScreenEvent\$default") fun logHomeScreenEvent(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    @JvmStatic @JvmName("sendButtonClickDefault\$default") fun sendButtonClickDefault(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    @JvmStatic fun logButtonClick(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    @JvmStatic fun logManageLocationEvent(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    @JvmStatic fun sendEvent(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    /**
     * These sendButtonClick forms skip both flag checks, like the two-argument sendButtonClick.
     */
    @JvmStatic fun sendButtonClick(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = sendButtonClick(event, postfix(extraPostfix, mask))
    /**
     * The self argument is not used.
     */
    @JvmStatic @JvmName("sendButtonClick\$default") fun sendButtonClickBridge(self: FirebaseEvents, event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = sendButtonClick(event, extraPostfix, mask, marker)
    @JvmStatic @JvmName("sendAnalyticsEvent\$default") fun sendAnalyticsEvent(self: FirebaseEvents, event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = logEvent(event, extraPostfix, mask, marker)
    @JvmStatic fun logHomeEvent(event: AnalyticsEvent) = logButtonClick(event)
    @JvmStatic fun logLockScreenEvent(event: AnalyticsEvent) = logButtonClick(event)
    @JvmStatic fun logWidgetEvent(event: AnalyticsEvent) = logButtonClick(event)
    @JvmStatic fun logScreenEvent(event: AnalyticsEvent) = logButtonClick(event)
    @JvmStatic fun sendDialogEvent(event: AnalyticsEvent) = logButtonClick(event)
    @JvmStatic fun trackEvent(event: AnalyticsEvent) = trackButtonClick(event)
    /**
     * trackEvent forms are gated by the test flag rather than the main events flag; mask 3 with
     * postfix "x" still sends no postfix, because bit 2 is set.
     */
    @JvmStatic fun trackEvent(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = trackButtonClick(event, postfix(extraPostfix, mask))
    @JvmStatic @JvmName("trackButtonClick\$default") fun trackButtonClickBridge(event: AnalyticsEvent, extraPostfix: String?, mask: Int, marker: Any?) = trackEvent(event, extraPostfix, mask, marker)
    @JvmStatic fun trackWelcomeEvent(event: AnalyticsEvent) = trackButtonClick(event)
    /**
     * Rate-dialog and open-app aliases keep the same checks as their targets, including the
     * non-positive time cutoff.
     */
    @JvmStatic fun logValue(where: HomeBackTimeKey, button: RateDialogButton?, time: Int) = logRateDialog(where, button, time)
    @JvmStatic fun setOpenSource(source: PlacementType) = logOpenAppEvent(source)
    @JvmStatic fun send(event: AnalyticsEvent) = logButtonClick(event)
}

/**
 * Lets call sites write event.logEventAction(), with the main-flag check and an empty postfix.
 */
fun AnalyticsEvent.logEventAction() = FirebaseEvents.logButtonClick(this)
