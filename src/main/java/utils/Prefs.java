/*
 * Every call opens the preferences file named after the package, in private mode, and reads or
 * writes one key. Writes use apply, so they show in memory at once and reach disk in the
 * background. The boxed getters and setters unbox their arguments, so a null default or value
 * throws NullPointerException. Reading a key stored with another type throws ClassCastException.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes single values in the app's default SharedPreferences; set* and put* are the same. */
public final class Prefs {
    private Prefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Looked up on each call; the framework caches one instance per file name, so every call
        // gets the same object.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String key, boolean def) {
        // The only getter with a primitive default, so it cannot throw on a null default.
        return prefs(context).getBoolean(key, def);
    }

    public static Boolean getBoolean(Context context, String key, Boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static Integer getInt(Context context, String key, Integer def) {
        // With no stored value, getInt(context, "k", 5) returns 5; a null default throws there.
        return prefs(context).getInt(key, def);
    }

    public static Long getLong(Context context, String key, Long def) {
        return prefs(context).getLong(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void put(Context context, String key, boolean value) {
        setBoolean(context, key, value);
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        // put and putBoolean also end here, so all boolean writes share this path.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        setBoolean(context, key, value);
    }

    public static void setInt(Context context, String key, Integer value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setLong(Context context, String key, Long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putLong(Context context, String key, Long value) {
        setLong(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        // A null value removes the key, as Editor.putString does with null.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        setString(context, key, value);
    }
}
