/*
 * Holds a process-wide lazy MoreAppsApi. The first getMoreAppsApi call runs
 * MoreAppsApiInitializer.invoke, and later calls return the same instance.
 */
package weatheralert;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppsApiClient {
    private static final Lazy lazyApi = LazyKt.lazy(MoreAppsApiInitializer.instance);

    public static final MoreAppsApi getMoreAppsApi() {
        return resolveApi();
    }

    private static final MoreAppsApi resolveApi() {
        Object value = lazyApi.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (MoreAppsApi) value;
    }
}
