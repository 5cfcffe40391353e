/*
 * Callbacks that LocationListAdapter fires when a row is clicked, its delete view is tapped, or it
 * is made home. Defaults offers a no-op.
 */
package app.location;

import com.obralix.weathersdk.models.Address;

public interface LocationActionListener {
    void onLocationDeleted(Address loc);
    void onLocationClicked(Address loc);
    void onHomeSet(Address loc);

    public final class Defaults {
        // Default implementation does nothing
        public static void onAddressDefault(LocationActionListener thiz, Address address) {
        }
    }
}
