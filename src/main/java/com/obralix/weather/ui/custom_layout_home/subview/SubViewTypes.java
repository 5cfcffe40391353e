/*
 * Single shared table that maps each home-screen section key to the view class that renders it,
 * using the same keys that SubViewCache switches on.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import com.obralix.weather.ui.home.sub_view.CurrentlyView;

import java.util.HashMap;

public final class SubViewTypes {
    public static final SubViewTypes instance = new SubViewTypes();

    private SubViewTypes() {
    }

    /**
     * A new map is built on every call, so a caller may change it without affecting others.
     */
    public final HashMap<String, Class<?>> getViewClasses() {
        HashMap<String, Class<?>> map = new HashMap<>();
        map.put("CURRENT", CurrentlyView.class);
        map.put("HOURLY", HourlyCustomLayout.class);
        map.put("DAILY", DailyLayout.class);
        map.put("DETAIL", HomeDetailLayout.class);
        map.put("SUN_MOON", SunMoonCustomLayout.class);
        map.put("RADAR", RadarCustomLayout.class);
        map.put("AIR_QUALITY", AirQualityLayout.class);
        map.put("HOME_SCREEN_WIDGET", HomeWidgetLayout.class);
        return map;
    }

}
