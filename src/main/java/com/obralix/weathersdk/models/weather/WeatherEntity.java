/*
 * Holds one stored forecast for an address: location, time zone and hour offset, language, flags,
 * and the ids of its current, hourly and daily parts, with alerts linked to it by its own id. The
 * scalar fields map to WEATHER_ENTITY columns through WeatherEntityDao. The parts are separate
 * rows, loaded through the attached DaoSession either when the DAO attaches the entity or on the
 * first getter call. It is also a Parcelable, whose read order must match its write order, and
 * getOffsetMillis and getDataDay derive the place's local day from the stored offset.
 */
package com.obralix.weathersdk.models.weather;

import android.os.Parcel;
import android.os.Parcelable;
import com.obralix.weathersdk.models.DaoSession;
import java.util.List;

/**
 * A forecast for one address, parsed from the forecast JSON (latitude, longitude, timezone, offset in hours, currently,
 * hourly, daily, alerts) and stored with its parts.
 */
public class WeatherEntity implements Parcelable {

    /**
     * A null id means not yet inserted; the DAO sets it after insert.
     */
    private Long id;
    private long addressId;
    private double latitude;
    private double longitude;
    private String timezone;
    private double offset;
    private String language;
    private long updated;
    private boolean isData30Days;
    private boolean isHourlyByTime;
    private long timeHourlyByTime;
    /**
     * Foreign keys to the part rows: the getters load by these ids, and the setters keep them in
     * step with the objects they store.
     */
    private long currentlyId;
    private long hourlyId;
    private long dailyId;

    /**
     * Public so callers can read them directly; each stays cached once non-null, and a getter
     * queries only while its field is null and a session is attached.
     */
    public Currently currently;
    public Hourly hourly;
    public Daily daily;
    public List<Alert> alerts;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public WeatherEntity() {
    }

    public WeatherEntity(Long id, long addressId, double latitude, double longitude, String timezone, double offset, String language, long updated, boolean isData30Days, boolean isHourlyByTime, long timeHourlyByTime, long currentlyId, long hourlyId, long dailyId) {
        this.id = id;
        this.addressId = addressId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
        this.offset = offset;
        this.language = language;
        this.updated = updated;
        this.isData30Days = isData30Days;
        this.isHourlyByTime = isHourlyByTime;
        this.timeHourlyByTime = timeHourlyByTime;
        this.currentlyId = currentlyId;
        this.hourlyId = hourlyId;
        this.dailyId = dailyId;
    }

    /**
     * Reads in exactly the order writeToParcel writes, booleans as one byte each, then the three
     * parts; alerts are not in the parcel and the session is transient, so an unparcelled entity
     * has null alerts and no lazy loading.
     */
    protected WeatherEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        addressId = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        timezone = in.readString();
        offset = in.readDouble();
        language = in.readString();
        updated = in.readLong();
        isData30Days = in.readByte() != 0;
        isHourlyByTime = in.readByte() != 0;
        timeHourlyByTime = in.readLong();
        currentlyId = in.readLong();
        hourlyId = in.readLong();
        dailyId = in.readLong();
        readRelations(in);
    }

    /** Kotlin callers read the relation fields directly, so a loaded entity resolves them here. */
    public void __setDaoSession(DaoSession daoSession) {
        // Calling every relation getter loads all parts as soon as the session is set, so the
        // public fields are filled before callers read them.
        this.daoSession = daoSession;
        getCurrently();
        getHourly();
        getDaily();
        getAlerts();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public boolean getIsData30Days() {
        return isData30Days;
    }

    public void setIsData30Days(boolean isData30Days) {
        this.isData30Days = isData30Days;
    }

    public boolean getIsHourlyByTime() {
        return isHourlyByTime;
    }

    public void setIsHourlyByTime(boolean isHourlyByTime) {
        this.isHourlyByTime = isHourlyByTime;
    }

    public long getTimeHourlyByTime() {
        return timeHourlyByTime;
    }

    public void setTimeHourlyByTime(long timeHourlyByTime) {
        this.timeHourlyByTime = timeHourlyByTime;
    }

    public long getCurrentlyId() {
        return currentlyId;
    }

    public void setCurrentlyId(long currentlyId) {
        this.currentlyId = currentlyId;
    }

    public long getHourlyId() {
        return hourlyId;
    }

    public void setHourlyId(long hourlyId) {
        this.hourlyId = hourlyId;
    }

    public long getDailyId() {
        return dailyId;
    }

    public void setDailyId(long dailyId) {
        this.dailyId = dailyId;
    }

    /** The place's offset from UTC (the JSON gives it in hours). */
    public int getOffsetMillis() {
        // Converts hours to milliseconds, fractions included: an offset of 5.5 gives 5.5 ×
        // 3,600,000 = 19,800,000, and -3 gives -10,800,000.
        return (int) (offset * 3600000);
    }

    /** To-one relationships, resolved on first access when the entity is attached to a session. */
    public Currently getCurrently() {
        if (currently == null && daoSession != null) {
            currently = daoSession.getCurrentlyDao().load(currentlyId);
        }
        return currently;
    }

    public void setCurrently(Currently currently) {
        this.currently = currently;
        // The object passed must be non-null, because its id is read immediately to update the
        // foreign key.
        currentlyId = currently.getId();
    }

    public Hourly getHourly() {
        if (hourly == null && daoSession != null) {
            hourly = daoSession.getHourlyDao().load(hourlyId);
        }
        return hourly;
    }

    public void setHourly(Hourly hourly) {
        this.hourly = hourly;
        // Hourly.getId returns a Long that is unboxed here, so the passed Hourly must be non-null
        // and already have an id, meaning it has been inserted.
        hourlyId = hourly.getId();
    }

    public Daily getDaily() {
        if (daily == null && daoSession != null) {
            daily = daoSession.getDailyDao().load(dailyId);
        }
        return daily;
    }

    public void setDaily(Daily daily) {
        this.daily = daily;
        dailyId = daily.getId();
    }

    /** Today's day at the place (dates taken at its offset), else the first day; null without daily data. */
    public DataDay getDataDay() {
        Daily daily = getDaily();
        List<DataDay> days = daily == null ? null : daily.getData();
        if (days == null || days.isEmpty()) {
            return null;
        }
        // Shifting epoch milliseconds by the offset before dividing by the 86,400,000 milliseconds
        // in a day gives the day number at the place rather than in UTC.
        long today = (System.currentTimeMillis() + getOffsetMillis()) / 86400000L;
        for (DataDay day : days) {
            // Day times are multiplied by 1000, so they are treated as seconds; with offset 0, a
            // time of 86,400 gives 86,400,000 / 86,400,000 = day 1, which matches when today is
            // also 1.
            if ((day.getTime() * 1000L + getOffsetMillis()) / 86400000L == today) {
                return day;
            }
        }
        // With no match, for example when every stored day is in the past, this falls back to the
        // first entry in list order.
        return days.get(0);
    }

    /** To-many relationship, resolved on first access when the entity is attached to a session. */
    public List<Alert> getAlerts() {
        if (alerts == null && daoSession != null) {
            // Alerts are found by this entity's own id, not by a stored foreign key column as the
            // three parts are.
            alerts = daoSession.getAlertDao()._queryWeatherEntity_Alerts(id);
        }
        return alerts;
    }

    private void readRelations(Parcel in) {
        currently = in.readParcelable(Currently.class.getClassLoader());
        hourly = in.readParcelable(Hourly.class.getClassLoader());
        daily = in.readParcelable(Daily.class.getClassLoader());
    }

    private void writeRelations(Parcel dest, int flags) {
        // writeParcelable accepts null, so parts that were never loaded are written as null and
        // come back null.
        dest.writeParcelable(currently, flags);
        dest.writeParcelable(hourly, flags);
        dest.writeParcelable(daily, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeLong(addressId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(timezone);
        dest.writeDouble(offset);
        dest.writeString(language);
        dest.writeLong(updated);
        dest.writeByte(isData30Days ? (byte) 1 : (byte) 0);
        dest.writeByte(isHourlyByTime ? (byte) 1 : (byte) 0);
        dest.writeLong(timeHourlyByTime);
        dest.writeLong(currentlyId);
        dest.writeLong(hourlyId);
        dest.writeLong(dailyId);
        writeRelations(dest, flags);
    }

    public static final Creator<WeatherEntity> CREATOR = new Creator<WeatherEntity>() {
        @Override
        public WeatherEntity createFromParcel(Parcel in) {
            return new WeatherEntity(in);
        }

        @Override
        public WeatherEntity[] newArray(int size) {
            return new WeatherEntity[size];
        }
    };
}
