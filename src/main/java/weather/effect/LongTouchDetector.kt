/*
 * Detects a long touch on a view and reports its moves and end to a listener. A down event records
 * the start point and posts a runnable after 500 ms. If the finger leaves a 20-pixel box around
 * the down point first, the runnable is removed. Once it runs, it sets longTouching and calls
 * onLongTouchDown, and each later move reports its position and step to onLongTouchMove. Up or
 * cancel removes any pending runnable, calls onLongTouchUp whether or not a long touch began, and
 * clears the flag.
 */
package weather.effect

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class LongTouchDetector(view: View, var listener: LongTouchListener?) {
    var downX = 0f
    var downY = 0f
    var lastX = 0f
    var lastY = 0f
    var moved = false
    var longTouching = false
    var view: View? = view

    val longPressRunnable: Runnable = LongPressRunnable()

    fun startLongPressTimer() {
        view?.postDelayed(longPressRunnable, 500)
    }

    fun cancelLongPressTimer() {
        view?.removeCallbacks(longPressRunnable)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val curX = event.x
        val curY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = curX
                downY = curY
                lastX = curX
                lastY = curY
                moved = false
                startLongPressTimer()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // dx and dy are the step since the previous event, not the distance from the down
                // point.
                val dx = curX - lastX
                val dy = curY - lastY
                lastX = curX
                lastY = curY
                if (longTouching) {
                    listener?.onLongTouchMove(curX, curY, dx, dy)
                }
                // Moving beyond the slop cancels the pending long press
                if (!moved && (!(abs(downX - curX) <= 20f) || !(abs(downY - curY) <= 20f))) {
                    moved = true
                    cancelLongPressTimer()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                cancelLongPressTimer()
                listener?.onLongTouchUp()
                longTouching = false
            }
        }
        return true
    }

    inner class LongPressRunnable : Runnable {
        override fun run() {
            longTouching = true
            listener?.onLongTouchDown()
        }
    }
}
