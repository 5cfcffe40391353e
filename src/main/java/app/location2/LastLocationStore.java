/*
 * Keeps the IP-based location in preferences as a JSON string with latitude and longitude, plus a
 * location-changed flag and a user country code. Saving a new IP location first compares it with
 * the stored one and sets the changed flag when they are 5 km or more apart.
 */
package app.location2;

import android.content.Context;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Prefs;

/**
 * Shared storage for the most recent location detected via IP lookup.
 */
public class LastLocationStore {

    /** Load last saved location by IP. Returns null if none saved. */
    public static Location getLastLocationByIp(Context context) {
        String locationString = Prefs.getString(context, "KEY_LAST_LOCATION_BY_IP", "");
        // The empty default means nothing was saved, so parsing is skipped and null is returned.
        if (!locationString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(locationString);
                double latitude = jsonObject.getDouble("latitude");
                double longitude = jsonObject.getDouble("longitude");

                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                return location;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isLocationChanged(Context context) {
        // Defaults to true, so a change is reported until the flag is cleared.
        return Prefs.getBoolean(context, "KEY_CURRENT_LOCATION_CHANGED", true);
    }

    public static void setLocationChanged(Context context, boolean changed) {
        Prefs.setBoolean(context, "KEY_CURRENT_LOCATION_CHANGED", changed);
    }

    public static void saveLocationByIp(Context context, double latitude, double longitude) {
        try {
            // Read before the overwrite below; with no earlier save there is no comparison.
            Location lastLocationByIp = LastLocationStore.getLastLocationByIp(context);
            if (lastLocationByIp != null) {
                Location newLocationByIp = new Location("");
                newLocationByIp.setLatitude(latitude);
                newLocationByIp.setLongitude(longitude);
                // Distance in metres, e.g. moving 0.05 degrees of latitude is about 5.5 km and
                // sets the flag.
                float distanceInMeters = lastLocationByIp.distanceTo(newLocationByIp);
                // Flag the location as changed when the IP-based location moved at least 5 km
                if (distanceInMeters >= 5000.0F) {
                    LastLocationStore.setLocationChanged(context, true);
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            // Saved even for moves under 5 km, so the next comparison starts from this point.
            Prefs.setString(context, "KEY_LAST_LOCATION_BY_IP", jsonObject.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void saveUserCountry(Context context,String regionCode){
        Prefs.setString(context, "KEY_USER_COUNTRY", regionCode);
    }

}
