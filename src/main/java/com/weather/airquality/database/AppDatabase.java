/*
 * Declares the Room database that holds the app's air-quality data. It is a single process-wide
 * instance, built lazily on first request, that exposes four DAO accessors. Queries are allowed on
 * the main thread, and schema changes fall back to a destructive rebuild.
 */
package com.weather.airquality.database;

import android.content.Context;
import android.util.Log;

import com.weather.airquality.database.dao.AQIDetailDao;
import com.weather.airquality.database.dao.AQIForeCastDao;
import com.weather.airquality.database.dao.AQIHistoricDao;
import com.weather.airquality.database.dao.GeoPlaceDao;
import com.weather.airquality.models.aqi.detail.AQIDetail;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * an abstract class that connects to local database
 */
public abstract class AppDatabase extends RoomDatabase {
    private static final String TAG = AppDatabase.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built database
     * to threads that skip the lock.
     */
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    Log.d(TAG, "Creating new database instance");
                    // Uses the application context so the singleton never retains an Activity. A
                    // version change with no migration drops and recreates every table, which
                    // loses cached data. allowMainThreadQueries stops DAO calls on the UI thread
                    // from throwing.
                    instance = (AppDatabase) Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "airquality")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        Log.d(TAG, "Getting the database instance");
        return instance;
    }

    /**
     * Runs synchronously on the caller's thread, through the lazily created AQIDetail DAO.
     */
    public AQIDetail getAQIDetailById(String id) {
        return aqiDetailDao().loadById(id);
    }

    public abstract GeoPlaceDao geoPlaceDao();

    public abstract AQIDetailDao aqiDetailDao();

    public abstract AQIHistoricDao aqiHistoricDao();

    public abstract AQIForeCastDao aqiForeCastDao();

}
