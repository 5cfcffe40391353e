/*
 * Singleton one-argument function stored as the Earth theme's lookup. invoke unboxes the Number
 * argument, and lookup resolves it against CodeTableSeven's value map through ThemeRegistry's
 * shared fallback to key 3.
 */
package app.resources2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EarthLookup extends Lambda implements Function1 {

    public static final EarthLookup INSTANCE = new EarthLookup();

    EarthLookup() {
        super(1);
    }

    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, CodeTableSeven.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object invoke(Object o) {
        return lookup(((Number) o).intValue());
    }
}
