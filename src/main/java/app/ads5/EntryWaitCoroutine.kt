/*
 * Three lookups on an AuctionController each take the first bid from one list, wait three seconds
 * when strictFilter is set, and count matching entries stored under placementId. Each returns null
 * when it has no bid, requestBid's result when the count is zero, and Unit otherwise.
 */
package app.ads5

import app.ads5.AdInfo2
import kotlinx.coroutines.delay

// Each function requests a new bid only when no usable entry of its type is stored.
suspend fun AuctionController.waitForFallbackEntry(): Any? {
    // An empty fallbackBids list ends the call with null, before any delay or store lookup.
    val entry = fallbackBids.firstOrNull() as AdInfo2? ?: return null
    if (strictFilter) delay(3000L)

    val list = bidStore.getOrCreateList(placementId)
    var count = 0
    for (item in list) {
        val info = (item as AdData).adInfo
        // Format 6 counts only when not expired, while the rewarded and banner variants test
        // formats 26 and 22 for isLoaded instead.
        if (info.format == 6 && !(item as AdData).isExpired()) {
            count++
            if (count < 0) throw ArithmeticException("Count overflow has happened.")
        }
    }
    // Two stored format-6 entries that are both expired still leave count at 0, so a bid is
    // requested.
    if (count == 0) return requestBid(entry)
    return Unit
}

suspend fun AuctionController.waitForRewardedEntry(): Any? {
    val entry = rewardedBids.firstOrNull() as AdInfo2? ?: return null
    if (strictFilter) delay(3000L)

    val list = bidStore.getOrCreateList(placementId)
    var count = 0
    for (item in list) {
        if ((item as AdData).adInfo.let { it.format == 26 && it.isLoaded }) {
            count++
            if (count < 0) throw ArithmeticException("Count overflow has happened.")
        }
    }
    if (count == 0) return requestBid(entry)
    return Unit
}

suspend fun AuctionController.waitForBannerEntry(): Any? {
    val entry = bannerPriorityBids.firstOrNull() as AdInfo2? ?: return null
    if (strictFilter) delay(3000L)

    val list = bidStore.getOrCreateList(placementId)
    var count = 0
    for (item in list) {
        if ((item as AdData).adInfo.let { it.format == 22 && it.isLoaded }) {
            count++
            if (count < 0) throw ArithmeticException("Count overflow has happened.")
        }
    }
    if (count == 0) return requestBid(entry)
    return Unit
}
