/*
 * Loads the full air quality bundle for a saved location (current detail, forecast and history).
 * It uses the local database while the data is fresh and the server otherwise, and for server data
 * adds the bz detail before reporting to a GetAQIDataListener. getAQIDetailByLocationId starts the
 * chain: loadAqiData picks cache or network on an io thread, and for network data
 * saveAndParsePlace stores the place and parseAqiResponse saves the parsed parts. dataConsumer
 * then runs on the main thread. Cached bundles go straight through filterForecastRecords to the
 * listener; fresh ones first start a bz request whose outcome decides what is reported.
 */
package com.weather.airquality.v2.helper;

import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.GetAQIDataListener;
import com.weather.airquality.data.R;
import com.weather.airquality.database.AppDatabase;
import com.weather.airquality.models.address_info.GeoPlace;
import com.weather.airquality.models.aqi.AqiAllData;
import com.weather.airquality.models.aqi.detail.AQIDetail;
import com.weather.airquality.models.aqi.detail.bz.BzAQIDetail;
import com.weather.airquality.models.aqi.forecast.AQIForeCast;
import com.weather.airquality.models.aqi.forecast.ForecastRecord;
import com.weather.airquality.models.aqi.historic.AQIHistoric;
import com.weather.airquality.models.search.Location;
import com.weather.airquality.network.DataManager;
import com.weather.airquality.network.callback.GetDataListener;
import com.weather.airquality.network.helper.BaseHelperData;
import com.weather.airquality.utils.TimeUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.DisposableHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import utils.Logger;
import utils.NetworkUtils2;

import org.json.JSONObject;

import retrofit2.Response;

public class AQIHelperDataV2 extends BaseHelperData<AqiAllData> {
    /**
     * Static, so one list is shared by every instance; parseAqiResponse removes a key once its
     * response parses, and clearGettingKey empties it.
     */
    private static final List<String> pendingKeys = new ArrayList<>();
    /**
     * Built with a listener whose callbacks do nothing; its results are read from the Observable
     * it returns instead.
     */
    private final AQIBzHelperData bzHelper;
    /**
     * The same listener given to the base class, kept with its wider type so notifyPreShow can
     * call onPreShowWithCacheData.
     */
    private final GetAQIDataListener listener3;
    private final DecimalFormat decimalFormat;
    /**
     * Receives each bundle with its time offset on the main thread.
     */
    private final Consumer<Pair<AqiAllData, Integer>> dataConsumer = new Consumer<Pair<AqiAllData, Integer>>() {
        @Override
        public void accept(Pair<AqiAllData, Integer> pair) {
            // Cached bundles skip the bz request and the extra save.
            if (pair.first.isFromCache()) {
                notifySuccess(filterForecastRecords(pair.first, pair.second));
                return;
            }
            Location location = pair.first.getAqiDetail().getLocation().getLocation();
            // request bz data in English
            bzHelper.getAQIByLatLngBz(location.lat, location.lng, "en")
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BzAQIDetail>() {
                        private Disposable disposable;

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Drops callbacks that arrive after the subscription was disposed, for
                            // example after the owner cleared the shared CompositeDisposable.
                            if (DisposableHelper.isDisposed(disposable)) return;
                            // A bz failure is still reported as success, but without
                            // filterForecastRecords, so the listener gets the unfiltered forecast
                            // and stored current values.
                            notifySuccess(pair.first);
                        }

                        @Override
                        public void onNext(BzAQIDetail bzDetail) {
                            if (DisposableHelper.isDisposed(disposable)) return;
                            pair.first.setAqiBzDetail(bzDetail);
                            // Success is reported before the save, so the listener does not wait
                            // on the database.
                            notifySuccess(filterForecastRecords(pair.first, pair.second));
                            if (bzDetail != null) {
                                // Saves the detail once more on an io thread and ignores the
                                // result; this subscription is not added to apiService.
                                Single
                                        .fromCallable(() -> {
                                            AirQualityModules.getInstance().getDataManager().saveDetail(pair.first.getAqiDetail());
                                            return Boolean.TRUE;
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                            } else {
                                // Runs after the success callback above, so the listener can
                                // receive both for one request.
                                notifyError(new Throwable("Unable get location data"));
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            this.disposable = d;
                            // Adding to the shared container is what lets the isDisposed checks
                            // see a dispose from the owner.
                            apiService.add(d);
                        }
                    });
        }
    };
    /**
     * Routes errors from the main chain through handleRequestError.
     */
    private final Consumer<Throwable> errorConsumer = AQIHelperDataV2.this::handleRequestError;

    public AQIHelperDataV2(Context context, io.reactivex.disposables.CompositeDisposable apiService, GetAQIDataListener listener, DataManager dataManager) {
        super(context, apiService, listener, dataManager);
        this.listener3 = listener;
        decimalFormat = new DecimalFormat("#.0000");
        bzHelper = new AQIBzHelperData(context, apiService, new GetDataListener<BzAQIDetail>() {
            @Override
            public void onGetLocationError(Throwable error) {
            }

            @Override
            public void onGetLocationSuccess(BzAQIDetail bzAQIDetail) {
            }
        }, dataManager);
    }

    /**
     * Static, so it clears the key list for every instance.
     */
    public static void clearGettingKey() {
        pendingKeys.clear();
    }

    /**
     * Data expires once more than 15 minutes (900,000 ms) have passed since updatedTime. A null
     * detail uses time 0 and so always counts as expired. Example: stored at 10:00:00 and checked
     * at 10:15:01 gives 901,000 > 900,000, so it is expired; at exactly 10:15:00 it is not.
     */
    private boolean isExpired(AQIDetail aqiDetail) {
        final long updatedTime = aqiDetail != null ? aqiDetail.updatedTime : 0;
        Logger.info("\n" +
                "Station name: " + (aqiDetail != null ? aqiDetail.getName() : "aqiDetail == null") + "\n" +
                "AqiDetail Id: " + (aqiDetail != null ? aqiDetail.getId() : "aqiDetail == null") + "\n" +
                "Data Updated Time: " + NetworkUtils2.formatTime(updatedTime, "yyyy/MM/dd HH:mm:ss.SSS") + "\n" +
                "Expired: " + NetworkUtils2.formatTime(updatedTime + (15 * 60 * 1000), "yyyy/MM/dd HH:mm:ss.SSS")
        );
        return (System.currentTimeMillis() - updatedTime) > (15 * 60 * 1000);
    }

    /**
     * Always logs, then maps the message for the listener. "Failed to connect to" becomes the
     * localized cannot-connect text, "empty_data" becomes an HTTP 400 exception with an empty
     * body, and anything else, including a null or empty message, passes through unchanged.
     */
    private void handleRequestError(Throwable throwable) {
        Logger.error(throwable);
        if (listener3 == null) return;

        try {
            String message = throwable.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("Failed to connect to")) {
                    message = context.getString(R.string.error_can_not_connect);
                    notifyError(new Throwable(message));

                } else if (message.contains("empty_data")) {
                    retrofit2.HttpException ex = new retrofit2.HttpException(Response.error(400, ResponseBody.create("", null)));
                    notifyError(ex);
                } else {
                    notifyError(throwable);
                }
            } else {
                notifyError(throwable);
            }
        } catch (Exception e) {
            // If building the replacement error fails, that failure is reported instead.
            notifyError(e);
        }
    }

    /**
     * The place is saved inside map, so it runs on the io thread only after the server responds.
     */
    private ObservableSource<AqiAllData> fetchNearestMonitorPoints(GeoPlace pMonitorPoint, String key) {
        return dataManager.getNearestMonitorPointsV2(pMonitorPoint).map(response -> saveAndParsePlace(pMonitorPoint, key, response));
    }

    private void notifyCachedData(Pair<AqiAllData, Boolean> cacheData) {
        notifyPreShow(cacheData.first);
    }

    /**
     * Runs inside flatMap on the io thread, so the database reads in getCacheData stay off the
     * main thread. Example: a cache 5 minutes old with a forced refresh first shows the cached
     * bundle, then makes the request; a cache 20 minutes old makes the request with no preview.
     */
    private ObservableSource<AqiAllData> loadAqiData(long loID, boolean pIsForced, double lat, double lng, String key, String placeId) {
        Pair<AqiAllData, Boolean> cacheData = getCacheData(loID);
        // A missing bundle also carries true, so this covers both missing and expired data.
        boolean shouldRefresh = cacheData.first == null || cacheData.second;
        if (shouldRefresh || pIsForced) {
            if (!shouldRefresh) {
                // Posted to the main thread because the listener is called from here while the
                // chain is still on io.
                new Handler(Looper.getMainLooper()).post(() -> notifyCachedData(cacheData));
            }

            GeoPlace geoPlace = new GeoPlace();
            geoPlace.setLatitude(String.valueOf(lat));
            geoPlace.setLongitude(String.valueOf(lng));
            geoPlace.setLocationId(key);
            return fetchNearestMonitorPoints(geoPlace, key);
        } else {
            // The flag makes dataConsumer skip the bz request for this bundle.
            return Observable.just(cacheData.first.setIsFromCache(true));
        }
    }

    private void dispatchData(int pTimeOffset2, AqiAllData data) throws Exception {
        dataConsumer.accept(new Pair<>(data, pTimeOffset2));
    }

    /**
     * Stores the requested place in the geo place table with the key as its location id, then
     * parses; if the insert fails, the chain ends with an error before parsing.
     */
    private AqiAllData saveAndParsePlace(GeoPlace pMonitorPoint, String key, ResponseBody response) throws Exception {
        pMonitorPoint.setLocationId(key);
        AppDatabase.getInstance(context).geoPlaceDao().insert(pMonitorPoint);
        return parseAqiResponse(response, key);
    }

    /**
     * Filter the aqi forecast records for a paired offset.
     *
     * @param pMonitorPoint - AqiAllData. dữ liệu aqi ban đầu.
     * @param offset        - giá trị offset cần lọc.
     * @return AqiAllData - aqi forecast value.
     */
    private AqiAllData filterForecastRecords(AqiAllData pMonitorPoint, int offset) {
        // The cut-off is the current time at the given offset, truncated to the start of the hour.
        Calendar currentTime = TimeUtils.getCurrentDateTimeByOffset(offset);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);

        // Without a forecast the bundle is returned unchanged, and its current values are not
        // refreshed.
        if (pMonitorPoint.getAqiForeCast() == null) {
            return pMonitorPoint;
        }
        List<ForecastRecord> fivePlaceForecastRecords = pMonitorPoint.getAqiForeCast().getForecastRecord();
        List<ForecastRecord> forecastRecords = new ArrayList<>();

        AQIDetail placeAqiDetail = pMonitorPoint.getAqiDetail();
        ForecastRecord firstForeCastRecordAfter = null;

        for (ForecastRecord forecastRecord : fivePlaceForecastRecords) {
            if (TextUtils.isEmpty(forecastRecord.getTime())) {
                continue;
            }

            Calendar aqiCalendar = TimeUtils.fromDateStringToCalendar(forecastRecord.getTime());
            aqiCalendar.set(Calendar.MINUTE, 0);
            aqiCalendar.set(Calendar.SECOND, 0);
            aqiCalendar.set(Calendar.MILLISECOND, 0);

            // Records are compared by hour, so the current hour's record is kept. Example: at
            // 14:37 the cut-off is 14:00, so 14:00 is kept and 13:00 is dropped.
            if (aqiCalendar.getTimeInMillis() < currentTime.getTimeInMillis()) {
                continue;
            }

            // The first record in list order that passes overwrites the detail's current values,
            // so the listener sees this hour's forecast rather than the stored reading.
            if (firstForeCastRecordAfter == null) {
                Logger.debug("Opt values from cache for AQI data ");
                placeAqiDetail.setAqi(forecastRecord.getAqius());
                placeAqiDetail.setAqiCN(forecastRecord.getAqicn());
                placeAqiDetail.setTime(forecastRecord.getTime());
                placeAqiDetail.setTemp(forecastRecord.getTemp());
                placeAqiDetail.setHumidity(forecastRecord.getHumidity());
                placeAqiDetail.setPressure(forecastRecord.getPressure());
                placeAqiDetail.setmTempMin(forecastRecord.getTempMin());
                placeAqiDetail.setWind(forecastRecord.getWind());
                placeAqiDetail.setmWindDirection(forecastRecord.getWindDirection());
                firstForeCastRecordAfter = forecastRecord;
            }

            // fall back to the current AQI when a forecast record has no value
            if (forecastRecord.isNotHaveAqiValue()) {
                // Uses the detail's value, which may already hold the first kept record's numbers.
                forecastRecord.setAqius(placeAqiDetail.getReallyAqi());

            }

            forecastRecords.add(forecastRecord);
        }

        // Replaces the forecast list with the kept records only, so past hours are removed from
        // the bundle itself.
        pMonitorPoint.getAqiForeCast().setForecastRecord(forecastRecords);
        if (placeAqiDetail != null) {
            pMonitorPoint.setAqiDetail(placeAqiDetail);
        }

        return pMonitorPoint;
    }

    /**
     * Parse aqi data from client server.
     *
     * @param responseBody - Json response body.
     * @param key          - String. Key location.
     * @return AqiAllData. All aqi data.
     * @throws Exception Exception.
     */
    private AqiAllData parseAqiResponse(ResponseBody responseBody, String key) throws Exception {
        String result = responseBody.string();
        if (TextUtils.isEmpty(result)) {
            Log.i("AQIHelperDataV2", "parseDataV2: Empty data");
            throw new Exception("Empty data");
        }

        JSONObject jsonObject = new JSONObject(result);
        // Removed as soon as the body parses as JSON, before the status check, so a failed status
        // also clears the key.
        pendingKeys.remove(key);
        // Requires both a "data" member and status "success"; anything else ends the chain with
        // "request fail".
        if (!jsonObject.has("data") || !TextUtils.equals(jsonObject.optString("status", ""), "success")) {
            throw new Exception("request fail");
        }
        // get data
        JSONObject data = jsonObject.optJSONObject("data");
        // requireNonNull throws when "data" exists but is not a JSON object.
        AqiAllData aqiAllData = AqiAllData.createFromV2(Objects.requireNonNull(data), key);
        // save aqi data
        if (aqiAllData.getAqiDetail() != null) {
            Logger.info("\nNew AQI data for key: " + key + "\nAQI Index: " + aqiAllData.getAqiDetail().getAqi());
            dataManager.saveDetail(aqiAllData.getAqiDetail());
        }
        if (aqiAllData.getAqiForeCast() != null) {
            dataManager.saveForeCast(aqiAllData.getAqiForeCast());
        }
        if (aqiAllData.getAqiHistoric() != null) {
            dataManager.saveHistory(aqiAllData.getAqiHistoric());
        }

        return aqiAllData;
    }

    /**
     * This and the next two notify helpers do nothing when no listener was given.
     */
    private void notifyPreShow(AqiAllData of) {
        if (listener3 != null) listener3.onPreShowWithCacheData(of);
    }

    private void notifyError(Throwable throwable) {
        if (listener3 != null) {
            listener3.onGetLocationError(throwable);
        }
    }

    private void notifySuccess(AqiAllData result) {
        if (listener3 != null) {
            listener3.onGetLocationSuccess(result);
        }
    }

    /**
     * get aqi all detail include historic, forecast and detail.
     *
     * @param lat          - lat vị trí cần lấy dữ liệu.
     * @param lng          - lng vị trí cần lấy dữ liệu.
     * @param loID         - id vị trí cần lấy dữ liệu, làm cache key.
     * @param timeOffset   - offset thời gian.
     * @param forceRefresh - force refresh data.
     */
    public void getAQIDetailByLocationId(double lat, double lng, final long loID, int timeOffset, boolean forceRefresh) {
        // The location id as a string is the key for the cache, the saved place and pendingKeys.
        String key = String.valueOf(loID);
        // Added to apiService so it is disposed together with it; loading runs on io, while
        // dispatch and errors run on the main thread.
        apiService.add(
                Observable.just(key)
                        .flatMap(s -> loadAqiData(loID, forceRefresh, lat, lng, key, s))
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(of -> dispatchData(timeOffset, of), errorConsumer)
        );
    }

    /**
     * check data in cache db and check data is expire or not.
     *
     * @param loID - id vị trí cần lấy dữ liệu, làm cache key.
     * @return Pair<AqiAllData, Boolean> - <aqi data, data is expired>.
     */
    public Pair<AqiAllData, Boolean> getCacheData(long loID) {
        String placeId = String.valueOf(loID);
        // Only the detail decides whether a cached bundle exists; its historic and forecast parts
        // may still be null.
        AQIDetail aqiDetail = AppDatabase.getInstance(context).aqiDetailDao().loadById(placeId);
        if (aqiDetail == null) {
            return new Pair<>(null, true);
        }
        AqiAllData aqiAllData = new AqiAllData(placeId);
        // check data in cache
        AQIHistoric aqiHistoric = AppDatabase.getInstance(context).aqiHistoricDao().loadById(placeId);
        AQIForeCast aqiForecast = AppDatabase.getInstance(context).aqiForeCastDao().loadById(placeId);

        aqiAllData.setAqiDetail(aqiDetail);
        aqiAllData.setAqiHistoric(aqiHistoric);
        aqiAllData.setAqiForeCast(aqiForecast);

        // check data expired
        return new Pair<>(aqiAllData, isExpired(aqiDetail));
    }
}
