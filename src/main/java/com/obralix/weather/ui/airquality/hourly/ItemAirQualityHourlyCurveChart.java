/*
 * Draws one column of an AQI curve: a line through the previous, current and next values, an
 * optional drawable clipped under it, a coloured point and the AQI label above the point. setData
 * stores the point and rebuilds the paths; onLayout records the measured size and rebuilds them
 * again. onDraw only paints the cached paths, so it draws no curve until one of those calls has
 * run. A value v sits at height minus bottomInset minus v times getDrawHeight, so larger values
 * sit higher. Subclasses change the shape through buildCurvePath, drawPoint, resolveDimension and
 * getValueSpaceExtra.
 */
package com.obralix.weather.ui.airquality.hourly;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.weather.chart2.TempLabelPoint;

import com.weather.airquality.utils.AirState;

import java.util.Arrays;

import app.lifecycle.DimenIds;

public class ItemAirQualityHourlyCurveChart extends View {

    private static final int LABEL_PADDING_RES = DimenIds.dimen6;
    private static final int DEFAULT_DIMEN_RES = DimenIds.dimen3;
    private static final int TEXT_SIZE_RES = DimenIds.dimen10;

    private static final TempLabelPoint DEFAULT_DATA = new TempLabelPoint(25f);
    public static final Companion Companion = new Companion();
    private final float topPadding;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint;
    private final Paint dataPaint;
    private float height;
    private float bottomInset;
    private Drawable fillDrawable;
    private float width;
    private Path curvePath;
    private Path fillPath;
    /**
     * Starts from DEFAULT_DIMEN_RES, so it is already set when resolveDimension first reads it.
     */
    private float padding = getResources().getDimension(DEFAULT_DIMEN_RES);
    private float curveStart = 0.5f;
    private float curveMid = 0.5f;
    private float curveEnd = 0.5f;
    private TempLabelPoint data = DEFAULT_DATA;
    /**
     * -1 means no fill drawable; getFillDrawable checks for a negative id.
     */
    private int fillDrawableRes = -1;

    public ItemAirQualityHourlyCurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(TEXT_SIZE_RES));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        topPadding = getResources().getDimension(DimenIds.dimen11);

        // The starting height adds the draw height, top padding on both sides, the label padding
        // and one text line (font bottom minus top). onMeasure requests this height until onLayout
        // replaces it with the measured one.
        height = getDrawHeight() + topPadding * 2f + getResources().getDimension(LABEL_PADDING_RES) + (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);
        bottomInset = getResources().getDimension(LABEL_PADDING_RES);
    }

    // Draw height resolved with the default dimension.
    public float getDrawHeight() {
        // Goes through resolveDimension, so a subclass override changes the vertical scale of
        // every value.
        return resolveDimension(DEFAULT_DIMEN_RES);
    }

    /**
     * Loads the drawable on first use and caches it in fillDrawable.
     */
    private Drawable getFillDrawable() {
        if (fillDrawableRes < 0) return null;
        if (fillDrawable != null) return fillDrawable;
        fillDrawable = ResourcesCompat.getDrawable(getResources(), fillDrawableRes, null);
        return fillDrawable;
    }

    public void buildCurvePath() {
        float width = getMWidth$app_wf3_productionRelease();
        float bottomOffset = getMHeight$app_wf3_productionRelease() - bottomInset;

        Path path = new Path();
        // Starts half a width left of the view, at the previous value's height, so the curve
        // reaches the centre of the neighbouring column.
        path.moveTo(-width / 2f, bottomOffset - data.getPrevValue() * getDrawHeight());

        // Runs to the view centre. The control points at -width/6 and width/6 take their heights
        // from the previous handle's out and in values.
        path.cubicTo(
                -width / 6f,
                bottomOffset - data.getPrevHandle().getHandleOut() * getDrawHeight(),
                width / 6f,
                bottomOffset - data.getPrevHandle().getHandleIn() * getDrawHeight(),
                width * 0.5f,
                bottomOffset - data.getValue() * getDrawHeight()
        );

        // Mirrors the first cubic on the right. Example: with width 120 the control points sit at
        // x 100 and 140, and the curve ends at x 180 on the next value.
        path.cubicTo(
                width * (5f / 6f),
                bottomOffset - data.getNextHandle().getHandleOut() * getDrawHeight(),
                width * (7f / 6f),
                bottomOffset - data.getNextHandle().getHandleIn() * getDrawHeight(),
                width * 1.5f,
                bottomOffset - data.getNextValue() * getDrawHeight()
        );

        curvePath = path;

        Path fillPath = new Path();
        fillPath.addPath(curvePath);
        // Drops from the curve's end down to height minus topPadding and runs back left across the
        // whole span, so the closed shape covers the area under the curve.
        fillPath.lineTo(width * 1.5f, getMHeight$app_wf3_productionRelease() - topPadding);
        fillPath.lineTo(-width * 0.5f, getMHeight$app_wf3_productionRelease() - topPadding);
        fillPath.close();

        this.fillPath = fillPath;
    }

    /**
     * A radius-20 circle in circlePaint forms a 2px ring around the radius-18 dot in fillPaint.
     */
    public void drawPoint(Canvas canvas, float y) {
        // Draw point
        canvas.drawCircle(getMWidth$app_wf3_productionRelease() * 0.5f, y, 20f, circlePaint);
        canvas.drawCircle(getMWidth$app_wf3_productionRelease() * 0.5f, y, 18f, fillPaint);
    }

    /**
     * Returns the cached padding; the id is read only while padding is not positive.
     */
    public float resolveDimension(int i) {
        if (this.padding <= 0f) {
            this.padding = getResources().getDimension(i);
        }
        return this.padding;
    }

    public final Paint getMAirQualityColorStatePaint$app_wf3_productionRelease() {
        return fillPaint;
    }

    public final float getMHeight$app_wf3_productionRelease() {
        return height;
    }

    public final float getMWidth$app_wf3_productionRelease() {
        return width;
    }

    /**
     * Multiplies the font's top metric, which is negative, to lift the label above the point.
     */
    public float getValueSpaceExtra() {
        return 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In RTL the canvas is mirrored about the centre, so the curve runs the other way. The
        // second scale before drawText undoes this, so the label text is not mirrored.
        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            canvas.scale(-1f, 1f, width / 2f, height / 2f);
        }

        // Draw and clip the fill first
        Drawable drawable = getFillDrawable();
        if (drawable != null && fillPath != null) {
            canvas.save();
            canvas.clipPath(fillPath);
            // The bounds start below one text line plus the top padding and reach the bottom. The
            // clip to fillPath then keeps only the part under the curve.
            drawable.setBounds(
                    0,
                    (int) (topPadding - textPaint.getFontMetrics().top + textPaint.getFontMetrics().bottom),
                    (int) getMWidth$app_wf3_productionRelease(),
                    (int) getMHeight$app_wf3_productionRelease()
            );
            drawable.draw(canvas);
            canvas.restore();
        }
        // Draw curve line
        if (curvePath != null) {
            canvas.drawPath(curvePath, linePaint);
        }

        // Double.parseDouble throws NumberFormatException on a non-numeric label. The AQI colour
        // set here replaces whatever setData or setLineColor put on fillPaint.
        int colorRes = AirState.fromAqiValue(Double.parseDouble(data.getLabelText())).getPrimaryColor();
        int color = ContextCompat.getColor(getContext(), colorRes);
        fillPaint.setColor(color);

        // Draw point
        float pointY = getMHeight$app_wf3_productionRelease() - (bottomInset + data.getValue() * getDrawHeight());
        drawPoint(canvas, pointY);

        // Draw data label above point
        float labelX = getMWidth$app_wf3_productionRelease() * 0.5f;
        // Example: with a font top of -30 and a factor of 1.5, the baseline sits 45px above the
        // point.
        float labelY = pointY + getValueSpaceExtra() * textPaint.getFontMetrics().top;
        if (isRtl) {
            canvas.scale(-1f, 1f, width / 2f, height / 2f);
        }
        canvas.drawText(
                String.format(
                        "%s", Arrays.copyOf(
                                new Object[]{data.getLabelText()}, 1
                        )
                ), labelX, labelY, textPaint
        );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Replaces the starting height with the measured size, then rebuilds the paths for the new
        // width and height.
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        buildCurvePath();
        invalidate();
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // Builds an EXACTLY spec from the stored height, so the parent's height constraint is not
        // used.
        super.onMeasure(i, (int) this.height | View.MeasureSpec.EXACTLY);
    }

    /**
     * Stores the point and resets the paints: the fill takes the text colour and the circle ring
     * becomes white. It then rebuilds the paths at the current size and redraws.
     */
    public final void setData(TempLabelPoint tempLabelPoint) {
        this.data = tempLabelPoint;
        dataPaint.setColor(Color.WHITE);
        fillPaint.setColor(textPaint.getColor());
        circlePaint.setColor(dataPaint.getColor());
        circlePaint.setStyle(Paint.Style.FILL);
        buildCurvePath();
        invalidate();
    }

    public final void setFillDrawable(int resId) {
        this.fillDrawableRes = resId;
        // Loads the drawable at once and replaces the cached one, so the next draw uses the new
        // drawable.
        this.fillDrawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        invalidate();
    }

    public final void setLineColor(int color) {
        linePaint.setColor(color);
        // onDraw replaces this fill colour with the AQI colour, so only the line keeps this
        // colour.
        fillPaint.setColor(color);
        invalidate();
    }

    public final void setMHeight$app_wf3_productionRelease(float f) {
        this.height = f;
    }

    public final void setMWidth$app_wf3_productionRelease(float f) {
        this.width = f;
    }

    public static final class Companion {
        private Companion() {

        }
    }

}
