/*
 * Maps Alert objects to the ALERT table for greenDAO and answers the lookup of all alerts
 * belonging to one weather record. createTable and dropTable manage the schema. bindValues writes
 * fields into a statement, readEntity and readKey rebuild them from a cursor, and
 * updateKeyAfterInsert copies the assigned row id back. The Properties ordinals, the column order
 * in createTable, the bind indices and the cursor offsets must always agree. Only then does a row
 * read back into the same fields it was written from.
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
 * DAO for table "ALERT".
 */
public class AlertDao extends AbstractDao<Alert, Long> {

    public static final String TABLENAME = "ALERT";
    /**
     * Compiled once on first use under the DAO's lock, then shared by every call and thread.
     */
    private Query<Alert> _queryWeatherEntity_AlertsQuery;

    /**
     * Properties of entity Alert. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The ordinal matches the cursor offset in readEntity; for example, Time is ordinal 6,
         * read at offset+6 and bound at index 7.
         */
        public final static Property WeatherEntityId = new Property(1, long.class, "weatherEntityId", false, "WEATHER_ENTITY_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Severity = new Property(4, String.class, "severity", false, "SEVERITY");
        public final static Property Uri = new Property(5, String.class, "uri", false, "URI");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Expires = new Property(7, long.class, "expires", false, "EXPIRES");
    }

    public AlertDao(DaoConfig config) {
        super(config);
    }

    public AlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The parent id and both time columns are NOT NULL to match their primitive fields; the
        // four text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ALERT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WEATHER_ENTITY_ID\" INTEGER NOT NULL ," + // 1: weatherEntityId
                "\"TITLE\" TEXT ," + // 2: title
                "\"DESCRIPTION\" TEXT ," + // 3: description
                "\"SEVERITY\" TEXT ," + // 4: severity
                "\"URI\" TEXT ," + // 5: uri
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"EXPIRES\" INTEGER NOT NULL);"); // 7: expires
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALERT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Alert entity) {
        // The statement is reused between rows, so bindings are cleared first; otherwise a null
        // field would keep the previous row's value. Null id, title, description, severity or uri
        // are left unbound and so written as NULL. A NULL _id makes SQLite assign the next row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWeatherEntityId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        String severity = entity.getSeverity();
        if (severity != null) {
            stmt.bindString(5, severity);
        }
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(6, uri);
        }
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getExpires());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android statement type; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Alert entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWeatherEntityId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        String severity = entity.getSeverity();
        if (severity != null) {
            stmt.bindString(5, severity);
        }
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(6, uri);
        }
        stmt.bindLong(7, entity.getTime());
        stmt.bindLong(8, entity.getExpires());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Alert readEntity(Cursor cursor, int offset) {
        // offset shifts every column. For example, at offset 2 the id comes from column 2 and
        // expires from column 9. The primitive columns are read without a null check because they
        // are declared NOT NULL.
        return new Alert( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.getLong(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
                cursor.getLong(offset + 6), //
                cursor.getLong(offset + 7) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, Alert entity, int offset) {
        // Refills an existing Alert in place, with the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeatherEntityId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeverity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setExpires(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Alert entity, long rowId) {
        // Stores the row id SQLite assigned, so an alert inserted with a null id receives its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Alert entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Alert entity) {
        // Expects a non-null entity, unlike getKey, which maps null to null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relation, ordered by None. */
    public List<Alert> _queryWeatherEntity_Alerts(long weatherEntityId) {
        // Lazy creation is locked on the DAO, so two threads cannot build the query at the same
        // time.
        synchronized (this) {
            if (_queryWeatherEntity_AlertsQuery == null) {
                QueryBuilder<Alert> queryBuilder = queryBuilder();
                // eq(null) leaves parameter slot 0 open, so the same compiled query can be rerun
                // for any weather record id.
                queryBuilder.where(Properties.WeatherEntityId.eq(null));
                _queryWeatherEntity_AlertsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own query instance, so the parameter set next
        // does not leak into other threads.
        Query<Alert> query = _queryWeatherEntity_AlertsQuery.forCurrentThread();
        query.setParameter(0, weatherEntityId);
        // Returns all alerts with that parent id, in no set order; an id with no alerts gives an
        // empty list.
        return query.list();
    }
}
