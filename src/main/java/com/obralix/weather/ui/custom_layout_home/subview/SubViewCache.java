/*
 * Holds one home-screen section view per string key and creates each on demand. getOrCreateView
 * maps a key to a section class and stores the new view. getViews copies the views out in
 * insertion order, and getView casts one back by key. clear drops every cached view, so the next
 * getOrCreateView call builds fresh ones.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.view.View;

import com.obralix.weather.ui.home.sub_view.CurrentlyView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SubViewCache {
    public static final Factory Companion = new Factory(null);
    /**
     * LinkedHashMap keeps the order in which keys were first stored, and getViews returns the
     * views in that order.
     */
    private final LinkedHashMap<String, View> views;

    public SubViewCache() {
        this.views = new LinkedHashMap<>();
    }

    public final void getOrCreateView(Context context, String key) {
        View view;
        // A key that is present with a null value is rebuilt too. Views are built with a null
        // attribute set and mask 2. Any unmatched key, including CURRENT, falls through to a
        // CurrentlyView.
        if (!this.views.containsKey(key) || this.views.get(key) == null) {
            switch (key) {
                case "HOME_SCREEN_WIDGET":
                    view = new HomeWidgetLayout(context, null, 2, null);
                    break;
                case "SUN_MOON":
                    view = new SunMoonCustomLayout(context, null, 2, null);
                    break;
                case "AIR_QUALITY":
                    view = new AirQualityLayout(context, null, 2, null);
                    break;
                case "DAILY":
                    view = new DailyLayout(context, null, 2, null);
                    break;
                case "RADAR":
                    view = new RadarCustomLayout(context, null, 2, null);
                    break;
                case "DETAIL":
                    view = new HomeDetailLayout(context, null, 2, null);
                    break;
                case "HOURLY":
                    view = new HourlyCustomLayout(context, null, 2, null);
                    break;
                default:
                    view = new CurrentlyView(context, null);
            }
            views.put(key, view);
        }
    }

    public final void clear() {
        views.clear();
    }

    public final ArrayList<View> getViews() {
        // Returns a copy, so changes to the list do not touch the cache.
        return new ArrayList<>(this.views.values());
    }

    public final <T> T getView(String key) {
        // This is an unchecked cast: the caller picks T, and a mismatch fails only where the
        // result is used. A missing key gives null.
        return (T) this.views.get(key);
    }


    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final SubViewCache create() {
            return new SubViewCache();
        }
    }
}
