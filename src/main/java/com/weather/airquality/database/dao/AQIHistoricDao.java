/*
 * Room data access for stored AQI history, one row per string id. Inserting a conflicting row
 * replaces the old one instead of failing.
 */
package com.weather.airquality.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weather.airquality.models.aqi.historic.AQIHistoric;

@Dao
public interface AQIHistoricDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AQIHistoric data);

    @Query("DELETE FROM AQIHistoric WHERE id=:key")
    void delete(String key);

    @Query("SELECT * FROM AQIHistoric WHERE id=:key")
    AQIHistoric loadById(String key);
}
