/*
 * Turns JSON text into an object of the given class, using one Gson instance shared by all calls.
 */
package utils;

import com.google.gson.Gson;

/**
 * JSON to objects with Gson, by field name.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Null text gives null; malformed text throws Gson's JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
