/*
 * Holds the location and network details that Gson fills from JSON, with each field bound to a
 * fixed snake_case key. The class implements Parcelable so it can be passed between Android
 * components. The Parcel constructor and writeToParcel must read and write the fields in the same
 * order. The two nullable Double coordinates are each preceded by a presence byte. The getters and
 * setters store and return values unchanged.
 */
package com.weather.airquality.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InforUser implements Parcelable {

    /**
     * Gson matches these JSON keys exactly; renaming one silently leaves that field null after
     * parsing.
     */
    @SerializedName("city")
    private String mCity;
    @SerializedName("continent")
    private String mContinent;
    @SerializedName("continent_code")
    private String mContinentCode;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("country_code")
    private String mCountryCode;
    @SerializedName("county")
    private String mCounty;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("ip_address")
    private String mIpAddress;
    @SerializedName("languages")
    private List<String> mLanguages;
    /**
     * Boxed Double so that a missing latitude stays null instead of becoming 0.0.
     */
    @SerializedName("latitude")
    private Double mLatitude;
    @SerializedName("longitude")
    private Double mLongitude;
    @SerializedName("owner")
    private String mOwner;
    @SerializedName("region")
    private String mRegion;
    @SerializedName("region_code")
    private String mRegionCode;
    @SerializedName("timezone")
    private String mTimezone;
    /**
     * Reads every field in exactly the order writeToParcel writes them; swapping any two lines
     * would shift values into the wrong fields or misread the coordinate flags.
     */
    protected InforUser(Parcel in) {
        mCity = in.readString();
        mContinent = in.readString();
        mContinentCode = in.readString();
        mCountry = in.readString();
        mCountryCode = in.readString();
        mCounty = in.readString();
        mCurrency = in.readString();
        mIpAddress = in.readString();
        // Pairs with writeStringList, so a null list comes back as null and an empty list as
        // empty.
        mLanguages = in.createStringArrayList();
        // A flag byte of 0 means the writer had a null latitude and wrote no double after it.
        if (in.readByte() == 0) {
            mLatitude = null;
        } else {
            mLatitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            mLongitude = null;
        } else {
            mLongitude = in.readDouble();
        }
        mOwner = in.readString();
        mRegion = in.readString();
        mRegionCode = in.readString();
        mTimezone = in.readString();
    }

    public String getCity() {
        return mCity;
    }

    public String getContinent() {
        return mContinent;
    }

    public String getContinentCode() {
        return mContinentCode;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCounty() {
        return mCounty;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public List<String> getLanguages() {
        return mLanguages;
    }

    /**
     * May be null when the JSON lacked the key or the parcel flag was 0; unboxing without a check
     * would throw.
     */
    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public String getOwner() {
        return mOwner;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getRegionCode() {
        return mRegionCode;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setContinent(String continent) {
        mContinent = continent;
    }

    public void setContinentCode(String continentCode) {
        mContinentCode = continentCode;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCounty(String county) {
        mCounty = county;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
    }

    public void setLanguages(List<String> languages) {
        mLanguages = languages;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public void setOwner(String owner) {
        mOwner = owner;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public void setRegionCode(String regionCode) {
        mRegionCode = regionCode;
    }

    public void setTimezone(String timezone) {
        mTimezone = timezone;
    }


    /**
     * Order here is the contract for the Parcel constructor: eight strings, the language list, two
     * flagged doubles, then four strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCity);
        dest.writeString(mContinent);
        dest.writeString(mContinentCode);
        dest.writeString(mCountry);
        dest.writeString(mCountryCode);
        dest.writeString(mCounty);
        dest.writeString(mCurrency);
        dest.writeString(mIpAddress);
        dest.writeStringList(mLanguages);
        // For example, a latitude of 10.5 writes byte 1 then 10.5, while a null latitude writes
        // only byte 0.
        if (mLatitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mLatitude);
        }
        if (mLongitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mLongitude);
        }
        dest.writeString(mOwner);
        dest.writeString(mRegion);
        dest.writeString(mRegionCode);
        dest.writeString(mTimezone);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild instances and arrays.
     */
    public static final Creator<InforUser> CREATOR = new Creator<InforUser>() {
        @Override
        public InforUser createFromParcel(Parcel in) {
            return new InforUser(in);
        }

        @Override
        public InforUser[] newArray(int size) {
            return new InforUser[size];
        }
    };
}
