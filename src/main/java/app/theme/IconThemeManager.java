/*
 * Keeps the icon set id and the theme mode in the "theme_store" preferences, and turns weather
 * codes into icon and background resources from them. Until setup stores a context supplier,
 * readInt returns its fallback. So getMode gives defaultMode and getCurrentTheme gives the
 * registry's default style. prefs() itself needs that supplier, so it and the static setters must
 * not run before setup. setCurrentTheme and ThemeStore.setThemeMode post to EventBus after
 * writing, so subscribers redraw; setup writes without notifying. Companion and ThemeStore are
 * static entry points that all delegate to the one INSTANCE.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.obralix.weather.R;

import app.resources2.ResDrawable;
import app.resources2.ThemeRegistry;
import app.style.StyleItem;
import app.weather.WeatherCondition;
import iconsets.IconSetItem;
import kotlin.jvm.functions.Function0;

/**
 * The chosen icon set and theme mode (1001 light, 1002 dark: the custom theme), kept in the
 * "theme_store" preferences, with the icon and background for a weather code that follow them.
 */
public final class IconThemeManager {
    public static final int MODE_LIGHT = 1001;
    public static final int MODE_DARK = 1002;

    public static final IconThemeManager INSTANCE = new IconThemeManager();
    /**
     * themeStore and INSTANCE are the same object.
     */
    public static final IconThemeManager themeStore = INSTANCE;
    public static final Companion Companion = new Companion();

    /**
     * Asked for a context on every prefs() call rather than holding one; null until setup, which
     * isSetUp and readInt test.
     */
    private Function0<Context> context;
    /**
     * The mode read when none is stored or before setup; each setup call replaces it.
     */
    private int defaultMode = MODE_LIGHT;
    private String version = "";

    private IconThemeManager() {
    }

    /** A null icon set keeps the one stored, or the registry's default style. */
    public void setup(Function0<Context> context, IconSetItem iconSet, int mode, String version) {
        this.context = context;
        this.defaultMode = mode;
        this.version = version;
        // The mode given always overwrites the stored one, so a mode picked earlier through
        // setThemeMode does not survive a later setup.
        SharedPreferences.Editor editor = prefs().edit().putInt("theme_mode", mode);
        if (iconSet != null) {
            editor.putInt("icon_theme_id", iconSet.getId());
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // readInt sees the new values immediately.
        editor.apply();
    }

    /** Kotlin's default-argument form of setup: bit 2 of mask leaves the icon set out. */
    public static void setupWithDefaults(IconThemeManager manager, Function0<Context> context, IconSetItem iconSet, int mode, String version, int mask, Object marker) {
        // Only bit 2 is tested: mask 2 or 3 passes null, so the stored icon id stays; mask 0 or 1
        // passes iconSet through. Mode and version are always used as given, and marker is
        // ignored.
        manager.setup(context, (mask & 2) != 0 ? null : iconSet, mode, version);
    }

    public SharedPreferences prefs() {
        // The preferences are looked up again through the supplier on each call; context is null
        // before setup, so this must follow it.
        return context.invoke().getSharedPreferences("theme_store", Context.MODE_PRIVATE);
    }

    public IconSetItem getIconSet() {
        return getCurrentTheme();
    }

    public boolean isSetUp() {
        return context != null;
    }

    /** A stored choice, or the fallback while nothing is set up. */
    public int readInt(String key, int fallback) {
        // For example, before setup readInt("theme_mode", 1001) returns 1001 without touching
        // preferences; after setup it returns the stored value or 1001 when the key is absent.
        return context == null ? fallback : prefs().getInt(key, fallback);
    }

    public int getMode() {
        return readInt("theme_mode", defaultMode);
    }

    public boolean isCustomTheme() {
        // Only MODE_DARK counts as custom; MODE_LIGHT or any other stored value reads as not
        // custom.
        return getMode() == MODE_DARK;
    }

    /** The current background theme's picture for a weather code. */
    public int mapWeather(int weatherStatus) {
        // Any theme that is not an ImageBackgroundTheme gets the dark placeholder instead of a
        // per-weather picture.
        BackgroundTheme theme = currentMapper();
        return theme instanceof ImageBackgroundTheme ? ((ImageBackgroundTheme) theme).getDrawableRes(weatherStatus) : defaultBackground();
    }

    public BackgroundTheme currentMapper() {
        // The theme comes from store.ThemeStore, a different class from the nested ThemeStore
        // below.
        return store.ThemeStore.getCurrentTheme();
    }

    public int defaultBackground() {
        return ResDrawable.PLACEHOLDER_DARK;
    }

    public int toIconRes(int weatherStatus) {
        return getCurrentTheme().getIconRes(weatherStatus);
    }

    public int getIconResource(int weatherCode) {
        return toIconRes(weatherCode);
    }

    /** The icon for an icon name at a local hour: the night form outside 6 to 19 h. */
    public int getIconResId(String iconName, int hour) {
        // The name and hour become a weather code first, then go through the current icon set like
        // toIconRes.
        return toIconRes(WeatherCondition.INSTANCE.adjustedCode(iconName, hour, false));
    }

    public int getColorRes() {
        return R.color.theme_custom_primary;
    }

    public static IconSetItem getCurrentTheme() {
        // The stored id, or the default style's id when none is stored or before setup.
        int id = INSTANCE.readInt("icon_theme_id", ThemeRegistry.INSTANCE.getDefaultStyle().getId());
        // Linear scan of the registry's styles; the first with a matching id wins, and an id with
        // no style falls through to the default style.
        for (Object style : ThemeRegistry.INSTANCE.getStyleMap().values()) {
            if (((StyleItem) style).getId() == id) {
                return (StyleItem) style;
            }
        }
        return ThemeRegistry.INSTANCE.getDefaultStyle();
    }

    public static String getThemeName(int iconThemeId) {
        return ThemeRegistry.INSTANCE.getDimensionName(iconThemeId);
    }

    public static void setCurrentTheme(int iconThemeId) {
        // The id is stored before notifying, so subscribers that call getCurrentTheme during the
        // refresh already see the new set.
        INSTANCE.prefs().edit().putInt("icon_theme_id", iconThemeId).apply();
        EventBus.INSTANCE.notifyRefresh();
    }

    public static final class Companion {
        private Companion() {
        }

        public int getIconRes(int weatherCode) {
            return INSTANCE.toIconRes(weatherCode);
        }
    }

    /** What the cards and dialogs read of the current theme. */
    public static final class ThemeStore {
        private ThemeStore() {
        }

        public static int getCardBackgroundColor() {
            // The dark card colour is used only for MODE_DARK; every other mode gets the light
            // one.
            return INSTANCE.isCustomTheme() ? R.color.theme_card_dark : R.color.theme_card_light;
        }

        public static int getIconRes(int weatherCode) {
            return INSTANCE.toIconRes(weatherCode);
        }

        public static int getCardState() {
            return INSTANCE.getMode();
        }

        public static void setThemeMode(int mode) {
            // Unlike setup, this passes the new mode to the EventBus after storing it.
            INSTANCE.prefs().edit().putInt("theme_mode", mode).apply();
            EventBus.INSTANCE.notifyStatusChanged(mode);
        }

        public static int getThemedIcon(String iconName, int hour) {
            return INSTANCE.getIconResId(iconName, hour);
        }
    }
}
