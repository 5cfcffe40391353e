/*
 * Supplies the concrete Room database behind AppDatabase. On first open it creates the four data
 * tables plus Room's master table. On every open it checks each table's columns against the
 * expected schema. When a version change meets the destructive fallback, it drops and recreates
 * everything. Registered callbacks hear about create, open and destructive migration, and onOpen
 * also starts the invalidation tracker that watches the same four tables. DAO implementations are
 * built lazily, once per database instance, and clearAllTables empties all four tables in one
 * transaction before compacting the file.
 */
package com.weather.airquality.database;

import com.weather.airquality.database.dao.AQIDetailDao;
import com.weather.airquality.database.dao.AQIDetailDao_Impl;
import com.weather.airquality.database.dao.AQIForeCastDao;
import com.weather.airquality.database.dao.AQIForeCastDao_Impl;
import com.weather.airquality.database.dao.AQIHistoricDao;
import com.weather.airquality.database.dao.AQIHistoricDao_Impl;
import com.weather.airquality.database.dao.GeoPlaceDao;
import com.weather.airquality.database.dao.GeoPlaceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile, starts null and is filled at most once by its getter below. Every
   * DAO therefore shares this database object and its open helper.
   */
  private volatile GeoPlaceDao _geoPlaceDao;

  private volatile AQIDetailDao _aQIDetailDao;

  private volatile AQIHistoricDao _aQIHistoricDao;

  private volatile AQIForeCastDao _aQIForeCastDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 is passed to the delegate. RoomOpenHelper compares the first hash string
    // given after the delegate with the one stored in room_master_table to detect a schema that
    // differs from this code.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // latitude and longitude are TEXT, so lookups on them compare strings, not numbers.
        // locationId is the sole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeoPlace` (`locationId` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`locationId`))");
        // All forty columns are nullable TEXT except id, the TEXT primary key, and updatedTime, a
        // non-null INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AQIDetail` (`mPm25Cn` TEXT, `concP25` TEXT, `mPm10` TEXT, `mPm10Cn` TEXT, `concPm10` TEXT, `mO32Cn` TEXT, `concO3` TEXT, `mNo2Cn` TEXT, `concNo2` TEXT, `mSo2Cn` TEXT, `concSo2` TEXT, `mCoCn` TEXT, `concCo` TEXT, `mTempMin` TEXT, `mWindDirection` TEXT, `time` TEXT, `name` TEXT, `rawCity` TEXT, `state` TEXT, `country` TEXT, `updatedTime` INTEGER NOT NULL, `id` TEXT NOT NULL, `mAqi` TEXT, `aqiCN` TEXT, `mCity` TEXT, `mDominentpol` TEXT, `mIdx` TEXT, `mTime` TEXT, `mCo` TEXT, `mHumidity` TEXT, `mNo2` TEXT, `mO3` TEXT, `mPressure` TEXT, `mPm25` TEXT, `mSo2` TEXT, `mTemp` TEXT, `mWind` TEXT, `mainAqiUs` TEXT, `mainAQiCn` TEXT, `location` TEXT, PRIMARY KEY(`id`))");
        // The same id-keyed shape as AQIDetail, plus two non-null INTEGER columns. The column name
        // hitoric is what the validator below expects too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AQIHistoric` (`id` TEXT NOT NULL, `hitoric` TEXT, `uTime` INTEGER NOT NULL, `hourOffset` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AQIForeCast` (`forecastRecord` TEXT, `forecastDays` TEXT, `forecastDailyRecords` TEXT, `id` TEXT NOT NULL, `uTime` INTEGER NOT NULL, `pday` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A single row with id 42 holds the identity hash. Writing it with INSERT OR REPLACE keeps
        // exactly one row even if creation runs again after a destructive drop.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b206406ec8d5d08f10d89d13758becb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four data tables. The master table's row is simply overwritten when
        // createAllTables runs next.
        _db.execSQL("DROP TABLE IF EXISTS `GeoPlace`");
        _db.execSQL("DROP TABLE IF EXISTS `AQIDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `AQIHistoric`");
        _db.execSQL("DROP TABLE IF EXISTS `AQIForeCast`");
        // mCallbacks is null when the builder registered no callbacks, which is the case in
        // AppDatabase.getInstance. The null check keeps the loop from throwing.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference must be stored and the invalidation tracker initialised before
        // callbacks run, so that any callback that queries or observes tables finds them ready.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room keeps for full-text-search tables before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is validated the same way. The expected TableInfo is built from column,
        // foreign-key and index sets, then compared with what TableInfo.read finds in the opened
        // file.
        final HashMap<String, TableInfo.Column> _columnsGeoPlace = new HashMap<String, TableInfo.Column>(3);
        // The arguments are column name, declared type, not-null flag, position within the primary
        // key (0 means not part of it) and default value (none here).
        _columnsGeoPlace.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 1, null, 1));
        _columnsGeoPlace.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsGeoPlace.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoPlace = new TableInfo("GeoPlace", _columnsGeoPlace, _foreignKeysGeoPlace, _indicesGeoPlace);
        final TableInfo _existingGeoPlace = TableInfo.read(_db, "GeoPlace");
        // equals compares columns, foreign keys and indices together. Suppose an installed file's
        // GeoPlace lacked longitude: the found map would have 2 entries against 3 expected, equals
        // would be false, and the open would fail with this Expected/Found message.
        if (! _infoGeoPlace.equals(_existingGeoPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "GeoPlace(com.weather.airquality.models.address_info.GeoPlace).\n"
                  + " Expected:\n" + _infoGeoPlace + "\n"
                  + " Found:\n" + _existingGeoPlace);
        }
        // Initial capacity 40 matches the forty columns in the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsAQIDetail = new HashMap<String, TableInfo.Column>(40);
        _columnsAQIDetail.put("mPm25Cn", new TableInfo.Column("mPm25Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concP25", new TableInfo.Column("concP25", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPm10", new TableInfo.Column("mPm10", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPm10Cn", new TableInfo.Column("mPm10Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concPm10", new TableInfo.Column("concPm10", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mO32Cn", new TableInfo.Column("mO32Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concO3", new TableInfo.Column("concO3", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mNo2Cn", new TableInfo.Column("mNo2Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concNo2", new TableInfo.Column("concNo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mSo2Cn", new TableInfo.Column("mSo2Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concSo2", new TableInfo.Column("concSo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mCoCn", new TableInfo.Column("mCoCn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concCo", new TableInfo.Column("concCo", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mTempMin", new TableInfo.Column("mTempMin", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mWindDirection", new TableInfo.Column("mWindDirection", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("rawCity", new TableInfo.Column("rawCity", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0, null, 1));
        // id is the only column with primary-key position 1 and not-null true, mirroring PRIMARY
        // KEY(`id`).
        _columnsAQIDetail.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAQIDetail.put("mAqi", new TableInfo.Column("mAqi", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("aqiCN", new TableInfo.Column("aqiCN", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mCity", new TableInfo.Column("mCity", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mDominentpol", new TableInfo.Column("mDominentpol", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mIdx", new TableInfo.Column("mIdx", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mTime", new TableInfo.Column("mTime", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mCo", new TableInfo.Column("mCo", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mHumidity", new TableInfo.Column("mHumidity", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mNo2", new TableInfo.Column("mNo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mO3", new TableInfo.Column("mO3", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPressure", new TableInfo.Column("mPressure", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPm25", new TableInfo.Column("mPm25", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mSo2", new TableInfo.Column("mSo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mTemp", new TableInfo.Column("mTemp", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mWind", new TableInfo.Column("mWind", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mainAqiUs", new TableInfo.Column("mainAqiUs", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mainAQiCn", new TableInfo.Column("mainAQiCn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAQIDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAQIDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAQIDetail = new TableInfo("AQIDetail", _columnsAQIDetail, _foreignKeysAQIDetail, _indicesAQIDetail);
        final TableInfo _existingAQIDetail = TableInfo.read(_db, "AQIDetail");
        if (! _infoAQIDetail.equals(_existingAQIDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "AQIDetail(com.weather.airquality.models.aqi.detail.AQIDetail).\n"
                  + " Expected:\n" + _infoAQIDetail + "\n"
                  + " Found:\n" + _existingAQIDetail);
        }
        // Both INTEGER columns are marked not null to match their NOT NULL declarations.
        final HashMap<String, TableInfo.Column> _columnsAQIHistoric = new HashMap<String, TableInfo.Column>(4);
        _columnsAQIHistoric.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAQIHistoric.put("hitoric", new TableInfo.Column("hitoric", "TEXT", false, 0, null, 1));
        _columnsAQIHistoric.put("uTime", new TableInfo.Column("uTime", "INTEGER", true, 0, null, 1));
        _columnsAQIHistoric.put("hourOffset", new TableInfo.Column("hourOffset", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAQIHistoric = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAQIHistoric = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAQIHistoric = new TableInfo("AQIHistoric", _columnsAQIHistoric, _foreignKeysAQIHistoric, _indicesAQIHistoric);
        final TableInfo _existingAQIHistoric = TableInfo.read(_db, "AQIHistoric");
        if (! _infoAQIHistoric.equals(_existingAQIHistoric)) {
          return new RoomOpenHelper.ValidationResult(false, "AQIHistoric(com.weather.airquality.models.aqi.historic.AQIHistoric).\n"
                  + " Expected:\n" + _infoAQIHistoric + "\n"
                  + " Found:\n" + _existingAQIHistoric);
        }
        // Three nullable TEXT columns, the id key and two not-null INTEGER columns, six in all.
        final HashMap<String, TableInfo.Column> _columnsAQIForeCast = new HashMap<String, TableInfo.Column>(6);
        _columnsAQIForeCast.put("forecastRecord", new TableInfo.Column("forecastRecord", "TEXT", false, 0, null, 1));
        _columnsAQIForeCast.put("forecastDays", new TableInfo.Column("forecastDays", "TEXT", false, 0, null, 1));
        _columnsAQIForeCast.put("forecastDailyRecords", new TableInfo.Column("forecastDailyRecords", "TEXT", false, 0, null, 1));
        _columnsAQIForeCast.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAQIForeCast.put("uTime", new TableInfo.Column("uTime", "INTEGER", true, 0, null, 1));
        _columnsAQIForeCast.put("pday", new TableInfo.Column("pday", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAQIForeCast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAQIForeCast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAQIForeCast = new TableInfo("AQIForeCast", _columnsAQIForeCast, _foreignKeysAQIForeCast, _indicesAQIForeCast);
        final TableInfo _existingAQIForeCast = TableInfo.read(_db, "AQIForeCast");
        if (! _infoAQIForeCast.equals(_existingAQIForeCast)) {
          return new RoomOpenHelper.ValidationResult(false, "AQIForeCast(com.weather.airquality.models.aqi.forecast.AQIForeCast).\n"
                  + " Expected:\n" + _infoAQIForeCast + "\n"
                  + " Found:\n" + _existingAQIForeCast);
        }
        // Reached only when all four tables match. Any earlier mismatch has already returned a
        // failing result, which stops the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b206406ec8d5d08f10d89d13758becb", "13bc742110c4d45ad643bf14984a5c7c");
    // The file name comes from the builder ("airquality" in AppDatabase). _openHelper becomes the
    // SQLite callback, so the create, upgrade and open events route through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    // The factory from the configuration decides which SQLite helper actually opens the file.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no full-text shadow tables and no views need mapping to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these four table names notify observers registered with the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GeoPlace","AQIDetail","AQIHistoric","AQIForeCast");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread guard, whose behaviour depends on the builder's allowMainThreadQueries
    // setting.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs run in one transaction, so either all tables are emptied or, if one
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GeoPlace`");
      _db.execSQL("DELETE FROM `AQIDetail`");
      _db.execSQL("DELETE FROM `AQIHistoric`");
      _db.execSQL("DELETE FROM `AQIForeCast`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after an exception. Without setTransactionSuccessful having been
      // reached, it rolls the deletes back.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file first, so the VACUUM that
      // follows can reclaim their space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller holds an outer transaction,
      // endTransaction above does not close it, and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, which Room
    // checks against the converters supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GeoPlaceDao.class, GeoPlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AQIDetailDao.class, AQIDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AQIHistoricDao.class, AQIHistoricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AQIForeCastDao.class, AQIForeCastDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so an upgrade from an older version relies on the
    // destructive fallback.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: there are no auto-migration specs to require.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public GeoPlaceDao geoPlaceDao() {
    // Fast path: once the DAO exists it is returned without locking.
    if (_geoPlaceDao != null) {
      return _geoPlaceDao;
    } else {
      // Locks on this database instance. The second null check keeps two racing threads from each
      // creating a DAO.
      synchronized(this) {
        if(_geoPlaceDao == null) {
          _geoPlaceDao = new GeoPlaceDao_Impl(this);
        }
        return _geoPlaceDao;
      }
    }
  }

  @Override
  public AQIDetailDao aqiDetailDao() {
    if (_aQIDetailDao != null) {
      return _aQIDetailDao;
    } else {
      synchronized(this) {
        if(_aQIDetailDao == null) {
          _aQIDetailDao = new AQIDetailDao_Impl(this);
        }
        return _aQIDetailDao;
      }
    }
  }

  @Override
  public AQIHistoricDao aqiHistoricDao() {
    if (_aQIHistoricDao != null) {
      return _aQIHistoricDao;
    } else {
      synchronized(this) {
        if(_aQIHistoricDao == null) {
          _aQIHistoricDao = new AQIHistoricDao_Impl(this);
        }
        return _aQIHistoricDao;
      }
    }
  }

  @Override
  public AQIForeCastDao aqiForeCastDao() {
    if (_aQIForeCastDao != null) {
      return _aQIForeCastDao;
    } else {
      synchronized(this) {
        if(_aQIForeCastDao == null) {
          _aQIForeCastDao = new AQIForeCastDao_Impl(this);
        }
        return _aQIForeCastDao;
      }
    }
  }
}
