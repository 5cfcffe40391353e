package app.resources2;

import qg.l_2;
import app.collections.n_2;

final class UrbanPresetLookup extends n_2 implements l_2 {

    public static final UrbanPresetLookup INSTANCE = new UrbanPresetLookup();

    UrbanPresetLookup() {
        super(1);
    }

    /**
     * Codes without a usable entry fall back to the value the Urban preset map holds under key 3.
     */
    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, UrbanPresetIcons.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object h(Object o) {
        return lookup(((Number) o).intValue());
    }
}
