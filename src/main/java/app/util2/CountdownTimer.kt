package app.util2

import androidx.lifecycle.Z_2
import androidx.lifecycle.r_2
import app.adfs.ui.AdfsintCountdownHandler

/** Countdown state driven by [CountdownJob]. */
class CountdownTimer(
    val scope: r_2,
    val onTick: AdfsintCountdownHandler,
    val onFinish: Z_2,
) {
    /**
     * Always zero, so CountdownJob skips its initial delay.
     */
    val durationMs: Long = 0L

    @Volatile var running = false
    @Volatile var finished = false
}
