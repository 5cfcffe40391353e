// The list of the unit pickers (BasePickerDialog): one radio row a label, one of them selected.
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RadioOptionBinding;

import java.util.ArrayList;
import java.util.List;

public final class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.Holder> {

    /** Told the label of each row the user picks, before Done. */
    public interface OnSelectListener {
        void onItemSelected(String item);
    }

    private final List<String> data = new ArrayList<>();
    private int selectedIndex;
    private OnSelectListener onSelectListener;

    public PickerAdapter(List<String> data, int selectedIndex) {
        this.data.addAll(data);
        this.selectedIndex = selectedIndex;
    }

    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(RadioOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.titleText.setText(data.get(position));
        holder.binding.radioButton.setChecked(position == selectedIndex);
        holder.binding.getRoot().setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
        holder.binding.radioButton.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = position;
        if (old >= 0 && old < data.size()) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
        if (onSelectListener != null) {
            onSelectListener.onItemSelected(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final RadioOptionBinding binding;

        Holder(RadioOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
