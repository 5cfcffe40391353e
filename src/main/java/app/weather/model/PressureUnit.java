/*
 * Four pressure units, each with a fixed text label, plus a static helper that builds localized
 * labels through AppUtils. The helper walks values() in declaration order, so list index i belongs
 * to the constant with ordinal i; index 2, for example, is hPa.
 */
package app.weather.model;

import app.notification.AppUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PressureUnit {
    mmHg("mmHg"),
    inHg("inHg"),
    hPa("hPa"),
    mBar("mBar");

    private String label;

    public static final PressureUnitLabels labels = new PressureUnitLabels((DefaultConstructorMarker) null);
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final class PressureUnitLabels {
        private PressureUnitLabels() {
        }

        /**
         * Returns a new list on each call, with one entry per constant. The Context is
         * null-checked first.
         */
        public final List<String> getLabels(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            List<String> labels = new ArrayList<>();
            for (PressureUnit units : PressureUnit.values()) {
                labels.add(AppUtils.instance.getPressureUnitLabel(context, units));
            }
            return labels;
        }

        public PressureUnitLabels(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    PressureUnit(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}
