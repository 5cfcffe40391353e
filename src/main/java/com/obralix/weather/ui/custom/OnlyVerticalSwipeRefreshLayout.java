/*
 * Stops the pull-to-refresh container from taking gestures that move sideways, so children that
 * scroll horizontally keep them. Each down event records its starting x and clears the horizontal
 * flag. Each move compares its x distance with the system touch slop; past it, interception is
 * declined for the rest of the gesture, and otherwise the base class decides.
 */
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Distance in pixels, scaled for the display, that x must move from the down point before a
     * gesture counts as horizontal.
     */
    private final int touchSlop;
    private float downX;
    /**
     * Sticky for the current gesture: once a move sets it, later moves skip the distance check
     * until the next down event clears it.
     */
    private boolean isHorizontalSwipe;

    private MotionEvent lastDownEvent;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onDetachedFromWindow() {
        lastDownEvent = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A copy of the down event is kept, and its x becomes the reference point for
                // every later move in this gesture.
                lastDownEvent = MotionEvent.obtain(event);
                downX = lastDownEvent.getX();
                isHorizontalSwipe = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float diffX = Math.abs(event.getX() - downX);

                // Once the gesture moves sideways past the touch slop, leave it to the children
                if (isHorizontalSwipe || diffX > touchSlop) {
                    isHorizontalSwipe = true;
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
