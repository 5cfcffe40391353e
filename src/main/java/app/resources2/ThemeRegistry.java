/*
 * Builds every theme, preset and style once, when the class initialises, and pairs each one with a
 * singleton lookup object that maps an integer code to an integer through one table. Every lookup
 * calls back into INSTANCE through access$resolveValue, so all of them share one rule: an unknown
 * or unmapped code takes the entry under key 3. Numeric ids tie the pieces together, since theme
 * ids 1 to 7 and style ids 1 to 4 are what getThemeName, getDimensionName, getPresetFor and
 * getPresetMap switch or compare on. Callers read the objects through getters, or through the
 * fresh id-sorted maps built by getThemeMap and getStyleMap.
 */
package app.resources2;

import app.style.Style;
import app.style.StyleItem;
import app.weather.WeatherCondition;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import app.theme.BackgroundTheme;
import app.theme.ImageBackgroundTheme;

/**
 * Singleton that holds the seven background themes (Sky, Ocean, Art, Color,
 * Urban, Country, Earth), a preset for each of them and the four styles
 * (2D, Flat, Line, 3D), with lookup helpers for them.
 */
public final class ThemeRegistry {

    // ── theme definitions ──

    public static final ThemeRegistry INSTANCE = new ThemeRegistry();

    /**
     * Theme ids are set in the constructor as sky 1, ocean 2, art 3, color 4, urban 5, country 6
     * and earth 7. getPresetFor and getThemeMap rely on these ids being distinct.
     */
    private final ImageBackgroundTheme skyTheme;
    private final ImageBackgroundTheme earthTheme;
    private final ImageBackgroundTheme oceanTheme;
    private final ImageBackgroundTheme urbanTheme;
    private final ImageBackgroundTheme countryTheme;
    private final ImageBackgroundTheme artTheme;
    private final ImageBackgroundTheme colorTheme;

    private final StyleItem defaultStyle;
    private final StyleItem threeDStyle;
    private final StyleItem twoDStyle;
    private final StyleItem flatStyle;
    private final StyleItem lineStyle;

    private final ImageBackgroundTheme defaultTheme;

    /**
     * Each preset reuses the id of its theme, so getPresetFor can map a theme to its preset by id
     * alone.
     */
    private final ImageBackgroundTheme skyPreset;
    private final ImageBackgroundTheme earthPreset;
    private final ImageBackgroundTheme oceanPreset;
    private final ImageBackgroundTheme urbanPreset;
    private final ImageBackgroundTheme countryPreset;
    private final ImageBackgroundTheme artPreset;
    private final ImageBackgroundTheme colorPreset;

    /**
     * Order matters only for defaultTheme and defaultStyle, which read fields assigned above them.
     * The lookups are only stored here: they read ThemeRegistry.INSTANCE when invoked, and that
     * field is still null until this constructor returns.
     */
    private ThemeRegistry() {
        // Each theme takes its id, the primary and secondary codes of its own code table, and the
        // lookup that resolves against that same table's value map (sky uses CodeTableOne with
        // SkyLookup).
        skyTheme = new ImageBackgroundTheme(1, CodeTableOne.INSTANCE.getPrimaryCode(), CodeTableOne.INSTANCE.getSecondaryCode(), SkyLookup.INSTANCE);

        oceanTheme = new ImageBackgroundTheme(2, CodeTableTwo.INSTANCE.getPrimaryCode(), CodeTableTwo.INSTANCE.getSecondaryCode(), OceanLookup.INSTANCE);

        artTheme = new ImageBackgroundTheme(3, CodeTableThree.INSTANCE.getPrimaryCode(), CodeTableThree.INSTANCE.getSecondaryCode(), ArtLookup.INSTANCE);

        colorTheme = new ImageBackgroundTheme(4, CodeTableFour.INSTANCE.getPrimaryCode(), CodeTableFour.INSTANCE.getSecondaryCode(), ColorLookup.INSTANCE);

        countryTheme = new ImageBackgroundTheme(6, CodeTableSix.INSTANCE.getPrimaryCode(), CodeTableSix.INSTANCE.getSecondaryCode(), CountryLookup.INSTANCE);

        urbanTheme = new ImageBackgroundTheme(5, CodeTableFive.INSTANCE.getPrimaryCode(), CodeTableFive.INSTANCE.getSecondaryCode(), UrbanLookup.INSTANCE);

        earthTheme = new ImageBackgroundTheme(7, CodeTableSeven.INSTANCE.getPrimaryCode(), CodeTableSeven.INSTANCE.getSecondaryCode(), EarthLookup.INSTANCE);

        // Each style takes its id, the primary code of one ordered table and a two-argument
        // lookup. That table is the one getPresetMap returns for the same id; for example,
        // flatStyle with id 2 uses OrderedCodeTableThree.
        twoDStyle = new StyleItem(1, OrderedCodeTableFour.INSTANCE.getPrimaryCode(), TwoDStyleLookup.INSTANCE);

        threeDStyle = new StyleItem(4, OrderedCodeTableOne.INSTANCE.getPrimaryCode(), ThreeDStyleLookup.INSTANCE);

        flatStyle = new StyleItem(2, OrderedCodeTableThree.INSTANCE.getPrimaryCode(), FlatStyleLookup.INSTANCE);

        lineStyle = new StyleItem(3, OrderedCodeTableTwo.INSTANCE.getPrimaryCode(), LineStyleLookup.INSTANCE);

        // Defaults are references to existing entries: theme id 1 (sky) and style id 4 (3D).
        defaultTheme = skyTheme;
        defaultStyle = threeDStyle;

        // The sky and ocean presets take their codes from CodeTableEight and CodeTableNine, which
        // are the tables their preset lookups also resolve against.
        skyPreset = new ImageBackgroundTheme(1, CodeTableEight.INSTANCE.getPrimaryCode(), CodeTableEight.INSTANCE.getSecondaryCode(), SkyPresetLookup.INSTANCE);

        oceanPreset = new ImageBackgroundTheme(2, CodeTableNine.INSTANCE.getPrimaryCode(), CodeTableNine.INSTANCE.getSecondaryCode(), OceanPresetLookup.INSTANCE);

        // The other five presets take icon and label resource ids from IconMapD to IconMapH, and
        // each of their lookups reads getIconByCode from the same map.
        artPreset = new ImageBackgroundTheme(3, IconMapD.INSTANCE.getIconResId(), IconMapD.INSTANCE.getLabelResId(), ArtPresetLookup.INSTANCE);

        colorPreset = new ImageBackgroundTheme(4, IconMapE.INSTANCE.getIconResId(), IconMapE.INSTANCE.getLabelResId(), ColorPresetLookup.INSTANCE);

        countryPreset = new ImageBackgroundTheme(6, IconMapG.INSTANCE.getIconResId(), IconMapG.INSTANCE.getLabelResId(), CountryPresetLookup.INSTANCE);

        urbanPreset = new ImageBackgroundTheme(5, IconMapF.INSTANCE.getIconResId(), IconMapF.INSTANCE.getLabelResId(), UrbanPresetLookup.INSTANCE);

        earthPreset = new ImageBackgroundTheme(7, IconMapH.INSTANCE.getIconResId(), IconMapH.INSTANCE.getLabelResId(), EarthPresetLookup.INSTANCE);
    }

    // ── lookup helpers ──

    public static final int access$resolveValue(ThemeRegistry registry, Map map, int key) {
        // Static bridge so that the lookup classes, which cannot reach the private resolveValue,
        // can run it on a given registry.
        return registry.resolveValue(map, key);
    }

    // Value for a known code, otherwise the value stored under key 3.
    private final int resolveValue(Map<Integer, Integer> map, int key) {
        // A code that WeatherCondition rejects is never looked up, and a known code missing from
        // the map yields null; both cases fall through to the entry under key 3. Example: if the
        // map holds 3→A and 5→B, and 5 and 8 are both known codes, then 5 gives B and 8 gives A.
        Integer val = WeatherCondition.INSTANCE.isKnownCode(key) ? map.get(Integer.valueOf(key)) : null;
        if (val != null) {
            return val.intValue();
        }
        // The map must hold key 3. Otherwise get returns null, and the cast to Number followed by
        // intValue throws a NullPointerException.
        Object objValue = map.get(3);
        return ((Number) objValue).intValue();
    }

    // ── getters ──
    public final ImageBackgroundTheme getArtTheme() {
        return this.artTheme;
    }

    public final ImageBackgroundTheme getColorTheme() {
        return this.colorTheme;
    }

    public final ImageBackgroundTheme getCountryTheme() {
        return this.countryTheme;
    }

    public final ImageBackgroundTheme getSkyTheme() {
        return this.skyTheme;
    }

    public final ImageBackgroundTheme getEarthTheme() {
        return this.earthTheme;
    }

    public final ImageBackgroundTheme getOceanTheme() {
        return this.oceanTheme;
    }

    public final ImageBackgroundTheme getUrbanTheme() {
        return this.urbanTheme;
    }

    /**
     * Case 3 shares its branch with default, so any id outside 1 to 7 is also named Art.
     */
    public final String getThemeName(int theme) {
        switch (theme) {
            case 1:
                return "Sky";
            case 2:
                return "Ocean";
            case 3:
            default:
                return "Art";
            case 4:
                return "Color";
            case 5:
                return "Urban";
            case 6:
                return "Country";
            case 7:
                return "Earth";
        }
    }

    /**
     * Matches by id rather than by reference, so any theme object that carries one of the seven
     * ids gets the matching preset. An id that matches none of them falls back to skyPreset.
     */
    public final BackgroundTheme getPresetFor(ImageBackgroundTheme backgroundTheme) {
        int id = backgroundTheme.getId();
        return id == this.skyTheme.getId() ? this.skyPreset : id == this.oceanTheme.getId() ? this.oceanPreset : id == this.artTheme.getId() ? this.artPreset : id == this.colorTheme.getId() ? this.colorPreset : id == this.urbanTheme.getId() ? this.urbanPreset : id == this.countryTheme.getId() ? this.countryPreset : id == this.earthTheme.getId() ? this.earthPreset : this.skyPreset;
    }

    public final ImageBackgroundTheme getDefaultTheme() {
        return this.defaultTheme;
    }

    public final StyleItem getDefaultStyle() {
        return this.defaultStyle;
    }

    public final StyleItem getThreeDStyle() {
        return this.threeDStyle;
    }

    public final StyleItem getTwoDStyle() {
        return this.twoDStyle;
    }

    public final StyleItem getFlatStyle() {
        return this.flatStyle;
    }

    public final StyleItem getLineStyle() {
        return this.lineStyle;
    }

    /**
     * Id 1 and any unmatched id both give 2D. The 3D style uses id 4, which matches threeDStyle.
     */
    public final String getDimensionName(int mode) {
        switch (mode) {
            case 1:
                return "2D";
            case 2:
                return "Flat";
            case 3:
                return "Line";
            case 4:
                return "3D";
            default:
                return "2D";
        }
    }

    /**
     * Mode 1 and any unmatched mode share the default OrderedCodeTableFour, which is twoDStyle's
     * table. The style lookups pass their first argument here, so mode 3, for example, resolves
     * codes in OrderedCodeTableTwo.
     */
    public final LinkedHashMap<Integer, Integer> getPresetMap(int mode) {
        switch (mode) {
            case 2:
                return OrderedCodeTableThree.INSTANCE.getValueMap();
            case 3:
                return OrderedCodeTableTwo.INSTANCE.getValueMap();
            case 4:
                return OrderedCodeTableOne.INSTANCE.getValueMap();
            default:
                return OrderedCodeTableFour.INSTANCE.getValueMap();
        }
    }

    /**
     * Builds a new map on every call. TreeMap orders entries by id, so iteration runs sky, ocean,
     * art, color, urban, country, earth (ids 1 to 7) whatever the put order. If two themes shared
     * an id, only the later put would remain.
     */
    public final TreeMap<Integer, BackgroundTheme> getThemeMap() {
        TreeMap<Integer, BackgroundTheme> themeMap = new TreeMap<>();
        themeMap.put(Integer.valueOf(this.skyTheme.getId()), this.skyTheme);
        themeMap.put(Integer.valueOf(this.oceanTheme.getId()), this.oceanTheme);
        themeMap.put(Integer.valueOf(this.artTheme.getId()), this.artTheme);
        themeMap.put(Integer.valueOf(this.colorTheme.getId()), this.colorTheme);
        themeMap.put(Integer.valueOf(this.urbanTheme.getId()), this.urbanTheme);
        themeMap.put(Integer.valueOf(this.countryTheme.getId()), this.countryTheme);
        themeMap.put(Integer.valueOf(this.earthTheme.getId()), this.earthTheme);
        return themeMap;
    }

    /**
     * Follows the same pattern for styles: a fresh map that iterates 2D, Flat, Line, 3D by ids 1
     * to 4.
     */
    public final TreeMap<Integer, Style> getStyleMap() {
        TreeMap<Integer, Style> styleMap = new TreeMap<>();
        styleMap.put(Integer.valueOf(this.twoDStyle.getId()), this.twoDStyle);
        styleMap.put(Integer.valueOf(this.flatStyle.getId()), this.flatStyle);
        styleMap.put(Integer.valueOf(this.lineStyle.getId()), this.lineStyle);
        styleMap.put(Integer.valueOf(this.threeDStyle.getId()), this.threeDStyle);
        return styleMap;
    }
}
