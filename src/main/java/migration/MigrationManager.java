/*
 * migrate gets the preferences from the service locator and returns quietly when there are none.
 * Otherwise it marks them migrating for the step and unmarks them afterwards. The finally block
 * clears the mark even if the step throws, so change events are not held back after it.
 */
package migration;

import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import utils.Logger;

/**
 * Brings stored data up to a new preferences version. The keys of version 0 are read unchanged by
 * version 1, so the step to 1 only has to run with change events held back while it is marked.
 */
public final class MigrationManager {
    public static final MigrationManager INSTANCE = new MigrationManager();

    private MigrationManager() {
    }

    public void migrate(int newVersion) {
        AppPreferences preferences = AppServiceLocator.companion.getInstance().getCache();
        if (preferences == null) {
            return;
        }
        preferences.setMigrating(true);
        try {
            Logger.log("Migrated data to preferences version " + newVersion);
        } finally {
            preferences.setMigrating(false);
        }
    }
}
