/*
 * Sizes and draws one dot per page from the pager adapter's item count. Each dot is 6 dp wide,
 * followed by a 6 dp gap, and the row is centred horizontally. setViewPager registers a page
 * listener that redraws when the selection changes, then remeasures once. Adapter changes reach it
 * only if the caller registers getAdapterDataObserver on the adapter. With no pager or adapter the
 * count is 0, so only padding is measured and nothing is drawn.
 */
package com.obralix.customviews.viewpager3.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.customviews.viewpager3.widget.ViewPager3;

/**
 * One dot per page of a ViewPager3, the current page's dot filled white and the others grey.
 */
public final class TohIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private ViewPager3 pager;

    /**
     * Any adapter change, whatever its range, remeasures and redraws the whole row, since the
     * width depends on the count.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public TohIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, used as both the dot diameter and the gap between dots.
        dot = 6 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager3 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager3.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Runs the relayout at once, since the adapter may already hold pages.
        observer.onChanged();
    }

    /** Register it on the pager's adapter so the dots follow inserts and removals. */
    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return observer;
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // n dots and n-1 gaps: 4 pages measure 7 dots wide, 42 dp, plus padding; 0 pages measure
        // only padding.
        int w = (int) (Math.max(count() * 2 - 1, 0) * dot) + getPaddingLeft() + getPaddingRight();
        int h = (int) dot + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        // Centres the row in the full view width: width 100 px, 3 dots and dot 10 px give left 25.
        float left = (getWidth() - (2 * n - 1) * dot) / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            // Dot i covers 2i to 2i+1 dot widths after left, so its centre sits half a dot in.
            canvas.drawCircle(left + (2 * i + 0.5f) * dot, getHeight() / 2f, dot / 2f, paint);
        }
    }
}
