/*
 * Sorts a UV index into five bands and supplies each band's drawables, colours, strings and advice
 * for display. Two views of a band coexist: the integer ranges used by getRange and getRangeText,
 * and the float thresholds in Companion.fromIndex, which fromValue calls and which never consults
 * the ranges. The thresholds stretch each band up to the next band's start, so fractional readings
 * between integer ranges still get a band. Several fields hold resources of another kind than
 * their names suggest, as noted at the fields.
 */
package com.obralix.weather.helper.weatherwarning;

import android.content.Context;

import com.weather.airquality.data.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.lifecycle.ColorIds;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;

/**
 * UV bands as ranges: LOW 0-2, MODERATE 3-5, HIGH 6-7, VERY_HIGH 8-10, EXTREME 11-100.
 */
public enum UvIndexLevel {

    /**
     * Arguments follow the constructor order: ic_ drawable, primary colour, secondary colour,
     * label, summary, img_ drawable, inclusive range.
     */
    LOW(DrawableIds.ic_uv_low, ColorIds.uv_low, ColorIds.uv_low_secondary,
            StringRes.lbl_low, StringRes.uv_summary_low, DrawableIds.img_uv_low, new Pair<>(0, 2)),
    MODERATE(DrawableIds.ic_uv_moderate, ColorIds.uv_moderate, ColorIds.uv_moderate_secondary,
            R.string.lbl_moderate, StringRes.uv_summary_moderate, DrawableIds.img_uv_moderate, new Pair<>(3, 5)),
    HIGH(DrawableIds.ic_uv_high, ColorIds.uv_high, ColorIds.uv_high_secondary,
            StringRes.lbl_high, StringRes.uv_summary_high, DrawableIds.img_uv_high, new Pair<>(6, 7)),
    VERY_HIGH(DrawableIds.ic_uv_very_high, ColorIds.uv_very_high, ColorIds.uv_very_high_secondary,
            StringRes.lbl_very_high, StringRes.uv_summary_very_high, DrawableIds.img_uv_very_high, new Pair<>(8, 10)),
    EXTREME(DrawableIds.ic_uv_extreme, ColorIds.uv_extreme, ColorIds.uv_extreme_secondary,
            StringRes.lbl_extreme, StringRes.uv_summary_extreme, DrawableIds.img_uv_extreme, new Pair<>(11, 100));

    private final int colorRes;
    private final int iconRes;
    /**
     * Holds the secondary colour id (third argument), returned by both getTitleRes and
     * getSecondaryColor.
     */
    private final int titleRes;
    private final int labelRes;
    private final int summaryRes;
    /**
     * Holds the img_ drawable (sixth argument).
     */
    private final int detailRes;

    private final Pair<Integer, Integer> range;

    UvIndexLevel(final int iconRes, final int colorRes, final int titleRes,
                 final int labelRes, final int summaryRes,
                 final int detailRes, final Pair<Integer, Integer> range) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.titleRes = titleRes;
        this.labelRes = labelRes;
        this.summaryRes = summaryRes;
        this.detailRes = detailRes;
        this.range = range;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSummaryRes() {
        return summaryRes;
    }

    public int getDetailRes() {
        return detailRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * One-based position in declaration order: LOW 1 through EXTREME 5.
     */
    public int getLevel() {
        return this.ordinal() + 1;
    }

    /**
     * HIGH, VERY_HIGH and EXTREME each get their own string, while LOW and MODERATE share the
     * default one; the result is always a one-element list.
     */
    public List<String> getAdvice(Context context) {
        String advice;

        switch (this) {
            case HIGH:
                advice = context.getString(StringRes.uv_advice_high);
                break;
            case VERY_HIGH:
                advice = context.getString(StringRes.uv_advice_very_high);
                break;
            case EXTREME:
                advice = context.getString(StringRes.uv_advice_extreme);
                break;
            default:
                advice = context.getString(StringRes.uv_advice_default);
                break;
        }

        return CollectionsKt.listOf(
                advice);
    }

    // The status card's names (as on AirState) for the fields that hold the status icon and the two colours
    public int getStatusDrawableRes() { return iconRes; }
    public int getPrimaryColor() { return colorRes; }
    public int getSecondaryColor() { return titleRes; }

    public int getLabelRes() {
        return labelRes;
    }

    public String getRangeText() {
        // Only EXTREME starts at or above EXTREME's own first bound of 11, so it alone prints
        // "11+"; HIGH, for instance, prints "6-7".
        if (this.range.getFirst() >= EXTREME.range.getFirst()) {
            return "11+";
        } else {
            return range.getFirst() + "-" + range.getSecond();
        }
    }

    public Pair<Integer, Integer> getRange() {
        return range;
    }

    private static final EnumEntries<UvIndexLevel> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    // Kotlin callers can't reach the Java Companion field
    public static UvIndexLevel fromValue(float index) {
        return Companion.fromIndex(index);
    }


    /**
     * Companion object for static helper methods
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Get UV level from numeric index value
         * 0-2.99=LOW, 3-5.99=MODERATE, 6-7.99=HIGH, 8-10.99=VERY_HIGH, 11+=EXTREME
         */
        public final UvIndexLevel fromIndex(float index) {
            // Checks run from the lowest threshold up, so 7.5 fails index < 3 and index < 6,
            // passes index < 8 and returns HIGH even though HIGH's range ends at 7; negative
            // values return LOW.
            if (index < 3) {
                return UvIndexLevel.LOW;
            } else if (index < 6) {
                return UvIndexLevel.MODERATE;
            } else if (index < 8) {
                return UvIndexLevel.HIGH;
            } else if (index < 11) {
                return UvIndexLevel.VERY_HIGH;
            } else {
                return UvIndexLevel.EXTREME;
            }
        }
    }
}
