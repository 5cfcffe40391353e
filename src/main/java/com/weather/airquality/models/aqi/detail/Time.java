/*
 * Holds a time stamp that Gson reads from the short JSON keys s, tz and v, and lets Android move
 * it between components as a Parcel. The Parcel constructor and writeToParcel must keep the same
 * field order: local time, then zone, then a presence byte, then the epoch value only when that
 * byte is 1.
 */
package com.weather.airquality.models.aqi.detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Time implements Parcelable {


    @SerializedName("s")
    private String localTime;
    @SerializedName("tz")
    private String timeZone;
    /**
     * Boxed Long, so a missing v stays null instead of becoming 0.
     */
    @SerializedName("v")
    private Long epochTime;

    protected Time(final Parcel in) {
        localTime = in.readString();
        timeZone = in.readString();
        // A 0 byte means writeToParcel skipped the long, so nothing more is read for this field.
        if (in.readByte() == 0) {
            epochTime = null;
        } else {
            epochTime = in.readLong();
        }
    }

    public static final Creator<Time> CREATOR = new Creator<Time>() {
        @Override
        public Time createFromParcel(final Parcel in) {
            return new Time(in);
        }

        @Override
        public Time[] newArray(final int size) {
            return new Time[size];
        }
    };

    public String getS() {
        return localTime;
    }

    public String getTz() {
        return timeZone;
    }

    public Long getV() {
        return epochTime;
    }

    public void setS(final String localTime) {
        this.localTime = localTime;
    }

    public void setTz(final String timeZone) {
        this.timeZone = timeZone;
    }

    public void setV(final Long epochTime) {
        this.epochTime = epochTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object obj) {
        // Equal only to another Time whose three fields all match; two nulls in the same field
        // count as equal.
        boolean isEqual = false;
        if (obj instanceof Time) {
            isEqual = TextUtils.equals(localTime,
                                                 ((Time) obj).localTime)
                    && TextUtils.equals(timeZone, ((Time) obj).timeZone)
                    && Objects.equals(epochTime, ((Time) obj).epochTime);
        }
        return isEqual;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(localTime);
        dest.writeString(timeZone);
        // Parcel has no nullable long, so a flag byte goes first: null writes only 0, while 5
        // writes 1 and then 5.
        if (epochTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(epochTime);
        }
    }
}
