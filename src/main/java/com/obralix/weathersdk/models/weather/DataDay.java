/*
 * Holds one day's weather values: times, temperatures, precipitation, wind, pressure and similar
 * readings. It can be passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must read and write the same fields in the same order and types, and CREATOR
 * ties them together for the platform. Through DualValuable it exposes the day's maximum and
 * minimum temperature as a pair of floats. The other members are plain accessors, and getTimeReal
 * is the only derived value.
 */
package com.obralix.weathersdk.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.obralix.weathersdk.models.base.DualValuable;

public class DataDay implements Parcelable, DualValuable {
    /**
     * id is the only boxed field and may be null. Every other numeric field is primitive and is 0
     * when unset.
     */
    private Long id;
    private long dailyId;
    private String icon;
    private String summary;
    private long time;
    private long sunsetTime;
    private long sunriseTime;
    private float ozone;
    private double pressure;
    private float cloudCover;
    private double visibility;
    private String precipType;
    private float precipProbability;
    private float precipAccumulation;
    private double precipIntensity;
    private double precipIntensityMax;
    private double precipIntensityMaxTime;
    private double temperatureMin;
    private double temperatureMax;
    private long temperatureMinTime;
    private long temperatureMaxTime;
    private double apparentTemperatureMax;
    private double apparentTemperatureMin;
    private long apparentTemperatureMaxTime;
    private long apparentTemperatureMinTime;
    private double dewPoint;
    private double windSpeed;
    private double humidity;
    private double moonPhase;
    private double windBearing;
    private float uvIndex;

    /**
     * Leaves every number 0 and id, icon, summary and precipType null.
     */
    public DataDay() {
    }

    /**
     * Parameters follow the field declaration order. Many adjacent parameters share a type, so
     * swapping two of them still compiles but stores values in the wrong fields.
     */
    public DataDay(Long id, long dailyId, String icon, String summary, long time, long sunsetTime, long sunriseTime,
                   float ozone, double pressure, float cloudCover, double visibility, String precipType,
                   float precipProbability, float precipAccumulation, double precipIntensity, double precipIntensityMax,
                   double precipIntensityMaxTime, double temperatureMin, double temperatureMax, long temperatureMinTime,
                   long temperatureMaxTime, double apparentTemperatureMax, double apparentTemperatureMin,
                   long apparentTemperatureMaxTime, long apparentTemperatureMinTime, double dewPoint, double windSpeed,
                   double humidity, double moonPhase, double windBearing, float uvIndex) {
        this.id = id;
        this.dailyId = dailyId;
        this.icon = icon;
        this.summary = summary;
        this.time = time;
        this.sunsetTime = sunsetTime;
        this.sunriseTime = sunriseTime;
        this.ozone = ozone;
        this.pressure = pressure;
        this.cloudCover = cloudCover;
        this.visibility = visibility;
        this.precipType = precipType;
        this.precipProbability = precipProbability;
        this.precipAccumulation = precipAccumulation;
        this.precipIntensity = precipIntensity;
        this.precipIntensityMax = precipIntensityMax;
        this.precipIntensityMaxTime = precipIntensityMaxTime;
        this.temperatureMin = temperatureMin;
        this.temperatureMax = temperatureMax;
        this.temperatureMinTime = temperatureMinTime;
        this.temperatureMaxTime = temperatureMaxTime;
        this.apparentTemperatureMax = apparentTemperatureMax;
        this.apparentTemperatureMin = apparentTemperatureMin;
        this.apparentTemperatureMaxTime = apparentTemperatureMaxTime;
        this.apparentTemperatureMinTime = apparentTemperatureMinTime;
        this.dewPoint = dewPoint;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.moonPhase = moonPhase;
        this.windBearing = windBearing;
        this.uvIndex = uvIndex;
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. Parcels carry no
     * field names, so adding, removing or reordering a field on only one side shifts every later
     * read onto the wrong bytes.
     */
    protected DataDay(Parcel in) {
        // readValue with Long's class loader restores either null or the boxed Long that
        // writeValue recorded with its type tag.
        id = (Long) in.readValue(Long.class.getClassLoader());
        dailyId = in.readLong();
        // readString returns null when null was written, so null strings survive the round trip.
        icon = in.readString();
        summary = in.readString();
        time = in.readLong();
        sunsetTime = in.readLong();
        sunriseTime = in.readLong();
        ozone = in.readFloat();
        pressure = in.readDouble();
        cloudCover = in.readFloat();
        visibility = in.readDouble();
        precipType = in.readString();
        precipProbability = in.readFloat();
        precipAccumulation = in.readFloat();
        precipIntensity = in.readDouble();
        precipIntensityMax = in.readDouble();
        precipIntensityMaxTime = in.readDouble();
        temperatureMin = in.readDouble();
        temperatureMax = in.readDouble();
        temperatureMinTime = in.readLong();
        temperatureMaxTime = in.readLong();
        apparentTemperatureMax = in.readDouble();
        apparentTemperatureMin = in.readDouble();
        apparentTemperatureMaxTime = in.readLong();
        apparentTemperatureMinTime = in.readLong();
        dewPoint = in.readDouble();
        windSpeed = in.readDouble();
        humidity = in.readDouble();
        moonPhase = in.readDouble();
        windBearing = in.readDouble();
        uvIndex = in.readFloat();
    }

    @Override
    public int describeContents() {
        // 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because it stores a type tag, which lets a null
        // id be written and read back.
        dest.writeValue(id);
        dest.writeLong(dailyId);
        dest.writeString(icon);
        dest.writeString(summary);
        dest.writeLong(time);
        dest.writeLong(sunsetTime);
        dest.writeLong(sunriseTime);
        dest.writeFloat(ozone);
        dest.writeDouble(pressure);
        dest.writeFloat(cloudCover);
        dest.writeDouble(visibility);
        // precipType is one of three strings and may be null; its position between cloud-related
        // floats and precipitation floats must stay mirrored at the matching read.
        dest.writeString(precipType);
        dest.writeFloat(precipProbability);
        dest.writeFloat(precipAccumulation);
        dest.writeDouble(precipIntensity);
        dest.writeDouble(precipIntensityMax);
        dest.writeDouble(precipIntensityMaxTime);
        dest.writeDouble(temperatureMin);
        dest.writeDouble(temperatureMax);
        dest.writeLong(temperatureMinTime);
        dest.writeLong(temperatureMaxTime);
        dest.writeDouble(apparentTemperatureMax);
        dest.writeDouble(apparentTemperatureMin);
        dest.writeLong(apparentTemperatureMaxTime);
        dest.writeLong(apparentTemperatureMinTime);
        dest.writeDouble(dewPoint);
        dest.writeDouble(windSpeed);
        dest.writeDouble(humidity);
        dest.writeDouble(moonPhase);
        dest.writeDouble(windBearing);
        dest.writeFloat(uvIndex);
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild DataDay instances;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DataDay> CREATOR = new Parcelable.Creator<DataDay>() {
        @Override
        public DataDay createFromParcel(Parcel in) {
            return new DataDay(in);
        }

        @Override
        public DataDay[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as the Parcelable
            // contract requires.
            return new DataDay[size];
        }
    };

    public double getApparentTemperatureMax() {
        return apparentTemperatureMax;
    }

    public long getApparentTemperatureMaxTime() {
        return apparentTemperatureMaxTime;
    }

    public double getApparentTemperatureMin() {
        return apparentTemperatureMin;
    }

    public long getApparentTemperatureMinTime() {
        return apparentTemperatureMinTime;
    }

    public float getCloudCover() {
        return cloudCover;
    }

    public long getDailyId() {
        return dailyId;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    @Override
    public float getFirstValue() {
        // Narrows the double maximum temperature to float, so digits beyond float precision are
        // lost. For example, 21.123456789 becomes about 21.123457.
        return (float) temperatureMax;
    }

    public double getHumidity() {
        return humidity;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public double getMoonPhase() {
        return moonPhase;
    }

    public float getOzone() {
        return ozone;
    }

    public float getPrecipAccumulation() {
        return precipAccumulation;
    }

    public double getPrecipIntensity() {
        return precipIntensity;
    }

    public double getPrecipIntensityMax() {
        return precipIntensityMax;
    }

    public double getPrecipIntensityMaxTime() {
        return precipIntensityMaxTime;
    }

    public float getPrecipProbability() {
        return precipProbability;
    }

    public String getPrecipType() {
        return precipType;
    }

    public double getPressure() {
        return pressure;
    }

    @Override
    public float getSecondValue() {
        // The minimum temperature, narrowed to float the same way as getFirstValue.
        return (float) temperatureMin;
    }

    public String getSummary() {
        return summary;
    }

    public long getSunriseTime() {
        return sunriseTime;
    }

    public long getSunsetTime() {
        return sunsetTime;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public long getTemperatureMaxTime() {
        return temperatureMaxTime;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }

    public long getTemperatureMinTime() {
        return temperatureMinTime;
    }

    public long getTime() {
        return time;
    }

    public long getTimeReal() {
        // Multiplies time by 1000, as a seconds-to-milliseconds conversion would; for example,
        // 86400 becomes 86400000. Values above about 9.2e15 overflow long and wrap negative.
        return time * 1000L;
    }

    public float getUvIndex() {
        return uvIndex;
    }

    public double getVisibility() {
        return visibility;
    }

    public double getWindBearing() {
        return windBearing;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public void setApparentTemperatureMax(double apparentTemperatureMax) {
        this.apparentTemperatureMax = apparentTemperatureMax;
    }

    public void setApparentTemperatureMaxTime(long apparentTemperatureMaxTime) {
        this.apparentTemperatureMaxTime = apparentTemperatureMaxTime;
    }

    public void setApparentTemperatureMin(double apparentTemperatureMin) {
        this.apparentTemperatureMin = apparentTemperatureMin;
    }

    public void setApparentTemperatureMinTime(long apparentTemperatureMinTime) {
        this.apparentTemperatureMinTime = apparentTemperatureMinTime;
    }

    public void setCloudCover(float cloudCover) {
        this.cloudCover = cloudCover;
    }

    public void setDailyId(long dailyId) {
        this.dailyId = dailyId;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Setting null here makes writeToParcel record a null id, which the Parcel constructor
     * restores as null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setMoonPhase(double moonPhase) {
        this.moonPhase = moonPhase;
    }

    public void setOzone(float ozone) {
        this.ozone = ozone;
    }

    public void setPrecipAccumulation(float precipAccumulation) {
        this.precipAccumulation = precipAccumulation;
    }

    public void setPrecipIntensity(double precipIntensity) {
        this.precipIntensity = precipIntensity;
    }

    public void setPrecipIntensityMax(double precipIntensityMax) {
        this.precipIntensityMax = precipIntensityMax;
    }

    public void setPrecipIntensityMaxTime(double precipIntensityMaxTime) {
        this.precipIntensityMaxTime = precipIntensityMaxTime;
    }

    public void setPrecipProbability(float precipProbability) {
        this.precipProbability = precipProbability;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSunriseTime(long sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public void setSunsetTime(long sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    /**
     * Also changes what getFirstValue returns.
     */
    public void setTemperatureMax(double temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMaxTime(long temperatureMaxTime) {
        this.temperatureMaxTime = temperatureMaxTime;
    }

    /**
     * Also changes what getSecondValue returns.
     */
    public void setTemperatureMin(double temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public void setTemperatureMinTime(long temperatureMinTime) {
        this.temperatureMinTime = temperatureMinTime;
    }

    /**
     * Also changes getTimeReal, which is derived from this value on each call.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setUvIndex(float uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public void setWindBearing(double windBearing) {
        this.windBearing = windBearing;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

}
