package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * After a short delay, advances the progress of [ProgressTimer] by one every
 * 3 seconds until it reaches the total, then reports the total and calls onFinish.
 */
class ProgressTimerJob(
    private val timer: ProgressTimer,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(600)
        var current = timer.start
        // With start 2 and total 5 this reports 3, 4 and 5, three seconds apart.
        while (current < timer.total && scope.isActive) {
            current++
            timer.onProgress(current)
            delay(3000)
        }
        // Runs only if not cancelled and exactly at total, so a start above total never finishes.
        if (scope.isActive && current == timer.total) {
            timer.onProgress(timer.total)
            timer.onFinish()
        }
        timer.running = false
    }
}
