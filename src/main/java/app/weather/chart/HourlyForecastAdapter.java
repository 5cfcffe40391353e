/*
 * RecyclerView adapter that shows one item per hourly data point: a title built from the point's
 * time using the adapter's time zone offset and the user's 12- or 24-hour setting, a curve chart
 * of the point, and a highlight on the selected index. The time format and the dark-background
 * setting are read from the cache at construction and on every updateData, which then rebinds all
 * items. A click moves the selection, rebinds the old and new items and passes the new index to
 * the click listener.
 */
package app.weather.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.BaseViewHolder;
import app.binding.AirQualityHourlyChartBinding;
import app.chart2.DataListAdapter;
import app.lifecycle.DrawableIds;
import app.locator.AppServiceLocator;
import app.notification.DateFormatter;
import app.util.DateUtils;
import app.weather.chart2.SignedValuePoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter cho dữ liệu theo giờ.
 * Đơn giản theo giờ: mỗi item là 1 CurveChart.
 */
public final class HourlyForecastAdapter extends DataListAdapter<SignedValuePoint<ChartPoint>, AirQualityHourlyChartBinding> {

    private final Context context;

    private Function1<? super Integer, Unit> itemClickListener;

    /**
     * "HH:mm" is only the starting value; applyTimeFormat replaces it with "hh:mm a" when the
     * 24-hour setting is off, so 14:05 shows as "02:05 PM".
     */
    private String timeFormat = "HH:mm";

    public HourlyForecastAdapter(Context context) {
        this.context = context;
    applyTimeFormat(context);
    applyDisplayMode(context);
}

    private void applyDisplayMode(Context context) {
        // The dark-background setting from the cache is passed to the base adapter's setEnabled.
        setEnabled(AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isDarkBackgroundEnabled());
    }

    private void applyTimeFormat(Context context) {
    timeFormat = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).is24HourFormat() ? "HH:mm" : "hh:mm a";
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<SignedValuePoint<ChartPoint>> dataList, int index) {
            // The data is replaced first; re-reading the settings and calling notifyDataSetChanged
            // then makes every visible item rebind with the current format.
            super.updateData(dataList, index);
            applyTimeFormat(context);
        applyDisplayMode(context);
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<AirQualityHourlyChartBinding> onCreateViewHolder(ViewGroup parent, int viewType) {

        AirQualityHourlyChartBinding launcherBinding =
                AirQualityHourlyChartBinding.inflate(LayoutInflater.from(context), parent, false);
        return new HourlyViewHolder(launcherBinding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AirQualityHourlyChartBinding> holder, int position) {
            // All binding work happens in HourlyViewHolder.setPosition.
            holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
            return getData().size();
        }

    public final class HourlyViewHolder extends BaseViewHolder<AirQualityHourlyChartBinding> {

        public HourlyViewHolder(AirQualityHourlyChartBinding binding) {
            super(binding);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);

            final SignedValuePoint<ChartPoint> item = HourlyForecastAdapter.this.getData().get(position);

            AirQualityHourlyChartBinding binding1 =  getBinding();
            HourlyForecastAdapter adapter = HourlyForecastAdapter.this;
            AirQualityHourlyChartBinding binding=getBinding();
            SignedValuePoint<ChartPoint> data = item;
            // If the time string does not parse, the title text is not set for this bind.
            Calendar calendar = DateUtils.parseIsoDate(data.getValue().getTime());
            if (calendar != null) {
                binding.titleText.setText(DateFormatter.INSTANCE.formatPattern(calendar.getTimeInMillis(), adapter.getTimeZoneOffset(), adapter.timeFormat));
            }
            binding.curveChart.setData(data.getPoint());

            // Both branches set the typeface and the background, because a recycled holder would
            // otherwise keep the highlight of the item it showed before.
            if (position == adapter.getSelectedIndex()) {
                binding.frameContainer.setBackgroundResource(DrawableIds.selectedItemBackground);
                binding.titleText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                binding.titleText.setTypeface(Typeface.DEFAULT);
                binding.frameContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            // Measured once, after layout: root height minus the panel height.
            if (adapter.getHoverPosition() == -1) {
                    // Posted so that it runs after layout, when the heights are real; for example,
                    // a root of 300 px and a panel of 120 px give a hover position of 180. Each
                    // item bound while the value is still -1 queues one such measurement.
                    binding1.getRoot().post(() -> {
                        final AirQualityHourlyChartBinding localBinding = HourlyViewHolder.this.getBinding();
                        int height = localBinding.getRoot().getHeight() - localBinding.panelLayout.getHeight();
                        adapter.setHoverPosition(height);
                    });
            }

             final Function1<? super Integer, Unit> onClick =  HourlyForecastAdapter.this.itemClickListener;

            // No click handler is attached while itemClickListener is null.
            if (onClick != null) {
                itemView.setOnClickListener(view -> {
                    int adapterPosition = HourlyViewHolder.this.getBindingAdapterPosition();
                    ArrayList<SignedValuePoint<ChartPoint>> localList = adapter.getData();
                    // getBindingAdapterPosition returns -1 when the holder is being removed, so
                    // this bounds check drops clicks that have no valid item.
                    if (adapterPosition >= 0 && adapterPosition < localList.size()) {
                        // The old index is rebound before the selection changes and the new index
                        // after it, so the old item loses its highlight and the new one gains it;
                        // the listener then receives the new index.
                        adapter.notifyItemChanged(adapter.getSelectedIndex());
                        adapter.setSelectedIndex(adapterPosition);
                        adapter.notifyItemChanged(adapter.getSelectedIndex());
                        onClick.invoke(adapter.getSelectedIndex());
                    }
                });
            }
        }
    }
}
