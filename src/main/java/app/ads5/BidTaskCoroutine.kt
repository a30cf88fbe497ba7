/*
 * Performs one bid step on the shared AdCacheManager, chosen by taskKind. Kinds 0 to 3 each take
 * the first ad from a different list and submit it through awaitBid. Any other kind works on the
 * loader's waiting list instead.
 */
package app.ads5

class BidTaskCoroutine(private val bidManager: AdCacheManager, private val taskKind: Int) {
    suspend fun run() {
        when (taskKind) {
            0 -> { val e = bidManager.waterfallReadyAds.firstOrNull(); if (e != null) bidManager.awaitBid(e, -1.0) }
            1 -> {
                val t = bidManager.type6Ads.firstOrNull(); if (t != null) {
                    // Kinds 1 and 2 bid only when the placement list has no entry of the same sort
                    // yet (type 6, or locked), so one existing entry suppresses the bid.
                    val l = bidManager.adapter.getOrCreateList(bidManager.placementId); val c = l.count { it.adInfo.type == 6 }
                    if (c == 0) bidManager.awaitBid(t, -1.0)
                }
            }
            2 -> {
                val t = bidManager.lockedType26Ads.firstOrNull(); if (t != null) {
                    val l = bidManager.adapter.getOrCreateList(bidManager.placementId); val c = l.count { it.adInfo.locked }
                    if (c == 0) bidManager.awaitBid(t, -1.0)
                }
            }
            3 -> {
                val t = bidManager.bidReadyAds.firstOrNull(); if (t != null) {
                    val v = t.takeIf { it.enabled }; if (v != null) {
                        val o2 = bidManager.queryPrice()
                        // The bid floor is the larger of the cached minimum (0.01 when the unit
                        // has no cache entry) and the current price, raised by 10%. For example,
                        // 0.5 and 0.4 give 0.55.
                        val x = BidPriceCache.get(v.unitId); val maxX = maxOf(x?.minPrice() ?: 0.01, o2); val mul = maxX * 1.1
                        bidManager.awaitBid(v, mul)
                    }
                }
            }
            else -> {
                // releases the highest waiting bid once it beats the current price
                val loader = bidManager.loader; val best = loader.waitingList.maxByOrNull { it.second.bidInfo?.price ?: 0.0 }
                if (best != null) {
                    val v2 = best.second; val n = v2.unitId; val st = v2.bidInfo?.hashCode()?.toString() ?: ""
                    val d = bidManager.computePrice(n, bidManager.placementId, st)
                    // An entry without bidInfo counts as price 0.0. A tie with the computed price
                    // leaves the entry waiting.
                    if ((v2.bidInfo?.price ?: 0.0) > d) { loader.waitingList.remove(best); v2.bidInfo?.source?.onAdUpdated(v2); bidManager.awaitBid(v2, -1.0) }
                }
            }
        }
    }
}
