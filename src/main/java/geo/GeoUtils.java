/*
 * Stateless helpers for reading address components, the device language and GPS state, and bundled
 * city assets, and for turning text into plain ASCII or URL-encoded form.
 */
package geo;

import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.obralix.weathersdk.models.search.Components;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.List;
import java.util.Locale;

import utils.Logger;
import utils.NetworkUtils2;

public class GeoUtils {

    /**
     * Returns the long name of the first component whose types include
     * administrative_area_level_1, skipping components with empty types. It returns "" when none
     * matches.
     */
    public static String getStateName(List<Components> component) {
        if (!component.isEmpty()) {
            for (Components com : component) {
                if (!NetworkUtils2.isEmpty(com.types) &&
                        com.types.contains("administrative_area_level_1")) {
                    return com.long_name;
                }

            }
        }
        return "";
    }

    /**
     * Takes the last component's long name, relying on the country coming last in the list. An
     * empty list gives "".
     */
    public static String getCountryName(List<Components> component) {
        if (!component.isEmpty()) {
            return component.get(component.size() - 1).long_name;
        }
        return "";
    }

    public static String getLanguage(Context context) {
        if (context != null) {
            try {
                Configuration configuration = context.getResources().getConfiguration();
                Locale locale;
                // From API 24 the configuration holds a locale list, and its first entry is the
                // primary one. Older versions expose a single locale field.
                if (Build.VERSION.SDK_INT >= 24) {
                    locale = configuration.getLocales().get(0);
                } else {
                    locale = configuration.locale;
                }
                if (locale != null) {
                    String lang = locale.getLanguage();
                    // Codes longer than two letters are cut to their first two. A null context, a
                    // null locale or an exception falls back to the default locale's language.
                    if (!TextUtils.isEmpty(lang) && lang.length() > 2)
                        return lang.substring(0, 2);
                    return lang;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Locale.getDefault().getLanguage();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-based location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String readCityFile(Context mContext, String countryName) {
        BufferedReader reader = null;
        try {
            // Opens cities/<name>.txt from the assets as UTF-8. A missing file raises IOException
            // and yields "".
            reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(String.format("cities/%s.txt", countryName)), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String output = builder.toString().trim();
            return output;
        } catch (IOException e) {
            Logger.error(e);
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String removeDiacritics(String s) {
        String n = s;
        try {
            // NFD splits an accented letter into a base letter and a combining mark, so "é"
            // becomes "e" plus U+0301 and the mark can be dropped next. đ and Đ do not decompose,
            // so they are mapped by hand.
            n = Normalizer.normalize(s, Normalizer.Form.NFD);
            n = n.replaceAll("đ", "d");
            n = n.replaceAll("Đ", "D");
            n = n.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
            // Drops every remaining non-ASCII character. If that leaves nothing, as for text
            // wholly in a non-Latin script, the original string is returned.
            n = n.replaceAll("[^\\p{ASCII}]", "");
            n = n.replaceAll("\\p{M}", "");
        } catch (Exception e) {
            Logger.error(e);
            return s;
        }
        if (TextUtils.isEmpty(n)) return s;
        return n;
    }

    public static String urlEncode(String url)
    {
        try {
            if(url != null) {
                // Uses form encoding in UTF-8, so a space becomes '+'. Null input, or an encode
                // that fails, returns the input unchanged.
                url = java.net.URLEncoder.encode(url, "utf-8");
            }
        }
        catch(Exception e) {
        }
        return url;
    }
}
