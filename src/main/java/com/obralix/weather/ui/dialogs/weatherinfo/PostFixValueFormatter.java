/*
 * Chart value formatter for bar and point labels: each entry's Y value, or its replacement from an
 * optional lookup map, becomes text followed by a suffix.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class PostFixValueFormatter extends ValueFormatter {
    private final String postFix;
    private final HashMap<Float, Float> valueMap;
    /**
     * With "#.#" and the FLOOR rounding set in the constructor, one decimal is kept and rounded
     * toward negative infinity, so 3.47 becomes "3.4" and -2.31 becomes "-2.4".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");

    public PostFixValueFormatter(String str, HashMap<Float, Float> hashMap) {
        this.postFix = str;
        this.valueMap = hashMap;
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    // Uses the mapped value when one exists; whole entry values are printed without decimals
    private String formatValue(Entry entry) {
        HashMap<Float, Float> hashMap = valueMap;
        Float val = hashMap == null ? null : hashMap.get(entry.getY());
        if (val == null) {
            val = entry.getY();
        }
        float value = val;
        // A space is added only when the suffix is non-empty, and it leads the result, so 12.0
        // with "%" gives " 12%"; a null suffix makes isEmpty throw.
        String postfix = postFix.isEmpty() ? "" : " ";
        // The whole-number test uses the raw Y, not the mapped value, so Y 3.0 mapped to 2.7
        // prints "2" because the long cast truncates.
        if (entry.getY() == (float) ((long) entry.getY())) {
            postfix = postfix + String.format(Locale.US, "%d", new Object[]{Long.valueOf((long) value)});
        } else {
            postfix = postfix + decimalFormat.format(value);
        }
        return postfix + postFix;
    }

    @Override
    public String getBarLabel(BarEntry barEntry) {
        return formatValue(barEntry);
    }

    @Override
    public String getPointLabel(Entry entry) {
        return formatValue(entry);
    }
}
