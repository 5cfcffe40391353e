/*
 * Maps Hourly objects to the HOURLY table for greenDAO: it creates and drops the table, binds an
 * entity's fields into insert and update statements, and builds or refreshes entities from cursor
 * rows. Column positions are shared by Properties, createTable, bindValues and readEntity, so all
 * four must change together. When the library attaches a loaded or inserted entity, attachEntity
 * hands it this DAO's session, which also triggers loading of its hour list.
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
 * DAO for table "HOURLY".
 */
public class HourlyDao extends AbstractDao<Hourly, Long> {

    public static final String TABLENAME = "HOURLY";

    /**
     * Stays null when the one-argument constructor is used, so entities attached by such a DAO get
     * no session and never lazy-load their hours.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Hourly. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity reads; "_id" is the name of
         * the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Summary = new Property(1, String.class, "summary", false, "SUMMARY");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
    }

    public HourlyDao(DaoConfig config) {
        super(config);
    }

    public HourlyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Properties ordinals: _id at 0, SUMMARY at 1, ICON at 2.
        db.execSQL("CREATE TABLE " + constraint + "\"HOURLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUMMARY\" TEXT ," + // 1: summary
                "\"ICON\" TEXT);"); // 2: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOURLY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Hourly entity) {
        // Statements are reused across rows and null fields skip binding, so clearing first makes
        // a skipped parameter bind as NULL instead of keeping the previous row's value; parameter
        // indexes are one-based, one above the Properties ordinal.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(2, summary);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Hourly entity) {
        // Must bind the same parameters as the DatabaseStatement overload above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(2, summary);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    protected final void attachEntity(Hourly entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets the same code read
        // rows from joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Hourly readEntity(Cursor cursor, int offset) {
        return new Hourly( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, Hourly entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Hourly entity, long rowId) {
        // Copies the row id SQLite assigned back onto the entity, so an entity inserted with a
        // null id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Hourly entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Hourly entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
