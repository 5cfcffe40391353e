/*
 * Represents a place found by a search and turns it into an Address. A search response fills
 * geometry and the inherited component list. Places stored locally are rebuilt by calling
 * insertLocation and insertComponents, and buildAddress then reads both back.
 */
package com.obralix.weathersdk.models.search;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.AddressLocation;
import com.obralix.weathersdk.models.location.SearchAddressEntity;

import geo.GeoUtils;

/**
 * A place found by a search: a geocoding result with its position ("geometry.location"), or a
 * city from the local lists filled in by insertLocation and insertComponents.
 */
public class AddressComponent extends AddressLocation {
    /**
     * Null until a response sets it or insertLocation runs; buildAddress returns null while it or
     * its location is missing.
     */
    public Geometry geometry;

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        public double lat;
        public double lng;
    }

    public void insertLocation(double latitude, double longitude) {
        // Replaces any earlier position with a fresh object instead of editing the old one.
        geometry = new Geometry();
        geometry.location = new Location();
        geometry.location.lat = latitude;
        geometry.location.lng = longitude;
    }

    /** The city goes in as the state (administrative_area_level_1), the country last. */
    public void insertComponents(String country, String city) {
        // Replaces all existing components rather than appending, so repeated calls leave exactly
        // two.
        address_components.clear();
        address_components.add(component(city, "administrative_area_level_1"));
        address_components.add(component(country, "country"));
    }

    public void insertComponents(SearchAddressEntity entity) {
        insertComponents(entity.getCountry_name(), entity.getCity());
    }

    /**
     * The long and short names get the same text, and each component carries a single type.
     */
    private static Components component(String name, String type) {
        Components component = new Components();
        component.long_name = name;
        component.short_name = name;
        component.types.add(type);
        return component;
    }

    /** A new address at this place, or null when the place has no position. */
    public Address buildAddress() {
        if (geometry == null || geometry.location == null) {
            return null;
        }
        Address address = new Address();
        address.setAddressName(formatted_address);
        // The city is read back as the state name, matching insertComponents, which files the city
        // under administrative_area_level_1.
        address.setCity(GeoUtils.getStateName(address_components));
        address.setCountry(GeoUtils.getCountryName(address_components));
        address.setLatitude(geometry.location.lat);
        address.setLongitude(geometry.location.lng);
        return address;
    }
}
