/*
 * Handles taps with an action fixed by actionId: it shows the activity over the lock screen with a
 * mode, finishes it, or stops speech.
 */
package app.ui.support

import android.view.View
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import speech.tts.AlarmScheduler

// Named by what SplashActivity attaches it as: the plain taps on the report.
class SplashTapListener(private val activity: SplashActivity, private val actionId: Int) : (View) -> Unit, View.OnClickListener {
    override fun onClick(v: View) = invoke(v)

    override fun invoke(view: View) {
        when (actionId) {
            0 -> activity.showOverLockScreen(3)
            1 -> activity.showOverLockScreen(null)
            2 -> activity.showOverLockScreen(null)
            3 -> activity.finish()
            // Stops speech only when the activity has a scheduler. Any other id, including
            // negative ones, falls to mode 1.
            4 -> if (activity.alarmScheduler != null) {
                AlarmScheduler.stop()
            }
            else -> activity.showOverLockScreen(1)
        }
    }
}
