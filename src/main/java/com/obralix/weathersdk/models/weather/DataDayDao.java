/*
 * Stores and loads DataDay objects in the DATA_DAY SQLite table through greenDAO's AbstractDao,
 * and fetches all rows that share one DAILY_ID. Each column's position is fixed by its Property
 * ordinal, and that order must match in four places: the Properties list, the SQL in createTable,
 * the 1-based slots written by bindValues, and the 0-based offsets read by readEntity. The base
 * class calls bindValues to insert or update a row, calls updateKeyAfterInsert after an insert,
 * and calls readKey/readEntity to turn cursor rows back into objects. _queryDaily_Data builds one
 * ordered query on its first call, caches it, and reuses it with a new parameter on each later
 * call.
 */
package com.obralix.weathersdk.models.weather;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obralix.weathersdk.models.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_DAY".
 */
public class DataDayDao extends AbstractDao<DataDay, Long> {

    /**
     * Must stay equal to the quoted table name that createTable and dropTable build into their
     * SQL.
     */
    public static final String TABLENAME = "DATA_DAY";
    /**
     * Stays null until the first _queryDaily_Data call builds it; after that it is shared by every
     * thread, which each take their own copy through forCurrentThread.
     */
    private Query<DataDay> dailyDataQuery;

    /**
     * Properties of entity DataDay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     **/
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; Id is the only entry whose key flag is true, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so every row has a value; _queryDaily_Data filters on this column.
         */
        public final static Property DailyId = new Property(1, long.class, "dailyId", false, "DAILY_ID");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        /**
         * _queryDaily_Data sorts its results by this column, ascending.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property SunsetTime = new Property(5, long.class, "sunsetTime", false, "SUNSET_TIME");
        public final static Property SunriseTime = new Property(6, long.class, "sunriseTime", false, "SUNRISE_TIME");
        /**
         * Declared float although SQLite stores it as REAL, so the value is widened to double when
         * bound and narrowed back to float when read.
         */
        public final static Property Ozone = new Property(7, float.class, "ozone", false, "OZONE");
        public final static Property Pressure = new Property(8, double.class, "pressure", false, "PRESSURE");
        public final static Property CloudCover = new Property(9, float.class, "cloudCover", false, "CLOUD_COVER");
        public final static Property Visibility = new Property(10, double.class, "visibility", false, "VISIBILITY");
        public final static Property PrecipType = new Property(11, String.class, "precipType", false, "PRECIP_TYPE");
        public final static Property PrecipProbability = new Property(12, float.class, "precipProbability", false, "PRECIP_PROBABILITY");
        public final static Property PrecipAccumulation = new Property(13, float.class, "precipAccumulation", false, "PRECIP_ACCUMULATION");
        public final static Property PrecipIntensity = new Property(14, double.class, "precipIntensity", false, "PRECIP_INTENSITY");
        public final static Property PrecipIntensityMax = new Property(15, double.class, "precipIntensityMax", false, "PRECIP_INTENSITY_MAX");
        /**
         * Unlike the other time properties, which are long, this one is a double: it is stored as
         * REAL, bound with bindDouble and read with getDouble.
         */
        public final static Property PrecipIntensityMaxTime = new Property(16, double.class, "precipIntensityMaxTime", false, "PRECIP_INTENSITY_MAX_TIME");
        public final static Property TemperatureMin = new Property(17, double.class, "temperatureMin", false, "TEMPERATURE_MIN");
        public final static Property TemperatureMax = new Property(18, double.class, "temperatureMax", false, "TEMPERATURE_MAX");
        public final static Property TemperatureMinTime = new Property(19, long.class, "temperatureMinTime", false, "TEMPERATURE_MIN_TIME");
        public final static Property TemperatureMaxTime = new Property(20, long.class, "temperatureMaxTime", false, "TEMPERATURE_MAX_TIME");
        public final static Property ApparentTemperatureMax = new Property(21, double.class, "apparentTemperatureMax", false, "APPARENT_TEMPERATURE_MAX");
        public final static Property ApparentTemperatureMin = new Property(22, double.class, "apparentTemperatureMin", false, "APPARENT_TEMPERATURE_MIN");
        public final static Property ApparentTemperatureMaxTime = new Property(23, long.class, "apparentTemperatureMaxTime", false, "APPARENT_TEMPERATURE_MAX_TIME");
        public final static Property ApparentTemperatureMinTime = new Property(24, long.class, "apparentTemperatureMinTime", false, "APPARENT_TEMPERATURE_MIN_TIME");
        public final static Property DewPoint = new Property(25, double.class, "dewPoint", false, "DEW_POINT");
        public final static Property WindSpeed = new Property(26, double.class, "windSpeed", false, "WIND_SPEED");
        public final static Property Humidity = new Property(27, double.class, "humidity", false, "HUMIDITY");
        public final static Property MoonPhase = new Property(28, double.class, "moonPhase", false, "MOON_PHASE");
        public final static Property WindBearing = new Property(29, double.class, "windBearing", false, "WIND_BEARING");
        /**
         * The highest ordinal is 30, so a full row has 31 columns; bindValues therefore uses slots
         * 1 to 31.
         */
        public final static Property UvIndex = new Property(30, float.class, "uvIndex", false, "UV_INDEX");
    }

    /**
     * Creates the DAO without a session; the base class only gets the table configuration.
     */
    public DataDayDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class along with the configuration.
     */
    public DataDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, with ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS
        // "DATA_DAY"", so running it when the table already exists is not an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns come in ordinal order; those backed by primitive fields are NOT NULL, while the
        // three text columns and the key may hold NULL. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, inserting with no id lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_DAY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAILY_ID\" INTEGER NOT NULL ," + // 1: dailyId
                "\"ICON\" TEXT," + // 2: icon
                "\"SUMMARY\" TEXT," + // 3: summary
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"SUNSET_TIME\" INTEGER NOT NULL ," + // 5: sunsetTime
                "\"SUNRISE_TIME\" INTEGER NOT NULL ," + // 6: sunriseTime
                "\"OZONE\" REAL NOT NULL ," + // 7: ozone
                "\"PRESSURE\" REAL NOT NULL ," + // 8: pressure
                "\"CLOUD_COVER\" REAL NOT NULL ," + // 9: cloudCover
                "\"VISIBILITY\" REAL NOT NULL ," + // 10: visibility
                "\"PRECIP_TYPE\" TEXT," + // 11: precipType
                "\"PRECIP_PROBABILITY\" REAL NOT NULL ," + // 12: precipProbability
                "\"PRECIP_ACCUMULATION\" REAL NOT NULL ," + // 13: precipAccumulation
                "\"PRECIP_INTENSITY\" REAL NOT NULL ," + // 14: precipIntensity
                "\"PRECIP_INTENSITY_MAX\" REAL NOT NULL ," + // 15: precipIntensityMax
                "\"PRECIP_INTENSITY_MAX_TIME\" REAL NOT NULL ," + // 16: precipIntensityMaxTime
                "\"TEMPERATURE_MIN\" REAL NOT NULL ," + // 17: temperatureMin
                "\"TEMPERATURE_MAX\" REAL NOT NULL ," + // 18: temperatureMax
                "\"TEMPERATURE_MIN_TIME\" INTEGER NOT NULL ," + // 19: temperatureMinTime
                "\"TEMPERATURE_MAX_TIME\" INTEGER NOT NULL ," + // 20: temperatureMaxTime
                "\"APPARENT_TEMPERATURE_MAX\" REAL NOT NULL ," + // 21: apparentTemperatureMax
                "\"APPARENT_TEMPERATURE_MIN\" REAL NOT NULL ," + // 22: apparentTemperatureMin
                "\"APPARENT_TEMPERATURE_MAX_TIME\" INTEGER NOT NULL ," + // 23: apparentTemperatureMaxTime
                "\"APPARENT_TEMPERATURE_MIN_TIME\" INTEGER NOT NULL ," + // 24: apparentTemperatureMinTime
                "\"DEW_POINT\" REAL NOT NULL ," + // 25: dewPoint
                "\"WIND_SPEED\" REAL NOT NULL ," + // 26: windSpeed
                "\"HUMIDITY\" REAL NOT NULL ," + // 27: humidity
                "\"MOON_PHASE\" REAL NOT NULL ," + // 28: moonPhase
                "\"WIND_BEARING\" REAL NOT NULL ," + // 29: windBearing
                "\"UV_INDEX\" REAL NOT NULL );"); // 30: uvIndex
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_DAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataDay entity) {
        // The statement is reused for many entities, and null fields are skipped rather than
        // bound. Without clearing, a slot keeps its old value: if entity A has icon "x" and entity
        // B has a null icon, B would be written with "x" in slot 3.
        stmt.clearBindings();

        // A null id leaves slot 1 as NULL, so SQLite picks the row id and updateKeyAfterInsert
        // copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each slot is the Property ordinal plus one; DailyId has ordinal 1, so it goes into slot
        // 2.
        stmt.bindLong(2, entity.getDailyId());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getSunsetTime());
        stmt.bindLong(7, entity.getSunriseTime());
        // The float value is widened to double for binding; SQLite keeps it as REAL.
        stmt.bindDouble(8, entity.getOzone());
        stmt.bindDouble(9, entity.getPressure());
        stmt.bindDouble(10, entity.getCloudCover());
        stmt.bindDouble(11, entity.getVisibility());

        // As with icon and summary, a null here leaves the slot NULL, which the nullable TEXT
        // column accepts.
        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(12, precipType);
        }
        stmt.bindDouble(13, entity.getPrecipProbability());
        stmt.bindDouble(14, entity.getPrecipAccumulation());
        stmt.bindDouble(15, entity.getPrecipIntensity());
        stmt.bindDouble(16, entity.getPrecipIntensityMax());
        stmt.bindDouble(17, entity.getPrecipIntensityMaxTime());
        stmt.bindDouble(18, entity.getTemperatureMin());
        stmt.bindDouble(19, entity.getTemperatureMax());
        stmt.bindLong(20, entity.getTemperatureMinTime());
        stmt.bindLong(21, entity.getTemperatureMaxTime());
        stmt.bindDouble(22, entity.getApparentTemperatureMax());
        stmt.bindDouble(23, entity.getApparentTemperatureMin());
        stmt.bindLong(24, entity.getApparentTemperatureMaxTime());
        stmt.bindLong(25, entity.getApparentTemperatureMinTime());
        stmt.bindDouble(26, entity.getDewPoint());
        stmt.bindDouble(27, entity.getWindSpeed());
        stmt.bindDouble(28, entity.getHumidity());
        stmt.bindDouble(29, entity.getMoonPhase());
        stmt.bindDouble(30, entity.getWindBearing());
        // This is the last slot, 31, and it matches UvIndex's ordinal 30.
        stmt.bindDouble(31, entity.getUvIndex());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataDay entity) {
        // Writes the same values to the same slots as the SQLiteStatement overload, through
        // greenDAO's Database abstraction; a column change has to be made in both overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDailyId());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getSunsetTime());
        stmt.bindLong(7, entity.getSunriseTime());
        stmt.bindDouble(8, entity.getOzone());
        stmt.bindDouble(9, entity.getPressure());
        stmt.bindDouble(10, entity.getCloudCover());
        stmt.bindDouble(11, entity.getVisibility());

        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(12, precipType);
        }
        stmt.bindDouble(13, entity.getPrecipProbability());
        stmt.bindDouble(14, entity.getPrecipAccumulation());
        stmt.bindDouble(15, entity.getPrecipIntensity());
        stmt.bindDouble(16, entity.getPrecipIntensityMax());
        stmt.bindDouble(17, entity.getPrecipIntensityMaxTime());
        stmt.bindDouble(18, entity.getTemperatureMin());
        stmt.bindDouble(19, entity.getTemperatureMax());
        stmt.bindLong(20, entity.getTemperatureMinTime());
        stmt.bindLong(21, entity.getTemperatureMaxTime());
        stmt.bindDouble(22, entity.getApparentTemperatureMax());
        stmt.bindDouble(23, entity.getApparentTemperatureMin());
        stmt.bindLong(24, entity.getApparentTemperatureMaxTime());
        stmt.bindLong(25, entity.getApparentTemperatureMinTime());
        stmt.bindDouble(26, entity.getDewPoint());
        stmt.bindDouble(27, entity.getWindSpeed());
        stmt.bindDouble(28, entity.getHumidity());
        stmt.bindDouble(29, entity.getMoonPhase());
        stmt.bindDouble(30, entity.getWindBearing());
        stmt.bindDouble(31, entity.getUvIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider cursor row; the key
        // is always the first of them. A NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataDay readEntity(Cursor cursor, int offset) {
        // Arguments go in constructor order and each reads cursor column offset+ordinal. Only the
        // key and the three text columns are checked with isNull; the rest are NOT NULL in the
        // schema and are read directly as primitives.
        DataDay entity = new DataDay( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // dailyId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // summary
                cursor.getLong(offset + 4), // time
                cursor.getLong(offset + 5), // sunsetTime
                cursor.getLong(offset + 6), // sunriseTime
                cursor.getFloat(offset + 7), // ozone
                cursor.getDouble(offset + 8), // pressure
                cursor.getFloat(offset + 9), // cloudCover
                cursor.getDouble(offset + 10), // visibility
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // precipType
                cursor.getFloat(offset + 12), // precipProbability
                cursor.getFloat(offset + 13), // precipAccumulation
                cursor.getDouble(offset + 14), // precipIntensity
                cursor.getDouble(offset + 15), // precipIntensityMax
                cursor.getDouble(offset + 16), // precipIntensityMaxTime
                cursor.getDouble(offset + 17), // temperatureMin
                cursor.getDouble(offset + 18), // temperatureMax
                cursor.getLong(offset + 19), // temperatureMinTime
                cursor.getLong(offset + 20), // temperatureMaxTime
                cursor.getDouble(offset + 21), // apparentTemperatureMax
                cursor.getDouble(offset + 22), // apparentTemperatureMin
                cursor.getLong(offset + 23), // apparentTemperatureMaxTime
                cursor.getLong(offset + 24), // apparentTemperatureMinTime
                cursor.getDouble(offset + 25), // dewPoint
                cursor.getDouble(offset + 26), // windSpeed
                cursor.getDouble(offset + 27), // humidity
                cursor.getDouble(offset + 28), // moonPhase
                cursor.getDouble(offset + 29), // windBearing
                cursor.getFloat(offset + 30) // uvIndex
        );
        // Returns a new instance on every call; the three-argument overload fills an existing one
        // instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataDay entity, int offset) {
        // Overwrites every field of an existing instance with the same column mapping as the
        // two-argument readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDailyId(cursor.getLong(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setSunsetTime(cursor.getLong(offset + 5));
        entity.setSunriseTime(cursor.getLong(offset + 6));
        // The REAL column is read back with getFloat, so the value is narrowed to the entity's
        // float field.
        entity.setOzone(cursor.getFloat(offset + 7));
        entity.setPressure(cursor.getDouble(offset + 8));
        entity.setCloudCover(cursor.getFloat(offset + 9));
        entity.setVisibility(cursor.getDouble(offset + 10));
        entity.setPrecipType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrecipProbability(cursor.getFloat(offset + 12));
        entity.setPrecipAccumulation(cursor.getFloat(offset + 13));
        entity.setPrecipIntensity(cursor.getDouble(offset + 14));
        entity.setPrecipIntensityMax(cursor.getDouble(offset + 15));
        entity.setPrecipIntensityMaxTime(cursor.getDouble(offset + 16));
        entity.setTemperatureMin(cursor.getDouble(offset + 17));
        entity.setTemperatureMax(cursor.getDouble(offset + 18));
        entity.setTemperatureMinTime(cursor.getLong(offset + 19));
        entity.setTemperatureMaxTime(cursor.getLong(offset + 20));
        entity.setApparentTemperatureMax(cursor.getDouble(offset + 21));
        entity.setApparentTemperatureMin(cursor.getDouble(offset + 22));
        entity.setApparentTemperatureMaxTime(cursor.getLong(offset + 23));
        entity.setApparentTemperatureMinTime(cursor.getLong(offset + 24));
        entity.setDewPoint(cursor.getDouble(offset + 25));
        entity.setWindSpeed(cursor.getDouble(offset + 26));
        entity.setHumidity(cursor.getDouble(offset + 27));
        entity.setMoonPhase(cursor.getDouble(offset + 28));
        entity.setWindBearing(cursor.getDouble(offset + 29));
        entity.setUvIndex(cursor.getFloat(offset + 30));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataDay entity, long rowId) {
        // Stores the row id that SQLite generated, so later updates or deletes of this same object
        // find its row by _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataDay entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataDay entity) {
        // Unlike getKey this does not check for null, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing instances may be changed in place,
        // which is the job of the three-argument readEntity.
        return true;
    }

    /**
     * Internal query for the entries belonging to one DAILY_ID, ordered by time.
     */
    public List<DataDay> _queryDaily_Data(long dailyId) {
        // Locking on the DAO means that when two threads both find the query null, only one of
        // them builds it; the other sees the finished query.
        synchronized (this) {
            if (dailyDataQuery == null) {
                QueryBuilder<DataDay> queryBuilder = queryBuilder();
                // eq(null) only reserves the one WHERE parameter slot; each call fills in the real
                // dailyId at index 0.
                queryBuilder.where(Properties.DailyId.eq(null));
                // The raw ORDER BY uses "T", greenDAO's alias for this entity's table in generated
                // queries, and sorts rows by TIME, earliest first.
                queryBuilder.orderRaw("T.'TIME' ASC");
                dailyDataQuery = queryBuilder.build();
            }
        }
        // The shared Query is not used directly; forCurrentThread gives this thread its own copy,
        // so setting the parameter here cannot change another thread's query in the middle of a
        // run. That is why this step can run outside the lock.
        Query<DataDay> query = dailyDataQuery.forCurrentThread();
        // Index 0 is the only parameter, the placeholder created by eq(null) above.
        query.setParameter(0, dailyId);
        // Runs the query and loads every matching row through readEntity; if no row has this
        // dailyId, the list is empty.
        return query.list();
    }

}
