package app.weather.widget

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the drags that start in this horizontal list inside it, so the city pager around the card
 * does not take them over.
 */
internal fun RecyclerView.claimHorizontalScroll() = addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
})
