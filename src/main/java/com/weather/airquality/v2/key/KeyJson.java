/*
 * Groups string constants naming JSON fields, three date-time patterns and, in the nested Error
 * interface, error codes. Interface fields are implicitly public static final, so callers read
 * them as KeyJson.name or KeyJson.Error.city_not_found.
 */
package com.weather.airquality.v2.key;

public interface KeyJson {

    String message = "message";
    String name = "name";
    String city = "city";
    String state = "state";
    String country = "country";
    String location = "location";
    String weather = "weather";
    String ts = "ts";
    String aqius = "aqius";
    String mainus = "mainus";
    String aqicn = "aqicn";
    String maincn = "maincn";
    String hu = "hu";
    String p1 = "p1";
    String p2 = "p2";
    String n2 = "n2";
    String o3 = "o3";
    String s2 = "s2";
    String co = "co";
    String wd = "wd";
    String ws = "ws";
    String conc = "conc";
    String tp = "tp";
    String tp_min = "tp_min";
    String pr = "pr";
    String pollution = "pollution";
    String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * The quoted T and Z are matched as literal text, not as a zone offset.
     */
    String DATE_TIME_FORMAT_T = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    String DATE_TIME_FORMAT_ON_HOME = "dd/MM HH:mm";

    interface Error {
        String empty_data = "empty_data";
        String country_not_found = "country_not_found";
        String state_not_found = "state_not_found";
        String city_not_found = "city_not_found";
        String station_not_found = "station_not_found";
    }
}
