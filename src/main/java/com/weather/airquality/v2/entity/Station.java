/*
 * Gson-mapped monitoring station with a name, place fields and a Location, used as a payload in
 * AddressV2 and in the station list converter. Its identity in equals, hashCode and sampleContent
 * is the id plus city, state and country; the station name and location are not compared. Both
 * address getters leave out the state when it matches the city.
 */
package com.weather.airquality.v2.entity;

import android.text.TextUtils;

import java.util.Objects;

/**
 * dữ liệu trạm.
 */
public class Station {
    public Location location;
    /**
     * Starts as an empty string, so equals has a non-null id to call on when none was set.
     */
    private String id = "";
    private String station;
    private String city;
    private String state;
    private String country;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Station station1 = (Station) o;

        // Calls String.equals on this object's fields, so city, state and country must be non-null
        // when comparing.
        if (!id.equals(station1.id)) return false;
        if (!city.equals(station1.city)) return false;
        if (!state.equals(station1.state)) return false;
        return country.equals(station1.country);
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Example: station "A", city "Hanoi", state "Hanoi", country "Vietnam" gives "A, Hanoi,
     * Vietnam"; with state "X" it gives "A, Hanoi, X, Vietnam". TextUtils.equals also treats two
     * nulls as equal.
     */
    public String getFormatted_address() {
        if (TextUtils.equals(city, state)) {
            return station + ", " + city + ", " + country;
        } else {
            return station + ", " + city + ", " + state + ", " + country;
        }
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Same rule as getFormatted_address, without the station name in front.
     */
    public String getPlaceName() {
        if (TextUtils.equals(city, state)) {
            return city + ", " + country;
        } else {
            return city + ", " + state + ", " + country;
        }
    }

    public String getState() {
        return state;
    }

    public String getStation() {
        return station;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals.
        return Objects.hash(id, city, state, country);
    }

    /**
     * Same field-by-field check as equals, under its own name.
     */
    public boolean sampleContent(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Station station1 = (Station) o;

        if (!id.equals(station1.id)) return false;
        if (!city.equals(station1.city)) return false;
        if (!state.equals(station1.state)) return false;
        return country.equals(station1.country);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStation(String station) {
        this.station = station;
    }

    @Override
    public String toString() {
        return "Station{" +
                "id='" + id + '\'' +
                ", location=" + location +
                ", station='" + station + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
