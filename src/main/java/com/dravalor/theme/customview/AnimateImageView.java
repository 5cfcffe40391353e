/*
 * Forwards window attach and detach to overridable hooks, and fades its alpha from 0 to 1 over 300
 * ms on animateImage.
 */
package com.dravalor.theme.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fades its image in on animateImage, and tells subclasses when it is attached to
 * or detached from a window.
 */
public class AnimateImageView extends AppCompatImageView {

    public AnimateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hook runs after super, once the view is attached.
        onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The hook runs before super, while the view is still attached to its window.
        onDetached();
        super.onDetachedFromWindow();
    }

    /**
     * Restarts the fade from transparent, so a new image never pops in at full strength.
     */
    public final void animateImage() {
        // Cancelling first stops a running fade from overwriting the reset alpha.
        animate().cancel();
        setAlpha(0f);
        animate().alpha(1f).setDuration(300L).start();
    }
}
