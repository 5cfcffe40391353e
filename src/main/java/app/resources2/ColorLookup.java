/*
 * Singleton one-argument function stored as the Color theme's lookup. invoke unboxes the Number
 * argument, and lookup resolves it against CodeTableFour's value map through ThemeRegistry's
 * shared fallback to key 3.
 */
package app.resources2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColorLookup extends Lambda implements Function1 {

    public static final ColorLookup INSTANCE = new ColorLookup();

    ColorLookup() {
        super(1);
    }

    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, CodeTableFour.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object invoke(Object o) {
        return lookup(((Number) o).intValue());
    }
}
