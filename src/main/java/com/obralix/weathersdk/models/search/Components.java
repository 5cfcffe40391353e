/*
 * Holds a name pair and its type tags for one place part.
 */
package com.obralix.weathersdk.models.search;

import java.util.ArrayList;

/**
 * One item of a geocoding result's "address_components".
 */
public class Components {
    public String long_name;
    public String short_name;
    public ArrayList<String> types = new ArrayList<>();
}
