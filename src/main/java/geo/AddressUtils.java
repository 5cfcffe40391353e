/*
 * Turns a reverse-geocoding JSON response into a GeoPlace. createGeoPlace parses the response,
 * takes its first result and builds several values from that result's address components: a full
 * name with every long name joined, a short name made of state plus country, a country code and a
 * state. The private helpers scan the same component list and fall back to the result's formatted
 * address when the scan throws, while getCountryCode falls back to an empty string. The displayed
 * name is the full or the short name, depending on the GPS provider state at call time.
 */
package geo;

import android.content.Context;

import com.obralix.weathersdk.models.AddressLocation;
import com.obralix.weathersdk.models.CurrentLocation;
import com.obralix.weathersdk.models.GeoPlace;
import com.obralix.weathersdk.models.search.Components;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import com.blankj.utilcode.util.GsonUtils;
import utils.Logger;

public class AddressUtils {
    /**
     * Returns the short name of the first component typed "country". It returns "" for a null
     * location, when no such component exists, or when the scan throws, and the exception is
     * logged.
     */
    public static String getCountryCode(AddressLocation location) {
        if (location == null) {
            return "";
        }
        String countryCode = "";
        try {
            ArrayList<Components> addressComponents = location.address_components;
            for (int i = 0; i < addressComponents.size(); i++) {
                if (addressComponents.get(i).types.contains("country")) {
                    countryCode = addressComponents.get(i).short_name;
                    return countryCode;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return countryCode;
    }

    /**
     * Joins every component's long name with ", " in list order, so Paris, Île-de-France, France
     * gives "Paris, Île-de-France, France". A separator is added only once the builder already
     * holds text.
     */
    private static String joinLongNames(AddressLocation location) {
        try {
            StringBuilder builder = new StringBuilder();
            ArrayList<Components> addressComponents = location.address_components;
            for (int i = 0; i < addressComponents.size(); i++) {
                try {

                    if (!builder.toString().isEmpty()) {
                        builder.append(", ");
                    }
                    builder.append(addressComponents.get(i).long_name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return builder.toString().trim();
        } catch (Exception e) {
            Logger.error(e);
        }

        // Reached only when the outer block throws, for example when the component list is null.
        return location.formatted_address;
    }

    public static GeoPlace createGeoPlace(Context context, String address, double latitude, double longitude) {
        try {
            GeoPlace place = new GeoPlace();
            CurrentLocation result = GsonUtils.fromJson(address, CurrentLocation.class);
            // A null parse or an empty result list skips every setter, so the caller gets a
            // GeoPlace with nothing set rather than null. Null comes back only from a thrown
            // exception.
            if (result != null && result.results != null && !result.results.isEmpty()) {
                String fullName = joinLongNames(result.results.get(0));
                String shortName = getStateCountryName(result.results.get(0));
                String countryCode = getCountryCode(result.results.get(0));
                // With GPS on, the full address becomes the displayed name
                String addressName = shortName;
                if (GeoUtils.isGpsEnabled(context)) {
                    addressName = fullName;
                }

                // With this pattern 48.856614 formats as "48.8566" and 0.5 as ".5000", because '#'
                // allows no leading zero. The decimal separator follows the default locale.
                NumberFormat numberFormat = new DecimalFormat("#.0000");

                place.setLatitude(numberFormat.format(latitude));
                place.setLongitude(numberFormat.format(longitude));
                place.setFull_address_name(addressName);
                place.setShort_address_name(shortName);
                place.setCountry_code(countryCode);
                place.setCity(GeoUtils.getStateName(result.results.get(0).address_components));
            }
            return place;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Appends the long name of the administrative_area_level_1 component, then ", " and the
     * country's long name, so the example above gives "Île-de-France, France". The output follows
     * component order.
     */
    private static String getStateCountryName(AddressLocation location) {
        try {
            StringBuilder builder = new StringBuilder();
            ArrayList<Components> addressComponents = location.address_components;
            for (int i = 0; i < addressComponents.size(); i++) {
                if (addressComponents.get(i).types.contains("administrative_area_level_1")) {
                    builder.append(addressComponents.get(i).long_name);
                }
                if (addressComponents.get(i).types.contains("country")) {
                    builder.append(", ");
                    builder.append(addressComponents.get(i).long_name);
                }
            }
            return builder.toString().trim();
        } catch (Exception e) {
            Logger.error(e);
        }

        return location.formatted_address;
    }

}
