/*
 * Maps air-quality readings to six severity levels, each carrying an icon, two colors, a name and
 * a gradient background as Android resource ids. Readings come in through fromAqiValue for index
 * values or through fromPollutantConcentrationValue, which picks a scale from the pollutant code
 * and the user's US/CN preference. The resulting level then supplies display resources, a 1-based
 * level number, a description string and its nominal index range.
 */
package com.weather.airquality.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.weather.airquality.AirQualityModules;
import com.weather.airquality.data.R;

public enum AirState {
  // @formatter:off
  GOOD(R.drawable.vector_status_good, R.color.good_1, R.color.good_2, R.string.lbl_good, R.drawable.bg_air_state_good),
  MODERATE(R.drawable.vector_status_moderate, R.color.moderate_1, R.color.moderate_2, R.string.lbl_moderate, R.drawable.bg_air_state_moderate),
  UNHEALTHY_FOR_SENSITIVE_GROUPS(R.drawable.vector_status_unhealthy_sensitive, R.color.unhealthy_sensitive_group_1, R.color.unhealthy_sensitive_group_2, R.string.lbl_unhealthy_for_sensitive_groups, R.drawable.bg_air_state_unhealthy_sensitive_group),
  UNHEALTHY(R.drawable.vector_status_unhealthy, R.color.unhealthy_1, R.color.unhealthy_2, R.string.lbl_unhealthy, R.drawable.bg_air_state_unhealthy),
  VERY_UNHEALTHY(R.drawable.vector_status_very_unhealthy, R.color.very_unhealthy_1, R.color.very_unhealthy_2, R.string.lbl_very_unhealthy, R.drawable.bg_air_state_very_unhealthy),
  HAZARDOUS(R.drawable.vector_status_hazardous, R.color.hazardous_1, R.color.hazardous_2, R.string.lbl_hazardous, R.drawable.bg_air_state_hazardous);
  // @formatter:on

  private final @DrawableRes int statusDrawableRes;
  private final @ColorRes int primaryColor;
  private final @ColorRes int secondaryColor;
  private final @StringRes int nameRes;
  private final @DrawableRes int stateGradientBackground;

  AirState(@DrawableRes int statusDrawableRes, @ColorRes int primaryColor,
      @ColorRes int secondaryColor, @StringRes int nameRes, @DrawableRes int stateGradientBackground) {
    this.statusDrawableRes = statusDrawableRes;
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
    this.nameRes = nameRes;
    this.stateGradientBackground = stateGradientBackground;
  }

  /**
   * Upper bounds are inclusive: 50 gives GOOD, 50.5 gives MODERATE and 150 gives
   * UNHEALTHY_FOR_SENSITIVE_GROUPS. Negative values fall into GOOD, and anything above 300, with
   * no upper limit, is HAZARDOUS.
   */
  public static AirState fromAqiValue(double aqiValue) {
    if (aqiValue <= 50) {
      return GOOD;
    } else if (aqiValue <= 100) {
      return MODERATE;
    } else if (aqiValue <= 150) {
      return UNHEALTHY_FOR_SENSITIVE_GROUPS;
    } else if (aqiValue <= 200) {
      return UNHEALTHY;
    } else if (aqiValue <= 300) {
      return VERY_UNHEALTHY;
    } else {
      return HAZARDOUS;
    }
  }

  public static AirState fromPollutantConcentrationValue(String code, double concentration) {
    // The preference is read on every call, including for codes that never use it.
    boolean isUseAqiUs = AirQualityModules.getInstance().getPreferencesHelper().isUseAqiUs();
    // Only "aqi" is matched case-sensitively; "pollen" and "ar" accept any case, and pollen maps
    // to GOOD whatever the value.
    if (TextUtils.equals(code, "aqi")) {
      return fromAqiValue(concentration);
    } else if ("pollen".equalsIgnoreCase(code)) {
      return GOOD;
    } else if ("ar".equalsIgnoreCase(code)) {
      return fromArConcentrationValue(concentration);
    } else if (isUseAqiUs) {
      return AqiUs.getState(code, AqiUs.getCaculatorByValue(concentration, code));
    } else {
      return AqiCn.getState(code, AqiCn.getCaculatorByValue(concentration, code));
    }
  }

  public static String getRangeLabelFromAqi(double aqiValue) {
    // Returns the nominal range of the matching level; for example, 175 gives UNHEALTHY and "151 -
    // 200".
    AirState state = fromAqiValue(aqiValue);
    return getRangeString(state);
  }

  public static String getRangeString(AirState state) {
    Pair<Integer, Integer> pair = state.getMinMaxValues();
    return pair.first + " - " + pair.second;
  }

  // thresholds used for the "ar" code
  private static AirState fromArConcentrationValue(double concentration) {
    if (concentration <= 3) {
      return GOOD;
    } else if (concentration <= 6) {
      return UNHEALTHY;
    } else if (concentration <= 9) {
      return VERY_UNHEALTHY;
    } else {
      return HAZARDOUS;
    }
  }

  public @StringRes int getDescriptionForState() {
    // GOOD is served by the default branch.
    switch (this) {
      case MODERATE:
        return R.string.aqi_moderate;
      case UNHEALTHY_FOR_SENSITIVE_GROUPS:
        return R.string.aqi_sensitive_groups;
      case UNHEALTHY:
        return R.string.aqi_unhealthy;
      case VERY_UNHEALTHY:
        return R.string.aqi_very_unhealthy;
      case HAZARDOUS:
        return R.string.aqi_hazardous;
      default:
        return R.string.aqi_good;
    }
  }

  public int getLevelInt() {
    // Depends on declaration order: GOOD is 1 and HAZARDOUS is 6, so reordering the constants
    // changes every level.
    return ordinal() + 1;
  }

  /**
   * These ranges follow the fromAqiValue thresholds, except that HAZARDOUS reports a ceiling of
   * 500 that fromAqiValue does not apply; a new Pair is built on each call.
   */
  public Pair<Integer, Integer> getMinMaxValues() {
    switch (this) {
      case MODERATE:
        return new Pair<>(51, 100);
      case UNHEALTHY_FOR_SENSITIVE_GROUPS:
        return new Pair<>(101, 150);
      case UNHEALTHY:
        return new Pair<>(151, 200);
      case VERY_UNHEALTHY:
        return new Pair<>(201, 300);
      case HAZARDOUS:
        return new Pair<>(301, 500);
      default:
        return new Pair<>(0, 50);
    }
  }

  public @StringRes int getNameRes() {
    return nameRes;
  }

  public String getNameString(Context context) {
    // Any failure to resolve the string yields an empty string rather than an exception.
    try {
      return context.getString(nameRes);
    } catch (Exception e) {
      return "";
    }
  }

  public @ColorRes int getPrimaryColor() {
    return primaryColor;
  }

  /**
   * Unlike getPrimaryColor, this resolves the resource through ContextCompat and returns the color
   * value itself.
   */
  public int getPrimaryColorRes(Context context) {
    return ContextCompat.getColor(context, primaryColor);
  }

  public @ColorRes int getSecondaryColor() {
    return secondaryColor;
  }

  public @DrawableRes int getStateGradientBackground() {
    return stateGradientBackground;
  }

  public @DrawableRes int getStatusDrawableRes() {
    return statusDrawableRes;
  }
}
