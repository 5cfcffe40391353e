/*
 * Turns one City into a JSON string and back through JsonParser, so the object can be kept as a
 * single text value and rebuilt later.
 */
package com.weather.airquality.models.aqi.detail;

import com.google.gson.reflect.TypeToken;

import json.JsonParser;

import java.lang.reflect.Type;

public class CityConverter {
    public String someObjectListToString(City someObjects) {
        return new JsonParser().serialize(someObjects);
    }

    public City stringToSomeObjectList(String data) {
        if (data == null) {
            return null;
        }
        // The anonymous TypeToken hands the full City type to the parser.
        Type listType = new TypeToken<City>() {
        }.getType();

        return (City) new JsonParser().deserialize(data, listType);
    }
}
