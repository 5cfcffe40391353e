/*
 * Singleton one-argument function stored as the Sky theme's lookup. invoke unboxes the Number
 * argument, and lookup resolves it against CodeTableOne's value map through ThemeRegistry's shared
 * fallback to key 3.
 */
package app.resources2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SkyLookup extends Lambda implements Function1 {

    public static final SkyLookup INSTANCE = new SkyLookup();

    SkyLookup() {
        super(1);
    }

    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, CodeTableOne.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object invoke(Object o) {
        return lookup(((Number) o).intValue());
    }
}
