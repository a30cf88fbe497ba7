/*
 * Sorts one round's loaded ad units into per-type lists, sets how many ready ads the placement's
 * cache must hold, and resolves bid prices for them. onResults fills the lists and cacheNum.
 * isReady compares the placement's cached ads with cacheNum. execute runs BidLaunchCoroutine over
 * the round, then empties every list and first tells each stored Topon and Tradplus notify that it
 * is unready. Notifies are kept by request id between notifyToponStrategy or notifyTradplus and
 * notifyC2S, and every price comes from computePrice, called directly or through the companion's
 * queryPrice.
 */
package app.ads5

import android.content.Context
import app.database.DatabaseCallback
import ads.mediator.AdManager
import app.ads5.AdInfo2
import app.ads5.BidContext
import app.tracking2.AppHelpers
import app.ads5.ChannelCache
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

class AdCacheManager(
    val config: BidContext,
    @JvmField
    val loader: BidAdLoader
) : DatabaseCallback(config.baseConfig) {

    var job: Job? = null

    val placementId: String = loader.placementId
    val callbacks: BidAdLoader get() = loader
    /** The fallback group: the units of network 60, loaded when nothing else loaded. */
    val adUnits: List<AdInfo2> get() = type60Ads
    val adStore: AdManager get() = adapter
    val placement: String get() = placementId
    val adapter: AdManager = loader.adManager

    /**
     * Bidding and non-bidding units of adType 4; when their combined size is nonzero they add 5 to
     * cacheNum. Like the other type lists, these are appended to by onResults and emptied only in
     * execute.
     */
    val bidReadyAds = ArrayList<AdInfo2>()
    val waterfallReadyAds = ArrayList<AdInfo2>()
    val type11Ads = ArrayList<AdInfo2>()
    val unlockedType26Ads = ArrayList<AdInfo2>()
    val lockedType26Ads = ArrayList<AdInfo2>()
    val type6Ads = ArrayList<AdInfo2>()
    val type22Ads = ArrayList<AdInfo2>()
    val type60Ads = ArrayList<AdInfo2>()

    /**
     * Pending notifies keyed by request id; a later notify with the same id replaces the earlier
     * one.
     */
    val toponNotifies = LinkedHashMap<String, ToponStrategy1Notify>()
    val tradplusNotifies = LinkedHashMap<String, TradplusBidNotify>()

    val pendingAdsA = ArrayList<PendingAd>()
    val pendingAdsB = ArrayList<PendingAd>()
    @JvmField
    val pendingAdsC = ArrayList<JobDelegate>()
    @JvmField
    val pendingAdsD = ArrayList<JobDelegate>()
    /** The plan's config id, the key the price table is asked with (AdLoadCallback). */
    @JvmField
    val keyConfig: String = config.configId

    /**
     * Target count of ready cache entries; it stays 0 until onResults runs, so isReady returns
     * true before then. The observer does nothing.
     */
    var cacheNum: Int by Delegates.observable(0) { _, _, _ -> }

    override suspend fun execute() {
        // With no app context, execute returns before loading and leaves the lists and notifies as
        // they are.
        val context = SdkGlobals.getAppContext() ?: return
        // coroutineScope waits for every child the launch coroutine starts, so the clearing below
        // runs only after the round finishes.
        coroutineScope {
            BidLaunchCoroutine(this@AdCacheManager, context).run(this)
        }

        bidReadyAds.clear()
        waterfallReadyAds.clear()
        type11Ads.clear()
        unlockedType26Ads.clear()
        lockedType26Ads.clear()
        type6Ads.clear()
        type22Ads.clear()
        type60Ads.clear()
        // Unready calls go out before the map is cleared, so no stored notify is dropped without
        // an answer.
        toponNotifies.forEach { (_, notify) ->
            notify.onToponCustomUnReady()
        }
        toponNotifies.clear()
        pendingAdsA.clear()
        pendingAdsB.clear()
        tradplusNotifies.forEach { (_, notify) ->
            notify.onCustomUnReady()
        }
        tradplusNotifies.clear()
        pendingAdsC.clear()
        pendingAdsD.clear()
    }

    override fun notifyToponStrategy(notify: ToponStrategy1Notify) {
        val requestId = notify.getRequestId()
        // An empty request id could never be matched by notifyC2S, so the notify fails at once
        // instead of being stored.
        if (requestId.isEmpty()) {
            notify.onC2SFailed()
        } else {
            toponNotifies[requestId] = notify
        }
    }

    override fun notifyTopon(notify: ToponNotify) {}

    override fun notifyTradplus(notify: TradplusBidNotify) {
        val requestId = notify.getRequestId()
        if (requestId.isEmpty()) {
            notify.onC2SFailed()
        } else {
            tradplusNotifies[requestId] = notify
        }
    }

    @Synchronized
    override fun onResults(event: ArrayList<AdInfo2>) {
        // The lists are appended to, so results from repeated calls pile up until execute clears
        // them; only type11Ads is rebuilt on each call.
        bidReadyAds += event.filterTo(ArrayList()) { it.adType == 4 && it.bidding }
        waterfallReadyAds += event.filterTo(ArrayList()) { it.adType == 4 && !it.bidding }

        type11Ads.clear()
        // Type 11 units are admitted by remote config when it is configured. Otherwise they are
        // admitted only when the stored "data3" string holds neither channel marker, matched
        // case-sensitively. That flag is cached in ChannelCache, so MMKV is read only while the
        // cached flag is null.
        val shouldLoadType11 = if (AdConfigLoader.isConfigured()) {
            AdConfigLoader.isAllowed()
        } else {
            !(ChannelCache.preinstallChannel ?: run {
                val config = MmkvStore.getString("data3") ?: ""
                val value = config.contains("onedigitalturbine_int", false) ||
                    config.contains("aura_int", false)
                ChannelCache.preinstallChannel = value
                value
            })
        }
        if (shouldLoadType11) {
            type11Ads += event.filterTo(ArrayList()) { it.adType == 11 }
        }

        unlockedType26Ads += event.filterTo(ArrayList()) { it.adType == 26 && !it.locked }
        lockedType26Ads += event.filterTo(ArrayList()) { it.adType == 26 && it.locked }
        type22Ads += event.filterTo(ArrayList()) { it.adType == 22 }
        type6Ads += event.filterTo(ArrayList()) { it.adType == 6 }
        type60Ads += event.filterTo(ArrayList()) { it.adType == 60 }
        // Every type 60 unit gets a fresh UUID on each call, including units kept from earlier
        // calls.
        type60Ads.forEach { it.uuid = UUID.randomUUID().toString() }

        // Example: cacheLimit 4, one adType 4 unit, no type 11, two unlocked type 26 and no type
        // 22 give 5+0+2+0=7, capped at 5. With only type 60 units the sum is 0 and is raised to 1.
        // Locked type 26 and type 6 units never add to it.
        val maxPreload = minOf(config.cacheLimit + 1,
            ((if (bidReadyAds.size + waterfallReadyAds.size >= 1) 5 else 0) + (if (type11Ads.isEmpty()) 0 else 5))
                .let { it + unlockedType26Ads.size }
                .let { it + type22Ads.size }
                .let { if (it == 0 && type60Ads.isNotEmpty()) it + 1 else it })
        cacheNum = maxPreload
    }

    override fun isReady(): Boolean {
        val cache = adapter.getOrCreateList(placementId)
        // Locked entries and type 6 entries are left out of the count, which matches the units
        // that make up cacheNum.
        val size = cache.filter { !it.adInfo.locked && it.adInfo.adType != 6 }.size
        return size >= cacheNum
    }

    override fun isActive(): Boolean = false

    companion object {
        /** Same as [queryPrice] (AdLoadCallback's name). */
        @JvmStatic
        fun amount(app: AdCacheManager, ecpm: String?, dau: String?, labelCode: Int): Double = queryPrice(app, ecpm, dau, labelCode)

        fun queryPrice(
            app: AdCacheManager,
            ecpm: String? = null,
            dau: String? = null,
            labelCode: Int
        ): Double {
            // Bit 1 of labelCode drops ecpm and bit 2 drops dau. For example, labelCode 3 drops
            // both, which sends computePrice to its fallback, while 4 keeps both.
            val code = if (labelCode and 1 != 0) null else ecpm
            val level = if (labelCode and 2 != 0) null else dau
            return app.computePrice(code, level, "")
        }

        suspend fun loadGroup(app: AdCacheManager, context: Context, units: List<AdInfo2>) = bidFirstAd(app, context, ArrayList(units))

        suspend fun bidFirstAd(app: AdCacheManager, context: Context, adList: ArrayList<AdInfo2>) {
            // Only the first entry that EventLoader returns is loaded, with floor -1.0; an empty
            // result loads nothing.
            val pending = EventLoader.loadEvents(context, adList, 2)
            if (pending.isEmpty()) return
            val bestAd = pending[0]
            app.awaitBid(bestAd, -1.0)
        }

        fun notifyC2S(
            app: AdCacheManager,
            item: AdInfo2,
            requestId: String
        ) {
            // The price is computed before the lookup, even when no notify is stored under
            // requestId. A positive price reports success with that price, and zero or below
            // reports failure.
            val price = queryPrice(app, item.id, app.config.configId, 4)
            val notify = app.toponNotifies[requestId] ?: return
            if (price > 0.0) {
                notify.onC2SSuccess(price)
            } else {
                notify.onC2SFailed()
            }
        }

        @JvmStatic
        fun reportEvent(
            app: AdCacheManager,
            level: String,
            eventKey: String?,
            value: Double,
            labelCode: Int
        ) {
            // Events are tracked only on channel 2 or 5. Bit 2 of labelCode blanks the label, and
            // a null eventKey also becomes empty.
            val label = if (labelCode and 2 != 0) "" else eventKey.orEmpty()
            val channel = app.config.channel
            if (channel == 2 || channel == 5) {
                ThreadPoolHolder.instance.trackEvent(level, app.placementId, label, channel, value, false)
            }
        }
    }

    /** The job of this round's bid task; SyncAction clears it when there are no meta units. */
    var scope: Job?
        get() = job
        set(value) { job = value }

    /** Starts loading [item] with no floor; its result reaches the C2S notify of a new request id. */
    fun preloadAd(item: AdInfo2) {
        loader.createAdapter(item, -1.0, PendingRequestCallback(this, item, java.util.UUID.randomUUID().toString())).start()
    }

    suspend fun runBidTask() = BidTaskCoroutine(this, 3).run()

    suspend fun syncCache() = BidTaskCoroutine(this, 4).run()

    /** The best stored price other than that of [unitId] on [placementId]. */
    fun queryPrice(unitId: String? = null, placementId: String? = null): Double = computePrice(unitId, placementId, "")

    fun computePrice(ecpm: String?, dau: String?, ab: String): Double {
        // When both ids are given, the holder is left to the ConsentUpdateTask passed to
        // AppHelpers.runIfTrue. Otherwise it takes latestPrice on non-debug channel 2 and
        // priceFor(null) in every other case. If nothing writes the holder, the result is 0.0.
        val useProduction = !SdkGlobals.isDebug
        val hasParams = ecpm != null && dau != null
        val holder = Ref.DoubleRef()
        AppHelpers.runIfTrue(hasParams, ConsentUpdateTask(useProduction, this, holder, ecpm, dau, ab))
        if (!hasParams) {
            val useDefaultValue = useProduction && config.channel == 2
            if (useDefaultValue) {
                holder.element = ThreadPoolHolder.instance.latestPrice()
            }
            if (!useDefaultValue) {
                holder.element = ThreadPoolHolder.instance.priceFor(null)
            }
        }
        return holder.element
    }

    suspend fun awaitBid(item: AdInfo2, price: Double) {
        // Suspends until ResumeOnEventListener, which is handed the continuation and the shared
        // fired flag, resumes it.
        suspendCoroutine<Boolean> { continuation ->
            val fired = AtomicBoolean(false)
            val callback = ResumeOnEventListener(this, fired, continuation)
            val task = loader.createAdapter(item, price, callback)
            task.start()
        }
    }

    fun dispatchEvent(item: AdInfo2, reason: LossReason) {
        // Nothing happens when the item has no bid result or that result has no source.
        item.bidResult?.source?.onAdReplaced(item, null, reason)
    }
}
