package com.weather.airquality.models.aqi;

import com.google.gson.reflect.TypeToken;
import com.weather.airquality.models.aqi.historic.AqiModel;

import fa.e_2;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class AQIHistoricConverter {

    public String someObjectListToString(List<AqiModel> someObjects){
        e_2 gson = new e_2();
        String json = gson.u(someObjects);
        return json;
    }

    /**
     * A null input gives an immutable empty list rather than null. The anonymous TypeToken keeps
     * the AqiModel element type, which List.class alone would lose.
     */
    public List<AqiModel> stringToSomeObjectList(String data){
        e_2 gson = new e_2();
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<AqiModel>>(){}.getType();
        return gson.m(data, listType);
    }
}
