/*
 * Draws the upper half of an ellipse as the sky path, with a sun or moon circle on it. Setting
 * progress clamps it to 0..200 and redraws.
 */
package com.lorlerio.dailyalert.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * The sun's way over the sky: [progress] 0..100 runs from sunrise to sunset along the day arc,
 * 100..200 through the night; the marker stands at the current point.
 */
class RiseSetProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 200f)
            invalidate()
        }

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        color = Color.argb(120, 255, 255, 255)
    }
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 200, 60) }
    private val moonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(200, 210, 235) }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        val pad = arcPaint.strokeWidth * 3
        // The bottom edge is pushed to (height-pad)*2, so the oval's centre sits at height-pad/2,
        // near the view's bottom, and only its upper half shows.
        oval.set(pad, pad, width - pad, (height - pad) * 2)
        canvas.drawArc(oval, 180f, 180f, false, arcPaint)
        val day = progress <= 100f
        // Day and night both map 0..100 onto 180..360 degrees, from left over the top to right.
        // For example, progress 150 gives 50, which is 270 degrees, the top of the arc.
        val angle = Math.toRadians(180.0 + 180.0 * (if (day) progress else progress - 100f) / 100.0)
        val x = oval.centerX() + oval.width() / 2 * cos(angle).toFloat()
        val y = oval.centerY() + oval.height() / 2 * sin(angle).toFloat()
        // The marker's radius is 1.5 times pad, which is 4.5 stroke widths.
        canvas.drawCircle(x, y, pad * 1.5f, if (day) sunPaint else moonPaint)
    }
}
