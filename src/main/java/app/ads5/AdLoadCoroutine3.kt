/*
 * Runs a bidding round for one source index: index 0 and unknown indexes run the direct lists at
 * once. Index 1 waits 2000 ms for the header lists and index 2 waits 1000 ms for the backup lists,
 * and each runs only if the bidder is still not ready.
 */
package app.ads5

import kotlinx.coroutines.delay

object AdLoadCoroutine3 {

    suspend fun run(
        sourceIndex: Int,
        bidder: WaterfallBidder
    ) {
        when (sourceIndex) {
            0 -> {
                bidder.runRound(bidder.noPriceDirect, bidder.pricedDirect)
            }
            1 -> {
                delay(2000)
                if (!bidder.isReady()) {
                    bidder.runRound(bidder.noPriceHeader, bidder.pricedHeader)
                }
            }
            2 -> {
                delay(1000)
                if (!bidder.isReady()) {
                    bidder.runRound(bidder.noPriceBackup, bidder.pricedBackup)
                }
            }
            else -> {
                bidder.runRound(bidder.noPriceDirect, bidder.pricedDirect)
            }
        }
    }
}
