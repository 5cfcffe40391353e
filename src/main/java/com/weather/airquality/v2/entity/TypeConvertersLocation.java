package com.weather.airquality.v2.entity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import fa.e_2;

import java.lang.reflect.Type;

public final class TypeConvertersLocation {

    public String someObjectListToString(Location someObjects) {
        return new e_2().u(someObjects);
    }

    /**
     * Null or empty text reads back as a null Location.
     */
    public Location stringToSomeObjectList(String someObject) {
        if (TextUtils.isEmpty(someObject)) {
            return null;
        }
        // The TypeToken supplies the target type for the parse.
        Type listType = new TypeToken<Location>() {
        }.getType();
        return new e_2().m(someObject, listType);
    }

}
