/*
 * Shows a list of language names as rows, each with a radio button, and tracks which single row is
 * selected by index. The adapter owns the list and the selected index. Every bind goes through
 * LanguageViewHolder.setPosition, which reads both values to fill the row and to wire its click
 * handlers. A click on either the row or the radio informs the optional listener, stores the new
 * index and redraws all rows, so only the new row stays checked.
 */
package app.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseViewHolder;

import app.databinding.ItemLanguageBinding;

public final class LanguageListAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    private final List<String> languages;
    /**
     * Index into languages of the checked row. A value that matches no row, such as -1, leaves
     * every radio unchecked.
     */
    private int selectedPosition;
    /**
     * May be null; clicks then only change the selection.
     */
    private final ArtPreset.Listener listener;

    public LanguageListAdapter(List<String> languages, int selectedPosition, ArtPreset.Listener listener) {
        Intrinsics.checkNotNullParameter(languages, "mLanguageList");
        this.languages = languages;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemLanguageBinding inflate = ItemLanguageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LanguageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        // All binding work lives in the holder's setPosition override, so this only hands over the
        // adapter position.
        baseViewHolder.setPosition(i);
    }

    public final class LanguageViewHolder extends BaseViewHolder<ItemLanguageBinding> {
        public LanguageViewHolder(ItemLanguageBinding itemLanguageBinding) {
            super(itemLanguageBinding);
            Intrinsics.checkNotNullParameter(itemLanguageBinding, "binding");
        }

        @Override
        public void setPosition(int i) {
            super.setPosition(i);
            // getSelectedPosition reads the outer adapter, so each rebind reflects the latest
            // selection. Both click listeners are replaced on every bind, so they always carry the
            // position this row currently shows.
            String str = (String) languages.get(i);
            ((ItemLanguageBinding) getBinding()).text.setText(str);
            ((ItemLanguageBinding) getBinding()).radio.setChecked(getSelectedPosition() == i);
            ((ItemLanguageBinding) getBinding()).row.setOnClickListener(view -> onRowClicked(LanguageListAdapter.this, i, view));
            ((ItemLanguageBinding) getBinding()).radio.setOnClickListener(view -> onCheckClicked(LanguageListAdapter.this, i, view));
        }

        /**
         * The listener is called before the new index is stored, so a listener that reads
         * getSelectedPosition during onSelected still sees the old row. notifyDataSetChanged then
         * rebinds every row, which is what clears the previously checked radio.
         */
        private static final void onRowClicked(LanguageListAdapter languageListAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(languageListAdapter, "this$0");
            ArtPreset.Listener listener = languageListAdapter.listener;
            if (listener != null) {
                listener.onSelected();
            }
            languageListAdapter.setSelectedPosition(i);
            languageListAdapter.notifyDataSetChanged();
        }

        /**
         * Same steps as onRowClicked, so tapping the radio itself and tapping elsewhere on the row
         * behave alike.
         */
        private static final void onCheckClicked(LanguageListAdapter languageListAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(languageListAdapter, "this$0");
            ArtPreset.Listener listener = languageListAdapter.listener;
            if (listener != null) {
                listener.onSelected();
            }
            languageListAdapter.setSelectedPosition(i);
            languageListAdapter.notifyDataSetChanged();
        }
    }
}
