/*
 * Shows a row of page dots with one drawn as selected. The dots are built only when a context is
 * supplied through setContext or setDotCount, and each call rebuilds the whole row. Until then the
 * row is empty and setStatusDots does nothing. setStatusDots resets every dot, then highlights the
 * one at the given position.
 */
package com.obralix.weather.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

import app.lifecycle.DrawableIds;

import java.util.ArrayList;

public class DotsIndicator extends LinearLayoutCompat {
    /**
     * Kept in step with the child views. Indexes match the order in which rebuildDots adds them.
     */
    private final ArrayList<ImageView> dots = new ArrayList<>();
    /**
     * Count used if setContext is called without setDotCount first.
     */
    private int dotCount = 2;
    /**
     * Separate from View.getContext. rebuildDots and setStatusDots read it, so it must be set
     * before either draws.
     */
    private Context context;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void rebuildDots() {
        // Clearing both the list and the child views keeps them aligned, so repeated rebuilds
        // don't stack extra dots.
        dots.clear();
        removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageDrawable(ContextCompat.getDrawable(context,
                    DrawableIds.dotUnselected));

            // Each dot is an 8dp square. The margins below are raw pixels, not dp.
            int size = ConvertUtils.dp2px(8);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(size,
                    size);
            params.setMargins(6, 0, 6, 0);
            dot.setLayoutParams(params);

            // The handler consumes every touch, so the dots respond to no clicks.
            dot.setOnTouchListener((v, event) -> onDotTouch(v, event));

            addView(dot);
            dots.add(dot);
        }

        // The first dot starts selected. With zero dots there is nothing to mark.
        if (dotCount > 0) {
            dots.get(0)
                    .setImageDrawable(ContextCompat.getDrawable(context,
                            DrawableIds.dotSelected));
        }
    }

    private boolean onDotTouch(View v, MotionEvent event) {
        return true;
    }

    public void setContext(Context context) {
        this.context = context;
        rebuildDots();
    }

    public void setDotCount(Context context, int count) {
        this.dotCount = count;
        setContext(context);
    }

    public void setOnClickIndicator(OnClickIndicatorListener onClickIndicatorListener) {}

    public void setStatusDots(int position) {
        if (dots.size() == 0) {
            return;
        }

        // Loops up to dotCount, which equals dots.size() after a rebuild.
        for (int i = 0; i < dotCount; i++) {
            dots.get(i)
                    .setImageDrawable(ContextCompat.getDrawable(context,
                            DrawableIds.dotUnselected));
        }

        // position must lie in [0, dotCount). For example, setStatusDots(1) with 3 dots highlights
        // the middle one.
        dots.get(position)
                .setImageDrawable(ContextCompat.getDrawable(context,
                        DrawableIds.dotSelected));
    }

    interface OnClickIndicatorListener {}
}
