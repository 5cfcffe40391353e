/*
 * Shows hourly rain charts as a horizontal list driven by the ChartData held by ChartDataAdapter.
 * setChartData stores the data and selected index through the base class, refreshes the time
 * pattern and unit flag from the app cache, then redraws all rows. Each ChartViewHolder reads the
 * main, probability and raw hour lists at the same position. It binds the time label, the hourly
 * chart, the precipitation chart and the rain cup. The holder also records a hover offset once
 * and, when a click callback exists, moves the shared selected index on click.
 */
package hourly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.BaseViewHolder;
import app.chart2.ChartData;
import app.chart2.ChartDataAdapter;
import app.chart2.RainProbabilityData;
import app.locator.AppServiceLocator;
import app.weather.chart2.EntryPoint;
import app.weather.chart2.ItemPoint;
import res.R;
import app.notification.DateFormatter;

import com.obralix.weathersdk.models.weather.DataHour;

import app.binding.RainChartBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HourlyChartAdapter extends ChartDataAdapter<DataHour, ItemPoint<DataHour>, EntryPoint<RainProbabilityData>, RainChartBinding> {

    private final Context context;
    /**
     * Starts as 24-hour and is overwritten from the cache in the constructor and on each
     * setChartData.
     */
    private String timePattern;
    private Function1<? super Integer, Unit> onItemClick;

    public HourlyChartAdapter(Context context) {
        super();
        this.context = context;
        timePattern = "HH:mm";
        updateTimePattern(context);
        updateDisplayMode(context);
    }

    public final void setOnItemClick(Function1<? super Integer, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void updateDisplayMode(Context context) {
        // Passes the cache's temperature-unit flag to the base class's setEnabled.
        setEnabled(AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isTempUnit());
    }

    private void updateTimePattern(Context context) {
        // The 12-hour pattern turns 14:05 into "02:05 PM", with the marker depending on locale.
        timePattern = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).is24HourFormat() ? "HH:mm" : "hh:mm a";
    }

    @Override
    public BaseViewHolder<RainChartBinding> createChartViewHolder(ViewGroup parent, int viewType) {
        return new ChartViewHolder(RainChartBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public BaseViewHolder<RainChartBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChartViewHolder(RainChartBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setChartData(ChartData<DataHour, ItemPoint<DataHour>, EntryPoint<RainProbabilityData>> chartData, int selectedIndex) {
        super.setChartData(chartData, selectedIndex);
        // Settings are reread here so that a format or unit change shows on the next data load.
        updateTimePattern(context);
        updateDisplayMode(context);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<RainChartBinding> holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        ChartData<DataHour, ItemPoint<DataHour>, EntryPoint<RainProbabilityData>> chartData = getChartData();
        // Returns 0 when no chart data or no main list has been set, so the list shows nothing
        // before the first setChartData.
        return chartData != null
                ? chartData.getMainDataList() != null ? chartData.getMainDataList().size() : 0
                : 0;
    }

    public final class ChartViewHolder extends BaseViewHolder<RainChartBinding> {

        private final RainChartBinding binding;

        public ChartViewHolder(RainChartBinding binding) {
            super(binding);
            this.binding = binding;
            // Marking the summary text selected lets a marquee-style TextView scroll.
            binding.summaryText.setSelected(true);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            // The three lists are indexed by the same position, so the probability and raw hour
            // lists must be at least as long as the main list.
            ItemPoint<DataHour> mainDataPoint = HourlyChartAdapter.this.getChartData().getMainDataList().get(position);
            EntryPoint<RainProbabilityData> rainProbabilityDataModel = HourlyChartAdapter.this.getChartData().getProbabilityDataList().get(position);
            DataHour dataHour = HourlyChartAdapter.this.getChartData().getDataList().get(position);
            RainChartBinding itemBinding = getBinding();
            DataHour hour = mainDataPoint.getValue();
            itemBinding.summaryText.setText(
                    DateFormatter.INSTANCE.formatPattern(hour.getTime() * 1000L, HourlyChartAdapter.this.getTimeZoneOffset(), timePattern)
            );
            itemBinding.hourlyChart.bindData(dataHour, mainDataPoint.getPoint(), mainDataPoint.getIndex(), HourlyChartAdapter.this.getTimeZoneOffset());
            itemBinding.precipitationChart.setData(rainProbabilityDataModel.getPoint());
            itemBinding.rainCupView.setRainPrecipitationValue(rainProbabilityDataModel.getPoint().getAmount());

            // Until the base class reports the data as loaded, the selection styling is left as it
            // was, including whatever a recycled holder last showed.
            if (HourlyChartAdapter.this.isLoaded()) {
                if (position == HourlyChartAdapter.this.getSelectedIndex()) {
                    itemBinding.chartContainer.setBackgroundResource(R.drawable.bg_activated_item);
                    itemBinding.summaryText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    itemBinding.summaryText.setTypeface(Typeface.DEFAULT);
                    itemBinding.chartContainer.setBackgroundColor(0);
                }
            }

            // -1 means not yet measured. Once it is set, no later bind posts the measurement
            // again.
            if (HourlyChartAdapter.this.getHoverPosition() == -1) {
                // Measured after layout: the space left above the list container.
                getBinding().getRoot().post(() -> HourlyChartAdapter.this.setHoverPosition(getBinding().getRoot().getHeight() - getBinding().listContainer.getHeight()));
            }

            Function1<? super Integer, Unit> onClick = onItemClick;
            if (onClick != null) {
                itemView.setOnClickListener(v -> {
                    int currentPosition = getBindingAdapterPosition();
                    // This skips clicks on rows that are being removed or are past the current
                    // count.
                    if (currentPosition >= 0 && currentPosition < HourlyChartAdapter.this.getItemCount()) {
                        // The old row is redrawn before the index moves so its highlight is
                        // cleared, then the new row is drawn as selected.
                        notifyItemChanged(HourlyChartAdapter.this.getSelectedIndex());
                        HourlyChartAdapter.this.setSelectedIndex(currentPosition);
                        notifyItemChanged(currentPosition);
                        onClick.invoke(HourlyChartAdapter.this.getSelectedIndex());
                    }
                });
            }
        }
    }
}
