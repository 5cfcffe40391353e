package app.weather.model;

import app.notification.AppUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.collections.g_2;
import app.collections.m_2;

/**
 * label holds the fixed code string. Display names come from PressureUnitLabels.
 */
public enum PressureUnit {
    mmHg("mmHg"),
    inHg("inHg"),
    hPa("hPa"),
    mBar("mBar");

    private String label;

    public static final PressureUnitLabels labels = new PressureUnitLabels((g_2) null);
    private static final kg.a_2 entries = kg.b_2.a(values());

    public static final class PressureUnitLabels {
        private PressureUnitLabels() {
        }

        /**
         * Builds a new list on each call, in declaration order, so list position matches each
         * unit's ordinal.
         */
        public final List<String> getLabels(Context context) {
            m_2.f(context, "context");
            List<String> labels = new ArrayList<>();
            for (PressureUnit units : PressureUnit.values()) {
                labels.add(AppUtils.instance.getPressureUnitLabel(context, units));
            }
            return labels;
        }

        public PressureUnitLabels(g_2 defaultConstructorMarker) {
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
