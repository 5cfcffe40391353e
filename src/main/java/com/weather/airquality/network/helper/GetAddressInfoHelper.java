package com.weather.airquality.network.helper;

import com.weather.airquality.models.address_info.CurrentLocation;
import com.weather.airquality.models.address_info.GeoPlace;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import utils.Logger;

public class GetAddressInfoHelper {

    /**
     * Returns null when currentLocation has no results; the results themselves are not read, only
     * the given coordinates are formatted.
     */
    public static GeoPlace getGeoPlace(CurrentLocation currentLocation, double latitude, double longitude) {
        try {
            if (currentLocation != null && currentLocation.results != null && !currentLocation.results.isEmpty()) {
                GeoPlace geoPlace = new GeoPlace();
                // Locale.US fixes '.' as the separator; "#.0000" keeps four decimals and drops a
                // leading zero, so 0.5 gives ".5000".
                NumberFormat formatter = new DecimalFormat("#.0000", new DecimalFormatSymbols(Locale.US));
                String lat = formatter.format(latitude);
                String lon = formatter.format(longitude);
                geoPlace.setLatitude(lat);
                geoPlace.setLongitude(lon);
                return geoPlace;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
