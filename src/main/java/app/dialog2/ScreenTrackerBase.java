/*
 * Holds a ScreenTimer created for the given screen name; subclasses start and stop it, and when
 * they do so is left to them.
 */
package app.dialog2;

import androidx.annotation.NonNull;

import app.analytics.ScreenTimer;

public class ScreenTrackerBase {
    private final ScreenTimer tracker;

    public ScreenTrackerBase(@NonNull String screenName) {
        this.tracker = new ScreenTimer(screenName);
    }

    protected final void stop() {
        tracker.stop();
    }

    protected final void start() {
        tracker.start();
    }
}
