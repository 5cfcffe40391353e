/*
 * Holds one hour of a forecast with the same measures as Currently plus hourlyId, the key of the
 * parent row that groups the hours. It moves between Android components as a Parcelable, is stored
 * by DataHourDao, and feeds chart code through Valuable, whose getValue supplies the plotted
 * number. The Parcel constructor and writeToParcel must keep identical field order and types, and
 * the full constructor's argument order follows the DATA_HOUR column order.
 */
package com.obralix.weathersdk.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.obralix.weathersdk.models.base.Valuable;

/**
 * One hour of a forecast (an item of "hourly.data").
 */
public class DataHour implements Parcelable, Valuable {

    /**
     * Null until the hour is inserted; DataHourDao then sets it from SQLite's row id.
     */
    private Long id;
    /**
     * Parent key matched by DataHourDao._queryHourly_Data; being primitive it defaults to 0, so an
     * hour saved without setting it is stored with HOURLY_ID 0 and is found only by a query for
     * parent 0.
     */
    private long hourlyId;
    private long time;
    private String summary;
    private String icon;
    private String precipType;
    private double precipIntensity;
    private float precipProbability;
    private double temperature;
    private double apparentTemperature;
    private double dewPoint;
    private double humidity;
    private double pressure;
    private double windSpeed;
    private double windBearing;
    private float cloudCover;
    private float uvIndex;
    private double visibility;
    private float ozone;

    public DataHour() {
    }

    /**
     * Arguments follow the DATA_HOUR columns, hourlyId second, which is how DataHourDao.readEntity
     * calls it; neighbouring double parameters could be swapped without a compile error and would
     * silently mix values.
     */
    public DataHour(Long id, long hourlyId, long time, String summary, String icon, String precipType, double precipIntensity, float precipProbability, double temperature, double apparentTemperature, double dewPoint, double humidity, double pressure, double windSpeed, double windBearing, float cloudCover, float uvIndex, double visibility, float ozone) {
        this.id = id;
        this.hourlyId = hourlyId;
        this.time = time;
        this.summary = summary;
        this.icon = icon;
        this.precipType = precipType;
        this.precipIntensity = precipIntensity;
        this.precipProbability = precipProbability;
        this.temperature = temperature;
        this.apparentTemperature = apparentTemperature;
        this.dewPoint = dewPoint;
        this.humidity = humidity;
        this.pressure = pressure;
        this.windSpeed = windSpeed;
        this.windBearing = windBearing;
        this.cloudCover = cloudCover;
        this.uvIndex = uvIndex;
        this.visibility = visibility;
        this.ozone = ozone;
    }

    /**
     * Reads in the order writeToParcel wrote, hourlyId right after id; readValue restores a null
     * id as null.
     */
    protected DataHour(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        hourlyId = in.readLong();
        time = in.readLong();
        summary = in.readString();
        icon = in.readString();
        precipType = in.readString();
        precipIntensity = in.readDouble();
        precipProbability = in.readFloat();
        temperature = in.readDouble();
        apparentTemperature = in.readDouble();
        dewPoint = in.readDouble();
        humidity = in.readDouble();
        pressure = in.readDouble();
        windSpeed = in.readDouble();
        windBearing = in.readDouble();
        cloudCover = in.readFloat();
        uvIndex = in.readFloat();
        visibility = in.readDouble();
        ozone = in.readFloat();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getHourlyId() {
        return hourlyId;
    }

    public void setHourlyId(long hourlyId) {
        this.hourlyId = hourlyId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getPrecipType() {
        return precipType;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    public double getPrecipIntensity() {
        return precipIntensity;
    }

    public void setPrecipIntensity(double precipIntensity) {
        this.precipIntensity = precipIntensity;
    }

    public float getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(float precipProbability) {
        this.precipProbability = precipProbability;
    }

    public double getTemperature() {
        return temperature;
    }

    /** The chart value of the hour: its temperature. */
    @Override
    public float getValue() {
        // The double is narrowed to float, so 21.5 is kept exactly while a value with more
        // significant digits than a float holds is rounded.
        return (float) temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getApparentTemperature() {
        return apparentTemperature;
    }

    public void setApparentTemperature(double apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public double getWindBearing() {
        return windBearing;
    }

    public void setWindBearing(double windBearing) {
        this.windBearing = windBearing;
    }

    public float getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(float cloudCover) {
        this.cloudCover = cloudCover;
    }

    public float getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(float uvIndex) {
        this.uvIndex = uvIndex;
    }

    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public float getOzone() {
        return ozone;
    }

    public void setOzone(float ozone) {
        this.ozone = ozone;
    }

    /** time is in seconds; this is the same instant in milliseconds. */
    public long getReallyTime() {
        // The long literal keeps the multiplication in long arithmetic; for example a time of 3600
        // gives 3,600,000.
        return time * 1000L;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id distinguishable from a number; this sequence is the contract
        // the Parcel constructor reads back, so a new field belongs at the same position in both.
        dest.writeValue(id);
        dest.writeLong(hourlyId);
        dest.writeLong(time);
        dest.writeString(summary);
        dest.writeString(icon);
        dest.writeString(precipType);
        dest.writeDouble(precipIntensity);
        dest.writeFloat(precipProbability);
        dest.writeDouble(temperature);
        dest.writeDouble(apparentTemperature);
        dest.writeDouble(dewPoint);
        dest.writeDouble(humidity);
        dest.writeDouble(pressure);
        dest.writeDouble(windSpeed);
        dest.writeDouble(windBearing);
        dest.writeFloat(cloudCover);
        dest.writeFloat(uvIndex);
        dest.writeDouble(visibility);
        dest.writeFloat(ozone);
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays of DataHour
     * from a Parcel.
     */
    public static final Creator<DataHour> CREATOR = new Creator<DataHour>() {
        @Override
        public DataHour createFromParcel(Parcel in) {
            return new DataHour(in);
        }

        @Override
        public DataHour[] newArray(int size) {
            return new DataHour[size];
        }
    };
}
