package app.resources2;

import qg.l_2;
import app.collections.n_2;

final class CountryPresetLookup extends n_2 implements l_2 {

    public static final CountryPresetLookup INSTANCE = new CountryPresetLookup();

    CountryPresetLookup() {
        super(1);
    }

    /**
     * Codes without a usable entry fall back to the value the Country preset map holds under key
     * 3, as a rule.
     */
    public final Integer lookup(int code) {
        ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
        return Integer.valueOf(ThemeRegistry.access$resolveValue(themeRegistry, CountryPresetIcons.INSTANCE.getValueMap(), code));
    }

    @Override
    public Object h(Object o) {
        return lookup(((Number) o).intValue());
    }
}
