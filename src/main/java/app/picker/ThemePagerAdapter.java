package app.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both pages are built once in the constructor and the same two fragment instances are handed back
 * on every createFragment call.
 */
public final class ThemePagerAdapter extends FragmentStateAdapter {
    private IconSetFragment firstPage;
    private ThemeFragment secondPage;

    public ThemePagerAdapter(FragmentManager fa, Lifecycle lifeCycle, StyleFragment.FromScreen fromScreen) {
        super(fa, lifeCycle);
        Intrinsics.checkNotNullParameter(fa, "fa");
        Intrinsics.checkNotNullParameter(lifeCycle, "lifeCycle");
        Intrinsics.checkNotNullParameter(fromScreen, "fromScreen");
        this.firstPage = IconSetFragment.Companion.newInstance(fromScreen);
        this.secondPage = ThemeFragment.Companion.newInstance(fromScreen);
    }

    @Override
    public Fragment createFragment(int i) {
        // Any position other than 0 gets the second page, which holds only while getItemCount
        // stays 2.
        return i == 0 ? this.firstPage : this.secondPage;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
