/*
 * Lists radar layers in a RecyclerView and keeps one selected index. Binding sets each row's
 * title, icon and a background that marks the selected row. A tap takes the row's current adapter
 * position as the new selection, redraws every row and passes the index to onSelected.
 * getSelectedKey turns the index into a layer key and falls back to "wind" when it is out of
 * range.
 */
package radar2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.lifecycle.ColorIds;
import app.lifecycle.DrawableIds;

import java.util.List;

import app.binding.RelativeRowBinding;

import kotlin.jvm.functions.Function1;

import app.base.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

import radar.RadarLayer;

public final class RadarLayerAdapter extends RecyclerView.Adapter<RadarLayerAdapter.LayerViewHolder> {
    /**
     * Stored by reference, not copied; RadarLayerView changes this same list in place and then
     * calls notifyDataSetChanged.
     */
    private final List<RadarLayer> layers;
    private final Function1<Integer, Unit> onSelected;
    private int selectedIndex;

    public static final class LayerViewHolder extends BaseViewHolder<RelativeRowBinding> {
        private RelativeRowBinding binding;

        public LayerViewHolder(RelativeRowBinding itemBinding) {
            super(itemBinding);
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
            this.binding = itemBinding;
        }

        public final RelativeRowBinding getItemBinding() {
            return this.binding;
        }
    }

    public RadarLayerAdapter(List<RadarLayer> radarLayerList, int selectedIndex, Function1<? super Integer, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(radarLayerList, "radarLayerList");
        this.layers = radarLayerList;
        this.selectedIndex = selectedIndex;
        this.onSelected = (Function1<Integer, Unit>) onSelected;
    }

    /**
     * Guards the index: with 3 layers, an index of 5 or -1 gives "wind", and index 1 gives the
     * second layer's key.
     */
    public final String getSelectedKey() {
        int i = this.selectedIndex;
        return (i < 0 || i >= this.layers.size()) ? "wind" : this.layers.get(this.selectedIndex).getLayer();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final LayerViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With an empty list getItemCount is 0, so this guard just skips binding.
        if (!this.layers.isEmpty()) {
            final RadarLayer radarLayer = this.layers.get(position);
            holder.getItemBinding().textView.setText(radarLayer.getTitle());
            holder.getItemBinding().textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorIds.layerText));
            holder.getItemBinding().textView.setCompoundDrawablesWithIntrinsicBounds(radarLayer.getIcon(), 0, 0, 0);
            // Only the row whose position equals selectedIndex gets the selected background.
            holder.getItemBinding().contentLayout.setBackgroundResource(this.selectedIndex == position ? DrawableIds.layerSelectedBackground : DrawableIds.layerBackground);
            holder.getItemBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    // Reads the holder's live position instead of the captured position, which can
                    // be stale after changes. A holder with no position yields -1, which
                    // getSelectedKey maps to "wind".
                    RadarLayerAdapter.this.selectedIndex = holder.getAdapterPosition();
                    // Full rebind so the previously selected row loses its highlight.
                    RadarLayerAdapter.this.notifyDataSetChanged();
                    Function1<Integer, Unit> onSelected = RadarLayerAdapter.this.onSelected;
                    if (onSelected != null) {
                        onSelected.invoke(Integer.valueOf(RadarLayerAdapter.this.selectedIndex));
                    }
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with no parent and not attached; the RecyclerView adds the row itself.
        RelativeRowBinding inflate = RelativeRowBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LayerViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.layers.size();
    }
}
