package app.ads5

import android.content.Context

/**
 * One bid-list task of AuctionManager: 4 the cached (network 60) bids, 5 the queued waiting bids,
 * 6 the top meta, splash and banner bids.
 */
class AuctionTaskContinuation(private val manager: AuctionManager, private val context: Context?, private val kind: Int) {
    constructor(manager: AuctionManager, kind: Int) : this(manager, null, kind)

    suspend fun run() {
        val ctx = context ?: SdkGlobals.getAppContext() ?: return
        when (kind) {
            4 -> manager.showFirstBid(ctx, manager.cachedBids)
            5 -> manager.processBidQueue(ctx)
            else -> manager.showTopBid(ctx, manager.topBids + manager.splashTopBids + manager.bannerTopBids)
        }
    }
}
