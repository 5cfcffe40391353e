/*
 * Feeds a ViewPager2 with one HomeFragment page per address, in list order. updateAddresses
 * replaces the whole list and reloads every page. getItemId and containsItem both key pages by
 * address id, so the pager can keep or drop saved fragment state when the list changes.
 * createFragment and getItemId return fallback values for a position past the list end.
 */
package weather.home;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obralix.weathersdk.models.Address;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.viewmodel3.HomeFragment;

public final class AddressPagerAdapter extends FragmentStateAdapter {
    private final String TAG = AddressPagerAdapter.class.getSimpleName();

    @NotNull
    private final List<Address> addresses;

    public AddressPagerAdapter(@NotNull FragmentManager fragmentManager, @NotNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.addresses = new ArrayList<Address>();
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        // -1 goes to HomeFragment when the position has no address.
        long addressId = -1;
        if (position < addresses.size()) {
            addressId = addresses.get(position).getId().longValue();
        }
        return HomeFragment.Companion.newInstance(addressId, position);
    }

    /**
     * indexOf compares with Address.equals and gives -1 when the address is absent.
     */
    public final int getPositionOfAddress(@NotNull Address address) {
        int position = addresses.indexOf(address);
        Log.d(TAG, "getPositionOfAddress\nAddressID: " + address.getId() + " -> position: " + position);
        return position;
    }

    public final void updateAddresses(@NotNull List<Address> addressList) {
        addresses.clear();
        addresses.addAll(addressList);
        // Redraws every page; no finer per-item change notification is sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // A position past the list end falls back to the position itself: position 3 on a
        // two-address list yields id 3.
        long addressId = position;
        if (position < addresses.size()) {
            addressId = addresses.get(position).getId().longValue();
        }
        return addressId;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Matches the ids handed out by getItemId, which are address ids.
        for (Address address : addresses) {
            if (address.getId().longValue() == itemId) {
                return true;
            }
        }
        return false;
    }
}
