/*
 * Draws the daily air-quality item as a rounded bar instead of a curve point, reusing the hourly
 * chart's sizing, AQI colouring and label drawing. The parent's onDraw still computes the point
 * height from the data and calls drawPoint, which here fills from that height down to the view's
 * bottom. Because buildCurvePath does nothing, both paths stay null, so no curve line or clipped
 * fill drawable is drawn.
 */
package com.obralix.weather.ui.airquality.daily;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.obralix.weather.ui.airquality.hourly.ItemAirQualityHourlyCurveChart;

import app.lifecycle.DimenIds;

public final class ItemAirQualityDailyChart extends ItemAirQualityHourlyCurveChart {
    public ItemAirQualityDailyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A factor of 1.0 puts the label baseline one font ascent above the bar top, closer than the
     * parent's 1.5.
     */
    @Override
    public float getValueSpaceExtra() {
        return 1.0f;
    }

    // The daily chart draws a bar, so no curve path is built.
    @Override
    public void buildCurvePath() {
    }

    /**
     * Ignores the id and returns dimen2. Since getDrawHeight goes through this method, this sets
     * the scale for bar heights.
     */
    @Override
    public float resolveDimension(int i) {
        return getResources().getDimension(DimenIds.dimen2);
    }

    /**
     * The bar spans the middle 44% of the width (0.28 to 0.72 of it), from y to the bottom, with
     * 10px corner radii, in the AQI colour that onDraw puts on the fill paint.
     */
    @Override
    public void drawPoint(Canvas canvas, float y) {
        canvas.drawRoundRect(
                getMWidth$app_wf3_productionRelease() * 0.28f,
                y,
                getMWidth$app_wf3_productionRelease() * 0.72f,
                getMHeight$app_wf3_productionRelease(),
                10f,
                10f,
                getMAirQualityColorStatePaint$app_wf3_productionRelease()
        );
    }
}
