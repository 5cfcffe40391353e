/*
 * Turns a JSON object with integer values into a LinkedHashMap, adding keys in the order
 * JSONObject.keys() yields them. Null or empty input returns an empty map without logging.
 */
package app.util;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import utils.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class JsonIntMapParser {

    public static final LinkedHashMap<String, Integer> parseIntMap(String json) {
        if (json == null || json.length() == 0) {
            return new LinkedHashMap<>();
        }
        // Any failure is logged and gives an empty map, never a partial one. For example,
        // {"a":1,"b":"x"} returns empty because getInt cannot convert "x".
        try {
            LinkedHashMap<String, Integer> parsedHashMap = new LinkedHashMap<>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Intrinsics.checkNotNull(key);
                parsedHashMap.put(key, jsonObject.getInt(key));
            }
            return parsedHashMap;
        } catch (Exception e) {
            Logger.error(e);
            return new LinkedHashMap<>();
        }
    }

}
