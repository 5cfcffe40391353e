/*
 * Fans each page-change event out to a list of registered listeners, in the order they were added.
 * Listeners are added and removed between dispatches. Changing the list during a dispatch is
 * reported as an IllegalStateException instead of the iterator's own error.
 */
package com.obralix.customviews.viewpager3.widget;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

final class PageChangeDispatcher extends ViewPager3.OnPageChangeListener {

    private final List<ViewPager3.OnPageChangeListener> callbacks;

    /**
     * The size is only the list's starting capacity; the dispatcher still starts with no
     * listeners.
     */
    PageChangeDispatcher(int size) {
        callbacks = new ArrayList<>(size);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The ArrayList iterator fails fast, so a listener that adds or removes a callback
        // mid-loop makes the next step throw here.
        try {
            for (ViewPager3.OnPageChangeListener callback : callbacks) {
                callback.onPageScrollStateChanged(state);
            }
        } catch (ConcurrentModificationException e) {
            rethrowConcurrentModification(e);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
        try {
            for (ViewPager3.OnPageChangeListener callback : callbacks) {
                callback.onPageScrolled(position, offset, offsetPx);
            }
        } catch (ConcurrentModificationException e) {
            rethrowConcurrentModification(e);
        }
    }

    @Override
    public void onPageSelected(int position) {
        try {
            for (ViewPager3.OnPageChangeListener callback : callbacks) {
                callback.onPageSelected(position);
            }
        } catch (ConcurrentModificationException e) {
            rethrowConcurrentModification(e);
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice receives every event twice.
     */
    void addOnPageChangeListener(ViewPager3.OnPageChangeListener callback) {
        callbacks.add(callback);
    }

    /**
     * Only the first matching entry is removed; removing a listener that was never added does
     * nothing.
     */
    void removeOnPageChangeListener(ViewPager3.OnPageChangeListener callback) {
        callbacks.remove(callback);
    }

    /**
     * The original exception is kept as the cause so its stack trace still shows where the list
     * was changed.
     */
    private void rethrowConcurrentModification(ConcurrentModificationException e) {
        throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
    }

}
