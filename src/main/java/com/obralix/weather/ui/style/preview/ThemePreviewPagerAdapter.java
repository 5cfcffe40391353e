/*
 * Feeds theme previews to a ViewPager2. Each page position maps to the theme id at the same
 * position in the ordered set from ContextProvider. The fragment for that page gets the id plus
 * the fixed style given at construction.
 */
package com.obralix.weather.ui.style.preview;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;

import app.context.ContextProvider;

public final class ThemePreviewPagerAdapter extends FragmentStateAdapter {
    private final int style;
    private LinkedHashSet<Integer> themeIds;

    public ThemePreviewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int style) {
        super(fragmentManager, lifecycle);

        this.style = style;
        this.themeIds = ContextProvider.INSTANCE.getThemeIds();
    }

    @Override
    public Fragment createFragment(int position) {
        // elementAt walks the LinkedHashSet in insertion order, so position 2 yields the third id
        // added.
        return ItemThemePreviewFragment.Companion.newInstance(CollectionsKt.elementAt(themeIds, position).intValue(),
                style);
    }

    @Override
    public int getItemCount() {
        return themeIds.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a page's identity follows its index, not its theme id.
        return position;
    }
}
