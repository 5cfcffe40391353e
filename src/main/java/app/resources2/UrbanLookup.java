package app.resources2;

import qg.l_2;
import app.collections.n_2;

final class UrbanLookup extends n_2 implements l_2 {

    public static final UrbanLookup INSTANCE = new UrbanLookup();

    UrbanLookup() {
        super(1);
    }

    /**
     * Codes without a usable entry fall back to the Urban map's value under key 3.
     */
    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, UrbanIcons.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object h(Object o) {
        return lookup(((Number) o).intValue());
    }
}
