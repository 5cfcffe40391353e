// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): unit conversion and the drawing of one axis label.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Uses system density here; MPAndroidChart uses the metrics from Utils.init and returns dp
        // unchanged before that.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Draws text so that the anchor (fractions of its width and height) sits at (x, y), turned by angle degrees around that point. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angle) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = fm.descent - fm.ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        c.save();
        if (angle != 0f) {
            c.rotate(angle, x, y);
        }
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - fm.ascent, paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
