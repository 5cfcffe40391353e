/*
 * One-argument Kotlin function that receives a Boolean and passes on to the wrapped callback
 * whether that value, or any of several weather features in preferences, is true.
 */
package app.notification;

import android.content.Context;

import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class WeatherStateCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    final Context context;
    final Function1<Boolean, Unit> callback;

    WeatherStateCallback(Context context, Function1<? super Boolean, Unit> function1) {
        super(1);
        this.context = context;
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    public final void hasActiveWeather(boolean hasWeather) {
        AppPreferences cache = AppServiceLocator.companion.getInstance().getOrCreateCache(this.context);
        // True when the argument is true or any of six features is on: ongoing, daily, tomorrow,
        // lock screen, bad weather warning, weather news. A true argument skips the preference
        // reads, and with no widget and only the lock screen on, the result is still true.
        boolean z = hasWeather ||
                cache.isOngoingNotificationEnabled() ||
                cache.isDailyNotificationEnabled() ||
                cache.isTomorrowNotificationEnabled() ||
                cache.isLockScreenEnabled() ||
                cache.isBadWeatherWarningEnabled() ||
                cache.isWeatherNewsEnabled();
        this.callback.invoke(z);
    }

    @Override
    public Object invoke(Object object) {
        this.hasActiveWeather((Boolean) object);
        return Unit.INSTANCE;
    }
}
