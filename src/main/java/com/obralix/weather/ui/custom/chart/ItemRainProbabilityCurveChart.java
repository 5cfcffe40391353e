/*
 * Draws one column of the rain chart from the RainPoint given to setData, which asks for a redraw
 * each time; with no data nothing is drawn.
 */
package com.obralix.weather.ui.custom.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.weather.chart2.RainPoint;
import app.weather.chart2.RainType;

/**
 * One item of the rain probability chart: a column whose height is the probability (0 to 1),
 * blue for rain and white for snow, with the percentage above it.
 */
public final class ItemRainProbabilityCurveChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private RainPoint data;

    public ItemRainProbabilityCurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(RainPoint data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 by 64 dp, converted to pixels by density. An exact size from the parent
        // wins, and an at-most size caps it.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (64 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        // Values outside 0 to 1 are clamped: 1.3 draws a full column, -0.2 none.
        float p = Math.max(0f, Math.min(1f, data.getOriginalValue()));
        float top = textPaint.getTextSize() * 1.5f;
        // A band of 1.5 text heights is kept free above a full column for the label. With height
        // 200 px and text 33 px, the band is 49.5 px, and p 0.5 gives barTop 200 - 150.5 × 0.5 =
        // 124.75.
        float barTop = getHeight() - (getHeight() - top) * p;
        // Every type other than SNOW gets the rain colour.
        barPaint.setColor(data.getRainType() == RainType.SNOW ? 0xFFE0E0E0 : 0xFF42A5F5);
        canvas.drawRect(getWidth() * 0.3f, barTop, getWidth() * 0.7f, getHeight(), barPaint);
        // The label sits just above the column, raised by the font's descent; 0.456 reads 46%.
        canvas.drawText(Math.round(p * 100) + "%", getWidth() / 2f, barTop - textPaint.descent(), textPaint);
    }
}
