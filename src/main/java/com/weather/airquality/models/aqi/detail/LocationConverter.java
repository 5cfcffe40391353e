/*
 * Turns one v2 entity Location into a JSON string and back, passing the Location class straight to
 * JsonParser.
 */
package com.weather.airquality.models.aqi.detail;

import com.weather.airquality.v2.entity.Location;

import json.JsonParser;

public class LocationConverter {
    public String someObjectListToString(Location someObjects) {
        return new JsonParser().serialize(someObjects);
    }

    public Location stringToSomeObjectList(String data) {
        // Null input gives null without calling the parser.
        if (data == null) {
            return null;
        }

        return new JsonParser().deserialize(data, Location.class);
    }
}
