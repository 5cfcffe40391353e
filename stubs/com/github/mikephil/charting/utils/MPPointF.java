// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): a point, used as an offset or a text anchor.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
