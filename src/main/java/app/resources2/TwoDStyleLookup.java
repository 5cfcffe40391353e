/*
 * Singleton two-argument function stored in the 2D style item. Its code matches the other style
 * lookups, so the first argument, not this class, picks the table through
 * ThemeRegistry.getPresetMap (1 or any unmatched value gives OrderedCodeTableFour). The second
 * argument is resolved with the fallback to key 3.
 */
package app.resources2;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TwoDStyleLookup extends Lambda implements Function2 {

    public static final TwoDStyleLookup INSTANCE = new TwoDStyleLookup();

    TwoDStyleLookup() {
        super(2);
    }

    public final Integer lookup(int style, int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        LinkedHashMap<Integer, Integer> presetMap = themeRegistry.getPresetMap(style);
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, presetMap, code));
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        return lookup(((Number) o1).intValue(), ((Number) o2).intValue());
    }
}
