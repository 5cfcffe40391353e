/*
 * Sorts a humidity reading into one of three bands and supplies each band's drawables, colours,
 * strings and advice lines for display. Companion.forValue walks the constants in declaration
 * order and returns the first whose inclusive range holds the value, falling back to DRY;
 * fromValue is the static entry point to it. Several fields hold resources of another kind than
 * their names suggest, so read each getter by what its field holds, as noted at the fields.
 */
package com.obralix.weather.helper.weatherwarning;

import android.content.Context;

import com.weather.airquality.data.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.lifecycle.ColorIds;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;

public enum HumidityLevel {
    /**
     * Arguments follow the constructor order: ic_ drawable, img_ drawable, primary colour,
     * secondary colour, label, summary, inclusive range.
     */
    DRY(DrawableIds.ic_humidity_dry, DrawableIds.img_humidity_dry,
            ColorIds.humidity_dry, ColorIds.humidity_dry_secondary,
            StringRes.lbl_dry, StringRes.humidity_summary_dry, new Pair<>(0, 40)),
    GOOD(DrawableIds.ic_humidity_good, DrawableIds.img_humidity_good,
            ColorIds.humidity_good, ColorIds.humidity_good_secondary,
            R.string.lbl_good, StringRes.humidity_summary_good, new Pair<>(41, 70)),
    TOO_HUMID(DrawableIds.ic_humidity_too_humid, DrawableIds.img_humidity_too_humid,
            ColorIds.humidity_too_humid, ColorIds.humidity_too_humid_secondary,
            StringRes.lbl_too_humid, StringRes.humidity_summary_too_humid, new Pair<>(71, 100));

    /**
     * Holds the primary colour id (third argument), returned by both getIconRes and
     * getPrimaryColor.
     */
    private final int iconRes;
    private final int summaryRes;
    /**
     * Holds the ic_ status drawable (first argument), returned by both getTitleRes and
     * getStatusDrawableRes.
     */
    private final int titleRes;
    /**
     * Holds the img_ drawable (second argument).
     */
    private final int subtitleRes;
    /**
     * Holds the secondary colour id (fourth argument), returned by both getColorRes and
     * getSecondaryColor.
     */
    private final int colorRes;
    private final int labelRes;
    /**
     * Inclusive whole-number bounds; forValue compares a double against them, so 55.0 fails DRY on
     * 55 <= 40 and matches GOOD on 41 <= 55 <= 70.
     */
    private final Pair<Integer, Integer> range;

    HumidityLevel(int titleRes,
                  int subtitleRes,
                  int iconRes,
                  int colorRes,
                  int labelRes,
                  int summaryRes,
                  Pair<Integer, Integer> range) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.labelRes = labelRes;
        this.summaryRes = summaryRes;
        this.range = range;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSummaryRes() {
        return summaryRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * One-based position in declaration order: DRY 1, GOOD 2, TOO_HUMID 3; reordering the
     * constants changes these numbers.
     */
    public int getLevel() {
        return this.ordinal() + 1;
    }

    public int getColorRes() {
        return colorRes;
    }

    /**
     * DRY and TOO_HUMID give four advice strings and GOOD one, each resolved from the given
     * context at call time; the default branch is not reached while the switch covers every
     * constant.
     */
    public List<String> getAdvice(Context context) {
        switch (this) {
            case DRY:
                return CollectionsKt.listOf(new String[]{
                        context.getString(StringRes.humidity_advice_dry_1),
                        context.getString(StringRes.humidity_advice_dry_2),
                        context.getString(StringRes.humidity_advice_dry_3),
                        context.getString(StringRes.humidity_advice_dry_4)});

            case GOOD:
                return CollectionsKt.listOf(
                        context.getString(StringRes.humidity_advice_good));

            case TOO_HUMID:
                return CollectionsKt.listOf(new String[]{
                        context.getString(StringRes.humidity_advice_too_humid_1),
                        context.getString(StringRes.humidity_advice_too_humid_2),
                        context.getString(StringRes.humidity_advice_too_humid_3),
                        context.getString(StringRes.humidity_advice_too_humid_4)});

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    // The status card's names (as on AirState) for the fields that hold the status icon and the two colours
    public int getStatusDrawableRes() { return titleRes; }
    public int getPrimaryColor() { return iconRes; }
    public int getSecondaryColor() { return colorRes; }

    public int getLabelRes() {
        return labelRes;
    }

    public Pair<Integer, Integer> getRange() {
        return range;
    }


    private static final EnumEntries<HumidityLevel> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    // Kotlin callers can't reach the Java Companion field
    public static HumidityLevel fromValue(double value) {
        return Companion.forValue(value);
    }

    /**
     * Companion object for static helper methods
     */
    public static final class Companion {
        private Companion() {
        }

        public final HumidityLevel forValue(double value) {
            for (HumidityLevel humidityLevel : HumidityLevel.values()) {

                if (value >= humidityLevel.getRange().getFirst() && value <= humidityLevel.getRange().getSecond()) {
                    return humidityLevel;
                }
            }

            // Reached only when no range matches, such as -5 or 120, which are then reported as
            // DRY.
            return HumidityLevel.DRY;
        }
    }
}
