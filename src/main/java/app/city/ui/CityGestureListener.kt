/*
 * Turns each single tap into a non-blocking Unit send on the activity's tapChannel.
 */
package app.city.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity

class CityGestureListener(private val activity: CityManagerActivity) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true claims the touch so that later tap callbacks arrive.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        activity.tapChannel.trySend(Unit)
        return false
    }
}
