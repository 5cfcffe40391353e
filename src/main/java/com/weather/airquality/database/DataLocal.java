package com.weather.airquality.database;

import ag.a_2;

import android.content.Context;

import app.reactive.o_2;
import app.reactive.p_2;

import com.weather.airquality.database.dao.AQIDetailDao;
import com.weather.airquality.models.address_info.GeoPlace;
import com.weather.airquality.models.aqi.detail.AQIDetail;
import com.weather.airquality.models.aqi.forecast.AQIForeCast;
import com.weather.airquality.models.aqi.historic.AQIHistoric;

import ff.b_2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Thin wrapper over the AppDatabase singleton. Plain methods run their DAO call on the caller's
 * thread; getDataGeoPlace and saveGeoPlace defer theirs into an o_2.
 */
public class DataLocal {

    private Context context;

    public DataLocal(Context context) {
        this.context = context;
    }

    private void fetchGeoPlace(String lat,
                               String lng,
                               final p_2 support) {
        // Round the LaLn to 4 decimals for example 48.132851 -> will become 48.1329
        // Locale.US is a language that use "." for decimal numbers
        DecimalFormat myFormatter = new DecimalFormat("#.0000", new DecimalFormatSymbols(Locale.US));
        // Double.parseDouble throws on null or non-numeric text. For example, "48.132851" is
        // looked up as "48.1329", and 0.5 becomes ".5000" with no leading zero. Only rows whose
        // stored text equals that exact form match.
        GeoPlace geoPlace = AppDatabase.getInstance(context).geoPlaceDao().loadLatLng(myFormatter.format(Double.parseDouble(lat)), myFormatter.format(Double.parseDouble(lng)));
        // A missing row is reported as an error, not as an empty result.
        if (geoPlace != null) {
            support.a(geoPlace);
        } else {
            support.onError(new Throwable("no geo place in data base"));
        }
    }

    private void insertGeoPlace(GeoPlace geoPlace, final p_2 em) {
        AppDatabase.getInstance(context).geoPlaceDao().insert(geoPlace);
    }

    /**
     * This removes detail, forecast and historic rows for one key. GeoPlace rows are left in
     * place.
     */
    public void deleteAllAQIDataByKey(String locationKey) {
        AppDatabase.getInstance(this.context).aqiDetailDao().delete(locationKey);
        AppDatabase.getInstance(this.context).aqiForeCastDao().delete(locationKey);
        AppDatabase.getInstance(this.context).aqiHistoricDao().delete(locationKey);
    }

    public AQIDetailDao getAqiDetail() {
        return AppDatabase.getInstance(context).aqiDetailDao();
    }

    public o_2<GeoPlace> getDataGeoPlace(final String lat, final String lng) {
        // The lookup runs only once the returned o_2 is subscribed, not when this method is
        // called.
        return o_2.c(emitter -> fetchGeoPlace(lat, lng, emitter)).j(a_2.b());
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

    public b_2 saveGeoPlace(final GeoPlace place) {
        return o_2.c(emitter -> insertGeoPlace(place, emitter)).f(a_2.b()).g();
    }
}
