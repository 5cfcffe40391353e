package app.resources2;

import qg.l_2;
import app.collections.n_2;

final class SkyPresetLookup extends n_2 implements l_2 {

    public static final SkyPresetLookup INSTANCE = new SkyPresetLookup();

    SkyPresetLookup() {
        super(1);
    }

    /**
     * Codes without a usable entry fall back to the value the Sky preset map holds under key 3.
     */
    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, SkyPresetIcons.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object h(Object o) {
        return lookup(((Number) o).intValue());
    }
}
