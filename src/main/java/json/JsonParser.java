/*
 * One Gson instance is reused for every call; deserialize takes a Type, so generic types such as
 * lists keep their element type.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Object to JSON text and back, through Gson (the Room converters store their columns this way).
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T deserialize(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
