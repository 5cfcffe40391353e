/*
 * A startup initializer with no dependencies that sets up the shared icon theme manager from
 * stored preferences and returns the manager's resulting icon set.
 */
package com.obralix.weather.initializer;

import app.theme.IconThemeManager;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;

import iconsets.IconSetItem;

public final class ThemeManagerInitializer implements Initializer<IconSetItem> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

    @Override
    public IconSetItem create(Context context) {
        // Picks set 1002 when the dark background preference is on and 1001 otherwise. The context
        // is handed over wrapped in a ContextSupplier function.
        int set = !(new AppPreferences(context)).isDarkBackgroundEnabled() ? 1001 : 1002;
        IconThemeManager manager = IconThemeManager.themeStore;
        IconThemeManager.setupWithDefaults(manager, new ContextSupplier(context), null, set, "1.43", 2, null);
        return manager.getIconSet();
    }
}
