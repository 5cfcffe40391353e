/*
 * Shows a list of AirState entries as cards in a RecyclerView. onCreateViewHolder inflates one
 * CardItemBinding per row, and onBindViewHolder passes the position to the holder. The holder
 * reads that entry from the adapter's shared list and fills in the icon, card color, range text,
 * name and description.
 */
package app.airquality;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.airquality.utils.AirState;

import java.util.List;

import app.base.BaseViewHolder;

import app.binding.CardItemBinding;

public final class AirStateAdapter extends RecyclerView.Adapter<AirStateAdapter.AirStateViewHolder> {

    private final List<AirState> states;

    public AirStateAdapter(List<? extends AirState> listLevelInfo) {
        // The unchecked cast lets a list of any AirState subtype be stored as List<AirState>. The
        // same list object is kept, not copied, so the adapter must be notified after the list
        // changes.
        this.states = (List<AirState>) listLevelInfo;
    }

    public final List<AirState> getStates() {
        return this.states;
    }

    @Override
    public void onBindViewHolder(AirStateViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public AirStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding cardItemBindingInflate = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new AirStateViewHolder(cardItemBindingInflate);
    }

    @Override
    public int getItemCount() {
        return this.states.size();
    }

    public final class AirStateViewHolder extends BaseViewHolder<CardItemBinding> {
        public AirStateViewHolder(CardItemBinding mBinding) {
            super(mBinding);
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. They are set here because
            // the row was inflated without a parent, so its root has no layout params of its own.
            mBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }

        public void bind(int position) {
            AirState airState = AirStateAdapter.this.getStates().get(position);
            getBinding().icon.setImageResource(airState.getStatusDrawableRes());
            // getPrimaryColor gives a color resource id, which is resolved to an actual color
            // through the row's context.
            getBinding().card.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), airState.getPrimaryColor()));
            getBinding().value.setText(AirState.getRangeString(airState));
            getBinding().label.setText(airState.getNameRes());
            getBinding().detail.setText(airState.getDescriptionForState());
        }
    }
}
