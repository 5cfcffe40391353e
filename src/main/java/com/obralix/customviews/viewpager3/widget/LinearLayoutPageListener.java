/*
 * A page-change listener that ignores every event it receives: each of the three callbacks does
 * nothing, a transformer passed in is discarded, and the getter always returns null. It keeps the
 * layout manager it is given at construction.
 */
package com.obralix.customviews.viewpager3.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

final class LinearLayoutPageListener extends ViewPager3.OnPageChangeListener {

    private final LinearLayoutManager layoutManager;

    LinearLayoutPageListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * The transformer is not stored, so a later getPageTransformer call still returns null.
     */
    void setPageTransformer(ViewPager3.PageTransformer pageTransformer) {
        // no-op
    }

    ViewPager3.PageTransformer getPageTransformer() {
        return null;
    }

    @Override
    public void onPageSelected(int position) {
        // no-op
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

}
