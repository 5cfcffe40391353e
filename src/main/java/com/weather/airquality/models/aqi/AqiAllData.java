/*
 * Groups one location's current AQI detail, forecast, history and optional second detail under a
 * single id. createFromV2 fills the first three from one JSON response.
 * getAqiHistoricChartPointByType turns one pollutant's history into chart points spaced three
 * hours apart, pads short series and caches the result per type in mHistoryListMap. setAqiBzDetail
 * merges pollutants into the existing detail, so setAqiDetail must be called before it.
 */
package com.weather.airquality.models.aqi;

import android.content.Context;
import android.text.TextUtils;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.detail.healthtips.HealthRecommendationsHelper;
import com.weather.airquality.models.aqi.detail.AQIDetail;
import com.weather.airquality.models.aqi.detail.bz.BzAQIDetail;
import com.weather.airquality.models.aqi.detail.bz.HealthRecommendations;
import com.weather.airquality.models.aqi.forecast.AQIForeCast;
import com.weather.airquality.models.aqi.historic.AQIHistoric;
import com.weather.airquality.models.aqi.historic.AqiModel;
import com.weather.airquality.utils.TimeUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AqiAllData {
    /**
     * Three hours in milliseconds: 1000 × 3600 × 3 = 10,800,000.
     */
    private final int HOUR_DISTANCE = 1000 * 3600 * 3;
    private String id = "AqiAllData";
    private AQIDetail aqiDetail;
    private BzAQIDetail bzAQIDetail;
    private AQIHistoric aqiHistoric;
    private AQIForeCast aqiForeCast;

    /**
     * Cache of chart points keyed by pollutant type; only getAqiHistoricChartPointByType writes to
     * it, and setting a new history does not clear it.
     */
    private final HashMap<String, ArrayList<Pair<Long, Float>>> mHistoryListMap;
    boolean fromCache = false;

    public AqiAllData(String locationId) {
        mHistoryListMap = new HashMap<>();
        this.id = locationId;
    }

    /**
     * Any exception is caught and printed, for example a missing "current" object that
     * requireNonNull turns into a NullPointerException. The three setters run only after all
     * parsing succeeds, so one failure leaves detail, forecast and history all null.
     */
    public static AqiAllData createFromV2(JSONObject jsonObject, String idDetail) {
        AqiAllData allData = new AqiAllData(idDetail);
        try {
            JSONObject currentJson = jsonObject.optJSONObject("current");
            AQIDetail aqiDetail = AQIDetail.createFromV2(Objects.requireNonNull(currentJson), idDetail);
            aqiDetail.createCity(jsonObject);
            aqiDetail.createLocation(jsonObject);
            // Stamps the device time at parse, not any time taken from the response.
            aqiDetail.updatedTime = System.currentTimeMillis();
            JSONArray forecast = jsonObject.optJSONArray("forecasts");
            JSONArray forecastDaily = jsonObject.optJSONArray("forecasts_daily");
            AQIForeCast aqiForeCast = AQIForeCast.createFromV2(forecast, forecastDaily, idDetail);
            JSONObject historicJson = jsonObject.optJSONObject("history");
            AQIHistoric aqiHistoric = AQIHistoric.createFromV2(historicJson, idDetail);
            allData.setAqiDetail(aqiDetail);
            allData.setAqiForeCast(aqiForeCast);
            allData.setAqiHistoric(aqiHistoric);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allData;
    }

    /**
     * Subtracts 2 and clamps at 0: 5 gives 3, and 1.5 gives 0.
     */
    private float getFakeValue(Float aFloat) {
        float result = aFloat - 2f;
        return result >= 0 ? result : 0;
    }

    public void bindForeCast(JSONObject jsonObject) {
        this.aqiForeCast = AQIForeCast.buildFromJson(jsonObject);
    }

    public void bindHistory(JSONObject jsonObject) {
        this.aqiHistoric = AQIHistoric.buildFromJson(jsonObject);
    }

    public AQIDetail getAqiDetail() {
        return aqiDetail;
    }

    public AQIForeCast getAqiForeCast() {
        return aqiForeCast;
    }

    public AQIHistoric getAqiHistoric() {
        return aqiHistoric;
    }

    /**
     * Returns the cached list instance on later calls, so a caller that changes it also changes
     * the cache. aqiHistoric must be non-null here.
     */
    public ArrayList<Pair<Long, Float>> getAqiHistoricChartPointByType(String type) {
        ArrayList<Pair<Long, Float>> safe = mHistoryListMap.get(type);
        if (safe != null) {
            return safe;
        }
        ArrayList<Pair<Long, Float>> realPoint = new ArrayList<>();
        AqiModel closest = null;
        // Takes the first model whose polID equals the type; later duplicates are ignored.
        for (AqiModel aqiModel : aqiHistoric.getHitoric()) {
            if (aqiModel.getPolID().equals(type)) {
                closest = aqiModel;
                break;
            }
        }
        // A missing type returns a fresh empty list that is not cached, so the search runs again
        // on the next call.
        if (closest == null) {
            return realPoint;
        }

        List<Pair<String, Double>> list = new ArrayList<>();
        // For "aqi", AirQualityModules' index 0 selects getAqiUs and any other index selects
        // getAqiCn; every other type uses getConCs.
        if (TextUtils.equals(closest.getPolID(), "aqi")) {
            AirQualityModules generatedModules = AirQualityModules.getInstance();
            int indexAQI = generatedModules.getAqiIndex();
            if (indexAQI == 0) {
                list.addAll(closest.getAqiUs());
            } else {
                list.addAll(closest.getAqiCn());
            }
        } else {
            list.addAll(closest.getConCs());
        }

        // Time of the last point that was kept in realPoint
        long prevTime = 0;
        ArrayList<Pair<Long, Float>> pendingRealPoints = new ArrayList<>();
        // Walks the list from its last entry to its first. The first point seen becomes the
        // anchor, and a later point is kept only when its time is exactly three hours after the
        // last kept time. For example, 12:00, 15:00, 16:00, 18:00 keeps 12:00, 15:00 and 18:00 and
        // sets 16:00 aside as pending.
        for (int i = list.size() - 1; i >= 0; i--) {
            Pair<String, Double> point = list.get(i);
            Date date = TimeUtils.getLocalDate(point.first);
            // An unparsable date gives time 0; as an anchor it leaves prevTime at 0, so the next
            // point also becomes an anchor.
            long currentTime = date != null ? date.getTime() : 0;
            float y值 = Float.parseFloat(point.second.toString());
            // Negative values become 0, values of 1 or more round to the nearest whole number (2.6
            // gives 3), and values in [0, 1) stay as they are.
            if (y值 < 0) {
                y值 = 0f;
            } else if (y值 >= 1f) {
                y值 = Math.round(y值);
            }
            Pair<Long, Float> pointNew = new Pair<>(currentTime, y值);
            if (prevTime == 0) {
                realPoint.add(pointNew);
                prevTime = currentTime;
            } else {
                long diff = currentTime - prevTime;
                if (diff != HOUR_DISTANCE) {
                    pendingRealPoints.add(pointNew);
                } else {
                    realPoint.add(pointNew);
                    prevTime = currentTime;
                }
            }
            // Stops scanning once 15 points are kept, so older entries are never read.
            if (realPoint.size() >= 15) break;
        }

        boolean isSinglePointMode = false;
        // Single-point mode applies when only the anchor was kept and at most one point was set
        // aside.
        if (realPoint.size() == 1 && pendingRealPoints.size() <= 1) {
            isSinglePointMode = true;
        }

        if (realPoint.isEmpty()) {
            return realPoint;
        }
        Pair<Long, Float> first = realPoint.get(0);
        long time = first.first;
        // Pads only when fewer than 10 points were kept. The target is 15 when the source has more
        // than 10 entries, else 10; for example, 4 kept points from 12 entries add 11 points.
        if (realPoint.size() < 10) {
            float currentValue = first.second;
            int target = (list.size() > 10) ? 15 : 10;
            // Number of points to pad, fixed before any are added
            int missingCount = target - realPoint.size();
            for (int i = 0; i < missingCount; i++) {
                // Every padded point steps back three hours from the anchor's time and takes the
                // anchor's value minus 2; an anchor of 7 gives 5 for all padded points.
                if (isSinglePointMode) {
                    realPoint.add(new Pair<>(time - HOUR_DISTANCE, getFakeValue(first.second)));
                    time = time - HOUR_DISTANCE;
                } else {
                    if (realPoint.size() >= 15) break;
                    // Pending values are used in order with new synthetic times, and their own
                    // times are dropped. After they run out, each point holds the last value used
                    // minus 2; with an anchor of 10 and pending 8 and 6, the padded values are 8,
                    // 6, 4, 4 and so on.
                    if (i < pendingRealPoints.size()) {
                        currentValue = pendingRealPoints.get(i).second;
                    }
                    time = time - HOUR_DISTANCE;
                    float value = i >= pendingRealPoints.size() ? getFakeValue(currentValue) : currentValue;
                    realPoint.add(new Pair<>(time, value));
                }
            }
        }
        // Orders points oldest first before caching, since padding added older times after the
        // anchor.
        Collections.sort(realPoint, (o1, o2) -> o1.first < o2.first ? -1 : 0);
        mHistoryListMap.put(type, realPoint);
        return realPoint;
    }

    public BzAQIDetail getBzAQIDetail() {
        return bzAQIDetail;
    }

    /**
     * Uses the integer AQI of aqiDetail, which must already be set.
     */
    public HealthRecommendations getHealthRecommendations(Context context) {
        return HealthRecommendationsHelper.getHealthRecommendations(context, aqiDetail.getReallyAqiIntValue());
    }

    public HashMap<String, ArrayList<Pair<Long, Float>>> getHistoryListMap() {
        return mHistoryListMap;
    }

    public String getId() {
        return id;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * A null detail, or a detail without data, is stored without any merge; otherwise aqiDetail
     * must be non-null.
     */
    public void setAqiBzDetail(BzAQIDetail aqiBzDetail) {
        this.bzAQIDetail = aqiBzDetail;
        if (aqiBzDetail != null) {
            if (aqiBzDetail.getData() != null) {
                aqiDetail.mergeWithBzPollutants(aqiBzDetail.getData().getPollutants());
            }
        }
    }

    public void setAqiDetail(AQIDetail aqiDetail) {
        this.aqiDetail = aqiDetail;
    }

    public void setAqiForeCast(AQIForeCast aqiForeCast) {
        this.aqiForeCast = aqiForeCast;
    }

    public void setAqiHistoric(AQIHistoric aqiHistoric) {
        this.aqiHistoric = aqiHistoric;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AqiAllData setIsFromCache(boolean fromDB) {
        this.fromCache = fromDB;
        return this;
    }
}
