/*
 * Plain holder whose one field, results, stays null until something assigns it.
 */
package com.obralix.weathersdk.models;

import java.util.ArrayList;

/**
 * A reverse-geocoding response: the results for one coordinate.
 */
public class CurrentLocation {
    public ArrayList<AddressLocation> results;
}
