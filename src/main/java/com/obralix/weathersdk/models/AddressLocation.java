/*
 * Holds one geocoding result in two public fields; address_components starts as an empty list
 * rather than null.
 */
package com.obralix.weathersdk.models;

import com.obralix.weathersdk.models.search.Components;

import java.util.ArrayList;

/**
 * One result of a geocoding response: its formatted address and its components.
 */
public class AddressLocation {
    public String formatted_address;
    public ArrayList<Components> address_components = new ArrayList<>();
}
