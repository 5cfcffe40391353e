package app.chart3;

import android.graphics.Canvas;

import f4.k_2;

import g4.f_2;
import g4.h_2;
import g4.i_2;

public class MultiLineLabelRenderer extends k_2 {
    public MultiLineLabelRenderer(i_2 config, x3.i_2 axis, f_2 transformer) {
        super(config, axis, transformer);

    }

    @Override
    protected void f(Canvas canvas, String text, float x, float y, g4.d_2 anchor, float angle) {
        // Draws the first two lines of the label, the second one a text line below.
        String[] lines = text.split("\n");
        // A label with no newline draws nothing. Lines after the second are dropped.
        if(lines.length > 1) {
            h_2.g(canvas, lines[0], x, y, e, anchor, angle);
            // The y coordinate is lowered by e.getTextSize() for the second line.
            h_2.g(canvas, lines[1], x, y + e.getTextSize(), e, anchor, angle);
        }
    }
}
