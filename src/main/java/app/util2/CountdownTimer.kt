/*
 * Shared state for CountdownJob: the callbacks it invokes, durationMs as its start delay, and the
 * flags it writes.
 */
package app.util2

import androidx.lifecycle.LifecycleCoroutineScope
import app.adfs.ui.AdfsintCountdownHandler

/** Countdown state driven by [CountdownJob]. */
class CountdownTimer(
    val scope: LifecycleCoroutineScope,
    val onTick: AdfsintCountdownHandler,
    val onFinish: () -> Unit,
) {
    /**
     * Always 0, so CountdownJob skips its initial delay.
     */
    val durationMs: Long = 0L

    @Volatile var running = false
    @Volatile var finished = false
}
