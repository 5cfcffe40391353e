/*
 * Holds the daily section of a forecast, its summary and icon, plus a list of DataDay entries that
 * is loaded lazily from the database once the object is attached to a DaoSession. When the object
 * is parceled the list travels as it stands at that moment, while the transient session is never
 * written, so a copy rebuilt from a Parcel cannot load anything itself.
 */
package com.obralix.weathersdk.models.weather;

import android.os.Parcel;
import android.os.Parcelable;
import com.obralix.weathersdk.models.DaoSession;
import java.util.List;

/**
 * The daily part of a forecast: a summary and the days ("daily.data").
 */
public class Daily implements Parcelable {

    private Long id;
    private String summary;
    private String icon;

    /**
     * Null means not yet loaded; getData queries only while it is null, so a loaded list, even an
     * empty one, is never fetched again.
     */
    public List<DataDay> data;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public Daily() {
    }

    public Daily(Long id, String summary, String icon) {
        this.id = id;
        this.summary = summary;
        this.icon = icon;
    }

    protected Daily(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        summary = in.readString();
        icon = in.readString();
        // Must come after the scalar reads because writeToParcel writes the list last.
        readRelations(in);
    }

    /** Kotlin callers read the relation fields directly, so a loaded entity resolves them here. */
    public void __setDaoSession(DaoSession daoSession) {
        // Reading the field directly bypasses the lazy getter, so calling getData here loads the
        // list as soon as the session is set.
        this.daoSession = daoSession;
        getData();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** To-many relationship, resolved on first access when the entity is attached to a session. */
    public List<DataDay> getData() {
        // Without a session, as in a copy rebuilt from a Parcel, this returns the field as it is,
        // possibly null; with one, it fetches the DataDay rows tied to this object's id.
        if (data == null && daoSession != null) {
            data = daoSession.getDataDayDao()._queryDaily_Data(id);
        }
        return data;
    }

    private void readRelations(Parcel in) {
        // A list written as null by writeTypedList comes back as null, so an unloaded relation
        // stays unloaded in the copy.
        data = in.createTypedArrayList(DataDay.CREATOR);
    }

    private void writeRelations(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(summary);
        dest.writeString(icon);
        writeRelations(dest, flags);
    }

    public static final Creator<Daily> CREATOR = new Creator<Daily>() {
        @Override
        public Daily createFromParcel(Parcel in) {
            return new Daily(in);
        }

        @Override
        public Daily[] newArray(int size) {
            return new Daily[size];
        }
    };
}
