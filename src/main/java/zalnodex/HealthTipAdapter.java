/*
 * RecyclerView adapter that shows each health tip menu entry as an icon, choosing the selected or
 * normal drawable by whether the entry is the current selection. Clicking a row logs an analytics
 * event, passes the entry to the optional listener, records it as selected and redraws every row
 * so the old selection reverts. selectItem changes the selection and notifies the listener from
 * code but does not redraw rows itself.
 */
package zalnodex;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AirQualityEvent;
import app.analytics.FirebaseEvents;
import app.base.BaseViewHolder;
import app.binding.IconImageBinding;

import com.weather.airquality.detail.healthtips.HealthTipMenu;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HealthTipAdapter extends RecyclerView.Adapter<HealthTipAdapter.HealthTipViewHolder> {
    /**
     * Checked non-null in the constructor, yet getItemCount still treats null as empty.
     */
    private ArrayList<HealthTipMenu> listMenu;
    /**
     * Compared by reference in setPosition, so only the same instance from listMenu shows the
     * selected drawable.
     */
    private HealthTipMenu selectedItem;
    /**
     * Optional callback; when null, a click still logs and changes the selection.
     */
    private Function1<? super HealthTipMenu, Unit> onItemSelectedListener;

    public final class HealthTipViewHolder extends BaseViewHolder<IconImageBinding> {
        public HealthTipViewHolder(IconImageBinding binding) {
            super(binding);
        }

        /**
         * Called from onBindViewHolder. Because views are recycled, both the drawable and the
         * click handler are reset on every bind rather than kept from an earlier position.
         */
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void setPosition(int position) {
            ArrayList<HealthTipMenu> arrayList = listMenu;
            Intrinsics.checkNotNull(arrayList);
            Object object = arrayList.get(position);
            Intrinsics.checkNotNullExpressionValue(object, "get(...)");
            HealthTipMenu healthTipMenu = (HealthTipMenu)object;
            IconImageBinding binding = (IconImageBinding)this.getBinding();
            binding.iconView.setImageResource(
                    healthTipMenu == selectedItem
                            ? healthTipMenu.getSelectedStateDrawableRes()
                            : healthTipMenu.getNormalStateDrawableRes());
            // The lambda captures this position's entry, so a recycled view acts on whatever entry
            // it was last bound to.
            binding.getRoot().setOnClickListener(v -> onItemClick(HealthTipAdapter.this, healthTipMenu, v));
        }

        // Logs the click, notifies the listener and marks the item as selected.
        private static final void onItemClick(
                HealthTipAdapter this$0, HealthTipMenu healthTipMenu, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(healthTipMenu, "$healthTipMenu");
            FirebaseEvents.logEvent(AirQualityEvent.AIR_QUALITY_SCREEN_CLICK_ITEM_HEALTH_TIPS, null, 2, null);
            Function1<HealthTipMenu, Unit> function1 = this$0.getOnItemSelectedListener();
            if (function1 != null) {
                function1.invoke(healthTipMenu);
            }
            // The selection changes only after the listener runs, so while it runs the adapter
            // still holds the previous selection.
            this$0.selectedItem = healthTipMenu;
            // A full refresh is needed because the previously selected row, whose position is not
            // tracked, must switch back to its normal drawable.
            this$0.notifyDataSetChanged();
        }
    }

    public HealthTipAdapter(ArrayList<HealthTipMenu> listMenu) {
        super();
        Intrinsics.checkNotNullParameter(listMenu, "listMenu");
        this.listMenu = listMenu;
    }

    @Override
    public void onBindViewHolder(HealthTipViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setPosition(position);
    }

    @Override
    public HealthTipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IconImageBinding binding = IconImageBinding.inflate(LayoutInflater.from(parent.getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HealthTipViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        ArrayList<HealthTipMenu> arrayList = this.listMenu;
        // Returns 0 when the list is null, so nothing is bound.
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * Narrows the stored wildcard type so callers can invoke the listener directly with a
     * HealthTipMenu.
     */
    @SuppressWarnings("unchecked")
    public final Function1<HealthTipMenu, Unit> getOnItemSelectedListener() {
        return (Function1<HealthTipMenu, Unit>) this.onItemSelectedListener;
    }

    public final void setOnItemSelectedListener(Function1<? super HealthTipMenu, Unit> listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Updates the selection and notifies the listener without calling notifyDataSetChanged, so
     * rows already on screen keep their drawables until they are bound again.
     */
    public final void selectItem(HealthTipMenu selectedItem) {
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        this.selectedItem = selectedItem;
        Function1<? super HealthTipMenu, Unit> function1 = this.onItemSelectedListener;
        if (function1 != null) {
            function1.invoke(selectedItem);
        }
    }
}
