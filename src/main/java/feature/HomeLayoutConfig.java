/*
 * Reads two booleans from Firebase Remote Config on every call; a key with no fetched or default
 * value reads false, which keeps the paged home.
 */
package feature;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Which home screen the remote config picks: the paged home with one page per place (the
 * default), or the single-page home in its first or second form.
 */
public final class HomeLayoutConfig {
    private HomeLayoutConfig() {
    }

    public static boolean isSinglePage() {
        return flag("home_single_page");
    }

    public static boolean isSinglePageV2() {
        return flag("home_single_page_v2");
    }

    private static boolean flag(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }
}
