package app.ads5

import android.content.Context
import app.coroutines.Delay

suspend fun delayedDispatch(delayMs: Long, context: Context) {
    Delay.delay(delayMs)
    if (ForegroundMonitor.foreground.get() && ForegroundMonitor.currentActivity() != null) {
        ProcessTracker.waitForProcess()
        ProcessTracker.report(context)
    }
}
