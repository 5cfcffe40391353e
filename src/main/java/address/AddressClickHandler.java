/*
 * Kotlin one-argument callback that takes a saved Address and routes it on the fragment. An active
 * address is returned at once as the screen result; an inactive one gets an address dialog.
 */
package address;

import com.obralix.weathersdk.models.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AddressClickHandler extends Lambda implements Function1 {
    final SearchLocationFragment fragment;

    AddressClickHandler(SearchLocationFragment searchLocationFragment) {
        super(1);
        this.fragment = searchLocationFragment;
    }

    public final void handleAddress(Address address) {
        if (address.getIsActive()) {
            SearchLocationFragment.dispatchAddressResult(this.fragment, address.getId());
        } else {
            SearchLocationFragment.openAddressDialog(this.fragment, address);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not an Address, and Unit is
        // returned as the Kotlin function contract requires.
        handleAddress((Address) obj);
        return Unit.INSTANCE;
    }
}
