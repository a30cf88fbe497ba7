/*
 * Detects when the app comes to the foreground or goes to the background, and reports each change
 * to AppState.listener. onActivityStarted counts the activity, moves it to the end of
 * AppState.pending, and reports foreground when not yet initialized and the screen is on.
 * onActivityStopped takes the activity out of the count and the list, and reports background when
 * the count reaches zero. It only does so when initialized is set and the last lifecycle step was
 * a pause. Within these callbacks, the initialized flag makes the foreground and background
 * reports alternate.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import java.util.LinkedList

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        AppState.count++
        val pending: LinkedList<Activity> = AppState.pending
        // This keeps pending ordered by latest start, so last() is always the most recently
        // started activity and no activity appears twice.
        if (pending.contains(activity)) {
            if (pending.last() != activity) {
                pending.remove(activity)
                pending.add(activity)
            }
        } else {
            pending.add(activity)
        }
        val name: String = activity.javaClass.name
        // Activities listed here never report the app coming to the foreground
        val names = AppState.names
        if (names != null && name in names) {
            return
        }
        val initialized = AppState.initialized
        val manager = activity.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // When a start happens with the screen off, nothing is reported and initialized stays
        // false, so a later start can still report foreground.
        val screenOn = manager.isScreenOn()
        if (!initialized && screenOn) {
            AppState.initialized = true
            AppState.listener?.invoke(activity, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // enabled is cleared on resume and set again on pause, so background is only reported for
        // a stop that follows a pause.
        AppState.enabled = false
    }

    override fun onActivityPaused(activity: Activity) {
        AppState.enabled = true
    }

    override fun onActivityStopped(activity: Activity) {
        // The next line keeps count at zero or above, even if stops outnumber starts.
        AppState.count--
        if (AppState.count < 0) AppState.count = 0
        val pending: LinkedList<Activity> = AppState.pending
        pending.remove(activity)
        if (AppState.count == 0 && AppState.initialized && AppState.enabled) {
            AppState.initialized = false
            AppState.listener?.invoke(activity, false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
