/*
 * Maps DataHour objects to rows of the DATA_HOUR SQLite table through greenDAO's AbstractDao, and
 * also answers the to-many lookup of every hour belonging to one parent hourly row. Properties
 * numbers each field and createTable uses the same order, so ordinal n is cursor column offset + n
 * and statement parameter n + 1. The base class calls bindValues for inserts and updates,
 * updateKeyAfterInsert to give the object its new id, and readKey and readEntity to turn cursor
 * rows back into objects. _queryHourly_Data builds its query once, caches it in a field guarded by
 * this DAO's lock, and reruns it with a fresh parameter on each call.
 */
package com.obralix.weathersdk.models.weather;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.obralix.weathersdk.models.DaoSession;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DATA_HOUR".
 */
public class DataHourDao extends AbstractDao<DataHour, Long> {

    public static final String TABLENAME = "DATA_HOUR";
    /**
     * Built on the first _queryHourly_Data call, assigned only inside synchronized(this), and
     * reused afterwards without being rebuilt.
     */
    private Query<DataHour> _queryHourly_DataQuery;

    /**
     * Properties of entity DataHour. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the createTable column order and the readEntity offsets; HourlyId
         * takes ordinal 1, so it is read at offset + 1 and bound as parameter 2, and every later
         * field sits one place further on than in CurrentlyDao.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HourlyId = new Property(1, long.class, "hourlyId", false, "HOURLY_ID");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property PrecipType = new Property(5, String.class, "precipType", false, "PRECIP_TYPE");
        public final static Property PrecipIntensity = new Property(6, double.class, "precipIntensity", false, "PRECIP_INTENSITY");
        public final static Property PrecipProbability = new Property(7, float.class, "precipProbability", false, "PRECIP_PROBABILITY");
        public final static Property Temperature = new Property(8, double.class, "temperature", false, "TEMPERATURE");
        public final static Property ApparentTemperature = new Property(9, double.class, "apparentTemperature", false, "APPARENT_TEMPERATURE");
        public final static Property DewPoint = new Property(10, double.class, "dewPoint", false, "DEW_POINT");
        public final static Property Humidity = new Property(11, double.class, "humidity", false, "HUMIDITY");
        public final static Property Pressure = new Property(12, double.class, "pressure", false, "PRESSURE");
        public final static Property WindSpeed = new Property(13, double.class, "windSpeed", false, "WIND_SPEED");
        public final static Property WindBearing = new Property(14, double.class, "windBearing", false, "WIND_BEARING");
        public final static Property CloudCover = new Property(15, float.class, "cloudCover", false, "CLOUD_COVER");
        public final static Property UvIndex = new Property(16, float.class, "uvIndex", false, "UV_INDEX");
        public final static Property Visibility = new Property(17, double.class, "visibility", false, "VISIBILITY");
        public final static Property Ozone = new Property(18, float.class, "ozone", false, "OZONE");
    }

    public DataHourDao(DaoConfig config) {
        super(config);
    }

    public DataHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true the statement reads CREATE TABLE IF NOT EXISTS, so an existing table is left
        // as it is rather than causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HOURLY_ID is NOT NULL because hourlyId is primitive; only the three text columns allow
        // NULL, and AUTOINCREMENT on _id supplies a key whenever none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_HOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOURLY_ID\" INTEGER NOT NULL ," + // 1: hourlyId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"SUMMARY\" TEXT ," + // 3: summary
                "\"ICON\" TEXT ," + // 4: icon
                "\"PRECIP_TYPE\" TEXT ," + // 5: precipType
                "\"PRECIP_INTENSITY\" REAL NOT NULL ," + // 6: precipIntensity
                "\"PRECIP_PROBABILITY\" REAL NOT NULL ," + // 7: precipProbability
                "\"TEMPERATURE\" REAL NOT NULL ," + // 8: temperature
                "\"APPARENT_TEMPERATURE\" REAL NOT NULL ," + // 9: apparentTemperature
                "\"DEW_POINT\" REAL NOT NULL ," + // 10: dewPoint
                "\"HUMIDITY\" REAL NOT NULL ," + // 11: humidity
                "\"PRESSURE\" REAL NOT NULL ," + // 12: pressure
                "\"WIND_SPEED\" REAL NOT NULL ," + // 13: windSpeed
                "\"WIND_BEARING\" REAL NOT NULL ," + // 14: windBearing
                "\"CLOUD_COVER\" REAL NOT NULL ," + // 15: cloudCover
                "\"UV_INDEX\" REAL NOT NULL ," + // 16: uvIndex
                "\"VISIBILITY\" REAL NOT NULL ," + // 17: visibility
                "\"OZONE\" REAL NOT NULL);"); // 18: ozone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; true turns that case
        // into a no-op.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_HOUR\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataHour entity) {
        // Bindings are cleared first because the statement is reused; a null text field left
        // unbound then stores NULL rather than the previous hour's value. Each parameter is its
        // Property ordinal plus one, so Temperature, ordinal 8, goes to parameter 9.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, so an unset hourlyId is stored as 0, never as NULL.
        stmt.bindLong(2, entity.getHourlyId());
        stmt.bindLong(3, entity.getTime());
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(6, precipType);
        }
        stmt.bindDouble(7, entity.getPrecipIntensity());
        stmt.bindDouble(8, entity.getPrecipProbability());
        stmt.bindDouble(9, entity.getTemperature());
        stmt.bindDouble(10, entity.getApparentTemperature());
        stmt.bindDouble(11, entity.getDewPoint());
        stmt.bindDouble(12, entity.getHumidity());
        stmt.bindDouble(13, entity.getPressure());
        stmt.bindDouble(14, entity.getWindSpeed());
        stmt.bindDouble(15, entity.getWindBearing());
        stmt.bindDouble(16, entity.getCloudCover());
        stmt.bindDouble(17, entity.getUvIndex());
        stmt.bindDouble(18, entity.getVisibility());
        stmt.bindDouble(19, entity.getOzone());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataHour entity) {
        // Same binding as the DatabaseStatement overload for Android's SQLiteStatement; both must
        // stay identical so either path writes the same row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHourlyId());
        stmt.bindLong(3, entity.getTime());
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(6, precipType);
        }
        stmt.bindDouble(7, entity.getPrecipIntensity());
        stmt.bindDouble(8, entity.getPrecipProbability());
        stmt.bindDouble(9, entity.getTemperature());
        stmt.bindDouble(10, entity.getApparentTemperature());
        stmt.bindDouble(11, entity.getDewPoint());
        stmt.bindDouble(12, entity.getHumidity());
        stmt.bindDouble(13, entity.getPressure());
        stmt.bindDouble(14, entity.getWindSpeed());
        stmt.bindDouble(15, entity.getWindBearing());
        stmt.bindDouble(16, entity.getCloudCover());
        stmt.bindDouble(17, entity.getUvIndex());
        stmt.bindDouble(18, entity.getVisibility());
        stmt.bindDouble(19, entity.getOzone());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; offset lets this entity's columns follow other columns in the
        // same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataHour readEntity(Cursor cursor, int offset) {
        // Creates a new DataHour in constructor order; isNull is checked only for _id and the text
        // columns because the rest are NOT NULL.
        return new DataHour( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.getLong(offset + 1), //
                cursor.getLong(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
                cursor.getDouble(offset + 6), //
                cursor.getFloat(offset + 7), //
                cursor.getDouble(offset + 8), //
                cursor.getDouble(offset + 9), //
                cursor.getDouble(offset + 10), //
                cursor.getDouble(offset + 11), //
                cursor.getDouble(offset + 12), //
                cursor.getDouble(offset + 13), //
                cursor.getDouble(offset + 14), //
                cursor.getFloat(offset + 15), //
                cursor.getFloat(offset + 16), //
                cursor.getDouble(offset + 17), //
                cursor.getFloat(offset + 18) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, DataHour entity, int offset) {
        // Refreshes an existing instance in place with the same offsets, so code holding a
        // reference to it sees the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHourlyId(cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrecipType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrecipIntensity(cursor.getDouble(offset + 6));
        entity.setPrecipProbability(cursor.getFloat(offset + 7));
        entity.setTemperature(cursor.getDouble(offset + 8));
        entity.setApparentTemperature(cursor.getDouble(offset + 9));
        entity.setDewPoint(cursor.getDouble(offset + 10));
        entity.setHumidity(cursor.getDouble(offset + 11));
        entity.setPressure(cursor.getDouble(offset + 12));
        entity.setWindSpeed(cursor.getDouble(offset + 13));
        entity.setWindBearing(cursor.getDouble(offset + 14));
        entity.setCloudCover(cursor.getFloat(offset + 15));
        entity.setUvIndex(cursor.getFloat(offset + 16));
        entity.setVisibility(cursor.getDouble(offset + 17));
        entity.setOzone(cursor.getFloat(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataHour entity, long rowId) {
        // SQLite's row id equals _id for an INTEGER PRIMARY KEY column, so storing it gives the
        // object the key needed for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataHour entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DataHour entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relation, ordered by TIME. */
    public List<DataHour> _queryHourly_Data(long hourlyId) {
        // The lock covers only building the shared query, so two threads arriving together on the
        // first call cannot both build and assign it.
        synchronized (this) {
            if (_queryHourly_DataQuery == null) {
                QueryBuilder<DataHour> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0; the cached query keeps it and each
                // call supplies the real hourlyId below.
                queryBuilder.where(Properties.HourlyId.eq(null));
                // T is the alias the query builder gives the DATA_HOUR table, so hours come back
                // by ascending TIME; stored times 7200, 3600 and 10800 are returned as 3600, 7200,
                // 10800.
                queryBuilder.orderRaw("T.'TIME' ASC");
                _queryHourly_DataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a Query instance owned by the calling thread, so setting the
        // parameter here cannot alter a query another thread is running.
        Query<DataHour> query = _queryHourly_DataQuery.forCurrentThread();
        query.setParameter(0, hourlyId);
        // Yields an empty list when no hour carries this hourlyId.
        return query.list();
    }
}
