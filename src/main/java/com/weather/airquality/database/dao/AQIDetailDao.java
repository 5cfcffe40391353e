/*
 * Room data access for the AQIDetail table, keyed by the string id. It offers writes, deletes,
 * one-off reads and LiveData reads that emit again whenever the table changes. Room refuses the
 * blocking methods on the main thread unless the database allows main-thread queries.
 */
package com.weather.airquality.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.weather.airquality.models.aqi.detail.AQIDetail;

import java.util.List;

@Dao
public interface AQIDetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AQIDetail data);

    @Delete
    void delete(AQIDetail data);

    @Update
    void update(AQIDetail data);

    @Query("DELETE FROM AQIDetail WHERE id=:key ")
    void delete(String key);

    @Query("DELETE FROM AQIDetail")
    void deleteAll();

    @Query("SELECT * FROM AQIDetail WHERE id=:key")
    AQIDetail loadById(String key);

    @Query("SELECT * FROM AQIDetail ORDER BY ID")
    List<AQIDetail> loadAll();

    @Query("SELECT * FROM AQIDetail WHERE id=:key")
    LiveData<AQIDetail> loadByIdWithLive(String key);

    @Query("SELECT * FROM AQIDetail ORDER BY ID")
    LiveData<List<AQIDetail>> loadLiveAll();
}
