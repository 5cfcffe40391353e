/*
 * Marker popup shown over a highlighted chart point. The constructor inflates the marker layout
 * and keeps its value text view. Each refreshContent writes the entry's y value into that view.
 * getOffset then places the popup centred above the point.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import kotlin.jvm.internal.Intrinsics;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.formatter.ValueFormatter;

@SuppressLint({"ViewConstructor"})
public final class ChartMarkerView extends MarkerView {

    private final ValueFormatter xAxisFormatter;

    private final TextView valueText;

    public ChartMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, Layouts.chartMarkerView);
        Intrinsics.checkNotNullParameter(xAxisValueFormatter, "xAxisValueFormatter");
        this.xAxisFormatter = xAxisValueFormatter;
        View findViewById = findViewById(Ids.markerValueText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.valueText = (TextView) findViewById;
    }

    @Override
    public void refreshContent(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(highlight, "highlight");
        String value = String.valueOf(e.getY());
        // A trailing ".0" is stripped, then a trailing ",0", so 12.0 shows as "12" while 12.5
        // stays "12.5".
        this.valueText.setText(kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.removeSuffix(value, ".0"), ",0"));
        // The superclass refresh runs after the text is set, so its measure and layout pass sees
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // Shifting by minus half the width and minus the full height puts the marker's bottom
        // centre on the point. A 100 by 40 marker moves by (-50, -40). The halving is integer
        // division, so a width of 101 also gives -50.
        return new com.github.mikephil.charting.utils.MPPointF(-(float) (getWidth() / 2), -(float) getHeight());
    }
}
