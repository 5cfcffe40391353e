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

import q1.o_2;
import q1.u_2;
import q1.w_2;

import u1.g_2;
import u1.h_2;

/**
 * Schema and DAO wiring for the "airquality" database: four tables, each keyed by a NOT NULL TEXT
 * primary key, with one lazily created DAO per table.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile GeoPlaceDao _geoPlaceDao;

  private volatile AQIDetailDao _aQIDetailDao;

  private volatile AQIHistoricDao _aQIHistoricDao;

  private volatile AQIForeCastDao _aQIForeCastDao;

  @Override
  protected h_2 b(q1.f_2 configuration) {
    final w_2 _openHelper = new w_2(configuration, new w_2.b_2(2) {
      @Override
      public void createAllTables(g_2 _db) {
        // IF NOT EXISTS lets this run against a file that already holds some tables without
        // failing.
        _db.f("CREATE TABLE IF NOT EXISTS `GeoPlace` (`locationId` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, PRIMARY KEY(`locationId`))");
        // Only updatedTime and id are NOT NULL here; every other column is nullable TEXT, so
        // readers must expect null for any of them.
        _db.f("CREATE TABLE IF NOT EXISTS `AQIDetail` (`mPm25Cn` TEXT, `concP25` TEXT, `mPm10` TEXT, `mPm10Cn` TEXT, `concPm10` TEXT, `mO32Cn` TEXT, `concO3` TEXT, `mNo2Cn` TEXT, `concNo2` TEXT, `mSo2Cn` TEXT, `concSo2` TEXT, `mCoCn` TEXT, `concCo` TEXT, `mTempMin` TEXT, `mWindDirection` TEXT, `time` TEXT, `name` TEXT, `rawCity` TEXT, `state` TEXT, `country` TEXT, `updatedTime` INTEGER NOT NULL, `id` TEXT NOT NULL, `mAqi` TEXT, `aqiCN` TEXT, `mCity` TEXT, `mDominentpol` TEXT, `mIdx` TEXT, `mTime` TEXT, `mCo` TEXT, `mHumidity` TEXT, `mNo2` TEXT, `mO3` TEXT, `mPressure` TEXT, `mPm25` TEXT, `mSo2` TEXT, `mTemp` TEXT, `mWind` TEXT, `mainAqiUs` TEXT, `mainAQiCn` TEXT, `location` TEXT, PRIMARY KEY(`id`))");
        _db.f("CREATE TABLE IF NOT EXISTS `AQIHistoric` (`id` TEXT NOT NULL, `hitoric` TEXT, `uTime` INTEGER NOT NULL, `hourOffset` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.f("CREATE TABLE IF NOT EXISTS `AQIForeCast` (`forecastRecord` TEXT, `forecastDays` TEXT, `forecastDailyRecords` TEXT, `id` TEXT NOT NULL, `uTime` INTEGER NOT NULL, `pday` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The hash inserted below is the same string passed as the first hash argument when the
        // helper is built. The two must stay equal. INSERT OR REPLACE on the fixed id keeps
        // room_master_table to a single row.
        _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b206406ec8d5d08f10d89d13758becb')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        // Only the four entity tables are dropped; room_master_table stays. Callbacks in h are
        // told afterwards, once the tables are gone.
        _db.f("DROP TABLE IF EXISTS `GeoPlace`");
        _db.f("DROP TABLE IF EXISTS `AQIDetail`");
        _db.f("DROP TABLE IF EXISTS `AQIHistoric`");
        _db.f("DROP TABLE IF EXISTS `AQIForeCast`");
        // h is null when no callbacks were registered, so every loop over it is guarded.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((u_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void onCreate(g_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((u_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // The opened database is stored in field a first, so f and the open callbacks run with it
        // already set.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.f(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((u_2.b_2) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        s1.b_2.a(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      @Override
      public w_2.c_2 onValidateSchema(g_2 _db) {
        // Each table's expected columns are compared with what the file holds. The first table
        // that differs returns false with both descriptions, and later tables are not checked. The
        // true/1 arguments line up with NOT NULL and PRIMARY KEY in the CREATE statements, so both
        // places must change together.
        final HashMap<String, s1.d_2.a_2> _columnsGeoPlace = new HashMap<String, s1.d_2.a_2>(3);
        _columnsGeoPlace.put("locationId", new s1.d_2.a_2("locationId", "TEXT", true, 1, null, 1));
        _columnsGeoPlace.put("latitude", new s1.d_2.a_2("latitude", "TEXT", false, 0, null, 1));
        _columnsGeoPlace.put("longitude", new s1.d_2.a_2("longitude", "TEXT", false, 0, null, 1));
        final HashSet<s1.d_2.c_2> _foreignKeysGeoPlace = new HashSet<s1.d_2.c_2>(0);
        final HashSet<s1.d_2.e_2> _indicesGeoPlace = new HashSet<s1.d_2.e_2>(0);
        final s1.d_2 _infoGeoPlace = new s1.d_2("GeoPlace", _columnsGeoPlace, _foreignKeysGeoPlace, _indicesGeoPlace);
        final s1.d_2 _existingGeoPlace = s1.d_2.a(_db, "GeoPlace");
        if (! _infoGeoPlace.equals(_existingGeoPlace)) {
          return new w_2.c_2(false, "GeoPlace(com.weather.airquality.models.address_info.GeoPlace).\n"
                  + " Expected:\n" + _infoGeoPlace + "\n"
                  + " Found:\n" + _existingGeoPlace);
        }
        // The capacity of 40 equals the AQIDetail column count in the CREATE statement.
        final HashMap<String, s1.d_2.a_2> _columnsAQIDetail = new HashMap<String, s1.d_2.a_2>(40);
        _columnsAQIDetail.put("mPm25Cn", new s1.d_2.a_2("mPm25Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concP25", new s1.d_2.a_2("concP25", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPm10", new s1.d_2.a_2("mPm10", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPm10Cn", new s1.d_2.a_2("mPm10Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concPm10", new s1.d_2.a_2("concPm10", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mO32Cn", new s1.d_2.a_2("mO32Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concO3", new s1.d_2.a_2("concO3", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mNo2Cn", new s1.d_2.a_2("mNo2Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concNo2", new s1.d_2.a_2("concNo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mSo2Cn", new s1.d_2.a_2("mSo2Cn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concSo2", new s1.d_2.a_2("concSo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mCoCn", new s1.d_2.a_2("mCoCn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("concCo", new s1.d_2.a_2("concCo", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mTempMin", new s1.d_2.a_2("mTempMin", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mWindDirection", new s1.d_2.a_2("mWindDirection", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("time", new s1.d_2.a_2("time", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("name", new s1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("rawCity", new s1.d_2.a_2("rawCity", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("state", new s1.d_2.a_2("state", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("country", new s1.d_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("updatedTime", new s1.d_2.a_2("updatedTime", "INTEGER", true, 0, null, 1));
        _columnsAQIDetail.put("id", new s1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsAQIDetail.put("mAqi", new s1.d_2.a_2("mAqi", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("aqiCN", new s1.d_2.a_2("aqiCN", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mCity", new s1.d_2.a_2("mCity", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mDominentpol", new s1.d_2.a_2("mDominentpol", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mIdx", new s1.d_2.a_2("mIdx", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mTime", new s1.d_2.a_2("mTime", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mCo", new s1.d_2.a_2("mCo", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mHumidity", new s1.d_2.a_2("mHumidity", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mNo2", new s1.d_2.a_2("mNo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mO3", new s1.d_2.a_2("mO3", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPressure", new s1.d_2.a_2("mPressure", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mPm25", new s1.d_2.a_2("mPm25", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mSo2", new s1.d_2.a_2("mSo2", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mTemp", new s1.d_2.a_2("mTemp", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mWind", new s1.d_2.a_2("mWind", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mainAqiUs", new s1.d_2.a_2("mainAqiUs", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("mainAQiCn", new s1.d_2.a_2("mainAQiCn", "TEXT", false, 0, null, 1));
        _columnsAQIDetail.put("location", new s1.d_2.a_2("location", "TEXT", false, 0, null, 1));
        final HashSet<s1.d_2.c_2> _foreignKeysAQIDetail = new HashSet<s1.d_2.c_2>(0);
        final HashSet<s1.d_2.e_2> _indicesAQIDetail = new HashSet<s1.d_2.e_2>(0);
        final s1.d_2 _infoAQIDetail = new s1.d_2("AQIDetail", _columnsAQIDetail, _foreignKeysAQIDetail, _indicesAQIDetail);
        final s1.d_2 _existingAQIDetail = s1.d_2.a(_db, "AQIDetail");
        if (! _infoAQIDetail.equals(_existingAQIDetail)) {
          return new w_2.c_2(false, "AQIDetail(com.weather.airquality.models.aqi.detail.AQIDetail).\n"
                  + " Expected:\n" + _infoAQIDetail + "\n"
                  + " Found:\n" + _existingAQIDetail);
        }
        final HashMap<String, s1.d_2.a_2> _columnsAQIHistoric = new HashMap<String, s1.d_2.a_2>(4);
        _columnsAQIHistoric.put("id", new s1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        // "hitoric" must be spelled exactly as in the CREATE statement. Renaming it in only one
        // place makes validation fail.
        _columnsAQIHistoric.put("hitoric", new s1.d_2.a_2("hitoric", "TEXT", false, 0, null, 1));
        _columnsAQIHistoric.put("uTime", new s1.d_2.a_2("uTime", "INTEGER", true, 0, null, 1));
        _columnsAQIHistoric.put("hourOffset", new s1.d_2.a_2("hourOffset", "INTEGER", true, 0, null, 1));
        final HashSet<s1.d_2.c_2> _foreignKeysAQIHistoric = new HashSet<s1.d_2.c_2>(0);
        final HashSet<s1.d_2.e_2> _indicesAQIHistoric = new HashSet<s1.d_2.e_2>(0);
        final s1.d_2 _infoAQIHistoric = new s1.d_2("AQIHistoric", _columnsAQIHistoric, _foreignKeysAQIHistoric, _indicesAQIHistoric);
        final s1.d_2 _existingAQIHistoric = s1.d_2.a(_db, "AQIHistoric");
        if (! _infoAQIHistoric.equals(_existingAQIHistoric)) {
          return new w_2.c_2(false, "AQIHistoric(com.weather.airquality.models.aqi.historic.AQIHistoric).\n"
                  + " Expected:\n" + _infoAQIHistoric + "\n"
                  + " Found:\n" + _existingAQIHistoric);
        }
        final HashMap<String, s1.d_2.a_2> _columnsAQIForeCast = new HashMap<String, s1.d_2.a_2>(6);
        _columnsAQIForeCast.put("forecastRecord", new s1.d_2.a_2("forecastRecord", "TEXT", false, 0, null, 1));
        _columnsAQIForeCast.put("forecastDays", new s1.d_2.a_2("forecastDays", "TEXT", false, 0, null, 1));
        _columnsAQIForeCast.put("forecastDailyRecords", new s1.d_2.a_2("forecastDailyRecords", "TEXT", false, 0, null, 1));
        _columnsAQIForeCast.put("id", new s1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsAQIForeCast.put("uTime", new s1.d_2.a_2("uTime", "INTEGER", true, 0, null, 1));
        _columnsAQIForeCast.put("pday", new s1.d_2.a_2("pday", "INTEGER", true, 0, null, 1));
        final HashSet<s1.d_2.c_2> _foreignKeysAQIForeCast = new HashSet<s1.d_2.c_2>(0);
        final HashSet<s1.d_2.e_2> _indicesAQIForeCast = new HashSet<s1.d_2.e_2>(0);
        final s1.d_2 _infoAQIForeCast = new s1.d_2("AQIForeCast", _columnsAQIForeCast, _foreignKeysAQIForeCast, _indicesAQIForeCast);
        final s1.d_2 _existingAQIForeCast = s1.d_2.a(_db, "AQIForeCast");
        if (! _infoAQIForeCast.equals(_existingAQIForeCast)) {
          return new w_2.c_2(false, "AQIForeCast(com.weather.airquality.models.aqi.forecast.AQIForeCast).\n"
                  + " Expected:\n" + _infoAQIForeCast + "\n"
                  + " Found:\n" + _existingAQIForeCast);
        }
        // This is reached only when all four tables match.
        return new w_2.c_2(true, null);
      }
    }, "6b206406ec8d5d08f10d89d13758becb", "13bc742110c4d45ad643bf14984a5c7c");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openHelper).b();
    final h_2 _db = configuration.c.a(_sqliteConfig);
    return _db;
  }

  @Override
  protected o_2 a() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names passed here must match the CREATE statements. There are no shadow tables or
    // views, so both maps are empty.
    return new o_2(this, _shadowTablesMap, _viewTables, "GeoPlace","AQIDetail","AQIHistoric","AQIForeCast");
  }

  @Override
  public void clearAllTables() {
    // Clearing must run off the main thread; the DELETEs below block on disk I/O.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().a0();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or, if one fails,
      // none is.
      super.beginTransaction();
      _db.f("DELETE FROM `GeoPlace`");
      _db.f("DELETE FROM `AQIDetail`");
      _db.f("DELETE FROM `AQIHistoric`");
      _db.f("DELETE FROM `AQIForeCast`");
      super.setTransactionSuccessful();
    } finally {
      // This sits in finally, so the transaction is ended even when a DELETE throws. The
      // checkpoint's cursor is closed at once because only its side effect is wanted. SQLite
      // refuses VACUUM inside an open transaction.
      super.endTransaction();
      _db.b0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.t0()) {
        _db.f("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> c() {
    // Each DAO interface maps to the converter classes its implementation declares.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GeoPlaceDao.class, GeoPlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AQIDetailDao.class, AQIDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AQIHistoricDao.class, AQIHistoricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AQIForeCastDao.class, AQIForeCastDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<r1.b_2> getAutoMigrations(
      Map<Class<? extends r1.a_2>, r1.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so an empty list is returned.
    return Arrays.asList(new r1.b_2[0]);
  }

  @Override
  public Set<Class<? extends r1.a_2>> getRequiredAutoMigrationSpecs() {
    // The set is empty, consistent with having no automatic migrations.
    final HashSet<Class<? extends r1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends r1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public GeoPlaceDao geoPlaceDao() {
    // Same double-checked pattern as the database singleton: one DAO per database, built under
    // this instance's lock. The volatile field makes the unlocked read see a complete object.
    if (_geoPlaceDao != null) {
      return _geoPlaceDao;
    } else {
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
