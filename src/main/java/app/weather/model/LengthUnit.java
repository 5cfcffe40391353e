/*
 * Length units, each with a fixed text label and a numeric factor, plus a static helper that
 * builds localized labels. getLabels asks AppUtils for one label per constant in declaration
 * order. Position i in the returned list therefore matches the constant whose ordinal is i, so a
 * selected list index maps straight back through values().
 */
package app.weather.model;

import app.notification.AppUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum LengthUnit {
    mm("mm", 50.8d),
    inch("inch", 2.0d);

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private String label;
    private final double factor;

    public static final LengthUnitLabels labels = new LengthUnitLabels((DefaultConstructorMarker) null);

    public static final class LengthUnitLabels {
        private LengthUnitLabels() {
        }

        /**
         * Builds a new list on each call. The Context must not be null.
         */
        public final List<String> getLabels(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            List<String> labels = new ArrayList<>();
            for (LengthUnit weatherLengthUnit : LengthUnit.values()) {
                labels.add(AppUtils.instance.getLengthUnitLabel(context, weatherLengthUnit));
            }
            return labels;
        }

        public LengthUnitLabels(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    LengthUnit(String str, double d) {
        this.label = str;
        this.factor = d;
    }

    public final double getFactor() {
        return this.factor;
    }

    public final String getLabel() {
        return this.label;
    }
}
