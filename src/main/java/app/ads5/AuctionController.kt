package app.ads5

import android.content.Context
import app.database.DatabaseCallback
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import strategy.StrategyAdapter

/**
 * Auction strategy 1 (see BidAdLoader): sorts a placement's units by network code into kind
 * lists, then loads them in parallel phases (restored cached bids, primary, secondary, the
 * remaining kinds, the pending codes 14 and 60) until the placement holds placement.maxCount ads.
 */
class AuctionController(@JvmField val placement: BidContext, @JvmField val session: BidAdLoader) : DatabaseCallback(placement.e) {
    val placementId: String = session.placementId
    val bidStore = session.manager
    val loader: BidAdLoader get() = session
    val callbacks: BidAdLoader get() = session
    val adCache: BidAdLoader get() = session
    val state: BidAdLoader get() = session

    /** AdMob units (4) that are not fallbacks. */
    val standardExtraBids = ArrayList<AdInfo2>()
    val sideBids = ArrayList<AdInfo2>()
    /** TradPlus (22) and TopOn (26) units that are not fallbacks. */
    val nativeAltBids = ArrayList<AdInfo2>()
    val priorityRewardBids = ArrayList<AdInfo2>()
    /** Kinds requested only while the placement holds none of their type. */
    val fallbackBids = ArrayList<AdInfo2>()
    val rewardedBids = ArrayList<AdInfo2>()
    val bannerPriorityBids = ArrayList<AdInfo2>()
    val pendingEntries = ArrayList<AdInfo2>()
    /** Loads started on the side; execute returns only after all of them. */
    val reportedIds = CopyOnWriteArrayList<Deferred<*>>()
    val tradplusNotifies = LinkedHashMap<String, TradplusBidNotify>()
    val pendingRequests = ArrayList<JobDelegate2>()
    /** Set when the plan lists more units than it keeps; the fallback kinds then wait 3 s first. */
    var strictFilter = false
    var requiredCount = 0

    override fun notifyTopon(notify: ToponNotify) {}

    /** TopOn strategy-1 notifies by request id, told when their ad turns unready (StrategyAdapter). */
    val toponNotifies = LinkedHashMap<String, ToponStrategy1Notify>()

    override fun notifyToponStrategy(notify: ToponStrategy1Notify) {
        notify.requestId.ifBlank { null }?.let { toponNotifies[it] = notify }
    }

    override fun notifyTradplus(notify: TradplusBidNotify) {
        val key = notify.requestId
        if (key.isEmpty()) notify.onC2SFailed() else tradplusNotifies[key] = notify
    }

    @Synchronized
    override fun onResults(calls: ArrayList<AdInfo2>) {
        val results: List<AdInfo2> = calls
        fill(standardExtraBids, results.filter { it.code == 4 && !it.isFallback })
        fill(sideBids, results.filter { it.code == 11 })
        fill(nativeAltBids, results.filter { it.code == 22 && !it.isFallback })
        fill(priorityRewardBids, results.filter { it.code == 26 && !it.isFallback })
        fill(fallbackBids, results.filter { it.code == 6 })
        fill(rewardedBids, results.filter { it.code == 26 && it.isFallback })
        fill(bannerPriorityBids, results.filter { it.code == 22 && it.isFallback })
        fill(pendingEntries, results.filter { it.code == 14 || it.code == 60 })
        requiredCount = minOf(results.size, placement.maxCount)
        strictFilter = results.size > placement.maxCount
    }

    private fun fill(list: ArrayList<AdInfo2>, items: List<AdInfo2>) {
        list.clear()
        list.addAll(items)
    }

    override fun isReady(): Boolean = bidStore.getOrCreateList(placementId).size >= requiredCount

    override fun isActive(): Boolean = !isReady()

    override suspend fun execute(): Any? {
        val context = SdkGlobals.getAppContext()
        if (!isReady() && context != null) {
            coroutineScope { launchAllJobs(this@AuctionController, context) }
        }
        reportedIds.clear()
        return Unit
    }

    /** Loads [item] at [price] (-1.0: no floor) and suspends until it loaded (true) or failed. */
    suspend fun requestBid(item: AdInfo2, price: Double = -1.0): Boolean = suspendCoroutine { cont ->
        loader.createAdapter(item, price, AuctionResumeCallback(this, cont)).checkPlatform()
    }

    suspend fun request(item: AdInfo2): Boolean = requestBid(item)

    suspend fun requestAd(info: AdInfo2): Boolean = requestBid(info)

    /** AdMob units one after another until the placement is full. */
    suspend fun loadPrimary() {
        for (item in standardExtraBids) {
            if (isReady()) return
            requestBid(item)
        }
    }

    /** The first side unit and the first non-fallback TopOn unit side by side. */
    suspend fun loadSecondary() {
        if (isReady()) return
        coroutineScope { dualEntryCheck(sideBids.firstOrNull(), priorityRewardBids.firstOrNull(), this@AuctionController, -1.0) }
    }

    /** One unit of each fallback kind the placement holds none of. */
    suspend fun loadRemaining() {
        waitForFallbackEntry()
        waitForRewardedEntry()
        waitForBannerEntry()
    }

    /** What a C2S notify gets when the network can't report its own price: the best other price of the placement. */
    fun estimatePrice(unitId: String, type: Int): Double =
        if (type == 2) DefaultStatusHolder.DEFAULT.maxPriceExcludingFiveOthers(unitId, placementId, "")
        else DefaultStatusHolder.DEFAULT.maxBidPrice(unitId, placementId, "")

    fun reportPrice(price: Double, id: String, source: String) {
        DefaultStatusHolder.DEFAULT.putEntry(id, placementId, source, placement.type, price, false)
    }

    fun recordPrice(price: Double, id: String, source: String) = reportPrice(price, id, source)

    fun clearEntry(id: String, source: String) {
        DefaultStatusHolder.DEFAULT.removeEntry(placement.type, id, placementId, source)
    }

    companion object {
        @JvmStatic
        fun cacheKey(ad: AdData, info: AdInfo2): String = StrategyAdapter.keyFor(ad, info)

        /** Loads the pending units (codes 14 and 60); the context is only the caller's. */
        @JvmStatic
        suspend fun startAuction(controller: AuctionController, context: Context) {
            controller.runFilterAndLoad()
        }
    }
}

/** Resumes a requestBid with the first load outcome: rewarded is a loaded ad, ready a failed one. */
private class AuctionResumeCallback(owner: AuctionController, private val cont: Continuation<Boolean>) : StrategyAdapter(owner, 3) {
    private val resumed = AtomicBoolean(false)

    override fun onAdReady(ad: OmSession, info: AdInfo2, a: Int, name: String) {
        super.onAdReady(ad, info, a, name)
        if (!resumed.getAndSet(true)) cont.resume(false)
    }

    override fun onAdRewarded(ad: OmSession, info: AdInfo2) {
        super.onAdRewarded(ad, info)
        if (!resumed.getAndSet(true)) cont.resume(true)
    }
}

/** Requests each pending unit that the placement does not hold yet, all at once. */
class FilterAndLoadJob(private val owner: AuctionController, private val completion: Continuation<*>?, private val arity: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = owner.bidStore.getOrCreateList(owner.placementId)
        owner.pendingEntries.filter { e -> stored.none { it.adInfo.id == e.id } }
            .map { scope.async { owner.requestBid(it) } }.awaitAll()
    }
}

/** Hands [info] to the controller's load without waiting for it. */
object SyncHelper {
    fun handle(controller: AuctionController, info: AdInfo2): Any =
        GlobalScope.async { controller.requestAd(info) }.also { controller.reportedIds.add(it) }
}

/** The restored-entry load callback of loadCachedAds. */
typealias CachedAdCallback = EventReportingCallback

/** Step [kind] of the auction: 0 restored cached bids, 1 primary, 2 secondary, 3 the rest. */
suspend fun adLoadCoroutine2(owner: AuctionController, kind: Int) {
    when (kind) {
        0 -> owner.loadCachedAds()
        1 -> owner.runPrimaryLoad()
        2 -> owner.runSecondaryLoad()
        else -> owner.runRemainingLoad()
    }
}

suspend fun loadAdCoroutine2(owner: AuctionController, context: Context, mode: Int): Any? =
    LoadAdCoroutine2(mode, context, owner).run(null)

suspend fun bidLoadCoroutine2(owner: AuctionController, price: Double, item: AdInfo2): Any =
    BidLoadCoroutine2(owner, price, item).load()

suspend fun scheduledRequestCoroutine(owner: AuctionController, price: Double, item: AdInfo2): Boolean? =
    scheduledRequest(owner, item) as Boolean?
