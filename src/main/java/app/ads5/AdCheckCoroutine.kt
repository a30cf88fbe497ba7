package app.ads5

import kotlinx.coroutines.delay

/**
 * Bids again with the first entry of the list picked by [mode] when the repository
 * holds no matching ad for the placement.
 */
class AdCheckCoroutine(
    private val source: AuctionManager,
    private val mode: Int
) {
    suspend fun run() {
        // A null pick ends the run with no counting and no bid.
        val currentBid = (when (mode) {
            0 -> source.splashBids.firstOrNull()
            1 -> source.interstitialReadyBids.firstOrNull()
            else -> source.nativeReadyBids.firstOrNull()
        }) ?: return

        // When dirty, counting starts only after a 3 s wait.
        if (source.dirty) {
            delay(3000L)
        }

        var targetAdCount = 0
        // Splash ads count if unexpired; interstitial and native ads count only if ready.
        for (ad in source.instanceRepository.getOrCreateList(source.placementId)) {
            val info = ad.adInfo
            val isTarget = when (mode) {
                0 -> info.adType == 6 && !ad.isExpired()
                1 -> info.adType == 26 && ad.state == AdState.OM_SUCCESS
                else -> info.adType == 22 && ad.state == AdState.OM_SUCCESS
            }
            if (isTarget) {
                targetAdCount++
            }
        }

        // Bids only when no matching ad is stored.
        if (targetAdCount == 0) {
            source.bidAndAwait(currentBid)
        }
    }
}
