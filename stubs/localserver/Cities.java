// Part of the local weather server replacement: the small table of cities it geocodes from.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Cities for place search, reverse geocoding and IP location, answered in the geocoding JSON
 * the app parses (results[].formatted_address, address_components, geometry.location).
 */
public class Cities {
    public static class City {
        public final String name, state, country, countryCode, timezone;
        public final double lat, lon;

        City(String name, String state, String country, String countryCode, String timezone, double lat, double lon) {
            this.name = name;
            this.state = state;
            this.country = country;
            this.countryCode = countryCode;
            this.timezone = timezone;
            this.lat = lat;
            this.lon = lon;
        }

        public String formattedAddress() {
            return name + ", " + country;
        }

        JsonObject geocodeResult() {
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", formattedAddress());
            JsonArray components = new JsonArray();
            components.add(component(name, name, "locality"));
            components.add(component(state, state, "administrative_area_level_1"));
            components.add(component(country, countryCode, "country"));
            result.add("address_components", components);
            JsonObject location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lng", lon);
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            result.add("geometry", geometry);
            return result;
        }

        private static JsonObject component(String longName, String shortName, String type) {
            JsonObject component = new JsonObject();
            component.addProperty("long_name", longName);
            component.addProperty("short_name", shortName);
            JsonArray types = new JsonArray();
            types.add(type);
            types.add("political");
            component.add("types", types);
            return component;
        }
    }

    public static final List<City> ALL = Arrays.asList(
            new City("Hanoi", "Hanoi", "Vietnam", "VN", "Asia/Ho_Chi_Minh", 21.0285, 105.8542),
            new City("Ho Chi Minh City", "Ho Chi Minh City", "Vietnam", "VN", "Asia/Ho_Chi_Minh", 10.8231, 106.6297),
            new City("Bangkok", "Bangkok", "Thailand", "TH", "Asia/Bangkok", 13.7563, 100.5018),
            new City("Jakarta", "Jakarta", "Indonesia", "ID", "Asia/Jakarta", -6.2088, 106.8456),
            new City("Tokyo", "Tokyo", "Japan", "JP", "Asia/Tokyo", 35.6762, 139.6503),
            new City("Seoul", "Seoul", "South Korea", "KR", "Asia/Seoul", 37.5665, 126.9780),
            new City("Moscow", "Moscow", "Russia", "RU", "Europe/Moscow", 55.7558, 37.6173),
            new City("Berlin", "Berlin", "Germany", "DE", "Europe/Berlin", 52.5200, 13.4050),
            new City("Paris", "Ile-de-France", "France", "FR", "Europe/Paris", 48.8566, 2.3522),
            new City("Madrid", "Community of Madrid", "Spain", "ES", "Europe/Madrid", 40.4168, -3.7038),
            new City("Lisbon", "Lisbon", "Portugal", "PT", "Europe/Lisbon", 38.7223, -9.1393),
            new City("London", "England", "United Kingdom", "GB", "Europe/London", 51.5074, -0.1278),
            new City("New York", "New York", "United States", "US", "America/New_York", 40.7128, -74.0060),
            new City("Mexico City", "Mexico City", "Mexico", "MX", "America/Mexico_City", 19.4326, -99.1332),
            new City("Sao Paulo", "Sao Paulo", "Brazil", "BR", "America/Sao_Paulo", -23.5505, -46.6333),
            new City("Sydney", "New South Wales", "Australia", "AU", "Australia/Sydney", -33.8688, 151.2093));

    /** The city closest to a point (by great-circle distance). */
    public static City nearest(double lat, double lon) {
        // Any point resolves to one of the table's cities however far away it is, where a real
        // reverse geocoder describes the point itself; on a tie the earlier entry stays.
        City best = ALL.get(0);
        for (City city : ALL) {
            if (distance(lat, lon, city.lat, city.lon) < distance(lat, lon, best.lat, best.lon)) {
                best = city;
            }
        }
        return best;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Cities whose name, state or country contains the text, ignoring case and accents. */
    public static List<City> search(String text) {
        String key = plain(text);
        List<City> found = new ArrayList<>();
        for (City city : ALL) {
            if (!key.isEmpty() && (plain(city.name).contains(key) || plain(city.state).contains(key) || plain(city.country).contains(key))) {
                found.add(city);
            }
        }
        return found;
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}
