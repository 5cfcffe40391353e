/*
 * Provides View and Toolbar extensions for visibility, animated height changes, a marquee toolbar
 * title and activity state checks. changeHeightAnimation drives a ValueAnimator whose updates go
 * through updateHeight, which writes each value into the group's layout params, and it reports
 * running state through its callback.
 */
@file:JvmName("ViewKt")

package app.util

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import utils.Logger
import java.io.Serializable

@JvmOverloads
fun ViewGroup.changeHeightAnimation(
    slideIn: Boolean,
    inHeight: Int,
    outHeight: Int,
    animationRunning: (isRunning :Boolean) -> Unit,
    duration: Long = 150L
) {
    val currentHeight = height
    try {
        clearAnimation()
        animationRunning.invoke(true)
        // slideIn animates from inHeight to outHeight, otherwise the reverse; for example slideIn
        // with inHeight 0 and outHeight 200 steps the height from 0 up to 200 over 150 ms by
        // default.
        val start = if (slideIn) inHeight else outHeight
        val end = if (slideIn) outHeight else inHeight
        // The animation is skipped only when both ends and the current height are all equal, and
        // the callback is still reset to false.
        if (start == end && end == currentHeight) {
            animationRunning.invoke(false)
            return
        }
        val slideAnimator: ValueAnimator = ValueAnimator.ofInt(start, end).setDuration(duration)
        slideAnimator.addUpdateListener { animation ->
            updateHeight(slideAnimator, animation)
        }
        val animationSet = AnimatorSet()
        animationSet.play(slideAnimator)
        animationSet.interpolator = LinearInterpolator()
        animationSet.start()
        animationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // After sliding in, each child's height becomes WRAP_CONTENT and the child is laid
                // out again.
                if (slideIn) this@changeHeightAnimation.children.forEach {
                    it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.requestLayout()
                }
                animationRunning.invoke(false)
            }

            override fun onAnimationCancel(p0: Animator) {
                animationRunning.invoke(false)
            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })
    } catch (e: Exception) {
        Logger.logException(e)
    }
}
private fun ViewGroup.updateHeight(valueAnimator: ValueAnimator, animation: ValueAnimator) {
    val params: ViewGroup.LayoutParams = layoutParams
    val intValue = valueAnimator.animatedValue as Int
    // Skipping unchanged values avoids a redundant layout pass on frames where the int value does
    // not move.
    if (intValue == params.height) return
    params.height = intValue
    requestLayout()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible() = this.visibility == View.VISIBLE

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
fun Toolbar.enableMarquee() {
    try {
        val toolbar = this@enableMarquee
        // the toolbar's title text view field
        val f: java.lang.reflect.Field = Toolbar::class.java.getDeclaredField("mTitleTextView")
        f.isAccessible = true
        val view = f.get(toolbar) as TextView
        // A marquee only scrolls while its TextView is selected, and a repeat limit of -1 makes it
        // scroll forever.
        view.isSelected = true
        view.setHorizontallyScrolling(true)
        view.ellipsize = TextUtils.TruncateAt.MARQUEE
        view.marqueeRepeatLimit = -1
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
    }
}

fun Activity.isAlive() = !isFinishing && !isDestroyed

fun CharSequence.formatText(): String = toString()

fun <T : Serializable> Intent.getSerializableExtraCompat(name: String, clazz: Class<T>): T? =
    IntentExtras.getSerializableExtraCompat(this, name, clazz)
