/*
 * Implements the forecast DAO on a RoomDatabase. insert turns the entity's three lists into JSON
 * text through the converters and writes them with id, uTime and pday. loadById reads the row back
 * and rebuilds the lists through the same converters. Each write runs in its own transaction.
 * Every pooled statement or query is released in a finally block, so it can be reused even when
 * SQLite throws.
 */
package com.weather.airquality.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weather.airquality.models.aqi.forecast.AQIForeCast;
import com.weather.airquality.models.aqi.forecast.AQIForecastDayConverter;
import com.weather.airquality.models.aqi.forecast.AQIForecastRecordConverter;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO of the AQIForeCast table, written as Room's generator writes it; the record and day
 * lists are stored as JSON through their converters.
 */
public final class AQIForeCastDao_Impl implements AQIForeCastDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO. bind must fill placeholders 1 to 6 in the exact column order of
   * createQuery, so adding a column means changing both together.
   */
  private final EntityInsertionAdapter<AQIForeCast> __insertionAdapterOfAQIForeCast;

  /**
   * One compiled DELETE is shared across calls: acquire hands it out and release returns it, so
   * each delete must release it exactly once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Serves both forecastRecord and forecastDailyRecords, so those two columns always share one
   * JSON format.
   */
  private final AQIForecastRecordConverter __aQIForecastRecordConverter = new AQIForecastRecordConverter();

  private final AQIForecastDayConverter __aQIForecastDayConverter = new AQIForecastDayConverter();

  public AQIForeCastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAQIForeCast = new EntityInsertionAdapter<AQIForeCast>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AQIForeCast` (`forecastRecord`,`forecastDays`,`forecastDailyRecords`,`id`,`uTime`,`pday`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AQIForeCast value) {
        DaoBinds.bind(stmt, 1, __aQIForecastRecordConverter.someObjectListToString(value.getForecastRecord()));
        DaoBinds.bind(stmt, 2, __aQIForecastDayConverter.someObjectListToString(value.getForecastDays()));
        DaoBinds.bind(stmt, 3, __aQIForecastRecordConverter.someObjectListToString(value.getForecastDailyRecords()));
        DaoBinds.bind(stmt, 4, value.getId());
        stmt.bindLong(5, value.uTime);
        stmt.bindLong(6, value.getPday());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AQIForeCast WHERE id=?";
      }
    };
  }

  @Override
  public void insert(final AQIForeCast data) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAQIForeCast.insert(data);
      // Marking success before endTransaction commits the write. If insert throws, endTransaction
      // runs without that mark and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    DaoBinds.bind(_stmt, 1, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success and failure alike, so the shared statement
      // is free for the next delete.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public AQIForeCast loadById(final String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AQIForeCast WHERE id=?", 1);
    DaoBinds.bind(_statement, 1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives null, and only the first row is ever read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Columns are found by name, so the order of SELECT * does not matter. A renamed column
      // makes getColumnIndexOrThrow throw.
      final AQIForeCast _result = new AQIForeCast();
      _result.setForecastRecord(__aQIForecastRecordConverter.stringToSomeObjectList(text(_cursor, "forecastRecord")));
      _result.setForecastDays(__aQIForecastDayConverter.stringToSomeObjectList(text(_cursor, "forecastDays")));
      _result.setForecastDailyRecords(__aQIForecastRecordConverter.stringToSomeObjectList(text(_cursor, "forecastDailyRecords")));
      _result.setId(text(_cursor, "id"));
      _result.uTime = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uTime"));
      _result.setPday(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pday")));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps SQL NULL to Java null before the value reaches a converter or setter.
   */
  private static String text(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Empty because both converters are created by this class rather than supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
