/*
 * Runs AddressRepository's lazy init at start-up rather than on first use; a second call finds the
 * store already present and does nothing.
 */
package sdk;

import android.content.Context;

import repository.AddressRepository;

/**
 * Set-up of the weather SDK: opens its database on the application context.
 */
public class CoreSdk {
    public static void initialize(Context context) {
        AddressRepository.getInstance().getWeatherStore(context.getApplicationContext());
    }
}
