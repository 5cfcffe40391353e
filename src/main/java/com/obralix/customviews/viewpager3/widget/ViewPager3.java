/*
 * Adds a full-size ViewPager2 as its only child and passes adapter and current-item calls through
 * to it. One ViewPager2 callback forwards scroll, selection and scroll-state events to the
 * dispatcher. Listeners registered here are added to and removed from that dispatcher, never from
 * the inner pager.
 */
package com.obralix.customviews.viewpager3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Horizontal pager around a ViewPager2, so ViewPager2 adapters (FragmentStateAdapter) page in it.
 * Page changes reach the listeners registered here through one PageChangeDispatcher.
 */
public final class ViewPager3 extends FrameLayout {

    private final ViewPager2 pager;
    /**
     * Field initialisers run before the constructor body, so the callback registered there always
     * has a dispatcher to call.
     */
    private final PageChangeDispatcher dispatcher = new PageChangeDispatcher(3);

    public ViewPager3(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        // MATCH_PARENT makes the inner pager, and so each page, the size of this frame.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registered once for the view's life; listeners come and go only in the dispatcher.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
                dispatcher.onPageScrolled(position, offset, offsetPx);
            }

            @Override
            public void onPageSelected(int position) {
                dispatcher.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                dispatcher.onPageScrollStateChanged(state);
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pager.getAdapter();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // When the item changes, onPageSelected reaches the listeners through the callback
        // registered in the constructor, with or without smooth scrolling.
        pager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void registerOnPageChangeCallback(OnPageChangeListener callback) {
        // Takes this class's OnPageChangeListener rather than ViewPager2's callback, so callers
        // override only the events they need.
        dispatcher.addOnPageChangeListener(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeListener callback) {
        dispatcher.removeOnPageChangeListener(callback);
    }

    /**
     * Page-change events; each method does nothing unless overridden.
     */
    public abstract static class OnPageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Moves or styles a page by its position relative to the current one (0 = current).
     */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
