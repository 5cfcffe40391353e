/*
 * Five wind speed units, each with a fixed text label, plus a static helper that builds localized
 * labels through AppUtils. The labels come back in declaration order, so index i maps to the
 * constant with ordinal i; index 3, for example, is Knot.
 */
package app.weather.model;

import app.notification.AppUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum WindSpeedUnit {
    Kmh("Kmh"),
    Mph("Mph"),
    Ms("Ms"),
    Knot("Knot"),
    Fts("Fts");

    private String label;

    public static final WindSpeedUnitLabels labels = new WindSpeedUnitLabels((DefaultConstructorMarker) null);
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final class WindSpeedUnitLabels {
        private WindSpeedUnitLabels() {
        }

        /**
         * Returns a new list on each call, with one entry for each of the five constants. The
         * Context is null-checked first.
         */
        public final List<String> getLabels(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            List<String> labels = new ArrayList<>();
            for (WindSpeedUnit units : WindSpeedUnit.values()) {
                labels.add(AppUtils.instance.getSpeedUnitLabel(context, units));
            }
            return labels;
        }

        public WindSpeedUnitLabels(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    WindSpeedUnit(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}
