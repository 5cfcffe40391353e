package app.notification;

import android.content.Context;

import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;

import dg.v_2;

import qg.l_2;

/**
 * Widgets stay active if weather exists or any notification, lock screen, warning or news feature
 * is on.
 */
final class WeatherStateCallback extends rg.n_2 implements l_2 {
    final Context context;
    final l_2<Boolean, v_2> callback;

    WeatherStateCallback(Context context, l_2<? super Boolean, v_2> function1) {
        super(1);
        this.context = context;
        this.callback = (l_2<Boolean, v_2>) function1;
    }

    public final void hasActiveWeather(boolean hasWeather) {
        AppPreferences cache = AppServiceLocator.companion.getInstance().getOrCreateCache(this.context);
        boolean z = hasWeather ||
                cache.isOngoingNotificationEnabled() ||
                cache.isDailyNotificationEnabled() ||
                cache.isTomorrowNotificationEnabled() ||
                cache.isLockScreenEnabled() ||
                cache.isBadWeatherWarningEnabled() ||
                cache.isWeatherNewsEnabled();
        // Called unconditionally, so callback must not be null.
        this.callback.h(z);
    }

    @Override
    public Object h(Object object) {
        this.hasActiveWeather((Boolean) object);
        return v_2.a;
    }
}
