/*
 * Draws one hour of a temperature curve: a line through the previous, current and next hour
 * values, a fill clipped under that line, a dot at the current value, a high or low marker, the
 * temperature label and the hour's weather icon. bindData stores the curve data, picks the icon
 * and marker color, and rebuilds the paths. onLayout rebuilds the paths again with the real size,
 * and onDraw only reads the cached paths. The height is fixed from resource dimensions and forced
 * in onMeasure. Each value maps to y as the height, minus the spacing, minus the value times the
 * unit size.
 */
package com.obralix.weather.ui.custom.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.weather.chart2.ValueLabelPoint
import app.weather.chart2.IconBitmapProvider
import com.obralix.weathersdk.models.weather.DataHour
import app.notification.WeatherFormatter
import app.lifecycle.ColorIds
import app.lifecycle.DimenIds
import app.lifecycle.DrawableIds

/**
 * Custom View displays the weather icon with the temperature on one hourly segment of a curve.
 */
class ItemHourlyCurveChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    //Paints
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.strokeWidth = 2F
        this.style = Paint.Style.STROKE
        this.strokeCap = Paint.Cap.SQUARE
    }
    /**
     * The SOLID blur keeps the filled dot and adds an 8-pixel glow around it.
     */
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // set the color
        this.color = Color.WHITE
        // set the paint style
        this.style = Paint.Style.FILL
        this.maskFilter = BlurMaskFilter(
            8f,
            BlurMaskFilter.Blur.SOLID
        )
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.textSize = resources.getDimension(textSizeResId)
        this.textAlign = Paint.Align.CENTER
        this.typeface = Typeface.DEFAULT_BOLD
    }
    private val tempPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()
    /**
     * Loaded once per instance on first use; the drawable must be a VectorDrawable or the cast
     * throws.
     */
    private val bitmapTemperatureMin by lazy {
        (ContextCompat.getDrawable(
            context,
            DrawableIds.temperatureMinIcon
        ) as VectorDrawable).toBitmap()
    }
    private val bitmapTemperatureMax by lazy {
        (ContextCompat.getDrawable(
            context,
            DrawableIds.temperatureMaxIcon
        ) as VectorDrawable).toBitmap()
    }

    /**
     * Pixels per unit of curve value.
     */
    private val unitSize = resources.getDimension(unitSizeResId)
    private var icon: Bitmap? = null
    //Height and width of the view and its content
    private var width = 0f
    /**
     * The starting height is one unit, 2.9 bottom paddings, the spacing and one text line; it
     * reads unitSize and textPaint, so both must stay declared above it. onMeasure forces this
     * height, and onLayout then reads it back.
     */
    private var height = unitSize + resources.getDimension(DimenIds.hourlyChartBottomPadding) * 2.9f +
            resources.getDimension(spacingResId) +
            textPaint.fontMetrics.let { it.bottom - it.top }
    private val bottomPadding = resources.getDimension(DimenIds.hourlyChartBottomPadding)
    /**
     * Distance of the zero value above the bottom edge.
     */
    private var offset = resources.getDimension(spacingResId)
    private var fillRatioX = 0.5f
    private var fillRatioY = 0.5f
    private var fillRatioZ = 0.5f
    private var curvePath: Path? = null
    private var fillPath: Path? = null
    /**
     * Used until bindData supplies real data.
     */
    private var curveData: ValueLabelPoint = defaultCurveData
    //Cached fill drawable, loaded from fillResId on first use
    private var fillDrawable: Drawable? = null
    /**
     * getFillDrawable loads this lazily; setFillDrawable changes it and loads it immediately.
     */
    private var fillResId: Int = DrawableIds.hourlyChartFill

    // The curve runs from the previous hour (x = -width / 2) through this hour (x = width / 2)
    // to the next hour (x = 1.5 * width); the fill path closes it at the bottom.
    private fun updateCurvePath() {
        // For example, height 200, offset 20, unitSize 10 and currentValue 5 give y = 180 - 50 =
        // 130 at x = width / 2; onDraw uses the same mapping for the dot.
        val pivot = height - offset

        with(Path()) {
            moveTo(-width / 2, pivot - curveData.previousValue * unitSize)
            // The control points at -width/6 and width/6 sit at one third and two thirds of the
            // span from -width/2 to width/2.
            cubicTo(
                -width / 6, pivot - curveData.leftCurve.firstControl * unitSize,
                width / 6, pivot - curveData.leftCurve.secondControl * unitSize,
                width * 0.5f, pivot - curveData.currentValue * unitSize
            )
            // The same thirds apply to the span from width/2 to 1.5 * width; the parts outside
            // 0..width lie beyond the view's bounds.
            cubicTo(
                width * 0.8333333f, pivot - curveData.rightCurve.firstControl * unitSize,
                width * 1.1666666f, pivot - curveData.rightCurve.secondControl * unitSize,
                width * 1.5f, pivot - curveData.nextValue * unitSize
            )
            curvePath = this
        }

        // The fill reuses the curve and closes it along a line bottomPadding above the bottom
        // edge.
        fillPath = Path().apply {
            addPath(curvePath!!)
            lineTo(width * 1.5f, height - bottomPadding)
            lineTo(width * -0.5f, height - bottomPadding)
            close()
        }
    }

    fun bindData(
        itemData: DataHour,
        data: ValueLabelPoint,
        desiredTempColor: Int,
        observerTimezoneOffset: Int,
    ) {
        curveData = data
        icon = IconBitmapProvider.getBitmap(
            context,
            WeatherFormatter.getIconIdForHour(
                itemData.icon,
                itemData.time,
                observerTimezoneOffset
            )
        )
        // -1 selects the low color and marker, 1 selects the high ones, and any other value gives
        // white with no marker; onDraw tells these apart by comparing this color.
        tempPaint.color = when (desiredTempColor) {
            -1 -> lowColor
            1 -> highColor
            else -> Color.WHITE
        }
        // Resets the dot to the text color, so a dot color from setLineColor lasts only until the
        // next bindData.
        dotPaint.color = textPaint.color
        updateCurvePath()

        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The paths depend on the size, so they are rebuilt here; paths built before layout used a
        // width of 0.
        width = measuredWidth.toFloat()
        height = measuredHeight.toFloat()
        updateCurvePath()

        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's height spec and builds an EXACTLY spec from the computed height;
        // the width still follows the parent.
        super.onMeasure(widthMeasureSpec, height.toInt() or MeasureSpec.EXACTLY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        // Mirrors around the center so the curve, fill, dot and marker follow the layout
        // direction.
        if (isRtl) {
            canvas.scale(-1f, 1f, width / 2, height / 2)
        }
        fillPath?.also { path ->
            // Save -> clip -> draw -> restore
            canvas.save()
            canvas.clipPath(path)
            val drawable = getFillDrawable()
            // The fill starts one text line plus bottomPadding below the top, and the clip trims
            // it to the area under the curve.
            drawable.setBounds(
                0,
                (bottomPadding - textPaint.fontMetrics.top + textPaint.fontMetrics.bottom).toInt(),
                width.toInt(),
                height.toInt()
            )
            drawable.draw(canvas)
            canvas.restore()
        }
        curvePath?.also { path ->
            canvas.drawPath(path, linePaint)
        }
        canvas.drawCircle(
            width * 0.5f,
            height - (offset + curveData.currentValue * unitSize),
            8f,
            dotPaint
        )
        val hourlyTemperatureX = width * 0.5f
        val hourlyTemperatureY =
            height - (offset + curveData.currentValue * unitSize) + textPaint.fontMetrics.top * 1.5
        // If the high and low colors resolve to the same value, the high marker wins.
        if (tempPaint.color == highColor) {
            canvas.drawBitmap(
                bitmapTemperatureMax,
                hourlyTemperatureX - bitmapTemperatureMax.width / 2,
                (hourlyTemperatureY - bitmapTemperatureMax.height / 2).toFloat(),
                tempPaint
            )
        } else if (tempPaint.color == lowColor) {
            canvas.drawBitmap(
                bitmapTemperatureMin,
                hourlyTemperatureX - bitmapTemperatureMin.width / 2,
                (hourlyTemperatureY - bitmapTemperatureMin.height / 2).toFloat(),
                tempPaint
            )
        }

        // NOTE: this temperature text will be always LTR
        if (isRtl) {
            // The second mirror cancels the first, so the label and the weather icon draw
            // unmirrored.
            canvas.scale(-1f, 1f, width / 2, height / 2)
        }

        // Temperature Text
        val temperatureText = String.format("%s\u00b0", curveData.labelText)
        textPaint.getTextBounds(temperatureText, 0, temperatureText.length, textBounds)
        // The label is shifted left by two thirds of its width, leaving room right of center for
        // the weather icon.
        canvas.drawText(
            temperatureText,
            hourlyTemperatureX - textBounds.width() / 1.5f,
            hourlyTemperatureY.toFloat(),
            textPaint
        )

        // Placed 2 pixels right of center; its vertical offset uses the min marker's height, so
        // that bitmap loads even when no low marker is drawn.
        icon?.also { bm ->
            canvas.drawBitmap(
                bm,
                hourlyTemperatureX + 2,
                (hourlyTemperatureY - bitmapTemperatureMin.height / 2.7).toFloat(),
                tempPaint
            )
        }
    }

    fun setFillDrawable(@DrawableRes resId: Int) {
        fillResId = resId
        fillDrawable = ResourcesCompat.getDrawable(resources, resId, null)
        invalidate()
    }

    // region getter & setter

    private fun getFillDrawable(): Drawable {
        // Otherwise the drawable is loaded from fillResId, and the !! throws if that resource
        // yields null.
        if (fillDrawable != null) return fillDrawable!!

        fillDrawable = ResourcesCompat.getDrawable(resources, fillResId, null)
        return fillDrawable!!
    }

    /**
     * Colors both the line and the dot; bindData later resets the dot to the text color.
     */
    fun setLineColor(@ColorInt color: Int) {
        linePaint.color = color
        dotPaint.color = color
        invalidate()
    }

    /**
     * Resolved once and kept in the companion, so every instance shares it for the life of the
     * process.
     */
    private val highColor: Int
        get() {
            return highColorCache ?: ContextCompat.getColor(context, ColorIds.temperatureHigh).also { lvl ->
                highColorCache = lvl
            }
        }

    private val lowColor: Int
        get() {
            return lowColorCache ?: ContextCompat.getColor(context, ColorIds.temperatureLow).also { lvl ->
                lowColorCache = lvl
            }
        }

    // endregion

    companion object {
        private val spacingResId = DimenIds.hourlyChartSpacing
        private val unitSizeResId = DimenIds.hourlyChartUnitSize
        private val textSizeResId = DimenIds.hourlyChartTextSize
        private val defaultCurveData = ValueLabelPoint(25f)
        private var highColorCache: Int? = null
        private var lowColorCache: Int? = null
    }
}
