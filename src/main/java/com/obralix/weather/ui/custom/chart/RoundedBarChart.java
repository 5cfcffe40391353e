/*
 * Extends the MPAndroidChart BarChart so that bars, bar shadows and highlights are drawn with
 * rounded corners. The constructor reads a radius from the RoundedBarChart styled attribute,
 * defaulting to 0. setRadius installs a new RoundedBarRenderer with that radius, so each call
 * replaces the renderer. The renderer repeats the library's data set and highlight drawing, but
 * draws each bar and highlight as a roundedRectPath with only the top two corners rounded, and
 * draws shadows as round rects.
 */
package com.obralix.weather.ui.custom.chart;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;

import app.lifecycle.StyleableIds;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RoundedBarChart extends BarChart {

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read through the theme with no default style, and the TypedArray is
        // recycled even if reading throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.RoundedBarChart, 0, 0);
        try {
            setRadius(array.getDimensionPixelSize(StyleableIds.RoundedBarChart_radius, 0));
        } finally {
            array.recycle();
        }
    }

    public void setRadius(int radius) {
        // The renderer holds the radius as a final field, so changing the radius means building a
        // new renderer around the chart's current animator and viewport.
        setRenderer(new RoundedBarRenderer(this, getAnimator(), getViewPortHandler(), radius));
    }

    private static class RoundedBarRenderer extends BarChartRenderer {
        private final RectF roundRect = new RectF();
        /**
         * The corner radius in pixels, used for both the x and y radii.
         */
        private final int radius;

        RoundedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int radius) {
            super(chart, animator, viewPortHandler);
            this.radius = radius;
        }

        /**
         * Builds a closed path that runs up the right edge, left along the top, down the left edge
         * and back along the bottom. A flagged corner is a quadratic curve with its control point
         * at the rectangle's corner; an unflagged corner is two straight lines through it. Radii
         * are clamped between 0 and half the side. For a 20 by 10 rect with radius 8, xRadius
         * stays 8 and yRadius becomes 5, leaving 4 px of straight top and no straight sides.
         */
        private Path roundedRectPath(RectF roundRect, float xRadius, float yRadius, boolean tl, boolean tr, boolean br, boolean bl) {
            float top = roundRect.top;
            float left = roundRect.left;
            float right = roundRect.right;
            float bottom = roundRect.bottom;

            Path path = new Path();
            if (xRadius < 0) xRadius = 0;
            if (yRadius < 0) yRadius = 0;
            float width = right - left;
            float height = bottom - top;
            float halfWidth = width / 2;

            if (xRadius > halfWidth) xRadius = halfWidth;
            float halfHeight = height / 2;

            if (yRadius > halfHeight) yRadius = halfHeight;
            float widthMinusCorners = (width - (2 * xRadius));
            float heightMinusCorners = (height - (2 * yRadius));

            // All later moves are relative, and their offsets sum back to this start point.
            path.moveTo(right, top + yRadius);
            if (tr) {
                path.rQuadTo(0, -yRadius, -xRadius, -yRadius);//top-right corner
            } else {
                path.rLineTo(0, -yRadius);
                path.rLineTo(-xRadius, 0);
            }
            path.rLineTo(-widthMinusCorners, 0);
            if (tl) {
                path.rQuadTo(-xRadius, 0, -xRadius, yRadius); //top-left corner
            } else {
                path.rLineTo(-xRadius, 0);
                path.rLineTo(0, yRadius);
            }
            path.rLineTo(0, heightMinusCorners);

            if (bl) {
                path.rQuadTo(0, yRadius, xRadius, yRadius);//bottom-left corner
            } else {
                path.rLineTo(0, yRadius);
                path.rLineTo(xRadius, 0);
            }

            path.rLineTo(widthMinusCorners, 0);
            if (br) {
                path.rQuadTo(xRadius, 0, xRadius, -yRadius); //bottom-right corner
            } else {
                path.rLineTo(xRadius, 0);
                path.rLineTo(0, -yRadius);
            }

            path.rLineTo(0, -heightMinusCorners);

            path.close();//Given close, last lineto can be removed.
            return path;
        }

        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {
            BarData barData = mChart.getBarData();
            for (Highlight high : indices) {
                IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

                if (set != null && set.isHighlightEnabled()) {
                    BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
                    if (isInBoundsX(e, set)) {
                        Transformer trans = mChart.getTransformer(set.getAxisDependency());

                        mHighlightPaint.setColor(set.getHighLightColor());
                        mHighlightPaint.setAlpha(set.getHighLightAlpha());

                        float y1;
                        float y2;
                        // A stacked entry with a chosen segment covers only that segment's range,
                        // or the whole bar from positive sum to negative sum when full-bar
                        // highlighting is on. Any other entry covers from its value down to 0.
                        if (high.getStackIndex() >= 0 && e.isStacked()) {
                            if (!mChart.isHighlightFullBarEnabled()) {
                                Range range = e.getRanges()[high.getStackIndex()];
                                y1 = range.from;
                                y2 = range.to;
                            } else {
                                y1 = e.getPositiveSum();
                                y2 = -e.getNegativeSum();
                            }
                        } else {
                            y1 = e.getY();
                            y2 = 0.0f;
                        }
                        // prepareBarHighlight fills mBarRect in pixels, half the bar width either
                        // side of x, and setHighlightDrawPos records the draw position on the
                        // highlight.
                        prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2, trans);
                        setHighlightDrawPos(high, mBarRect);
                        RectF roundCorners = mBarRect;
                        c.drawPath(roundedRectPath(roundCorners, radius, radius, true, true, false, false), mHighlightPaint);
                    }
                }
            }
        }

        @Override
        protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            mBarBorderPaint.setColor(dataSet.getBarBorderColor());
            mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

            mShadowPaint.setColor(dataSet.getBarShadowColor());

            final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

            float phaseX = mAnimator.getPhaseX();
            float phaseY = mAnimator.getPhaseY();

            // draw the bar shadow before the values
            if (mChart.isDrawBarShadowEnabled()) {
                mShadowPaint.setColor(dataSet.getBarShadowColor());
                float barWidth = mChart.getBarData().getBarWidth() / 2.f;

                // Only the entries the x animation has reached get shadows; for example, 10
                // entries at phaseX 0.45 give (int) 4.5 = 4.
                double limit = Math.min(Math.ceil((int) (double) (dataSet.getEntryCount() * phaseX)), dataSet.getEntryCount());

                for (int j = 0; j < limit; j++) {
                    BarEntry e = dataSet.getEntryForIndex(j);

                    float x = e.getX();
                    roundRect.left = x - barWidth;
                    roundRect.right = x + barWidth;

                    trans.rectValueToPixel(roundRect);

                    // Bars left of the viewport are skipped, and the loop stops at the first bar
                    // past the right edge, which relies on entries being in x order.
                    if (!mViewPortHandler.isInBoundsLeft(roundRect.right))
                        continue;

                    if (!mViewPortHandler.isInBoundsRight(roundRect.left))
                        break;

                    // The shadow spans the full content height whatever the bar's value.
                    roundRect.top = mViewPortHandler.contentTop();
                    roundRect.bottom = mViewPortHandler.contentBottom();

                    c.drawRoundRect(roundRect, radius, radius, mShadowPaint);
                }
            }

            // initialize the buffer
            BarBuffer buffer = mBarBuffers[index];
            // The buffer turns entries into four floats per bar (left, top, right, bottom), scaled
            // by the animation phases; pointValuesToPixel then converts them to screen pixels.
            buffer.setPhases(phaseX, phaseY);
            buffer.setDataSet(index);
            buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
            buffer.setBarWidth(mChart.getBarData().getBarWidth());
            buffer.feed(dataSet);

            trans.pointValuesToPixel(buffer.buffer);

            // With a single colour the paint is set once; otherwise each bar takes the colour at
            // its index j / 4.
            final boolean isSingleColor = dataSet.getColors().size() == 1;

            if (isSingleColor) {
                mRenderPaint.setColor(dataSet.getColor());
            }

            for (int j = 0; j < buffer.size(); j += 4) {
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                if (!isSingleColor) {
                    // Set the color for the currently drawn value.
                    mRenderPaint.setColor(dataSet.getColor(j / 4));
                }

                if (dataSet.getGradientColor() != null) {
                    GradientColor grad = dataSet.getGradientColor();
                    // The gradient runs vertically along the bar's left x, from its bottom (j + 3)
                    // to its top (j + 1).
                    mRenderPaint.setShader(new LinearGradient(buffer.buffer[j], buffer.buffer[j + 3], buffer.buffer[j], buffer.buffer[j + 1], grad.getStartColor(), grad.getEndColor(), Shader.TileMode.MIRROR));
                }

                // A per-bar gradient list, when present, replaces the single gradient set above
                // for this bar.
                if (dataSet.getGradientColors() != null) {
                    mRenderPaint.setShader(new LinearGradient(buffer.buffer[j], buffer.buffer[j + 3], buffer.buffer[j], buffer.buffer[j + 1], dataSet.getGradientColor(j / 4).getStartColor(), dataSet.getGradientColor(j / 4).getEndColor(), Shader.TileMode.MIRROR));
                }
                RectF bar = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
                // Only the top-left and top-right corners are rounded, so bars keep a flat base.
                c.drawPath(roundedRectPath(bar, radius, radius, true, true, false, false), mRenderPaint);

                if (drawBorder) {
                    // The border follows the same rounded outline, drawn with the stroke paint set
                    // up at the start of this method.
                    RectF border = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
                    c.drawPath(roundedRectPath(border, radius, radius, true, true, false, false), mBarBorderPaint);
                }
            }
        }
    }
}
