/*
 * Holds one list entry that is a city, a station or a plain title, tagged by an int style, and
 * moves it through Android parcels by storing the station and city as JSON strings. writeToParcel
 * and the Parcel constructor must keep the same slot order: style int, station JSON, city JSON,
 * title. equals and hashCode compare all four fields directly, while sampleContent compares their
 * JSON forms. getFormatted_address prefers the city over the station.
 */
package com.weather.airquality.v2.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.util.Objects;

/**
 * Address item holding either a station, a city or a title.
 * <p>
 * If styleObject is Title, only title is set.
 * If styleObject is Station, only station is set.
 * If styleObject is City, only city is set.
 */
public class AddressV2 implements Parcelable {
    /**
     * Parcelable factory; each entry is rebuilt through the Parcel constructor.
     */
    public static final Creator<AddressV2> CREATOR = new Creator<AddressV2>() {
        @Override
        public AddressV2 createFromParcel(Parcel in) {
            return new AddressV2(in);
        }

        @Override
        public AddressV2[] newArray(int size) {
            return new AddressV2[size];
        }
    };
    /**
     * Meant to hold a StyleObject constant; the constructors store it as given and never check it
     * against which payload field is set.
     */
    public int styleObject;
    public Station station;
    public City city;
    public String title;

    /**
     * Shared by the three public constructors so each one sets the style before its single payload
     * field.
     */
    private AddressV2(int styleObject) {
        this.styleObject = styleObject;
    }

    public AddressV2(int styleObject, City city) {
        this(styleObject);
        this.city = city;
    }

    public AddressV2(int styleObject, Station station) {
        this(styleObject);
        this.station = station;
    }

    public AddressV2(int styleObject, String title) {
        this(styleObject);
        this.title = title;
    }

    /**
     * Reads slots in the order writeToParcel writes them. A null or empty station or city slot
     * leaves that field null instead of being parsed.
     */
    public AddressV2(Parcel in) {
        styleObject = in.readInt();
        String stationJson = in.readString();
        if (!TextUtils.isEmpty(stationJson)) {
            station = GsonUtils.fromJson(stationJson, Station.class);
        }
        // read city
        String cityJson = in.readString();
        if (!TextUtils.isEmpty(cityJson)) {
            city = GsonUtils.fromJson(cityJson, City.class);
        }

        // read title
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressV2)) {
            return false;
        }

        AddressV2 that = (AddressV2) o;

        if (styleObject != that.styleObject) {
            return false;
        }
        if (!Objects.equals(station, that.station)) {
            return false;
        }
        if (!Objects.equals(city, that.city)) {
            return false;
        }
        return Objects.equals(title, that.title);
    }

    /**
     * Returns the city's address when a city is set, else the station's, else an empty string, so
     * a title-only entry yields "".
     */
    public String getFormatted_address() {
        if (city != null) {
            return city.getFormatted_address();
        } else if (station != null) {
            return station.getFormatted_address();
        } else {
            return "";
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        return Objects.hash(styleObject, station, city, title);
    }

    /**
     * Compares serialized JSON instead of calling equals, so the Station name and location count
     * here: two stations with the same id, city, state and country but different names are equal
     * under Station.equals yet differ here. data must not be null.
     */
    public boolean sampleContent(AddressV2 data) {
        return styleObject == data.styleObject
                && TextUtils.equals(GsonUtils.toJson(station), GsonUtils.toJson(data.station))
                && TextUtils.equals(GsonUtils.toJson(city), GsonUtils.toJson(data.city))
                && TextUtils.equals(GsonUtils.toJson(title), GsonUtils.toJson(data.title));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(styleObject);

        // station and city always take one slot each so the reader stays aligned
        if (station != null) {
            String stationJson = GsonUtils.toJson(station);
            dest.writeString(stationJson);
        } else {
            // Writing null keeps the slot, so the reader gets an empty value and leaves the field
            // unset.
            dest.writeString(null);
        }
        if (city != null) {
            String cityJson = GsonUtils.toJson(city);
            dest.writeString(cityJson);
        } else {
            dest.writeString(null);
        }
        // write title
        dest.writeString(title);
    }

    /**
     * Tag values for styleObject; More has no matching payload field in this class.
     */
    public interface StyleObject {
        int Title = 0;
        int City = 1;
        int Station = 2;
        int More = 3;
    }
}
