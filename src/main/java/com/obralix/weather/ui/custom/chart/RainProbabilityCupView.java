/*
 * Shows a precipitation amount as a cup filled to a matching level, with the formatted amount
 * below it. The constructor stacks a water image under the cup outline inside a FrameLayout, both
 * sized to the mask bitmap, then adds the value text. The mask and water bitmaps come from
 * BitmapMaskLoader and RainWaterLoader on first use. setRainPrecipitationValue updates the text on
 * every call but redraws the water only when the converted value changes.
 */
package com.obralix.weather.ui.custom.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import app.lifecycle.ColorIds;
import app.lifecycle.DrawableIds;

import app.widget.CustomImageView;

import app.weather.model.LengthUnit;

import app.notification.WeatherFormatter;

public final class RainProbabilityCupView extends LinearLayout {

    private final Lazy rainWaterLazy;
    private final Lazy bitmapMaskLazy;
    private CustomImageView cupImage;
    /**
     * Holds the value after unit conversion, not the raw input, and starts at 0.0.
     */
    private double lastPrecipitation;
    private TextView valueText;

    public RainProbabilityCupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rainWaterLazy = LazyKt.lazy(new RainWaterLoader(context));
        bitmapMaskLazy = LazyKt.lazy(new BitmapMaskLoader(context));
        setOrientation(VERTICAL);
        FrameLayout valueContainer = new FrameLayout(context);
        addView(valueContainer);
        cupImage = new CustomImageView(context);
        // Reading the mask here loads it during construction, because its size sets the layout of
        // both images.
        var cupImageParam = new FrameLayout.LayoutParams(getBitmapMask().getWidth(), getBitmapMask().getHeight());
        cupImageParam.gravity = Gravity.CENTER_HORIZONTAL;
        valueContainer.addView(cupImage, cupImageParam);
        AppCompatImageView bitmapMask = new CustomImageView(context);
        bitmapMask.setImageResource(DrawableIds.ic_rain_cup);
        var bitmapMaskParam = new FrameLayout.LayoutParams(getBitmapMask().getWidth(), getBitmapMask().getHeight());
        bitmapMaskParam.gravity = Gravity.CENTER_HORIZONTAL;
        valueContainer.addView(bitmapMask, bitmapMaskParam);
        valueText = new TextView(context);
        // lastPrecipitation is still 0.0 here, so a converted value of zero only sets the text and
        // leaves the cup empty.
        setRainPrecipitationValue(0.0);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        valueText.setTextColor(ContextCompat.getColor(context, ColorIds.rain_value_text));
        valueText.setPadding(0, 20, 0, 0);
        valueText.setGravity(Gravity.CENTER);
        addView(valueText);
    }

    private final Bitmap getBitmapMask() {
        return (Bitmap) bitmapMaskLazy.getValue();
    }

    private final Bitmap getBitmapRainWater() {
        return (Bitmap) rainWaterLazy.getValue();
    }

    public final void setRainPrecipitationValue(double precipitation) {
        WeatherFormatter weatherFormatter = WeatherFormatter.INSTANCE;
        Context context = getContext();
        Pair<LengthUnit, Double> precipitationWithUnit = weatherFormatter.getPrecipitationWithUnit(context, precipitation);
        valueText.setText(weatherFormatter.formatBoldValue(precipitationWithUnit));
        double doubleValue = precipitationWithUnit.getSecond().doubleValue();
        // An unchanged value keeps the current image, so the bitmap is not rebuilt on every call.
        if (lastPrecipitation == doubleValue) {
            return;
        }
        lastPrecipitation = doubleValue;
        if (doubleValue > 0.0d) {
            double factor = precipitationWithUnit.getFirst().getFactor();
            // A value below the unit's factor gives a partial fill; at or above the factor the
            // whole water image is shown.
            if (doubleValue < factor) {
                // Shift the water image down so that only the filled part shows inside the mask.
                int height = getBitmapRainWater().getHeight() - ((int) (getBitmapRainWater().getHeight() * (doubleValue / factor)));
                // Example: for a 100 px water image, value 0.3 and factor 1, the offset is 100 -
                // 30 = 70. Only the top 30 px of the water then land in the new mask-sized bitmap,
                // at its bottom.
                Bitmap createBitmap = Bitmap.createBitmap(getBitmapMask().getWidth(), getBitmapMask().getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(createBitmap).drawBitmap(getBitmapRainWater(), 0.0f, height, null);
                cupImage.setImageBitmap(createBitmap);
                return;
            }
            cupImage.setImageBitmap(getBitmapRainWater());
            return;
        }
        // Zero or negative amounts clear the water image.
        cupImage.setImageBitmap(null);
    }
}
