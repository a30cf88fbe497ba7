package app.ads5

import app.ads5.AdInfo2

/**
 * Coroutine body that runs a single bid request via
 * [AuctionController.requestBid] for a given ad source.
 *
 * @param delay value passed to the bid request
 * @param source the ad source to request a bid for
 */
class BidLoadCoroutine2(
    private val loader: AuctionController,
    private val delay: Double,
    private val source: AdInfo2
) {
    /**
     * Runs the bid request on the owner for the configured source and value.
     */
    suspend fun load(): Any {
        // delay is a numeric value handed to requestBid, not a wait; the result is returned
        // unchanged.
        return loader.requestBid(source, delay)
    }
}
