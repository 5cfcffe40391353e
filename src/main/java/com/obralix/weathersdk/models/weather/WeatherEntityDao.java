/*
 * Maps WeatherEntity objects to the WEATHER_ENTITY table for greenDAO: it creates and drops the
 * table, binds all fourteen fields into statements, and rebuilds or refreshes entities from cursor
 * rows. Every column except _id, TIMEZONE and LANGUAGE is NOT NULL and backed by a primitive
 * field, so those columns are bound and read without null checks. Column order is shared by
 * Properties, createTable, bindValues and readEntity and must stay aligned in all four.
 * attachEntity passes the session on, which makes the entity load its current, hourly and daily
 * parts and its alerts.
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
 * DAO for table "WEATHER_ENTITY".
 */
public class WeatherEntityDao extends AbstractDao<WeatherEntity, Long> {

    public static final String TABLENAME = "WEATHER_ENTITY";

    /**
     * Null when the DAO is built with the one-argument constructor; entities attached then get a
     * null session and resolve no relations.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity WeatherEntity. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 are cursor positions relative to the row offset and match the CREATE
         * TABLE column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AddressId = new Property(1, long.class, "addressId", false, "ADDRESS_ID");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Timezone = new Property(4, String.class, "timezone", false, "TIMEZONE");
        public final static Property Offset = new Property(5, double.class, "offset", false, "OFFSET");
        public final static Property Language = new Property(6, String.class, "language", false, "LANGUAGE");
        public final static Property Updated = new Property(7, long.class, "updated", false, "UPDATED");
        public final static Property IsData30Days = new Property(8, boolean.class, "isData30Days", false, "IS_DATA30_DAYS");
        public final static Property IsHourlyByTime = new Property(9, boolean.class, "isHourlyByTime", false, "IS_HOURLY_BY_TIME");
        public final static Property TimeHourlyByTime = new Property(10, long.class, "timeHourlyByTime", false, "TIME_HOURLY_BY_TIME");
        public final static Property CurrentlyId = new Property(11, long.class, "currentlyId", false, "CURRENTLY_ID");
        public final static Property HourlyId = new Property(12, long.class, "hourlyId", false, "HOURLY_ID");
        public final static Property DailyId = new Property(13, long.class, "dailyId", false, "DAILY_ID");
    }

    public WeatherEntityDao(DaoConfig config) {
        super(config);
    }

    public WeatherEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans are stored as INTEGER 0 or 1, and the three part ids are plain integers with no
        // foreign key constraint, so the database does not check that those rows exist.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS_ID\" INTEGER NOT NULL ," + // 1: addressId
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"TIMEZONE\" TEXT ," + // 4: timezone
                "\"OFFSET\" REAL NOT NULL ," + // 5: offset
                "\"LANGUAGE\" TEXT ," + // 6: language
                "\"UPDATED\" INTEGER NOT NULL ," + // 7: updated
                "\"IS_DATA30_DAYS\" INTEGER NOT NULL ," + // 8: isData30Days
                "\"IS_HOURLY_BY_TIME\" INTEGER NOT NULL ," + // 9: isHourlyByTime
                "\"TIME_HOURLY_BY_TIME\" INTEGER NOT NULL ," + // 10: timeHourlyByTime
                "\"CURRENTLY_ID\" INTEGER NOT NULL ," + // 11: currentlyId
                "\"HOURLY_ID\" INTEGER NOT NULL ," + // 12: hourlyId
                "\"DAILY_ID\" INTEGER NOT NULL);"); // 13: dailyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherEntity entity) {
        // Clearing matters because the statement is reused: a null id, timezone or language is
        // skipped rather than bound, and would otherwise keep the last entity's value instead of
        // NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter n binds the column with ordinal n - 1, so ADDRESS_ID, ordinal 1, is parameter
        // 2.
        stmt.bindLong(2, entity.getAddressId());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(5, timezone);
        }
        stmt.bindDouble(6, entity.getOffset());
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(7, language);
        }
        stmt.bindLong(8, entity.getUpdated());
        // true and false become 1 and 0, matching how readEntity turns any nonzero value back into
        // true.
        stmt.bindLong(9, entity.getIsData30Days() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsHourlyByTime() ? 1L : 0L);
        stmt.bindLong(11, entity.getTimeHourlyByTime());
        stmt.bindLong(12, entity.getCurrentlyId());
        stmt.bindLong(13, entity.getHourlyId());
        stmt.bindLong(14, entity.getDailyId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherEntity entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAddressId());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(5, timezone);
        }
        stmt.bindDouble(6, entity.getOffset());
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(7, language);
        }
        stmt.bindLong(8, entity.getUpdated());
        stmt.bindLong(9, entity.getIsData30Days() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsHourlyByTime() ? 1L : 0L);
        stmt.bindLong(11, entity.getTimeHourlyByTime());
        stmt.bindLong(12, entity.getCurrentlyId());
        stmt.bindLong(13, entity.getHourlyId());
        stmt.bindLong(14, entity.getDailyId());
    }

    @Override
    protected final void attachEntity(WeatherEntity entity) {
        super.attachEntity(entity);
        // Runs when the library attaches a loaded or inserted entity; through __setDaoSession it
        // triggers the four relation loads right away.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id; offset lets the same reader work on joined queries where
        // these columns do not start at zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeatherEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity positionally, so the argument order must match the constructor
        // parameters; NOT NULL columns are read straight into primitives, nullable text returns
        // null for a NULL cell, and the two flags come from getShort compared with zero.
        return new WeatherEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.getLong(offset + 1), //
                cursor.getDouble(offset + 2), //
                cursor.getDouble(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
                cursor.getDouble(offset + 5), //
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
                cursor.getLong(offset + 7), //
                cursor.getShort(offset + 8) != 0, //
                cursor.getShort(offset + 9) != 0, //
                cursor.getLong(offset + 10), //
                cursor.getLong(offset + 11), //
                cursor.getLong(offset + 12), //
                cursor.getLong(offset + 13) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, WeatherEntity entity, int offset) {
        // Refreshes an existing entity in place; only the scalar columns are set, and cached
        // relation objects such as currently are not cleared.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddressId(cursor.getLong(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setTimezone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOffset(cursor.getDouble(offset + 5));
        entity.setLanguage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdated(cursor.getLong(offset + 7));
        entity.setIsData30Days(cursor.getShort(offset + 8) != 0);
        entity.setIsHourlyByTime(cursor.getShort(offset + 9) != 0);
        entity.setTimeHourlyByTime(cursor.getLong(offset + 10));
        entity.setCurrentlyId(cursor.getLong(offset + 11));
        entity.setHourlyId(cursor.getLong(offset + 12));
        entity.setDailyId(cursor.getLong(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(WeatherEntity entity, long rowId) {
        // The row id from the insert becomes the entity's id, so a later update or delete finds
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeatherEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WeatherEntity entity) {
        // A null id means not inserted yet; unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the library refresh an existing object from a cursor through the
        // three-argument readEntity.
        return true;
    }
}
