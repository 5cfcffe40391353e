/*
 * Sorts a rain probability into LOW (0–40), MEDIUM (41–80) or HIGH (81–100) and supplies each
 * band's drawables, colours, strings and advice for display. Companion.forValue checks the
 * constants in declaration order against their inclusive ranges and falls back to LOW; fromValue
 * is the static entry point. getAdvice builds a mutable list whose first line states the current
 * chance and whose following lines depend on the band.
 */
package com.obralix.weather.helper.weatherwarning;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.lifecycle.ColorIds;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;

public enum RainProbabilityLevel {
    /**
     * Arguments follow the constructor order: ic_ drawable, img_ drawable, primary colour,
     * secondary colour, label, summary, inclusive range.
     */
    LOW(DrawableIds.ic_rain_low, DrawableIds.img_rain_low, ColorIds.rain_low, ColorIds.rain_low_secondary,
        StringRes.lbl_low, StringRes.rain_summary_low, new Pair<>(0, 40)),
    MEDIUM(DrawableIds.ic_rain_medium, DrawableIds.img_rain_medium, ColorIds.rain_medium, ColorIds.rain_medium_secondary,
            StringRes.lbl_medium, StringRes.rain_summary_medium, new Pair<>(41, 80)),
    HIGH(DrawableIds.ic_rain_high, DrawableIds.img_rain_high, ColorIds.rain_high, ColorIds.rain_high_secondary,
           StringRes.lbl_high, StringRes.rain_summary_high, new Pair<>(81, 100));

    private final int iconRes;
    /**
     * Holds the img_ drawable (second argument).
     */
    private final int titleRes;
    /**
     * Holds the secondary colour id (fourth argument), returned by both getHeadlineRes and
     * getSecondaryColor.
     */
    private final int headlineRes;
    private final int detailRes;
    /**
     * Holds the label string (fifth argument).
     */
    private final int subtitleRes;
    private final int colorRes;
    private final Pair<Integer, Integer> range;

    private static final EnumEntries<RainProbabilityLevel> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    // Kotlin callers can't reach the Java Companion field
    public static RainProbabilityLevel fromValue(int value) {
        return Companion.forValue(value);
    }

    RainProbabilityLevel(int iconRes, int titleRes,
                         int colorRes, int headlineRes,
                         int subtitleRes, int detailRes, Pair<Integer, Integer> range) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.colorRes = colorRes;
        this.headlineRes = headlineRes;
        this.subtitleRes = subtitleRes;
        this.detailRes = detailRes;
        this.range = range;
    }

    public int getIcon() {
        return iconRes;
    }

    /**
     * A colour id of 0 or below names no resource, so plain black is returned instead of resolving
     * it.
     */
    public int getColor(Context context) {
        return colorRes > 0
                ? ContextCompat.getColor(context, colorRes)
                : Color.BLACK;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getDetailRes() {
        return detailRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * One-based position in declaration order: LOW 1, MEDIUM 2, HIGH 3.
     */
    public int getLevel() {
        return this.ordinal() + 1;
    }


    public List<String> getAdvice(Context context, String percentString) {
        // With a percentString of "60%" this yields the prefix, a space, "60%. ", then the suffix.
        String currentChance = context.getString(StringRes.rain_chance_prefix) + " " + percentString + ". " +
                context.getString(StringRes.rain_chance_suffix);


        ArrayList<String> list = new ArrayList<>();
        list.add(currentChance);


        // After the chance line HIGH adds three advice strings, MEDIUM two and LOW one, so the
        // list ends with four, three or two entries.
        switch (this) {
            case HIGH:
                list.add(context.getString(StringRes.rain_advice_high_1));
                list.add(context.getString(StringRes.rain_advice_high_2));
                list.add(context.getString(StringRes.rain_advice_high_3));
                break;

            case MEDIUM:
                list.add(context.getString(StringRes.rain_advice_medium_1));
                list.add(context.getString(StringRes.rain_advice_medium_2));
                break;

            case LOW:
                list.add(context.getString(StringRes.rain_advice_low));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return list;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

    // The status card's names (as on AirState) for the fields that hold the status icon and the two colours
    public int getStatusDrawableRes() { return iconRes; }
    public int getPrimaryColor() { return colorRes; }
    public int getSecondaryColor() { return headlineRes; }

    public int getHeadlineRes() {
        return headlineRes;
    }

    public Pair<Integer, Integer> getRange() {
        return range;
    }

    /**
     * Static helper to get RainLevel from probability value
     */
    public static final class Companion {
        private Companion() {
        }

        public final RainProbabilityLevel forValue(int value) {
            // The ranges cover every whole number from 0 to 100 without gaps: 85 fails LOW on 85
            // <= 40 and MEDIUM on 85 <= 80, then matches HIGH.
            for (RainProbabilityLevel rainLevelEnum : RainProbabilityLevel.values()) {

                if (value >= rainLevelEnum.getRange().getFirst()   && value <= rainLevelEnum.getRange().getSecond()) {
                    return rainLevelEnum;
                }
            }

            // Reached only for values outside 0–100, such as -1 or 101.
            return RainProbabilityLevel.LOW;
        }
    }
}
