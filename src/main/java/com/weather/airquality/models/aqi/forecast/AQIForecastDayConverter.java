/*
 * Converts a list of ForecastDay to a JSON string and back with Gson, writing each Date as its
 * epoch milliseconds number and reading that number back, so both methods must keep the same Date
 * format for a round trip.
 */
package com.weather.airquality.models.aqi.forecast;

import com.google.gson.reflect.TypeToken;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AQIForecastDayConverter {

    public String someObjectListToString(List<ForecastDay> someObjects) {
        final JsonSerializer<Date> serializer = (src, typeOfSrc, context) -> {
            // Returning null makes Gson write JSON null for a null Date.
            return src == null ? null : new JsonPrimitive(src.getTime());
        };
        return new GsonBuilder().registerTypeAdapter(Date.class, serializer).create().toJson(someObjects);
    }

    public List<ForecastDay> stringToSomeObjectList(String countryLangList) {
        // A null string yields an immutable empty list, so callers must not add to the result.
        if (countryLangList == null ) {
            return Collections.emptyList();
        }
        // Reads the value through its string form as milliseconds since the epoch, so a stored
        // 5000 becomes new Date(5000); a parse failure is wrapped in a RuntimeException that
        // escapes fromJson.
        final JsonDeserializer deserializer =  (json, typeOfT, context) ->{
            try {
                 String date = json.getAsString();
               return new Date(Long.parseLong(date));
            } catch(Exception e){
                throw new RuntimeException(e);
            }
        };
        Type listType = new TypeToken<List<ForecastDay>>() {}.getType();
        List<ForecastDay> productCategoriesList  = new GsonBuilder().registerTypeAdapter(Date.class,deserializer).create().fromJson(countryLangList, listType);
        return productCategoriesList;
    }

}
