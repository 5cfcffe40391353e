package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import app.collections.m_2;

import x3.h_2;

import z3.e_2;

@SuppressLint({"ViewConstructor"})
public final class ChartMarkerView extends h_2 {

    private final e_2 xAxisFormatter;

    private final TextView valueText;

    public ChartMarkerView(Context context, e_2 xAxisValueFormatter) {
        super(context, Layouts.chartMarkerView);
        m_2.f(xAxisValueFormatter, "xAxisValueFormatter");
        this.xAxisFormatter = xAxisValueFormatter;
        // The layout must contain markerValueText as a TextView, or the cast below fails.
        View findViewById = findViewById(Ids.markerValueText);
        m_2.e(findViewById, "findViewById(...)");
        this.valueText = (TextView) findViewById;
    }

    @Override
    public void b(y3.j_2 e, a4.c_2 highlight) {
        m_2.f(e, "e");
        m_2.f(highlight, "highlight");
        String value = String.valueOf(e.c());
        this.valueText.setText(ah.m_2.A(ah.m_2.A(value, ".0", "", false, 4, null), ",0", "", false, 4, null));
        super.b(e, highlight);
    }

    @Override
    public g4.d_2 getOffset() {
        return new g4.d_2(-(float) (getWidth() / 2), -(float) getHeight());
    }
}
