/*
 * Builds a list of AqiModel series from one of two JSON layouts. createFromV2 walks a "pollution"
 * array of timestamped readings and merges them into one model per pollutant key, plus one
 * combined "aqi" model, appending a pair per reading. buildFromJson reads a "historic" array of
 * encoded series and passes each one to AqiModel.buildFromJson with the shared "time" and "xtime"
 * values. Of the two builders, only createFromV2 sets the id, and only buildFromJson sets uTime
 * and hourOffset.
 */
package com.weather.airquality.models.aqi.historic;

import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AdsConfig;

public class AQIHistoric {
    private String id = "";
    public long hourOffset;

    public long uTime;
    public List<AqiModel> hitoric = new ArrayList<>();

    public List<AqiModel> getHitoric() {
        return hitoric;
    }

    public long getHourOffset() {
        return hourOffset;
    }

    public String getId() {
        return id;
    }

    public long getuTime() {
        return uTime;
    }

    public void setHitoric(List<AqiModel> hitoric) {
        this.hitoric = hitoric;
    }

    public void setHourOffset(long hourOffset) {
        this.hourOffset = hourOffset;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setuTime(long uTime) {
        this.uTime = uTime;
    }

    /**
     * Recreates the list when setHitoric left it null before appending.
     */
    private void addHistoric(Collection<AqiModel> values) {
        if (hitoric == null) {
            hitoric = new ArrayList<>();
        }
        hitoric.addAll(values);
    }


    /**
     * Sends the overall AQI fields to the "aqi" model. Every other key outside ignoreKey gets its
     * own model, created on first sight with the date of that first reading, and the reading is
     * appended to it. Each of those values must be a JSON object, or requireNonNull throws and the
     * exception leaves createFromV2 uncaught.
     */
    private static void addToHashMap(HashMap<String, AqiModel> list, JSONObject jobj) {
        Iterator<String> key = jobj.keys();
        String date = jobj.optString("ts");
        createAqiMain(jobj, list, date);
        while (key.hasNext()) {
            String formKey = key.next();
            if (ignoreKey(formKey)) {
                continue;
            }
            AqiModel aqiModel = list.get(formKey);
            if (aqiModel == null) {
                aqiModel = new AqiModel();
                aqiModel.createDate(date);
                aqiModel.setPolID(AdsConfig.toPollutantId(formKey));
                list.put(formKey, aqiModel);
            }
            JSONObject pollJson = jobj.optJSONObject(formKey);
            Objects.requireNonNull(pollJson);
            aqiModel.addPoll(date, pollJson);
        }

    }

    /**
     * These keys hold the timestamp and the overall AQI fields rather than a pollutant object.
     */
    private static boolean ignoreKey(String formKey) {
        return TextUtils.equals(formKey, "ts") || TextUtils.equals(formKey, "aqius") || TextUtils.equals(formKey, "aqicn") || TextUtils.equals(formKey, "mainus") || TextUtils.equals(formKey, "maincn");
    }

    /**
     * Missing AQI values are stored as 0. mainUs and mainCn are overwritten on every reading, so
     * the last reading's values remain.
     */
    private static void createAqiMain(JSONObject jobj, HashMap<String, AqiModel> list, String date) {
        AqiModel aqiModel = list.get("aqi");
        if (aqiModel == null) {
            aqiModel = new AqiModel();
            list.put("aqi", aqiModel);
            aqiModel.setPolID("aqi");
        }
        aqiModel.getAqiCn().add(new Pair<>(date, jobj.optDouble("aqicn", 0)));
        aqiModel.getAqiUs().add(new Pair<>(date, jobj.optDouble("aqius", 0)));
        aqiModel.mainUs = jobj.optString("mainus", "");
        aqiModel.mainCn = jobj.optString("maincn", "");
    }

   /**
    * Each array element must be a JSON object, because addToHashMap calls keys() on it. Models
    * come out in HashMap iteration order, not JSON order.
    */
   public static AQIHistoric createFromV2(JSONObject modelJson,String id) {
        if (modelJson == null)
            return null;
        modelJson.optJSONArray("weather");
        JSONArray polution = modelJson.optJSONArray("pollution");
        AQIHistoric aqiHistoric = new AQIHistoric();
        aqiHistoric.id = id;
        HashMap<String, AqiModel> list = new HashMap<>();
        if (polution != null) {
            for (int i = 0; i < polution.length(); i++) {
                JSONObject jobj = polution.optJSONObject(i);
                addToHashMap(list, jobj);
            }
        }

        aqiHistoric.addHistoric(list.values());

        return aqiHistoric;

    }


    /**
     * Any exception, such as a missing "historic" array, yields null rather than a partial result.
     * A missing "xtime" gives -1, which makes AqiModel.buildFromJson use a zero offset.
     */
    public static AQIHistoric buildFromJson(JSONObject modelJson) {
        try {
            AQIHistoric aqiHistoric = new AQIHistoric();
            aqiHistoric.uTime = modelJson.optLong("time");
            aqiHistoric.hourOffset = modelJson.optLong("xtime", -1);

            JSONArray historicJson = modelJson.optJSONArray("historic");
            for (int i = 0; i < historicJson.length(); i++) {
                JSONObject jobj = historicJson.optJSONObject(i);
                if (jobj != null) {
                    AqiModel model = AqiModel.buildFromJson(aqiHistoric.uTime, aqiHistoric.hourOffset, jobj);
                    aqiHistoric.getHitoric().add(model);
                }
            }
            return aqiHistoric;
        } catch (Exception ignored) {
        }
        return null;
    }

}
