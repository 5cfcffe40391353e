// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): a chart of lines through the entries.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
        mRenderer = new LineChartRenderer(this::getData, mLeftAxisTransformer, mAnimator, mViewPortHandler);
    }

    @Override
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected boolean startsAtZero() {
        return false;
    }
}
