/*
 * Singleton one-argument function stored as the Art preset's lookup. invoke unboxes the Number
 * argument, and lookup resolves it against IconMapD's getIconByCode map through ThemeRegistry's
 * shared fallback to key 3.
 */
package app.resources2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ArtPresetLookup extends Lambda implements Function1 {

    public static final ArtPresetLookup INSTANCE = new ArtPresetLookup();

    ArtPresetLookup() {
        super(1);
    }

    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, IconMapD.INSTANCE.getIconByCode(), code));
    }

    @Override
    public Object invoke(Object o) {
        return lookup(((Number) o).intValue());
    }
}
