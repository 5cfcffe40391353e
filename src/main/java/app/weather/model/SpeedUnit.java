/*
 * Two speed units with fixed text labels, plus a static helper that builds localized labels
 * through AppUtils in declaration order. Index 0 of that list is Kmh and index 1 is Mph.
 */
package app.weather.model;

import app.notification.AppUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum SpeedUnit {
    Kmh("Kmh"),
    Mph("Mph");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private String label;

    public static final SpeedUnitLabels labels = new SpeedUnitLabels((DefaultConstructorMarker) null);

    public static final class SpeedUnitLabels {
        private SpeedUnitLabels() {
        }

        /**
         * Returns a new list on each call, with one entry per constant. The Context is
         * null-checked first.
         */
        public final List<String> getLabels(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            List<String> labels = new ArrayList<>();
            for (SpeedUnit units : SpeedUnit.values()) {
                labels.add(AppUtils.instance.getWindSpeedUnitLabel(context, units));
            }
            return labels;
        }

        public SpeedUnitLabels(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    SpeedUnit(String str) {
        this.label = str;
    }
}
