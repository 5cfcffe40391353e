/*
 * Callback that passes a chosen address back from the list.
 */
package address;

import com.obralix.weathersdk.models.search.AddressComponent;

public interface AddressSelectionListener {
    void onAddressSelected(AddressComponent address);
}
