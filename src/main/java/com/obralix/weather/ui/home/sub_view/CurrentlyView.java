/*
 * Frame layout that shows current conditions in an inflated warning-style layout. clearValues
 * resets four text fields to "--", and bindData fills them from a Currently snapshot and optional
 * daily data. Temperatures are either converted to Celsius or rounded, depending on a unit setting
 * read from preferences fetched once in the constructor. Wind speed and bearing fill two more
 * fields, and updateUnitLabel writes the unit label. getWeatherWarningView exposes the embedded
 * warning view.
 */
package com.obralix.weather.ui.home.sub_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.WeatherWarningBinding;

import com.obralix.weather.ui.custom_layout_home.subview.WeatherWarningView;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.DataDay;

import app.notification.WeatherFormatter;

import java.util.Arrays;

import app.locator.AppServiceLocator;

import app.prefs.AppPreferences;

import app.lifecycle.StringRes;

public final class CurrentlyView extends FrameLayout {
    private final AppPreferences settings;

    private final WeatherWarningBinding binding;

    public CurrentlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WeatherWarningBinding inflate = WeatherWarningBinding.inflate(LayoutInflater.from(context), this, true);

        this.binding = inflate;
        // The preferences object is obtained once here; bindData reads the unit setting from it on
        // every call, so a unit change appears on the next bind.
        settings = AppServiceLocator.Companion.getInstance().getOrCreateCache(context);
    }

    /**
     * Only title, temperature, subtitle and time are reset; humidity, wind and description keep
     * their last text.
     */
    public final void clearValues() {
        WeatherWarningBinding binding = this.binding;

        binding.titleText.setText("--");
        binding.temperatureText.setText("--");
        binding.subtitleText.setText("--");
        binding.timeText.setText("--");
    }

    public final void bindData(Currently currently, DataDay dataDay) {
        WeatherWarningBinding binding = this.binding;
        boolean tempCelsius = settings.isTemperatureUnitCelsius();
        // This degree symbol is appended to the min and max values in both unit branches; the
        // current temperature in titleText gets no symbol.
        String celsiusUnit = getContext().getString(StringRes.degreeSymbol);
        // The localized summary is written into timeText.
        TextView textView = binding.timeText;
        WeatherFormatter weatherFormatter = WeatherFormatter.INSTANCE;
        Context context = getContext();
        String summary = currently.getSummary();
        textView.setText(weatherFormatter.getLocalizedSummary(context, summary));
        // Incoming temperatures are converted from Fahrenheit only when Celsius is selected. The
        // other branch passes them through MathKt.roundToInt.
        if (tempCelsius) {
            binding.titleText.setText(String.valueOf(weatherFormatter.fahrenheitToCelsius(currently.getTemperature())));
            // With a null dataDay the min and max fields keep their previous text, for example
            // "--" after clearValues.
            if (dataDay != null) {
                TextView textView2 = binding.temperatureText;
                // Min goes into temperatureText and max into subtitleText; copying the two-element
                // array to length 2 leaves the arguments unchanged.
                String format = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(weatherFormatter.fahrenheitToCelsius(dataDay.getTemperatureMin())), celsiusUnit}, 2));
                textView2.setText(format);
                TextView textView3 = binding.subtitleText;
                String format2 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(weatherFormatter.fahrenheitToCelsius(dataDay.getTemperatureMax())), celsiusUnit}, 2));
                textView3.setText(format2);
            }
        } else {
            // Kotlin roundToInt rounds ties toward positive infinity, so 72.5 shows as 73, and it
            // throws IllegalArgumentException for NaN.
            binding.titleText.setText(String.valueOf(kotlin.math.MathKt.roundToInt(currently.getTemperature())));
            if (dataDay != null) {
                TextView textView4 = binding.temperatureText;
                String format3 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(kotlin.math.MathKt.roundToInt(dataDay.getTemperatureMin())), celsiusUnit}, 2));
                textView4.setText(format3);
                TextView textView5 = binding.subtitleText;
                String format4 = String.format("%s%s", Arrays.copyOf(new Object[]{String.valueOf(kotlin.math.MathKt.roundToInt(dataDay.getTemperatureMax())), celsiusUnit}, 2));
                textView5.setText(format4);
            }
        }
        TextView textView6 = binding.humidityText;
        Context context2 = getContext();
        // Wind speed, not humidity, is what this call writes into humidityText.
        textView6.setText(weatherFormatter.formatWindSpeedTrimmed(context2, currently.getWindSpeed(), true));
        binding.windText.setText(weatherFormatter.getWindDirection(getContext(), currently.getWindBearing()));
        // The label uses the same setting as the numbers above, so unit label and values match.
        updateUnitLabel(tempCelsius);
    }

    /**
     * true selects the Celsius label and false the Fahrenheit one; calling this alone changes only
     * the label and leaves the shown numbers as they are.
     */
    public final void updateUnitLabel(boolean z) {
        if (z) {
            binding.descriptionText.setText(getContext().getString(StringRes.celsiusLabel));
        } else {
            binding.descriptionText.setText(getContext().getString(StringRes.fahrenheitLabel));
        }
    }

    public final WeatherWarningView getWeatherWarningView() {
        WeatherWarningView weatherWarningView = binding.warningView;
        return weatherWarningView;
    }
}
