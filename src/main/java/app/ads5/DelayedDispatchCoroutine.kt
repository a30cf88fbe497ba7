/*
 * After the delay, process state is reported only while the app is in the foreground and an
 * activity is showing.
 */
package app.ads5

import android.content.Context
import kotlinx.coroutines.delay

suspend fun delayedDispatch(delayMs: Long, context: Context) {
    delay(delayMs)
    if (ForegroundMonitor.foreground.get() && ForegroundMonitor.currentActivity() != null) {
        ProcessTracker.waitForProcess()
        ProcessTracker.report(context)
    }
}
