/*
 * Runs the action only when more than intervalMillis have passed since the time stored in
 * lastClickTime. With 500 ms and a last click at 1000, a click at 1400 is dropped, while one at
 * 1600 runs and stores 1600. Listeners sharing one LongRef are throttled together.
 */
package app.flow2

import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()

        if (abs(currentTime - lastClickTime.element) > intervalMillis) {
            lastClickTime.element = currentTime
            action(view)
        }
    }
}
