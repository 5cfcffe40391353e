/*
 * Formats weather and air-quality values for display, choosing units from the preferences held by
 * AirQualityModules. The unit system picks Celsius or Fahrenheit and km/h or mph, and the AQI
 * index setting picks the US or CN scale name. Numeric inputs arrive as strings: empty strings
 * become "N/A", and text that is not a number makes Float.parseFloat throw NumberFormatException
 * to the caller. A deprecated helper also formats the current time in a zone chosen from an
 * AQIDetail location.
 */
package com.weather.airquality.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.data.R;
import com.weather.airquality.models.aqi.detail.AQIDetail;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AqiUtils {
  public static final String sNotAvailable = "N/A";

  public enum Level {
    Good,
    Moderate,
    Unhealthy_for_Sensitive_Groups,
    Unhealthy,
    Very_Unhealthy,
    Hazardous,

    Excellent,
    Lightly_Polluted,
    Moderately_Polluted,
    Heavily_Polluted,
    Severely_Polluted
  }

  /**
   * Example: 25 °C gives 25 * 9 / 5 + 32 = 77 °F.
   */
  private static float toFahrenheit(float temperature) {
    return (temperature * 9 / 5) + 32;
  }

  /**
   * One inch of mercury is 33.863888 hPa, so 1013.25 hPa becomes about 29.92.
   */
  private static float hpaToInHg(float hpa) {
    return hpa / 33.863888f;
  }

  public static String getAqiUnitName(Context context) {
    return context.getString(isAqiUs(context) ? R.string.setting_aqi_index_us : R.string.setting_aqi_index_cn);
  }

  public static int getColorFromAqi(double aqi) {
    // Returns the color resource id, not a resolved color value.
    return AirState.fromAqiValue(aqi).getPrimaryColor();
  }

  @Deprecated
  public static String getCurrentTimeByTimeZone(AQIDetail aqi) {
    String country = aqi.getCountry();
    String state = aqi.getState();
    String city = aqi.getRawCity();
    final List<String> listZone = new ArrayList<>();
    final List<String> listZoneTimeState = new ArrayList<>();
    final List<String> listZoneTimeCity = new ArrayList<>();

    // Each available time zone id is tested by prefix against the country, the country/state and
    // the country/city strings.
    final String[] listIDs = TimeZone.getAvailableIDs();
    for (String listID : listIDs) {
      if (listID.startsWith(country)) {
        listZone.add(listID);
      }
      if (listID.startsWith(country + "/" + state)) {
        listZoneTimeState.add(listID);
      }
      if (listID.startsWith(country + "/" + city)) {
        listZoneTimeCity.add(listID);
      }
    }

    // country match wins over state match, which wins over city match
    String zone = "";
    if (!listZoneTimeCity.isEmpty()) {
      zone = listZoneTimeCity.get(0);
    }
    if (!listZoneTimeState.isEmpty()) {
      zone = listZoneTimeState.get(0);
    }
    if (!listZone.isEmpty()) {
      zone = listZone.get(0);
    }

    // If no id matched, zone stays empty and TimeZone.getTimeZone falls back to GMT.
    final Date currentDate = new Date(System.currentTimeMillis());
    final DateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone(zone));
    return dateFormat.format(currentDate);
  }

  public static String getHumidityString(Context context, String humidity) {
    if (TextUtils.isEmpty(humidity)) {
      return sNotAvailable;
    }
    float humidityValue = Float.parseFloat(humidity);
    // Math.round scales to tenths, but the int division then drops the tenth digit: 65.46 rounds
    // to 655 and yields 65, while 65.96 yields 66.
    int humidityRound = Math.round(humidityValue * 10) / 10;
    return humidityRound + context.getString(R.string.unit_humidity);
  }

  public static String getPressureString(Context context, String pressure) {
    if (TextUtils.isEmpty(pressure)) {
      return sNotAvailable;
    }
    float pressureValue = Float.parseFloat(pressure);
    pressureValue = hpaToInHg(pressureValue);
    // Example: 1013 hPa is 29.914 inHg, which rounds to 299 and divides to 29, so the text is
    // "29", a space and the unit.
    int pressureRound = Math.round(pressureValue * 10) / 10;
    return pressureRound + " " + context.getString(R.string.unit_pressure);
  }

  public static String getTemperatureString(Context context, String temperature) {
    // check the Units setting is Fahrenheit or Celsius (1 = imperial)
    if (AirQualityModules.getInstance().getPreferencesHelper().getUnitSystem(context) == 1) {
      if (TextUtils.isEmpty(temperature)) {
        return sNotAvailable;
      }
      float temperatureValue = Float.parseFloat(temperature);
      // convert °C to °F
      float temperatureFahrenheit = toFahrenheit(temperatureValue);
      // 22.5 °C becomes 72.5 °F, then 725 after rounding and 72 after the int division.
      int temperatureFahrenheitRound = Math.round(temperatureFahrenheit * 10) / 10;
      return temperatureFahrenheitRound + context.getString(R.string.unit_temperature_imperial);
    } else {
      if (TextUtils.isEmpty(temperature)) {
        return sNotAvailable;
      }
      float temperatureValue = Float.parseFloat(temperature);
      int temperatureRound = Math.round(temperatureValue * 10) / 10;
      return temperatureRound + context.getString(R.string.unit_temperature_metric);
    }
  }

  public static String getWindSpeedString(Context context, String wind) {
    // Speeds are scaled to tenths and truncated, not rounded; an empty value still gets the unit
    // appended after "N/A".
    int unitSystem = AirQualityModules.getInstance().getPreferencesHelper().getUnitSystem(context);
    if (unitSystem == 1) {
      // wind from m/s to mile/h
      String windValue = !TextUtils.isEmpty(wind) ? String.valueOf((int) (Float.parseFloat(wind) * 0.621371 * 36.0) / 10.0f) : sNotAvailable;
      // Example: 5 m/s gives 5 * 0.621371 * 36 = 111.8, which is cast to 111 and shown as 11.1
      // mph.
      return windValue + context.getString(R.string.unit_wind_speed_imperial);
    } else {
      // convert from m/s to k/h
      String windValue = !TextUtils.isEmpty(wind) ? String.valueOf((int) (Float.parseFloat(wind) * 36.0f) / 10.0f) : sNotAvailable;
      // Example: 5 m/s gives 5 * 36 = 180, which is divided back to 18.0 km/h.
      return windValue + context.getString(R.string.unit_wind_speed_metric);
    }
  }

  public static boolean isAqiUs(Context context) {
    // An AQI index setting of 0 means the US scale, and any other value counts as CN, which
    // getAqiUnitName relies on.
    return AirQualityModules.getInstance().getPreferencesHelper().getAqiIndex(context) == 0;
  }
}
