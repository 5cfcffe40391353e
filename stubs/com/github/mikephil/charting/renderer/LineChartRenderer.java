// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): draws each line data set as a line (straight or smoothed), its fill and its dots.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.function.Supplier;

public class LineChartRenderer extends DataRenderer {
    private final Supplier<LineData> data;
    /**
     * One transformer serves all sets, whatever their axis; MPAndroidChart takes it from the chart
     * per axis.
     */
    private final Transformer trans;

    public LineChartRenderer(Supplier<LineData> data, Transformer trans, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.data = data;
        this.trans = trans;
    }

    /** The set's points in pixels, x then y, with y grown by the animation phase. */
    private float[] points(ILineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : data.get().getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            float[] pts = points(set);
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            // Both Bezier modes share midpoint control points here; MPAndroidChart shapes them
            // differently and by the set's cubic intensity.
            boolean smooth = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
            for (int i = 2; i < pts.length; i += 2) {
                if (smooth) {
                    float midX = (pts[i - 2] + pts[i]) / 2f;
                    line.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(pts[i], pts[i - 1]);
                    line.lineTo(pts[i], pts[i + 1]);
                } else {
                    line.lineTo(pts[i], pts[i + 1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // Fills down to the content bottom; MPAndroidChart fills to the line given by the
                // set's fill formatter.
                fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
                fill.lineTo(pts[0], mViewPortHandler.contentBottom());
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                // Fixed alpha here; MPAndroidChart uses the set's fill alpha.
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(line, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            // Dots are always drawn, at 4 dp; MPAndroidChart draws them only when enabled, at the
            // set's circle radius.
            for (int i = 0; i < pts.length; i += 2) {
                c.drawCircle(pts[i], pts[i + 1], Utils.convertDpToPixel(4f), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (ILineDataSet set : data.get().getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            float[] pts = points(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                drawValue(c, set, formatterOf(set).getPointLabel(set.getEntryForIndex(i)), pts[2 * i], pts[2 * i + 1] - Utils.convertDpToPixel(8f));
            }
        }
    }

    /** A vertical line through each selected point. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight high : indices) {
            ILineDataSet set = data.get().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            float[] pt = {high.getX(), high.getY()};
            trans.pointValuesToPixel(pt);
            high.setDraw(pt[0], pt[1]);
            mHighlightPaint.setColor(set.getColor());
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }
}
