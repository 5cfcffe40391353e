package util.leak;

import android.util.CloseGuard;

/**
 * Leak guard factory.
 */
public final class LeakGuards {
    /**
     * Allocates a new guard.
     */
    public static CloseGuard create() {
        // Each call returns a new guard, meant for a single tracked resource.
        return new CloseGuard();
    }
}
