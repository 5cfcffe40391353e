// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): the points of a line chart: line, optional fill below it, and dots.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private int circleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    /** The width is given in dp. */
    public void setLineWidth(float width) {
        // Stored as given, although it is documented in dp; the library's LineDataSet caps the
        // width at 10 dp and converts it to pixels.
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }
}
