/*
 * Shows a weather icon picked by the icon theme manager and animates it on each change. A status
 * arrives either as a code or as an icon string. A string is turned into a code, with the hour
 * applied when one is set. The code is stored so that refresh can draw it again under a changed
 * theme. Event-bus registration follows attach and detach unless a layout attribute turns it off.
 */
package com.dravalor.theme.customview.themeview;

import app.theme.EventBus;
import app.theme.EventSubscriber;
import app.theme.IconThemeManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import resources.ResourceIds;
import app.weather.WeatherCondition;

import com.dravalor.theme.customview.AnimateImageView;

public final class ThemeIconImageView extends AnimateImageView implements EventSubscriber {

    private int tint = -1;
    private boolean skipRegistration ;
    private int weatherStatus ;
    private int hour = -1;


    @Override
    public void onAttached() {
        registerWeatherListener();
    }

    @Override
    public void onDetached() {
        if (!this.skipRegistration) {
            EventBus.INSTANCE.detachSubscriber(this);
        }
    }


    public final void registerWeatherListener() {
        if (!this.skipRegistration) {
            EventBus.INSTANCE.register(this);
        }
    }


    public final ThemeIconImageView withTint(int color) {
        this.tint = color;
        return this;
    }

    /**
     * The local hour (0 to 23) for the next string status, so that a night hour shows the night
     * icon. -1, the default, leaves the status as it is.
     */
    public final ThemeIconImageView withHour(int hour) {
        this.hour = hour;
        return this;
    }

    /**
     * Same as withHour, and also returns this for chaining.
     */
    public final ThemeIconImageView setOffset(int hour) {
        return withHour(hour);
    }


    public ThemeIconImageView(Context context, AttributeSet base) {
        this(context, base, 0);
    }


    public ThemeIconImageView(Context context, AttributeSet base, int defaultStyle) {
        super(context, base, defaultStyle);
        TypedArray styleAttrs = context.obtainStyledAttributes(base, ResourceIds.ICON_VIEW, -1, 0);
        // Read once here and checked on both attach and detach, so registering and detaching stay
        // paired.
        this.skipRegistration = styleAttrs.getBoolean(ResourceIds.ICON_VIEW_SKIP_REGISTRATION, false);
        styleAttrs.recycle();
    }


    /**
     * Stores the code, resolves it to a drawable under the current theme, then runs the parent's
     * animation.
     */
    public final void setWeatherStatus(int weatherStatus) {
        this.weatherStatus = weatherStatus;
       int iconRes = IconThemeManager.INSTANCE.toIconRes(weatherStatus);
       setImageResource(iconRes);
        super.animateImage();
    }


    public final void setWeatherStatus(String icon) {
        // Example: hour -1 uses iconToCode alone, while hour 22 goes to adjustedCode together with
        // the boolean false.
        int mapped = hour < 0 ? WeatherCondition.INSTANCE.iconToCode(icon) : WeatherCondition.INSTANCE.adjustedCode(icon, hour, false);
        setWeatherStatus(mapped);
    }

    @Override
    public void refresh() {
        // Resolves the stored code again, so the icon follows a theme switch.
        setWeatherStatus(this.weatherStatus);
    }
}
