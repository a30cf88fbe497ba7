/*
 * Polled countdown that calls its listener once after a delay, measured with the monotonic
 * elapsed-realtime clock.
 */
package weather.effect

import android.os.SystemClock

/**
 * Timer that expires only once
 */
class OneShotTimer(delay: Long, callback: Listener) {

    private var expiresAt: Long = 0

    private var running: Boolean = false

    /**
     * Delays are clamped to the range 0 to 1,000,000,000 ms, so a negative delay fires on the
     * first check after start.
     */
    private var delayMillis: Long = MathUtils.clampLong(delay, 0L, 1000000000L)

    private var listener: Listener = callback

    /**
     * Calling start again restarts the countdown from now.
     */
    fun start() {
        expiresAt = SystemClock.elapsedRealtime() + delayMillis
        running = true
    }

    fun stop() {
        running = false
    }

    /**
     * Nothing fires unless this is called repeatedly. The timer expires only once the clock is
     * strictly past expiresAt. It clears running before calling the listener, so a listener that
     * calls start() arms the timer again.
     */
    fun checkExpired() {
        if (running) {
            if (SystemClock.elapsedRealtime() > expiresAt) {
                running = false
                listener?.onExpired()
            }
        }
    }

    interface Listener {
        fun onExpired()
    }
}
