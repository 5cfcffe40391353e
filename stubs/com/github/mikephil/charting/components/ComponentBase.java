// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): the settings every chart part shares: shown or not, text colour and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = Utils.convertDpToPixel(10f);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In pixels. */
    public float getTextSize() {
        return textSize;
    }

    /** Given in dp. */
    public void setTextSize(float size) {
        textSize = Utils.convertDpToPixel(size);
    }
}
