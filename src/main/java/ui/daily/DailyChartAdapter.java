/*
 * Binds daily forecast columns of a chart into a RecyclerView from chart data held by the parent
 * ChartDataAdapter. Each column reads the same index from three parallel lists: raw days,
 * temperature points and rain-probability points. From these it fills the weekday and date labels,
 * the day chart, the rain chart and the rain amount. A tap can move the highlighted day, logs an
 * analytics event and forwards the day to an optional DayClickListener. The adapter's hover
 * position is measured once from a laid-out column.
 */
package ui.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.analytics.DailyScreenEvent;
import app.analytics.FirebaseEvents;

import app.base.BaseViewHolder;
import app.binding.WeatherChartBinding;
import app.chart2.ChartData;
import app.chart2.ChartDataAdapter;
import app.chart2.RainProbabilityData;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;
import app.notification.DateFormatter;
import app.weather.chart2.DualItemPoint;
import app.weather.chart2.EntryPoint;

import com.obralix.weathersdk.models.weather.DataDay;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import weather.home.DayClickListener;

import java.util.List;

public final class DailyChartAdapter extends ChartDataAdapter<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>, WeatherChartBinding> {
    /**
     * Optional; while null, taps still log and may move the selection, but no one is told which
     * day was picked.
     */
    private DayClickListener clickListener;
    private final Context context;
    /**
     * Set true by the constructor; the selected-day highlight is drawn and moved only while this
     * is false.
     */
    private boolean selectionEnabled;

    public final class ChartViewHolder extends BaseViewHolder<WeatherChartBinding> {
        private final WeatherChartBinding binding;

        public ChartViewHolder(WeatherChartBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Selecting lowText up front lets it run a marquee if its layout uses marquee
            // ellipsizing.
            binding.lowText.setSelected(true);
        }

        private static void adjustHeight(DailyChartAdapter adapter, ChartViewHolder holder) {
            // Hover position is the column height minus the summary height, e.g. a 600 px root
            // with a 150 px summary gives 450.
            adapter.setHoverPosition(holder.getBinding().getRoot().getHeight() - ((WeatherChartBinding) holder.getBinding()).summaryLayout.getHeight());
        }

        private static void onItemClick(ChartViewHolder holder, DailyChartAdapter adapter, DualItemPoint<DataDay> chartPoint, View view) {
            // The position is re-read at tap time, since rows may have moved since binding; -1 (no
            // position) or an index past the end ends handling.
            int position = holder.getBindingAdapterPosition();
            if (position >= 0 && position < adapter.getItemCount()) {
                if (!adapter.selectionEnabled) {
                    // The old selected column is notified before the index changes and the tapped
                    // one after, so both redraw with the new highlight.
                    adapter.notifyItemChanged(adapter.getSelectedPosition());
                    adapter.setSelectedIndex(position);
                    adapter.notifyItemChanged(position);
                }
                // Logged on every valid tap, whether or not the selection changed.
                FirebaseEvents.logEvent(DailyScreenEvent.DAILY_SCREEN_DAILY_ITEM, null, 2, null);
                DayClickListener listener = adapter.clickListener;
                if (listener != null) {
                    listener.onDayClick(chartPoint.getData(), holder.getBindingAdapterPosition());
                }
            }
        }

        @Override
        public void setPosition(int i) {
            super.setPosition(i);
            if (DailyChartAdapter.this.getChartData() != null) {
                ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData = DailyChartAdapter.this.getChartData();
                Intrinsics.checkNotNull(chartData);
                // The three lists are read at the same index, so the column is bound only when i
                // lies inside all of them; otherwise the view keeps whatever it last showed.
                if (i < chartData.getDataList().size()) {
                    ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData2 = DailyChartAdapter.this.getChartData();
                    Intrinsics.checkNotNull(chartData2);
                    if (i < chartData2.getMainDataList().size()) {
                        ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData3 = DailyChartAdapter.this.getChartData();
                        Intrinsics.checkNotNull(chartData3);
                        if (i < chartData3.getProbabilityDataList().size()) {
                            ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData4 = DailyChartAdapter.this.getChartData();
                            Intrinsics.checkNotNull(chartData4);
                            DataDay dataDay = chartData4.getDataList().get(i);
                            ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData5 = DailyChartAdapter.this.getChartData();
                            Intrinsics.checkNotNull(chartData5);
                            DualItemPoint<DataDay> dualItemPoint = chartData5.getMainDataList().get(i);
                            ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData6 = DailyChartAdapter.this.getChartData();
                            Intrinsics.checkNotNull(chartData6);
                            EntryPoint<RainProbabilityData> entryPoint = chartData6.getProbabilityDataList().get(i);
                            WeatherChartBinding weatherChartBinding = (WeatherChartBinding) getBinding();
                            DailyChartAdapter dailyChartAdapter = DailyChartAdapter.this;
                            DataDay data = dualItemPoint.getData();
                            // Today and this day are both formatted as MM/dd in the adapter's zone
                            // offset and compared as text; day times are in seconds, hence the
                            // scaling by 1000.
                            String formatPattern = DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), dailyChartAdapter.getTimeZoneOffset(), "MM/dd");
                            String formatPattern2 = DateFormatter.INSTANCE.formatPattern(data.getTime() * 1000L, dailyChartAdapter.getTimeZoneOffset(), "MM/dd");
                            String formatPattern3 = DateFormatter.INSTANCE.formatPattern(data.getTime() * 1000L, dailyChartAdapter.getTimeZoneOffset(), "EEE");
                            // When both give the same MM/dd text, the weekday label is replaced
                            // with the localized today string.
                            if (Intrinsics.areEqual(formatPattern2, formatPattern)) {
                                formatPattern3 = dailyChartAdapter.context.getString(StringRes.today);
                                Intrinsics.checkNotNullExpressionValue(formatPattern3, "getString(...)");
                            }
                            weatherChartBinding.lowText.setText(formatPattern3);
                            // OR-ing 8 sets Paint.UNDERLINE_TEXT_FLAG while keeping the existing
                            // flags, so the weekday label is underlined.
                            weatherChartBinding.lowText.setPaintFlags(weatherChartBinding.lowText.getPaintFlags() | 8);
                            weatherChartBinding.highText.setText(formatPattern2);
                            weatherChartBinding.dailyChart.bind(dataDay, dualItemPoint.getFirstScalar(), dualItemPoint.getSecondScalar(), dailyChartAdapter.getTimeZoneOffset());
                            weatherChartBinding.rainChart.setData(entryPoint.getPoint());
                            weatherChartBinding.rainCupView.setRainPrecipitationValue(entryPoint.getPoint().getAmount());
                            // Both branches set background and typeface, so a recycled view that
                            // once showed the selected day is reset when it binds another day.
                            if (!dailyChartAdapter.selectionEnabled) {
                                if (i == dailyChartAdapter.getSelectedPosition()) {
                                    weatherChartBinding.legendLayout.setBackgroundResource(DrawableIds.selectedDayBackground);
                                    for (TextView textView : (List<TextView>) CollectionsKt.listOf(new TextView[]{weatherChartBinding.lowText, weatherChartBinding.highText})) {
                                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                                    }
                                } else {
                                    weatherChartBinding.legendLayout.setBackgroundColor(0);
                                    for (TextView textView2 : (List<TextView>) CollectionsKt.listOf(new TextView[]{weatherChartBinding.lowText, weatherChartBinding.highText})) {
                                        textView2.setTypeface(Typeface.DEFAULT);
                                    }
                                }
                            }
                            // While the hover position is -1 the measuring is posted to the
                            // legend's message queue, so it runs after layout, when getHeight
                            // returns real sizes rather than 0.
                            if (dailyChartAdapter.getHoverPosition() == -1) {
                                weatherChartBinding.legendLayout.post(() -> {
                                    adjustHeight(dailyChartAdapter, this);
                                });
                            }
                            // The listener captures this bind's point, so the reported day is the
                            // one bound here while the position is read at tap time.
                            weatherChartBinding.getRoot().setOnClickListener(view -> onItemClick(this, dailyChartAdapter, dualItemPoint, view));
                        }
                    }
                }
            }
        }
    }

    public DailyChartAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.selectionEnabled = true;
    }

    @Override
    public BaseViewHolder<WeatherChartBinding> createChartViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        WeatherChartBinding inflate = WeatherChartBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ChartViewHolder(inflate);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setChartData(ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData, int i) {
        Intrinsics.checkNotNullParameter(chartData, "chartData");
        super.setChartData(chartData, i);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<WeatherChartBinding> baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        // The holder reads the chart data itself, so only the position is passed on.
        baseViewHolder.setPosition(i);
    }

    public final void setClickListener(DayClickListener dayClickListener) {
        this.clickListener = dayClickListener;
    }

    public final void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    @Override
    public int getItemCount() {
        ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData = getChartData();
        if (chartData == null || chartData.getMainDataList() == null) {
            return 0;
        }
        ChartData<DataDay, DualItemPoint<DataDay>, EntryPoint<RainProbabilityData>> chartData2 = getChartData();
        Intrinsics.checkNotNull(chartData2);
        return chartData2.getMainDataList().size();
    }
}
