/*
 * Draws a sun path: a horizon line, a faded half-ellipse track above it with a dot at each end, a
 * sun icon placed along the track by a 0–1 progress value, and sunrise and sunset labels under the
 * two ends. onMeasure derives the track radius and bounds that every draw step reads, so drawing
 * relies on a prior measure. startAnimation turns the current clock time into that progress and
 * animates the ratio property, whose setter redraws. Labels appear only once both times are set.
 */
package com.obralix.weather.ui.custom.sunmoon.ssv;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

import app.notification.DateFormatter;

import app.lifecycle.ColorIds;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;
import app.lifecycle.OceanPreset;

import app.resourceids.ResourceIds;

import app.weather.location.LocationTextFormatter;
import app.weather.location.LocationTextSource;

import org.joda.time.DateTime;

import java.util.TimeZone;

import schedule.time.QuietTime;

public class SunriseSunsetView extends View {

    private static final int DEFAULT_SHADOW_COLOR     = Color.parseColor("#32FFFFFF");
    /**
     * Horizontal radius of the track, set in onMeasure from the width left after side margins and
     * sun margins.
     */
    private              float           arcRadius;
    private              LocationTextSource labelFormatter;
    private              QuietTime    sunriseTime;
    private              QuietTime     sunsetTime;
    /**
     * Sun position along the track, 0 at the sunrise end and 1 at the sunset end; startAnimation
     * clamps its target to that range.
     */
    private              float           ratio;
    /**
     * Raw zone offset in milliseconds, from the default time zone unless setOffset replaces it;
     * startAnimation uses it to turn the current instant into a clock time.
     */
    private              int             offset;
    private              int             trackColor       = Color.WHITE;
    private              int             trackWidth       = 8;
    private              float           spotRadius       = 10;
    private              int             shadowColor      = DEFAULT_SHADOW_COLOR;
    private              int             sunColor         = Color.YELLOW;
    private              float           sunRadius        = 20;
    private              Paint.Style     sunPaintStyle    = Paint.Style.FILL;
    private              int             labelTextSize;
    private              int             labelTextColor   = Color.WHITE;
    private              int             labelVerticalOffset   = 5;
    private              int             labelHorizontalOffset = 20;
    private              Paint           arcPaint;
    private              Paint           shadowPaint;
    private              Paint           sunPaint;
    private              Paint           horizonPaint;
    private              Paint           spotPaint;
    private              TextPaint       labelPaint;
    private              Typeface        boldTypeface;
    private              Typeface        regularTypeface;
    private final        RectF           arcBounds        = new RectF();

    public SunriseSunsetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunriseSunsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelFormatter = new LocationTextFormatter(getContext());
        offset = TimeZone.getDefault().getRawOffset();
        TypedArray ta = context.obtainStyledAttributes(attrs, OceanPreset.SunriseSunsetView, defStyleAttr, 0);
        if (ta != null) {
            trackColor = ta.getColor(OceanPreset.SunriseSunsetView_trackColor, Color.WHITE);
            trackWidth = ta.getDimensionPixelSize(OceanPreset.SunriseSunsetView_trackWidth, 8);
            shadowColor = ta.getColor(OceanPreset.SunriseSunsetView_shadowColor, DEFAULT_SHADOW_COLOR);
            sunColor = ta.getColor(OceanPreset.SunriseSunsetView_sunColor, Color.YELLOW);
            sunRadius = ta.getDimensionPixelSize(OceanPreset.SunriseSunsetView_sunRadius, 20);
            labelTextColor = ta.getColor(OceanPreset.SunriseSunsetView_labelTextColor, Color.WHITE);
            labelTextSize = ta.getDimensionPixelSize(OceanPreset.SunriseSunsetView_labelTextSize, context.getResources().getDimensionPixelSize(ResourceIds.defaultLabelTextSize));
            labelVerticalOffset = ta.getDimensionPixelOffset(OceanPreset.SunriseSunsetView_labelVerticalOffset, 5);
            labelHorizontalOffset = ta.getDimensionPixelOffset(OceanPreset.SunriseSunsetView_labelHorizontalOffset, 20);
            ta.recycle();
        }

        // Paints are built after the attributes are read, since the setup methods copy those
        // colors and widths into them.
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed 100px side margins and 160px of bottom room for the labels are added to the
        // padding; these are raw pixels and do not scale with density.
        int pl = getPaddingLeft() + 100;
        int pr = getPaddingRight() + 100;
        int pt = getPaddingTop();
        int pb = getPaddingBottom() + 160;
        int width;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);

        // With AT_MOST the view asks for a 600px track plus sun margins instead of the offered
        // width; other modes take the spec size as given.
        if (mode == MeasureSpec.AT_MOST) {
            width = pl + pr + 600 + 2 * (int) sunRadius;
        }
        int finalWidth = width - pl - pr;

        // Example: width 1000, no padding, sunRadius 20: finalWidth 800, arcRadius (800-40)/2=380,
        // height 380+20+160=560, arcBounds (120,20,880,400), so the bounds are twice as wide as
        // they are high.
        arcRadius = (finalWidth - 2 * sunRadius) / 2;
        int height = (int) (arcRadius + sunRadius + pb + pt);
        arcBounds.set(pl + sunRadius, pt + sunRadius, width - pr - sunRadius, height - pb);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHorizon(canvas);
        drawTrackArc(canvas);
        drawSpots(canvas);
        drawSun(canvas);
        drawLabels(canvas);
    }

    private void drawHorizon(Canvas canvas) {
        setupTrackPaint();
        setupHorizonPaint();
        canvas.drawLine(0, (int) arcBounds.bottom, getWidth(), getHeight() - 160, horizonPaint);
    }

    private void drawSpots(Canvas canvas) {
        canvas.drawCircle(arcBounds.left, arcBounds.bottom, spotRadius, spotPaint);
        canvas.drawCircle(arcBounds.right, arcBounds.bottom, spotRadius, spotPaint);
    }

    private void drawSun(Canvas canvas) {
        setupSunPaint();
        canvas.save();
        // The angle is ratio*π: at 0 the sun sits at arcBounds.left on the baseline, at 1 at
        // arcBounds.right. With the example bounds and ratio 0.5: x=120+380-0=500, y=400-380=20,
        // the top of the track.
        float sunX = arcBounds.left + arcRadius - arcRadius * (float) Math.cos(ratio * Math.PI);
        float sunY = arcBounds.bottom - arcRadius * (float) Math.sin(ratio * Math.PI);
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.sunIcon);
        if (drawable == null) return;
        int width = drawable.getIntrinsicWidth();

        // Bounds are centered on the sun point and reach one intrinsic width in each direction, so
        // the icon is drawn square at twice its intrinsic width, whatever its own height.
        drawable.setBounds(new Rect(
                (int) (sunX - width),
                (int) (sunY - width),
                (int) (sunX + width),
                (int) (sunY + width)));
        drawable.draw(canvas);
    }

    private void drawTrackArc(Canvas canvas) {
        setupTrackPaint();
        canvas.save();
        // The oval is the bounds extended down by their own height, so its center lies on the
        // baseline; starting at 180° and sweeping 180° clockwise draws only the upper half, from
        // the left end over the top to the right end.
        canvas.drawArc(new RectF(arcBounds.left, arcBounds.top, arcBounds.right, arcBounds.bottom + arcBounds.height()), 180, 180, false, arcPaint);
        canvas.restore();
    }

    private void drawLabels(Canvas canvas) {
        if (sunriseTime == null || sunsetTime == null) return;
        setupLabelPaint();
        canvas.save();

        String sunriseLabel = labelFormatter.getLongName(sunriseTime);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // Each label is centered on its track end: on the left, LEFT alignment starts half the
        // text width before the end; on the right, RIGHT alignment ends half the width past it.
        float tx = arcBounds.left - measureWidth(labelPaint, sunriseLabel) / 2;
        float ty = arcBounds.bottom + 60;
        labelPaint.setTypeface(boldTypeface);
        canvas.drawText(sunriseLabel, tx, ty, labelPaint);

        // Switched to regular before measuring the sunrise word, so its centering uses the width
        // it is drawn with.
        labelPaint.setTypeface(regularTypeface);
        String sunriseLabelText = getContext().getString(StringRes.sunrise);
        tx = arcBounds.left - measureWidth(labelPaint, sunriseLabelText) / 2;
        float secondLineY = 55 + ty;
        canvas.drawText(sunriseLabelText, tx, secondLineY, labelPaint);

        labelPaint.setTextAlign(Paint.Align.RIGHT);
        String sunsetLabel = labelFormatter.getShortName(sunsetTime);
        tx = arcBounds.right + measureWidth(labelPaint, sunsetLabel) / 2;
        labelPaint.setTypeface(boldTypeface);
        canvas.drawText(sunsetLabel, tx, ty, labelPaint);

        String sunsetLabelText = getContext().getString(StringRes.sunset);
        tx = arcBounds.right + measureWidth(labelPaint, sunsetLabelText) / 2;
        labelPaint.setTypeface(regularTypeface);
        canvas.drawText(sunsetLabelText, tx, secondLineY, labelPaint);
        canvas.restore();
    }

    private float measureWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        setupTrackPaint();

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        setupShadowPaint();

        sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaint.setStrokeWidth(4);
        setupSunPaint();

        horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setupHorizonPaint();

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        setupLabelPaint();

        spotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setupSpotPaint();
    }

    private void setupHorizonPaint() {
        horizonPaint.setColor(Color.WHITE);
        horizonPaint.setStrokeWidth(SizeUtils.dp2px(1));
        horizonPaint.setStyle(sunPaintStyle);
    }

    private void setupSpotPaint() {
        spotPaint.setColor(Color.WHITE);
        spotPaint.setStyle(sunPaintStyle);
    }

    private void setupLabelPaint() {
        boldTypeface = Typeface.DEFAULT_BOLD;
        regularTypeface = Typeface.DEFAULT;
        labelPaint.setColor(labelTextColor);
        labelPaint.setTypeface(boldTypeface);
        labelPaint.setTextSize(labelTextSize);
    }

    private void setupShadowPaint() {
        shadowPaint.setColor(shadowColor);
    }

    private void setupSunPaint() {
        sunPaint.setColor(sunColor);
        sunPaint.setStrokeWidth(4);
        sunPaint.setStyle(sunPaintStyle);
    }

    private void setupTrackPaint() {
        arcPaint.setColor(trackColor);
        int[] colors = new int[]{Color.TRANSPARENT, ContextCompat.getColor(getContext(), ColorIds.sunTrack), Color.TRANSPARENT};
        float x = arcBounds.centerX();
        float y = arcBounds.centerY();
        // The gradient fades from transparent to the track color and back, centered on the bounds'
        // center, and the matrix turns its start 75° about that point. With a shader set, the
        // paint's RGB comes from the gradient, while trackColor still supplies its alpha. This
        // runs on every draw, so it picks up the latest bounds.
        Shader sweep = new SweepGradient(x, y, colors, new float[]{0f, 0.5117994f, 1.0235988f});
        Matrix shaderMatrix = new Matrix();
        shaderMatrix.setRotate(75f, x, y);
        sweep.setLocalMatrix(shaderMatrix);
        arcPaint.setShader(sweep);

        arcPaint.setStrokeWidth(trackWidth);
    }

    public LocationTextSource getLabelFormatter() {
        return labelFormatter;
    }

    public float getSunRadius() {
        return sunRadius;
    }

    public QuietTime getSunriseTime() {
        return sunriseTime;
    }

    public QuietTime getSunsetTime() {
        return sunsetTime;
    }

    public void setLabelFormatter(LocationTextSource labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    public void setLabelHorizontalOffset(int labelHorizontalOffset) {
        this.labelHorizontalOffset = labelHorizontalOffset;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public void setLabelVerticalOffset(int labelVerticalOffset) {
        this.labelVerticalOffset = labelVerticalOffset;
    }

    /**
     * Milliseconds, like the raw zone offset it replaces; only startAnimation reads it.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Only this setter calls invalidate; the others wait for the next redraw. The track, sun,
     * horizon and label paints are set up again on every draw, but the spot and shadow paints only
     * at construction.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setSpotRadius(float spotRadius) {
        this.spotRadius = spotRadius;
    }

    public void setSunColor(int sunColor) {
        this.sunColor = sunColor;
    }

    public void setSunPaintStyle(Paint.Style sunPaintStyle) {
        this.sunPaintStyle = sunPaintStyle;
    }

    /**
     * Sizes derived from this change only at the next measure, since no relayout is requested.
     */
    public void setSunRadius(float sunRadius) {
        this.sunRadius = sunRadius;
    }

    public void setSunriseTime(QuietTime sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public void setSunsetTime(QuietTime sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }

    public void setTrackWidth(int trackWidth) {
        this.trackWidth = trackWidth;
    }

    public void startAnimation() {
        // Both times are needed to compute the progress, so calling this before both setters
        // throws.
        if (sunriseTime == null || sunsetTime == null) {
            throw new RuntimeException("You need to set both sunrise and sunset time before start animation");
        }

        int sunriseMinutes = sunriseTime.getTotalMinutes();
        int sunsetMinutes = sunsetTime.getTotalMinutes();

        // Only the hour and minute of the shifted instant are used below, so the date plays no
        // part.
        DateTime time = DateFormatter.INSTANCE.zonedDateTime(System.currentTimeMillis(), offset);

        int totalMinutes = time.getHourOfDay() * 60 + time.getMinuteOfHour();

        // Example: sunrise 360 minutes, sunset 1080, now 900 gives (900-360)/720=0.75; earlier
        // times clamp to 0 and later ones to 1. If both times are equal, the division yields
        // infinity, which clamps to 0 or 1, or NaN when now equals them, which passes both checks
        // unchanged.
        float ratio = ((totalMinutes - sunriseMinutes) * 1f) / (sunsetMinutes - sunriseMinutes);
        if (ratio <= 0f) {
            ratio = 0f;
        } else if (ratio > 1f) {
            ratio = 1.0F;
        }
        // The animator finds setRatio by the property name and calls it each frame, moving the sun
        // from the sunrise end to its current spot in 1.5 s at constant speed; renaming setRatio
        // breaks this.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "ratio", 0f, ratio);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
