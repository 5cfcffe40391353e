/*
 * Converts a single Location to JSON text and back with Gson. Null or empty text reads back as
 * null; a null Location is passed straight to Gson.toJson.
 */
package com.weather.airquality.v2.entity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class TypeConvertersLocation {

    public String someObjectListToString(Location someObjects) {
        return new Gson().toJson(someObjects);
    }

    public Location stringToSomeObjectList(String someObject) {
        if (TextUtils.isEmpty(someObject)) {
            return null;
        }
        Type listType = new TypeToken<Location>() {
        }.getType();
        return new Gson().fromJson(someObject, listType);
    }

}
