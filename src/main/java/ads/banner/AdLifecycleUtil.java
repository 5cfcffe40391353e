/*
 * Static attach and detach hooks for AdLifecycle items; both have empty bodies.
 */
package ads.banner;

public final class AdLifecycleUtil {

    public static void attach(AdLifecycle item) {
    }

    public static void detach(AdLifecycle item) {
    }
}
