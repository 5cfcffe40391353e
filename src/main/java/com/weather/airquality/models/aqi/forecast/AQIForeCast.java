/*
 * Builds an air-quality forecast from JSON, keeping hourly records, daily records and ForecastDay
 * buckets that group hourly records by day of month. createFromV2 parses each array entry into a
 * ForecastRecord, drops exact duplicates and files each new record into its day through addRecord.
 * buildFromJson decodes packed strings with Decoder into time-value series and hands each to add,
 * whose first series creates the records that later series are matched against.
 */
package com.weather.airquality.models.aqi.forecast;

import android.text.TextUtils;

import com.weather.airquality.utils.Decoder;
import com.weather.airquality.utils.TimeUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class AQIForeCast {
    /**
     * Base time read from key t; buildFromJson passes it to every Decoder call.
     */
    public int uTime;
    private String id = "";
    /**
     * Starts at -999 and changes only through setPday.
     */
    private int pday = -999;
    /**
     * Filled by addRecord in the order records are first seen, one bucket per distinct day of
     * month.
     */
    private List<ForecastDay> forecastDays = new ArrayList<>();
    /**
     * Hourly records; null until add or buildFromJsonV2 creates the list.
     */
    private List<ForecastRecord> forecastRecord;
    private List<ForecastRecord> forecastDailyRecords;

    /**
     * Walks the record list and the decoded pairs together, handing each value to the last record
     * whose time, as returned by getuTime, does not exceed the pair's time; both sequences are
     * expected in ascending time order.
     */
    private void add(String key, List<Pair<Integer, Double>> decodedAqi) {
        // An empty series returns before any record list is created.
        if (decodedAqi.isEmpty()) {
            return;
        }

        // Only the first non-empty series creates records, one per decoded time, each also filed
        // into its day.
        if (forecastRecord == null) {
            forecastRecord = new ArrayList<>();
            for (Pair<Integer, Double> value : decodedAqi) {
                ForecastRecord newRecord = new ForecastRecord(value.first);
                addRecord(newRecord);
                forecastRecord.add(newRecord);
            }
        }

        Iterator<ForecastRecord> itr = forecastRecord.iterator();
        ForecastRecord currentRecord = itr.next();
        ForecastRecord nextRecord = itr.hasNext() ? itr.next() : null;

        // match each time to its record and set the value
        for (Pair<Integer, Double> value : decodedAqi) {
            int t = value.first;
            // Advances while the following record starts at or before t; with record times 100,
            // 200, 300 and t = 250 it stops on 200, and a t below 100 stays on the first record.
            while (nextRecord != null && nextRecord.getuTime() <= t) {
                currentRecord = nextRecord;
                nextRecord = itr.hasNext() ? itr.next() : null;
            }
            if (currentRecord != null) {
                currentRecord.set(key, value.second);
            }
        }
    }
    /**
     * Files a record into the ForecastDay whose day of month matches the record's local date,
     * creating and appending a new day when none matches; empty or unparsable times are skipped,
     * and any exception is printed and swallowed so one bad record does not stop the caller's
     * loop.
     */
    private void addRecord(ForecastRecord record) {
        try {
            if (TextUtils.isEmpty(record.getTime())) {
                return;
            }
            Date dateTime = TimeUtils.getLocalDate(record.getTime());
            if (dateTime == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // Day of month is taken in the device's default time zone.
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.setTime(dateTime);
            final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Matching uses only the day of month, so the 3rd of two different months would land
            // in the same bucket.
            ForecastDay currentForeCastDay = findForeCastDay(currentDay);
            if (currentForeCastDay == null) {
                currentForeCastDay = new ForecastDay(dateTime);
                forecastDays.add(currentForeCastDay);
            }
            currentForeCastDay.addRecord(record);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads t, decodes the pm25 strings under a and every key under w, passing each series to add
     * under its own name. A missing a, pm25 or w object causes a NullPointerException that is
     * logged and turned into a null result, so callers must handle null.
     */
    public static AQIForeCast buildFromJson(JSONObject json) {
        try {
            AQIForeCast result = new AQIForeCast();
            result.uTime = json.optInt("t");

            // Decode PM2.5
            JSONArray pm25Data = json.optJSONObject("a").optJSONArray("pm25");
            // Index 0 is decoded as the low series and index 1 as the high series, both relative
            // to uTime.
            List<Pair<Integer, Double>> pm25LowValue = Decoder.decodePm25(pm25Data.optString(0),
                    result.uTime);

            result.add("pm25.low", pm25LowValue);

            List<Pair<Integer, Double>> pm25HighValue = Decoder.decodePm25(pm25Data.optString(1),
                    result.uTime);

            result.add("pm25.high", pm25HighValue);

            // Decode wind
            JSONObject jsonWD = json.optJSONObject("w");
            // Each key under w becomes its own series name for add, in the order the iterator
            // yields keys.
            Iterator<String> it = jsonWD.keys();
            while (it.hasNext()) {
                String key = it.next();
                List<Pair<Integer, Double>> decodedValue = Decoder.decodeWind(jsonWD.optString(key), result.uTime);
                result.add(key, decodedValue);
            }

            return result;
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }


    /**
     * Resets the hourly list, then adds and files each hourly entry only if no equal record is
     * present; daily entries are appended without a duplicate check or day grouping. A null array
     * leaves its list empty or as it was.
     */
    private void buildFromJsonV2(JSONArray jsonArray, JSONArray dailyArray) {
        if(forecastRecord == null){
            forecastRecord = new ArrayList<>();
        }else{
            forecastRecord.clear();
        }
        if(jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                // A non-object entry yields null here, and createByJsonV2 then throws on it; this
                // method does not catch that.
                JSONObject jsonFR = jsonArray.optJSONObject(index);
                // The local name shadows the field, which is why the list is reached through
                // this.forecastRecord below.
                ForecastRecord forecastRecord = ForecastRecord.createByJsonV2(jsonFR);
                // contains relies on ForecastRecord.equals over all nine fields and scans the list
                // linearly for each entry.
                if (this.forecastRecord.contains(forecastRecord ) == false) {
                    this.forecastRecord.add(forecastRecord);
                    addRecord(forecastRecord);
                }
            }
        }
        if(forecastDailyRecords == null){
            forecastDailyRecords = new ArrayList<>();
        }
        if(dailyArray != null){
            for (int index = 0; index < dailyArray.length(); index++) {
                JSONObject jsonFR = dailyArray.optJSONObject(index);
                ForecastRecord forecastRecord = ForecastRecord.createByJsonV2(jsonFR);
                forecastDailyRecords.add(forecastRecord);
            }
        }
    }
    /**
     * Uses a fresh instance so forecastDays starts empty before grouping; uTime and pday keep
     * their defaults of 0 and -999.
     */
    public static AQIForeCast createFromV2(JSONArray jsonArray, JSONArray dailyArray, final String id) {
        AQIForeCast aqiForeCast = new AQIForeCast();
        aqiForeCast.buildFromJsonV2(jsonArray, dailyArray);
        aqiForeCast.setId(id);
        return aqiForeCast;
    }


    /**
     * Returns the first day whose day of month equals the argument, or null; addRecord appends
     * only on null, so through that path at most one matches.
     */
    private ForecastDay findForeCastDay(int currentDay) {
        for (ForecastDay currentForeCastDay : forecastDays) {
            if (currentDay == currentForeCastDay.getDayOfMonth()) {
                return currentForeCastDay;
            }
        }
        return null;
    }

    public List<ForecastRecord> getForecastDailyRecords() {
        return forecastDailyRecords;
    }

    public List<ForecastDay> getForecastDays() {
        return forecastDays;
    }

    public List<ForecastRecord> getForecastRecord() {
        return forecastRecord;
    }

    public String getId() {
        return id;
    }

    public int getPday() {
        return pday;
    }

    public int getuTime() {
        return uTime;
    }

    public void setForecastDailyRecords(List<ForecastRecord> forecastDailyRecords) {
        this.forecastDailyRecords = forecastDailyRecords;
    }

    public void setForecastDays(List<ForecastDay> forecastDays) {
        this.forecastDays = forecastDays;
    }

    public void setForecastRecord(List<ForecastRecord> forecastRecord) {
        this.forecastRecord = forecastRecord;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPday(int pday) {
        this.pday = pday;
    }

    public void setuTime(int uTime) {
        this.uTime = uTime;
    }
}
