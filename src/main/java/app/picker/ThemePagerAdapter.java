/*
 * Supplies the two pages of a ViewPager2 theme picker: page 0 is an icon set fragment and any
 * other position a theme fragment, each built with the same fromScreen value.
 */
package app.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * A fresh fragment instance is built on every createFragment call.
 */
public final class ThemePagerAdapter extends FragmentStateAdapter {
    private final StyleFragment.FromScreen fromScreen;

    public ThemePagerAdapter(FragmentManager fa, Lifecycle lifeCycle, StyleFragment.FromScreen fromScreen) {
        super(fa, lifeCycle);
        Intrinsics.checkNotNullParameter(fa, "fa");
        Intrinsics.checkNotNullParameter(lifeCycle, "lifeCycle");
        Intrinsics.checkNotNullParameter(fromScreen, "fromScreen");
        this.fromScreen = fromScreen;
    }

    @Override
    public Fragment createFragment(int i) {
        // Any position other than 0 falls through to ThemeFragment; with getItemCount fixed at 2,
        // that is only position 1.
        if (i == 0) {
            return IconSetFragment.Companion.newInstance(this.fromScreen);
        }
        return ThemeFragment.Companion.newInstance(this.fromScreen);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
