/*
 * Builds a RecyclerView decoration for vertical lists that puts a gap under an item and paints a
 * colored bar in it. The same rule decides both which items get the gap and where the bar is
 * drawn.
 */
package ext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap of [size] px below every item of a vertical list (also below the last one when [showLast]),
 * painted in [color] between [marginStart] and [marginEnd].
 */
fun Context.divider(
    @ColorRes color: Int,
    size: Int,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    showLast: Boolean = false
): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
    // The color resource is resolved once, when the decoration is created.
    private val paint = Paint().apply { this.color = getColor(color) }

    private fun hasGap(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Items with no adapter position, such as items being removed, get no gap. With 3 items,
        // positions 0 and 1 get a gap, and position 2 gets one only when showLast is true. With no
        // adapter, the count is 0, so only showLast can give a gap.
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasGap(view, parent)) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A fully transparent color would draw nothing visible, so drawing is skipped.
        if (paint.alpha == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGap(child, parent)) continue
            // The bar fills the space that getItemOffsets reserved, from the child's bottom down
            // size pixels.
            val top = child.bottom.toFloat()
            c.drawRect(
                (parent.paddingLeft + marginStart).toFloat(), top,
                (parent.width - parent.paddingRight - marginEnd).toFloat(), top + size, paint
            )
        }
    }
}
