/*
 * Implements the history DAO on a RoomDatabase. insert writes id, the hitoric list as JSON text,
 * uTime and hourOffset; delete and loadById go by id. Writes run in their own transaction, and
 * every pooled statement is released in finally, so a failing SQLite call leaves nothing held.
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

import com.weather.airquality.models.aqi.AQIHistoricConverter;
import com.weather.airquality.models.aqi.historic.AQIHistoric;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO of the AQIHistoric table, written as Room's generator writes it; the model list is
 * stored as JSON through AQIHistoricConverter.
 */
public final class AQIHistoricDao_Impl implements AQIHistoricDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AQIHistoric> __insertionAdapterOfAQIHistoric;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final AQIHistoricConverter __aQIHistoricConverter = new AQIHistoricConverter();

  public AQIHistoricDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills placeholders 1 to 4 in the column order of createQuery, so the two must change
    // together.
    this.__insertionAdapterOfAQIHistoric = new EntityInsertionAdapter<AQIHistoric>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AQIHistoric` (`id`,`hitoric`,`uTime`,`hourOffset`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AQIHistoric value) {
        DaoBinds.bind(stmt, 1, value.getId());
        // If the converter returns a null string, DaoBinds binds it as SQL NULL.
        DaoBinds.bind(stmt, 2, __aQIHistoricConverter.someObjectListToString(value.hitoric));
        // Both times are stored as INTEGER through bindLong and read back with getLong, so they
        // keep their full long range.
        stmt.bindLong(3, value.uTime);
        stmt.bindLong(4, value.hourOffset);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AQIHistoric WHERE id=?";
      }
    };
  }

  @Override
  public void insert(final AQIHistoric data) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, endTransaction runs without setTransactionSuccessful and the write is
    // undone.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAQIHistoric.insert(data);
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
      // Released after the transaction ends on every path, so the shared DELETE can be handed out
      // again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public AQIHistoric loadById(final String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AQIHistoric WHERE id=?", 1);
    DaoBinds.bind(_statement, 1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for the id gives null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final AQIHistoric _result = new AQIHistoric();
      // id is read without a null check. hitoric is treated differently: SQL NULL is passed to its
      // converter as null.
      _result.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      final int _cursorIndexOfHitoric = CursorUtil.getColumnIndexOrThrow(_cursor, "hitoric");
      _result.hitoric = __aQIHistoricConverter.stringToSomeObjectList(_cursor.isNull(_cursorIndexOfHitoric) ? null : _cursor.getString(_cursorIndexOfHitoric));
      _result.uTime = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "uTime"));
      _result.hourOffset = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "hourOffset"));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty since the converter is constructed here rather than provided to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
