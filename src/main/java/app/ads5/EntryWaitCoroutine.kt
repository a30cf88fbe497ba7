package app.ads5

import app.adinfo.AdInfo2
import kotlinx.coroutines.delay
import app.util.collect.q_2
import app.util.collect.y_2

// Each function requests a new bid only when no usable entry of its type is stored.
suspend fun AuctionController.waitForFallbackEntry(): Any? {
    // With no fallback bid the function returns null; when a usable entry is already stored it
    // returns Unit instead.
    val entry = y_2.u(fallbackBids) as AdInfo2? ?: return null
    // Strict filtering adds a fixed 3000 ms wait before the store is checked.
    if (strictFilter) delay(3000L)

    val list = bidStore.getOrCreateList(placementId)
    var count = 0
    for (item in list) {
        val info = (item as AdData).adInfo
        // Expired format-6 entries do not count, so a new bid is requested when all stored ones
        // have expired.
        if (info.format == 6 && !info.isExpired()) {
            count++
            if (count < 0) q_2.i()
        }
    }
    if (count == 0) return requestBid(entry)
    return Unit
}

suspend fun AuctionController.waitForRewardedEntry(): Any? {
    val entry = y_2.u(rewardedBids) as AdInfo2? ?: return null
    if (strictFilter) delay(3000L)

    val list = bidStore.getOrCreateList(placementId)
    var count = 0
    for (item in list) {
        // Here an entry counts only when it is loaded; expiry is not checked.
        if ((item as AdData).adInfo.let { it.format == 26 && it.isLoaded }) {
            count++
            if (count < 0) q_2.i()
        }
    }
    if (count == 0) return requestBid(entry)
    return Unit
}

suspend fun AuctionController.waitForBannerEntry(): Any? {
    val entry = y_2.u(bannerPriorityBids) as AdInfo2? ?: return null
    if (strictFilter) delay(3000L)

    val list = bidStore.getOrCreateList(placementId)
    var count = 0
    for (item in list) {
        if ((item as AdData).adInfo.let { it.format == 22 && it.isLoaded }) {
            count++
            if (count < 0) q_2.i()
        }
    }
    if (count == 0) return requestBid(entry)
    return Unit
}
