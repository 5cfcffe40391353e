/*
 * Shows address search results in a RecyclerView and reports which one the user taps.
 * replaceAddresses swaps in new data, and each holder reads its row from the shared list by
 * position, shows the formatted address and forwards taps to the constructor's listener.
 */
package address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.binding.MessageBinding;
import app.notification.AppUtils;

import com.obralix.weathersdk.models.search.AddressComponent;

import java.util.ArrayList;

public final class AddressAdapter extends RecyclerView.Adapter<BaseViewHolder<MessageBinding>> {
    /**
     * Changed only in replaceAddresses, and read by both getItemCount and row binding.
     */
    private final ArrayList<AddressComponent> addresses = new ArrayList<>();
    private AddressSelectionListener listener;

    public AddressAdapter(AddressSelectionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder<MessageBinding> holder, int position) {
        // The holder's setPosition does the binding by looking up this index in addresses.
        holder.setPosition(position);

    }

    @Override
    public BaseViewHolder<MessageBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageBinding binding = MessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddressViewHolder(binding);

    }

    /**
     * Copies the caller's items, then redraws every row; a null argument throws from addAll after
     * the list is already cleared.
     */
    public final void replaceAddresses(ArrayList<AddressComponent> data) {
        addresses.clear();
        addresses.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public final class AddressViewHolder extends BaseViewHolder<MessageBinding> {
        public AddressViewHolder(MessageBinding binding) {
            super(binding);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            final AddressComponent addressComponent = addresses.get(position);
            getBinding().textTime.setText(addressComponent.formatted_address);
            // Rebinding a recycled holder replaces the click handler, so it always carries this
            // row's address.
            getBinding().textTime.setOnClickListener(view -> onAddressClicked(AddressAdapter.this, addressComponent, view));
        }

        private static void onAddressClicked(AddressAdapter adapter, AddressComponent addressComponent, View view) {
            // Taps are dropped when AppUtils refuses them or no listener exists.
            if (AppUtils.Companion.isClickAllowed()) {
                if (adapter.listener != null) {
                    adapter.listener.onAddressSelected(addressComponent);
                }
            }
        }
    }

}
