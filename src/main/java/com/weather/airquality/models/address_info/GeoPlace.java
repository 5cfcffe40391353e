/*
 * Holds a location id and a coordinate pair, all as strings, which start as "0" until set. The
 * getters turn decimal commas into dots, for example "21,03" becomes "21.03", but the stored and
 * parceled values stay raw.
 */
package com.weather.airquality.models.address_info;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPlace implements Parcelable {
    /**
     * Defaults of "0" keep the getters from calling replaceAll on null for an object built with
     * the no-arg constructor.
     */
    private String locationId = "0";
    private String latitude = "0";
    private String longitude = "0";

    public GeoPlace(){}
    /**
     * Reads latitude, longitude, then location id, the same order writeToParcel writes them.
     */
    protected GeoPlace(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
        locationId = in.readString();
    }

    public static final Creator<GeoPlace> CREATOR = new Creator<GeoPlace>() {
        @Override
        public GeoPlace createFromParcel(Parcel in) {
            return new GeoPlace(in);
        }

        @Override
        public GeoPlace[] newArray(int size) {
            return new GeoPlace[size];
        }
    };

    public String getLatitude() {
        // Runs on every call; the comma has no special regex meaning, so each comma becomes a dot.
        return latitude.replaceAll(",", ".");
    }

    public void setLatitude(String latitude){
        this.latitude=latitude;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLongitude() {
        return this.longitude.replaceAll(",", ".");
    }

    public void setLongitude(String longitude){
        this.longitude=longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(locationId);
    }

    @Override
    public String toString() {
        // Prints the raw, unnormalized values, with the location id under the label idAqiDetail.
        return "GeoPlace{" +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", idAqiDetail='" + locationId + '\'' +
                '}';
    }
}
