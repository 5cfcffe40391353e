// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): the bars of one data set as left, top, right, bottom values, four per bar.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    private int size;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float barWidth = 1f;
    private boolean inverted;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /** Kept for the renderer's calls; the buffer belongs to one data set already. */
    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** The number of values filled by the last feed. */
    public int size() {
        return size;
    }

    /** Fills the buffer from the set's entries, each bar running from 0 to its value times the y phase. */
    public void feed(IBarDataSet data) {
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        size = 0;
        for (int i = 0; i < count && size + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            // A stacked entry gives one bar of its total here. The library's buffer writes one
            // rectangle per stack segment.
            float y = e.getY() * phaseY;
            float top = Math.max(y, 0f);
            float bottom = Math.min(y, 0f);
            buffer[size++] = e.getX() - barWidth / 2f;
            buffer[size++] = inverted ? bottom : top;
            buffer[size++] = e.getX() + barWidth / 2f;
            buffer[size++] = inverted ? top : bottom;
        }
    }
}
