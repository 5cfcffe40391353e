/*
 * Converts a list of doubles to a JSON array string and back, using a new Gson each call. A null
 * list is written as "", and null or empty text reads back as null, so a null list survives the
 * round trip.
 */
package com.weather.airquality.v2.entity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TypeConvertersDouble {

    public String someObjectListToString(ArrayList<Double> someObjects) {
        if (someObjects == null) {
            return "";
        }
        return new Gson().toJson(someObjects);
    }

    public ArrayList<Double> stringToSomeObjectList(String someObject) {
        if (TextUtils.isEmpty(someObject)) {
            return null;
        }
        // The TypeToken keeps the generic element type, so Gson builds an ArrayList of Double.
        Type listType = new TypeToken<ArrayList<Double>>() {
        }.getType();
        return new Gson().fromJson(someObject, listType);
    }
}
