/*
 * Sets up IconThemeManager from an activity when it is not yet set up, taking dark or light mode
 * from AppPreferences. Once the manager is set up, apply does nothing, so every activity can call
 * it.
 */
package theme;

import android.app.Activity;
import android.content.Context;

import app.prefs.AppPreferences;
import app.theme.IconThemeManager;

/**
 * Makes sure an activity finds the icon theme set up, as the app's start-up initializer does it,
 * when the activity comes up without that initializer having run.
 */
public final class ThemeManager {
    private ThemeManager() {
    }

    public static void apply(Activity activity) {
        if (!IconThemeManager.INSTANCE.isSetUp()) {
            Context context = activity.getApplicationContext();
            int mode = new AppPreferences(context).isDarkBackgroundEnabled() ? IconThemeManager.MODE_DARK : IconThemeManager.MODE_LIGHT;
            // The supplier returns the application context, so the manager keeps no reference to
            // the activity.
            IconThemeManager.INSTANCE.setup(() -> context, null, mode, "");
        }
    }
}
