/*
 * Shows a RecyclerView list of timestamps in seconds, one row each, in one of two modes chosen by
 * setData. Full mode shows only a clock time, in a 12-hour or 24-hour pattern set by a preference.
 * The other mode shows the month and day, plus the weekday or a "today" label. The adapter keeps
 * one selected position, which each bind highlights with a background and bold text. Clicks move
 * that selection and report the row position and timestamp to the listener set by setListener.
 */
package ui.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.binding.SummaryRowBinding;
import kotlin.jvm.internal.Intrinsics;
import app.locator.AppServiceLocator;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;
import app.notification.DateFormatter;
import app.prefs.AppPreferences;
import app.util.ViewKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

public final class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.DateViewHolder> {
    private final Context context;

    private List<Long> timestamps;

    private Function2<? super Integer, ? super Long, Unit> listener;

    /**
     * Raw offset in milliseconds, passed to every format call; the constructor uses the default
     * zone's raw offset, which leaves out daylight saving, until setData supplies one.
     */
    private int timeZoneOffset;

    /**
     * Read only in full mode; the starting "HH" is replaced by the first setData call.
     */
    private String datePattern;

    private boolean fullDates;

    /**
     * -1 means no row is selected, because no adapter position is negative.
     */
    private int selectedPosition;

    public DateListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        timestamps = new ArrayList<Long>();
        datePattern = "HH";
        fullDates = true;
        selectedPosition = -1;
        timeZoneOffset = TimeZone.getDefault().getRawOffset();
    }

    private final void updateDatePattern(Context context, boolean full) {
        AppPreferences prefs = AppServiceLocator.Companion.getInstance().getOrCreateCache(context);

        // Full mode uses "HH:mm" when the 24-hour preference is on and "hh:mm a" otherwise; the
        // other mode stores the formatter's short date pattern.
        this.datePattern = full ?
                prefs.isTimeFormatEnabled() ? "HH:mm" : "hh:mm a"
                : DateFormatter.INSTANCE.getShortDatePattern(context);
    }

    public final void clearSelection() {
        this.setSelected(-1);
    }

    @Override
    public void onBindViewHolder(DateListAdapter.DateViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setPosition(position);
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SummaryRowBinding binding = SummaryRowBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DateViewHolder(binding);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setData(ArrayList<Long> data, int tzOffset, boolean showFullDates) {
        Intrinsics.checkNotNullParameter(data, "data");
        fullDates = showFullDates;
        // The pattern is updated before notifyDataSetChanged, so every rebound row uses the new
        // mode; the caller's list is kept by reference, not copied.
        updateDatePattern(this.context, fullDates);
        timestamps = data;
        timeZoneOffset = tzOffset;

        notifyDataSetChanged();
    }

    public final void setListener(Function2<? super Integer, ? super Long, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setSelected(int position) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        // Rebinds all rows rather than only the old and new ones, so the previous highlight is
        // cleared wherever it was; an unchanged position returns early without a redraw.
        notifyItemRangeChanged(0, timestamps.size());
    }

    @Override
    public int getItemCount() {
        return timestamps.size();
    }

    public final class DateViewHolder extends BaseViewHolder<SummaryRowBinding> {

        public DateViewHolder(SummaryRowBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        @Override
        public void setPosition(int position) {
            // Seconds become milliseconds for the formatter, e.g. 1,700,000,000 s becomes
            // 1,700,000,000,000 ms.
            long tsSeconds = timestamps.get(position);
            SummaryRowBinding binding = (SummaryRowBinding) getBinding();
            if (fullDates) {
                TextView tvItemDate = binding.firstText;
                Intrinsics.checkNotNullExpressionValue(tvItemDate, "tvItemDate");
                ViewKt.hide(tvItemDate);
                binding.secondText.setText(DateFormatter.INSTANCE.formatPattern(tsSeconds * (long) 1000, timeZoneOffset, datePattern));
            } else {
                TextView tvItemDate = binding.firstText;
                Intrinsics.checkNotNullExpressionValue(tvItemDate, "tvItemDate");
                ViewKt.show(tvItemDate);
                DateFormatter formatter = DateFormatter.INSTANCE;
                String todayString =
                        formatter.formatPattern(System.currentTimeMillis(), timeZoneOffset, "MM/dd");
                String dateString =
                        formatter.formatPattern(tsSeconds * (long) 1000, timeZoneOffset, "MM/dd");
                String dayString =
                        formatter.formatPattern(tsSeconds * (long) 1000, timeZoneOffset, "EEE");
                // Both strings use the same offset and "MM/dd", so a timestamp on the current day
                // shows the localized "today" string instead of its weekday abbreviation.
                if (Intrinsics.areEqual(dateString, todayString)) {
                    dayString = this.itemView.getContext().getString(StringRes.today);
                    Intrinsics.checkNotNullExpressionValue(dayString, "getString(...)");
                }
                binding.secondText.setText(dayString);
                TextView secondText = binding.secondText;
                // 8 is the underline paint flag
                secondText.setPaintFlags(secondText.getPaintFlags() | 8);
                binding.firstText.setText(dateString);
            }

            // Both branches set the background and the typeface because holders are recycled;
            // without the reset, a reused row would keep an earlier highlight.
            if (position == selectedPosition) {
                binding.container.setBackgroundResource(DrawableIds.selectedItemBackground);
                for (TextView tv : CollectionsKt.listOf(
                        binding.secondText,
                        binding.firstText)) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                binding.container.setBackgroundColor(0);

                for (TextView tv : CollectionsKt.listOf(
                        binding.secondText,
                        binding.firstText)) {
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }

            // The timestamp is captured at bind time, while the position is read again on click,
            // since rows may have moved after binding.
            itemView.setOnClickListener((view) -> {
                this.onItemClick(this, DateListAdapter.this, tsSeconds, view);
            });
        }

        private static final void onItemClick(DateViewHolder this$0, DateListAdapter this$1, long timestampSeconds, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");

            // getAdapterPosition returns a negative value when the row no longer has a position;
            // the range check then leaves the selection unchanged.
            int adapterPosition = this$0.getAdapterPosition();
            if (adapterPosition >= 0 && adapterPosition < this$1.getItemCount()) {
                // The old row is redrawn before the index moves, so it loses its highlight; the
                // new row is then redrawn with the highlight.
                this$1.notifyItemChanged(this$1.selectedPosition);
                this$1.selectedPosition = adapterPosition;
                this$1.notifyItemChanged(adapterPosition);
            }

            // The listener runs even when the range check failed, and receives the position as
            // getAdapterPosition reports it.
            Function2 listener = this$1.listener;
            if (listener != null) {
                int clickedPosition = this$0.getAdapterPosition();
                listener.invoke(clickedPosition, timestampSeconds);
            }
        }
    }
}
