/*
 * Parcelable holder for a named component with a long name, a short name and a list of type
 * strings.
 */
package com.weather.airquality.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Components implements Parcelable {
    public String long_name = "";
    public String short_name = "";
    public List<String> types = new ArrayList<>();
    public Components() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them, so changing one order without the
     * other mixes up the values.
     */
    protected Components(Parcel in) {
        long_name = in.readString();
        short_name = in.readString();
        types = in.createStringArrayList();
    }

    public static final Creator<Components> CREATOR = new Creator<Components>() {
        @Override
        public Components createFromParcel(Parcel in) {
            return new Components(in);
        }

        @Override
        public Components[] newArray(int size) {
            return new Components[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(long_name);
        dest.writeString(short_name);
        dest.writeStringList(types);
    }
}
