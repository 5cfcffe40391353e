/*
 * Holds one result of a stored place search: a display name, country, city and coordinates. It is
 * tied to its parent SearchAddress by searchAddressId, which SearchAddressEntityDao uses to load
 * every result of one search. The id stays null until insertion assigns it.
 * AddressComponent.insertComponents reads the country and city back to rebuild a place.
 */
package com.obralix.weathersdk.models.location;

/**
 * One result of a cached place search.
 */
public class SearchAddressEntity {

    private Long id;
    /**
     * Row id of the parent SearchAddress. As a primitive it is 0 until set, matching its NOT NULL
     * column.
     */
    private long searchAddressId;
    private String address_name;
    private String country_name;
    private String city;
    /**
     * Primitives, so an unset position reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public SearchAddressEntity() {
    }

    public SearchAddressEntity(Long id, long searchAddressId, String address_name, String country_name, String city, double latitude, double longitude) {
        this.id = id;
        this.searchAddressId = searchAddressId;
        this.address_name = address_name;
        this.country_name = country_name;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSearchAddressId() {
        return searchAddressId;
    }

    public void setSearchAddressId(long searchAddressId) {
        this.searchAddressId = searchAddressId;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
}
