package app.radar

import app.util2.ProgressTimer
import app.util2.ProgressTimerJob
import kotlinx.coroutines.coroutineScope

/** Ticks the timer up to its total; returns when it is done or cancelled. */
suspend fun ProgressTimer.play() = coroutineScope { ProgressTimerJob(this@play).run(this) }

/** Stops the ticking; the timer can be started again from where the seek bar is. */
fun ProgressTimer.cancelTimer() {
    job?.cancel()
    job = null
    running = false
}
