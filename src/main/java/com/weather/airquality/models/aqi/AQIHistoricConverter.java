/*
 * Converts AqiModel lists to and from JSON text with Gson, creating a new Gson instance on each
 * call.
 */
package com.weather.airquality.models.aqi;

import com.google.gson.reflect.TypeToken;
import com.weather.airquality.models.aqi.historic.AqiModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class AQIHistoricConverter {

    public String someObjectListToString(List<AqiModel> someObjects){
        Gson gson = new Gson();
        String json = gson.toJson(someObjects);
        return json;
    }

    public List<AqiModel> stringToSomeObjectList(String data){
        Gson gson = new Gson();
        // A null string gives an immutable empty list, so callers must not add to the result.
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken keeps the generic element type, so Gson builds AqiModel objects
        // instead of maps.
        Type listType = new TypeToken<List<AqiModel>>(){}.getType();
        return gson.fromJson(data, listType);
    }
}
