/*
 * Maps SearchAddressEntity objects to the SEARCH_ADDRESS_ENTITY table for greenDAO and answers the
 * one-to-many lookup that SearchAddress.getResults relies on. Writes go through bindValues and
 * reads go through readEntity and readKey. updateKeyAfterInsert stores the new row id on the
 * entity. Column order, Properties ordinals, bind indices and cursor offsets must stay in step.
 * _querySearchAddress_Results keeps one compiled query that all threads share.
 */
package com.obralix.weathersdk.models.location;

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
 * DAO for table "SEARCH_ADDRESS_ENTITY".
 */
public class SearchAddressEntityDao extends AbstractDao<SearchAddressEntity, Long> {

    public static final String TABLENAME = "SEARCH_ADDRESS_ENTITY";
    /**
     * Built once on first use under the DAO's lock, then reused for every parent id.
     */
    private Query<SearchAddressEntity> _querySearchAddress_ResultsQuery;

    /**
     * Properties of entity SearchAddressEntity. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property ordinals equal the cursor offsets used in readEntity. Adding a column means
         * updating the ordinals, createTable, both bindValues and both readEntity methods
         * together.
         */
        public final static Property SearchAddressId = new Property(1, long.class, "searchAddressId", false, "SEARCH_ADDRESS_ID");
        public final static Property Address_name = new Property(2, String.class, "address_name", false, "ADDRESS_NAME");
        public final static Property Country_name = new Property(3, String.class, "country_name", false, "COUNTRY_NAME");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Latitude = new Property(5, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, double.class, "longitude", false, "LONGITUDE");
    }

    public SearchAddressEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchAddressEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The parent id, latitude and longitude columns are NOT NULL to match their primitive Java
        // types; the three text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ADDRESS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_ADDRESS_ID\" INTEGER NOT NULL ," + // 1: searchAddressId
                "\"ADDRESS_NAME\" TEXT ," + // 2: address_name
                "\"COUNTRY_NAME\" TEXT ," + // 3: country_name
                "\"CITY\" TEXT ," + // 4: city
                "\"LATITUDE\" REAL NOT NULL ," + // 5: latitude
                "\"LONGITUDE\" REAL NOT NULL);"); // 6: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ADDRESS_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchAddressEntity entity) {
        // The statement is reused, so old bindings are cleared first. A null id or text field is
        // left unbound and written as NULL, while the primitive fields are always bound. Bind
        // indices start at 1, so address_name is bind 3 but cursor offset 2.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSearchAddressId());
        String address_name = entity.getAddress_name();
        if (address_name != null) {
            stmt.bindString(3, address_name);
        }
        String country_name = entity.getCountry_name();
        if (country_name != null) {
            stmt.bindString(4, country_name);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android statement type; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchAddressEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSearchAddressId());
        String address_name = entity.getAddress_name();
        if (address_name != null) {
            stmt.bindString(3, address_name);
        }
        String country_name = entity.getCountry_name();
        if (country_name != null) {
            stmt.bindString(4, country_name);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row; a NULL id reads as null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchAddressEntity readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without a null check because they are declared NOT NULL. At
        // offset 0, the parent id comes from column 1 and the longitude from column 6.
        return new SearchAddressEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.getLong(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
                cursor.getDouble(offset + 5), //
                cursor.getDouble(offset + 6) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearchAddressEntity entity, int offset) {
        // Refills an existing object in place, with the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchAddressId(cursor.getLong(offset + 1));
        entity.setAddress_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchAddressEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id receives its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchAddressEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchAddressEntity entity) {
        // Expects a non-null entity, unlike getKey, which maps null to null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve a to-many relation, ordered by None. */
    public List<SearchAddressEntity> _querySearchAddress_Results(long searchAddressId) {
        // Lazy creation is locked on the DAO, so two threads cannot both build and store the
        // query.
        synchronized (this) {
            if (_querySearchAddress_ResultsQuery == null) {
                QueryBuilder<SearchAddressEntity> queryBuilder = queryBuilder();
                // eq(null) leaves parameter slot 0 open for setParameter to fill on each call, so
                // one built query serves every parent id.
                queryBuilder.where(Properties.SearchAddressId.eq(null));
                _querySearchAddress_ResultsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb other threads using the shared query.
        Query<SearchAddressEntity> query = _querySearchAddress_ResultsQuery.forCurrentThread();
        query.setParameter(0, searchAddressId);
        // Returns every row with that parent id, in no set order. An id with no rows gives an
        // empty list.
        return query.list();
    }
}
