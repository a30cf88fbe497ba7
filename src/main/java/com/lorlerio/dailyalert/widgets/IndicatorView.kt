/*
 * Draws one dot per page, centred in the view, with the selected dot white and the rest
 * translucent. Each setter stores or clamps its value and calls invalidate, so onDraw repaints.
 */
package com.lorlerio.dailyalert.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Page dots, centred: one per page ([setIndicatorCount]), the one at [selectedIndex] opaque. With
 * [setShowIndicatorSpecial] the first dot (the located city) is drawn as a ring.
 */
class IndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var count = 0
    private var special = false
    var selectedIndex = 0
        private set

    private val radius = 3f * resources.displayMetrics.density
    /**
     * The stroke width matters only for the ring drawn in special mode.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = radius / 2 }

    fun setIndicatorCount(count: Int) {
        if (this.count == count) return
        this.count = count
        // Keeps the selection inside the new count, and a count of 0 gives 0. For example,
        // selection 4 with a new count of 3 gives 2.
        selectedIndex = selectedIndex.coerceIn(0, maxOf(count - 1, 0))
        invalidate()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index.coerceIn(0, maxOf(count - 1, 0))
        invalidate()
    }

    fun setShowIndicatorSpecial(show: Boolean) {
        special = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        val gap = radius * 4
        // Dot centres are one gap apart, so the row spans gap*(count-1), and starting at half the
        // leftover width centres it. For example, width 300, radius 3 and count 3 give a gap of 12
        // and a first x of 138.
        var x = (width - gap * (count - 1)) / 2f
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == selectedIndex) Color.WHITE else 0x66FFFFFF
            paint.style = if (i == 0 && special) Paint.Style.STROKE else Paint.Style.FILL
            canvas.drawCircle(x, y, radius, paint)
            x += gap
        }
    }
}
