/*
 * Turns one Time into a JSON string and back through JsonParser, in the same way as CityConverter
 * does for City.
 */
package com.weather.airquality.models.aqi.detail;

import com.google.gson.reflect.TypeToken;

import json.JsonParser;

import java.lang.reflect.Type;

public class TimeConverter {
    public String someObjectListToString(Time someObjects) {
        return new JsonParser().serialize(someObjects);
    }

    public Time stringToSomeObjectList(String data) {
        if (data == null) {
            return null;
        }
        // The TypeToken hands the Time type to the parser; null input has already returned null.
        Type listType = new TypeToken<Time>() {
        }.getType();

        return (Time) new JsonParser().deserialize(data, listType);
    }
}
