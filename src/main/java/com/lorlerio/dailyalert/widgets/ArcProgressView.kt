package com.lorlerio.dailyalert.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The air quality gauge of activity_weather_air: a 270 degree track with an arc over it that covers
 * [progress] (0 to 1) of the track in the progress colour. [animator] is the running fill animation,
 * kept here so that a new one can cancel it.
 */
class ArcProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }
    var animator: ValueAnimator? = null

    private val stroke = 12f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = stroke
        color = 0x33FFFFFF
    }
    private val progressPaint = Paint(trackPaint).apply { color = Color.WHITE }
    private val bounds = RectF()

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        bounds.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(bounds, 135f, 270f, false, trackPaint)
        if (progress > 0f) canvas.drawArc(bounds, 135f, 270f * progress, false, progressPaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
