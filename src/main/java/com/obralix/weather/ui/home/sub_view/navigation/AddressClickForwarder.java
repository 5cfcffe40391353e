/*
 * Adapts a typed Address callback to the raw one-argument Kotlin Function1: invoke casts its
 * argument to Address, forwards it and returns Unit.
 */
package com.obralix.weather.ui.home.sub_view.navigation;

import com.obralix.weathersdk.models.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AddressClickForwarder extends Lambda implements Function1 {
    final Function1<Address, Unit> listener;

    AddressClickForwarder(Function1<? super Address, Unit> listener) {
        // Arity 1 tells the Kotlin Lambda base class this function takes one argument.
        super(1);
        this.listener = (Function1<Address, Unit>) listener;
    }

    public final void onAddressSelected(Address it) {
        listener.invoke(it);
    }

    @Override
    public Object invoke(Object o) {
        onAddressSelected((Address) o);
        return Unit.INSTANCE;
    }
}
