/*
 * Keeps what hourly and daily forecast screens share (the place and its id, its weather, its
 * offset from UTC and the item times) and joins the timeline to the chart and the list. Subclasses
 * supply the list, the timeline and the row binding. The chart view, root container and data check
 * default to null or false. Several protected methods only forward to another, so a subclass can
 * hook in at either level. This class only clears timestamps; the list is filled through the field
 * or getDayTimes, and notifyTimelineChanged or onDayTimesUpdated send the timeline a copy of it.
 */
package com.obralix.weather.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.chart2.RainProbabilityData;
import app.dialog.TrackedFragment;
import app.theme.EventSubscriber;
import app.weather.chart2.EntryPoint;
import com.obralix.weather.ui.base.sub_view.BaseDetailWithRainProbabilityView;
import com.obralix.weather.ui.view.TimelineView;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

/**
 * A forecast screen (hourly or daily): a chart view at the head of a list with one row per item,
 * and a timeline of the items' times. Shown alone it loads its own data; shown as a sub view of
 * home it gets its data from home. Picking a time on the timeline selects that item in the chart
 * and scrolls the list to its row; picking an item in the chart moves the timeline and the list.
 */
public abstract class BaseDetailFragment extends TrackedFragment implements EventSubscriber {
    /** Milliseconds from UTC of the place shown. */
    protected int timeOffset = TimeZone.getDefault().getRawOffset();
    /**
     * Only stored and returned here, through setShowAsSubView or setSubView and isShowAsSubView.
     */
    protected boolean isSubViewMode;
    protected Address address;
    protected WeatherEntity currentWeatherEntity;
    /** The times (seconds) of the items, in list order, as the timeline shows them. */
    protected final ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * -1 until setAddressId is called; getAddressId returns it as is.
     */
    private long addressId = -1;

    public abstract RecyclerView getRecyclerView();

    public abstract TimelineView getTimelineView();

    /** The chart view at the head of the list. */
    public BaseDetailWithRainProbabilityView<?, ?, EntryPoint<RainProbabilityData>> getSubView() {
        // getDailyView returns null here, so without an override of either method every chart step
        // is skipped.
        return getDailyView();
    }

    public BaseDetailWithRainProbabilityView<?, ?, EntryPoint<RainProbabilityData>> getDailyView() {
        return null;
    }

    public ViewGroup getContentContainer() {
        // Null unless a subclass overrides getRootContainer or this method.
        return getRootContainer();
    }

    public ViewGroup getRootContainer() {
        return null;
    }

    public boolean hasData() {
        // False unless a subclass overrides hasHourlyData or this method.
        return hasHourlyData();
    }

    public boolean hasHourlyData() {
        return false;
    }

    /** Rebinds the rows of the list. */
    public abstract void notifyDataChanged();

    /** Selects the item at position in the chart. */
    public void applyTimeOffset(int position) {
        // The timeOffset field is left unchanged; only the chart moves to position.
        setTimeOffset(position);
    }

    protected void setTimeOffset(int position) {
        BaseDetailWithRainProbabilityView<?, ?, ?> subView = getSubView();
        if (subView != null) subView.setCurrentPosition(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TimelineView timeline = getTimelineView();
        if (timeline != null) {
            // The time argument is not used. The chart moves first, then the list. The listener is
            // a Kotlin function, hence the Unit return.
            timeline.setItemClickListener((position, time) -> {
                applyTimeOffset(position);
                scrollListTo(position);
                return kotlin.Unit.INSTANCE;
            });
            timeline.setScrollToTopButtonClickListener(() -> {
                // Both the list and the chart go back to their start.
                RecyclerView list = getRecyclerView();
                if (list != null) list.scrollToPosition(0);
                BaseDetailWithRainProbabilityView<?, ?, ?> subView = getSubView();
                if (subView != null) subView.scrollToTop();
            });
        }
    }

    /** Shows the row of the item at position; row 0 holds the chart. */
    private void scrollListTo(int position) {
        RecyclerView list = getRecyclerView();
        // Negative positions are dropped; an upper bound is left to the layout manager.
        if (list == null || position < 0) return;
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        // Item position n is list row n + 1 because of the chart row, so picking item 3 shows row
        // 4. A LinearLayoutManager puts that row at the top edge; any other manager only scrolls
        // it into view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position + 1, 0);
        } else {
            list.scrollToPosition(position + 1);
        }
    }

    /** The timeline shows the times of the hours. */
    protected void notifyTimelineChanged() {
        TimelineView timeline = getTimelineView();
        // A copy is passed, so the timeline never holds the list that clearHourlyData empties. The
        // last argument, false here and true in onDayTimesUpdated, is the only difference between
        // the two.
        if (timeline != null) timeline.setTimestamps(new ArrayList<>(timestamps), timeOffset, false);
    }

    /** The timeline shows the days. */
    protected void onDayTimesUpdated() {
        TimelineView timeline = getTimelineView();
        if (timeline != null) timeline.setTimestamps(new ArrayList<>(timestamps), timeOffset, true);
    }

    protected final List<Long> getDayTimes() {
        // Returns the live list, not a copy: changes made through it are what the next
        // notifyTimelineChanged or onDayTimesUpdated sends.
        return timestamps;
    }

    /** An item of the chart was picked: the timeline and the list follow it. */
    protected void openDetail(int position, int previousPosition) {
        // previousPosition is not used, and the chart is not moved here.
        TimelineView timeline = getTimelineView();
        if (timeline != null) timeline.setCurrentPosition(position);
        scrollListTo(position);
    }

    protected void selectDay(int previousPosition, int position) {
        // The arguments arrive as previous then new and are swapped for openDetail.
        openDetail(position, previousPosition);
    }

    /** Before other data is shown: the old times and the list's scroll go. */
    protected void clearHourlyData() {
        // The chart view and the stored address, weather and offset stay as they are.
        timestamps.clear();
        TimelineView timeline = getTimelineView();
        if (timeline != null) timeline.clearTimeline();
        RecyclerView list = getRecyclerView();
        if (list != null) list.scrollToPosition(0);
    }

    protected void resetState() {
        clearHourlyData();
    }

    /** After the chart has grown or shrunk, and when the theme changes, the rows are bound again. */
    @Override
    public void refresh() {
        // Nothing here reloads data; only the rows are rebound.
        notifyDataChanged();
    }

    protected void onAnimationFinished() {
        refresh();
    }

    /** Leaving the screen: the host is told before the back press is dispatched. */
    protected void closeScreen(Fragment fragment) {
        showFragment(fragment);
    }

    protected void handleBack(Fragment fragment) {
        // Goes through closeScreen, so overriding that method changes both.
        closeScreen(fragment);
    }

    /** What a pull to refresh loads: the place, once it is known. */
    protected Address getRefreshSource() {
        // Null until setAddress is called.
        return address;
    }

    protected void setAddress(Address address) {
        this.address = address;
    }

    public final long getAddressId() {
        return addressId;
    }

    protected final void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public final int getOffsetTime() {
        return timeOffset;
    }

    protected final void setOffsetTime(int timeOffset) {
        // Only stored: the timeline picks up the new offset at the next notifyTimelineChanged or
        // onDayTimesUpdated.
        this.timeOffset = timeOffset;
    }

    public final boolean isShowAsSubView() {
        return isSubViewMode;
    }

    protected final void setShowAsSubView(boolean showAsSubView) {
        this.isSubViewMode = showAsSubView;
    }

    protected final void setSubView(boolean showAsSubView) {
        // Same as setShowAsSubView; no view is changed.
        setShowAsSubView(showAsSubView);
    }

    protected final WeatherEntity getWeatherEntity() {
        return currentWeatherEntity;
    }

    /**
     * Only stored; nothing is redrawn.
     */
    protected final void setWeatherEntity(WeatherEntity weatherEntity) {
        this.currentWeatherEntity = weatherEntity;
    }
}
