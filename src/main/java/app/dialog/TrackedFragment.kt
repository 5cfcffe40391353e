/*
 * Measures how long a fragment is shown and reports it through a ScreenTimer. setVisible and the
 * resume/pause callbacks share one state: visibilityState decides whether time is counted,
 * visibleStartMillis marks a running interval, and accumulatedMillis holds the total until it is
 * reported in whole seconds.
 */
package app.dialog

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.analytics.ScreenTimer
import app.base.BaseFragment
import app.weather.model.VisibilityState
import com.obralix.weather.ui.main.MainActivity

abstract class TrackedFragment : BaseFragment() {
    private val tag: String = javaClass.simpleName
    private var tracker: ScreenTimer? = null
    /**
     * Zero means no interval is running, so a second stopTimer call adds nothing.
     */
    private var visibleStartMillis: Long = 0
    private var accumulatedMillis: Long = 0
    open fun getScreenName(): String {
        return ""
    }

    /**
     * Created on first access, so the timer keeps the screen name returned at that moment.
     */
    open val trackerInstance: ScreenTimer
        get() {
            if (tracker == null) {
                tracker = ScreenTimer(getScreenName())
            }
            return tracker!!
        }

    // Adds the time since the fragment became visible to the running total
    private fun stopTimer() {
        if (visibleStartMillis > 0) {
            accumulatedMillis += SystemClock.elapsedRealtime() - visibleStartMillis
            visibleStartMillis = 0
        }
    }

    private fun startTimer() {
        if (visibilityState === VisibilityState.VISIBLE) {
            visibleStartMillis = SystemClock.elapsedRealtime()
        }
    }

    private var visibilityState = VisibilityState.NONE
    open fun reportElapsedTime() {
        stopTimer()
        if (visibilityState !== VisibilityState.NONE) {
            // Integer division drops the remainder: 2500 ms reports 2, and the other 500 ms is
            // lost because the total is reset.
            trackerInstance.reportDuration(accumulatedMillis / 1000)
            accumulatedMillis = 0
        } else {
            trackerInstance.stop()
        }
    }

    open fun setVisible(visible: Boolean) {
        visibilityState = if (visible) VisibilityState.VISIBLE else VisibilityState.HIDDEN
        // Closing the running interval before restarting keeps a repeated setVisible(true) from
        // counting the same time twice.
        stopTimer()
        startTimer()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && visibilityState === VisibilityState.HIDDEN) {
            reportElapsedTime()
        }
    }

    open fun showFragment(fragment: Fragment) {
        if (activity is MainActivity && activity != null) {
            (activity as MainActivity).showInterstitialAfterBack(fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Once setVisible has been called, resuming replays the last state to restart the timer;
        // before that, the tracker is started directly.
        if (visibilityState !== VisibilityState.NONE) {
            setVisible(visibilityState === VisibilityState.VISIBLE)
        } else {
            trackerInstance.start()
        }
    }

    override fun onPause() {
        super.onPause()
        reportElapsedTime()
    }
}
