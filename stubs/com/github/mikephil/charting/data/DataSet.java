// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): a labelled list of entries with the colours and value texts they are drawn in.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private final String label;
    protected List<Integer> mColors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mEntries.indexOf(e);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // Every entry is scanned, so the entries need not be sorted; the library's data set finds
        // the entry by binary search, which expects entries sorted by x.
        T best = null;
        for (T e : mEntries) {
            if (best == null) {
                best = e;
                continue;
            }
            float dx = Math.abs(e.getX() - xValue) - Math.abs(best.getX() - xValue);
            if (dx < 0 || (dx == 0 && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    @Override
    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (T e : mEntries) v = Math.min(v, e.getX());
        return v;
    }

    @Override
    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (T e : mEntries) v = Math.max(v, e.getX());
        return v;
    }

    @Override
    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (T e : mEntries) v = Math.min(v, e.getY());
        return v;
    }

    @Override
    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (T e : mEntries) v = Math.max(v, e.getY());
        return v;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    /** The colours repeat when there are fewer colours than entries. */
    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        // Always LEFT in this stub, which has no setter; the library's data set returns what
        // setAxisDependency stored, LEFT by default.
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Gives null until a formatter is set, unlike the library's data set, which falls back to
        // a default formatter.
        return valueFormatter;
    }

    @Override
    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    /** The size is given in dp and kept in pixels. */
    @Override
    public void setValueTextSize(float size) {
        valueTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(size);
    }
}
