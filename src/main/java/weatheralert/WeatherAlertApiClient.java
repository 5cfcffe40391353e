/*
 * Holds a process-wide lazy WeatherAlertApi built once by WeatherAlertApiInitializer.
 * getWeatherAlertApi returns that same instance, and checkNotNullExpressionValue throws if the
 * lazy ever yields null.
 */
package weatheralert;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherAlertApiClient {

    private static final Lazy lazyApi = LazyKt.lazy(WeatherAlertApiInitializer.instance);

    private static final WeatherAlertApi resolveAlertApi() {
        Object value = lazyApi.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (WeatherAlertApi) value;
    }

    public static final WeatherAlertApi getWeatherAlertApi() {
        return resolveAlertApi();
    }
}
