/*
 * Entity for one row of LOCAL_CITY with the same eight fields as FamousCity, read and written by
 * LocalCityDao through the full constructor and the getters. Unlike FamousCity it has no method to
 * build an Address.
 */
package com.obralix.weathersdk.models;

/**
 * A city of the user country offered in the location search (from assets/cities/<country>.txt).
 */
public class LocalCity {

    /**
     * Null until inserted; LocalCityDao then stores the generated row id here.
     */
    private Long id;
    /**
     * address_name, search_name, city_name and country_name may each be null and are then stored
     * as NULL.
     */
    private String address_name;
    private String search_name;
    private String city_name;
    private String country_name;
    /**
     * Primitive doubles are never null and default to 0.0, which suits the NOT NULL REAL columns.
     */
    private double latitude;
    private double longitude;
    /**
     * Persisted as 1 for true and 0 for false.
     */
    private boolean selected;

    /**
     * Leaves id and names null and numbers zero until setters fill it.
     */
    public LocalCity() {
    }

    public LocalCity(Long id, String address_name, String search_name, String city_name, String country_name, double latitude, double longitude, boolean selected) {
        this.id = id;
        this.address_name = address_name;
        this.search_name = search_name;
        this.city_name = city_name;
        this.country_name = country_name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.selected = selected;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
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

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
