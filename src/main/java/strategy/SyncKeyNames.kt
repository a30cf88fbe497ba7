package strategy

import app.ads5.SyncKey

// The names the price table of StrategyAdapter gives the SyncKey slots.
val SyncKey.strategyType: Int get() = version
val SyncKey.unitId: String get() = key
val SyncKey.placementId: String get() = label
val SyncKey.adKey: String get() = path
var SyncKey.price: Double
    get() = weight
    set(value) { weight = value }

// AdCacheManager under the names the other auction holders (AuctionController, AuctionManager) use.
val app.ads5.AdCacheManager.bidContext: app.ads5.BidContext get() = config
val app.ads5.AdCacheManager.adCache: app.ads5.BidAdLoader get() = loader
val app.ads5.AdCacheManager.state: app.ads5.BidAdLoader get() = loader
/** The auction strategy (0..5) the placement plan runs. */
val app.ads5.BidContext.strategyType: Int get() = weight
/** The currency of the unit's bid; revenue without a bid is in USD. */
val app.ads5.AdInfo2.currency: String get() = bidResult?.currency?.takeIf { it.isNotEmpty() } ?: "USD"
