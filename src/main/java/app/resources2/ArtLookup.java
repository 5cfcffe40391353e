package app.resources2;

import qg.l_2;
import app.collections.n_2;

final class ArtLookup extends n_2 implements l_2 {

    public static final ArtLookup INSTANCE = new ArtLookup();

    ArtLookup() {
        super(1);
    }

    /**
     * Codes without a usable entry fall back to the Art map's value under key 3.
     */
    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, ArtIcons.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object h(Object o) {
        return lookup(((Number) o).intValue());
    }
}
