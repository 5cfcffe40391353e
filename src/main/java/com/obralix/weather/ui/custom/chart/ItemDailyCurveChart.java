/*
 * Draws one item of a two-curve daily chart: a red upper curve with its label and weather icon,
 * and a cyan lower curve with its label, each with a ringed dot at the item's centre. The
 * constructor fixes a preferred height that onMeasure forces. onLayout derives each curve's zero
 * line from the measured size, and bind supplies the curve values and icon; both call updatePaths
 * to rebuild the paths. onDraw fills the band between the curves and the area under the lower
 * curve with clipped gradients, then draws the labels, curves and dots. Curve values become pixels
 * by multiplying them by unitSize.
 */
package com.obralix.weather.ui.custom.chart;

import app.notification.WeatherFormatter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.obralix.weathersdk.models.weather.DataDay;

import app.lifecycle.DimenIds;

import app.weather.chart2.IconBitmapProvider;
import app.weather.chart2.ValueLabelPoint;

public final class ItemDailyCurveChart extends View {
    public static final Companion Companion = new Companion();

    /**
     * This drawable is static and shared by every instance, so onDraw sets its bounds right before
     * each draw. The clip to topFillPath confines it to the band between the two curves.
     */
    private static final GradientDrawable topGradient = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
            0x60FF4646, 0x20FF4646, 0x1031DAFF
    });

    /**
     * Also shared; onDraw bounds it from just above the lower curve's zero line to the view bottom
     * and clips it to bottomFillPath.
     */
    private static final GradientDrawable bottomGradient = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
            0x6031DAFF, 0x2031DAFF, 0x00000000
    });

    private static final int topPaddingRes = DimenIds.dimen_6;
    /**
     * Its dimension becomes unitSize, the number of pixels per curve value unit.
     */
    private static final int dotSizeRes = DimenIds.dimen_4;
    private static final int labelTextSizeRes = DimenIds.dimen_10;
    /**
     * Both curves use this point until bind supplies real ones, so onDraw always has a label and a
     * value to work with.
     */
    private static final ValueLabelPoint defaultCurve = new ValueLabelPoint(25f);

    /**
     * A static scratch rect that every instance reuses for label bounds, so no Rect is allocated
     * per frame.
     */
    private static final Rect textBoundsRect = new Rect();

    /**
     * Raw pixels with no density scaling. It feeds the preferred height in the constructor and the
     * zero-line positions in onLayout.
     */
    private final float verticalPadding = 50f;

    private ValueLabelPoint topCurve = defaultCurve;

    private ValueLabelPoint bottomCurve = defaultCurve;

    private Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * topY and bottomY are distances from the view bottom to each curve's zero line. A point of
     * value v is drawn at y = chartHeight - topY - v * unitSize.
     */
    private float topY;
    private float bottomY;
    /**
     * Starts as the preferred height from the constructor, which onMeasure uses; onLayout then
     * replaces it with the measured height.
     */
    private float chartHeight;
    /**
     * Zero until onLayout runs, so paths built by an earlier bind collapse onto x = 0 until layout
     * rebuilds them.
     */
    private float chartWidth;
    private final float unitSize;

    /**
     * The SOLID blur keeps the circle opaque and adds a soft 8 px halo; it is set on dotPaint
     * before the coloured dots are drawn.
     */
    private final BlurMaskFilter blurMask = new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID);
    /**
     * Null until the first updatePaths; onDraw draws nothing while it is null.
     */
    private Path topFillPath;
    private Path bottomFillPath;
    private Path topCurvePath;
    private Path bottomCurvePath;
    /**
     * The icon chosen in bind. When it is null, the top label uses an icon height of 0 and no icon
     * is drawn.
     */
    private Bitmap iconBitmap;

    private final Paint dotPaint;
    private TextPaint topTextPaint;
    private TextPaint bottomTextPaint;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemDailyCurveChart(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        unitSize = getResources().getDimension(dotSizeRes);
        curvePaint.setColor(Color.WHITE);
        float mLineWidth = 2;
        curvePaint.setStrokeWidth(mLineWidth);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeCap(Paint.Cap.SQUARE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);

        topTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        topTextPaint.setTextSize(getResources().getDimension(labelTextSizeRes));
        topTextPaint.setColor(Color.WHITE);
        topTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        bottomTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bottomTextPaint.setTextSize(getResources().getDimension(labelTextSizeRes));
        bottomTextPaint.setColor(Color.WHITE);
        bottomTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        float paddingTopHour = getResources().getDimension(DimenIds.dimen_11);
        // Ascent is negative, so descent minus ascent is the full line height of the label font.
        var textHeightPx = topTextPaint.getFontMetrics().descent - topTextPaint.getFontMetrics().ascent;
        // Example: with unitSize 4, text height 12, dimen_11 at 11 px and dimen_6 at 6 px, this is
        // 50 * 1.4 + (4 + 12 + 11) * 2 + 6 = 130.
        chartHeight = verticalPadding * 1.4f + (unitSize + textHeightPx + paddingTopHour) * 2f + getResources().getDimension(topPaddingRes);
    }

    // The curves run from half an item before this one to half an item after it, so neighbouring items join up.
    private void updatePaths() {
        // In LTR the start value sits at x = -chartWidth/2 and the end value at x = 1.5 *
        // chartWidth. The RTL branch mirrors every x about the item centre, which puts the start
        // side on the right.
        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            float topBase = chartHeight - topY;
            topCurvePath = new Path();
            topCurvePath.moveTo(-chartWidth / 2f, topBase - topCurve.getStartValue() * unitSize);
            // Control points sit a third of the way along each half-span, so x advances evenly
            // along the cubic. For chartWidth 120, the first segment runs from x -60 through
            // controls at -20 and 20 to the centre at 60.
            topCurvePath.cubicTo(
                    -chartWidth / 6f, topBase - topCurve.getStartControls().getFirstControl() * unitSize,
                    chartWidth / 6f, topBase - topCurve.getStartControls().getSecondControl() * unitSize,
                    chartWidth * 0.5f, topBase - topCurve.getValue() * unitSize
            );
            topCurvePath.cubicTo(
                    chartWidth * 0.8333333f, topBase - topCurve.getEndControls().getFirstControl() * unitSize,
                    chartWidth * 1.1666666f, topBase - topCurve.getEndControls().getSecondControl() * unitSize,
                    chartWidth * 1.5f, topBase - topCurve.getEndValue() * unitSize
            );

            float bottomBase = chartHeight - bottomY;
            bottomCurvePath = new Path();
            // The lower curve is traced backwards, from its end value to its start value, with
            // each segment's control points swapped. This gives the same shape as a forward trace
            // and lets it be appended after the upper curve to close a band.
            bottomCurvePath.moveTo(chartWidth * 1.5f, bottomBase - bottomCurve.getEndValue() * unitSize);
            bottomCurvePath.cubicTo(
                    chartWidth * 1.1666666f, bottomBase - bottomCurve.getEndControls().getSecondControl() * unitSize,
                    chartWidth * 0.8333333f, bottomBase - bottomCurve.getEndControls().getFirstControl() * unitSize,
                    chartWidth * 0.5f, bottomBase - bottomCurve.getValue() * unitSize
            );
            bottomCurvePath.cubicTo(
                    chartWidth / 6f, bottomBase - bottomCurve.getStartControls().getSecondControl() * unitSize,
                    -chartWidth / 6f, bottomBase - bottomCurve.getStartControls().getFirstControl() * unitSize,
                    chartWidth * -0.5f, bottomBase - bottomCurve.getStartValue() * unitSize
            );
            topFillPath = new Path();
            topFillPath.addPath(topCurvePath);
            // From the upper curve's right end, drop straight down to the lower curve's end and
            // trace that curve back, so the closed shape is the band between the two curves.
            topFillPath.lineTo(chartWidth * 1.5f, bottomBase - bottomCurve.getEndValue() * unitSize);
            topFillPath.cubicTo(
                    chartWidth * 1.1666666f, bottomBase - bottomCurve.getEndControls().getSecondControl() * unitSize,
                    chartWidth * 0.8333333f, bottomBase - bottomCurve.getEndControls().getFirstControl() * unitSize,
                    chartWidth * 0.5f, bottomBase - bottomCurve.getValue() * unitSize
            );
            topFillPath.cubicTo(
                    chartWidth / 6f, bottomBase - bottomCurve.getStartControls().getSecondControl() * unitSize,
                    -chartWidth / 6f, bottomBase - bottomCurve.getStartControls().getFirstControl() * unitSize,
                    chartWidth * -0.5f, bottomBase - bottomCurve.getStartValue() * unitSize
            );
            topFillPath.setFillType(Path.FillType.WINDING);
            topFillPath.close();

            bottomFillPath = new Path();
            bottomFillPath.addPath(bottomCurvePath);
            // Close the area under the lower curve by running down to the view bottom at its left
            // end, then across to the right end.
            bottomFillPath.lineTo(chartWidth * -0.5f, chartHeight);
            bottomFillPath.lineTo(chartWidth * 1.5f, chartHeight);
            bottomFillPath.close();
        } else {
            float topBase = chartHeight - topY;
            topCurvePath = new Path();
            topCurvePath.moveTo(chartWidth * 1.5f, topBase - topCurve.getStartValue() * unitSize);
            topCurvePath.cubicTo(
                    chartWidth * 1.1666666f, topBase - topCurve.getStartControls().getFirstControl() * unitSize,
                    chartWidth * 0.8333333f, topBase - topCurve.getStartControls().getSecondControl() * unitSize,
                    chartWidth * 0.5f, topBase - topCurve.getValue() * unitSize
            );
            topCurvePath.cubicTo(
                    chartWidth * 0.16666667f, topBase - topCurve.getEndControls().getFirstControl() * unitSize,
                    chartWidth * -0.16666667f, topBase - topCurve.getEndControls().getSecondControl() * unitSize,
                    chartWidth * -0.5f, topBase - topCurve.getEndValue() * unitSize
            );

            float bottomBase = chartHeight - bottomY;
            bottomCurvePath = new Path();
            bottomCurvePath.moveTo(chartWidth * -0.5f, bottomBase - bottomCurve.getEndValue() * unitSize);
            bottomCurvePath.cubicTo(
                    chartWidth * -0.16666667f, bottomBase - bottomCurve.getEndControls().getSecondControl() * unitSize,
                    chartWidth * 0.16666667f, bottomBase - bottomCurve.getEndControls().getFirstControl() * unitSize,
                    chartWidth * 0.5f, bottomBase - bottomCurve.getValue() * unitSize
            );
            bottomCurvePath.cubicTo(
                    chartWidth * 0.8333333f, bottomBase - bottomCurve.getStartControls().getSecondControl() * unitSize,
                    chartWidth * 1.1666666f, bottomBase - bottomCurve.getStartControls().getFirstControl() * unitSize,
                    chartWidth * 1.5f, bottomBase - bottomCurve.getStartValue() * unitSize
            );

            topFillPath = new Path();
            topFillPath.addPath(topCurvePath);
            // This builds the same band as the LTR branch, with every x mirrored.
            topFillPath.lineTo(chartWidth * -0.5f, bottomBase - bottomCurve.getEndValue() * unitSize);
            topFillPath.cubicTo(
                    chartWidth * -0.16666667f, bottomBase - bottomCurve.getEndControls().getSecondControl() * unitSize,
                    chartWidth * 0.16666667f, bottomBase - bottomCurve.getEndControls().getFirstControl() * unitSize,
                    chartWidth * 0.5f, bottomBase - bottomCurve.getValue() * unitSize
            );
            topFillPath.cubicTo(
                    chartWidth * 0.8333333f, bottomBase - bottomCurve.getStartControls().getSecondControl() * unitSize,
                    chartWidth * 1.1666666f, bottomBase - bottomCurve.getStartControls().getFirstControl() * unitSize,
                    chartWidth * 1.5f, bottomBase - bottomCurve.getStartValue() * unitSize
            );
            topFillPath.setFillType(Path.FillType.WINDING);
            topFillPath.close();

            bottomFillPath = new Path();
            bottomFillPath.addPath(bottomCurvePath);
            bottomFillPath.lineTo(chartWidth * 1.5f, chartHeight);
            bottomFillPath.lineTo(chartWidth * -0.5f, chartHeight);
            bottomFillPath.close();
        }
    }

    /**
     * Picks the icon from the day's icon, time and position, stores both curves, rebuilds the
     * paths at the current size and requests a redraw. Whichever of bind and onLayout runs last,
     * the paths use the latest size and curves.
     */
    public final void bind(DataDay itemData, ValueLabelPoint top, ValueLabelPoint bottom, int position) {
        iconBitmap = IconBitmapProvider.INSTANCE.getBitmap(getContext(), WeatherFormatter.INSTANCE.getIconIdForHour(itemData.getIcon(), itemData.getTime(), position));
        topCurve = top;
        bottomCurve = bottom;
        updatePaths();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap;
        super.onDraw(canvas);
        if (topFillPath == null) {
            return;
        }

        // Each gradient is clipped inside its own save/restore, so the clip affects only that fill
        // and not the labels and curves drawn later.
        canvas.save();
        Path topClipPath = topFillPath;
        canvas.clipPath(topClipPath);
        // The upper fill runs from 1.5 units above the upper zero line down to the lower zero
        // line. With chartHeight 130, topY 61, bottomY 21 and unitSize 4, that is y 63 to y 109.
        topGradient.setBounds(0, (int) ((chartHeight - topY) - unitSize * 1.5f), (int) chartWidth, (int) (chartHeight - bottomY));
        topGradient.draw(canvas);
        canvas.restore();

        canvas.save();
        Path bottomClipPath = bottomFillPath;
        canvas.clipPath(bottomClipPath);
        bottomGradient.setBounds(0, (int) ((chartHeight - bottomY) - unitSize * 1.5f), (int) chartWidth, (int) chartHeight);
        bottomGradient.draw(canvas);
        canvas.restore();

        var rect = textBoundsRect;
        //draw top text
        String text1 = String.format("%s°", topCurve.getLabel());
        // The bounds go into the shared rect and are used at once, before the bottom label
        // overwrites them.
        topTextPaint.getTextBounds(text1, 0, text1.length(), rect);
        // This left inset would centre the label horizontally within the item.
        float paddingStart = (chartWidth - rect.width()) * 0.5f;
        // Puts the label baseline one text height above the upper curve's centre point.
        float y = chartHeight - rect.height() - topY - topCurve.getValue() * unitSize;
        // The label moves left, and is raised at y1, by amounts proportional to its width and to
        // the icon height, which leaves room for the icon on its right.
        float x = paddingStart - rect.width() / 1.63f;

        Bitmap bitmap2 = iconBitmap;
        int height = bitmap2 != null ? bitmap2.getHeight() : 0;
        float y1 = y - height / 2.95f;
        canvas.drawText(text1, x, y1, topTextPaint);
        bitmap = iconBitmap;
        if (bitmap != null) {
            // The icon's left edge sits right of the centred position by the same proportion the
            // label moved left, and its bottom is 4 px above the label's unraised y.
            canvas.drawBitmap(bitmap, ((float) rect.width()) / 1.63f + paddingStart,
                    y - bitmap.getHeight() - 4, iconPaint);
        }
        //draw bottom text
        String text2 = String.format("%s°", bottomCurve.getLabel());
        bottomTextPaint.getTextBounds(text2, 0, text2.length(), rect);
        // The bottom label sits one text height above the lower curve's centre point, and its x
        // reuses the inset computed from the top label's width.
        y = chartHeight - rect.height() - bottomY - bottomCurve.getValue() * unitSize;
        x = paddingStart;
        canvas.drawText(text2, x, y, bottomTextPaint);

        //draw top path
        Path topPath = topCurvePath;
        if (topPath != null) {
            // curvePaint and dotPaint are shared by both curves, so their colour is set before
            // each use.
            curvePaint.setColor(0xFFFF4646);
            dotPaint.setColor(0xFFFF4646);
            canvas.drawPath(topPath, curvePaint);
            dotPaint.setMaskFilter(blurMask);
            // A blurred coloured dot of radius 9 is drawn first, then a white dot of radius 7 on
            // top, which leaves a coloured ring around a white centre.
            canvas.drawCircle(chartWidth / 2, (chartHeight - (topY + topCurve.getValue() * unitSize)), 9f, dotPaint);
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(chartWidth / 2, (chartHeight - (topY + topCurve.getValue() * unitSize)), 7f, dotPaint);
        }
        //draw bottom path
        Path bottomPath = bottomCurvePath;
        if (bottomPath != null) {
            curvePaint.setColor(0xFF31DAFF);
            canvas.drawPath(bottomPath, curvePaint);
            dotPaint.setColor(0xFF31DAFF);
            dotPaint.setMaskFilter(blurMask);
            // The lower curve gets the same ring and dot, each 1 px smaller.
            canvas.drawCircle(chartWidth / 2, (chartHeight - (bottomY + bottomCurve.getValue() * unitSize)), 8F, dotPaint);
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(chartWidth / 2, (chartHeight - (bottomY + bottomCurve.getValue() * unitSize)), 6F, dotPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        chartWidth = getMeasuredWidth();
        chartHeight = getMeasuredHeight();
        float baseLine = chartHeight;
        // The upper zero line is the bottom, minus one unit, one text line and half the top
        // padding, minus verticalPadding. The lower zero line is half the height, less half the
        // padding, below it. With chartHeight 130, unitSize 4, text height 12 and padding 6,
        // baseLine is 111, topY is 61 and bottomY is 21.
        baseLine -= unitSize + (topTextPaint.getFontMetrics().descent - topTextPaint.getFontMetrics().ascent) + getResources().getDimension(topPaddingRes) / 2f;
        topY = baseLine - verticalPadding;
        bottomY = topY - chartHeight * 0.5f + verticalPadding / 2;
        // Rebuild with the measured size, because paths built by an earlier bind used the old
        // width and height.
        updatePaths();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ORing the size with EXACTLY builds the same spec as MeasureSpec.makeMeasureSpec for
        // sizes in range. This forces the constructor's preferred height while keeping the
        // parent's width spec.
        int newHeightSpec = (int) chartHeight | MeasureSpec.EXACTLY;
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
