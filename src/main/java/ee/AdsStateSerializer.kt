/*
 * Turns the blur on while the scroll position is above zero and off at zero.
 */
package ee

import com.dravalor.theme.customview.themeview.ThemeBackgroundView

/** Tints home's theme background by scroll: its blur shows once the current weather scrolls up. */
class AdsStateSerializer {
    fun applyState(scrollPosition: Int, background: ThemeBackgroundView) {
        background.setVisibleBlurView(scrollPosition > 0)
    }
}
