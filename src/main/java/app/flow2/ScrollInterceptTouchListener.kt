/*
 * Decides, for each gesture, whether ancestors may intercept the touches. A down records the start
 * point and blocks interception. A move past touchSlop that is mostly vertical gives interception
 * back, while one that is mostly horizontal keeps it blocked. Up or cancel releases it. Every
 * branch returns false, so the view still handles the events itself.
 */
package app.flow2

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ScrollInterceptTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int
) : View.OnTouchListener {
    @Suppress("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.parent?.requestDisallowInterceptTouchEvent(false)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX.element)
                val dy = abs(event.y - downY.element)

                // With touchSlop 8, dx 3 and dy 12 frees the parent, dx 12 and dy 3 keeps it
                // blocked, and equal distances change nothing.
                when {
                    dy > dx && dy > touchSlop -> {
                        // Vertical scroll
                        view.parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    }

                    dx > dy && dx > touchSlop -> {
                        // Horizontal scroll
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }

            else -> return false
        }
    }
}
