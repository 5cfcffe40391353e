// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): the phases (0 to 1) that let a chart grow its data in.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ChartAnimator {
    private float phaseX = 1f;
    private float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /** Grows the y phase from 0 to 1 over the given milliseconds, redrawing the view on each step. */
    public void animateY(int durationMillis, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            view.postInvalidateOnAnimation();
        });
        animator.start();
    }
}
