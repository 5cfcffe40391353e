/*
 * Maps Address objects to rows of the ADDRESS table for greenDAO. Properties names the twenty
 * columns with their indexes, and createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity into an insert or update statement, and the readEntity overloads build
 * or refill one from a cursor. Property index n, the nth column of createTable, bind slot n + 1
 * and cursor position offset + n all name the same field, so adding or moving a column means
 * changing all four together. Each loaded entity receives this DAO's session through attachEntity.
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
 * DAO for table "ADDRESS".
 */
public class AddressDao extends AbstractDao<Address, Long> {

    /**
     * The same name appears quoted in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ADDRESS";

    /**
     * Null when the one-argument constructor was used; attachEntity then hands null to each
     * entity.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Address. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Long, not a long, so null can mean a row not yet inserted. The column is named _id,
         * the name Android cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types such as this long map to NOT NULL columns, while object types map to
         * nullable ones.
         */
        public final static Property WeatherEntityId = new Property(1, long.class, "weatherEntityId", false, "WEATHER_ENTITY_ID");
        public final static Property Priority = new Property(2, int.class, "priority", false, "PRIORITY");
        /**
         * Booleans are stored as INTEGER: bindValues writes 1 or 0, and readEntity takes any
         * nonzero value as true.
         */
        public final static Property IsActive = new Property(3, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property IsCurrentAddress = new Property(4, boolean.class, "isCurrentAddress", false, "IS_CURRENT_ADDRESS");
        public final static Property IsAds = new Property(5, boolean.class, "isAds", false, "IS_ADS");
        public final static Property FromLocationService = new Property(6, boolean.class, "fromLocationService", false, "FROM_LOCATION_SERVICE");
        /**
         * Created and Updated are plain longs; this DAO sets neither and only stores what the
         * entity holds.
         */
        public final static Property Created = new Property(7, long.class, "created", false, "CREATED");
        public final static Property Updated = new Property(8, long.class, "updated", false, "UPDATED");
        /**
         * The eight text properties, AddressName through Currency, are the only nullable columns
         * besides the id.
         */
        public final static Property AddressName = new Property(9, String.class, "addressName", false, "ADDRESS_NAME");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property Country_code = new Property(11, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Continent = new Property(12, String.class, "continent", false, "CONTINENT");
        public final static Property Continent_code = new Property(13, String.class, "continent_code", false, "CONTINENT_CODE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property Timezone = new Property(15, String.class, "timezone", false, "TIMEZONE");
        public final static Property Currency = new Property(16, String.class, "currency", false, "CURRENCY");
        /**
         * Latitude and longitude are doubles in REAL NOT NULL columns, read back with getDouble.
         */
        public final static Property Latitude = new Property(17, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(18, double.class, "longitude", false, "LONGITUDE");
        /**
         * Background is the last column: index 19, read at offset + 19 and bound at slot 20.
         */
        public final static Property Background = new Property(19, int.class, "background", false, "BACKGROUND");
    }

    /**
     * Without a session, loaded entities get a null session from attachEntity.
     */
    public AddressDao(DaoConfig config) {
        super(config);
    }

    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is kept and no error is raised; without it, creating
        // over an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that always rise and are not reused after a row
        // is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WEATHER_ENTITY_ID\" INTEGER NOT NULL ," + // 1: weatherEntityId
                "\"PRIORITY\" INTEGER NOT NULL ," + // 2: priority
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 3: isActive
                "\"IS_CURRENT_ADDRESS\" INTEGER NOT NULL ," + // 4: isCurrentAddress
                "\"IS_ADS\" INTEGER NOT NULL ," + // 5: isAds
                "\"FROM_LOCATION_SERVICE\" INTEGER NOT NULL ," + // 6: fromLocationService
                "\"CREATED\" INTEGER NOT NULL ," + // 7: created
                "\"UPDATED\" INTEGER NOT NULL ," + // 8: updated
                "\"ADDRESS_NAME\" TEXT ," + // 9: addressName
                "\"COUNTRY\" TEXT ," + // 10: country
                "\"COUNTRY_CODE\" TEXT ," + // 11: country_code
                "\"CONTINENT\" TEXT ," + // 12: continent
                "\"CONTINENT_CODE\" TEXT ," + // 13: continent_code
                "\"CITY\" TEXT ," + // 14: city
                "\"TIMEZONE\" TEXT ," + // 15: timezone
                "\"CURRENCY\" TEXT ," + // 16: currency
                "\"LATITUDE\" REAL NOT NULL ," + // 17: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 18: longitude
                "\"BACKGROUND\" INTEGER NOT NULL);"); // 19: background
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Clearing first is what keeps the last entity's values from leaking into this one's NULL
        // columns.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, slot 1 stays NULL and SQLite assigns the next key; updateKeyAfterInsert then
        // writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind slots count from 1, so Properties index n goes to slot n + 1: weatherEntityId,
        // index 1, is slot 2.
        stmt.bindLong(2, entity.getWeatherEntityId());
        stmt.bindLong(3, entity.getPriority());
        // true becomes 1 and false 0; readEntity reverses this.
        stmt.bindLong(4, entity.getIsActive() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsCurrentAddress() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsAds() ? 1L : 0L);
        stmt.bindLong(7, entity.getFromLocationService() ? 1L : 0L);
        stmt.bindLong(8, entity.getCreated());
        stmt.bindLong(9, entity.getUpdated());
        String addressName = entity.getAddressName();
        // A null string leaves its slot unbound, which SQLite reads as NULL.
        if (addressName != null) {
            stmt.bindString(10, addressName);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(12, country_code);
        }
        String continent = entity.getContinent();
        if (continent != null) {
            stmt.bindString(13, continent);
        }
        String continent_code = entity.getContinent_code();
        if (continent_code != null) {
            stmt.bindString(14, continent_code);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(16, timezone);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(17, currency);
        }
        stmt.bindDouble(18, entity.getLatitude());
        stmt.bindDouble(19, entity.getLongitude());
        stmt.bindLong(20, entity.getBackground());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        // Makes the same bindings as the DatabaseStatement overload, for a plain SQLiteStatement.
        // The two must stay identical, or rows written by one path would differ from the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWeatherEntityId());
        stmt.bindLong(3, entity.getPriority());
        stmt.bindLong(4, entity.getIsActive() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsCurrentAddress() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsAds() ? 1L : 0L);
        stmt.bindLong(7, entity.getFromLocationService() ? 1L : 0L);
        stmt.bindLong(8, entity.getCreated());
        stmt.bindLong(9, entity.getUpdated());
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(10, addressName);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(12, country_code);
        }
        String continent = entity.getContinent();
        if (continent != null) {
            stmt.bindString(13, continent);
        }
        String continent_code = entity.getContinent_code();
        if (continent_code != null) {
            stmt.bindString(14, continent_code);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(16, timezone);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(17, currency);
        }
        stmt.bindDouble(18, entity.getLatitude());
        stmt.bindDouble(19, entity.getLongitude());
        stmt.bindLong(20, entity.getBackground());
    }

    @Override
    protected final void attachEntity(Address entity) {
        // The base class attaches the entity first; only then is this DAO's session set on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so the same code reads rows
        // whose columns start after others; a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // Builds a new Address from the twenty columns in table order. The constructor's argument
        // order must match, as nothing names the arguments.
        return new Address( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.getLong(offset + 1), //
                cursor.getInt(offset + 2), //
                cursor.getShort(offset + 3) != 0, //
                cursor.getShort(offset + 4) != 0, //
                cursor.getShort(offset + 5) != 0, //
                cursor.getShort(offset + 6) != 0, //
                cursor.getLong(offset + 7), //
                cursor.getLong(offset + 8), //
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), //
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), //
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), //
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), //
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), //
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), //
                cursor.getDouble(offset + 17), //
                cursor.getDouble(offset + 18), //
                cursor.getInt(offset + 19) //
        );
    }

    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // Refills an existing Address in place instead of creating one, column for column as in
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeatherEntityId(cursor.getLong(offset + 1));
        entity.setPriority(cursor.getInt(offset + 2));
        entity.setIsActive(cursor.getShort(offset + 3) != 0);
        entity.setIsCurrentAddress(cursor.getShort(offset + 4) != 0);
        entity.setIsAds(cursor.getShort(offset + 5) != 0);
        entity.setFromLocationService(cursor.getShort(offset + 6) != 0);
        entity.setCreated(cursor.getLong(offset + 7));
        entity.setUpdated(cursor.getLong(offset + 8));
        entity.setAddressName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountry_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContinent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContinent_code(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimezone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCurrency(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLatitude(cursor.getDouble(offset + 17));
        entity.setLongitude(cursor.getDouble(offset + 18));
        entity.setBackground(cursor.getInt(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(Address entity, long rowId) {
        // After an insert, the row id SQLite assigned becomes the entity's id, so the Address has
        // a key from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Address entity) {
        // A null entity gives a null key; so does one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Address entity) {
        // False for an Address whose id is still null, as before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that Address objects can be changed, which updateKeyAfterInsert relies on
        // to set the id.
        return true;
    }
}
