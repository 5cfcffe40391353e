/*
 * Room data access for stored air-quality forecasts, one row per string id. Inserting a row that
 * conflicts with an existing one replaces the old row instead of failing.
 */
package com.weather.airquality.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weather.airquality.models.aqi.forecast.AQIForeCast;

@Dao
public interface AQIForeCastDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AQIForeCast data);

    @Query("DELETE FROM AQIForeCast WHERE id=:key")
    void delete(String key);

    @Query("SELECT * FROM AQIForeCast WHERE id=:key")
    AQIForeCast loadById(String key);
}
