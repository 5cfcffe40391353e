/*
 * Lists address names in a picker and hands back the chosen address object, relying on the base
 * class to pair each label with the address at the same position.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle.StringRes;

import com.obralix.weathersdk.models.Address;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddressPickerDialog extends BasePickerDialog<Address> {

    private final List<Address> addresses;

    public AddressPickerDialog(final FragmentActivity activity, List<? extends Address> listAddress) {
        super(activity);
        // The caller's list is kept by reference with an unchecked cast, so later changes to it
        // show up in getItems and in the next set of labels.
        this.addresses = (List<Address>) listAddress;
    }

    @Override
    public List<String> getLabels() {
        List<Address> addressList = this.addresses;
        // Initial capacity equals the address count, and labels are built in iteration order so
        // label i names addresses.get(i).
        ArrayList<String> names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(addressList, 10));
        Iterator<Address> iterator = addressList.iterator();

        while (iterator.hasNext()) {
            Address address = iterator.next();
            names.add(address.getAddressName());
        }

        return names;
    }

    @Override
    public int getTitleResId() {
        return StringRes.addressesTitle;
    }

    @Override
    public List<Address> getItems() {
        return this.addresses;
    }

}
