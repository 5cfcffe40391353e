/*
 * Lists the two kinds of precipitation, each with a drawable resource id that getLabelRes returns;
 * codeLookup holds the entries in declaration order.
 */
package app.weather.chart2;

import app.lifecycle.DrawableIds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RainType {
    RAIN(DrawableIds.drawable100),
    SNOW(DrawableIds.drawable109);
    
    private static final EnumEntries<RainType> codeLookup;
    private final int labelRes;

    private RainType(int i) {
        this.labelRes = i;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    static {
        codeLookup = EnumEntriesKt.enumEntries(values());
    }
}
