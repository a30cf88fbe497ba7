package app.util2

import android.app.Activity
import java.util.Stack

/** The activities of the app now alive, oldest first; classes named in [excluded] are not kept. */
object ActivityTracker {
    @JvmField
    val activities = Stack<Activity>()
    val activityStack: Stack<Activity> get() = activities
    @JvmField
    var excluded: Array<String>? = null
}
