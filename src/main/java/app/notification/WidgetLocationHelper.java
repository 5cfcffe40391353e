/*
 * Helpers for the home address and for refreshing home-screen widgets. refreshWidgets asks
 * WidgetUtils.hasWidgetOnHomeScreen and passes the answer to WeatherStateCallback, which adds in
 * the notification and warning preferences. That result goes to WidgetToggleCallback, which
 * starts, refreshes or stops the widget service. The address methods read and write the home
 * address id in the cached preferences, and return false when no application instance exists.
 */
package app.notification;

import android.content.Context;

import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import app.widget.WidgetUtils;

import com.obralix.weather.BaseApplication;
import com.obralix.weathersdk.models.Address;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetLocationHelper {

    public static final WidgetLocationHelper instance = new WidgetLocationHelper();

    private WidgetLocationHelper() {
    }

    /**
     * Fills defaults by mask: bit 2 sets forceRefresh to false and bit 4 drops the callback; obj
     * is ignored.
     */
    public static void refreshWidgets$default(WidgetLocationHelper helper, Context context, boolean z, Function1 function1, int mask, Object obj) {
        if ((mask & 2) != 0) {
            z = false;
        }
        if ((mask & 4) != 0) {
            function1 = null;
        }
        helper.refreshWidgets(context, z, function1);
    }

    /**
     * When the address is the stored home address, the home id is reset to -1 with makeDefault
     * passed through, and true is returned. Any other address changes nothing and returns false.
     */
    public final boolean addLocation(Address address, boolean makeDefault) {
        Intrinsics.checkNotNullParameter(address, "address");
        BaseApplication appInstance = BaseApplication.companion.getInstance();
        if (appInstance != null) {
            AppPreferences appPreferences = AppServiceLocator.companion.getInstance().getOrCreateCache(appInstance);
            if (appPreferences.isHomeAddress(address)) {
                appPreferences.setHomeAddressId(-1L, makeDefault);
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 of mask makes makeDefault true; obj is ignored.
     */
    public static boolean addLocationDefault(WidgetLocationHelper helper, Address address, boolean z, int mask, Object obj) {
        if ((mask & 2) != 0) {
            z = true;
        }
        return helper.addLocation(address, z);
    }

    public final void fetchWeather(Context context, Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(function1, "callback");
        // The callback finally receives true when a widget exists or any listed weather feature is
        // on.
        WidgetUtils.INSTANCE.hasWidgetOnHomeScreen(context, new WeatherStateCallback(context, function1));
    }

    public final void refreshWidgets(Context context, boolean forceRefresh, Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkNotNullParameter(context, "context");
        // forceRefresh only matters when the service is already running, because it rides on the
        // refresh broadcast.
        this.fetchWeather(context, new WidgetToggleCallback(context, forceRefresh, function1));
    }

    /**
     * Picks a home address only when none is stored (id zero or below), and then returns true even
     * if nothing was picked.
     */
    public final boolean selectDefaultLocation(List<? extends Address> addressList) {
        Intrinsics.checkNotNullParameter(addressList, "addressList");
        BaseApplication appInstance = BaseApplication.companion.getInstance();
        if (appInstance != null) {
            AppPreferences appPreferences = AppServiceLocator.companion.getInstance().getOrCreateCache(appInstance);
            if (appPreferences.getHomeAddressId() <= 0L) {
                int n = 0;
                // With current location on, index 0 is used, so the list must not be empty.
                // Otherwise the second address is taken when there are at least two: three
                // addresses give index 1, and a single address gives -1, so nothing is set.
                if (!appPreferences.isCurrentLocationEnabled()) {
                    n = addressList.size() > 1 ? 1 : -1;
                }
                if (n >= 0) {
                    Address targetAddress = addressList.get(n);
                    Long id = targetAddress.getId();
                    Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                    AppPreferences.setHomeAddressId(appPreferences, id, false, 2, null);
                }
                return true;
            }
        }
        return false;
    }
}
