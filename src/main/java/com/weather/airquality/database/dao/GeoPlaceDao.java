/*
 * Room data access that caches a place's locationId by its coordinates, which are stored and
 * matched as text rather than as numbers.
 */
package com.weather.airquality.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weather.airquality.models.address_info.GeoPlace;

@Dao
public interface GeoPlaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GeoPlace place);

    @Query("SELECT * FROM GeoPlace WHERE latitude=:lat AND longitude=:lng LIMIT 1")
    GeoPlace loadLatLng(String lat, String lng);
}
