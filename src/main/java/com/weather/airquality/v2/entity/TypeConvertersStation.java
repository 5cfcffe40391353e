/*
 * Converts a list of Station to a JSON array string and back with Gson. A null list is written as
 * "", but null or empty text reads back as a new empty ArrayList, so readers always receive a
 * non-null list for missing text.
 */
package com.weather.airquality.v2.entity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class TypeConvertersStation {

    public String someObjectListToString(List<Station> someObjects) {
        if (someObjects == null) {
            return "";
        }
        return new Gson().toJson(someObjects);
    }

    public List<Station> stringToSomeObjectList(String someObject) {
        if (TextUtils.isEmpty(someObject)) {
            return new ArrayList<>();
        }
        Type listType = new TypeToken<ArrayList<Station>>() {
        }.getType();
        return new Gson().fromJson(someObject, listType);
    }

}
