/*
 * Gives callers one entry point to local storage. Each method fetches the AppDatabase singleton
 * for the stored context and forwards to a DAO. Geo-place reads and writes are wrapped in RxJava
 * Singles. The AQI save and delete methods block the calling thread until the DAO returns.
 */
package com.weather.airquality.database;

import io.reactivex.schedulers.Schedulers;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.weather.airquality.database.dao.AQIDetailDao;
import com.weather.airquality.models.address_info.GeoPlace;
import com.weather.airquality.models.aqi.detail.AQIDetail;
import com.weather.airquality.models.aqi.forecast.AQIForeCast;
import com.weather.airquality.models.aqi.historic.AQIHistoric;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Thin wrapper over the AppDatabase singleton. Plain methods run their DAO call on the caller's
 * thread; getDataGeoPlace and saveGeoPlace defer theirs into an Single.
 */
public class DataLocal {

    /**
     * Used only to reach the AppDatabase singleton, which itself keeps the application context.
     */
    private Context context;

    public DataLocal(Context context) {
        this.context = context;
    }

    private void fetchGeoPlace(String lat,
                               String lng,
                               final SingleEmitter support) {
        // Round the LaLn to 4 decimals for example 48.132851 -> will become 48.1329
        // Locale.US is a language that use "." for decimal numbers
        DecimalFormat myFormatter = new DecimalFormat("#.0000", new DecimalFormatSymbols(Locale.US));
        // The coordinate strings are parsed and then formatted with four decimals. For example,
        // "48.132851" becomes "48.1329", and "-0.5" becomes "-.5000" because # drops a leading
        // zero. Only rows stored in exactly this text form match. Non-numeric input makes
        // parseDouble throw, which Single.create delivers as onError.
        GeoPlace geoPlace = AppDatabase.getInstance(context).geoPlaceDao().loadLatLng(myFormatter.format(Double.parseDouble(lat)), myFormatter.format(Double.parseDouble(lng)));
        if (geoPlace != null) {
            support.onSuccess(geoPlace);
        } else {
            // A missing row is reported as an error rather than an empty value, so subscribers
            // handle "not cached" in their error path.
            support.onError(new Throwable("no geo place in data base"));
        }
    }

    private void insertGeoPlace(GeoPlace geoPlace, final SingleEmitter em) {
        AppDatabase.getInstance(context).geoPlaceDao().insert(geoPlace);
    }

    /**
     * Removes the location's rows from the detail, forecast and historic tables as three separate
     * calls with no wrapping transaction. GeoPlace rows are left untouched.
     */
    public void deleteAllAQIDataByKey(String locationKey) {
        AppDatabase.getInstance(this.context).aqiDetailDao().delete(locationKey);
        AppDatabase.getInstance(this.context).aqiForeCastDao().delete(locationKey);
        AppDatabase.getInstance(this.context).aqiHistoricDao().delete(locationKey);
    }

    /**
     * Hands out the DAO itself so callers can run queries that these wrappers do not cover.
     */
    public AQIDetailDao getAqiDetail() {
        return AppDatabase.getInstance(context).aqiDetailDao();
    }

    public Single<GeoPlace> getDataGeoPlace(final String lat, final String lng) {
        // The lookup runs only once the returned Single is subscribed, not when this method is
        // called.
        return Single.<GeoPlace>create(emitter -> fetchGeoPlace(lat, lng, emitter)).subscribeOn(Schedulers.io());
    }

    public void saveAQIDetail(AQIDetail aqiDetail) {
        AppDatabase.getInstance(this.context).aqiDetailDao().insert(aqiDetail);
    }

    public void saveAQIForeCast(AQIForeCast aqiForeCast) {
        AppDatabase.getInstance(this.context).aqiForeCastDao().insert(aqiForeCast);
    }

    public void saveAQIHistoric(AQIHistoric aqiHistoric) {
        AppDatabase.getInstance(this.context).aqiHistoricDao().insert(aqiHistoric);
    }

    /**
     * The returned Disposable lets the caller cancel the subscription.
     */
    public Disposable saveGeoPlace(final GeoPlace place) {
        return Single.create(emitter -> insertGeoPlace(place, emitter)).observeOn(Schedulers.io()).subscribe();
    }
}
