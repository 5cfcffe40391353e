/*
 * Plain holder filled from the IP lookup response; its fields are public and read directly,
 * without getters.
 */
package com.weather.airquality.models;

/**
 * Place of the device's IP address, as the IP lookup answers it.
 */
public class Address {
    public String city;
    public String country;
    public String country_code;
    public String timezone;
    public double latitude;
    public double longitude;
}
