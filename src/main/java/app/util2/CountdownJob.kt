/*
 * Drives a CountdownTimer: after its optional durationMs delay, ticks once a second from 4000 ms
 * down, then reports zero and finishes.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CountdownJob(
    private val timer: CountdownTimer,
) {
    suspend fun run(scope: CoroutineScope) {
        if (timer.durationMs > 0) delay(timer.durationMs)
        var remaining = 4000L
        try {
            while (remaining > 0 && scope.isActive) {
                timer.onTick(remaining)
                delay(1000)
                remaining -= 1000
            }
            // Ticks run 4000, 3000, 2000, 1000; cancellation skips this zero tick and onFinish,
            // while finally still clears running.
            if (scope.isActive && remaining <= 0) {
                timer.onTick(0L)
                timer.onFinish()
                timer.finished = true
            }
        } finally {
            timer.running = false
        }
    }
}
