/*
 * Persists AQIDetail objects in a SQLite table named AQIDetail through Room, and reads them back
 * either once or as LiveData that refreshes when the table changes. The constructor prepares
 * reusable write adapters and shared statements once. Every write method then runs them inside a
 * begin/mark-successful/end transaction so that a failure leaves the table untouched. The four
 * read methods repeat the same column-to-field mapping: they look up each column index by name,
 * copy each value into a new AQIDetail, and send three object-valued columns through converters.
 * Write binding and read mapping must keep the same forty column names in step with the entity's
 * fields.
 */
package com.weather.airquality.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weather.airquality.models.aqi.detail.AQIDetail;
import com.weather.airquality.models.aqi.detail.City;
import com.weather.airquality.models.aqi.detail.CityConverter;
import com.weather.airquality.models.aqi.detail.LocationConverter;
import com.weather.airquality.models.aqi.detail.Time;
import com.weather.airquality.models.aqi.detail.TimeConverter;
import com.weather.airquality.v2.entity.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance wraps one RoomDatabase and keeps its compiled-statement wrappers and converters
 * for its whole life, so one instance serves every call for that database. The unchecked and
 * deprecation warnings are silenced because the anonymous Room adapter and statement subclasses
 * below use raw and deprecated library types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AQIDetailDao_Impl implements AQIDetailDao {
  // The database that every statement, transaction, query and LiveData in this class goes through.
  // Transactions begun on it by the write methods also wrap whatever the adapters execute.
  private final RoomDatabase __db;

  // Writes a whole AQIDetail as one row with INSERT OR REPLACE. It reuses a single compiled
  // statement, so consecutive inserts do not re-parse the forty-column SQL.
  private final EntityInsertionAdapter<AQIDetail> __insertionAdapterOfAQIDetail;

  // Deletes the row whose id equals the entity's id. Only the id is bound, so every other field of
  // the passed object is ignored.
  private final EntityDeletionOrUpdateAdapter<AQIDetail> __deletionAdapterOfAQIDetail;

  // Rewrites all forty columns of the row whose id matches the entity's id. It never creates a
  // row, so updating an entity that is not stored changes nothing.
  private final EntityDeletionOrUpdateAdapter<AQIDetail> __updateAdapterOfAQIDetail;

  // Shared statement for deleting by a bare string key. The delete(String) method acquires it and
  // must release it after each use so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared statement that empties the whole table. It has no placeholders, so acquiring it needs
  // no binding step.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns the City object into a single string for the mCity column on write, and turns that
  // string back into a City on read. The same instance serves all four read methods and both write
  // adapters.
  private final CityConverter __cityConverter = new CityConverter();

  // Converts the Time value stored in the mTime column in both directions, the same way the city
  // converter handles mCity.
  private final TimeConverter __timeConverter = new TimeConverter();

  // Converts the Location value stored in the location column, which is the last of the forty
  // columns, in both directions.
  private final LocationConverter __locationConverter = new LocationConverter();

  // Only wraps SQL strings in adapter and statement objects here; nothing runs against the
  // database until a DAO method is called. The database must already be constructed, because each
  // adapter keeps a reference to it.
  public AQIDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs the SQL text with a bind routine. The library calls bind for
    // each entity before it executes the shared statement.
    this.__insertionAdapterOfAQIDetail = new EntityInsertionAdapter<AQIDetail>(__db) {
      @Override
      public String createQuery() {
        // Forty column names and forty placeholders. The n-th name pairs with placeholder n, and
        // bind fills placeholder n with the matching field. Adding, removing or reordering a
        // column here requires the same change in bind, or values land in the wrong columns. OR
        // REPLACE means that when the new row breaks a primary-key or unique constraint, SQLite
        // deletes the clashing row and then inserts this one.
        return "INSERT OR REPLACE INTO `AQIDetail` (`mPm25Cn`,`concP25`,`mPm10`,`mPm10Cn`,`concPm10`,`mO32Cn`,`concO3`,`mNo2Cn`,`concNo2`,`mSo2Cn`,`concSo2`,`mCoCn`,`concCo`,`mTempMin`,`mWindDirection`,`time`,`name`,`rawCity`,`state`,`country`,`updatedTime`,`id`,`mAqi`,`aqiCN`,`mCity`,`mDominentpol`,`mIdx`,`mTime`,`mCo`,`mHumidity`,`mNo2`,`mO3`,`mPressure`,`mPm25`,`mSo2`,`mTemp`,`mWind`,`mainAqiUs`,`mainAQiCn`,`location`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 40 in exactly the column order of the SQL above. Text fields are
      // tested for null first, because a Java null has to be bound explicitly as SQL NULL through
      // bindNull instead of through bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, AQIDetail value) {
        // Placeholder 1 is mPm25Cn, the first name in the column list. Each following block moves
        // one index along, for example concP25 is 2 and mPm10 is 3. Each block binds the string
        // when it is present and NULL when it is not.
        if (value.mPm25Cn == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mPm25Cn);
        }
        if (value.concP25 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.concP25);
        }
        if (value.mPm10 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mPm10);
        }
        if (value.mPm10Cn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mPm10Cn);
        }
        if (value.concPm10 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.concPm10);
        }
        if (value.mO32Cn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mO32Cn);
        }
        if (value.concO3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.concO3);
        }
        if (value.mNo2Cn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mNo2Cn);
        }
        if (value.concNo2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.concNo2);
        }
        if (value.mSo2Cn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mSo2Cn);
        }
        if (value.concSo2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.concSo2);
        }
        if (value.mCoCn == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mCoCn);
        }
        if (value.concCo == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.concCo);
        }
        if (value.mTempMin == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mTempMin);
        }
        if (value.mWindDirection == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mWindDirection);
        }
        if (value.time == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.time);
        }
        // From name at position 17 onward, some values come through getters instead of direct
        // field access. The column names still follow the list above, so getName feeds the name
        // column.
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        if (value.getRawCity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRawCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCountry());
        }
        // updatedTime is bound as a 64-bit integer with no null branch, so this column always
        // receives a number from inserts and updates.
        stmt.bindLong(21, value.updatedTime);
        // Position 22 is the id column. Both delete paths and the update adapter's WHERE clause
        // match rows on this value.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
        // getAqi feeds the column named mAqi at position 23, not a column called aqi. The read
        // methods map mAqi back through setAqi.
        if (value.getAqi() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAqi());
        }
        if (value.aqiCN == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.aqiCN);
        }
        // The City value is first turned into a string by the converter. If the converter yields
        // null, the mCity column at position 25 is stored as NULL, and on read that NULL is handed
        // back to the converter.
        final String _tmp = __cityConverter.someObjectListToString(value.getCity());
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp);
        }
        if (value.getDominentpol() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDominentpol());
        }
        if (value.getIdx() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIdx());
        }
        // The Time field is converted the same way and goes into the mTime column at position 28.
        // A null result from the converter becomes SQL NULL.
        final String _tmp_1 = __timeConverter.someObjectListToString(value.mTime);
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_1);
        }
        if (value.mCo == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.mCo);
        }
        if (value.mHumidity == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.mHumidity);
        }
        if (value.mNo2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.mNo2);
        }
        if (value.mO3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.mO3);
        }
        if (value.mPressure == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.mPressure);
        }
        if (value.mPm25 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.mPm25);
        }
        if (value.mSo2 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.mSo2);
        }
        if (value.mTemp == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.mTemp);
        }
        if (value.mWind == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.mWind);
        }
        if (value.mainAqiUs == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.mainAqiUs);
        }
        if (value.mainAQiCn == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.mainAQiCn);
        }
        // The Location field is converted and bound at position 40, which is the last placeholder.
        // The count of bound positions therefore matches the forty question marks in the SQL
        // exactly.
        final String _tmp_2 = __locationConverter.someObjectListToString(value.location);
        if (_tmp_2 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_2);
        }
      }
    };
    // The deletion adapter needs only the key column. Its bind fills the single placeholder of the
    // DELETE statement.
    this.__deletionAdapterOfAQIDetail = new EntityDeletionOrUpdateAdapter<AQIDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AQIDetail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AQIDetail value) {
        // A null id is bound as NULL, and `id` = NULL is never true in SQL. Deleting an entity
        // without an id therefore removes no rows and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The update adapter writes every column, not only the changed ones. Callers must pass a fully
    // populated AQIDetail, because a field left null here overwrites the stored value with NULL.
    this.__updateAdapterOfAQIDetail = new EntityDeletionOrUpdateAdapter<AQIDetail>(__db) {
      @Override
      public String createQuery() {
        // Forty SET assignments plus one WHERE placeholder make 41 bind positions. OR ABORT means
        // a constraint violation stops this statement, undoes its changes and throws. The
        // exception then skips setTransactionSuccessful in update, so the whole transaction rolls
        // back.
        return "UPDATE OR ABORT `AQIDetail` SET `mPm25Cn` = ?,`concP25` = ?,`mPm10` = ?,`mPm10Cn` = ?,`concPm10` = ?,`mO32Cn` = ?,`concO3` = ?,`mNo2Cn` = ?,`concNo2` = ?,`mSo2Cn` = ?,`concSo2` = ?,`mCoCn` = ?,`concCo` = ?,`mTempMin` = ?,`mWindDirection` = ?,`time` = ?,`name` = ?,`rawCity` = ?,`state` = ?,`country` = ?,`updatedTime` = ?,`id` = ?,`mAqi` = ?,`aqiCN` = ?,`mCity` = ?,`mDominentpol` = ?,`mIdx` = ?,`mTime` = ?,`mCo` = ?,`mHumidity` = ?,`mNo2` = ?,`mO3` = ?,`mPressure` = ?,`mPm25` = ?,`mSo2` = ?,`mTemp` = ?,`mWind` = ?,`mainAqiUs` = ?,`mainAQiCn` = ?,`location` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AQIDetail value) {
        // Positions 1 to 40 are bound with the same field-to-index pairing as the insertion
        // adapter. Any column change has to be mirrored in both bind routines and in both SQL
        // strings.
        if (value.mPm25Cn == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mPm25Cn);
        }
        if (value.concP25 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.concP25);
        }
        if (value.mPm10 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mPm10);
        }
        if (value.mPm10Cn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mPm10Cn);
        }
        if (value.concPm10 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.concPm10);
        }
        if (value.mO32Cn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mO32Cn);
        }
        if (value.concO3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.concO3);
        }
        if (value.mNo2Cn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mNo2Cn);
        }
        if (value.concNo2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.concNo2);
        }
        if (value.mSo2Cn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mSo2Cn);
        }
        if (value.concSo2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.concSo2);
        }
        if (value.mCoCn == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mCoCn);
        }
        if (value.concCo == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.concCo);
        }
        if (value.mTempMin == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mTempMin);
        }
        if (value.mWindDirection == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mWindDirection);
        }
        if (value.time == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.time);
        }
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        if (value.getRawCity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRawCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCountry());
        }
        // As in the insert binding, updatedTime is written as a plain integer, so an update always
        // replaces the stored timestamp with the object's current value.
        stmt.bindLong(21, value.updatedTime);
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
        if (value.getAqi() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAqi());
        }
        if (value.aqiCN == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.aqiCN);
        }
        // The converters are called again on every update. The stored City, Time and Location
        // strings therefore always reflect the object passed in, even when those values did not
        // change.
        final String _tmp = __cityConverter.someObjectListToString(value.getCity());
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp);
        }
        if (value.getDominentpol() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDominentpol());
        }
        if (value.getIdx() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIdx());
        }
        final String _tmp_1 = __timeConverter.someObjectListToString(value.mTime);
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_1);
        }
        if (value.mCo == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.mCo);
        }
        if (value.mHumidity == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.mHumidity);
        }
        if (value.mNo2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.mNo2);
        }
        if (value.mO3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.mO3);
        }
        if (value.mPressure == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.mPressure);
        }
        if (value.mPm25 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.mPm25);
        }
        if (value.mSo2 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.mSo2);
        }
        if (value.mTemp == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.mTemp);
        }
        if (value.mWind == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.mWind);
        }
        if (value.mainAqiUs == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.mainAqiUs);
        }
        if (value.mainAQiCn == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.mainAQiCn);
        }
        final String _tmp_2 = __locationConverter.someObjectListToString(value.location);
        if (_tmp_2 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_2);
        }
        // Placeholder 41 is the WHERE key, taken from the same getId as placeholder 22. For an
        // entity with id "abc", the statement sets id to "abc" and updates the row where id is
        // "abc", so the key itself stays put. With a null id, no row matches and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getId());
        }
      }
    };
    // Uses different SQL text from the deletion adapter, but it has the same effect. It is built
    // from a bare key string instead of an entity.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AQIDetail WHERE id=? ";
        return _query;
      }
    };
    // Has no WHERE clause, so executing it removes every row in AQIDetail. Observers of both
    // LiveData queries are then notified of the table change.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AQIDetail";
        return _query;
      }
    };
  }

  // Inserts or replaces one row. The adapter call sits inside a transaction so that a failure
  // during bind or execution leaves the table as it was.
  @Override
  public void insert(final AQIDetail data) {
    // This Room check rejects a blocking call made while a suspending transaction is active on the
    // current thread, before any database work starts.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in finally. Only when setTransactionSuccessful is reached
    // does endTransaction commit; if anything throws first, endTransaction rolls back instead.
    __db.beginTransaction();
    try {
      // Binds the entity through the insertion adapter's bind and executes the shared INSERT OR
      // REPLACE. The new row's id returned by the library is discarded, because this method
      // returns void.
      __insertionAdapterOfAQIDetail.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the stored row matching the entity's id. It follows the same transaction pattern as
  // insert.
  @Override
  public void delete(final AQIDetail data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. It returns the number of affected rows, which is
      // ignored here, so deleting an absent row looks the same to the caller as deleting a present
      // one.
      __deletionAdapterOfAQIDetail.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has this entity's id. It uses the same transaction pattern, so
  // an aborted update leaves the old row intact.
  @Override
  public void update(final AQIDetail data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, handle affects zero rows and nothing is inserted. Callers that need
      // an upsert should use insert, which replaces on conflict.
      __updateAdapterOfAQIDetail.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key without needing an AQIDetail object. A null key binds NULL, which matches no
  // row, so the call does nothing.
  @Override
  public void delete(final String key) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be given back through release
    // before the same statement can serve another call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // The key is bound before the transaction begins. Only the execution itself is inside the
    // commit/rollback boundary.
    __db.beginTransaction();
    try {
      // Runs the DELETE and returns the affected row count, which this method does not use.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction and runs even when execution throws, so the shared
      // statement is always returned for reuse.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Empties the table through the shared statement. It uses the same acquire, transaction and
  // release sequence as delete by key, minus the binding step.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the single row whose id equals key, built into a new AQIDetail, or null when there is
  // none. It runs synchronously on the calling thread.
  @Override
  public AQIDetail loadById(final String key) {
    final String _sql = "SELECT * FROM AQIDetail WHERE id=?";
    // Takes a pooled query object sized for one argument. It must be released after the cursor is
    // done, which the finally block below guarantees.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The transaction check runs after binding but before the query, so a rejected call never
    // opens a cursor.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned instead of a copied one, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is found by name once, before any row is read. A missing column throws
      // here instead of producing a half-filled object. The per-field reads below then use the
      // cached numbers.
      final int _cursorIndexOfMPm25Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25Cn");
      final int _cursorIndexOfConcP25 = CursorUtil.getColumnIndexOrThrow(_cursor, "concP25");
      final int _cursorIndexOfMPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10");
      final int _cursorIndexOfMPm10Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10Cn");
      final int _cursorIndexOfConcPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "concPm10");
      final int _cursorIndexOfMO32Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mO32Cn");
      final int _cursorIndexOfConcO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "concO3");
      final int _cursorIndexOfMNo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2Cn");
      final int _cursorIndexOfConcNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concNo2");
      final int _cursorIndexOfMSo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2Cn");
      final int _cursorIndexOfConcSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concSo2");
      final int _cursorIndexOfMCoCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mCoCn");
      final int _cursorIndexOfConcCo = CursorUtil.getColumnIndexOrThrow(_cursor, "concCo");
      final int _cursorIndexOfMTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "mTempMin");
      final int _cursorIndexOfMWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "mWindDirection");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRawCity = CursorUtil.getColumnIndexOrThrow(_cursor, "rawCity");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "mAqi");
      final int _cursorIndexOfAqiCN = CursorUtil.getColumnIndexOrThrow(_cursor, "aqiCN");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mCity");
      final int _cursorIndexOfDominentpol = CursorUtil.getColumnIndexOrThrow(_cursor, "mDominentpol");
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mIdx");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMCo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCo");
      final int _cursorIndexOfMHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "mHumidity");
      final int _cursorIndexOfMNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2");
      final int _cursorIndexOfMO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "mO3");
      final int _cursorIndexOfMPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "mPressure");
      final int _cursorIndexOfMPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25");
      final int _cursorIndexOfMSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2");
      final int _cursorIndexOfMTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "mTemp");
      final int _cursorIndexOfMWind = CursorUtil.getColumnIndexOrThrow(_cursor, "mWind");
      final int _cursorIndexOfMainAqiUs = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAqiUs");
      final int _cursorIndexOfMainAQiCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAQiCn");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final AQIDetail _result;
      // moveToFirst reads at most one row. If the cursor is empty, for example for an id that was
      // never inserted, the else branch returns null instead of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new AQIDetail();
        // Each text column is checked with isNull first, so a stored NULL becomes a Java null
        // field instead of whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfMPm25Cn)) {
          _result.mPm25Cn = null;
        } else {
          _result.mPm25Cn = _cursor.getString(_cursorIndexOfMPm25Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcP25)) {
          _result.concP25 = null;
        } else {
          _result.concP25 = _cursor.getString(_cursorIndexOfConcP25);
        }
        if (_cursor.isNull(_cursorIndexOfMPm10)) {
          _result.mPm10 = null;
        } else {
          _result.mPm10 = _cursor.getString(_cursorIndexOfMPm10);
        }
        if (_cursor.isNull(_cursorIndexOfMPm10Cn)) {
          _result.mPm10Cn = null;
        } else {
          _result.mPm10Cn = _cursor.getString(_cursorIndexOfMPm10Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcPm10)) {
          _result.concPm10 = null;
        } else {
          _result.concPm10 = _cursor.getString(_cursorIndexOfConcPm10);
        }
        if (_cursor.isNull(_cursorIndexOfMO32Cn)) {
          _result.mO32Cn = null;
        } else {
          _result.mO32Cn = _cursor.getString(_cursorIndexOfMO32Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcO3)) {
          _result.concO3 = null;
        } else {
          _result.concO3 = _cursor.getString(_cursorIndexOfConcO3);
        }
        if (_cursor.isNull(_cursorIndexOfMNo2Cn)) {
          _result.mNo2Cn = null;
        } else {
          _result.mNo2Cn = _cursor.getString(_cursorIndexOfMNo2Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcNo2)) {
          _result.concNo2 = null;
        } else {
          _result.concNo2 = _cursor.getString(_cursorIndexOfConcNo2);
        }
        if (_cursor.isNull(_cursorIndexOfMSo2Cn)) {
          _result.mSo2Cn = null;
        } else {
          _result.mSo2Cn = _cursor.getString(_cursorIndexOfMSo2Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcSo2)) {
          _result.concSo2 = null;
        } else {
          _result.concSo2 = _cursor.getString(_cursorIndexOfConcSo2);
        }
        if (_cursor.isNull(_cursorIndexOfMCoCn)) {
          _result.mCoCn = null;
        } else {
          _result.mCoCn = _cursor.getString(_cursorIndexOfMCoCn);
        }
        if (_cursor.isNull(_cursorIndexOfConcCo)) {
          _result.concCo = null;
        } else {
          _result.concCo = _cursor.getString(_cursorIndexOfConcCo);
        }
        if (_cursor.isNull(_cursorIndexOfMTempMin)) {
          _result.mTempMin = null;
        } else {
          _result.mTempMin = _cursor.getString(_cursorIndexOfMTempMin);
        }
        if (_cursor.isNull(_cursorIndexOfMWindDirection)) {
          _result.mWindDirection = null;
        } else {
          _result.mWindDirection = _cursor.getString(_cursorIndexOfMWindDirection);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _result.time = null;
        } else {
          _result.time = _cursor.getString(_cursorIndexOfTime);
        }
        // Fields set through setters are first read into a final local and then passed to the
        // setter, whether the value is null or not.
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpRawCity;
        if (_cursor.isNull(_cursorIndexOfRawCity)) {
          _tmpRawCity = null;
        } else {
          _tmpRawCity = _cursor.getString(_cursorIndexOfRawCity);
        }
        _result.setRawCity(_tmpRawCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        // updatedTime is read with getLong and no null check, which mirrors the write side that
        // always binds a number.
        _result.updatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAqi;
        if (_cursor.isNull(_cursorIndexOfAqi)) {
          _tmpAqi = null;
        } else {
          _tmpAqi = _cursor.getString(_cursorIndexOfAqi);
        }
        _result.setAqi(_tmpAqi);
        if (_cursor.isNull(_cursorIndexOfAqiCN)) {
          _result.aqiCN = null;
        } else {
          _result.aqiCN = _cursor.getString(_cursorIndexOfAqiCN);
        }
        // The raw mCity string, or null, is read first and then handed to the converter, which
        // rebuilds the City object that setCity stores.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCity);
        }
        final City _tmpCity;
        _tmpCity = __cityConverter.stringToSomeObjectList(_tmp);
        _result.setCity(_tmpCity);
        final String _tmpDominentpol;
        if (_cursor.isNull(_cursorIndexOfDominentpol)) {
          _tmpDominentpol = null;
        } else {
          _tmpDominentpol = _cursor.getString(_cursorIndexOfDominentpol);
        }
        _result.setDominentpol(_tmpDominentpol);
        final String _tmpIdx;
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
        }
        _result.setIdx(_tmpIdx);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMTime);
        }
        // The mTime string goes through the time converter before being assigned to the mTime
        // field. It follows the same two-step pattern as the city column.
        final Time _tmpMTime;
        _tmpMTime = __timeConverter.stringToSomeObjectList(_tmp_1);
        _result.mTime = _tmpMTime;
        if (_cursor.isNull(_cursorIndexOfMCo)) {
          _result.mCo = null;
        } else {
          _result.mCo = _cursor.getString(_cursorIndexOfMCo);
        }
        if (_cursor.isNull(_cursorIndexOfMHumidity)) {
          _result.mHumidity = null;
        } else {
          _result.mHumidity = _cursor.getString(_cursorIndexOfMHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfMNo2)) {
          _result.mNo2 = null;
        } else {
          _result.mNo2 = _cursor.getString(_cursorIndexOfMNo2);
        }
        if (_cursor.isNull(_cursorIndexOfMO3)) {
          _result.mO3 = null;
        } else {
          _result.mO3 = _cursor.getString(_cursorIndexOfMO3);
        }
        if (_cursor.isNull(_cursorIndexOfMPressure)) {
          _result.mPressure = null;
        } else {
          _result.mPressure = _cursor.getString(_cursorIndexOfMPressure);
        }
        if (_cursor.isNull(_cursorIndexOfMPm25)) {
          _result.mPm25 = null;
        } else {
          _result.mPm25 = _cursor.getString(_cursorIndexOfMPm25);
        }
        if (_cursor.isNull(_cursorIndexOfMSo2)) {
          _result.mSo2 = null;
        } else {
          _result.mSo2 = _cursor.getString(_cursorIndexOfMSo2);
        }
        if (_cursor.isNull(_cursorIndexOfMTemp)) {
          _result.mTemp = null;
        } else {
          _result.mTemp = _cursor.getString(_cursorIndexOfMTemp);
        }
        if (_cursor.isNull(_cursorIndexOfMWind)) {
          _result.mWind = null;
        } else {
          _result.mWind = _cursor.getString(_cursorIndexOfMWind);
        }
        if (_cursor.isNull(_cursorIndexOfMainAqiUs)) {
          _result.mainAqiUs = null;
        } else {
          _result.mainAqiUs = _cursor.getString(_cursorIndexOfMainAqiUs);
        }
        if (_cursor.isNull(_cursorIndexOfMainAQiCn)) {
          _result.mainAQiCn = null;
        } else {
          _result.mainAQiCn = _cursor.getString(_cursorIndexOfMainAQiCn);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
        }
        // The location column is decoded last. That completes all forty columns for this row.
        final Location _tmpLocation;
        _tmpLocation = __locationConverter.stringToSomeObjectList(_tmp_2);
        _result.location = _tmpLocation;
      } else {
        // With no matching row the result is null, so callers must handle a null return.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so they run on
      // the normal return and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row once, in id order, into a new list. It returns an empty list, not null, when
  // the table is empty.
  @Override
  public List<AQIDetail> loadAll() {
    // SQLite treats identifiers case-insensitively, so ORDER BY ID sorts on the id column.
    final String _sql = "SELECT * FROM AQIDetail ORDER BY ID";
    // Zero arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMPm25Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25Cn");
      final int _cursorIndexOfConcP25 = CursorUtil.getColumnIndexOrThrow(_cursor, "concP25");
      final int _cursorIndexOfMPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10");
      final int _cursorIndexOfMPm10Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10Cn");
      final int _cursorIndexOfConcPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "concPm10");
      final int _cursorIndexOfMO32Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mO32Cn");
      final int _cursorIndexOfConcO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "concO3");
      final int _cursorIndexOfMNo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2Cn");
      final int _cursorIndexOfConcNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concNo2");
      final int _cursorIndexOfMSo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2Cn");
      final int _cursorIndexOfConcSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concSo2");
      final int _cursorIndexOfMCoCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mCoCn");
      final int _cursorIndexOfConcCo = CursorUtil.getColumnIndexOrThrow(_cursor, "concCo");
      final int _cursorIndexOfMTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "mTempMin");
      final int _cursorIndexOfMWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "mWindDirection");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRawCity = CursorUtil.getColumnIndexOrThrow(_cursor, "rawCity");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "mAqi");
      final int _cursorIndexOfAqiCN = CursorUtil.getColumnIndexOrThrow(_cursor, "aqiCN");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mCity");
      final int _cursorIndexOfDominentpol = CursorUtil.getColumnIndexOrThrow(_cursor, "mDominentpol");
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mIdx");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMCo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCo");
      final int _cursorIndexOfMHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "mHumidity");
      final int _cursorIndexOfMNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2");
      final int _cursorIndexOfMO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "mO3");
      final int _cursorIndexOfMPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "mPressure");
      final int _cursorIndexOfMPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25");
      final int _cursorIndexOfMSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2");
      final int _cursorIndexOfMTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "mTemp");
      final int _cursorIndexOfMWind = CursorUtil.getColumnIndexOrThrow(_cursor, "mWind");
      final int _cursorIndexOfMainAqiUs = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAqiUs");
      final int _cursorIndexOfMainAQiCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAQiCn");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      // The list is pre-sized to the cursor's row count. For example, a table of 12 rows gets a
      // list of capacity 12 that never has to grow while it is filled.
      final List<AQIDetail> _result = new ArrayList<AQIDetail>(_cursor.getCount());
      // A fresh cursor starts before the first row. Each moveToNext therefore visits rows 1 to n
      // in order and returns false after the last.
      while(_cursor.moveToNext()) {
        final AQIDetail _item;
        // A new AQIDetail is created for each row, so list entries never share state with each
        // other.
        _item = new AQIDetail();
        if (_cursor.isNull(_cursorIndexOfMPm25Cn)) {
          _item.mPm25Cn = null;
        } else {
          _item.mPm25Cn = _cursor.getString(_cursorIndexOfMPm25Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcP25)) {
          _item.concP25 = null;
        } else {
          _item.concP25 = _cursor.getString(_cursorIndexOfConcP25);
        }
        if (_cursor.isNull(_cursorIndexOfMPm10)) {
          _item.mPm10 = null;
        } else {
          _item.mPm10 = _cursor.getString(_cursorIndexOfMPm10);
        }
        if (_cursor.isNull(_cursorIndexOfMPm10Cn)) {
          _item.mPm10Cn = null;
        } else {
          _item.mPm10Cn = _cursor.getString(_cursorIndexOfMPm10Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcPm10)) {
          _item.concPm10 = null;
        } else {
          _item.concPm10 = _cursor.getString(_cursorIndexOfConcPm10);
        }
        if (_cursor.isNull(_cursorIndexOfMO32Cn)) {
          _item.mO32Cn = null;
        } else {
          _item.mO32Cn = _cursor.getString(_cursorIndexOfMO32Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcO3)) {
          _item.concO3 = null;
        } else {
          _item.concO3 = _cursor.getString(_cursorIndexOfConcO3);
        }
        if (_cursor.isNull(_cursorIndexOfMNo2Cn)) {
          _item.mNo2Cn = null;
        } else {
          _item.mNo2Cn = _cursor.getString(_cursorIndexOfMNo2Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcNo2)) {
          _item.concNo2 = null;
        } else {
          _item.concNo2 = _cursor.getString(_cursorIndexOfConcNo2);
        }
        if (_cursor.isNull(_cursorIndexOfMSo2Cn)) {
          _item.mSo2Cn = null;
        } else {
          _item.mSo2Cn = _cursor.getString(_cursorIndexOfMSo2Cn);
        }
        if (_cursor.isNull(_cursorIndexOfConcSo2)) {
          _item.concSo2 = null;
        } else {
          _item.concSo2 = _cursor.getString(_cursorIndexOfConcSo2);
        }
        if (_cursor.isNull(_cursorIndexOfMCoCn)) {
          _item.mCoCn = null;
        } else {
          _item.mCoCn = _cursor.getString(_cursorIndexOfMCoCn);
        }
        if (_cursor.isNull(_cursorIndexOfConcCo)) {
          _item.concCo = null;
        } else {
          _item.concCo = _cursor.getString(_cursorIndexOfConcCo);
        }
        if (_cursor.isNull(_cursorIndexOfMTempMin)) {
          _item.mTempMin = null;
        } else {
          _item.mTempMin = _cursor.getString(_cursorIndexOfMTempMin);
        }
        if (_cursor.isNull(_cursorIndexOfMWindDirection)) {
          _item.mWindDirection = null;
        } else {
          _item.mWindDirection = _cursor.getString(_cursorIndexOfMWindDirection);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpRawCity;
        if (_cursor.isNull(_cursorIndexOfRawCity)) {
          _tmpRawCity = null;
        } else {
          _tmpRawCity = _cursor.getString(_cursorIndexOfRawCity);
        }
        _item.setRawCity(_tmpRawCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        _item.updatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAqi;
        if (_cursor.isNull(_cursorIndexOfAqi)) {
          _tmpAqi = null;
        } else {
          _tmpAqi = _cursor.getString(_cursorIndexOfAqi);
        }
        _item.setAqi(_tmpAqi);
        if (_cursor.isNull(_cursorIndexOfAqiCN)) {
          _item.aqiCN = null;
        } else {
          _item.aqiCN = _cursor.getString(_cursorIndexOfAqiCN);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCity);
        }
        final City _tmpCity;
        _tmpCity = __cityConverter.stringToSomeObjectList(_tmp);
        _item.setCity(_tmpCity);
        final String _tmpDominentpol;
        if (_cursor.isNull(_cursorIndexOfDominentpol)) {
          _tmpDominentpol = null;
        } else {
          _tmpDominentpol = _cursor.getString(_cursorIndexOfDominentpol);
        }
        _item.setDominentpol(_tmpDominentpol);
        final String _tmpIdx;
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
        }
        _item.setIdx(_tmpIdx);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMTime);
        }
        final Time _tmpMTime;
        _tmpMTime = __timeConverter.stringToSomeObjectList(_tmp_1);
        _item.mTime = _tmpMTime;
        if (_cursor.isNull(_cursorIndexOfMCo)) {
          _item.mCo = null;
        } else {
          _item.mCo = _cursor.getString(_cursorIndexOfMCo);
        }
        if (_cursor.isNull(_cursorIndexOfMHumidity)) {
          _item.mHumidity = null;
        } else {
          _item.mHumidity = _cursor.getString(_cursorIndexOfMHumidity);
        }
        if (_cursor.isNull(_cursorIndexOfMNo2)) {
          _item.mNo2 = null;
        } else {
          _item.mNo2 = _cursor.getString(_cursorIndexOfMNo2);
        }
        if (_cursor.isNull(_cursorIndexOfMO3)) {
          _item.mO3 = null;
        } else {
          _item.mO3 = _cursor.getString(_cursorIndexOfMO3);
        }
        if (_cursor.isNull(_cursorIndexOfMPressure)) {
          _item.mPressure = null;
        } else {
          _item.mPressure = _cursor.getString(_cursorIndexOfMPressure);
        }
        if (_cursor.isNull(_cursorIndexOfMPm25)) {
          _item.mPm25 = null;
        } else {
          _item.mPm25 = _cursor.getString(_cursorIndexOfMPm25);
        }
        if (_cursor.isNull(_cursorIndexOfMSo2)) {
          _item.mSo2 = null;
        } else {
          _item.mSo2 = _cursor.getString(_cursorIndexOfMSo2);
        }
        if (_cursor.isNull(_cursorIndexOfMTemp)) {
          _item.mTemp = null;
        } else {
          _item.mTemp = _cursor.getString(_cursorIndexOfMTemp);
        }
        if (_cursor.isNull(_cursorIndexOfMWind)) {
          _item.mWind = null;
        } else {
          _item.mWind = _cursor.getString(_cursorIndexOfMWind);
        }
        if (_cursor.isNull(_cursorIndexOfMainAqiUs)) {
          _item.mainAqiUs = null;
        } else {
          _item.mainAqiUs = _cursor.getString(_cursorIndexOfMainAqiUs);
        }
        if (_cursor.isNull(_cursorIndexOfMainAQiCn)) {
          _item.mainAQiCn = null;
        } else {
          _item.mainAQiCn = _cursor.getString(_cursorIndexOfMainAQiCn);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
        }
        final Location _tmpLocation;
        _tmpLocation = __locationConverter.stringToSomeObjectList(_tmp_2);
        _item.location = _tmpLocation;
        // The item is appended only after all forty columns are mapped, so the list never holds a
        // half-filled object.
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and the finally block then closes the
      // cursor and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData that holds the row with this id, or null when there is none. The value is
  // re-queried whenever the AQIDetail table is written to while the LiveData is observed.
  @Override
  public LiveData<AQIDetail> loadByIdWithLive(final String key) {
    final String _sql = "SELECT * FROM AQIDetail WHERE id=?";
    // The query is acquired and bound once, outside the callable. Each re-run of the query reuses
    // this same bound key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The table name array tells the invalidation tracker which table to watch. The false flag
    // states that the query does not need to run inside a transaction. The callable runs on a
    // background executor of the database, not on the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AQIDetail"}, false, new Callable<AQIDetail>() {
      @Override
      public AQIDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMPm25Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25Cn");
          final int _cursorIndexOfConcP25 = CursorUtil.getColumnIndexOrThrow(_cursor, "concP25");
          final int _cursorIndexOfMPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10");
          final int _cursorIndexOfMPm10Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10Cn");
          final int _cursorIndexOfConcPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "concPm10");
          final int _cursorIndexOfMO32Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mO32Cn");
          final int _cursorIndexOfConcO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "concO3");
          final int _cursorIndexOfMNo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2Cn");
          final int _cursorIndexOfConcNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concNo2");
          final int _cursorIndexOfMSo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2Cn");
          final int _cursorIndexOfConcSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concSo2");
          final int _cursorIndexOfMCoCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mCoCn");
          final int _cursorIndexOfConcCo = CursorUtil.getColumnIndexOrThrow(_cursor, "concCo");
          final int _cursorIndexOfMTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "mTempMin");
          final int _cursorIndexOfMWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "mWindDirection");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRawCity = CursorUtil.getColumnIndexOrThrow(_cursor, "rawCity");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "mAqi");
          final int _cursorIndexOfAqiCN = CursorUtil.getColumnIndexOrThrow(_cursor, "aqiCN");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mCity");
          final int _cursorIndexOfDominentpol = CursorUtil.getColumnIndexOrThrow(_cursor, "mDominentpol");
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mIdx");
          final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
          final int _cursorIndexOfMCo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCo");
          final int _cursorIndexOfMHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "mHumidity");
          final int _cursorIndexOfMNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2");
          final int _cursorIndexOfMO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "mO3");
          final int _cursorIndexOfMPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "mPressure");
          final int _cursorIndexOfMPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25");
          final int _cursorIndexOfMSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2");
          final int _cursorIndexOfMTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "mTemp");
          final int _cursorIndexOfMWind = CursorUtil.getColumnIndexOrThrow(_cursor, "mWind");
          final int _cursorIndexOfMainAqiUs = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAqiUs");
          final int _cursorIndexOfMainAQiCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAQiCn");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final AQIDetail _result;
          // As in loadById, only the first row is mapped. A deleted or never-stored id makes the
          // LiveData emit null.
          if(_cursor.moveToFirst()) {
            _result = new AQIDetail();
            if (_cursor.isNull(_cursorIndexOfMPm25Cn)) {
              _result.mPm25Cn = null;
            } else {
              _result.mPm25Cn = _cursor.getString(_cursorIndexOfMPm25Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcP25)) {
              _result.concP25 = null;
            } else {
              _result.concP25 = _cursor.getString(_cursorIndexOfConcP25);
            }
            if (_cursor.isNull(_cursorIndexOfMPm10)) {
              _result.mPm10 = null;
            } else {
              _result.mPm10 = _cursor.getString(_cursorIndexOfMPm10);
            }
            if (_cursor.isNull(_cursorIndexOfMPm10Cn)) {
              _result.mPm10Cn = null;
            } else {
              _result.mPm10Cn = _cursor.getString(_cursorIndexOfMPm10Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcPm10)) {
              _result.concPm10 = null;
            } else {
              _result.concPm10 = _cursor.getString(_cursorIndexOfConcPm10);
            }
            if (_cursor.isNull(_cursorIndexOfMO32Cn)) {
              _result.mO32Cn = null;
            } else {
              _result.mO32Cn = _cursor.getString(_cursorIndexOfMO32Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcO3)) {
              _result.concO3 = null;
            } else {
              _result.concO3 = _cursor.getString(_cursorIndexOfConcO3);
            }
            if (_cursor.isNull(_cursorIndexOfMNo2Cn)) {
              _result.mNo2Cn = null;
            } else {
              _result.mNo2Cn = _cursor.getString(_cursorIndexOfMNo2Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcNo2)) {
              _result.concNo2 = null;
            } else {
              _result.concNo2 = _cursor.getString(_cursorIndexOfConcNo2);
            }
            if (_cursor.isNull(_cursorIndexOfMSo2Cn)) {
              _result.mSo2Cn = null;
            } else {
              _result.mSo2Cn = _cursor.getString(_cursorIndexOfMSo2Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcSo2)) {
              _result.concSo2 = null;
            } else {
              _result.concSo2 = _cursor.getString(_cursorIndexOfConcSo2);
            }
            if (_cursor.isNull(_cursorIndexOfMCoCn)) {
              _result.mCoCn = null;
            } else {
              _result.mCoCn = _cursor.getString(_cursorIndexOfMCoCn);
            }
            if (_cursor.isNull(_cursorIndexOfConcCo)) {
              _result.concCo = null;
            } else {
              _result.concCo = _cursor.getString(_cursorIndexOfConcCo);
            }
            if (_cursor.isNull(_cursorIndexOfMTempMin)) {
              _result.mTempMin = null;
            } else {
              _result.mTempMin = _cursor.getString(_cursorIndexOfMTempMin);
            }
            if (_cursor.isNull(_cursorIndexOfMWindDirection)) {
              _result.mWindDirection = null;
            } else {
              _result.mWindDirection = _cursor.getString(_cursorIndexOfMWindDirection);
            }
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _result.time = null;
            } else {
              _result.time = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpRawCity;
            if (_cursor.isNull(_cursorIndexOfRawCity)) {
              _tmpRawCity = null;
            } else {
              _tmpRawCity = _cursor.getString(_cursorIndexOfRawCity);
            }
            _result.setRawCity(_tmpRawCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _result.setCountry(_tmpCountry);
            _result.updatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getString(_cursorIndexOfAqi);
            }
            _result.setAqi(_tmpAqi);
            if (_cursor.isNull(_cursorIndexOfAqiCN)) {
              _result.aqiCN = null;
            } else {
              _result.aqiCN = _cursor.getString(_cursorIndexOfAqiCN);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCity);
            }
            final City _tmpCity;
            _tmpCity = __cityConverter.stringToSomeObjectList(_tmp);
            _result.setCity(_tmpCity);
            final String _tmpDominentpol;
            if (_cursor.isNull(_cursorIndexOfDominentpol)) {
              _tmpDominentpol = null;
            } else {
              _tmpDominentpol = _cursor.getString(_cursorIndexOfDominentpol);
            }
            _result.setDominentpol(_tmpDominentpol);
            final String _tmpIdx;
            if (_cursor.isNull(_cursorIndexOfIdx)) {
              _tmpIdx = null;
            } else {
              _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
            }
            _result.setIdx(_tmpIdx);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMTime);
            }
            final Time _tmpMTime;
            _tmpMTime = __timeConverter.stringToSomeObjectList(_tmp_1);
            _result.mTime = _tmpMTime;
            if (_cursor.isNull(_cursorIndexOfMCo)) {
              _result.mCo = null;
            } else {
              _result.mCo = _cursor.getString(_cursorIndexOfMCo);
            }
            if (_cursor.isNull(_cursorIndexOfMHumidity)) {
              _result.mHumidity = null;
            } else {
              _result.mHumidity = _cursor.getString(_cursorIndexOfMHumidity);
            }
            if (_cursor.isNull(_cursorIndexOfMNo2)) {
              _result.mNo2 = null;
            } else {
              _result.mNo2 = _cursor.getString(_cursorIndexOfMNo2);
            }
            if (_cursor.isNull(_cursorIndexOfMO3)) {
              _result.mO3 = null;
            } else {
              _result.mO3 = _cursor.getString(_cursorIndexOfMO3);
            }
            if (_cursor.isNull(_cursorIndexOfMPressure)) {
              _result.mPressure = null;
            } else {
              _result.mPressure = _cursor.getString(_cursorIndexOfMPressure);
            }
            if (_cursor.isNull(_cursorIndexOfMPm25)) {
              _result.mPm25 = null;
            } else {
              _result.mPm25 = _cursor.getString(_cursorIndexOfMPm25);
            }
            if (_cursor.isNull(_cursorIndexOfMSo2)) {
              _result.mSo2 = null;
            } else {
              _result.mSo2 = _cursor.getString(_cursorIndexOfMSo2);
            }
            if (_cursor.isNull(_cursorIndexOfMTemp)) {
              _result.mTemp = null;
            } else {
              _result.mTemp = _cursor.getString(_cursorIndexOfMTemp);
            }
            if (_cursor.isNull(_cursorIndexOfMWind)) {
              _result.mWind = null;
            } else {
              _result.mWind = _cursor.getString(_cursorIndexOfMWind);
            }
            if (_cursor.isNull(_cursorIndexOfMainAqiUs)) {
              _result.mainAqiUs = null;
            } else {
              _result.mainAqiUs = _cursor.getString(_cursorIndexOfMainAqiUs);
            }
            if (_cursor.isNull(_cursorIndexOfMainAQiCn)) {
              _result.mainAQiCn = null;
            } else {
              _result.mainAQiCn = _cursor.getString(_cursorIndexOfMainAQiCn);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
            }
            final Location _tmpLocation;
            _tmpLocation = __locationConverter.stringToSomeObjectList(_tmp_2);
            _result.location = _tmpLocation;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query has to stay alive for later re-runs, so it
          // is released in finalize instead.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected, which happens after the LiveData holding it
      // is no longer reachable. Only then is the bound query returned to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData of the whole table in id order. It emits a new list after every insert,
  // update or delete on AQIDetail while the LiveData is observed.
  @Override
  public LiveData<List<AQIDetail>> loadLiveAll() {
    final String _sql = "SELECT * FROM AQIDetail ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query has no arguments, so this one statement is reused unchanged for every refresh the
    // tracker triggers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AQIDetail"}, false, new Callable<List<AQIDetail>>() {
      @Override
      public List<AQIDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMPm25Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25Cn");
          final int _cursorIndexOfConcP25 = CursorUtil.getColumnIndexOrThrow(_cursor, "concP25");
          final int _cursorIndexOfMPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10");
          final int _cursorIndexOfMPm10Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm10Cn");
          final int _cursorIndexOfConcPm10 = CursorUtil.getColumnIndexOrThrow(_cursor, "concPm10");
          final int _cursorIndexOfMO32Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mO32Cn");
          final int _cursorIndexOfConcO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "concO3");
          final int _cursorIndexOfMNo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2Cn");
          final int _cursorIndexOfConcNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concNo2");
          final int _cursorIndexOfMSo2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2Cn");
          final int _cursorIndexOfConcSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "concSo2");
          final int _cursorIndexOfMCoCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mCoCn");
          final int _cursorIndexOfConcCo = CursorUtil.getColumnIndexOrThrow(_cursor, "concCo");
          final int _cursorIndexOfMTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "mTempMin");
          final int _cursorIndexOfMWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "mWindDirection");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRawCity = CursorUtil.getColumnIndexOrThrow(_cursor, "rawCity");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "mAqi");
          final int _cursorIndexOfAqiCN = CursorUtil.getColumnIndexOrThrow(_cursor, "aqiCN");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mCity");
          final int _cursorIndexOfDominentpol = CursorUtil.getColumnIndexOrThrow(_cursor, "mDominentpol");
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "mIdx");
          final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
          final int _cursorIndexOfMCo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCo");
          final int _cursorIndexOfMHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "mHumidity");
          final int _cursorIndexOfMNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mNo2");
          final int _cursorIndexOfMO3 = CursorUtil.getColumnIndexOrThrow(_cursor, "mO3");
          final int _cursorIndexOfMPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "mPressure");
          final int _cursorIndexOfMPm25 = CursorUtil.getColumnIndexOrThrow(_cursor, "mPm25");
          final int _cursorIndexOfMSo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mSo2");
          final int _cursorIndexOfMTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "mTemp");
          final int _cursorIndexOfMWind = CursorUtil.getColumnIndexOrThrow(_cursor, "mWind");
          final int _cursorIndexOfMainAqiUs = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAqiUs");
          final int _cursorIndexOfMainAQiCn = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAQiCn");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          // A new list is built on each run. Observers therefore receive a separate list object
          // each time the table changes.
          final List<AQIDetail> _result = new ArrayList<AQIDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AQIDetail _item;
            _item = new AQIDetail();
            if (_cursor.isNull(_cursorIndexOfMPm25Cn)) {
              _item.mPm25Cn = null;
            } else {
              _item.mPm25Cn = _cursor.getString(_cursorIndexOfMPm25Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcP25)) {
              _item.concP25 = null;
            } else {
              _item.concP25 = _cursor.getString(_cursorIndexOfConcP25);
            }
            if (_cursor.isNull(_cursorIndexOfMPm10)) {
              _item.mPm10 = null;
            } else {
              _item.mPm10 = _cursor.getString(_cursorIndexOfMPm10);
            }
            if (_cursor.isNull(_cursorIndexOfMPm10Cn)) {
              _item.mPm10Cn = null;
            } else {
              _item.mPm10Cn = _cursor.getString(_cursorIndexOfMPm10Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcPm10)) {
              _item.concPm10 = null;
            } else {
              _item.concPm10 = _cursor.getString(_cursorIndexOfConcPm10);
            }
            if (_cursor.isNull(_cursorIndexOfMO32Cn)) {
              _item.mO32Cn = null;
            } else {
              _item.mO32Cn = _cursor.getString(_cursorIndexOfMO32Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcO3)) {
              _item.concO3 = null;
            } else {
              _item.concO3 = _cursor.getString(_cursorIndexOfConcO3);
            }
            if (_cursor.isNull(_cursorIndexOfMNo2Cn)) {
              _item.mNo2Cn = null;
            } else {
              _item.mNo2Cn = _cursor.getString(_cursorIndexOfMNo2Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcNo2)) {
              _item.concNo2 = null;
            } else {
              _item.concNo2 = _cursor.getString(_cursorIndexOfConcNo2);
            }
            if (_cursor.isNull(_cursorIndexOfMSo2Cn)) {
              _item.mSo2Cn = null;
            } else {
              _item.mSo2Cn = _cursor.getString(_cursorIndexOfMSo2Cn);
            }
            if (_cursor.isNull(_cursorIndexOfConcSo2)) {
              _item.concSo2 = null;
            } else {
              _item.concSo2 = _cursor.getString(_cursorIndexOfConcSo2);
            }
            if (_cursor.isNull(_cursorIndexOfMCoCn)) {
              _item.mCoCn = null;
            } else {
              _item.mCoCn = _cursor.getString(_cursorIndexOfMCoCn);
            }
            if (_cursor.isNull(_cursorIndexOfConcCo)) {
              _item.concCo = null;
            } else {
              _item.concCo = _cursor.getString(_cursorIndexOfConcCo);
            }
            if (_cursor.isNull(_cursorIndexOfMTempMin)) {
              _item.mTempMin = null;
            } else {
              _item.mTempMin = _cursor.getString(_cursorIndexOfMTempMin);
            }
            if (_cursor.isNull(_cursorIndexOfMWindDirection)) {
              _item.mWindDirection = null;
            } else {
              _item.mWindDirection = _cursor.getString(_cursorIndexOfMWindDirection);
            }
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _item.time = null;
            } else {
              _item.time = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpRawCity;
            if (_cursor.isNull(_cursorIndexOfRawCity)) {
              _tmpRawCity = null;
            } else {
              _tmpRawCity = _cursor.getString(_cursorIndexOfRawCity);
            }
            _item.setRawCity(_tmpRawCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            _item.updatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpAqi;
            if (_cursor.isNull(_cursorIndexOfAqi)) {
              _tmpAqi = null;
            } else {
              _tmpAqi = _cursor.getString(_cursorIndexOfAqi);
            }
            _item.setAqi(_tmpAqi);
            if (_cursor.isNull(_cursorIndexOfAqiCN)) {
              _item.aqiCN = null;
            } else {
              _item.aqiCN = _cursor.getString(_cursorIndexOfAqiCN);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCity);
            }
            final City _tmpCity;
            _tmpCity = __cityConverter.stringToSomeObjectList(_tmp);
            _item.setCity(_tmpCity);
            final String _tmpDominentpol;
            if (_cursor.isNull(_cursorIndexOfDominentpol)) {
              _tmpDominentpol = null;
            } else {
              _tmpDominentpol = _cursor.getString(_cursorIndexOfDominentpol);
            }
            _item.setDominentpol(_tmpDominentpol);
            final String _tmpIdx;
            if (_cursor.isNull(_cursorIndexOfIdx)) {
              _tmpIdx = null;
            } else {
              _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
            }
            _item.setIdx(_tmpIdx);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMTime);
            }
            final Time _tmpMTime;
            _tmpMTime = __timeConverter.stringToSomeObjectList(_tmp_1);
            _item.mTime = _tmpMTime;
            if (_cursor.isNull(_cursorIndexOfMCo)) {
              _item.mCo = null;
            } else {
              _item.mCo = _cursor.getString(_cursorIndexOfMCo);
            }
            if (_cursor.isNull(_cursorIndexOfMHumidity)) {
              _item.mHumidity = null;
            } else {
              _item.mHumidity = _cursor.getString(_cursorIndexOfMHumidity);
            }
            if (_cursor.isNull(_cursorIndexOfMNo2)) {
              _item.mNo2 = null;
            } else {
              _item.mNo2 = _cursor.getString(_cursorIndexOfMNo2);
            }
            if (_cursor.isNull(_cursorIndexOfMO3)) {
              _item.mO3 = null;
            } else {
              _item.mO3 = _cursor.getString(_cursorIndexOfMO3);
            }
            if (_cursor.isNull(_cursorIndexOfMPressure)) {
              _item.mPressure = null;
            } else {
              _item.mPressure = _cursor.getString(_cursorIndexOfMPressure);
            }
            if (_cursor.isNull(_cursorIndexOfMPm25)) {
              _item.mPm25 = null;
            } else {
              _item.mPm25 = _cursor.getString(_cursorIndexOfMPm25);
            }
            if (_cursor.isNull(_cursorIndexOfMSo2)) {
              _item.mSo2 = null;
            } else {
              _item.mSo2 = _cursor.getString(_cursorIndexOfMSo2);
            }
            if (_cursor.isNull(_cursorIndexOfMTemp)) {
              _item.mTemp = null;
            } else {
              _item.mTemp = _cursor.getString(_cursorIndexOfMTemp);
            }
            if (_cursor.isNull(_cursorIndexOfMWind)) {
              _item.mWind = null;
            } else {
              _item.mWind = _cursor.getString(_cursorIndexOfMWind);
            }
            if (_cursor.isNull(_cursorIndexOfMainAqiUs)) {
              _item.mainAqiUs = null;
            } else {
              _item.mainAqiUs = _cursor.getString(_cursorIndexOfMainAqiUs);
            }
            if (_cursor.isNull(_cursorIndexOfMainAQiCn)) {
              _item.mainAQiCn = null;
            } else {
              _item.mainAQiCn = _cursor.getString(_cursorIndexOfMainAQiCn);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLocation);
            }
            final Location _tmpLocation;
            _tmpLocation = __locationConverter.stringToSomeObjectList(_tmp_2);
            _item.location = _tmpLocation;
            _result.add(_item);
          }
          // An empty table yields an empty list, never null. Observers still get an emission after
          // deleteAll.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only once the callable is garbage collected, for the same reason
      // as in loadByIdWithLive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no type converters to be supplied from outside. The three converters this class uses
  // are created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
