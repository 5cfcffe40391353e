/*
 * Close-button action for the weather-alert permission dialog. Invoking it logs a not-allow event,
 * turns weather alerts off through the navigation fragment, and dismisses the dialog. It does not
 * clear the stored explain flag, so WeatherAlertPermissionDialog can be offered again later.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.analytics.FirebaseEvents;
import app.analytics.NavigationEvent;
import app.testconfig.NavigationFragment;

final class NotAllowCallback extends Lambda implements Function0 {
    final NavigationFragment navMenuFragment;
    final WeatherAlertPermissionDialog dialog;

    NotAllowCallback(NavigationFragment navigationFragment, WeatherAlertPermissionDialog weatherAlertPermissionDialog) {
        super(0);
        this.navMenuFragment = navigationFragment;
        this.dialog = weatherAlertPermissionDialog;
    }

    @Override
    public Object invoke() {
        onNotAllow();
        return Unit.INSTANCE;
    }

    public final void onNotAllow() {
        FirebaseEvents.trackEvent(NavigationEvent.NAVIGATION_WEATHER_ALERT_NOT_ALLOW, null, 2, null);
        this.navMenuFragment.disableWeatherAlert();
        this.dialog.dismissDialog();
    }
}
