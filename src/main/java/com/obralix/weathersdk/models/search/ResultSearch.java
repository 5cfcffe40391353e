/*
 * Holds the list of places a search response returned.
 */
package com.obralix.weathersdk.models.search;

import java.util.ArrayList;

/**
 * A place search response: the places found.
 */
public class ResultSearch {
    public ArrayList<AddressComponent> results;
}
