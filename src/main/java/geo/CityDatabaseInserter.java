/*
 * Fills the weather store's famous-city and local-city tables from bundled text assets, with
 * shared-preference flags tracking whether a load was done. Each insert method checks its flag and
 * whether the table already has rows, reads the asset through GeoUtils.readCityFile and hands the
 * text to a parser. The parser splits the text into records and saves one entity per record. Local
 * cities are loaded only for countries named in CountryList, and insertLocalCitiesForCountry first
 * converts an ISO country code into that English name.
 */
package geo;

import android.content.Context;
import android.text.TextUtils;

import app.weather.store.WeatherStore;
import repository.AddressRepository;

import com.obralix.weathersdk.models.FamousCity;
import com.obralix.weathersdk.models.LocalCity;

import java.util.List;
import java.util.Locale;

import utils.Logger;
import utils.NetworkUtils2;
import utils.Prefs;

public class CityDatabaseInserter {
    public static void insertFamousCitiesIfNeeded(Context mContext) {
        // The flag is set only after a load into an empty table. If the table already holds rows,
        // the flag stays unset and this check repeats on later calls.
        if (Prefs.get(mContext, "PREF_FAMOUS_CITIES_INSERTED", false))
            return;
        WeatherStore defaultDAO = AddressRepository.getInstance().getWeatherStore();
        if (defaultDAO != null) {
            List<FamousCity> cities = defaultDAO.getFamousCities();
            boolean isEmpty = cities == null || cities.isEmpty();

            if (isEmpty) {
                String raw = GeoUtils.readCityFile(mContext, "Famous_Cities");
                parseFamousCities(raw);
                Prefs.put(mContext, "PREF_FAMOUS_CITIES_INSERTED", true);
            }
        } else {
            // With no store, nothing is loaded and the flag stays unset.
            Logger.debug("greenDAOHelper NULL");
        }
    }

    public static void insertLocalCitiesIfSupported(Context mContext, String lastCountryCode) {
        try {
            if (mContext == null || lastCountryCode == null || lastCountryCode.isEmpty()) return;

            // Matching is case-insensitive against the English names, but the asset file name uses
            // the argument exactly as given. The loop stops at the first match.
            for (String item : CountryList.countries) {
                if (item.equalsIgnoreCase(lastCountryCode)) {
                    WeatherStore defaultDAO = AddressRepository.getInstance().getWeatherStore();
                    List<LocalCity> cities = defaultDAO.getLocalCities();
                    boolean isEmpty = cities == null || cities.isEmpty();
                    if (isEmpty) {
                        String raw = GeoUtils.readCityFile(mContext, lastCountryCode);
                        parseLocalCities(raw);
                    }
                    break;
                }
            }
            // Set whether or not the country matched, so insertLocalCitiesForCountry never retries
            // an unsupported country either.
            Prefs.put(mContext, "PREF_LOCAL_CITIES_INSERTED", true);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void insertLocalCitiesForCountry(Context mContext, String lastCountryCode) {
        if (mContext == null || TextUtils.isEmpty(lastCountryCode)) return;
        try {
            if (Prefs.get(mContext, "PREF_LOCAL_CITIES_INSERTED", false))
                return;
            // A Locale with no language turns a region code into its English country name, so "FR"
            // gives "France" and "KR" gives "South Korea", the same spelling as CountryList and
            // the asset file names.
            Locale loc = new Locale("", lastCountryCode);
            String countryName = loc.getDisplayCountry(Locale.ENGLISH);
            Logger.debug("countryName: " + countryName);
            insertLocalCitiesIfSupported(mContext, countryName);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void parseLocalCities(String raw) {
        try {
            Logger.debug("insertLocalCities");
            if (raw != null && !raw.isEmpty()) {
                // Records are separated by "[dev]", fields by ';'
                String[] items = raw.split("\\[dev\\]");

                for (int i = 0; i < items.length; i++) {
                    try {
                        String item = items[i];
                        String[] elements = item.split("\\;");
                        // Field 0 is ignored, and fields 1 to 4 are country, city, latitude and
                        // longitude with quotes stripped. For example
                        // "7";"France";"Paris";"48.85";"2.35" gives the name "Paris, France" at
                        // 48.85, 2.35.
                        String countryName = elements[1].replaceAll("\"", "");
                        String cityName = elements[2].replaceAll("\"", "");
                        String name = cityName + ", " + countryName;
                        double lat = Double.parseDouble(elements[3].replaceAll("\"", ""));
                        double lng = Double.parseDouble(elements[4].replaceAll("\"", ""));

                        LocalCity localCity = new LocalCity();
                        localCity.setAddress_name(name);
                        localCity.setSearch_name(NetworkUtils2.normalize(name).toLowerCase());
                        localCity.setCity_name(cityName);
                        localCity.setCountry_name(countryName);
                        localCity.setLatitude(lat);
                        localCity.setLongitude(lng);

                        AddressRepository.getInstance().getWeatherStore().saveLocalCity(localCity);
                    } catch (NumberFormatException e) {
                        Logger.error(e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void parseFamousCities(String raw) {
        try {
            Logger.debug("insertFamousCities");
            if (raw != null && !raw.isEmpty()) {
                String[] items = raw.split("\\[dev\\]");

                for (int i = 0; i < items.length; i++) {
                    try {
                        String item = items[i];
                        String[] elements = item.split("\\;");
                        String countryName = elements[1].replaceAll("\"", "");
                        String cityName = elements[2].replaceAll("\"", "");
                        String name = cityName + ", " + countryName;

                        double lat = Double.parseDouble(elements[3].replaceAll("\"", ""));
                        double lng = Double.parseDouble(elements[4].replaceAll("\"", ""));

                        // A record whose city equals its country is named by the country alone
                        // instead of "X, X".
                        if (cityName.equals(countryName))
                            name = countryName;
                        FamousCity famousCity = new FamousCity();
                        famousCity.setAddress_name(name);
                        famousCity.setSearch_name(NetworkUtils2.normalize(name).toLowerCase());
                        famousCity.setCity_name(cityName);
                        famousCity.setCountry_name(countryName);
                        famousCity.setLatitude(lat);
                        famousCity.setLongitude(lng);

                        AddressRepository.getInstance().getWeatherStore().saveFamousCity(famousCity);

                    } catch (NumberFormatException e) {
                        Logger.error(e);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
