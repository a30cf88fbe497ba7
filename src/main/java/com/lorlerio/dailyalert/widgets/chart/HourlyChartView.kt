/*
 * Draws a temperature curve as a gradient-filled area under a line that runs from an optional edge
 * point, through a marked middle point, to an optional opposite edge point, with a dot, a drop
 * line and a label at the middle. setData turns an HourlyEntry into pixel positions kept in one
 * reusable ChartRenderState, and onDraw only rebuilds paths from that state and paints them. An
 * entry that arrives before the first measure pass is parked in chartInfo and replayed by
 * onMeasure, so setData may come before or after layout.
 */
package com.lorlerio.dailyalert.widgets.chart

import render.ChartRenderState
import app.flow2.DimensionConverter as DimensionUtils
import app.weather.ui.HourlyEntry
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
import android.util.TypedValue
import android.view.View
import com.weather.forecast.dailyalert.R

class HourlyChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        /**
         * Pixel gap between the marked point and the label baseline, converted from 12dp once for
         * all instances.
         */
        private val textOffset: Float = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f).toFloat()

        /**
         * Rebuilds path in place. With both edge points it is one quadratic curve with the middle
         * point as control; with one edge point the control coincides with an end, so the segment
         * is straight. With closeArea the outline drops to the bottom at the far end, runs along
         * the bottom and returns to the curve's start; the corners line up because setData gives
         * bottomLeft the x of highPoint and bottomRight the x of lowPoint.
         */
        private fun buildCurvePath(state: ChartRenderState, path: Path, closeArea: Boolean) {
            path.reset()
            val hasHigh = state.hasHigh
            val hasLow = state.hasLow
            val low = state.lowPoint
            val current = state.currentPoint
            // The filled area is closed back at the point where the curve starts
            var first = current
            if (hasHigh) {
                val start = state.highPoint
                path.moveTo(start.x, start.y)
                if (hasLow) {
                    path.quadTo(current.x, current.y, low.x, low.y)
                } else {
                    path.quadTo(start.x, start.y, current.x, current.y)
                }
                first = start
            } else {
                // If neither edge point exists, the closed outline collapses to a vertical line at
                // the middle and fills nothing.
                path.moveTo(current.x, current.y)
                if (hasLow) {
                    path.quadTo(current.x, current.y, low.x, low.y)
                }
            }
            if (closeArea) {
                val right = state.bottomRight
                path.lineTo(if (hasLow) right.x else current.x, right.y)
                val left = state.bottomLeft
                path.lineTo(if (hasHigh) left.x else current.x, left.y)
                path.lineTo(first.x, first.y)
            }
        }
    }

    /**
     * Taken from the last measure specs and null until the first onMeasure.
     */
    var viewWidth: Int? = null
        private set
    var viewHeight: Int? = null
        private set
    /**
     * Holds only an entry waiting for a size; setData clears it once measured, so later onMeasure
     * calls do not lay the same entry out again.
     */
    var chartInfo: HourlyEntry? = null
        private set

    /**
     * Created by the first setData that has a size, then reused so paints, paths and points are
     * not reallocated per update or frame.
     */
    private var renderState: ChartRenderState? = null

    private val bgStartColor = context.getColor(R.color.color_weather_chart_bg_start)
    private val bgEndColor = context.getColor(R.color.color_weather_chart_bg_end)
    private val pointColor = context.getColor(R.color.color_weather_chart_point)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val state = renderState ?: return
        val curvePath = state.curvePath
        // Both paths are reset and rebuilt every frame, area first so the line is drawn over the
        // fill.
        buildCurvePath(state, curvePath, closeArea = true)
        canvas.drawPath(curvePath, state.areaPaint)

        val linePath = state.linePath
        buildCurvePath(state, linePath, closeArea = false)
        canvas.drawPath(linePath, state.curvePaint)

        val currentPoint = state.currentPoint
        // With both edge points this is the quadratic curve at t = 0.5, i.e. 0.25·start +
        // 0.5·control + 0.25·end, so the dot sits on the drawn curve instead of at the control
        // point; e.g. high y 100, current y 20, low y 60 gives 50. The x needs no such step, since
        // 0.25·0 + 0.5·w/2 + 0.25·w is w/2. With one edge the curve already passes through
        // currentPoint.
        val baseY = if (state.hasHigh && state.hasLow) {
            currentPoint.y * 0.5f + state.highPoint.y * 0.25f + state.lowPoint.y * 0.25f
        } else {
            currentPoint.y
        }
        val currentX = currentPoint.x
        canvas.drawLine(currentX, baseY, currentX, state.bottomLeft.y, state.dropLinePaint)
        canvas.drawCircle(
            currentX,
            baseY,
            DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f).toFloat(),
            state.pointPaint
        )
        // Drawn after the 5dp circle so the white 3dp dot shows on top of it.
        canvas.drawCircle(
            currentX,
            baseY,
            DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f).toFloat(),
            state.innerDotPaint
        )
        // Center the label over the point for either text alignment
        val labelX = currentPoint.x +
            (if (state.labelPaint.textAlign == Paint.Align.RIGHT) state.labelWidth else -state.labelWidth) / 2
        // Based on baseY, so this replaces the label position setData computed from the raw
        // current y.
        val labelY = baseY - textOffset
        state.labelPosition.set(labelX, labelY)
        canvas.drawText(state.labelText, state.labelPosition.x, state.labelPosition.y, state.labelPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        chartInfo?.let {
            setData(it)
        }
    }

    fun setData(info: HourlyEntry) {
        chartInfo = info
        // Without a size the entry stays in chartInfo for the next onMeasure.
        val width = viewWidth ?: return
        val height = viewHeight ?: return
        chartInfo = null

        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val lowSideX = if (rtl) width.toFloat() else 0f
        val highSideX = if (rtl) 0f else width.toFloat()
        val centerX = width / 2f
        val bottomY = height.toFloat()
        var state = renderState

        val gradientHeight = bottomY

        if (state == null) {
            val areaPaint = Paint().apply {
                isAntiAlias = true
                shader = LinearGradient(
                    0f,
                    gradientHeight,
                    0f,
                    0f,
                    bgEndColor,
                    bgStartColor,
                    Shader.TileMode.CLAMP
                )
            }
            val curvePaint = Paint().apply {
                isAntiAlias = true
                color = pointColor
                strokeWidth = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f).toFloat()
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
            }
            val dropLinePaint = Paint().apply {
                isAntiAlias = true
                color = this@HourlyChartView.context.getColor(R.color.white_trans_5)
                strokeWidth = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f).toFloat()
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
            }
            val pointPaint = Paint().apply {
                isAntiAlias = true
                color = pointColor
                style = Paint.Style.FILL
            }
            val innerDotPaint = Paint().apply {
                isAntiAlias = true
                color = Color.WHITE
                style = Paint.Style.FILL
            }
            val labelPaint = TextPaint(195).apply {
                isAntiAlias = true
                color = Color.WHITE
                textSize = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f).toFloat()
                isFakeBoldText = true
            }
            // Placeholder points are either overwritten below or only read when hasHigh/hasLow
            // says they were set.
            state = ChartRenderState(
                areaPaint = areaPaint,
                curvePaint = curvePaint,
                dropLinePaint = dropLinePaint,
                pointPaint = pointPaint,
                innerDotPaint = innerDotPaint,
                labelPaint = labelPaint,
                pointColor = pointColor,
                bgStartColor = bgStartColor,
                bgEndColor = bgEndColor,
                curvePath = Path(),
                linePath = Path(),
                highPoint = PointF(0f, 0f),
                lowPoint = PointF(0f, 0f),
                currentPoint = PointF(0f, 0f),
                bottomLeft = PointF(0f, gradientHeight),
                bottomRight = PointF(width.toFloat(), gradientHeight),
                lowBaseLeft = PointF(0f, 0f),
                topRight = PointF(width.toFloat(), 0f),
                labelPosition = PointF(0f, gradientHeight)
            )
            renderState = state
        } else {
            val existing = state
            // On reuse, only colour changes are pushed into the existing paints, and the gradient
            // is rebuilt only when a background colour or the view height differs.
            if (existing.bgStartColor != bgStartColor || existing.bgEndColor != bgEndColor ||
                existing.bottomLeft.y != gradientHeight
            ) {
                existing.areaPaint.shader = LinearGradient(
                    0f,
                    gradientHeight,
                    0f,
                    0f,
                    bgEndColor,
                    bgStartColor,
                    Shader.TileMode.CLAMP
                )
            }
            if (existing.pointColor != pointColor) {
                existing.curvePaint.color = pointColor
                existing.pointPaint.color = pointColor
            }
        }

        val activeState = state

        // A null high leaves hasHigh false, which removes that edge from both the curve and the
        // fill.
        info.high?.let {
            val highRange = it - info.highTemp
            val currentRange = info.currentTemp - info.highTemp
            val highRatio = highRange / currentRange
            activeState.hasHigh = true
            activeState.highPoint.set(lowSideX, (1 - highRatio) * height)
        } ?: run {
            activeState.hasHigh = false
        }

        info.low?.let {
            val lowRange = it - info.highTemp
            val currentRange = info.currentTemp - info.highTemp
            val lowRatio = lowRange / currentRange
            activeState.hasLow = true
            activeState.lowPoint.set(highSideX, (1 - lowRatio) * height)
        } ?: run {
            activeState.hasLow = false
        }

        // y = (1 − (value − highTemp) / (currentTemp − highTemp)) · height, so highTemp lands on
        // the bottom edge and currentTemp on the top; e.g. highTemp 10, currentTemp 20, tempValue
        // 15, height 200 gives ratio 0.5 and y 100.
        val currentRatio = (info.tempValue - info.highTemp).toFloat() / (info.currentTemp - info.highTemp)
        val currentY = (1 - currentRatio) * bottomY
        activeState.currentPoint.set(centerX, currentY)

        val lowBaseRatio = (info.lowTemp - info.highTemp).toFloat() / (info.currentTemp - info.highTemp)
        val lowBaseY = (1 - lowBaseRatio) * bottomY
        activeState.lowBaseLeft.set(lowSideX, lowBaseY)
        activeState.topRight.set(highSideX, lowBaseY)
        activeState.bottomLeft.set(lowSideX, bottomY)
        activeState.bottomRight.set(highSideX, bottomY)

        // onDraw reads this alignment back to choose which way to shift the label by half its
        // measured width.
        activeState.labelPaint.textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        val labelText = info.tempText
        val labelWidth = activeState.labelPaint.measureText(labelText)
        activeState.labelWidth = labelWidth
        activeState.labelText = labelText
        val labelX = centerX + if (rtl) labelWidth / 2 else -labelWidth / 2
        val labelY = currentY - textOffset
        activeState.labelPosition.set(labelX, labelY)

        // postInvalidate queues the redraw instead of requiring the UI thread.
        postInvalidate()
    }
}
