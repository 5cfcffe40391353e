package app.weather.model;

import app.notification.AppUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.collections.g_2;
import app.collections.m_2;

/**
 * label keeps the fixed code string. Localized names come from WindSpeedUnitLabels.
 */
public enum WindSpeedUnit {
    Kmh("Kmh"),
    Mph("Mph"),
    Ms("Ms"),
    Knot("Knot"),
    Fts("Fts");

    private String label;

    public static final WindSpeedUnitLabels labels = new WindSpeedUnitLabels((g_2) null);
    private static final kg.a_2 entries = kg.b_2.a(values());

    public static final class WindSpeedUnitLabels {
        private WindSpeedUnitLabels() {
        }

        /**
         * Labels for all five units in declaration order, fetched through getSpeedUnitLabel. List
         * index matches ordinal.
         */
        public final List<String> getLabels(Context context) {
            m_2.f(context, "context");
            List<String> labels = new ArrayList<>();
            for (WindSpeedUnit units : WindSpeedUnit.values()) {
                labels.add(AppUtils.instance.getSpeedUnitLabel(context, units));
            }
            return labels;
        }

        public WindSpeedUnitLabels(g_2 defaultConstructorMarker) {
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
