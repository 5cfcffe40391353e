/*
 * Shows the widget kinds returned by WidgetUtils.getWidgetInfos, read once in the constructor, so
 * the item count is fixed by that list. Each card inflates a CardItemBinding. Binding goes through
 * the holder's setPosition, which fills the icon and label and sets the card's click. The listener
 * receives the WidgetInfo the card was last bound to.
 */
package app.widget.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.binding.CardItemBinding;
import app.widget.WidgetUtils;

import java.util.List;

/**
 * The widgets screen's grid: one card a widget kind (its preview icon and name) from WidgetUtils'
 * catalogue; a tap hands the kind to the listener.
 */
public final class AddressAdapter extends RecyclerView.Adapter<BaseViewHolder<CardItemBinding>> {
    private final Context context;
    private final AddressSelectListener listener;
    private final List<WidgetUtils.WidgetInfo> widgets;

    public AddressAdapter(Context context, AddressSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // Kept as returned; getItemCount and every bind read this same list.
        this.widgets = WidgetUtils.INSTANCE.getWidgetInfos();
    }

    @Override
    public BaseViewHolder<CardItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is a WidgetHolder, so the setPosition call in onBindViewHolder always runs
        // WidgetHolder's override.
        return new WidgetHolder(CardItemBinding.inflateWith(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<CardItemBinding> holder, int position) {
        // setPosition does the binding; WidgetHolder overrides it to fill the card.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    final class WidgetHolder extends BaseViewHolder<CardItemBinding> {
        WidgetHolder(CardItemBinding binding) {
            super(binding);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            WidgetUtils.WidgetInfo widget = widgets.get(position);
            getBinding().icon.setImageResource(widget.getIconRes());
            getBinding().label.setText(widget.getLabelRes());
            // Each bind sets a new listener that captures this position's kind, so a recycled card
            // reports the kind it shows now.
            getBinding().getRoot().setOnClickListener(view -> listener.onAddressSelected(widget));
        }
    }
}
