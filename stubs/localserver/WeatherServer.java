// Local replacement of the app's weather server (and of the IP-location, more-apps and alert services): a small HTTP server on 127.0.0.1 that answers from the request itself.
package localserver;

import app.weather.remote.PayloadCodec;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Speaks the app's wrapping: a request is one "param" value wrapped by PayloadCodec
 * ("version=1&type=N&app_id=...&request=<target URL>") and the answer is wrapped the same way.
 * Types: 10, 2/8 and 5/9 are forecasts (Forecasts), 4/6/7 geocoding (Cities), 1 an API key for the
 * IP-location request, which comes unwrapped to /me?auth=<key>; /moreapp.php the maker's store page; /wtalert.php the alert
 * service's device registration. More paths are added with
 * addHandler (the air-quality requests are AirQualityHandler's, the radar page RadarPage's); point the app at the server with pointApp().
 */
public class WeatherServer {
    /** Answers one request of a path; the text is sent as is (wrap it with wrap() where the client unwraps). */
    public interface Handler {
        String answer(Map<String, String> query, HttpExchange exchange) throws Exception;
    }

    private final HttpServer http;
    private final Set<String> keys = ConcurrentHashMap.newKeySet();
    /** The alert service's devices (one service however many servers run): device id to its push token and place, as the app last sent them. */
    public static final Map<String, Map<String, String>> alertDevices = new ConcurrentHashMap<>();
    /** How many api.php requests of each type this server has answered (types as above). */
    public final Map<Integer, AtomicInteger> requests = new ConcurrentHashMap<>();
    /** The last server's port: a new server takes it again when it is free, so clients the app builds once keep reaching a server. */
    private static int lastPort;

    public WeatherServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        addHandler("/api.php", (query, exchange) -> wrap(api(PayloadCodec.decodeParam(query.get("param")))));
        addHandler("/me", (query, exchange) -> ipLocation(query.get("auth"), exchange));
        addHandler("/moreapp.php", (query, exchange) -> moreApps(query.get("app_id")));
        addHandler("/wtalert.php", (query, exchange) -> wrap(alertDevice(params(PayloadCodec.decodeParam(query.get("param"))))));
        AirQualityHandler.register(http);
        addHandler("/en/apiv2/weather.php", RadarPage::page);
    }

    /** Starts a server on the last server's port when it is free, else on a free port. */
    public static WeatherServer start() throws IOException {
        WeatherServer server;
        try {
            server = new WeatherServer(lastPort);
        } catch (java.net.BindException e) {
            server = new WeatherServer(0);
        }
        lastPort = server.http.getAddress().getPort();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Points the app's base addresses (system properties read where the clients are built) here. */
    public WeatherServer pointApp() {
        System.setProperty("weather.api.base", baseUrl());
        System.setProperty("ipfind.base", baseUrl());
        System.setProperty("airquality.iqair.base", baseUrl());
        System.setProperty("airquality.bz.base", baseUrl());
        System.setProperty("moreapps.base", baseUrl());
        System.setProperty("alerts.base", baseUrl());
        System.setProperty("radar.base", baseUrl());
        return this;
    }

    public void addHandler(String path, Handler handler) {
        http.createContext(path, exchange -> {
            int status = 200;
            String body;
            try {
                body = handler.answer(query(exchange.getRequestURI()), exchange);
                if (body == null) {
                    status = 404;
                    body = "";
                }
            } catch (HttpError e) {
                status = e.status;
                body = e.getMessage();
            } catch (Exception e) {
                status = 400;
                body = String.valueOf(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** An answer with an HTTP status other than 200. */
    public static class HttpError extends Exception {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The app's wrapping of a text (PayloadCodec.encodeParam without its URL step). */
    public static String wrap(String text) throws Exception {
        return URLDecoder.decode(PayloadCodec.encodeParam(text), "UTF-8");
    }

    /** The query of a URI, names and values URL-decoded. */
    public static Map<String, String> query(URI uri) {
        return params(uri.getRawQuery());
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** One unwrapped api.php request: "version=1&type=N&app_id=...&request=<target URL>". */
    private String api(String plain) throws Exception {
        if (plain == null || !plain.contains("&request=")) {
            throw new HttpError(400, "bad param");
        }
        int at = plain.indexOf("&request=");
        Map<String, String> head = params(plain.substring(0, at));
        URI target = URI.create(plain.substring(at + "&request=".length()));
        Map<String, String> targetQuery = query(target);
        int type = Integer.parseInt(head.get("type"));
        requests.computeIfAbsent(type, t -> new AtomicInteger()).incrementAndGet();
        switch (type) {
            case 1:
                String key = "key-" + Integer.toHexString(head.get("app_id").hashCode());
                keys.add(key);
                return key;
            case 2: case 5: case 8: case 9: case 10: {
                // .../forecast/<key>/lat,lon[,time]
                String[] parts = target.getPath().substring(target.getPath().lastIndexOf('/') + 1).split(",");
                double lat = Double.parseDouble(parts[0]);
                double lon = Double.parseDouble(parts[1]);
                long time = parts.length > 2 ? Long.parseLong(parts[2]) : System.currentTimeMillis() / 1000;
                int days = type == 2 || type == 8 ? 30 : 8;
                return Forecasts.forecast(lat, lon, time, days).toString();
            }
            case 4: case 6: case 7: {
                JsonObject answer = new JsonObject();
                JsonArray results = new JsonArray();
                if (targetQuery.containsKey("latlng")) {
                    String[] latLng = targetQuery.get("latlng").split(",");
                    results.add(Cities.nearest(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])).geocodeResult());
                } else {
                    for (Cities.City city : Cities.search(targetQuery.getOrDefault("address", ""))) {
                        results.add(city.geocodeResult());
                    }
                }
                answer.add("results", results);
                answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
                return answer.toString();
            }
            default:
                throw new HttpError(400, "unknown type " + type);
        }
    }

    /** The IP-location answer for a key this server handed out; the place follows the caller's address. */
    private String ipLocation(String auth, HttpExchange exchange) throws HttpError {
        if (auth == null || !keys.contains(auth)) {
            throw new HttpError(401, "{\"error\":\"invalid auth\"}");
        }
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        // The city is picked by hashing the caller's address text into Cities.ALL, so one address
        // always gets the same city, though that city has nothing to do with where the address
        // really is, unlike a real IP-location service, which looks the address up.
        Cities.City city = Cities.ALL.get(Math.floorMod(ip.hashCode(), Cities.ALL.size()));
        JsonObject answer = new JsonObject();
        answer.addProperty("ip_address", ip);
        answer.addProperty("city", city.name);
        answer.addProperty("region", city.state);
        answer.addProperty("country", city.country);
        answer.addProperty("country_code", city.countryCode);
        answer.addProperty("timezone", city.timezone);
        answer.addProperty("latitude", city.lat);
        answer.addProperty("longitude", city.lon);
        return answer.toString();
    }

    /** The "more apps" answer: the store's developer page of the app id's maker (com.example.app gives "developer?id=example"). */
    private static String moreApps(String appId) throws HttpError {
        String[] parts = appId == null ? new String[0] : appId.split("\\.");
        if (parts.length < 2) {
            throw new HttpError(400, "{\"error\":\"app_id\"}");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("moreapp", "developer?id=" + parts[1]);
        return answer.toString();
    }

    /** The alert server's type 1: a device registers its push token and place (alerts for that place go to the token). */
    private String alertDevice(Map<String, String> request) throws HttpError {
        if (!"1".equals(request.get("type")) || request.get("device_id") == null || request.get("token") == null) {
            throw new HttpError(400, "{\"error\":\"type, device_id and token\"}");
        }
        alertDevices.put(request.get("device_id"), request);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "registered");
        answer.addProperty("device_id", request.get("device_id"));
        return answer.toString();
    }

    /** Runs the server until the process ends: WeatherServer [port]. */
    public static void main(String[] args) throws IOException {
        WeatherServer server = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.http.start();
        System.out.println(server.baseUrl());
    }
}
