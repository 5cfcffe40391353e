/*
 * Builds the SQLite schema for every entity table and the DAO registry that sessions are built
 * from. The static createAllTables and dropAllTables pair runs each DAO's DDL. The constructor
 * records one DaoConfig per DAO class in the inherited daoConfigMap, which newSession passes to
 * DaoSession. OpenHelper ties these to the Android database lifecycle, and any new entity must be
 * added to all three lists and to DaoSession, or its table or config will be missing.
 */
package com.obralix.weathersdk.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obralix.weathersdk.models.location.SearchAddressDao;
import com.obralix.weathersdk.models.location.SearchAddressEntityDao;
import com.obralix.weathersdk.models.weather.AlertDao;
import com.obralix.weathersdk.models.weather.CurrentlyDao;
import com.obralix.weathersdk.models.weather.DailyDao;
import com.obralix.weathersdk.models.weather.DataDayDao;
import com.obralix.weathersdk.models.weather.DataHourDao;
import com.obralix.weathersdk.models.weather.HourlyDao;
import com.obralix.weathersdk.models.weather.WeatherEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the weather database: creates the tables and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelper compares this with the version stored in the database file; raising it, for
     * example from 1 to 2, wipes every table once on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL throw, leaving only
        // the tables before it created, so this form suits only an empty database.
        AddressDao.createTable(db, ifNotExists);
        WeatherEntityDao.createTable(db, ifNotExists);
        CurrentlyDao.createTable(db, ifNotExists);
        HourlyDao.createTable(db, ifNotExists);
        DataHourDao.createTable(db, ifNotExists);
        DailyDao.createTable(db, ifNotExists);
        DataDayDao.createTable(db, ifNotExists);
        AlertDao.createTable(db, ifNotExists);
        FamousCityDao.createTable(db, ifNotExists);
        LocalCityDao.createTable(db, ifNotExists);
        GeoPlaceDao.createTable(db, ifNotExists);
        SearchAddressDao.createTable(db, ifNotExists);
        SearchAddressEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true the drop passes over tables that were never created, as when a table
        // has just been added to the schema.
        AddressDao.dropTable(db, ifExists);
        WeatherEntityDao.dropTable(db, ifExists);
        CurrentlyDao.dropTable(db, ifExists);
        HourlyDao.dropTable(db, ifExists);
        DataHourDao.dropTable(db, ifExists);
        DailyDao.dropTable(db, ifExists);
        DataDayDao.dropTable(db, ifExists);
        AlertDao.dropTable(db, ifExists);
        FamousCityDao.dropTable(db, ifExists);
        LocalCityDao.dropTable(db, ifExists);
        GeoPlaceDao.dropTable(db, ifExists);
        SearchAddressDao.dropTable(db, ifExists);
        SearchAddressEntityDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database in greenDAO's Database adapter so both constructors share one
     * path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig keyed by the DAO class; DaoSession looks these
        // up by the same class, so a DAO left out here fails when a session is created.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddressDao.class);
        registerDaoClass(WeatherEntityDao.class);
        registerDaoClass(CurrentlyDao.class);
        registerDaoClass(HourlyDao.class);
        registerDaoClass(DataHourDao.class);
        registerDaoClass(DailyDao.class);
        registerDaoClass(DataDayDao.class);
        registerDaoClass(AlertDao.class);
        registerDaoClass(FamousCityDao.class);
        registerDaoClass(LocalCityDao.class);
        registerDaoClass(GeoPlaceDao.class);
        registerDaoClass(SearchAddressDao.class);
        registerDaoClass(SearchAddressEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so two loads of the same row in this
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; a schema upgrade drops and re-creates them (the data is a cache of the servers'). */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
