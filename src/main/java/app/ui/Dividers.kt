package app.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration

/**
 * A vertical list's divider: a line of the given color and thickness (px) between the items, inset
 * from the start and end (px); none after the last item. With a transparent color it is a gap.
 */
fun dividerDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    size: Int,
    insetStart: Int = 0,
    insetEnd: Int = 0,
): RecyclerView.ItemDecoration = MaterialDividerItemDecoration(context, MaterialDividerItemDecoration.VERTICAL).apply {
    dividerColor = context.getColor(colorRes)
    dividerThickness = size
    dividerInsetStart = insetStart
    dividerInsetEnd = insetEnd
    isLastItemDecorated = false
}
