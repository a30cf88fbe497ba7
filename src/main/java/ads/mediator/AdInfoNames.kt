package ads.mediator

import app.ads5.AdInfo2

// The names AdManager's session queues give the ad unit's placement and bid.
val AdInfo2.placementKey: String get() = placementId
fun AdInfo2.hasBid(): Boolean = bidResult != null
/** The bid's price; the listed price when there is no bid. */
fun AdInfo2.bidPrice(): Double = bidResult?.price ?: price
