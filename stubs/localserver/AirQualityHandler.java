// Replacement of the app's air-quality servers (airquality_iqair.php and current-conditions): computes the answers from the place and the time.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GET /airquality_iqair.php?param=wrapped("type=9&lat=..&lon=..") answers wrapped
 * {status, data:{current, forecasts, forecasts_daily, history, location, ...}}; GET
 * .../current-conditions?lat=..&lon=..&key=.. answers plain pollutant JSON. Pollution and weather
 * follow smooth functions of latitude, longitude and the hour, so a place always gets the same
 * values for the same hour.
 */
public class AirQualityHandler implements HttpHandler {
    static final String[] KEYS = {"p2", "p1", "o3", "n2", "s2", "co"};
    static final String[] BZ_KEYS = {"pm25", "pm10", "o3", "no2", "so2", "co"};
    private static final double[] INDEX = {0, 50, 100, 150, 200, 300, 400, 500};
    // US EPA breakpoints: pm in µg/m³, o3/no2/so2 in ppb, co in ppm.
    private static final double[][] US = {{0, 12, 35.4, 55.4, 150.4, 250.4, 350.4, 500.4},
            {0, 54, 154, 254, 354, 424, 504, 604}, {0, 54, 70, 85, 105, 200, 404, 604},
            {0, 53, 100, 360, 649, 1249, 1649, 2049}, {0, 35, 75, 185, 304, 604, 804, 1004},
            {0, 4.4, 9.4, 12.4, 15.4, 30.4, 40.4, 50.4}};
    // China IAQI breakpoints: µg/m³, co in mg/m³.
    private static final double[][] CN = {{0, 35, 75, 115, 150, 250, 350, 500},
            {0, 50, 150, 250, 350, 420, 500, 600}, {0, 160, 200, 300, 400, 800, 1000, 1200},
            {0, 100, 200, 700, 1200, 2340, 3090, 3840}, {0, 150, 500, 650, 800, 1600, 2100, 2620},
            {0, 5, 10, 35, 60, 90, 120, 150}};
    // ppb (ppm for co) to the CN units
    private static final double[] TO_CN = {1, 1, 1.96, 1.88, 2.62, 1.145};
    private static final long HOUR = 3600_000L;

    /** Serves both requests on the given server. */
    public static void register(HttpServer server) {
        AirQualityHandler handler = new AirQualityHandler();
        server.createContext("/airquality_iqair.php", handler);
        server.createContext("/current-conditions", handler);
        server.createContext("/air-quality/v2/current-conditions", handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int code = 200;
        String body;
        if (exchange.getRequestURI().getPath().endsWith("current-conditions")) {
            String key = query.get("key");
            Double lat = number(query.get("lat")), lon = number(query.get("lon"));
            // Any non-empty key is accepted and never checked further, whereas a real keyed
            // service answers an unknown key with an error.
            if (key == null || key.isEmpty()) {
                code = 401;
                body = "{\"data\":null,\"error\":{\"code\":\"missing_key\",\"title\":\"No key\"}}";
            } else if (!valid(lat, lon)) {
                code = 400;
                body = "{\"data\":null,\"error\":{\"code\":\"invalid_location\",\"title\":\"Invalid location\"}}";
            } else {
                body = bzAnswer(lat, lon, System.currentTimeMillis());
            }
        } else {
            Map<String, String> request = parseQuery(unwrap(query.get("param")));
            Double lat = number(request.get("lat")), lon = number(request.get("lon"));
            String answer;
            if (!"9".equals(request.get("type"))) {
                answer = "{\"status\":\"fail\",\"data\":{\"message\":\"unknown_type\"}}";
            } else if (!valid(lat, lon)) {
                answer = "{\"status\":\"fail\",\"data\":{\"message\":\"invalid_coordinates\"}}";
            } else {
                answer = aqiAnswer(lat, lon, System.currentTimeMillis());
            }
            body = wrap(URLEncoder.encode(answer, "UTF-8"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean valid(Double lat, Double lon) {
        return lat != null && lon != null && Math.abs(lat) <= 90 && Math.abs(lon) <= 180;
    }

    private static Double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return null;
        }
    }

    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null) return map;
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) map.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** Undoes the app's wrapping: five fillers at the start, after the tenth character and at the end around gzip+Base64. */
    static String unwrap(String wrapped) throws IOException {
        if (wrapped == null || wrapped.length() < 25) return "";
        String s = wrapped.substring(5, wrapped.length() - 5);
        byte[] zipped = Base64.getMimeDecoder().decode(s.substring(0, 10) + s.substring(15));
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Wraps an answer the way the app unwraps it. */
    static String wrap(String plain) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(plain.getBytes(StandardCharsets.UTF_8));
        }
        String b64 = Base64.getEncoder().encodeToString(bytes.toByteArray());
        Random random = new Random(plain.hashCode());
        return filler(random) + b64.substring(0, 10) + filler(random) + b64.substring(10) + filler(random);
    }

    private static String filler(Random random) {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /** Concentrations at a place and hour: pm25, pm10 (µg/m³), o3, no2, so2 (ppb), co (ppm). */
    public static double[] concentrations(double lat, double lon, long time) {
        double place = 0.5 + 0.5 * Math.sin(lat * 0.11 + lon * 0.07);
        double localHour = ((time / HOUR) % 24 + lon / 15 + 24) % 24;
        double daily = Math.sin(2 * Math.PI * (localHour - 8) / 24);
        double days = 0.15 * Math.sin(time / (24.0 * HOUR) * 0.9 + lat);
        double pm25 = 5 + 70 * place * (1 + 0.25 * daily + days);
        double sun = Math.max(0, Math.sin(Math.PI * (localHour - 6) / 12));
        return new double[]{round1(pm25), round1(pm25 * 1.5 + 8), round1(20 + 35 * sun + 10 * place),
                round1(5 + 40 * place * (1 - 0.3 * daily)), round1(1 + 12 * place), round1(0.2 + 1.5 * place * (1 + 0.2 * daily))};
    }

    static int index(double value, double[] bp) {
        if (value <= 0) return 0;
        for (int i = 1; i < bp.length; i++) {
            if (value <= bp[i]) {
                return (int) Math.round(INDEX[i - 1] + (INDEX[i] - INDEX[i - 1]) * (value - bp[i - 1]) / (bp[i] - bp[i - 1]));
            }
        }
        return 500;
    }

    /** One pollution row: overall US/CN index with its main pollutant, then each pollutant. */
    static String pollution(double lat, double lon, long time) {
        double[] c = concentrations(lat, lon, time);
        StringBuilder parts = new StringBuilder();
        int us = -1, cn = -1, mainUs = 0, mainCn = 0;
        for (int i = 0; i < KEYS.length; i++) {
            int u = index(c[i], US[i]), n = index(c[i] * TO_CN[i], CN[i]);
            if (u > us) { us = u; mainUs = i; }
            if (n > cn) { cn = n; mainCn = i; }
            parts.append(",\"").append(KEYS[i]).append("\":{\"conc\":").append(c[i])
                    .append(",\"aqius\":").append(u).append(",\"aqicn\":").append(n).append('}');
        }
        return "{\"ts\":\"" + ts(time) + "\",\"aqius\":" + us + ",\"mainus\":\"" + KEYS[mainUs]
                + "\",\"aqicn\":" + cn + ",\"maincn\":\"" + KEYS[mainCn] + "\"" + parts + "}";
    }

    /** Temperature (°C), pressure (hPa), humidity (%), wind speed (m/s) and direction (°). */
    static double[] weather(double lat, double lon, long time) {
        double localHour = ((time / HOUR) % 24 + lon / 15 + 24) % 24;
        double tp = round1(28 - 0.45 * Math.abs(lat) + 5 * Math.sin(2 * Math.PI * (localHour - 9) / 24));
        return new double[]{tp, tp - 4, Math.round(1013 + 8 * Math.sin(lat + time / (24.0 * HOUR))),
                Math.round(60 - 20 * Math.sin(2 * Math.PI * (localHour - 9) / 24)),
                round1(2 + 3 * (0.5 + 0.5 * Math.sin(lon * 0.2 + time / (6.0 * HOUR)))),
                Math.floorMod(Math.round(lat * 10 + lon * 10 + (time / HOUR) * 15), 360)};
    }

    private static String weatherFields(double[] w) {
        return "\"tp\":" + w[0] + ",\"tp_min\":" + w[1] + ",\"pr\":" + (long) w[2] + ",\"hu\":" + (long) w[3]
                + ",\"ws\":" + w[4] + ",\"wd\":" + (long) w[5];
    }

    /** A forecast record: the overall indices and the weather of one hour or day. */
    private static String record(long time, int aqius, int aqicn, double[] w) {
        return "{\"ts\":\"" + ts(time) + "\",\"aqius\":" + aqius + ",\"aqicn\":" + aqicn + "," + weatherFields(w) + "}";
    }

    public static int[] aqi(double lat, double lon, long time) {
        double[] c = concentrations(lat, lon, time);
        int us = 0, cn = 0;
        for (int i = 0; i < KEYS.length; i++) {
            us = Math.max(us, index(c[i], US[i]));
            cn = Math.max(cn, index(c[i] * TO_CN[i], CN[i]));
        }
        return new int[]{us, cn};
    }

    static String aqiAnswer(double lat, double lon, long now) {
        long hour = now - now % HOUR;
        StringBuilder forecasts = new StringBuilder();
        for (int h = 0; h < 48; h++) {
            long t = hour + h * HOUR;
            int[] a = aqi(lat, lon, t);
            forecasts.append(h == 0 ? "" : ",").append(record(t, a[0], a[1], weather(lat, lon, t)));
        }
        StringBuilder daily = new StringBuilder();
        // each day starts at the place's midnight, in the offset its forecast gives (Forecasts: lon / 15 hours)
        long offset = Math.round(lon / 15.0) * HOUR;
        long day = Math.floorDiv(now + offset, 24 * HOUR) * 24 * HOUR - offset;
        for (int d = 0; d < 7; d++) {
            int us = 0, cn = 0;
            double max = -100, min = 100;
            double[] w = null;
            for (int h = 0; h < 24; h++) {
                long t = day + (d * 24L + h) * HOUR;
                int[] a = aqi(lat, lon, t);
                us = Math.max(us, a[0]);
                cn = Math.max(cn, a[1]);
                w = weather(lat, lon, t);
                max = Math.max(max, w[0]);
                min = Math.min(min, w[0]);
            }
            w = weather(lat, lon, day + (d * 24L + 12) * HOUR);
            w[0] = max;
            w[1] = min;
            daily.append(d == 0 ? "" : ",").append(record(day + d * 24L * HOUR, us, cn, w));
        }
        StringBuilder pollution = new StringBuilder(), weather = new StringBuilder();
        for (int i = 15; i >= 1; i--) {
            long t = hour - i * 3 * HOUR;
            pollution.append(i == 15 ? "" : ",").append(pollution(lat, lon, t));
            weather.append(i == 15 ? "" : ",").append("{\"ts\":\"").append(ts(t)).append("\",").append(weatherFields(weather(lat, lon, t))).append('}');
        }
        // Unlike a real station lookup, the name is made from the rounded coordinates, and state
        // and country stay empty: 21.0285, 105.8542 gives "Station 21.03, 105.85".
        String name = String.format(Locale.US, "Station %.2f, %.2f", lat, lon);
        return "{\"status\":\"success\",\"data\":{\"name\":\"" + name + "\",\"city\":\"" + name
                + "\",\"state\":\"\",\"country\":\"\",\"location\":{\"type\":\"Point\",\"coordinates\":[" + lon + "," + lat + "]},"
                + "\"current\":{\"pollution\":" + pollution(lat, lon, hour) + ",\"weather\":{\"ts\":\"" + ts(hour) + "\","
                + weatherFields(weather(lat, lon, hour)) + "}},\"forecasts\":[" + forecasts + "],\"forecasts_daily\":["
                + daily + "],\"history\":{\"pollution\":[" + pollution + "],\"weather\":[" + weather + "]}}}";
    }

    static String bzAnswer(double lat, double lon, long now) {
        long hour = now - now % HOUR;
        double[] c = concentrations(lat, lon, hour);
        int us = aqi(lat, lon, hour)[0];
        int baqi = (int) Math.max(0, Math.round(100 - us / 3.0));
        StringBuilder pollutants = new StringBuilder();
        for (int i = 0; i < BZ_KEYS.length; i++) {
            double value = i == 5 ? round1(c[i] * 1000) : c[i];
            pollutants.append(i == 0 ? "" : ",").append('"').append(BZ_KEYS[i]).append("\":{\"display_name\":\"")
                    .append(BZ_KEYS[i].toUpperCase(Locale.US)).append("\",\"concentration\":{\"value\":").append(value)
                    .append(",\"units\":\"").append(i < 2 ? "ug/m3" : "ppb").append("\"}}");
        }
        return "{\"metadata\":null,\"data\":{\"datetime\":\"" + ts(hour) + "\",\"data_available\":true,"
                + "\"indexes\":{\"baqi\":{\"display_name\":\"BAQI\",\"aqi\":" + baqi + ",\"aqi_display\":\"" + baqi
                + "\"}},\"pollutants\":{" + pollutants + "}},\"error\":null}";
    }

    static String ts(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
