/*
 * Maps LocalCity objects to rows of LOCAL_CITY for greenDAO, with the same column layout as
 * FAMOUS_CITY. The Properties ordinals, createTable column order, bind parameter numbers and
 * cursor offsets all refer to the same eight columns and must be changed together. bindValues
 * feeds inserts and updates, and updateKeyAfterInsert stores the new row id. The two readEntity
 * forms turn a cursor row into a new or an existing LocalCity.
 */
package com.obralix.weathersdk.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_CITY".
 */
public class LocalCityDao extends AbstractDao<LocalCity, Long> {

    public static final String TABLENAME = "LOCAL_CITY";

    /**
     * Properties of entity LocalCity. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 7 are the column positions; Id alone is the key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address_name = new Property(1, String.class, "address_name", false, "ADDRESS_NAME");
        public final static Property Search_name = new Property(2, String.class, "search_name", false, "SEARCH_NAME");
        public final static Property City_name = new Property(3, String.class, "city_name", false, "CITY_NAME");
        public final static Property Country_name = new Property(4, String.class, "country_name", false, "COUNTRY_NAME");
        public final static Property Latitude = new Property(5, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, double.class, "longitude", false, "LONGITUDE");
        public final static Property Selected = new Property(7, boolean.class, "selected", false, "SELECTED");
    }

    public LocalCityDao(DaoConfig config) {
        super(config);
    }

    public LocalCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this is a plain CREATE TABLE, which throws if LOCAL_CITY is
        // already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LATITUDE, LONGITUDE and SELECTED are NOT NULL, matching the primitive fields; the text
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS_NAME\" TEXT ," + // 1: address_name
                "\"SEARCH_NAME\" TEXT ," + // 2: search_name
                "\"CITY_NAME\" TEXT ," + // 3: city_name
                "\"COUNTRY_NAME\" TEXT ," + // 4: country_name
                "\"LATITUDE\" REAL NOT NULL ," + // 5: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 6: longitude
                "\"SELECTED\" INTEGER NOT NULL);"); // 7: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement throws when LOCAL_CITY is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_CITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalCity entity) {
        // Resets all eight parameters to NULL first, since a skipped null text field would
        // otherwise keep the value bound for an earlier row.
        stmt.clearBindings();
        Long id = entity.getId();
        // Bound only when set; a NULL id on insert lets AUTOINCREMENT choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String address_name = entity.getAddress_name();
        if (address_name != null) {
            stmt.bindString(2, address_name);
        }
        String search_name = entity.getSearch_name();
        if (search_name != null) {
            stmt.bindString(3, search_name);
        }
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(4, city_name);
        }
        String country_name = entity.getCountry_name();
        if (country_name != null) {
            stmt.bindString(5, country_name);
        }
        // Primitives are always bound: the coordinates at 6 and 7, the flag at 8.
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
        // selected true becomes 1 and false becomes 0; readEntity treats any non-zero short as
        // true.
        stmt.bindLong(8, entity.getSelected() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalCity entity) {
        // Same bindings for the platform SQLiteStatement; both overloads must list identical
        // parameters.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String address_name = entity.getAddress_name();
        if (address_name != null) {
            stmt.bindString(2, address_name);
        }
        String search_name = entity.getSearch_name();
        if (search_name != null) {
            stmt.bindString(3, search_name);
        }
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(4, city_name);
        }
        String country_name = entity.getCountry_name();
        if (country_name != null) {
            stmt.bindString(5, country_name);
        }
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindLong(8, entity.getSelected() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at the entity's first column; offset is non-zero when the entity's columns
        // follow others in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalCity readEntity(Cursor cursor, int offset) {
        // For offset 0, columns 0 to 7 feed the constructor in its parameter order; NULL text
        // becomes null, and numbers are read as stored.
        return new LocalCity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
                cursor.getDouble(offset + 5), //
                cursor.getDouble(offset + 6), //
                cursor.getShort(offset + 7) != 0 //
        );
    }

    @Override
    public void readEntity(Cursor cursor, LocalCity entity, int offset) {
        // In-place read that overwrites every field, including the id, from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearch_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
        entity.setSelected(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalCity entity, long rowId) {
        // Stores the rowid from the insert in the entity and hands it back as the identity-scope
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalCity entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LocalCity entity) {
        // entity must be non-null; reports whether it already has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks LocalCity rows as updatable, so update and refresh are allowed.
        return true;
    }
}
