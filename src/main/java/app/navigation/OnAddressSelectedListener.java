/*
 * A callback with a single method that receives a chosen Address.
 */
package app.navigation;

import com.obralix.weathersdk.models.Address;

public interface OnAddressSelectedListener {
    void onAddressSelected(Address address);
}
