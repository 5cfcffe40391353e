/*
 * Holds one place's current air quality and builds it from a JSON response. createFromV2 fills the
 * id, each pollutant's US index, CN index and concentration, and the weather. createCity and
 * createLocation then add the place, and mergeWithBzPollutants fills concentrations still missing
 * from a second source. The getReally methods choose the US or CN value according to the app-wide
 * flag from AirQualityModules, so one object serves both scales. Most absent JSON values become
 * null, and null is what the later checks treat as unknown.
 */
package com.weather.airquality.models.aqi.detail;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.models.aqi.detail.bz.Concentration;
import com.weather.airquality.models.aqi.detail.bz.Pollutants;
import com.weather.airquality.v2.entity.Location;
import com.weather.airquality.v2.key.KeyJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Room entity of the AQIDetail table (columns as in AppDatabase_Impl): the current AQI of one
 * place, US and CN index per pollutant, concentrations and the weather at that time.
 */
public class AQIDetail {
    /**
     * Holds the CN index and concentration of each pollutant, filled by createFromV2; each
     * pollutant's US index is one of the later fields, such as mPm25.
     */
    public String mPm25Cn, concP25, mPm10, mPm10Cn, concPm10, mO32Cn, concO3, mNo2Cn, concNo2,
            mSo2Cn, concSo2, mCoCn, concCo, mTempMin, mWindDirection, time;
    private String name, rawCity, state, country;
    public long updatedTime;
    /**
     * Starts as an empty string rather than null; createFromV2 and setId replace it.
     */
    private String id = "";
    private String mAqi;
    public String aqiCN;
    private City mCity;
    private String mDominentpol, mIdx;
    public Time mTime;
    public String mCo, mHumidity, mNo2, mO3, mPressure, mPm25, mSo2, mTemp, mWind, mainAqiUs, mainAQiCn;
    public Location location;

    /**
     * current = {"pollution": {ts, aqius, mainus, aqicn, maincn, p2|p1|o3|n2|s2|co: {aqius, aqicn,
     * conc}}, "weather": {ts, tp, tp_min, pr, hu, ws, wd}}.
     */
    public static AQIDetail createFromV2(JSONObject current, String id) {
        AQIDetail d = new AQIDetail();
        d.id = id;
        JSONObject p = current.optJSONObject(KeyJson.pollution);
        // A missing pollution or weather object is replaced by an empty one, so every read below
        // falls back to its default instead of throwing.
        if (p == null) p = new JSONObject();
        JSONObject w = current.optJSONObject(KeyJson.weather);
        if (w == null) w = new JSONObject();
        // Prefers the pollution timestamp and falls back to the weather one. With neither present,
        // optString without a fallback gives an empty string, not null.
        d.time = p.optString(KeyJson.ts, w.optString(KeyJson.ts));
        d.mAqi = p.optString(KeyJson.aqius, null);
        d.aqiCN = p.optString(KeyJson.aqicn, null);
        d.mainAqiUs = p.optString(KeyJson.mainus, null);
        d.mainAQiCn = p.optString(KeyJson.maincn, null);
        // The dominant pollutant is always the US one here, whatever scale is selected later.
        d.mDominentpol = d.mainAqiUs;
        // Each call returns {US index, CN index, concentration}. For example, a p2 object with
        // aqius 57 and conc 15 but no aqicn yields {"57", null, "15"}.
        String[] v = pollutant(p, KeyJson.p2);
        d.mPm25 = v[0]; d.mPm25Cn = v[1]; d.concP25 = v[2];
        v = pollutant(p, KeyJson.p1);
        d.mPm10 = v[0]; d.mPm10Cn = v[1]; d.concPm10 = v[2];
        v = pollutant(p, KeyJson.o3);
        d.mO3 = v[0]; d.mO32Cn = v[1]; d.concO3 = v[2];
        v = pollutant(p, KeyJson.n2);
        d.mNo2 = v[0]; d.mNo2Cn = v[1]; d.concNo2 = v[2];
        v = pollutant(p, KeyJson.s2);
        d.mSo2 = v[0]; d.mSo2Cn = v[1]; d.concSo2 = v[2];
        v = pollutant(p, KeyJson.co);
        d.mCo = v[0]; d.mCoCn = v[1]; d.concCo = v[2];
        d.mTemp = w.optString(KeyJson.tp, null);
        d.mTempMin = w.optString(KeyJson.tp_min, null);
        d.mPressure = w.optString(KeyJson.pr, null);
        d.mHumidity = w.optString(KeyJson.hu, null);
        d.mWind = w.optString(KeyJson.ws, null);
        d.mWindDirection = w.optString(KeyJson.wd, null);
        return d;
    }

    private static String[] pollutant(JSONObject pollution, String key) {
        JSONObject o = pollution.optJSONObject(key);
        // A missing pollutant gives three nulls, so all its fields stay null.
        if (o == null) return new String[3];
        return new String[]{o.optString(KeyJson.aqius, null), o.optString(KeyJson.aqicn, null), o.optString(KeyJson.conc, null)};
    }

    /** data = {name, city, state, country, location}. */
    public void createCity(JSONObject data) {
        rawCity = data.optString(KeyJson.city, null);
        state = data.optString(KeyJson.state, null);
        country = data.optString(KeyJson.country, null);
        // Falls back to the city when the JSON has no name.
        name = data.optString(KeyJson.name, rawCity);
        // Built from the values just read, so the City object and the separate fields agree.
        mCity = new City(name, state, country);
    }

    public void createLocation(JSONObject data) {
        JSONObject json = data.optJSONObject(KeyJson.location);
        // Leaves location unchanged when the JSON has no location object.
        if (json != null) location = Location.build(json);
    }

    /** Bz concentrations fill the concentrations this place has none of. */
    public void mergeWithBzPollutants(Pollutants pollutants) {
        // A null Pollutants, or a null pollutant inside it, leaves the matching concentration
        // untouched.
        if (pollutants == null) return;
        if (pollutants.getPm25() != null) concP25 = merge(concP25, pollutants.getPm25().getConcentration());
        if (pollutants.getPm10() != null) concPm10 = merge(concPm10, pollutants.getPm10().getConcentration());
        if (pollutants.getO3() != null) concO3 = merge(concO3, pollutants.getO3().getConcentration());
        if (pollutants.getNo2() != null) concNo2 = merge(concNo2, pollutants.getNo2().getConcentration());
        if (pollutants.getSo2() != null) concSo2 = merge(concSo2, pollutants.getSo2().getConcentration());
        if (pollutants.getCo() != null) concCo = merge(concCo, pollutants.getCo().getConcentration());
    }

    private static String merge(String own, Concentration bz) {
        // The own value wins whenever it exists, so own "15" stays "15" even when the other source
        // has a value. Only a null own value takes the second source, and then only if that source
        // is not null.
        return own == null && bz != null ? String.valueOf(bz.getValue()) : own;
    }

    private static boolean isUs() {
        // Read on every call, so a change of the app-wide setting shows at the next getter call
        // without rebuilding the object.
        return AirQualityModules.getInstance().isUseAqiUs();
    }

    public String getReallyAqi() {
        return isUs() ? mAqi : aqiCN;
    }

    public double getReallyAqiDoubleValue() {
        try {
            // A null or non-numeric index, such as "-", makes parseDouble throw, and the catch
            // turns that into -1.
            return Double.parseDouble(getReallyAqi());
        } catch (Exception e) {
            return -1;
        }
    }

    public int getReallyAqiIntValue() {
        // Rounds half up, so 42.5 gives 43, while a missing index stays -1.
        return (int) Math.round(getReallyAqiDoubleValue());
    }

    public String getReallyAqiPm25() {
        return isUs() ? mPm25 : mPm25Cn;
    }

    public String getReallyAqiPm10() {
        return isUs() ? mPm10 : mPm10Cn;
    }

    public String getReallyAqiO3() {
        return isUs() ? mO3 : mO32Cn;
    }

    public String getReallyAqiNo2() {
        return isUs() ? mNo2 : mNo2Cn;
    }

    public String getReallySo2() {
        return isUs() ? mSo2 : mSo2Cn;
    }

    public String getReallyAqiCo() {
        return isUs() ? mCo : mCoCn;
    }

    /** Pollutant ids (as in PollutantType) whose index is known. */
    public List<String> getListPollutantHasValue() {
        List<String> result = new ArrayList<>();
        // Pairs each pollutant id with its index on the current scale; this order is the order of
        // the result.
        String[][] all = {{"pm25", getReallyAqiPm25()}, {"pm10", getReallyAqiPm10()}, {"o3", getReallyAqiO3()},
                {"no2", getReallyAqiNo2()}, {"so2", getReallySo2()}, {"co", getReallyAqiCo()}};
        for (String[] p : all) {
            // Both null and empty strings count as no value.
            if (p[1] != null && !p[1].isEmpty()) result.add(p[0]);
        }
        return result;
    }

    public Location getLocation() {
        return location;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRawCity() {
        return rawCity;
    }

    public void setRawCity(String rawCity) {
        this.rawCity = rawCity;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAqi() {
        return mAqi;
    }

    public void setAqi(String aqi) {
        this.mAqi = aqi;
    }

    public void setAqiCN(String aqiCN) {
        this.aqiCN = aqiCN;
    }

    public City getCity() {
        return mCity;
    }

    public void setCity(City city) {
        this.mCity = city;
    }

    public String getDominentpol() {
        return mDominentpol;
    }

    public void setDominentpol(String dominentpol) {
        this.mDominentpol = dominentpol;
    }

    public String getIdx() {
        return mIdx;
    }

    public void setIdx(String idx) {
        this.mIdx = idx;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTemp(String temp) {
        this.mTemp = temp;
    }

    public void setHumidity(String humidity) {
        this.mHumidity = humidity;
    }

    public void setPressure(String pressure) {
        this.mPressure = pressure;
    }

    public void setmTempMin(String tempMin) {
        this.mTempMin = tempMin;
    }

    public void setWind(String wind) {
        this.mWind = wind;
    }

    public void setmWindDirection(String windDirection) {
        this.mWindDirection = windDirection;
    }
}
