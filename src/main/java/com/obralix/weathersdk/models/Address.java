/*
 * Holds one saved location: place names and codes, coordinates, flags, timestamps and a to-one
 * link to a WeatherEntity through weatherEntityId. As a greenDAO entity, it is attached to a
 * session through __setDaoSession; after that, update, refresh and delete go through the
 * AddressDao, and getWeatherEntity loads the linked row lazily. On a detached instance these
 * methods throw DaoException. It is also Parcelable: writeToParcel, the Parcel constructor and
 * readFromParcel all use one fixed field order. Equality and hash codes depend on the database id
 * alone.
 */
package com.obralix.weathersdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.obralix.weathersdk.models.weather.WeatherEntityDao;

import org.greenrobot.greendao.DaoException;

import java.util.Objects;

public class Address implements Parcelable {

    /**
     * May be null, as on an instance built by the no-argument constructor; equals and hashCode
     * compare only this field.
     */
    private Long id;
    /**
     * Not-null value.
     */
    private long weatherEntityId;
    /**
     * The all-arguments constructor overwrites each of these initial values.
     */
    private int priority = 2;
    private boolean isActive = true;
    private boolean isCurrentAddress = false;
    private boolean isAds = false;
    private boolean fromLocationService = false;
    private long created;
    private long updated;

    private String addressName = "";
    private String country = "";
    private String country_code = "";
    private String continent = "";
    private String continent_code = "";
    private String city = "";
    private String timezone = "";
    private String currency = "";
    private double latitude = 0;
    private double longitude = 0;
    private int background = 0;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used to resolve relations
     */
    private transient AddressDao myDao;

    /**
     * Key for which weatherEntity was last loaded or set. getWeatherEntity compares it with
     * weatherEntityId to tell whether the cached entity is stale. It is not parcelled.
     */
    private transient Long weatherEntity__resolvedKey;

    private WeatherEntity weatherEntity;

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public Address(Long id, long weatherEntityId, int priority, boolean isActive, boolean isCurrentAddress, boolean isAds,
                   boolean fromLocationService, long created, long updated, String addressName, String country,
                   String country_code, String continent, String continent_code, String city, String timezone,
                   String currency, double latitude, double longitude, int background) {
        this.id = id;
        this.weatherEntityId = weatherEntityId;
        this.priority = priority;
        this.isActive = isActive;
        this.isCurrentAddress = isCurrentAddress;
        this.isAds = isAds;
        this.fromLocationService = fromLocationService;
        this.created = created;
        this.updated = updated;
        this.addressName = addressName;
        this.country = country;
        this.country_code = country_code;
        this.continent = continent;
        this.continent_code = continent_code;
        this.city = city;
        this.timezone = timezone;
        this.currency = currency;
        this.latitude = latitude;
        this.longitude = longitude;
        this.background = background;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, because a mismatch
     * shifts every later value. The session and the resolved key are not restored, so calling
     * getWeatherEntity on the result throws DaoException until a session is attached, even though
     * weatherEntity itself was read.
     */
    protected Address(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        weatherEntityId = in.readLong();
        priority = in.readInt();
        isActive = in.readByte() != 0;
        isCurrentAddress = in.readByte() != 0;
        isAds = in.readByte() != 0;
        fromLocationService = in.readByte() != 0;
        created = in.readLong();
        updated = in.readLong();
        addressName = in.readString();
        country = in.readString();
        country_code = in.readString();
        continent = in.readString();
        continent_code = in.readString();
        city = in.readString();
        timezone = in.readString();
        currency = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        background = in.readInt();
        weatherEntity = in.readParcelable(WeatherEntity.class.getClassLoader());
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so passing null detaches the entity and makes update,
        // refresh and delete throw.
        myDao = daoSession != null ? daoSession.getAddressDao() : null;
    }

    public WeatherEntity getWeatherEntity() {
        // Example: if an entity is cached for key 5 and weatherEntityId is now 7, the keys differ,
        // so row 7 is loaded and cached. A second call with key 7 returns the cache without a
        // query. A null load result is cached the same way.
        long __key = this.weatherEntityId;
        if (weatherEntity__resolvedKey == null || !weatherEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WeatherEntityDao targetDao = daoSession.getWeatherEntityDao();
            WeatherEntity weatherEntityNew = targetDao.load(__key);
            // The query runs outside the lock, and only the two assignments are synchronized so
            // they change together. Two threads may both load the row, and the last write wins.
            synchronized (this) {
                weatherEntity = weatherEntityNew;
                weatherEntity__resolvedKey = __key;
            }
        }
        return weatherEntity;
    }

    public void setWeatherEntity(WeatherEntity weatherEntity) {
        // weatherEntityId is a primitive long with a not-null constraint, so a null target is
        // rejected instead of leaving the old id in place.
        if (weatherEntity == null) {
            throw new DaoException("To-one property 'weatherEntityId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.weatherEntity = weatherEntity;
            weatherEntityId = weatherEntity.getId();
            // Setting the resolved key to the new id marks the cache as current, so the next
            // getWeatherEntity returns this object without a query.
            weatherEntity__resolvedKey = weatherEntityId;
        }
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getWeatherEntityId() {
        return this.weatherEntityId;
    }

    /**
     * Changing the id here does not clear weatherEntity; the next getWeatherEntity sees that the
     * keys differ and reloads.
     */
    public void setWeatherEntityId(long weatherEntityId) {
        this.weatherEntityId = weatherEntityId;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean getIsActive() {
        return this.isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getIsCurrentAddress() {
        return this.isCurrentAddress;
    }

    public void setIsCurrentAddress(boolean isCurrentAddress) {
        this.isCurrentAddress = isCurrentAddress;
    }

    public boolean getIsAds() {
        return this.isAds;
    }

    public void setIsAds(boolean isAds) {
        this.isAds = isAds;
    }

    public boolean getFromLocationService() {
        return this.fromLocationService;
    }

    public void setFromLocationService(boolean fromLocationService) {
        this.fromLocationService = fromLocationService;
    }

    public long getCreated() {
        return this.created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return this.updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public String getAddressName() {
        return this.addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return this.country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getContinent() {
        return this.continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getContinent_code() {
        return this.continent_code;
    }

    public void setContinent_code(String continent_code) {
        this.continent_code = continent_code;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getBackground() {
        return this.background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public boolean isCurrentAddress() {
        return isCurrentAddress;
    }

    /**
     * True for a current-location entry that has no coordinates and no name: latitude and
     * longitude both exactly 0, the current flag set, and addressName null or empty.
     */
    public boolean isDefaultCurrentLocation() {
        return latitude == 0 && longitude == 0
                && isCurrentAddress
                && TextUtils.isEmpty(addressName);
    }

    /**
     * Uses city when it is set; otherwise takes the second-to-last comma-separated part of
     * addressName. Example: "12 Main St, Springfield, USA" splits into three parts, idx is 1, and
     * the result is "Springfield". "Paris" has one part, so idx is -1 and the whole name is
     * returned. When both are empty, addressName is returned as it is, null or empty.
     */
    public String getShortName() {
        if (!TextUtils.isEmpty(city)) { // use Address.city if possible
            return city;
        } else if (!TextUtils.isEmpty(addressName)) {
            String[] addrNames = addressName.split(",");
            int idx = addrNames.length - 2;
            if (idx >= 0) {
                return addrNames[idx].trim();
            } else {
                return addressName;
            }
        } else {
            return addressName;
        }
    }

    /**
     * Sets the same defaults as the field initializers; id stays null, and weatherEntityId and the
     * timestamps stay 0.
     */
    public Address() {
        this.priority = 2;
        this.isActive = true;
        this.isCurrentAddress = false;
        this.isAds = false;
        this.fromLocationService = false;
        this.addressName = "";
        this.country = "";
        this.country_code = "";
        this.continent = "";
        this.continent_code = "";
        this.city = "";
        this.timezone = "";
        this.currency = "";
        this.latitude = 0;
        this.longitude = 0;
        this.background = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue carries a possibly null id, which writeLong cannot; both readers use
        // readValue to match.
        dest.writeValue(this.id);
        dest.writeLong(this.weatherEntityId);
        dest.writeInt(this.priority);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrentAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAds ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromLocationService ? (byte) 1 : (byte) 0);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        dest.writeString(this.addressName);
        dest.writeString(this.country);
        dest.writeString(this.country_code);
        dest.writeString(this.continent);
        dest.writeString(this.continent_code);
        dest.writeString(this.city);
        dest.writeString(this.timezone);
        dest.writeString(this.currency);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.background);
        // The linked entity is written as it is currently cached, which is null if it was never
        // loaded or set.
        dest.writeParcelable(this.weatherEntity, flags);
    }

    /**
     * Refills this instance in the same order as the Parcel constructor. It leaves the session and
     * the resolved key untouched, so a cached key that still matches the new weatherEntityId makes
     * getWeatherEntity return the parcelled entity.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.weatherEntityId = source.readLong();
        this.priority = source.readInt();
        this.isActive = source.readByte() != 0;
        this.isCurrentAddress = source.readByte() != 0;
        this.isAds = source.readByte() != 0;
        this.fromLocationService = source.readByte() != 0;
        this.created = source.readLong();
        this.updated = source.readLong();
        this.addressName = source.readString();
        this.country = source.readString();
        this.country_code = source.readString();
        this.continent = source.readString();
        this.continent_code = source.readString();
        this.city = source.readString();
        this.timezone = source.readString();
        this.currency = source.readString();
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
        this.background = source.readInt();
        this.weatherEntity = source.readParcelable(WeatherEntity.class.getClassLoader());
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so two unsaved addresses whose ids are both null count as equal,
        // whatever their other fields hold.
        if (o instanceof Address) {
            Address address = (Address) o;
            return Objects.equals(address.getId(), getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash of the id, which is 0 when the id is null.
        return Objects.hashCode(getId());
    }
}
