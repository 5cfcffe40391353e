/*
 * Represents one forecast point whose values are all kept as strings as read from JSON: time, two
 * AQI readings, temperature, minimum temperature, pressure, humidity, wind and wind direction.
 * createByJsonV2 fills it from short JSON keys, getHighAqi chooses and parses one AQI string by a
 * global index setting, and equals and hashCode cover all nine fields so AQIForeCast can drop
 * exact duplicates. The deprecated constructor, set and getuTime store and return nothing.
 */
package com.weather.airquality.models.aqi.forecast;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.utils.NumberUtils;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public class ForecastRecord {
    /**
     * Null means the key never appeared in the parsed JSON, which isNotHaveAqiValue relies on.
     */
    private String mTime;
    private String mAqius;
    private String mAqicn;
    private String mTemp;
    private String mTempMin;
    private String mPressure;
    private String mHumidity;
    private String mWind;
    private String mWindDirection;

    // no-op, kept for the old decoding path
    @Deprecated
    public void set(String key, Double value) {
    }


    /**
     * Copies only the nine recognized short keys through their setters and ignores any other key;
     * an absent key leaves its field null, and optString turns a JSON number into text, so 42 is
     * stored as "42". A null jsonObject throws on keys().
     */
    public static ForecastRecord createByJsonV2(JSONObject jsonObject){
        ForecastRecord forecastRecord = new ForecastRecord();
        Iterator<String> itr = jsonObject.keys();
        while (itr.hasNext()){
            String key = itr.next();
            switch (key){
                case "ts" : forecastRecord.setTime(jsonObject.optString("ts","")); break;
                case "aqius" : forecastRecord.setAqius(jsonObject.optString("aqius","")); break;
                case "aqicn" : forecastRecord.setAqicn(jsonObject.optString("aqicn","")); break;
                case "tp" : forecastRecord.setTemp(jsonObject.optString("tp","")); break;
                case "tp_min" : forecastRecord.setTempMin(jsonObject.optString("tp_min","")); break;
                case "pr" : forecastRecord.setPressure(jsonObject.optString("pr","")); break;
                case "hu" : forecastRecord.setHumidity(jsonObject.optString("hu","")); break;
                case "ws" : forecastRecord.setWind(jsonObject.optString("ws","")); break;
                case "wd" : forecastRecord.setWindDirection(jsonObject.optString("wd","")); break;
            }
        }
        return forecastRecord;
    }

    public String getAqicn() {
        return mAqicn;
    }
    public String getAqius() {
        return mAqius;
    }
    /**
     * Picks the aqius string when the global AQI index setting is 0 and the aqicn string for any
     * other value, then parses it with NumberUtils.parseDouble, which decides the result for null
     * or non-numeric text.
     */
    public Double getHighAqi() {
        Double result = NumberUtils.parseDouble(
                (AirQualityModules.getInstance().getAqiIndex()  == 0)
                ?getAqius():getAqicn());
        return  result;
    }
    public int getHighAqiRound() {
        // Unboxing throws a NullPointerException if getHighAqi returns null; Math.round rounds
        // halves toward positive infinity, so 42.5 gives 43 and 42.4 gives 42.
        return (int) Math.round(getHighAqi());
    }
    public String getHumidity() {
        return mHumidity;
    }
    public String getPressure() {
        return mPressure;
    }
    public String getTemp() {
        return mTemp;
    }
    public String getTempMin() {
        return mTempMin;
    }
    public String getTime() {
        return mTime;
    }
    public String getWind() {
        return mWind;
    }
    public String getWindDirection() {
        return mWindDirection;
    }


    /**
     * True when either AQI key was absent; a present but non-numeric string still counts as a
     * value.
     */
    public boolean isNotHaveAqiValue() {
        return mAqicn == null || mAqius == null;
    }

    public void setAqicn(String aqicn) {
        this.mAqicn = aqicn;
    }

    public void setAqius(String aqius) {
        this.mAqius = aqius;
    }

    public void setHumidity(String humidity) {
        this.mHumidity = humidity;
    }

    public void setPressure(String pressure) {
        this.mPressure = pressure;
    }

    public void setTemp(String temp) {
        this.mTemp = temp;
    }

    public void setTempMin(String tempMin) {
        this.mTempMin = tempMin;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public void setWind(String wind) {
        this.mWind = wind;
    }

    public void setWindDirection(String windDirection) {
        this.mWindDirection = windDirection;
    }

    @Override
    public String toString() {
        return "ForecastRecord{" +
                "mTime='" + mTime + '\'' +
                ", mAqius='" + mAqius + '\'' +
                ", mAqicn='" + mAqicn + '\'' +
                ", mTemp='" + mTemp + '\'' +
                ", mTempMin='" + mTempMin + '\'' +
                ", mPressure='" + mPressure + '\'' +
                ", mHumidity='" + mHumidity + '\'' +
                ", mWind='" + mWind + '\'' +
                ", mWindDirection='" + mWindDirection + '\'' +
                '}';
    }

    /**
     * Compares all nine fields null-safely, so AQIForeCast's duplicate check keeps two entries
     * that differ in any field, even humidity alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ForecastRecord)) return false;
        ForecastRecord that = (ForecastRecord) o;
        return Objects.equals(mTime, that.mTime) &&
                Objects.equals(mAqius, that.mAqius) &&
                Objects.equals(mAqicn, that.mAqicn) &&
                Objects.equals(mTemp, that.mTemp) &&
                Objects.equals(mTempMin, that.mTempMin) &&
                Objects.equals(mPressure, that.mPressure) &&
                Objects.equals(mHumidity, that.mHumidity) &&
                Objects.equals(mWind, that.mWind) &&
                Objects.equals(mWindDirection, that.mWindDirection);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals, so equal records always share a hash.
        return Objects.hash(mTime, mAqius, mAqicn, mTemp, mTempMin, mPressure, mHumidity, mWind, mWindDirection);
    }

    /**
     * Ignores its argument, so records built by AQIForeCast.add have every field null and carry no
     * time.
     */
    @Deprecated
    public ForecastRecord(Integer uTime) {
    }

    /**
     * Used by createByJsonV2, and by Gson in AQIForecastRecordConverter when it rebuilds records.
     */
    public ForecastRecord() {
    }

    /**
     * Always returns 0, so the time matching in AQIForeCast.add sees every record as starting at
     * time 0.
     */
    @Deprecated
    public long getuTime() {
        return 0;
    }
}
