/*
 * Entity for one row of GEO_PLACE, read and written by GeoPlaceDao through the full constructor
 * and the getters. All fields are references, so each may be null and is then stored as NULL.
 */
package com.obralix.weathersdk.models;

/**
 * A reverse-geocoded place; latitude and longitude are kept as the "#.0000" text they were looked up by.
 */
public class GeoPlace {

    /**
     * Null before insert; GeoPlaceDao sets it to the assigned row id afterwards.
     */
    private Long id;
    /**
     * Text, not a number, so an equality query on this column compares strings: "12.3400" and
     * "12.34" are different values.
     */
    private String latitude;
    private String longitude;
    /**
     * Both address forms are kept; nothing here derives one from the other.
     */
    private String full_address_name;
    private String short_address_name;
    private String country_code;
    private String city;

    /**
     * Leaves every field null; the DAO's in-place readEntity fills it.
     */
    public GeoPlace() {
    }

    public GeoPlace(Long id, String latitude, String longitude, String full_address_name, String short_address_name, String country_code, String city) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.full_address_name = full_address_name;
        this.short_address_name = short_address_name;
        this.country_code = country_code;
        this.city = city;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFull_address_name() {
        return full_address_name;
    }

    public void setFull_address_name(String full_address_name) {
        this.full_address_name = full_address_name;
    }

    public String getShort_address_name() {
        return short_address_name;
    }

    public void setShort_address_name(String short_address_name) {
        this.short_address_name = short_address_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
