/*
 * Singleton one-argument function stored as the Country preset's lookup. invoke unboxes the Number
 * argument, and lookup resolves it against IconMapG's getIconByCode map through ThemeRegistry's
 * shared fallback to key 3.
 */
package app.resources2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CountryPresetLookup extends Lambda implements Function1 {

    public static final CountryPresetLookup INSTANCE = new CountryPresetLookup();

    CountryPresetLookup() {
        super(1);
    }

    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, IconMapG.INSTANCE.getIconByCode(), code));
    }

    @Override
    public Object invoke(Object o) {
        return lookup(((Number) o).intValue());
    }
}
