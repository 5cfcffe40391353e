// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): maps data values (x, y) onto the pixels of the content rectangle and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that span the content rectangle. */
    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax > xMin ? xMax - xMin : 1f;
        this.yMin = yMin;
        this.yRange = yMax > yMin ? yMax - yMin : 1f;
    }

    public float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        // A straight linear map with no zoom or pan, unlike MPAndroidChart's matrix-based
        // transformer.
        return c.left + (x - xMin) / xRange * c.width();
    }

    public float yToPixel(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / yRange * c.height();
    }

    public float pixelToX(float px) {
        RectF c = mViewPortHandler.getContentRect();
        return c.width() <= 0 ? xMin : xMin + (px - c.left) / c.width() * xRange;
    }

    /** Turns pairs of values (x, y, x, y, ...) into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    public void rectValueToPixel(RectF r) {
        r.set(xToPixel(r.left), yToPixel(r.top), xToPixel(r.right), yToPixel(r.bottom));
        r.sort();
    }
}
