package app.ads5

import app.ads5.AdInfo2
import kotlinx.coroutines.delay

/**
 * Starts loading [adInfo] after a 5-second delay, unless the finished flag of
 * [sharedState] was already set.
 */
class DelayedAdLoader(
    private val source: AuctionTable,
    private val sharedState: PendingRequestCallback,
    private val adUnitId: String,
    private val adInfo: AdInfo2
) {
    /**
     * Waits 5 seconds, then sets the finished flag and starts the load if it was not set yet.
     */
    suspend fun load() {
        delay(5000L)
        // getAndSet checks and sets the flag in one atomic step, so the load starts only if no
        // other holder of the flag set it first.
        if (!sharedState.finished.getAndSet(true)) {
            AdCacheManager.notifyC2S(source, adInfo, adUnitId)
        }
    }
}
