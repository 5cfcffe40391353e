// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): draws the x axis: its line, grid lines and labels below the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** The height the labels take below the content, in pixels. */
    public float labelHeight() {
        if (!mXAxis.isEnabled()) return 0f;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float widest = 0f;
        for (float v : mXAxis.mEntries) {
            widest = Math.max(widest, mAxisLabelPaint.measureText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis)));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        return (fm.descent - fm.ascent) + (float) Math.abs(Math.sin(angle)) * widest + Utils.convertDpToPixel(5f);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        mLinePaint.setColor(mXAxis.getGridColor());
        // Fixed width here; MPAndroidChart uses the axis's grid line width.
        mLinePaint.setStrokeWidth(1f);
        mLinePaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (float v : mXAxis.mEntries) {
            float x = mTrans.xToPixel(v);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
        mLinePaint.setPathEffect(null);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        mLinePaint.setColor(mXAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        float y = mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // Labels always sit below the content; MPAndroidChart places them by the axis position and
        // skips labels outside the viewport.
        float y = mViewPortHandler.contentBottom() + Utils.convertDpToPixel(5f);
        MPPointF anchor = new MPPointF(0.5f, 0f);
        for (float v : mXAxis.mEntries) {
            drawLabel(c, mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), mTrans.xToPixel(v), y, anchor, mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
