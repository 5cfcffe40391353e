/*
 * Gathers the style picker's data from ThemeRegistry and IconThemeManager. The lists are fresh
 * copies of the registry's maps. The chosen background theme is an id stored under
 * "background_theme_id" in the icon theme's preferences. saveTheme writes that id and tells the
 * event bus to refresh; getCurrentTheme reads it back and falls back to the registry default when
 * no image theme matches.
 */
package store;

import java.util.ArrayList;
import java.util.List;

import app.resources2.ThemeRegistry;
import app.theme.BackgroundTheme;
import app.theme.IconThemeManager;
import app.theme.ImageBackgroundTheme;
import iconsets.IconSetItem;

/**
 * The style picker's lists and choices: the background themes and icon sets there are, and the
 * chosen ones, kept with the icon theme's preferences.
 */
public final class ThemeStore {
    private ThemeStore() {
    }

    public static List<BackgroundTheme> backgroundThemes() {
        // A new list on every call, so callers may sort or trim it without touching the registry;
        // it follows the map's value order.
        return new ArrayList<>(ThemeRegistry.INSTANCE.getThemeMap().values());
    }

    public static List<IconSetItem> iconSets() {
        List<IconSetItem> sets = new ArrayList<>();
        for (Object style : ThemeRegistry.INSTANCE.getStyleMap().values()) {
            // The cast throws ClassCastException if the style map holds a value that is not an
            // IconSetItem.
            sets.add((IconSetItem) style);
        }
        return sets;
    }

    public static BackgroundTheme selectedBackgroundTheme() {
        return getCurrentTheme();
    }

    public static IconSetItem selectedIconSet() {
        return IconThemeManager.getCurrentTheme();
    }

    public static boolean isCustomIconTheme() {
        return IconThemeManager.INSTANCE.isCustomTheme();
    }

    /** The saved background theme, or the registry's default before one is saved. */
    public static ImageBackgroundTheme getCurrentTheme() {
        ImageBackgroundTheme fallback = ThemeRegistry.INSTANCE.getDefaultTheme();
        // With nothing saved, the fallback's own id comes back, so the result is the default
        // either way.
        int id = IconThemeManager.INSTANCE.readInt("background_theme_id", fallback.getId());
        BackgroundTheme theme = ThemeRegistry.INSTANCE.getThemeMap().get(id);
        // A saved id missing from the map, or mapped to a theme without pictures, also yields the
        // default.
        return theme instanceof ImageBackgroundTheme ? (ImageBackgroundTheme) theme : fallback;
    }

    public static void saveTheme(int backgroundThemeId) {
        // apply updates the in-memory preferences at once, so a getCurrentTheme call right after
        // already sees the new id.
        IconThemeManager.INSTANCE.prefs().edit().putInt("background_theme_id", backgroundThemeId).apply();
        // Sent after the write, so listeners that re-read the theme find the new id.
        app.theme.EventBus.INSTANCE.notifyRefresh();
    }

    public static String getThemeName(int backgroundThemeId) {
        return ThemeRegistry.INSTANCE.getThemeName(backgroundThemeId);
    }

    /** The theme's picture for a weather state; null for a theme without pictures. */
    public static Integer getThemeDrawableId(int backgroundThemeId, int weatherState) {
        BackgroundTheme theme = ThemeRegistry.INSTANCE.getThemeMap().get(backgroundThemeId);
        // Also null for an id the map does not hold.
        return theme instanceof ImageBackgroundTheme ? ((ImageBackgroundTheme) theme).getDrawableRes(weatherState) : null;
    }
}
