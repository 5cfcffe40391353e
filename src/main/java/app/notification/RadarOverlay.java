/*
 * Builds the radar page URL and the JavaScript commands sent to a WebView showing it, keyed by
 * layer identifiers such as "wind", "temp" or "rh". Units come from the user's preferences through
 * getMetricUnit, which feeds both the URL query parameter (with "/" and "°" removed) and the
 * setMetric command (unit unchanged). Commands run through loadUrl with a javascript: prefix, and
 * setLayer switches the overlay before changeMetric applies its unit. buildLayerItems and
 * getLayerTitle map identifiers to localized titles and icons.
 */
package app.notification;

import android.content.Context;
import android.webkit.WebView;

import com.obralix.weathersdk.models.Address;

import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import utils.Logger;
import utils.NetworkUtils2;
import app.weather.model.LengthUnit;
import app.weather.model.PressureUnit;
import app.weather.model.WindSpeedUnit;
import radar.RadarLayer;

import java.util.ArrayList;
import java.util.List;

public final class RadarOverlay {
    public static final RadarOverlay INSTANCE = new RadarOverlay();
    /**
     * getLayerNames returns this array itself, so a caller writing into it changes it for every
     * later caller.
     */
    private static final String[] LAYER_NAMES = {"wind", "rain", "temp", "clouds", "rh", "pressure"};

    private RadarOverlay() {
    }

    // Builds the "&metricXxx=<unit>" query parameter for the given layer
    private final String buildMetricParam(Context context, String layer) {
        StringBuilder sb = new StringBuilder("&");
        // "rh" and other unlisted layers add no key, leaving "&" followed by the unit, e.g. "&hPa"
        // for rh. Removing "/" and "°" turns "m/s" into "ms" and "°C" into "C", so temp in Celsius
        // gives "&metric=C".
        switch (layer) {
            case "temp":
                sb.append("metric=");
                break;
            case "wind":
            case "currents":
                sb.append("metricWind=");
                break;
            case "waves":
                sb.append("metricWaves=");
                break;
            case "pressure":
                sb.append("metricPressure=");
                break;
            case "rain":
                sb.append("metricRain=");
                break;
            case "clouds":
                sb.append("metricClouds=");
                break;
        }
        String metricParam = sb.append(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(INSTANCE.getMetricUnit(context, layer), "/", "", false), "°", "", false)).toString();
        return metricParam;
    }

    // Returns the unit the user selected for the given layer
    private final String getMetricUnit(Context context, String layer) {
        AppServiceLocator instance = AppServiceLocator.companion.getInstance();
        AppPreferences preferences = instance.getOrCreateCache(context);
        // Every branch returns a non-empty literal. Wind and currents compare the stored unit with
        // the enum names ignoring case, with Fts giving "bft" and anything unmatched "km/h". Waves
        // and clouds depend on an exact match with the Mph wind unit, and unlisted layers,
        // including "rh", get "hPa".
        switch (layer) {
            case "temp":
                return !preferences.isTemperatureUnitCelsius() ? "°F" : "°C";
            case "wind":
            case "currents":
                String windSpeedUnit = preferences.getWindSpeedUnit();
                return kotlin.text.StringsKt.equals(windSpeedUnit, WindSpeedUnit.Mph.toString(), true) ? "mph" : kotlin.text.StringsKt.equals(windSpeedUnit, WindSpeedUnit.Ms.toString(), true) ? "m/s" : kotlin.text.StringsKt.equals(windSpeedUnit, WindSpeedUnit.Knot.toString(), true) ? "kt" : kotlin.text.StringsKt.equals(windSpeedUnit, WindSpeedUnit.Fts.toString(), true) ? "bft" : "km/h";
            case "waves":
                return kotlin.jvm.internal.Intrinsics.areEqual(preferences.getWindSpeedUnit(), WindSpeedUnit.Mph.toString()) ? "ft" : "m";
            case "pressure":
                String pressureUnit = preferences.getPressureUnit();
                return kotlin.text.StringsKt.equals(pressureUnit, PressureUnit.inHg.toString(), true) ? "inHg" : kotlin.text.StringsKt.equals(pressureUnit, PressureUnit.mmHg.toString(), true) ? "mmHg" : kotlin.text.StringsKt.equals(pressureUnit, PressureUnit.mBar.toString(), true) ? "mBar" : "hPa";
            case "rain":
                // Rain follows the precipitation unit, compared case-sensitively.
                return kotlin.jvm.internal.Intrinsics.areEqual(preferences.getPrecipitationUnit(), LengthUnit.inch.toString()) ? "in" : "mm";
            case "clouds":
                return kotlin.jvm.internal.Intrinsics.areEqual(preferences.getWindSpeedUnit(), WindSpeedUnit.Mph.toString()) ? "in" : "mm";
            default:
                return "hPa";
        }
    }

    /**
     * Sends W.overlays.<layer>.setMetric('<unit>') with the unit as returned, slash and degree
     * kept, e.g. setMetric('m/s') for wind in metres per second; a null WebView makes it a no-op.
     */
    public final void changeMetric(Context context, WebView webView, String layer) {
        String metricUnit = getMetricUnit(context, layer);
        if (metricUnit.length() == 0 || webView == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("W.overlays." + layer + ".setMetric('");
        sb.append(metricUnit);
        sb.append("')");
        webView.loadUrl("javascript:" + sb);
        Logger.log("changeMetric:\n" + sb);
    }

    /**
     * Switches the overlay through W.store.set, then applies the unit for the same layer via
     * changeMetric; a null WebView skips both.
     */
    public final void setLayer(Context context, WebView webView, String layer) {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:" + ("W.store.set('overlay', '" + layer + "')"));
        changeMetric(context, webView, layer);
    }

    public final String[] getLayerNames() {
        return LAYER_NAMES;
    }

    /**
     * Output order is fixed (wind, temp, rain, pressure, rh, clouds, waves, currents) whatever the
     * input order; unknown names are ignored and duplicates yield one entry. A list that
     * NetworkUtils2.isEmpty reports as empty gives a new empty list.
     */
    public final List<RadarLayer> buildLayerItems(Context context, List<String> layerName) {
        if (NetworkUtils2.isEmpty(layerName)) {
            return new ArrayList<>();
        }
        List<RadarLayer> layers = new ArrayList<>();
        if (layerName.contains("wind")) {
            String title = context.getString(StringRes.wind);
            int icon = DrawableIds.ic_wind;
            layers.add(new RadarLayer(title, "wind", icon));
        }
        if (layerName.contains("temp")) {
            String title = context.getString(StringRes.temp);
            int icon = DrawableIds.ic_temp;
            layers.add(new RadarLayer(title, "temp", icon));
        }
        if (layerName.contains("rain")) {
            String title = context.getString(StringRes.rain);
            int icon = DrawableIds.ic_rain;
            layers.add(new RadarLayer(title, "rain", icon));
        }
        if (layerName.contains("pressure")) {
            String title = context.getString(StringRes.pressure);
            int icon = DrawableIds.ic_pressure;
            layers.add(new RadarLayer(title, "pressure", icon));
        }
        if (layerName.contains("rh")) {
            String title = context.getString(StringRes.humidity);
            int icon = DrawableIds.ic_humidity;
            layers.add(new RadarLayer(title, "rh", icon));
        }
        if (layerName.contains("clouds")) {
            String title = context.getString(StringRes.clouds);
            int icon = DrawableIds.ic_clouds;
            layers.add(new RadarLayer(title, "clouds", icon));
        }
        if (layerName.contains("waves")) {
            String title = context.getString(StringRes.waves);
            int icon = DrawableIds.ic_waves;
            layers.add(new RadarLayer(title, "waves", icon));
        }
        if (layerName.contains("currents")) {
            String title = context.getString(StringRes.currents);
            int icon = DrawableIds.ic_currents;
            layers.add(new RadarLayer(title, "currents", icon));
        }
        return layers;
    }

    public final String buildRadarUrl(Context context, Address address, String radarLayer) {
        // The base comes from the radar.base system property, with a built-in default, followed by
        // lat, lng, overlay and the buildMetricParam suffix, e.g. "&overlay=temp&metric=C" for
        // temp in Celsius.
        String url = new StringBuilder(System.getProperty("radar.base", "https://radar.example/")).append("en/apiv2/weather.php?lat=").append(address.getLatitude()).append("&lng=").append(address.getLongitude()).append("&overlay=").append(radarLayer).append(INSTANCE.buildMetricParam(context, radarLayer)).append("&application_id=YOUR_APPLICATION_ID").toString();
        Logger.log(url);
        return url;
    }

    /**
     * Unknown types return the literal "wind", not a localized title.
     */
    public final String getLayerTitle(Context context, String type) {
        switch (type) {
            case "pressure":
                String pressureTitle = context.getString(StringRes.pressure);
                return pressureTitle;
            case "rh":
                String humidityTitle = context.getString(StringRes.humidity);
                return humidityTitle;
            case "rain":
                String rainTitle = context.getString(StringRes.rain);
                return rainTitle;
            case "temp":
                String tempTitle = context.getString(StringRes.temp);
                return tempTitle;
            case "wind":
                String windTitle = context.getString(StringRes.wind);
                return windTitle;
            case "clouds":
                String cloudsTitle = context.getString(StringRes.clouds);
                return cloudsTitle;
            case "waves":
                String wavesTitle = context.getString(StringRes.waves);
                return wavesTitle;
            case "currents":
                String currentsTitle = context.getString(StringRes.currents);
                return currentsTitle;
            default:
                return "wind";
        }
    }

    /**
     * Sends W.maps.setView([lat,lng]) with Java's default double text; a null WebView is skipped
     * and any exception is printed and swallowed.
     */
    public final void setMapView(WebView webView, double latitude, double longitude) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("W.maps.setView([").append(latitude).append(",").append(longitude).append("])");
            if (webView != null) {
                webView.loadUrl("javascript:" + sb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
