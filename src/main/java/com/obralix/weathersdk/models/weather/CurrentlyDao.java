/*
 * Maps Currently objects to rows of the CURRENTLY SQLite table through greenDAO's AbstractDao base
 * class. Properties gives each field an ordinal and a column name, and createTable lays the
 * columns out in that same order, so ordinal n is cursor column offset + n and statement parameter
 * n + 1. On insert or update the base class calls bindValues to copy an object into a prepared
 * statement and updateKeyAfterInsert to hand the new row id back; on load it calls readKey and
 * readEntity with a cursor positioned on a row. The id is the only key and may be null until the
 * row exists.
 */
package com.obralix.weathersdk.models.weather;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.obralix.weathersdk.models.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CURRENTLY".
 */
public class CurrentlyDao extends AbstractDao<Currently, Long> {

    /**
     * Also written out, quoted, inside createTable and dropTable; all three must name the same
     * table.
     */
    public static final String TABLENAME = "CURRENTLY";

    /**
     * Properties of entity Currently. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match both the createTable column order and the readEntity offsets:
         * Temperature has ordinal 7, so it is read from cursor column offset + 7 and bound as
         * statement parameter 8. The true flag marks Id as the primary key, kept in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Summary = new Property(2, String.class, "summary", false, "SUMMARY");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property PrecipType = new Property(4, String.class, "precipType", false, "PRECIP_TYPE");
        public final static Property PrecipIntensity = new Property(5, double.class, "precipIntensity", false, "PRECIP_INTENSITY");
        public final static Property PrecipProbability = new Property(6, float.class, "precipProbability", false, "PRECIP_PROBABILITY");
        public final static Property Temperature = new Property(7, double.class, "temperature", false, "TEMPERATURE");
        public final static Property ApparentTemperature = new Property(8, double.class, "apparentTemperature", false, "APPARENT_TEMPERATURE");
        public final static Property DewPoint = new Property(9, double.class, "dewPoint", false, "DEW_POINT");
        public final static Property Humidity = new Property(10, double.class, "humidity", false, "HUMIDITY");
        public final static Property Pressure = new Property(11, double.class, "pressure", false, "PRESSURE");
        public final static Property WindSpeed = new Property(12, double.class, "windSpeed", false, "WIND_SPEED");
        public final static Property WindBearing = new Property(13, double.class, "windBearing", false, "WIND_BEARING");
        public final static Property CloudCover = new Property(14, float.class, "cloudCover", false, "CLOUD_COVER");
        public final static Property UvIndex = new Property(15, float.class, "uvIndex", false, "UV_INDEX");
        public final static Property Visibility = new Property(16, double.class, "visibility", false, "VISIBILITY");
        public final static Property Ozone = new Property(17, float.class, "ozone", false, "OZONE");
    }

    public CurrentlyDao(DaoConfig config) {
        super(config);
    }

    public CurrentlyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table changes nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and the three text fields nullable ones, matching
        // which Currently fields can hold null; _id is INTEGER PRIMARY KEY AUTOINCREMENT so SQLite
        // assigns a key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENTLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"SUMMARY\" TEXT ," + // 2: summary
                "\"ICON\" TEXT ," + // 3: icon
                "\"PRECIP_TYPE\" TEXT ," + // 4: precipType
                "\"PRECIP_INTENSITY\" REAL NOT NULL ," + // 5: precipIntensity
                "\"PRECIP_PROBABILITY\" REAL NOT NULL ," + // 6: precipProbability
                "\"TEMPERATURE\" REAL NOT NULL ," + // 7: temperature
                "\"APPARENT_TEMPERATURE\" REAL NOT NULL ," + // 8: apparentTemperature
                "\"DEW_POINT\" REAL NOT NULL ," + // 9: dewPoint
                "\"HUMIDITY\" REAL NOT NULL ," + // 10: humidity
                "\"PRESSURE\" REAL NOT NULL ," + // 11: pressure
                "\"WIND_SPEED\" REAL NOT NULL ," + // 12: windSpeed
                "\"WIND_BEARING\" REAL NOT NULL ," + // 13: windBearing
                "\"CLOUD_COVER\" REAL NOT NULL ," + // 14: cloudCover
                "\"UV_INDEX\" REAL NOT NULL ," + // 15: uvIndex
                "\"VISIBILITY\" REAL NOT NULL ," + // 16: visibility
                "\"OZONE\" REAL NOT NULL);"); // 17: ozone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; true turns that
        // case into a no-op.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENTLY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Currently entity) {
        // Bindings are cleared first because the statement is reused from row to row; otherwise a
        // null summary would keep the previous row's text instead of storing NULL. A null id is
        // left unbound so AUTOINCREMENT chooses the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(5, precipType);
        }
        stmt.bindDouble(6, entity.getPrecipIntensity());
        // The float is widened to double for the REAL column; readEntity narrows it back with
        // getFloat, giving the same float.
        stmt.bindDouble(7, entity.getPrecipProbability());
        stmt.bindDouble(8, entity.getTemperature());
        stmt.bindDouble(9, entity.getApparentTemperature());
        stmt.bindDouble(10, entity.getDewPoint());
        stmt.bindDouble(11, entity.getHumidity());
        stmt.bindDouble(12, entity.getPressure());
        stmt.bindDouble(13, entity.getWindSpeed());
        stmt.bindDouble(14, entity.getWindBearing());
        stmt.bindDouble(15, entity.getCloudCover());
        stmt.bindDouble(16, entity.getUvIndex());
        stmt.bindDouble(17, entity.getVisibility());
        stmt.bindDouble(18, entity.getOzone());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Currently entity) {
        // Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; the
        // two must change together or the two statement paths store different rows.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(5, precipType);
        }
        stmt.bindDouble(6, entity.getPrecipIntensity());
        stmt.bindDouble(7, entity.getPrecipProbability());
        stmt.bindDouble(8, entity.getTemperature());
        stmt.bindDouble(9, entity.getApparentTemperature());
        stmt.bindDouble(10, entity.getDewPoint());
        stmt.bindDouble(11, entity.getHumidity());
        stmt.bindDouble(12, entity.getPressure());
        stmt.bindDouble(13, entity.getWindSpeed());
        stmt.bindDouble(14, entity.getWindBearing());
        stmt.bindDouble(15, entity.getCloudCover());
        stmt.bindDouble(16, entity.getUvIndex());
        stmt.bindDouble(17, entity.getVisibility());
        stmt.bindDouble(18, entity.getOzone());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so one cursor row can carry
        // other columns before them; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Currently readEntity(Cursor cursor, int offset) {
        // Builds a new object in constructor argument order; only _id and the text columns are
        // checked with isNull, since the NOT NULL columns cannot hold NULL.
        return new Currently( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.getLong(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
                cursor.getDouble(offset + 5), //
                cursor.getFloat(offset + 6), //
                cursor.getDouble(offset + 7), //
                cursor.getDouble(offset + 8), //
                cursor.getDouble(offset + 9), //
                cursor.getDouble(offset + 10), //
                cursor.getDouble(offset + 11), //
                cursor.getDouble(offset + 12), //
                cursor.getDouble(offset + 13), //
                cursor.getFloat(offset + 14), //
                cursor.getFloat(offset + 15), //
                cursor.getDouble(offset + 16), //
                cursor.getFloat(offset + 17) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, Currently entity, int offset) {
        // Overwrites every field of an existing instance from the row, with the same offsets as
        // the constructing overload, so a held object is refreshed without a new one being
        // created.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrecipType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrecipIntensity(cursor.getDouble(offset + 5));
        entity.setPrecipProbability(cursor.getFloat(offset + 6));
        entity.setTemperature(cursor.getDouble(offset + 7));
        entity.setApparentTemperature(cursor.getDouble(offset + 8));
        entity.setDewPoint(cursor.getDouble(offset + 9));
        entity.setHumidity(cursor.getDouble(offset + 10));
        entity.setPressure(cursor.getDouble(offset + 11));
        entity.setWindSpeed(cursor.getDouble(offset + 12));
        entity.setWindBearing(cursor.getDouble(offset + 13));
        entity.setCloudCover(cursor.getFloat(offset + 14));
        entity.setUvIndex(cursor.getFloat(offset + 15));
        entity.setVisibility(cursor.getDouble(offset + 16));
        entity.setOzone(cursor.getFloat(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(Currently entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's row id is the _id value itself, so storing it
        // gives the object the key that later updates and deletes need.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Currently entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Currently entity) {
        // Unlike getKey, this dereferences the entity, so it must not be given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Currently can be changed in place, as readEntity and
        // updateKeyAfterInsert do.
        return true;
    }
}
