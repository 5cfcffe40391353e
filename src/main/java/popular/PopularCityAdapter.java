/*
 * Shows FamousCity entries in a RecyclerView, each row a MessageBinding whose textTime view gets
 * the city's address name. setCities replaces the whole list and redraws every row.
 * onBindViewHolder only passes the position on. The holder's setPosition then looks the city up in
 * the adapter's list and wires the row's click to the listener set through setOnItemClickListener.
 */
package popular;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.binding.MessageBinding;

import com.obralix.weathersdk.models.FamousCity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The search screen's list of famous cities, one name a row; a tap hands the city to the click
 * listener.
 */
public final class PopularCityAdapter extends RecyclerView.Adapter<BaseViewHolder<MessageBinding>> {
    private final List<FamousCity> cities = new ArrayList<>();
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after the rows are shown
     * still gets their clicks; while it is null, taps do nothing.
     */
    private Function1<? super FamousCity, Unit> onItemClickListener;

    public void setOnItemClickListener(Function1<? super FamousCity, Unit> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list reach
     * no row until setCities runs again; a null list throws from addAll.
     */
    public void setCities(List<FamousCity> list) {
        cities.clear();
        cities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<MessageBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(MessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MessageBinding> holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    final class CityHolder extends BaseViewHolder<MessageBinding> {
        CityHolder(MessageBinding binding) {
            super(binding);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            // The city is captured at bind time, so a tap reports the city this row showed when it
            // was last bound.
            FamousCity city = cities.get(position);
            getBinding().textTime.setText(city.getAddress_name());
            getBinding().getRoot().setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.invoke(city);
                }
            });
        }
    }
}
