// The days of the moon phase screen's month: one cell a day, its date and its phase icon.
package app.moonphase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemIconTextBinding;
import app.weather.model.MoonPhaseData;
import moonphase.MoonPhaseCalculator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MoonPhaseAdapter extends RecyclerView.Adapter<MoonPhaseAdapter.Holder> {

    public interface OnMoonPhaseClickListener {
        void onMoonPhaseClick(MoonPhaseData moonPhase);
    }

    private final Context context;
    private final OnMoonPhaseClickListener listener;
    private final List<MoonPhaseData> moonPhases = new ArrayList<>();
    /**
     * One Calendar reused by every bind. Each bind sets its time first, so between binds it
     * carries only the zone and locale.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * -1 means no cell is selected. Every submit resets it.
     */
    private int selectedIndex = -1;

    public MoonPhaseAdapter(Context context, OnMoonPhaseClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The days of a month; the calendar gives the place's time zone the dates are shown in. */
    public void submitMoonPhases(List<MoonPhaseData> phases, Calendar calendar) {
        moonPhases.clear();
        moonPhases.addAll(phases);
        // Cloned so that later changes the caller makes do not move this zone, and so that the
        // setTimeInMillis calls during binding leave the caller's calendar alone.
        this.calendar = (Calendar) calendar.clone();
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemIconTextBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MoonPhaseData phase = moonPhases.get(position);
        // The day is read in the submitted calendar's zone, so the same instant can show as 14 in
        // one zone and 15 in another.
        calendar.setTimeInMillis(phase.getTime());
        holder.binding.textView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        holder.binding.iconView.setImageResource(MoonPhaseCalculator.INSTANCE.getPhaseIconRes(phase));
        holder.binding.getRoot().setSelected(position == selectedIndex);
        holder.binding.getRoot().setOnClickListener(v -> {
            // The position is read at click time because the one passed to this bind may be stale
            // by then.
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // Rebinding the old cell and the new cell keeps one cell selected: with 3 selected, a
            // tap on 7 rebinds 3, then 7. A tap on the selected cell rebinds it, and it stays
            // selected.
            int old = selectedIndex;
            selectedIndex = index;
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(index);
            listener.onMoonPhaseClick(moonPhases.get(index));
        });
    }

    @Override
    public int getItemCount() {
        return moonPhases.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemIconTextBinding binding;

        Holder(ItemIconTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
