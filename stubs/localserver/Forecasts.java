// Part of the local weather server replacement: forecasts computed from latitude, longitude and time.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A forecast in the JSON the app parses (latitude, longitude, timezone, offset, currently,
 * hourly.data, daily.data, alerts), every value a formula of place and time: the season and the
 * sun from latitude and day of year, the day's swing from local hour, weather waves from place
 * and time. Temperatures are in Fahrenheit, speeds in mph, times in Unix seconds.
 */
public class Forecasts {
    private static final double YEAR = 365.2422;
    private static final long NEW_MOON = 947182440L; // 2000-01-06 18:14 UTC
    private static final double LUNATION = 29.530588 * 86400;

    public static JsonObject forecast(double lat, double lon, long time, int days) {
        int offset = (int) Math.round(lon / 15.0);
        JsonObject answer = new JsonObject();
        answer.addProperty("latitude", lat);
        answer.addProperty("longitude", lon);
        // Unlike a real forecast, which names the place's own time zone and follows daylight
        // saving, the zone here is whole hours from longitude in Etc/GMT form, whose sign is
        // inverted: lon 105.85 gives offset 7 and "Etc/GMT-7".
        answer.addProperty("timezone", offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset));
        answer.addProperty("offset", offset);
        answer.add("currently", point(lat, lon, time, offset));

        JsonArray hours = new JsonArray();
        long hour = time / 3600 * 3600;
        for (int i = 0; i < 48; i++) {
            hours.add(point(lat, lon, hour + i * 3600L, offset));
        }
        answer.add("hourly", block(hours));

        JsonArray daily = new JsonArray();
        JsonArray alerts = new JsonArray();
        long dayStart = Math.floorDiv(time + offset * 3600L, 86400L) * 86400L - offset * 3600L;
        for (int i = 0; i < days; i++) {
            JsonObject day = day(lat, lon, dayStart + i * 86400L, offset);
            daily.add(day);
            if (i < 3) {
                alert(day, alerts);
            }
        }
        answer.add("daily", block(daily));
        answer.add("alerts", alerts);
        return answer;
    }

    private static JsonObject block(JsonArray data) {
        JsonObject first = data.get(0).getAsJsonObject();
        JsonObject block = new JsonObject();
        block.addProperty("summary", first.get("summary").getAsString());
        block.addProperty("icon", first.get("icon").getAsString());
        block.add("data", data);
        return block;
    }

    /** Sun's declination in degrees on a day. */
    private static double declination(long time) {
        return 23.44 * Math.sin(2 * Math.PI * ((time / 86400.0) % YEAR - 80) / YEAR);
    }

    private static double localHour(long time, int offset) {
        return Math.floorMod(time + offset * 3600L, 86400L) / 3600.0;
    }

    private static double tempC(double lat, double lon, long time, int offset) {
        double season = declination(time) / 23.44 * Math.signum(lat) * 0.3 * Math.abs(lat);
        double swing = 4 * Math.cos(2 * Math.PI * (localHour(time, offset) - 15) / 24);
        double wave = 3 * Math.sin(time / 86400.0 * 0.9 + lon * 0.1 + lat * 0.2);
        return 28 - 0.4 * Math.abs(lat) + season + swing + wave;
    }

    private static double sunElevation(double lat, double lon, long time, int offset) {
        double decl = Math.toRadians(declination(time));
        double solarHour = localHour(time, offset) + (lon - offset * 15) / 15;
        double angle = Math.toRadians((solarHour - 12) * 15);
        double phi = Math.toRadians(lat);
        return Math.asin(Math.sin(phi) * Math.sin(decl) + Math.cos(phi) * Math.cos(decl) * Math.cos(angle));
    }

    public static JsonObject point(double lat, double lon, long time, int offset) {
        double t = tempC(lat, lon, time, offset);
        double humidity = 0.6 + 0.25 * Math.sin(time / 3600.0 / 11 + lat * 0.3 + lon * 0.17);
        double cloud = 0.5 + 0.5 * Math.sin(time / 3600.0 / 7 + lon * 0.21 - lat * 0.13);
        double precip = Math.min(1, Math.max(0, cloud * humidity * 1.6 - 0.4));
        double windMph = 4 + 8 * Math.abs(Math.sin(time / 3600.0 / 13 + lat * 0.5 + lon * 0.3));
        double elevation = sunElevation(lat, lon, time, offset);
        boolean day = elevation > 0;
        // Magnus formula for the dew point; the apparent temperature of the Australian BoM.
        double gamma = Math.log(humidity) + 17.62 * t / (243.12 + t);
        double dew = 243.12 * gamma / (17.62 - gamma);
        double vapour = humidity * 6.105 * Math.exp(17.27 * t / (237.7 + t));
        double apparent = t + 0.33 * vapour - 0.7 * windMph * 0.44704 - 4;
        String type = t < 0 ? "snow" : "rain";
        String icon = precip > 0.6 ? type : cloud > 0.75 ? "cloudy"
                : cloud > 0.35 ? (day ? "partly-cloudy-day" : "partly-cloudy-night") : (day ? "clear-day" : "clear-night");

        JsonObject p = new JsonObject();
        p.addProperty("time", time);
        p.addProperty("summary", summary(icon));
        p.addProperty("icon", icon);
        p.addProperty("precipIntensity", round(precip > 0.3 ? (precip - 0.3) * 0.2 : 0));
        p.addProperty("precipProbability", round(precip));
        p.addProperty("precipType", type);
        p.addProperty("temperature", round(t * 1.8 + 32));
        p.addProperty("apparentTemperature", round(apparent * 1.8 + 32));
        p.addProperty("dewPoint", round(dew * 1.8 + 32));
        p.addProperty("humidity", round(humidity));
        p.addProperty("pressure", round(1013 + 8 * Math.sin(time / 3600.0 / 29 + lon * 0.05)));
        p.addProperty("windSpeed", round(windMph));
        p.addProperty("windBearing", Math.floorMod(Math.round(lat * 7 + lon * 3 + time / 3600.0 * 5), 360));
        p.addProperty("cloudCover", round(cloud));
        p.addProperty("uvIndex", day ? Math.round(12 * Math.sin(elevation) * (1 - 0.7 * cloud)) : 0);
        p.addProperty("visibility", round(10 - 7 * precip));
        p.addProperty("ozone", round(300 + 20 * Math.sin(lat * 0.1 + time / 86400.0 / 5)));
        return p;
    }

    private static String summary(String icon) {
        switch (icon) {
            case "rain": return "Rain";
            case "snow": return "Snow";
            case "cloudy": return "Overcast";
            case "partly-cloudy-day": case "partly-cloudy-night": return "Partly Cloudy";
            default: return "Clear";
        }
    }

    /** A day from its 24 hours: extremes with their times, sun times from the day length, the moon's phase. */
    static JsonObject day(double lat, double lon, long start, int offset) {
        JsonObject noon = point(lat, lon, start + 12 * 3600L, offset);
        JsonObject d = noon.deepCopy();
        d.addProperty("time", start);
        double max = -999, min = 999, apMax = -999, apMin = 999, pMax = 0, iMax = 0;
        long maxTime = start, minTime = start, apMaxTime = start, apMinTime = start, iMaxTime = start;
        long uv = 0;
        for (int h = 0; h < 24; h++) {
            long time = start + h * 3600L;
            JsonObject p = point(lat, lon, time, offset);
            double t = p.get("temperature").getAsDouble(), a = p.get("apparentTemperature").getAsDouble();
            if (t > max) { max = t; maxTime = time; }
            if (t < min) { min = t; minTime = time; }
            if (a > apMax) { apMax = a; apMaxTime = time; }
            if (a < apMin) { apMin = a; apMinTime = time; }
            pMax = Math.max(pMax, p.get("precipProbability").getAsDouble());
            if (p.get("precipIntensity").getAsDouble() > iMax) { iMax = p.get("precipIntensity").getAsDouble(); iMaxTime = time; }
            uv = Math.max(uv, p.get("uvIndex").getAsLong());
        }
        d.remove("temperature");
        d.remove("apparentTemperature");
        d.addProperty("temperatureMax", max);
        d.addProperty("temperatureMaxTime", maxTime);
        d.addProperty("temperatureMin", min);
        d.addProperty("temperatureMinTime", minTime);
        d.addProperty("apparentTemperatureMax", apMax);
        d.addProperty("apparentTemperatureMaxTime", apMaxTime);
        d.addProperty("apparentTemperatureMin", apMin);
        d.addProperty("apparentTemperatureMinTime", apMinTime);
        d.addProperty("precipProbability", pMax);
        d.addProperty("precipIntensityMax", iMax);
        d.addProperty("precipIntensityMaxTime", iMaxTime);
        d.addProperty("precipAccumulation", round(iMax * 6));
        d.addProperty("uvIndex", uv);
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(declination(start + 43200L)));
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15;
        double noonHour = 12 - (lon - offset * 15) / 15;
        d.addProperty("sunriseTime", start + Math.round((noonHour - halfDay) * 3600));
        d.addProperty("sunsetTime", start + Math.round((noonHour + halfDay) * 3600));
        d.addProperty("moonPhase", round(((start + 43200L - NEW_MOON) % LUNATION + LUNATION) % LUNATION / LUNATION));
        return d;
    }

    /** Warnings for a day: heavy rain, heat, frost. */
    private static void alert(JsonObject day, JsonArray alerts) {
        long start = day.get("time").getAsLong();
        if (day.get("precipProbability").getAsDouble() >= 0.9) {
            alerts.add(alert("Heavy Rain Warning", "warning", start, "Heavy rain is likely."));
        }
        if (day.get("temperatureMax").getAsDouble() >= 95) {
            alerts.add(alert("Heat Advisory", "advisory", start, "Temperatures reach " + day.get("temperatureMax").getAsDouble() + "F."));
        }
        if (day.get("temperatureMin").getAsDouble() <= 14) {
            alerts.add(alert("Extreme Cold Warning", "warning", start, "Temperatures fall to " + day.get("temperatureMin").getAsDouble() + "F."));
        }
    }

    private static JsonObject alert(String title, String severity, long start, String description) {
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("severity", severity);
        a.addProperty("time", start);
        a.addProperty("expires", start + 86400L);
        a.addProperty("description", description);
        return a;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
