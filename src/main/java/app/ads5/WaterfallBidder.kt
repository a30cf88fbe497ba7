/*
 * Runs a waterfall of bid requests for one placement until the placement's cached ads reach
 * minCount. onResults sorts incoming sources into six lists (direct, header and backup, each split
 * into unpriced and priced) and may lower minCount. execute then picks a strategy by device tier:
 * sequential rounds on low tier, three concurrent rounds on mid tier, and on other tiers the
 * concurrent rounds plus one more pass. Each round requests unpriced sources first, then a short
 * list of priced ones chosen around a reference price. onResults must run before execute, since
 * the rounds read those lists.
 */
package app.ads5

import app.database.DatabaseCallback
import app.ads5.AdInfo2
import app.ads5.BidContext
import ads.mediator.AdManager
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class WaterfallBidder(
    private val config: BidContext,
    @JvmField
    val placement: BidAdLoader
) : DatabaseCallback(config.settings) {

    private val placementId: String = placement.placementId
    val callbacks: BidAdLoader get() = placement

    /**
     * Shared cache of loaded ads; isReady, isCached and hasPlacement all read its list for
     * placementId.
     */
    private val bidCache: AdManager = placement.adManager

    val noPriceDirect = ArrayList<AdInfo2>()
    val pricedDirect = ArrayList<AdInfo2>()
    val noPriceHeader = ArrayList<AdInfo2>()
    val pricedHeader = ArrayList<AdInfo2>()
    val noPriceBackup = ArrayList<AdInfo2>()
    val pricedBackup = ArrayList<AdInfo2>()

    /**
     * Starts at the configured target and can only be lowered, by onResults.
     */
    private var minCount: Int = config.targetCount

    override suspend fun execute() {
        SdkGlobals.getAppContext()
        // Returns at once when the cache already holds enough ads, so no round starts.
        if (isReady()) {
            return
        }

        when {
            DeviceTier.isLowTier() -> {
            runAllRounds()
        }

            DeviceTier.getDeviceTier() == DeviceLevel.MID -> {
            // coroutineScope waits for every coroutine parallelLoad launches before execute
            // continues.
            coroutineScope {
                parallelLoad()
            }
        }

            else -> {
            coroutineScope {
                auctionTask()
            }
        }
        }

        bidCache.getOrCreateList(placementId).size
    }

    override fun notifyTopon(e: ToponNotify) {
    }

    override fun notifyTradplus(e: TradplusBidNotify) {
    }

    override fun notifyToponStrategy(e: ToponStrategy1Notify) {
    }


    @Synchronized
    override fun onResults(messages: ArrayList<AdInfo2>) {

        // Clearing first makes each call replace the previous grouping rather than add to it.
        noPriceDirect.clear()
        pricedDirect.clear()
        noPriceHeader.clear()
        pricedHeader.clear()
        noPriceBackup.clear()
        pricedBackup.clear()

        // Sources of any other type are dropped. A price above 1e-9 counts as priced, so zero or
        // negative prices land in the unpriced lists.
        for (message in messages) {
            when (message.sourceType) {
                26 -> if (message.price > 1.0E-9) {
                pricedHeader.add(message)
            } else {
                noPriceHeader.add(message)
            }
                20 -> if (message.price > 1.0E-9) {
                pricedDirect.add(message)
            } else {
                noPriceDirect.add(message)
            }
                22 -> if (message.price > 1.0E-9) {
                pricedBackup.add(message)
            } else {
                noPriceBackup.add(message)
            }
            }
        }

        // Each group can fill one slot per unpriced source plus one slot for all its priced
        // sources, since a round stops after the first priced success. Example: 3 unpriced and 2
        // priced direct, no header, 1 priced backup gives 4 + 0 + 1 = 5, so minCount becomes the
        // smaller of 5 and its current value.
        val directCount = noPriceDirect.size
        val d = if (pricedDirect.isNotEmpty()) directCount + 1 else directCount

        val headerCount = noPriceHeader.size
        val e = if (pricedHeader.isNotEmpty()) headerCount + 1 else headerCount

        val backupCount = noPriceBackup.size
        val f = if (pricedBackup.isNotEmpty()) backupCount + 1 else backupCount

        minCount = Math.min(d + e + f, minCount)
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun isReady(): Boolean {
        val adsList = bidCache.getOrCreateList(placementId)
        // A minCount of 0 makes this true even for an empty cache.
        return adsList.size >= minCount
    }

    private suspend fun requestBid(
        bidResponse: AdInfo2,
                         threshold: Double, timeout: Long): Boolean {
        // A timeout yields null, which is reported as false, the same as a failed request.
        return withTimeoutOrNull(timeout) {
            BidDispatchCoroutine(this@WaterfallBidder, bidResponse, threshold).execute()
        } ?: false
    }

    suspend fun runRound(
        preferredList: ArrayList<AdInfo2>,
                                 fallbackList: ArrayList<AdInfo2>) {
        // Request the unpriced sources one by one first
        for (item in preferredList) {
            if (isReady()) {
                break
            }
            // Sources whose id is already cached are skipped. Each request gets up to 20 s and is
            // followed by a 1 s pause, whatever its result.
            if (isCached(item)) {
                continue
            }
            requestBid(item, -1.0, 20000L)
            delay(1000L)
        }

        if (isReady()) {
            return
        }
        if (fallbackList.isEmpty()) {
            return
        }

        // Sorting is in place, so the caller's priced list stays reordered after the round.
        if (fallbackList.size > 1) {
            fallbackList.sortWith(SortKeyComparator(5))
        }

        // The reference price is the average of the stored prices for this placement key, used
        // only when three or more exist. It is raised to the ecpm of the ready cached ad if that
        // is higher.
        val priceHistory = PriceHistory.pricesByKey
        var previousTier1Max = 0.0
        if (priceHistory != null) {
            val d1 = priceHistory[config.placementKey]
            if (d1 != null && d1.size >= 3) {
                previousTier1Max = d1.average()
            }
        }


        val ready = bidCache.findReady(placementId)

        var topPrice = ready?.adInfo?.ecpm ?: 0.0

        if (previousTier1Max > 0) {
            topPrice = Math.max(previousTier1Max, topPrice)
        }

        // A reference of zero, below zero or NaN ends the round without any priced request.
        if (!(topPrice > 0)) {
            return
        }

        // The shortlist is the first two sources, in sort order, priced at or below the reference,
        // plus the single cheapest source above it. Example: reference 1.5 and sorted prices 1.2,
        // 1.0, 2.0, 3.0 give 1.2, 1.0 and 2.0.
        val priceTiers = mutableListOf<AdInfo2>()

        val filter1List = ArrayList<AdInfo2>()
        for (item in fallbackList) {
            if (item.price <= topPrice) {
                filter1List.add(item)
            }
        }
        val tier1 = filter1List.take(2)
        if (tier1.isNotEmpty()) {
            priceTiers.addAll(tier1)
        }

        val filter2List = ArrayList<AdInfo2>()
        for (item in fallbackList) {
            if (item.price > topPrice) {
                filter2List.add(item)
            }
        }
        var minMessage: AdInfo2? = null
        val iterator = filter2List.iterator()
        if (iterator.hasNext()) {
            minMessage = iterator.next()
            if (iterator.hasNext()) {
                var minPrice = minMessage.price
                do {
                    val current = iterator.next()
                    val currentPrice = current.price
                    // Only a strictly lower price replaces the current minimum, so the first of
                    // several equal prices is kept.
                    if (java.lang.Double.compare(minPrice, currentPrice) > 0) {
                        minMessage = current
                        minPrice = currentPrice
                    }
                } while (iterator.hasNext())
            }
        }
        if (minMessage != null) {
            priceTiers.add(minMessage)
        }

        val finalSet = priceTiers.toList()

        if (finalSet.isEmpty()) {
            return
        }

        val filteredList = ArrayList<AdInfo2>()
        for (item in finalSet) {
            if (!isCached(item)) {
                filteredList.add(item)
            }
        }

        // Cached sources are removed and the rest are reordered by another comparator before any
        // request.
        val requestQueue = filteredList.sortedWith(SortKeyComparator(6))

        if (requestQueue.isEmpty()) {
            return
        }

        for (request in requestQueue) {
            val success = requestBid(request, -1.0, 20000L)
            // The first success or a full cache ends the round; otherwise the next source follows
            // after 1 s.
            if (success || isReady()) {
                return
            }
            delay(1000L)
        }
    }

    /** Mid tier: the direct, header (after 2 s) and backup (after 1 s) rounds side by side. */
    private fun CoroutineScope.parallelLoad() {
        for (index in 0..2) launch { AdLoadCoroutine3.run(index, this@WaterfallBidder) }
    }

    /** High tier: the parallel rounds, then the direct round once more while the cache is short. */
    private suspend fun CoroutineScope.auctionTask() {
        (0..2).map { index -> launch { AdLoadCoroutine3.run(index, this@WaterfallBidder) } }.joinAll()
        // Runs the round with index 3 only when the three concurrent rounds left the cache short.
        if (!isReady()) AdLoadCoroutine3.run(3, this@WaterfallBidder)
    }

    /**
     * Order is direct, backup, header, stopping as soon as the cache is full.
     */
    private suspend fun runAllRounds() {
        runRound(this.noPriceDirect, this.pricedDirect)
        if (isReady()) {
            return
        }

        runRound(this.noPriceBackup, this.pricedBackup)
        if (isReady()) {
            return
        }

        runRound(this.noPriceHeader, this.pricedHeader)
    }

    @Synchronized
    private fun isCached(item: AdInfo2): Boolean {
        val cached = bidCache.getOrCreateList(placementId)
        if (!cached.isEmpty()) {
            for (cachedItem in cached) {
                val cachedBidId = cachedItem.adInfo.id
                val itemBidId = item.id
                if (itemBidId == cachedBidId) {
                    return true
                }
            }
            return false
        }
        return false
    }

    fun hasPlacement(bidId: String): Boolean {
        val list = bidCache.getOrCreateList(placementId)
        if (list.isEmpty()) {
            return false
        }
        for (bid in list) {
            val id = bid.adInfo.id
            if (id == bidId) {
                return true
            }
        }
        return false
    }

    /** The group rounds under the names of LoadAdCoroutine2 (mode 0): direct first, backup second. */
    fun isFilled(): Boolean = isReady()
    /**
     * These return the same list objects, so rounds run through these names read and reorder the
     * same data as runAllRounds.
     */
    val primaryUnits get() = noPriceDirect
    val primaryBackups get() = pricedDirect
    val secondaryUnits get() = noPriceBackup
    val secondaryBackups get() = pricedBackup
    suspend fun loadGroups(units: ArrayList<AdInfo2>, backups: ArrayList<AdInfo2>) = runRound(units, backups)
}
