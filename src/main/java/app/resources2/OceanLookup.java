/*
 * Singleton one-argument function stored as the Ocean theme's lookup. invoke unboxes the Number
 * argument, and lookup resolves it against CodeTableTwo's value map through ThemeRegistry's shared
 * fallback to key 3.
 */
package app.resources2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OceanLookup extends Lambda implements Function1 {

    public static final OceanLookup INSTANCE = new OceanLookup();

    OceanLookup() {
        super(1);
    }

    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, CodeTableTwo.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object invoke(Object o) {
        return lookup(((Number) o).intValue());
    }
}
