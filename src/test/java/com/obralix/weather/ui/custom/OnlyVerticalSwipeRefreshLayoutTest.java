/*
 * Feeds the layout's intercept check three events: a down at (100, 100), a sideways move just past
 * the touch slop, then a long move straight down. The layout must claim neither move, so a gesture
 * that starts sideways stays with the child even after it turns vertical.
 */
package com.obralix.weather.ui.custom;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's pull to refresh leaves a sideways drag to the horizontally scrolling children. */
@RunWith(RobolectricTestRunner.class)
public class OnlyVerticalSwipeRefreshLayoutTest {
    @Test
    public void sidewaysDragIsLeftToChildrenForTheRestOfTheGesture() {
        Application app = RuntimeEnvironment.getApplication();
        OnlyVerticalSwipeRefreshLayout layout = new OnlyVerticalSwipeRefreshLayout(app, null);
        layout.addView(new View(app));
        float slop = ViewConfiguration.get(app).getScaledTouchSlop();

        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // An x offset of slop + 5 passes the touch slop by 5 px while y stays put, so this move
        // counts as sideways.
        assertFalse(layout.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + slop + 5, 100, 0)));
        // back inside the slop and pulling down: still the children's gesture
        assertFalse(layout.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 100 + 4 * slop, 0)));
    }
}
