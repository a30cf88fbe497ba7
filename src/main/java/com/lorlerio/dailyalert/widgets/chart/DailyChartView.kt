/*
 * Draws one day's temperature chart. setData maps an item's Celsius, Fahrenheit and daily max and
 * min temperatures onto vertical positions inside the item's display range, and stores them with
 * reusable paints and paths in a ChartCache. Celsius points sit on the left edge, Fahrenheit
 * points on the right edge and the daily values at the center, mirrored in right-to-left layout.
 * onDraw rebuilds a max curve, a min curve and the filled area between them from those points,
 * then adds dots and labels. setData needs a measured size, so an item given earlier is kept and
 * applied from onMeasure.
 */
package com.lorlerio.dailyalert.widgets.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import chart.ChartCache
import com.weather.forecast.dailyalert.R
import units.convertDimension
import app.weather.daily.DailyWeatherItem

class DailyChartView : View {
    /**
     * Both stay null until the first onMeasure, and setData waits for them.
     */
    private var measuredWidth: Int? = null
    private var measuredHeight: Int? = null
    private var chartCache: ChartCache? = null
    /**
     * Height the area gradient was last built for; setData compares it to decide whether to
     * rebuild the shader.
     */
    private var areaHeight = 0

    private val maxPointColor = context.getColor(R.color.color_weather_chart_max_point)
    private val maxBgStartColor = context.getColor(R.color.color_weather_chart_max_bg_start)
    private val maxBgEndColor = context.getColor(R.color.color_weather_chart_max_bg_end)
    private val pointColor = context.getColor(R.color.color_weather_chart_point)

    /**
     * Holds an item passed to setData before any measurement, for onMeasure to replay.
     */
    private var pendingData: DailyWeatherItem? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Nothing is drawn until setData has built chartCache. Paths are rebuilt from the cached
     * points on every frame, and the filled area goes first so the curves, dots and labels paint
     * over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        chartCache?.let {
            //draw area
            val areaPath = it.areaPath
            buildPath(it, areaPath, 3)
            canvas.drawPath(areaPath, it.areaPaint)

            //draw max line
            val maxLinePath = it.maxLinePath
            buildPath(it, maxLinePath, 1)
            canvas.drawPath(maxLinePath, it.maxLinePaint)

            //draw point line
            val pointLinePath = it.pointLinePath
            buildPath(it, pointLinePath, 2)
            canvas.drawPath(pointLinePath, it.pointLinePaint)

            //draw max point
            val maxValuePoint = it.maxValuePoint
            // When both edges exist, the max curve is a quadratic with the center point as its
            // control. Its midpoint is 0.25 start + 0.5 control + 0.25 end, so the dot sits on the
            // curve. Example: center y 40, Celsius y 60 and Fahrenheit y 80 give 20 + 15 + 20 =
            // 55.
            val maxPointY = if (it.hasCelsius && it.hasFahrenheit) {
                maxValuePoint.y * 0.5f + 0.25f * it.celsiusMaxPoint.y + 0.25f * it.fahrenheitMaxPoint.y
            } else {
                maxValuePoint.y
            }
            canvas.drawCircle(
                maxValuePoint.x,
                maxPointY,
                5.0f.convertDimension().toFloat(),
                it.maxPointPaint
            )
            canvas.drawCircle(
                maxValuePoint.x,
                maxPointY,
                3.0f.convertDimension().toFloat(),
                it.whitePaint
            )
            // The label sits labelTextSize above the dot. Its y comes from the blended dot height,
            // and only x is taken from maxLabelPoint.
            canvas.drawText(
                it.maxText,
                it.maxLabelPoint.x,
                maxPointY - labelTextSize,
                it.labelPaint
            )

            //draw min point
            val minValuePoint = it.minValuePoint
            // The min curve gets the same midpoint blend, since it also uses the center min point
            // as its control.
            val minPointY = if (it.hasCelsius && it.hasFahrenheit) {
                minValuePoint.y * 0.5f + 0.25f * it.celsiusMinPoint.y + 0.25f * it.fahrenheitMinPoint.y
            } else {
                minValuePoint.y
            }
            canvas.drawCircle(
                minValuePoint.x,
                minPointY,
                5.0f.convertDimension().toFloat(),
                it.pointPaint
            )
            canvas.drawCircle(
                minValuePoint.x,
                minPointY,
                3.0f.convertDimension().toFloat(),
                it.whitePaint
            )
            canvas.drawText(
                it.minText,
                it.minLabelPoint.x,
                minPointY + valueTextOffset,
                it.labelPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sizes come straight from the measure specs, and any pending item is applied as soon as
        // they exist.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        pendingData?.let { setData(it) }
    }

    fun setData(info: DailyWeatherItem) {
        // The item is stored before the size check so that a call made before measurement is not
        // lost; it is cleared once the sizes are known.
        pendingData = info
        val w = measuredWidth ?: return
        val h = measuredHeight ?: return
        pendingData = null

        // In right-to-left layout, the Celsius points move to the right edge and the Fahrenheit
        // points to the left.
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val left = if (rtl) w.toFloat() else 0.0f
        val right = if (rtl) 0.0f else w.toFloat()
        val centerX = w * 0.5f
        // Half a label height is reserved at the top and half the value offset at the bottom, with
        // at least 1 left. Example: h 200, labelTextSize 24 and valueTextOffset 44 give 200 - 12 -
        // 22 = 166.
        val drawableHeight = (h - halfLabelTextSize - halfValueTextOffset).coerceAtLeast(1.0f)
        val cache = chartCache
        // The first call creates every paint, the three paths and the eight points. Later calls
        // reuse them, so onDraw allocates no paths.
        if (cache == null) {
            chartCache = ChartCache(
                Paint().apply {
                    isAntiAlias = true
                    // The area gradient runs from 30% to 80% of the height and is clamped outside
                    // that band.
                    shader = LinearGradient(
                        0.0f,
                        h * 0.3f,
                        0.0f,
                        h * 0.8f,
                        maxBgStartColor,
                        maxBgEndColor,
                        Shader.TileMode.CLAMP
                    )
                },
                Paint().apply {
                    isAntiAlias = true
                    color = maxPointColor
                    strokeWidth = 2.0f.convertDimension().toFloat()
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                },
                Paint().apply {
                    isAntiAlias = true
                    color = pointColor
                    strokeWidth = 2.0f.convertDimension().toFloat()
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                },
                Paint().apply {
                    isAntiAlias = true
                    color = maxPointColor
                    style = Paint.Style.FILL
                },
                Paint().apply {
                    isAntiAlias = true
                    color = pointColor
                    style = Paint.Style.FILL
                },
                Paint().apply {
                    isAntiAlias = true
                    color = Color.WHITE
                    style = Paint.Style.FILL
                },
                TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
                    isAntiAlias = true
                    color = Color.WHITE
                    textSize = 14.0f.convertDimension().toFloat()
                    isFakeBoldText = true
                },
                maxPointColor,
                pointColor,
                maxBgStartColor,
                maxBgEndColor,
                Path(),
                Path(),
                Path(),
                PointF(0.0f, 0.0f),
                PointF(0.0f, 0.0f),
                PointF(0.0f, 0.0f),
                PointF(0.0f, 0.0f),
                PointF(0.0f, 0.0f),
                PointF(0.0f, 0.0f),
                PointF(0.0f, 0.0f),
                PointF(0.0f, 0.0f)
            ).also {
                chartCache = it
            }
        } else {
            // Later calls only touch the paints whose cached color or height differs from the current one.
            if (cache.bgStartCache != maxBgStartColor || cache.bgEndCache != maxBgEndColor || areaHeight != h) {
                // The rebuilt gradient spans the full height, with the end color at the bottom and
                // the start color at the top.
                val shader = LinearGradient(
                    0.0f,
                    h * 1.0f,
                    0.0f,
                    0.0f,
                    maxBgEndColor,
                    maxBgStartColor,
                    Shader.TileMode.CLAMP
                )
                cache.areaPaint.setShader(shader)
            }
            cache.takeIf { it.maxPointColorCache != maxPointColor }?.let { cache ->
                cache.maxLinePaint.color = maxPointColor
                cache.maxPointPaint.color = maxPointColor
            }
            cache.takeIf { it.pointColorCache != pointColor }?.let { cache ->
                cache.pointLinePaint.color = pointColor
                cache.pointPaint.color = pointColor
            }
        }
        areaHeight = h

        // Each temperature maps with f = (t - minTempDisplay) / (maxTempDisplay - minTempDisplay)
        // and y = (1 - f) * drawableHeight + halfLabelTextSize, so f 1 is the top. Example: 25 in
        // a 10..30 range gives f 0.75, and with drawableHeight 166 and a half label of 12, y =
        // 53.5. A null temperature clears the edge flag, so buildPath and onDraw skip that edge.
        info.maxTempCelsius?.let {
            val f = ((it - info.minTempDisplay) / (info.maxTempDisplay - info.minTempDisplay)).toFloat()
            chartCache?.run {
                hasCelsius = true
                celsiusMaxPoint.set(left, (1.0f - f) * drawableHeight + halfLabelTextSize)
            }
        } ?: run {
            chartCache?.hasCelsius = false
        }

        info.minTempCelsius?.let {
            val f2 = ((it - info.minTempDisplay) / (info.maxTempDisplay - info.minTempDisplay)).toFloat()
            chartCache?.run {
                hasCelsius = true
                celsiusMinPoint.set(left, (1.0f - f2) * drawableHeight + halfLabelTextSize)
            }
        } ?: run {
            chartCache?.hasCelsius = false
        }

        info.maxTempFahrenheit?.let {
            val f3 = ((it - info.minTempDisplay) / (info.maxTempDisplay - info.minTempDisplay)).toFloat()
            chartCache?.run {
                hasFahrenheit = true
                fahrenheitMaxPoint.set(right, (1.0f - f3) * drawableHeight + halfLabelTextSize)
            }
        } ?: run {
            chartCache?.hasFahrenheit = false
        }

        info.minTempFahrenheit?.let {
            val f4 = ((it - info.minTempDisplay) / (info.maxTempDisplay - info.minTempDisplay)).toFloat()
            chartCache?.run {
                hasFahrenheit = true
                fahrenheitMinPoint.set(right, (1.0f - f4) * drawableHeight + halfLabelTextSize)
            }
        } ?: run {
            chartCache?.hasFahrenheit = false
        }

        // The daily max and min always sit at the horizontal center.
        chartCache?.let { cache ->
            val f5 = ((info.maxTempValue - info.minTempDisplay) / (info.maxTempDisplay - info.minTempDisplay)).toFloat()

            cache.maxValuePoint.set(centerX, (1.0f - f5) * drawableHeight + halfLabelTextSize)

            val f6 = ((info.minTempValue - info.minTempDisplay) / (info.maxTempDisplay - info.minTempDisplay)).toFloat()
            cache.minValuePoint.set(centerX, (1.0f - f6) * drawableHeight + halfLabelTextSize)

            // With LEFT alignment the label starts half its width left of center, and with RIGHT
            // alignment it ends half its width right of center. In both directions the text is
            // centered on centerX.
            val textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
            cache.labelPaint.textAlign = textAlign

            val maxText = info.maxTempText
            cache.maxTextWidth = cache.labelPaint.measureText(maxText)
            cache.maxText = maxText
            cache.maxLabelPoint.set(
                centerX + (if (rtl) cache.maxTextWidth else -cache.maxTextWidth) * 0.5f,
                cache.maxValuePoint.y - labelTextSize
            )

            val minText = info.minTempText
            cache.minTextWidth = cache.labelPaint.measureText(minText)
            cache.minText = minText
            cache.minLabelPoint.set(
                centerX + (if (rtl) cache.minTextWidth else -cache.minTextWidth) * 0.5f,
                cache.minValuePoint.y + valueTextOffset
            )
        }

        // postInvalidate schedules onDraw and may be called off the UI thread.
        this.postInvalidate()
    }

    /**
     * Type 1 builds the max curve, type 2 the min curve and type 3 the closed area between them;
     * other values leave the path empty. The max curve runs from the Celsius edge through the
     * center to the Fahrenheit edge, and the min curve runs back from Fahrenheit to Celsius, each
     * with its center point as the quadratic control.
     */
    private fun buildPath(cache: ChartCache, path: Path, type: Int) {
        var minPoint: PointF? = null
        path.reset()
        when (type) {
            1, 3 -> {
                val lastCPoint: PointF
                val maxPoint = cache.maxValuePoint
                if (cache.hasCelsius) {
                    val cPoint = cache.celsiusMaxPoint
                    lastCPoint = cPoint
                    path.moveTo(cPoint.x, cPoint.y)
                    if (cache.hasFahrenheit) {
                        val fPoint = cache.fahrenheitMaxPoint
                        path.quadTo(maxPoint.x, maxPoint.y, fPoint.x, fPoint.y)
                    } else {
                        // With only the Celsius edge, the control equals the start point, so the
                        // segment runs straight to the center.
                        path.quadTo(lastCPoint.x, lastCPoint.y, maxPoint.x, maxPoint.y)
                    }
                } else {
                    lastCPoint = maxPoint
                    path.moveTo(maxPoint.x, maxPoint.y)
                    if (cache.hasFahrenheit) {
                        val lPoint = cache.fahrenheitMaxPoint
                        path.quadTo(maxPoint.x, maxPoint.y, lPoint.x, lPoint.y)
                    }
                }
                // Start of the max curve, kept so that type 3 can close the area back to it.
                minPoint = lastCPoint
            }
        }
        if (type == 3) {
            val minPoint1 = cache.minValuePoint
            val lPoint2 = if (cache.hasFahrenheit) {
                cache.fahrenheitMinPoint
            } else {
                minPoint1
            }
            // The area drops from the end of the max curve to the Fahrenheit min point, or to the
            // center min point when there is no Fahrenheit edge.
            path.lineTo(lPoint2.x, lPoint2.y)
        }
        if (type == 2 || type == 3) {
            val tPoint = cache.celsiusMinPoint
            val midPoint = cache.minValuePoint
            val rPoint = cache.fahrenheitMinPoint
            if (cache.hasFahrenheit) {
                // Type 3 continues from the current point instead of starting a new contour, which
                // keeps the area one shape.
                if (type == 2) {
                    path.moveTo(rPoint.x, rPoint.y)
                }
                if (cache.hasCelsius) {
                    path.quadTo(midPoint.x, midPoint.y, tPoint.x, tPoint.y)
                } else {
                    path.quadTo(rPoint.x, rPoint.y, midPoint.x, midPoint.y)
                }
            } else {
                if (type == 2) {
                    path.moveTo(midPoint.x, midPoint.y)
                }
                if (cache.hasCelsius) {
                    path.quadTo(midPoint.x, midPoint.y, tPoint.x, tPoint.y)
                }
            }
        }
        // Returns to the start of the max curve so that the area's outline meets itself.
        if (type == 3) {
            minPoint?.let {
                path.lineTo(it.x, it.y)
            }
        }
    }

    companion object {
        /**
         * Computed once when the class loads, in the units returned by convertDimension.
         */
        private val labelTextSize = 12.0f.convertDimension().toFloat()
        private val valueTextOffset = 22.0f.convertDimension().toFloat()
        private val halfLabelTextSize = labelTextSize * 0.5f
        private val halfValueTextOffset = valueTextOffset * 0.5f
    }
}
