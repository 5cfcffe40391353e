package app.weather.model;

import app.notification.AppUtils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.collections.g_2;
import app.collections.m_2;

public enum SpeedUnit {
    Kmh("Kmh"),
    Mph("Mph");

    private static final kg.a_2 entries = kg.b_2.a(values());

    private String label;

    public static final SpeedUnitLabels labels = new SpeedUnitLabels((g_2) null);

    public static final class SpeedUnitLabels {
        private SpeedUnitLabels() {
        }

        /**
         * One label per constant in declaration order, fetched through getWindSpeedUnitLabel. A
         * fresh list is built on each call.
         */
        public final List<String> getLabels(Context context) {
            m_2.f(context, "context");
            List<String> labels = new ArrayList<>();
            for (SpeedUnit units : SpeedUnit.values()) {
                labels.add(AppUtils.instance.getWindSpeedUnitLabel(context, units));
            }
            return labels;
        }

        public SpeedUnitLabels(g_2 defaultConstructorMarker) {
            this();
        }
    }

    SpeedUnit(String str) {
        this.label = str;
    }
}
