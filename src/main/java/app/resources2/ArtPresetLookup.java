package app.resources2;

import qg.l_2;
import app.collections.n_2;

final class ArtPresetLookup extends n_2 implements l_2 {

    public static final ArtPresetLookup INSTANCE = new ArtPresetLookup();

    ArtPresetLookup() {
        super(1);
    }

    /**
     * Codes without a usable entry fall back to the value the Art preset map holds under key 3.
     */
    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, ArtPresetIcons.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object h(Object o) {
        return lookup(((Number) o).intValue());
    }
}
