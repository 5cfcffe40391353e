package app.chart3;

import android.graphics.Canvas;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MultiLineLabelRenderer extends XAxisRenderer {
    public MultiLineLabelRenderer(ViewPortHandler config, com.github.mikephil.charting.components.XAxis axis, Transformer transformer) {
        super(config, axis, transformer);

    }

    @Override
    protected void drawLabel(Canvas canvas, String text, float x, float y, com.github.mikephil.charting.utils.MPPointF anchor, float angle) {
        // Draws the first two lines of the label, the second one a text line below.
        String[] lines = text.split("\n");
        // A label with no newline draws nothing. Lines after the second are dropped.
        if(lines.length > 1) {
            Utils.drawXAxisValue(canvas, lines[0], x, y, mAxisLabelPaint, anchor, angle);
            // The y coordinate is lowered by mAxisLabelPaint.getTextSize() for the second line.
            Utils.drawXAxisValue(canvas, lines[1], x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angle);
        }
    }
}
