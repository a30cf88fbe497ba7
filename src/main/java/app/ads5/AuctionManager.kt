/*
 * Runs one ad placement's bidding round. onResults sorts a result list into per-code bid lists and
 * works out how many stored instances count as ready; isReady and isActive compare the
 * repository's contents against that count. execute runs AdLaunchCoroutine, which drives the
 * bidding methods, and clears the round's lists once every child coroutine has finished. Each bid
 * goes through bidder.createAdapter and suspends in bidAndAwait until its callback resumes. Prices
 * are written to and removed from DefaultStatusHolder.DEFAULT under a source key taken from the
 * bid result's hash code, and queryPrice reads back the best of them.
 */
package app.ads5

import android.content.Context
import android.os.SystemClock
import app.ads6.AdUtils
import app.chars.ClientHolder
import app.database.DatabaseCallback
import app.tracking2.debugFlag
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import app.ads5.AdInfo2
import app.ads5.BidContext
import strategy.StrategyAdapter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Predicate
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class AuctionManager(val config: BidContext, @JvmField val bidder: BidAdLoader) :
    DatabaseCallback(config.context) {

    /**
     * Key for every repository lookup and price entry of this manager.
     */
    val placementId = bidder.placementId
    /**
     * These getters are aliases: each reads bidder, instanceRepository, pendingRequests or
     * placementId, so they hold no state of their own.
     */
    val callbacks: BidAdLoader get() = bidder
    /** The main units: TopOn (26) non-fallbacks, loaded first unless already stored. */
    val adInfos: List<AdInfo2> get() = interstitialBids
    val loaderCache get() = instanceRepository
    val cacheKey: String get() = placementId
    val requestedUnits get() = pendingRequests
    val loaderFactory: BidAdLoader get() = bidder
    /** Head bidding units, each loaded unless already stored. */
    val adUnits: List<AdInfo2> get() = headBids
    val adStore get() = instanceRepository
    val placement: String get() = placementId
    val adCache: BidAdLoader get() = bidder
    val state: BidAdLoader get() = bidder
    val instanceRepository = bidder.manager
    /**
     * Per-round lists. Each call to onResults clears and refills them, and execute clears them
     * again when the round ends.
     */
    val readyBids = ArrayList<AdInfo2>()
    val interstitialBids = ArrayList<AdInfo2>()
    val nativeBids = ArrayList<AdInfo2>()
    val nativeDirectBids = ArrayList<AdInfo2>()
    val topBids = ArrayList<AdInfo2>()
    val interstitialReadyBids = ArrayList<AdInfo2>()
    val splashBids = ArrayList<AdInfo2>()
    val splashTopBids = ArrayList<AdInfo2>()
    val nativeReadyBids = ArrayList<AdInfo2>()
    val bannerTopBids = ArrayList<AdInfo2>()
    val cachedBids = ArrayList<AdInfo2>()
    /** The server-prebid (60) units of this round. */
    val prebidList: List<AdInfo2> get() = cachedBids
    val headBids = ArrayList<AdInfo2>()
    /**
     * Pending notifies keyed by request id, so a later notify with the same id replaces the
     * earlier one.
     */
    val toponNotifies = LinkedHashMap<String, ToponStrategy1Notify>()
    /**
     * A copy-on-write list, so joinAll can walk it while other coroutines add jobs.
     */
    val loadQueue = CopyOnWriteArrayList<JobDelegate2>()
    val tradplusNotifies = LinkedHashMap<String, TradplusBidNotify>()
    val pendingRequests = ArrayList<JobDelegate2>()

    /**
     * When true, isReady counts only non-fallback entries whose code is not 6, 14 or 60; when
     * false, it counts every stored entry.
     */
    var dirty = true
    /**
     * The number of stored instances isReady needs. It is set by onResults and never above 5.
     */
    var requiredCount = 0
    val lock = ClientHolder()
    /**
     * Uptime of the last time isActive returned true. It starts at 0.
     */
    var lastCheckTime = 0L
    val idleTimeoutMillis = 30 * 60 * 1_000L // 30分钟
    /**
     * Floor of the current native bid. runBidding sets it, runSecondaryAuction reads it, and
     * onResults resets it to -1.0.
     */
    var floorPrice = -1.0

    override fun notifyTopon(notify: ToponNotify) {
    }
    override fun notifyToponStrategy(notify: ToponStrategy1Notify) {
        // A blank request id is dropped and never stored.
        notify.requestId.ifBlank { null }?.let { toponNotifies.put(it, notify) }
    }
    override fun notifyTradplus(notify: TradplusBidNotify) {
        val key = notify.requestId
        // Only a truly empty id fails at once; an id of spaces is stored like any other.
        if (key.isEmpty()) notify.onC2SFailed()
        else tradplusNotifies.put(key, notify)
    }

    /**
     * Rebuilds every bid list under the instance monitor, so two result sets cannot interleave
     * their clears and adds.
     */
    @Synchronized
    override fun onResults(results: ArrayList<AdInfo2>) {
        floorPrice = -1.0
        readyBids.clear()
        // Code 4 units that are neither skipped nor hidden.
        readyBids.addAll(results.filter { it.code == 4 && !it.isSkipped && !it.isHidden })
        topBids.clear()
        // Code 11 units are kept only if a check passes. On the first run that check is
        // AdConfigLoader.isActive(). Otherwise the units are kept when neither marker string is
        // found in the stored "data3" value. That result is cached in debugFlag, so the store is
        // read only while debugFlag is null. Kept units are sorted by AdInfo2's natural order and
        // capped at three.
        topBids.addAll(
            if (if (AdConfigLoader.isFirstRun()) AdConfigLoader.isActive()
                else !(debugFlag ?: MmkvStore.getString("data3").orEmpty().let {
                    it.contains("onedigitalturbine_int") || it.contains("aura_int")
                }.also { debugFlag = it })
            ) results.filter { it.code == 11 }.sorted()
                .let { if (it.size > 3) it.take(3) else it } else emptyList()
        )
        interstitialBids.clear()
        interstitialBids.addAll(results.filter { it.code == 26 && !it.isFallback })
        interstitialReadyBids.clear()
        interstitialReadyBids.addAll(results.filter { it.code == 26 && it.isFallback })
        nativeBids.clear()
        nativeBids.addAll(results.filter { it.code == 22 && !it.isFallback && !it.isHidden })
        // Sorted so that runBidding takes the first unit and runSecondaryAuction takes the second.
        nativeBids.sort()
        nativeDirectBids.clear()
        nativeDirectBids.addAll(results.filter { it.code == 22 && it.isHidden })
        nativeReadyBids.clear()
        nativeReadyBids.addAll(results.filter { it.code == 22 && it.isFallback })
        val usCountry = AdUtils.isUsCountry()
        val splash = results.filter { it.code == 6 }
        splashBids.clear()
        // Both splash lists are filled only outside the US, or when the log level is 0.
        if (!usCountry || SdkGlobals.logLevel == 0) {
            splashBids.addAll(splash.filter { !it.isBidEligible() })
        }
        splashTopBids.clear()
        if (!usCountry || SdkGlobals.logLevel == 0) {
            splashTopBids.addAll(splash.filter { it.isBidEligible() }.sorted()
                .let { if (it.size > 3) it.take(3) else it })
        }
        bannerTopBids.clear()
        bannerTopBids.addAll(results.filter { it.code == 14 && it.isBidEligible() }.sorted()
            .let { if (it.size > 3) it.take(3) else it })
        cachedBids.clear()
        cachedBids.addAll(results.filter { it.code == 60 && it.isBidEligible() })
        // Each server-prebid unit gets a fresh random request id every round.
        cachedBids.forEach { it.requestId = UUID.randomUUID().toString() }
        headBids.clear()
        if (results.isNotEmpty()) {
            headBids.addAll(results.filter { false })
        }
        // Worked example: ready units give 5, an interstitial unit gives 1, three native units
        // give 2 (capped) and there are no top units, for a total of 8. After the cap on the last
        // line, that becomes 5 when config.maxCount is at least 5.
        requiredCount = 0
        if (readyBids.isNotEmpty()) {
            requiredCount += 5
        }
        requiredCount += if (topBids.isNotEmpty()) {
            5
        } else {
            0
        }
        if (interstitialBids.isNotEmpty()) {
            requiredCount += 1
        }
        requiredCount += if (nativeBids.size > 2) 2 else nativeBids.size
        if (nativeDirectBids.isNotEmpty()) {
            requiredCount += 1
        }
        // Fallback, splash, banner and prebid units are counted only when no main unit exists. In
        // that case dirty is false, so isReady counts every stored entry. Example: one
        // interstitial fallback plus one splash unit gives 2.
        if (requiredCount != 0) {
            dirty = true
        } else {
            dirty = false
            if (interstitialReadyBids.isNotEmpty()) requiredCount += 1
            if (nativeReadyBids.isNotEmpty()) requiredCount += 1
            if (splashBids.isNotEmpty()) requiredCount += 1
            requiredCount += if (splashTopBids.isNotEmpty() || bannerTopBids.isNotEmpty() || cachedBids.isNotEmpty()) {
                1
            } else {
                0
            }
            if (headBids.isNotEmpty()) requiredCount += 1
        }
        // The count is held to at most 5 and at most config.maxCount.
        requiredCount = minOf(requiredCount, config.maxCount, 5)
    }

    override fun isReady(): Boolean {
        // If requiredCount is 0, this is true even for an empty list.
        return instanceRepository.getOrCreateList(placementId)
            .count { !dirty || !it.adInfo.isFallback && it.adInfo.code != 6 && it.adInfo.code != 14 && it.adInfo.code != 60 } >= requiredCount
    }

    override fun isActive(): Boolean {
        // Returns true at most once per 30-minute window, and only while the placement is not
        // ready. The first check uses lastCheckTime 0 against time since boot, so it returns true
        // only once the device has been up for more than 30 minutes.
        if (isReady()) return false
        val now = SystemClock.uptimeMillis()
        val idle = now - lastCheckTime > idleTimeoutMillis
        if (idle) lastCheckTime = SystemClock.uptimeMillis()
        return idle
    }

    /**
     * Takes the highest of three prices: the average of the type's price bucket (used only with
     * three or more entries), the price of the stored ready instance, and the best stored bid.
     * Example: a bucket of 1, 2, 3 averages 2.0; with 1.5 stored and 0.8 queried, the floor is
     * 2.0. When all three are at most 0, it falls back to the platform-list price for this
     * currency and rank. A negative result is clamped to 0.
     */
    fun computeFloorPrice(): Double {
        val l = PriceLadder.buckets?.get(config.type)?.takeIf { it.size >= 3 }?.average() ?: 0.0
        val i = instanceRepository.findReady(placementId)?.adInfo?.price ?: 0.0
        var d = maxOf(l, i, queryPrice())
        if (d <= 0.0) {
            d = SdkGlobals.platformList?.filter { PriceLadder.currentCurrency() == it.currency }
                ?.firstOrNull { it.rank == config.type }?.price ?: 0.0
        }
        if (d < 0.0) d = 0.0
        return d
    }

    fun isInventoryEmpty(): Boolean {
        return instanceRepository.getOrCreateList(placementId).isEmpty()
    }

    /**
     * Without a request id, it returns the best price across all entries. With one, the request's
     * own entry is left out. The excluding variant is used only outside debug mode for config type
     * 2.
     */
    fun queryPrice(requestId: String? = null): Double {
        val excludeFive = !SdkGlobals.isDebug && config.type == 2
        val r = if (requestId != null && placementId != null) {
            if (excludeFive) {
                DefaultStatusHolder.DEFAULT.maxPriceExcludingFiveOthers(requestId, placementId, "")
            } else {
                StrategyAdapter.maxBidPrice(DefaultStatusHolder.DEFAULT, requestId, placementId, "")
            }
        } else {
            if (excludeFive) {
                DefaultStatusHolder.DEFAULT.maxPrice()
            } else {
                DefaultStatusHolder.DEFAULT.maxPriceForType(null)
            }
        }
        return r
    }

    /**
     * Suspends until the callback built by the adapter resumes the continuation with its Boolean
     * result. If the callback never resumes, the caller stays suspended. The default price of -1.0
     * means no floor is given.
     */
    suspend fun bidAndAwait(
        adInfo: AdInfo2,
        price: Double = -1.0
    ): Boolean {
        return suspendCoroutine { cont ->
            val resumed = AtomicBoolean(false)
            val callback = AtomicResumeCallback(this, resumed, cont)
            bidder.createAdapter(adInfo, price, callback).checkPlatform()
        }
    }


    suspend fun runBidding() {
        // Bids only the first native unit, and skips it if an instance with its id is already
        // stored.
        if (nativeBids.isEmpty()) return
        val adInfo = nativeBids.first()
        if (instanceRepository.getOrCreateList(placementId).any { it.adInfo.id == adInfo.id }) return
        val floorPrice = computeFloorPrice()
        this.floorPrice = PriceLadder.adjust(floorPrice, 0)
        val bidPrice = Ref.DoubleRef()
        val resolved = Ref.IntRef()
        val done = AtomicBoolean(false)
        // This job registers the request in pendingRequests, so runAuctionLoop waits for this bid
        // before it starts.
        pendingRequests.add(JobDelegate2(adInfo.id))
        val deferred = CompletableDeferred<Unit>()
        val job = Ref.ObjectRef<OmSession?>()
        val callback = BidResultCallback2(
            this,done,deferred,adInfo,resolved,bidPrice,job
        )
        val session = bidder.createAdapter(adInfo, this.floorPrice, callback)
        // The session is stored in the shared ref before checkPlatform runs, so the callback can
        // reach it once results arrive.
        job.element = session
        session.checkPlatform()
        // Waits first for BidResultCallback2 to complete the deferred, then for every queued load
        // job.
        deferred.await()
        loadQueue.joinAll()
        // If nothing was stored and a positive floor was set, it retries once, one ladder step
        // below (-1).
        if (instanceRepository.getOrCreateList(placementId)
                .isEmpty() && this.floorPrice > 0.0
        ) {
            bidAndAwait(
                adInfo,
                PriceLadder.adjust(computeFloorPrice(), -1)
            )
        }
    }

    suspend fun runAuctionLoop() {
        val adInfo = nativeDirectBids.firstOrNull() ?: return
        // With no main native unit to wait on, it waits 1.5 seconds before going on.
        if (nativeBids.isEmpty()) {
            delay(1_500L)
        }
        loadQueue.joinAll()
        pendingRequests.joinAll()
        // After the earlier loads finish, the direct unit is skipped if its id was stored by one
        // of them.
        if (instanceRepository.getOrCreateList(placementId).any { it.adInfo.id == adInfo.id }) return
        bidAndAwait(adInfo, PriceLadder.adjust(computeFloorPrice(), 0))
    }

    suspend fun runSecondaryAuction() {
        // Runs only with at least two native units, and only while the floor set by runBidding is
        // below ladder step 1.
        if (nativeBids.size < 2 || !(floorPrice < PriceLadder.steps[1])) return
        val adInfo = nativeBids[1]
        val inMemory = instanceRepository.getOrCreateList(placementId)
        if (inMemory.any { it.adInfo.id == adInfo.id }) return
        var currentFloor = computeFloorPrice()
        // Bids the second native unit at step 1 first. If nothing was stored, it bids again at
        // step 0 with a freshly computed floor.
        bidAndAwait(adInfo, PriceLadder.adjust(currentFloor, 1))
        if ((instanceRepository.getOrCreateList(placementId).isEmpty())) {
            currentFloor = computeFloorPrice()
            bidAndAwait(adInfo, PriceLadder.adjust(currentFloor, 0))
        }
    }

    override suspend fun execute() {
        val context = SdkGlobals.appContext ?: return
        // coroutineScope returns only when every child launched by AdLaunchCoroutine has finished,
        // so the lists are not cleared while bids still read them.
        coroutineScope { AdLaunchCoroutine(this@AuctionManager, context).run(this) }
        readyBids.clear()
        topBids.clear()
        interstitialBids.clear()
        interstitialReadyBids.clear()
        splashBids.clear()
        splashTopBids.clear()
        nativeBids.clear()
        nativeDirectBids.clear()
        bannerTopBids.clear()
        cachedBids.clear()
        // Every pending notify is told it is unready before the map is emptied, so none is left
        // without an answer.
        toponNotifies.values.forEach { it.onToponCustomUnReady() }
        toponNotifies.clear()
        loadQueue.clear()
        tradplusNotifies.clear()
        pendingRequests.clear()
        return
    }

    suspend fun showFirstBid(
        context: Context,
        bids: ArrayList<AdInfo2>
    ) {
        // Only the first entry EventLoader returns is marked won and loaded. It is loaded with no
        // floor.
        val loaded = EventLoader.loadEvents(context, bids, 5)
        if (loaded.isEmpty()) return
        val first = loaded[0]
        notifyBidWon(first)
        bidAndAwait(first)
    }

    suspend fun showTopBid(
        context: Context,
        topBids: List<AdInfo2>
    ) {
        val sorted = EventLoader.loadEvents(context, topBids, 5).toMutableList()
        if (sorted.isEmpty()) return

        val queryPrice = queryPrice()
        val top = sorted[0]
        // The top entry wins only if it beats the best stored price, or if both are 0. Example:
        // 1.2 against 1.0 wins, while 0.5 against 1.0 loses. When it loses, it stays in the list
        // and is notified as lost with the rest.
        if (top.price > queryPrice || (top.price == 0.0 && queryPrice == 0.0)) {
            notifyBidWon(top)
            reportBidPrice(top)
            if (sorted.isNotEmpty()) {
                sorted.removeAt(0)
            }
            bidAndAwait(top)
        }

        // Losers are notified only after the winner's load has resumed.
        sorted.forEach { notifyBidLost(it, LossReason.LOST_TO_HIGHER_BIDDER) }
    }

    suspend fun processBidQueue(context: Context) {
        val bidder = this.bidder
        val list1 = bidder.waitingList
        // An entry expires once it has waited more than 3,000,000 ms, which is 50 minutes.
        val condition = Predicate<Pair<Long, AdInfo2>> { (firstElement, _) ->
            System.currentTimeMillis() - firstElement > 3000 * 1000L
        }
        list1.mapNotNull { pair -> condition.test(pair).let { if (it) pair else null } }
            .forEach { pair ->
                if (bidder.waitingList.remove(pair)) {
                    reportLoadFailure(pair.second.id, pair.second.bidResult?.hashCode().toString())
                    notifyBidLost(pair.second, null)
                }
            }
        if (topBids.isEmpty()) return
        val floor = computeFloorPrice()
        // The second and third top units get floors at ladder steps 0 and 2. The first unit keeps
        // its own price.
        for (index in topBids.indices) {
            if (index == 1) {
                topBids[index].adjustedPrice = PriceLadder.adjust(floor, 0)
            }
            if (index == 2) {
                topBids[index].adjustedPrice = PriceLadder.adjust(floor, 2)
            }
        }
        val loadedEvents = EventLoader.loadEvents(context, topBids, 5)
        val currentTime = System.currentTimeMillis()
        loadedEvents.forEach { adInfo ->
            bidder.waitingList.add(Pair(currentTime, adInfo))
        }
        if (bidder.waitingList.size > 1) {
            // Sorted by bid price, highest first, so the head of the list is the best offer.
            bidder.waitingList.sortWith(compareByDescending { it.second.bidResult?.price ?: 0.0 })
        }
        // With nothing stored, the head wins without a price check. Otherwise it must beat
        // queryPrice, or both prices must be 0.
        if (instanceRepository.getOrCreateList(placementId)
                .isEmpty()
        ) {
            val headPair = bidder.waitingList.firstOrNull()
            val head = headPair?.second
            if (head != null) {
                bidder.waitingList.removeAt(0)
                notifyBidWon(head)
                reportBidPrice(head)
                bidder.waitingList.firstOrNull()?.second
                bidder.waitingList.drop(1).forEach { pair ->
                    val adInfo = pair.second
                    notifyBidLost(adInfo, LossReason.LOST_TO_HIGHER_BIDDER)
                    bidder.waitingList.remove(pair)
                    reportLoadFailure(adInfo.id, adInfo.bidResult?.hashCode().toString())
                }
                bidAndAwait(head)
            }
        } else {
            val queryPrice = queryPrice()
            bidder.waitingList.firstOrNull()?.second?.let { head ->
                val headPrice = head.bidResult?.price ?: 0.0
                if (headPrice > queryPrice || headPrice == 0.0 && queryPrice == 0.0) {
                    bidder.waitingList.removeAt(0)
                    notifyBidWon(head)
                    reportBidPrice(head)
                    bidder.waitingList.drop(1).forEach { pair ->
                        val adInfo = pair.second
                        notifyBidLost(adInfo, LossReason.LOST_TO_HIGHER_BIDDER)
                        bidder.waitingList.remove(pair)
                        reportLoadFailure(adInfo.id, adInfo.bidResult?.hashCode().toString())
                    }
                    bidAndAwait(head)
                } else {
                    bidder.waitingList.drop(1).forEach { pair ->
                        val adInfo = pair.second
                        notifyBidLost(adInfo, LossReason.LOST_TO_HIGHER_BIDDER)
                        bidder.waitingList.remove(pair)
                        reportLoadFailure(adInfo.id, adInfo.bidResult?.hashCode().toString())
                    }
                }
            }
        }
    }
    /**
     * Stores the price under this placement and config type. reportLoadFailure removes it with the
     * same id and source.
     */
    fun reportPrice(price: Double, id: String, source: String) {
        DefaultStatusHolder.DEFAULT.putEntry(id, placementId, source, config.type, price, false)
    }
    /**
     * Loads the first ready unit, then loads it again after one second.
     */
    suspend fun runFirstLevel() {
        val adInfo = readyBids.firstOrNull() ?: return
        bidAndAwait(adInfo)
        delay(1000)
        bidAndAwait(adInfo)
    }
    fun notifyBidWon(adInfo: AdInfo2) {
        // Does nothing when the unit has no bid result.
        adInfo.bidResult?.source?.onAdUpdated(adInfo)
    }
    fun notifyBidLost(adInfo: AdInfo2, reason: LossReason?) {
        adInfo.bidResult?.source?.onAdReplaced(adInfo,null,reason)
    }
    fun clearEntry(id: String, source: String) = reportLoadFailure(id, source)
    fun recordPrice(price: Double, id: String, source: String) = reportPrice(price, id, source)
    fun reportLoadFailure(id: String, source: String) {
        DefaultStatusHolder.DEFAULT.removeEntry(config.type, id, placementId, source)
    }
    /**
     * Uses the bid result's hash code as the source, the same key reportLoadFailure gets in
     * processBidQueue, so a later removal matches this entry.
     */
    fun reportBidPrice(adInfo: AdInfo2) {
        val bidResult = adInfo.bidResult
        if (bidResult != null) {
            val source = bidResult.hashCode().toString()
            reportPrice(adInfo.bidResult?.price ?: 0.0, adInfo.id, source)
        }
    }

    /**
     * Static entry points that forward to the given manager.
     */
    companion object {
        /** Fills the placement from the queued bids. */
        suspend fun loadAll(manager: AuctionManager, context: Context) = manager.processBidQueue(context)

        /** Loads one unit; a set bit 1 of [defaults] means no floor price. */
        suspend fun loadUnit(manager: AuctionManager, info: AdInfo2, price: Double, defaults: Int): Boolean =
            manager.bidAndAwait(info, if (defaults and 2 != 0) -1.0 else price)

        /** No price is stored for any placement, so a C2S bid reports its own best price. */
        fun isCandidateListEmpty(manager: AuctionManager): Boolean = manager.queryPrice() <= 0.0

        /** The best stored price other than that of [unitId]; kind 2 leaves strategy 5 out. */
        fun queryPrice(manager: AuctionManager, unitId: String, kind: Int): Double =
            if (kind == 2) DefaultStatusHolder.DEFAULT.maxPriceExcludingFiveOthers(unitId, manager.placementId, "")
            else DefaultStatusHolder.DEFAULT.maxBidPrice(unitId, manager.placementId, "")
    }
}
