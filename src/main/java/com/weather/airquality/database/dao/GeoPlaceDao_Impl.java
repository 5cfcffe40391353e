/*
 * Implements the GeoPlace DAO on a RoomDatabase. insert writes locationId, latitude and longitude
 * as text with INSERT OR REPLACE inside a transaction. loadLatLng looks a place up by its exact
 * coordinate strings. The pooled query is released and the cursor closed in finally on every path.
 */
package com.weather.airquality.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weather.airquality.models.address_info.GeoPlace;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO of the GeoPlace table, written as Room's generator writes it.
 */
public final class GeoPlaceDao_Impl implements GeoPlaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeoPlace> __insertionAdapterOfGeoPlace;

  public GeoPlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills placeholders 1 to 3 in the column order of createQuery, and null fields are bound
    // as SQL NULL.
    this.__insertionAdapterOfGeoPlace = new EntityInsertionAdapter<GeoPlace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GeoPlace` (`locationId`,`latitude`,`longitude`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoPlace value) {
        DaoBinds.bind(stmt, 1, value.getLocationId());
        DaoBinds.bind(stmt, 2, value.getLatitude());
        DaoBinds.bind(stmt, 3, value.getLongitude());
      }
    };
  }

  @Override
  public void insert(final GeoPlace place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GeoPlace loadLatLng(final String lat, final String lng) {
    // Matching is string equality, so "10.5" does not find a row stored as "10.50"; coordinates
    // must be formatted the same way on write and read. LIMIT 1 keeps one row if several share the
    // coordinates. A null argument binds NULL, which equals nothing, so the result is then null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GeoPlace WHERE latitude=? AND longitude=? LIMIT 1", 2);
    DaoBinds.bind(_statement, 1, lat);
    DaoBinds.bind(_statement, 2, lng);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final GeoPlace _result = new GeoPlace();
      _result.setLocationId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "locationId")));
      _result.setLatitude(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "latitude")));
      _result.setLongitude(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "longitude")));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
