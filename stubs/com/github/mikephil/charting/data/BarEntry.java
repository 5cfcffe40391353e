// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): one bar (x, y); bars are never stacked here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public boolean isStacked() {
        return false;
    }

    /** The one part of an unstacked bar: from 0 to its value. */
    public Range[] getRanges() {
        return new Range[] {new Range(Math.min(0f, getY()), Math.max(0f, getY()))};
    }

    public float getPositiveSum() {
        return Math.max(0f, getY());
    }

    public float getNegativeSum() {
        return Math.max(0f, -getY());
    }
}
