/*
 * One Runnable posted on the view's own message queue drives the cycle. startAnimation posts it
 * once, each run advances and reposts itself while running is true, and stopping or detaching
 * removes it.
 */
package com.obralix.weather.utils.dotanimatetext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The dots after the splash's loading text: while animating it shows one more dot every
 * 400 ms, up to dotCount, then starts again from none.
 */
public final class DotAnimatedTextView extends AppCompatTextView {
    private static final long STEP_MS = 400L;

    private int dotCount = 3;
    private int shown;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Counts through dotCount + 1 states: with 3 dots it goes 0, 1, 2, 3, 0 and so on;
            // with 0 dots no dot is ever shown.
            shown = (shown + 1) % (dotCount + 1);
            showDots();
            if (running) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    public DotAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        // Resets the count without starting or stopping the animation.
        resetAnimation();
    }

    public void startAnimation() {
        // The guard keeps a second start from posting a second copy of the step.
        if (!running) {
            running = true;
            postDelayed(step, STEP_MS);
        }
    }

    public void stopAnimation() {
        running = false;
        // The dots already shown stay; the next start continues counting from them.
        removeCallbacks(step);
    }

    public void resetAnimation() {
        shown = 0;
        showDots();
    }

    private void showDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < shown; i++) {
            dots.append('.');
        }
        setText(dots);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step so nothing is posted for a view that has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
