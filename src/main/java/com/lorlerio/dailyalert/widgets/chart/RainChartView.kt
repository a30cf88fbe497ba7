/*
 * Draws an hour of precipitation: each value in data is plotted one per minute across the chart on
 * a vertical scale split into three equal bands for light, moderate and heavy rain, with amounts
 * above the heavy threshold squeezed into capped headroom above the top band. Colours, stroke
 * widths and label size are read from styled attributes once in init, while all geometry is
 * recomputed in onDraw from size, padding and layout direction.
 */
package com.lorlerio.dailyalert.widgets.chart

import app.flow2.DimensionConverter as DimensionUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.weather.forecast.dailyalert.R
import com.weather.forecast.dailyalert.R.styleable
import java.util.Calendar

class RainChartView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * Index i is plotted i/60 of the way across, so index 60 reaches the end line.
     */
    var data: List<Float> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    private val lightRainLabel = context.getString(R.string.wetter_rain_light)
    private val moderateRainLabel = context.getString(R.string.wetter_rain_mod)
    private val heavyRainLabel = context.getString(R.string.wetter_rain_heavy)

    private val totalMinutes = 60

    /**
     * Each band is scaled linearly: up to .08 fills the bottom third, up to 3.44 the middle third,
     * up to 11.34 the top third.
     */
    private val lightRainThreshold = .08f
    private val moderateRainThreshold = 3.44f
    private val heavyRainThreshold = 11.34f

    private val gridPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        }

    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

    private val labelPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.t2)
            isAntiAlias = true
        }

    init {
        // Indices 0–5 give grid colour and width, line colour and width, and label colour and
        // size; the TypedArray is recycled once read.
        val a = context.obtainStyledAttributes(attrs, styleable.attrIdsTiny)

        gridPaint.apply {
            color = a.getColor(0, context.getColor(R.color.t2))
            strokeWidth = a.getDimension(1, 2f)
        }

        linePaint.apply {
            color = a.getColor(2, context.getColor(R.color.t1))
            strokeWidth = a.getDimension(3, 4f)
        }

        labelPaint.apply {
            color = a.getColor(4, context.getColor(R.color.t2))
            textSize = a.getDimension(5, DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f).toFloat())
        }

        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (data.isEmpty()) return

        // Margins are raw pixels. In RTL vStart lies near the right edge and vEnd near the left,
        // so chartWidth is negative and x steps leftward; e.g. width 1000 without padding spans 90
        // to 950 in LTR and 910 to 40 in RTL.
        val start = 90f
        val vStart = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            width - paddingStart - start
        } else {
            paddingStart + start
        }
        val vEnd = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            paddingEnd + 40f
        } else {
            width - paddingEnd - 50f
        }
        val hSTop = paddingTop + 40f
        val hSBottom = height - paddingBottom - 60f
        val chartWidth = vEnd - vStart
        val chartHeight = hSBottom - hSTop

        val maxRainAmount = data.max()
        val actualMax = maxRainAmount.coerceAtLeast(heavyRainThreshold)

        val lightRainH = hSBottom - chartHeight / 3
        val moderateRainH = hSBottom - 2 * (chartHeight / 3)
        val heavyRainH = hSBottom - 3 * (chartHeight / 3)

        // Headroom grows with the excess over 11.34 at one band per 7.9 units, capped at a band
        // minus 30px; e.g. chartHeight 300 and peak 15.29 give excess 3.95 and 50px, while any
        // excess over 7.9 takes the 70px cap.
        val maxH = if (actualMax > heavyRainThreshold) {
            (actualMax - heavyRainThreshold).let {
                if (it > heavyRainThreshold - moderateRainThreshold) {
                    chartHeight / 3 - 30f
                } else {
                    (heavyRainThreshold - moderateRainThreshold).let { range ->
                        (it * (chartHeight / 3) / range).coerceAtMost(chartHeight / 3 - 30f)
                    }
                }
            }
        } else {
            0f
        }

        canvas.drawLine(vStart, hSBottom, vEnd, hSBottom, gridPaint)
        canvas.drawLine(vStart, lightRainH, vEnd, lightRainH, gridPaint)
        canvas.drawLine(vStart, moderateRainH, vEnd, moderateRainH, gridPaint)
        canvas.drawLine(vStart, heavyRainH, vEnd, heavyRainH, gridPaint)

        labelPaint.textAlign =
            if (layoutDirection == LAYOUT_DIRECTION_RTL) Paint.Align.RIGHT
            else Paint.Align.LEFT
        val offsetX = 65f
        val metrics = labelPaint.fontMetrics
        // ascent is negative, so subtracting half of ascent+descent lowers the baseline and
        // centres each band label on its grid line.
        val baselineOffset =
            (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(
            lightRainLabel,
            if (layoutDirection == LAYOUT_DIRECTION_RTL) vStart + offsetX else vStart - offsetX,
            lightRainH - baselineOffset,
            labelPaint
        )
        canvas.drawText(
            moderateRainLabel,
            if (layoutDirection == LAYOUT_DIRECTION_RTL) vStart + offsetX else vStart - offsetX,
            moderateRainH - baselineOffset,
            labelPaint
        )
        canvas.drawText(
            heavyRainLabel,
            if (layoutDirection == LAYOUT_DIRECTION_RTL) vStart + offsetX else vStart - offsetX,
            heavyRainH - baselineOffset,
            labelPaint
        )

        labelPaint.textAlign = Paint.Align.CENTER
        // Labels for now, +15, +30, +45 and +60 minutes, each from a fresh Calendar, drawn 45px
        // below the bottom line.
        for (minute in 0..totalMinutes step 15) {
            val x = vStart + (minute / totalMinutes.toFloat()) * chartWidth
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MINUTE, minute)
            val timeText = String.format(
                "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
            )
            canvas.drawText(timeText, if (minute == totalMinutes) vEnd else x, hSBottom + 45f, labelPaint)
        }

        val points = MutableList(data.size) { index ->
            val rainAmount = data[index]
            // E.g. 1.76 is halfway from .08 to 3.44, so it sits half a band above the light line.
            val y = when {
                rainAmount <= lightRainThreshold -> {
                    hSBottom - (rainAmount / lightRainThreshold) * (chartHeight / 3)
                }
                rainAmount <= moderateRainThreshold -> {
                    lightRainH - ((rainAmount - lightRainThreshold) / (moderateRainThreshold - lightRainThreshold)) * (chartHeight / 3)
                }
                rainAmount <= heavyRainThreshold -> {
                    moderateRainH - ((rainAmount - moderateRainThreshold) / (heavyRainThreshold - moderateRainThreshold)) * (chartHeight / 3)
                }
                actualMax == heavyRainThreshold -> {
                    heavyRainH
                }
                else -> {
                    heavyRainH - ((rainAmount - heavyRainThreshold) / (actualMax - heavyRainThreshold)) * maxH + 12
                }
            }
            PointF(vStart + (index / totalMinutes.toFloat()) * chartWidth, y)
        }

        val path = Path()
        // Each segment uses the previous sample as control and ends at the midpoint to the next,
        // rounding corners; the curve therefore stops at the midpoint of the last two samples, and
        // a single sample draws nothing.
        for (i in points.indices) {
            if (i == 0) {
                path.moveTo(points[i].x, points[i].y)
            } else {
                val prev = points[i - 1]
                val curr = points[i]
                val midX = (prev.x + curr.x) / 2f
                val midY = (prev.y + curr.y) / 2f
                path.quadTo(prev.x, prev.y, midX, midY)
            }
        }
        canvas.drawPath(path, linePaint)
    }

    /**
     * Positions and alignment depend on direction but are computed only in onDraw, so a redraw is
     * enough.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        invalidate()
    }
}
