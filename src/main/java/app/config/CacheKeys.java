/*
 * Every call on the shared INSTANCE returns the same literal, so all keys use one prefix for the
 * life of the app.
 */
package app.config;

/**
 * Prefix of the cache keys of downloaded background images; a new prefix makes every earlier
 * cached image a miss.
 */
public class CacheKeys {
    public static final CacheKeys INSTANCE = new CacheKeys();

    public String prefix() {
        return "background_v1_";
    }
}
