/*
 * Lists saved locations as weather cards, showing the first three and hiding the rest behind an
 * expand or collapse header. setData rebuilds every card and keeps itemViews in the same order as
 * listData; updateItems rebinds those existing cards in place without recreating them. setExpanded
 * shows or hides the cards past the third and swaps the header label and icon. The header and the
 * divider are never visible together: the header appears only when there are more than three
 * locations.
 */
package com.obralix.weather.ui.home.sub_view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;

import app.analytics.FirebaseEvents;
import app.analytics.NavigationEvent;
import app.binding.HomeHeaderRowBinding;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringIds;
import app.navigation.WeatherCardView;
import app.util.ViewKt;
import app.weather.model.WeatherData;

import com.obralix.weathersdk.models.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.List;

public final class ListLocationViewNavigation extends LinearLayout {
    private final Context context;
    private final HomeHeaderRowBinding binding;
    private final ArrayList<WeatherCardView> itemViews = new ArrayList<>();
    /**
     * Cards at 1-based position 4 and beyond follow the expanded flag.
     */
    private final int maxVisibleItems;
    private boolean expanded;
    private List<WeatherData> listData;
    private Function1<? super Address, Unit> onAddressClickListener;
    private long homeAddressId = -1;

    public ListLocationViewNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.maxVisibleItems = 3;
        this.context = context;
        this.binding = HomeHeaderRowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Logs the analytics event before toggling.
     */
    private static void onExpandClick(ListLocationViewNavigation listViewNavigation, View v) {
        FirebaseEvents.logEvent(NavigationEvent.NAVIGATION_LOCATION_LIST_EXPAND, null, 2, null);
        listViewNavigation.toggleExpanded();
    }

    private void toggleExpanded() {
        expanded = !expanded;
        setExpanded(expanded);
    }

    /**
     * Rebinds cards by position, so listData must have at least as many entries as itemViews, as
     * it does right after setData; null entries leave their card unchanged.
     */
    public void updateItems() {
        int index = 0;
        for (WeatherCardView itemView : itemViews) {
            if (listData != null) {
                WeatherData data = listData.get(index);
                if (data != null) {
                    // Passes the raw listener, whereas setData wraps it in AddressClickForwarder.
                    itemView.bind(data, homeAddressId, onAddressClickListener);
                }
            }
            index++;
        }

    }

    public void setData(List<WeatherData> listData, long homeAddressId, Function1<? super Address, Unit> onClickListener) {
        this.homeAddressId = homeAddressId;
        this.onAddressClickListener = onClickListener;
        this.listData = listData;

        HomeHeaderRowBinding binding = this.binding;
        // Clearing both before adding keeps itemViews and the layout's children aligned with
        // listData.
        binding.contentLayout.removeAllViews();
        itemViews.clear();

        int index = 0;
        boolean hasMoreItem = false;

        for (WeatherData data : listData) {

            WeatherCardView view = new WeatherCardView(context, null, 2, null);
            index++;
            // index is already 1-based here; with 5 locations, cards 4 and 5 follow expanded and
            // hasMoreItem becomes true.
            if (index > maxVisibleItems) {
                ViewKt.setVisible(view, expanded);
                hasMoreItem = true;
            }

            view.bind(data, homeAddressId, new AddressClickForwarder(onClickListener));
            itemViews.add(view);
            binding.contentLayout.addView(view);

        }

        LinearLayout btExpandCollapse = binding.headerLayout;
        ViewKt.setVisible(btExpandCollapse, hasMoreItem);

        View viewLine = binding.divider;
        ViewKt.setVisible(viewLine, !hasMoreItem);

        // Replaces the previous header listener on each setData call.
        binding.headerLayout.setOnClickListener(v -> onExpandClick(this, v));
    }

    public long getHomeAddressId() {
        return homeAddressId;
    }

    public void setHomeAddressId(long homeAddressId) {
        this.homeAddressId = homeAddressId;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        LinearLayout layoutLocation = this.binding.contentLayout;
        // Walks the layout's current children, so it affects only the cards added by the last
        // setData.
        List<View> children = SequencesKt.toList(ViewGroupKt.getChildren(layoutLocation));

        int index = 0;
        for (View child : children) {
            index++;
            if (index > maxVisibleItems) {
                ViewKt.setVisible(child, expanded);
            }
        }

        HomeHeaderRowBinding binding = this.binding;
        if (expanded) {
            binding.titleText.setText(context.getString(StringIds.collapse));
            binding.headerIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_collapse));
        } else {
            binding.titleText.setText(context.getString(StringIds.expand));
            binding.headerIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_expand));
        }
    }


    public List<WeatherData> getListData() {
        return listData;
    }
}
