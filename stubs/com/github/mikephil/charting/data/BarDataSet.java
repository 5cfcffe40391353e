// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): the bars of a bar chart, one colour per bar or one for all.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int highLightColor = Color.rgb(255, 187, 115);
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Takes colour resource ids and reads their colours from the context. */
    public void setColors(int[] colorIds, Context context) {
        mColors.clear();
        for (int id : colorIds) {
            mColors.add(ContextCompat.getColor(context, id));
        }
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    @Override
    public int getBarBorderColor() {
        return Color.BLACK;
    }

    @Override
    public float getBarBorderWidth() {
        return 0f;
    }

    @Override
    public int getBarShadowColor() {
        return Color.rgb(215, 215, 215);
    }

    /**
     * All three gradient getters always return null, and there is no setter; the library's data
     * set returns the gradient set on it.
     */
    @Override
    public GradientColor getGradientColor() {
        return null;
    }

    @Override
    public GradientColor getGradientColor(int index) {
        return null;
    }

    @Override
    public List<GradientColor> getGradientColors() {
        return null;
    }
}
