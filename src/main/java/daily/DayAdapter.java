/*
 * Shows a list of daily chart rows backed by the data and selected index that the base
 * DataListAdapter keeps. updateData stores new points and redraws every row, and each
 * DayViewHolder fills its row from getData() at its position. The holder highlights the row whose
 * position equals the shared selected index. A click moves that index and redraws the old and new
 * rows, but only when a click callback is present at bind time.
 */
package daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.BaseViewHolder;
import app.chart2.DataListAdapter;
import app.weather.chart.ChartPoint;
import app.weather.chart2.SignedValuePoint;
import res.R;

import app.binding.AirQualityDailyChartBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DayAdapter extends DataListAdapter<SignedValuePoint<ChartPoint>, AirQualityDailyChartBinding> {

    private final Context context;
    private Function1<? super Integer, Unit> onItemClick;

    public DayAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Delegates storage to the base class, then redraws every row, because the selected index may
     * have changed along with the data.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<SignedValuePoint<ChartPoint>> data, int selectedIndex) {
        super.updateData(data, selectedIndex);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AirQualityDailyChartBinding> holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public BaseViewHolder<AirQualityDailyChartBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(AirQualityDailyChartBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public final class DayViewHolder extends BaseViewHolder<AirQualityDailyChartBinding> {

        private final AirQualityDailyChartBinding binding;

        public DayViewHolder(AirQualityDailyChartBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            SignedValuePoint<ChartPoint> item = DayAdapter.this.getData().get(position);
            AirQualityDailyChartBinding itemBinding = getBinding();
            itemBinding.titleText.setText(item.getValue().getTime());
            itemBinding.subtitleText.setText(item.getValue().getLabel());
            itemBinding.chart.setData(item.getPoint());

            // Selection styling is set in both branches because recycled holders keep the previous
            // row's background and typeface.
            if (position == DayAdapter.this.getSelectedIndex()) {
                itemBinding.firstContainer.setBackgroundResource(R.drawable.bg_activated_item);
                itemBinding.titleText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                itemBinding.titleText.setTypeface(Typeface.DEFAULT);
                itemBinding.firstContainer.setBackgroundColor(0);
            }

            // The callback is read once per bind, so a later change to onItemClick only applies
            // after the row is bound again.
            Function1<? super Integer, Unit> onClick = onItemClick;
            if (onClick != null) {
                itemView.setOnClickListener(v -> {
                    int currentPosition = getBindingAdapterPosition();
                    // The position is checked because getBindingAdapterPosition() returns a
                    // negative value while the row is being removed or not yet laid out.
                    if (currentPosition >= 0 && currentPosition < DayAdapter.this.getData().size()) {
                        // Redrawing the old index before changing it clears its highlight, and
                        // redrawing currentPosition draws the new one.
                        notifyItemChanged(DayAdapter.this.getSelectedIndex());
                        DayAdapter.this.setSelectedIndex(currentPosition);
                        notifyItemChanged(currentPosition);
                        onClick.invoke(DayAdapter.this.getSelectedIndex());
                    }
                });
            }
        }
    }
}
