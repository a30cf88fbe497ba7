package app.ui.util

import android.app.Activity
import androidx.annotation.RequiresApi

/** Window setup of the screens shown over the lock screen. */
object StatusBarHelper {
    /** The activity shows over the lock screen and turns the screen on (API 27+). */
    @RequiresApi(27)
    fun setup(activity: Activity) {
        activity.setShowWhenLocked(true)
        activity.setTurnScreenOn(true)
    }
}
