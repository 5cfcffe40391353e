/*
 * Custom frame layout that inflates a sun and moon card and fills it from a weather entity's daily
 * data. updateSunMoon multiplies the sunrise and sunset times by 1000, pairs each with the
 * timezone offset, hands them to the sunrise view and starts its animation. It then computes the
 * moon phase for the current moment in that offset's zone to set an icon and, when a phase name is
 * present, a label. The card's more button is exposed through MoreButtonHolder.
 */
package com.obralix.weather.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.SunMoonBinding;

import com.obralix.weather.ui.custom.sunmoon.ssv.SunriseSunsetView;
import com.obralix.weather.ui.view.CommonMoreButtonView;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import customlayout.MoreButtonHolder;

import app.weather.model.MoonPhaseData;

import moonphase.MoonPhaseCalculator;

import org.joda.time.DateTimeZone;

import schedule.time.QuietTime;

import java.util.Calendar;

public final class SunMoonView extends FrameLayout implements MoreButtonHolder<CommonMoreButtonView> {

    private final SunMoonBinding binding;

    private final Context context;

    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with attachToRoot true adds the layout as a child of this view, so no separate
        // addView is needed.
        SunMoonBinding inflate = SunMoonBinding.inflate(LayoutInflater.from(context), this, true);

        this.binding = inflate;
    }

    /**
     * Does nothing when the entity or its daily data is null, leaving earlier values on screen;
     * timezoneOffset is read as milliseconds by DateTimeZone.forOffsetMillis, and the same value
     * goes to the sunrise view.
     */
    public final void updateSunMoon(WeatherEntity weatherEntity, int timezoneOffset) {
        SunMoonBinding sunMoonBinding = binding;
        if (weatherEntity != null) {
            DataDay dataDay = weatherEntity.getDataDay();
            if (dataDay != null) {
                SunriseSunsetView sunriseSunsetView = sunMoonBinding.sunriseView;
                sunriseSunsetView.setSunriseTime(new QuietTime(dataDay.getSunriseTime() * 1000L, timezoneOffset));
                sunMoonBinding.sunriseView.setSunsetTime(new QuietTime(dataDay.getSunsetTime() * 1000L, timezoneOffset));
                sunMoonBinding.sunriseView.setOffset(timezoneOffset);
                sunMoonBinding.sunriseView.startAnimation();

                // Calendar.getInstance holds the current time in the offset's zone, so the moon
                // phase is computed for now rather than for the date of dataDay.
                Calendar cal = Calendar.getInstance(DateTimeZone.forOffsetMillis(timezoneOffset).toTimeZone());
                MoonPhaseCalculator moonPhaseCalculator = MoonPhaseCalculator.INSTANCE;
                long addressId = weatherEntity.getAddressId();
                MoonPhaseData phaseForDate = moonPhaseCalculator.getPhaseForDate(addressId, cal);
                sunMoonBinding.iconImage.setImageResource(moonPhaseCalculator.getPhaseIconRes(phaseForDate));
                MoonPhaseCalculator.MoonPhaseType phaseName = phaseForDate.getPhaseName();
                // Without a phase name the label keeps its previous text while the icon is still
                // updated.
                if (phaseName != null) {
                    sunMoonBinding.valueText.setText(context.getString(moonPhaseCalculator.getPhaseNameRes(phaseName)));
                }
            }
        }
    }

    @Override // customlayout.MoreButtonHolder
    public CommonMoreButtonView getMoreButton() {
        return binding.moreButton;
    }
}
