/*
 * Shows a card that cycles the titles of weather warnings, or two no-warning texts when the list
 * is null or empty, swapping the text every 2000 ms on a main-looper handler. showWarnings stores
 * the listener and cloned items, picks the icon and background, sets the first text and posts a
 * WarningCycler that reposts itself. The shown index lives in one IntRef shared by the cycler and
 * the click listener, so a click reports the text on screen. stopCycling and reset remove every
 * pending callback, and reset also forces the next showWarnings to rebuild even for an equal list.
 */
package com.obralix.weather.ui.custom_layout_home.subview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.TextSwitcherCardBinding
import app.lifecycle.AttrIds
import app.lifecycle.DrawableIds
import app.lifecycle.StringRes
import app.util.StringUtils2
import com.obralix.weather.helper.weatherwarning.WarningMessage
import kotlin.jvm.internal.Ref

class WeatherWarningView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private val binding: TextSwitcherCardBinding
    private val handler = Handler(Looper.getMainLooper())

    private var warnings: List<WarningMessage>? = null
    private lateinit var listener: WarningListener
    /**
     * Starts true, so the first showWarnings call is never skipped.
     */
    private var pendingReset: Boolean = true

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = TextSwitcherCardBinding.inflate(layoutInflater, this, true)

        binding.switcher.setInAnimation(context, AttrIds.warningTextIn)
        binding.switcher.setOutAnimation(context, AttrIds.warningTextOut)
    }

    fun stopCycling() {
        handler.removeCallbacksAndMessages(null)
    }

    fun refresh() {
        // Before any showWarnings call there is no listener, so this does nothing.
        if (this::listener.isInitialized) showWarnings(warnings, listener)
    }

    fun showWarnings(list: List<WarningMessage>?, onListener: WarningListener) {
        listener = onListener
        // the same warnings are already shown
        if (warnings == list && !list.isNullOrEmpty() && !pendingReset) return
        // Clones each item, so the skip check compares against these copies, not the caller's
        // objects.
        warnings = list?.map { it.clone() as WarningMessage }
        pendingReset = false
        // Removes any earlier cycler before a new one is posted; otherwise two cyclers would
        // advance the text at once.
        handler.removeCallbacksAndMessages(null)
        setVisibility(true)
        // index of the shown text, shared with the cycler and the click listener
        val i = Ref.IntRef()

        val texts = mutableListOf<String>()
        if (list.isNullOrEmpty()) {
            texts.add(context.getString(StringRes.noWarningMessage))
            texts.add(context.getString(StringRes.noWarningExtraMessage))
        } else {
            for (warnMess in list) {
                texts.add(StringUtils2.underlineText(warnMess.title).toString())
            }
        }
        if (!list.isNullOrEmpty()) {
            binding.rightIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.warningIconActive
                )
            )
            binding.contentLayout.background = ContextCompat.getDrawable(
                context,
                DrawableIds.warningBackgroundActive
            )
        } else {
            binding.rightIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.warningIconNone
                )
            )
            binding.contentLayout.background = ContextCompat.getDrawable(
                context,
                DrawableIds.warningBackgroundNone
            )
        }
        // texts is never empty here: a null or empty list adds two texts, and a non-empty list
        // adds one per warning.
        binding.switcher.setCurrentText(StringUtils2.underlineText(texts[0]))
        // With a single warning no cycler runs, so the text stays put and the index stays 0.
        if (texts.size > 1) {
            val cycler = WarningCycler(i, texts, binding, this)
            handler.postDelayed(cycler, 2000)
        }
        binding.contentLayout.setOnClickListener {
            // For no warnings the index is 0 while the main no-warning text shows and 1 while the
            // extra text shows.
            if (list.isNullOrEmpty()) {
                // no warnings: the action depends on which of the two texts is shown
                if (i.element != 0) onListener.onCyclingEnded() else onListener.onNoWarnings()
            } else {
                // pass the warnings and the index of the shown one
                onListener.onWarningShown(list, i.element)
            }
        }
    }

    /**
     * Stops cycling but keeps the texts on screen; the next showWarnings rebuilds even if its list
     * is equal.
     */
    fun reset() {
        handler.removeCallbacksAndMessages(null)
        pendingReset = true
    }

    fun setVisibility(visible: Boolean) {
        // Hiding clears both texts; showing does not restore them.
        if (!visible) {
            binding.primaryText.text = ""
            binding.secondaryText.text = ""
        }
        binding.contentLayout.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Advances the shared index and shows that text. With three texts the index goes 0, 1, 2, 0
     * and so on, one step per run.
     */
    class WarningCycler(
        private val currentIndex: Ref.IntRef,
        private val texts: MutableList<String>,
        private val binding: TextSwitcherCardBinding,
        private val view: WeatherWarningView
    ) : Runnable {
        override fun run() {
            // show the next text, wrapping around to the first one
            currentIndex.element++
            if (currentIndex.element == texts.size) currentIndex.element = 0
            binding.switcher.setText(
                StringUtils2.underlineText(texts[currentIndex.element])
            )
            // Reposts itself, so it keeps running until the handler's callbacks are removed.
            view.handler.postDelayed(this, 2000)
        }
    }

    /**
     * For no warnings, onNoWarnings fires on the first text and onCyclingEnded on the second; with
     * warnings, onWarningShown gets the list and the shown index.
     */
    interface WarningListener {
        fun onNoWarnings()
        fun onWarningShown(warnings: List<WarningMessage>, index: Int)
        fun onCyclingEnded()
    }
}
