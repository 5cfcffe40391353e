/*
 * Shows the home-screen tab row and tracks which tab is selected. The tabs map to TabPositions
 * indices in reverse binding order: fourthTab (radar) to the first index, thirdTab (now) to the
 * second, secondTab (hourly) to the third and firstTab (daily) to the fourth. A user click goes
 * through selectTab, which logs an analytics event, stores the index, redraws the highlights
 * through setCurrentItem and then tells the single registered listener. Calling setCurrentItem on
 * its own only redraws. Whether fourthTab shows depends on DeviceSupport.isRadarSupported, which
 * is checked again on each call that touches that tab.
 */
package com.obralix.weather.ui.custom;

import app.analytics.FirebaseEvents;
import app.analytics.HomeScreenEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewGroupKt;

import callback.ValueConsumer;

import com.obralix.weather.ui.custom.home_tab_layout.ItemHomeTabLayout;

import app.binding.HomeTabsBinding;

import share.DeviceSupport;

import app.home.single.TabPositions;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomTabLayout extends FrameLayout {

    private final HomeTabsBinding binding;
    /**
     * Single receiver of the selected position. It stays null until setTabSelectChangedListener
     * runs, and each later call replaces the previous receiver.
     */
    private ValueConsumer<Integer> tabSelectListener;
    /**
     * Holds a TabPositions index, not the child order in the layout. It starts at 0 and is written
     * by both setCurrentItem and selectTab.
     */
    private int selectedTab;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        HomeTabsBinding inflate = HomeTabsBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // selectedTab is still 0 here, so this highlights whichever tab has TabPositions index 0.
        // It also hides fourthTab when radar is unsupported.
        setCurrentItem(selectedTab);

        // When radar is unsupported, fourthTab is left out, so only the three visible tabs get the
        // selected flag.
        for (ItemHomeTabLayout tab : DeviceSupport.INSTANCE.isRadarSupported() ? CollectionsKt.listOf(
                binding.fourthTab,
                binding.thirdTab,
                binding.secondTab,
                binding.firstTab
        ) : CollectionsKt.listOf(
                binding.thirdTab,
                binding.secondTab,
                binding.firstTab
        )) {
            // This sets View.setSelected, which is a separate state from setSelectedLayout;
            // setSelectedLayout is what marks the highlighted tab.
            tab.setSelected(true);
        }

        binding.fourthTab.setOnClickListener(view -> onRadarClick(this, view));
        binding.thirdTab.setOnClickListener(view -> onNowClick(this, view));
        binding.secondTab.setOnClickListener(view -> onHourlyClick(this, view));
        binding.firstTab.setOnClickListener(view -> onDailyClick(this, view));
    }

    private static final void onRadarClick(CustomTabLayout customTabLayout, View view) {
        Intrinsics.checkNotNullParameter(customTabLayout, "this$0");
        // Tapping the tab that is already selected returns here, so no analytics event is logged
        // and the listener is not called again. The other three click handlers follow the same
        // pattern with their own index and event.
        if (customTabLayout.selectedTab == TabPositions.instance.getFirstIndex()) {
            return;
        }
        customTabLayout.selectTab(TabPositions.instance.getFirstIndex(), HomeScreenEvents.HOME_TAB_RADAR);
    }

    private static final void onNowClick(CustomTabLayout customTabLayout, View view) {
        Intrinsics.checkNotNullParameter(customTabLayout, "this$0");
        if (customTabLayout.selectedTab == TabPositions.instance.getSecondIndex()) {
            return;
        }
        customTabLayout.selectTab(TabPositions.instance.getSecondIndex(), HomeScreenEvents.HOME_TAB_NOW);
    }

    private static final void onHourlyClick(CustomTabLayout customTabLayout, View view) {
        Intrinsics.checkNotNullParameter(customTabLayout, "this$0");
        if (customTabLayout.selectedTab == TabPositions.instance.getThirdIndex()) {
            return;
        }
        customTabLayout.selectTab(TabPositions.instance.getThirdIndex(), HomeScreenEvents.HOME_TAB_HOURLY);
    }

    private static final void onDailyClick(CustomTabLayout customTabLayout, View view) {
        Intrinsics.checkNotNullParameter(customTabLayout, "this$0");
        if (customTabLayout.selectedTab == TabPositions.instance.getFourthIndex()) {
            return;
        }
        customTabLayout.selectTab(TabPositions.instance.getFourthIndex(), HomeScreenEvents.HOME_TAB_DAILY);
    }

    private final void notifyTabSelected(int position) {
        ValueConsumer<Integer> listener = tabSelectListener;
        // With no listener registered, a selection only changes the visuals.
        if (listener != null) {
            listener.accept(position);
        }
    }

    public final void selectTab(int position, HomeScreenEvents event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The event is logged first. The index is then stored and the highlights redrawn, and only
        // after that does the listener run, so a listener that reads this view sees the new
        // highlight.
        FirebaseEvents.logEventDefault(event, null, 2, null);
        this.selectedTab = position;
        setCurrentItem(position);
        notifyTabSelected(position);
    }

    /**
     * Disables every child of tabsLayout and gives the radar tab the selected layout, or the now
     * tab when radar is unsupported. selectedTab and the other tabs' highlights are left as they
     * were. A later setCurrentItem recomputes the highlights, but nothing in this class enables
     * the children again.
     */
    public final void resetTabState() {
        LinearLayoutCompat containerTab = binding.tabsLayout;
        Intrinsics.checkNotNullExpressionValue(containerTab, "containerTab");
        int index = 0;

        for (Iterator<View> iterator = ViewGroupKt.getChildren(containerTab).iterator(); iterator.hasNext(); ) {
            View view = iterator.next();
            // index only counts the children; this guard throws if the counter wraps past
            // Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            view.setEnabled(false);
            index++;
        }

        if (DeviceSupport.INSTANCE.isRadarSupported()) {
            binding.fourthTab.setSelectedLayout(true);
        } else {
            binding.thirdTab.setSelectedLayout(true);
        }
    }

    /**
     * Updates the highlights without logging or notifying, so outside code can sync the tabs
     * without the change echoing back to the listener. Example: with radar supported and position
     * equal to getSecondIndex(), only thirdTab gets setSelectedLayout(true).
     */
    public final void setCurrentItem(int position) {
        this.selectedTab = position;

        if (DeviceSupport.INSTANCE.isRadarSupported()) {
            binding.fourthTab.setVisibility(View.VISIBLE);
            binding.fourthTab.setSelectedLayout(position == TabPositions.instance.getFirstIndex());
        } else {
            // The tab is hidden with GONE, so the remaining tabs take its space. Its highlight is
            // not updated in this branch.
            binding.fourthTab.setVisibility(View.GONE);
        }

        binding.thirdTab.setSelectedLayout(position == TabPositions.instance.getSecondIndex());
        binding.secondTab.setSelectedLayout(position == TabPositions.instance.getThirdIndex());
        binding.firstTab.setSelectedLayout(position == TabPositions.instance.getFourthIndex());
    }

    public final void setTabSelectChangedListener(ValueConsumer<Integer> listener) {
        Intrinsics.checkNotNullParameter(listener, "tabSelectChangedListener");
        tabSelectListener = listener;
    }
}
