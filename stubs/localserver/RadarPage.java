// Replacement of the app's radar page: a plain HTML page that keeps the map state the app's javascript: calls set and answers the layer list through Android.returnAndroid(json).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/** GET /en/apiv2/weather.php?lat=..&lng=..&overlay=..&metric..=..: the page for the place and layer. */
public final class RadarPage {
    /** The layers the page offers. */
    public static final String[] LAYERS = {"wind", "rain", "temp", "clouds", "rh", "pressure"};

    private RadarPage() {
    }

    /** The page's answer to the app: {"layouts":[{"name":...},...]}. */
    public static String layers() {
        JsonArray layouts = new JsonArray();
        for (String name : LAYERS) {
            JsonObject layer = new JsonObject();
            layer.addProperty("name", name);
            layouts.add(layer);
        }
        JsonObject answer = new JsonObject();
        answer.add("layouts", layouts);
        return answer.toString();
    }

    static String page(Map<String, String> query, HttpExchange exchange) throws WeatherServer.HttpError {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lng = Double.parseDouble(query.get("lng"));
        } catch (RuntimeException e) {
            throw new WeatherServer.HttpError(400, "lat and lng required");
        }
        String overlay = query.getOrDefault("overlay", "wind").replaceAll("[^a-z]", "");
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<div id=\"place\"></div><div id=\"overlay\"></div><div id=\"metric\"></div><script>\n"
                + "function show(){document.getElementById('place').textContent=W.view[0].toFixed(4)+', '+W.view[1].toFixed(4);"
                + "document.getElementById('overlay').textContent=W.overlay;"
                + "document.getElementById('metric').textContent=W.metrics[W.overlay]||'';}\n"
                + "var W={view:[" + lat + "," + lng + "],overlay:'" + overlay + "',metrics:{},overlays:{},"
                + "store:{set:function(k,v){if(k=='overlay'){W.overlay=v;show();}}},"
                + "maps:{setView:function(p){W.view=p;show();}}};\n"
                + "['" + String.join("','", LAYERS) + "'].forEach(function(n){W.overlays[n]={setMetric:function(m){W.metrics[n]=m;show();}};});\n"
                + "show();\nif(window.Android){Android.returnAndroid('" + layers() + "');}\n"
                + "</script></body></html>";
    }
}
