/*
 * Shows health recommendations as header-style rows, each a pair of an image resource id and a
 * title. Binding goes through HealthViewHolder.setPosition, which reads the adapter's list
 * directly. That list is held by reference exactly as passed to the constructor.
 */
package weather.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewKt;

import java.util.List;

import kotlin.Pair;

import app.binding.ItemHeaderBinding;

import org.jetbrains.annotations.NotNull;

import app.base.BaseViewHolder;

public final class HealthRecommendAdapter extends RecyclerView.Adapter<HealthRecommendAdapter.HealthViewHolder> {
    @NotNull
    private final List<Pair<Integer, String>> recommendations;

    public HealthRecommendAdapter(@NotNull List<Pair<Integer, String>> commonHealthRecommends) {
        super();
        // Kept as given, not copied, so later changes by the caller appear at the next bind.
        this.recommendations = commonHealthRecommends;
    }

    @Override
    public void onBindViewHolder(@NotNull HealthViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    @NotNull
    public HealthViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemHeaderBinding binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new HealthViewHolder(binding);
    }

    @NotNull
    public final List<Pair<Integer, String>> getRecommendations() {
        return recommendations;
    }

    @Override
    public int getItemCount() {
        return recommendations.size();
    }

    /**
     * Non-static so that it can read the adapter's recommendations list.
     */
    public final class HealthViewHolder extends BaseViewHolder<ItemHeaderBinding> {
        public HealthViewHolder(@NotNull ItemHeaderBinding mBinding) {
            super(mBinding);
        }

        @Override
        public void setPosition(int position) {
            ItemHeaderBinding binding = getBinding();
            binding.ivIcon.setImageResource(recommendations.get(position).getFirst());
            binding.tvTitle.setText(recommendations.get(position).getSecond());
            // The divider hides only under the last row: with three items it shows at positions 0
            // and 1 and is hidden at 2.
            boolean isShowLine = getAdapterPosition() != recommendations.size() - 1;
            ViewKt.setVisible(binding.viewLine, isShowLine);
        }
    }
}
