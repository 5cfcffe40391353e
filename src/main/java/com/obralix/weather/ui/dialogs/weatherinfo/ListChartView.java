/*
 * Shows the entries as a vertical list instead of a plot. The constructor inflates a RecyclerView
 * into this layout with side padding and attaches a WeatherInfoAdapter. setChartData stores the
 * data in ChartView, then passes the same list and time offset to the adapter.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.WeatherInfoAdapter;
import app.binding.RecyclerOnlyBinding;
import app.resourceids.ResourceIds;

public final class ListChartView extends ChartView {

    private WeatherInfoAdapter adapter;

    private final RecyclerOnlyBinding binding;
    private Context context;

    public ListChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        binding = RecyclerOnlyBinding.inflate(LayoutInflater.from(context), this, true);
        int padding = getResources().getDimensionPixelSize(ResourceIds.listPadding);
        binding.getRoot().setPadding(padding, 0, padding, 0);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        adapter = new WeatherInfoAdapter(this.context);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setChartData(List<? extends ValueEntry> data, int timeZoneOffset, DetailType type) {
        super.setChartData(data, timeZoneOffset, type);
        // The raw List cast drops the wildcard so the adapter accepts the list. The adapter gets
        // the list as received, after super has stored it.
        adapter.updateData((List) data, timeZoneOffset);
    }
}
