package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import kotlin.jvm.internal.Intrinsics;

import x3.h_2;

import z3.e_2;

@SuppressLint({"ViewConstructor"})
public final class ChartMarkerView extends h_2 {

    private final e_2 xAxisFormatter;

    private final TextView valueText;

    public ChartMarkerView(Context context, e_2 xAxisValueFormatter) {
        super(context, Layouts.chartMarkerView);
        Intrinsics.checkNotNullParameter(xAxisValueFormatter, "xAxisValueFormatter");
        this.xAxisFormatter = xAxisValueFormatter;
        // The layout must contain markerValueText as a TextView, or the cast below fails.
        View findViewById = findViewById(Ids.markerValueText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.valueText = (TextView) findViewById;
    }

    @Override
    public void b(y3.j_2 e, a4.c_2 highlight) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(highlight, "highlight");
        String value = String.valueOf(e.c());
        this.valueText.setText(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(value, ".0", "", false), ",0", "", false));
        super.b(e, highlight);
    }

    @Override
    public g4.d_2 getOffset() {
        return new g4.d_2(-(float) (getWidth() / 2), -(float) getHeight());
    }
}
