/*
 * Converts a list of ForecastRecord to and from a JSON string with a default Gson, which writes
 * the private m-prefixed fields under their Java names, so renaming a field changes the stored
 * format.
 */
package com.weather.airquality.models.aqi.forecast;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AQIForecastRecordConverter {
    public String someObjectListToString(List<ForecastRecord> someObjects) {
        return new Gson().toJson(someObjects);
    }
    public List<ForecastRecord> stringToSomeObjectList(String countryLangList) {
        if (countryLangList == null ) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<ForecastRecord>>() {}.getType();
        // Copying into a new ArrayList makes the result modifiable, unlike the empty list returned
        // for null input.
        List<ForecastRecord> productCategoriesList  = new ArrayList<>((Collection<ForecastRecord>) new Gson().fromJson(countryLangList, listType));
        return productCategoriesList;
    }

}
