/*
 * Maps Daily objects to rows of a three-column SQLite table, DAILY, and back through greenDAO.
 * createTable and dropTable manage the schema, bindValues fills insert and update statements, and
 * readEntity and readKey rebuild objects from query cursors. After an insert, the generated row id
 * is written back into the object. The column order in createTable, the bind indices 1–3, the
 * cursor offsets 0–2 and the Properties ordinals must all agree.
 */
package com.obralix.weathersdk.models.weather;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obralix.weathersdk.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class DailyDao extends AbstractDao<Daily, Long> {

    public static final String TABLENAME = "DAILY";

    /**
     * Given to each attached entity; it stays null when the config-only constructor is used.
     */
    private DaoSession daoSession;

    public DailyDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DailyDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DAILY", so
        // calling it when the table already exists does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUMMARY\" TEXT," + // 1: summary
                "\"ICON\" TEXT);"); // 2: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Daily entity) {
        // A statement can be reused across entities, so bindings are cleared first. A null field
        // then stays NULL instead of keeping the previous entity's value. Indices are 1-based: 1
        // is _id, 2 is SUMMARY, 3 is ICON.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT assigns a new one.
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
    protected final void bindValues(SQLiteStatement stmt, Daily entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type;
        // both must change together.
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
    protected final Long updateKeyAfterInsert(Daily entity, long rowId) {
        // Copies the SQLite-generated row id into the entity so later updates and deletes can find
        // the row. For example, inserting an entity with a null id that gets row 7 sets its id to
        // 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Daily entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Daily entity) {
        // Unlike getKey, this throws NullPointerException for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void attachEntity(Daily entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, it is given this DAO's session, which is null
        // if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Daily readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity. With offset 3, columns 3, 4 and 5 are
        // read as id, summary and icon, and SQL NULL becomes a null field.
        Daily entity = new Daily( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // summary
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // icon
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Daily entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Properties of entity Daily.Can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinals 0–2 match the readEntity offsets and the createTable column order. Id is the
         * primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Summary = new Property(1, String.class, "summary", false, "SUMMARY");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
    }

}
