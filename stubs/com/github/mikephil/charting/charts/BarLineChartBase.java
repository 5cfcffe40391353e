// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): a chart with an x axis and a left and a right y axis around the content.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stub draws the light grey grid background unless it is turned off. The library's charts
     * start with it off.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** Half the room an entry takes along x, added at both ends of the x axis. */
    protected abstract float xSpace();

    /** Whether the y axes always show 0 (bars grow from it). */
    protected abstract boolean startsAtZero();

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /** Inverted axes are not supported by this stand-in. */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** Zooming and scaling are not supported, so these have nothing to turn off. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    private void calculateY(YAxis axis, float yMin, float yMax) {
        float space = (yMax - yMin) * 0.1f;
        boolean zero = startsAtZero();
        float min = zero ? Math.min(0f, yMin) : yMin - space;
        float max = zero ? Math.max(0f, yMax) : yMax;
        axis.calculate(min < 0f && zero ? min - space : min, max + space);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || axis.getPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        axisPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (float v : axis.mEntries) {
            widest = Math.max(widest, axisPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return widest + 2 * Utils.convertDpToPixel(5f);
    }

    @Override
    protected void drawChart(Canvas c) {
        float[] b = mData.getBounds();
        mXAxis.calculate(b[0] - xSpace(), b[1] + xSpace());
        calculateY(mAxisLeft, b[2], b[3]);
        calculateY(mAxisRight, b[2], b[3]);
        float top = getPaddingTop() + mExtraTopOffset + Utils.convertDpToPixel(5f);
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset - mXAxisRenderer.labelHeight();
        // The content rectangle here is sized only by padding, extra offsets and label widths. The
        // library also keeps a minimum offset, 15 dp by default, around the content.
        mViewPortHandler.setContentRect(getPaddingLeft() + labelWidth(mAxisLeft), top, getWidth() - getPaddingRight() - labelWidth(mAxisRight), bottom);
        mLeftAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mRightAxisTransformer.prepare(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        RectF content = mViewPortHandler.getContentRect();

        if (drawGridBackground) {
            axisPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(content, axisPaint);
        }
        drawGrids(c, true);
        mRenderer.initBuffers();
        mRenderer.drawData(c);
        drawGrids(c, false);
        drawYLines(c, mAxisLeft, mLeftAxisTransformer);
        drawYLines(c, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer.renderAxisLine(c);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(c, mIndicesToHighlight);
        }
        mRenderer.drawValues(c);
        mXAxisRenderer.renderAxisLabels(c);
        drawYLabels(c, mAxisLeft, mLeftAxisTransformer, content.left);
        drawYLabels(c, mAxisRight, mRightAxisTransformer, content.right);
        if (drawBorders) {
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(1f);
            c.drawRect(content, linePaint);
        }
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
                Entry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
                if (e != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(c, h.getDrawX(), h.getDrawY());
                }
            }
        }
    }

    /** The grid lines of each axis whose lines go behind the data (behind) or over it. */
    private void drawGrids(Canvas c, boolean behind) {
        if (mXAxis.isDrawGridLinesBehindDataEnabled() == behind) {
            mXAxisRenderer.renderGridLines(c);
        }
        drawYGrid(c, mAxisLeft, mLeftAxisTransformer, behind);
        drawYGrid(c, mAxisRight, mRightAxisTransformer, behind);
    }

    private void drawYGrid(Canvas c, YAxis axis, Transformer trans, boolean behind) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || axis.isDrawGridLinesBehindDataEnabled() != behind) return;
        RectF content = mViewPortHandler.getContentRect();
        linePaint.setColor(axis.getGridColor());
        linePaint.setStrokeWidth(1f);
        linePaint.setPathEffect(axis.getGridDashPathEffect());
        for (float v : axis.mEntries) {
            float y = trans.yToPixel(v);
            c.drawLine(content.left, y, content.right, y, linePaint);
        }
        linePaint.setPathEffect(null);
    }

    /** The zero line, and the axis line at the axis' side. */
    private void drawYLines(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
            linePaint.setColor(axis.getZeroLineColor());
            linePaint.setStrokeWidth(axis.getZeroLineWidth());
            float y = trans.yToPixel(0f);
            c.drawLine(content.left, y, content.right, y, linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint.setColor(axis.getAxisLineColor());
            linePaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? content.left : content.right;
            c.drawLine(x, content.top, x, content.bottom, linePaint);
        }
    }

    private void drawYLabels(Canvas c, YAxis axis, Transformer trans, float edge) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float gap = Utils.convertDpToPixel(5f);
        axisPaint.setTextSize(axis.getTextSize());
        axisPaint.setColor(axis.getTextColor());
        axisPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left == outside ? edge - gap : edge + gap;
        if (!left) x = outside ? edge + gap : edge - gap;
        for (float v : axis.mEntries) {
            c.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, trans.yToPixel(v) + axis.getTextSize() / 3f, axisPaint);
        }
        axisPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        if (!mViewPortHandler.getContentRect().contains(px, py)) return null;
        float xValue = mLeftAxisTransformer.pixelToX(px);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(xValue, Float.NaN);
            if (e != null && Math.abs(e.getX() - xValue) < bestDistance) {
                bestDistance = Math.abs(e.getX() - xValue);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }
}
