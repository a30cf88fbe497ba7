/*
 * Routes callbacks from several listener interfaces to a single payload, `data`, whose class
 * depends on `type`: an auction object for ad events, a keyframe list, a lazily built
 * SettingsValue for weather results, a deque of at most 20 tasks, or a list of SyncKey price
 * entries. Each ad callback switches on `type`, casting `data` to AuctionController for 3,
 * AdCacheManager for 4 and AuctionManager otherwise. It then releases cached ads, launches
 * coroutines on the app scope, and clears or records per-unit price entries. The synchronized
 * price methods keep SyncKey records and answer maximum-price queries over them. Calling a method
 * whose cast does not match the instance's `data` throws a ClassCastException, so each caller must
 * use the `type` that pairs with it.
 */
package strategy

import coroutines.AppScope
import coroutines.CoroutineLauncher
import dispatch.DispatcherHolder
import mediation.OmSessionTask
import app.ads5.AdCacheManager
import app.ads5.AdCleanupCoroutine
import app.ads5.AdListener2
import app.ads5.AuctionController
import app.ads5.AuctionManager
import app.ads5.OmFailedSender
import app.ads5.OmFailureSuspendLambda
import app.ads5.OmSession
import app.ads5.ReportFailureCoroutine
import app.ads5.RevenueTracker
import app.ads5.SyncKey
import app.ads5.ThreadPoolHolder
import app.ads.AdInfo
import app.ads5.AdInfo2
import app.ads.BucketKey as SessionEvent
import app.weather.callback.WeatherListener
import app.popup.LazyViewFactory
import app.tasks.AdRewardInfo
import android.content.Context
import app.sync.RefreshCoroutine
import app.animation.KeyframedValue
import com.airbnb.lottie.value.Keyframe as KeyframeEntry
import java.util.ArrayDeque
import kotlinx.coroutines.launch

abstract class StrategyAdapter : SessionFactory, WeatherListener, AdListener2, KeyframedValue {

    /**
     * Holds the payload that every method casts to its own expected class; nothing checks `type`
     * before the cast, so the pairing is kept only by the constructor choice.
     */
    @JvmField
    val data: Any

    // Selects which of the merged behaviours this instance carries
    @JvmField
    val type: Int

    /**
     * Stores the payload and selector as given; the other constructors delegate here.
     */
    constructor(data: Any, type: Int) {
        this.data = data
        this.type = type
    }
    /**
     * Type 7 gets an ArrayDeque sized for the 20 tasks that enqueue allows, and every other type
     * gets an empty ArrayList for SyncKey price entries.
     */
    constructor(type: Int) : this(if (type == 7) ArrayDeque<Any>(20) else ArrayList<Any>(), type)
    
    /**
     * Wraps LazyViewFactory in a Kotlin lazy, so nothing is built until onWeatherFailure first
     * reads the value; `tag` is not stored.
     */
    constructor(context: Context, tag: String) : this(data = lazy(LazyViewFactory(context, 3)), type = 1)

    /**
     * Ignores the floor for every value of type.
     */
    override fun setFloorPrice(floor: Double) { val t = type }
    override fun setBid(bid: Double, a: Int) { val t = type }
    override fun setErrorMessage(message: String) { val t = type }
    /**
     * Returns the payload list itself, so the list passed at construction must hold only
     * keyframes.
     */
    override fun getKeyframes(): List<KeyframeEntry<*>> = data as List<KeyframeEntry<*>>
    /**
     * An empty list, or a single static keyframe, counts as static; for example, two keyframes
     * give false even if both are static.
     */
    override fun hasStaticValue(): Boolean {
        val list = data as List<KeyframeEntry<*>>
        return list.isEmpty() || (list.size == 1 && list[0].isStatic)
    }
    private fun onStringS(n: String) {}
    private fun onStringX(n: String) {}
    private fun onStringZ(n: String) {}

    /**
     * Each branch first launches its failure coroutine with the same scope, dispatcher and mode 2,
     * then ends the cache's loading state, then drops the price entry keyed for this ad.
     */
    override fun onAdReady(ad: OmSession, info: AdInfo2, a: Int, name: String) {
        val scope = AppScope.instance
        when (type) {
            3 -> {
                // The coroutine is only launched here, so it may run after the synchronous cleanup
                // below has finished.
                CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null, OmFailureSuspendLambda(data as AuctionController, ad, a, name, null), 2)
                (data as AuctionController).adCache.finishLoading()
                val info = ad.adInfo
                val key = AuctionController.cacheKey(ad, info)
                (data as AuctionController).clearEntry(info.unitId, key)
            }
            4 -> {
                CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null, ReportFailureCoroutine(data as AdCacheManager, ad, a, name, null), 2)
                (data as AdCacheManager).adCache.finishLoading()
                val info = ad.adInfo
                // Covers only source types 4 and 11. For 11 with no loaded ad, the safe call
                // yields null and its toString gives the text "null", and that text becomes the
                // key.
                val key = when (info.sourceType) {
                    4 -> ad.hashCode().toString()
                    11 -> info.loadedAd?.hashCode().toString()
                    else -> ""
                }
                // Removes from the shared holder under the bid context's strategy type and this
                // placement, rather than from the manager's own entries.
                ThreadPoolHolder.instance.removeEntry(
                    (data as AdCacheManager).bidContext.strategyType, info.unitId, (data as AdCacheManager).placementId, key
                )
            }
            else -> {
                CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null, OmFailedSender(data as AuctionManager, ad, a, name, null), 2)
                (data as AuctionManager).adCache.finishLoading()
                val info = ad.adInfo
                val key = keyFor(ad, info)
                (data as AuctionManager).clearEntry(info.unitId, key)
            }
        }
    }

    override fun onAdShown(ad: OmSession) { val t = type }
    /**
     * Returns the closed ad to its placement's cache through whichever auction object the type
     * selects.
     */
    override fun onAdClosed(ad: OmSession) {
        when (type) {
            3 -> (data as AuctionController).adCache.release((data as AuctionController).placementId, ad)
            4 -> (data as AdCacheManager).adCache.release((data as AdCacheManager).placementId, ad)
            else -> (data as AuctionManager).adCache.release((data as AuctionManager).placementId, ad)
        }
    }
    override fun onAdError(a: Int, info: AdInfo2, name: String) { val t = type }
    /**
     * For type 3 and the default branch, revenue is recorded from the shown ad's own info, while
     * the cleanup decision reads the separate `info` argument.
     */
    override fun onAdClicked2(ad: OmSession, info: AdInfo2?) {
        when (type) {
            3 -> {
                val adInfo = ad.adInfo
                RevenueTracker.record(adInfo.price, adInfo.currency)
                val state = (data as AuctionController).state
                // Cleanup runs only when both state flags are set and the passed info is non-null
                // with source type 22; a null info never triggers it.
                if (state.featureEnabled && state.retryEnabled && info != null && info.sourceType == 22) {
                    CoroutineLauncher.launch(AppScope.instance, DispatcherHolder.dispatcher, null, AdCleanupCoroutine(5, data as AuctionController, null), 2)
                }
            }
            4 -> {
                // This local shadows the `info` parameter, so type 4 keys on the shown ad's info
                // alone.
                val info = ad.adInfo
                val key = when (info.sourceType) {
                    4 -> ad.hashCode().toString()
                    11 -> info.loadedAd?.hashCode().toString()
                    else -> ""
                }
                ThreadPoolHolder.instance.removeEntry(
                    (data as AdCacheManager).bidContext.strategyType, info.unitId, (data as AdCacheManager).placementId, key
                )
            }
            else -> {
                val adInfo = ad.adInfo
                RevenueTracker.record(adInfo.price, adInfo.currency)
                val state = (data as AuctionManager).state
                if (state.featureEnabled && state.retryEnabled && info != null && info.sourceType == 22) {
                    CoroutineLauncher.launch(AppScope.instance, DispatcherHolder.dispatcher, null, AdCleanupCoroutine(6, data as AuctionManager, null), 2)
                }
            }
        }
    }

    /**
     * Type 4 keeps its entry on impression; the other types drop it as soon as the ad is seen.
     */
    override fun onAdImpression(ad: OmSession) {
        when (type) {
            3 -> {
                val info = ad.adInfo
                val key = AuctionController.cacheKey(ad, info)
                (data as AuctionController).clearEntry(info.unitId, key)
            }
            4 -> {}
            else -> {
                val info = ad.adInfo
                val key = keyFor(ad, info)
                (data as AuctionManager).clearEntry(info.unitId, key)
            }
        }
    }

    /**
     * Every branch follows the same order: release the ad, launch the session task, mark the state
     * rewarded, finish loading, then record the price.
     */
    override fun onAdRewarded(ad: OmSession, info: AdInfo2) {
        when (type) {
            3 -> {
                (data as AuctionController).adCache.release((data as AuctionController).placementId, ad)
                CoroutineLauncher.launch(AppScope.instance, DispatcherHolder.dispatcher, null, OmSessionTask(data as AuctionController, ad, null, 4), 2)
                (data as AuctionController).state.hasRewarded = true
                (data as AuctionController).adCache.finishLoading()
                val info = ad.adInfo
                val key = AuctionController.cacheKey(ad, info)
                (data as AuctionController).recordPrice(info.price, info.unitId, key)
            }
            4 -> {
                (data as AdCacheManager).adCache.release((data as AdCacheManager).placementId, ad)
                CoroutineLauncher.launch(AppScope.instance, DispatcherHolder.dispatcher, null, OmSessionTask(data as AdCacheManager, ad, null, 5), 2)
                (data as AdCacheManager).state.hasRewarded = true
                (data as AdCacheManager).adCache.finishLoading()
                val info = ad.adInfo
                val key = when (info.sourceType) {
                    4 -> ad.hashCode().toString()
                    11 -> info.loadedAd?.hashCode().toString()
                    else -> ""
                }
                // A price is stored only for strategy types 2 and 5. Because floorOrigin is passed
                // as true, an existing entry is overwritten even with a lower price.
                val h = (data as AdCacheManager).bidContext.strategyType
                if (h == 2 || h == 5) {
                    ThreadPoolHolder.instance.putEntry(
                        info.unitId, (data as AdCacheManager).placementId, key, h, info.price, true
                    )
                }
            }
            else -> {
                (data as AuctionManager).adCache.release((data as AuctionManager).placementId, ad)
                CoroutineLauncher.launch(AppScope.instance, DispatcherHolder.dispatcher, null, OmSessionTask(data as AuctionManager, ad, null, 11), 2)
                (data as AuctionManager).state.hasRewarded = true
                (data as AuctionManager).adCache.finishLoading()
                val info = ad.adInfo
                val key = keyFor(ad, info)
                (data as AuctionManager).recordPrice(info.price, info.unitId, key)
            }
        }
    }

    override fun onCancel() {}
    override fun onRevenue(rev: Double, currency: String) { val t = type }
    /**
     * Requires `data` to be a CitySearchIntent and ignores `filters`.
     */
    override fun createSession(filters: SessionProvider): Session = CityRepository(data as CitySearchIntent, 2)

    /** A finished load is handled like a failed one; the session check inside decides what is done. */
    override fun onWeatherUpdate(info: SessionEvent?, cityData: AdInfo?, ad: AdRewardInfo?) = onWeatherFailure(info, cityData, ad)

    /**
     * Proceeds only for a started session with non-null city data.
     */
    override fun onWeatherFailure(info: SessionEvent?, cityData: AdInfo?, ad: AdRewardInfo?) {
        if (!OmSessionChecks.omSessionStart2(info) || cityData == null) return
        // Reading the value forces the lazy here, before the revenue check, so it is built even
        // when the method returns early below.
        val adapter = (data as Lazy<*>).value as SettingsValue
        // Written as a negation so that NaN revenue, like zero or below, also returns.
        if (!(cityData.revenue > 0.0)) return
        val placementType = cityData.placementType
        val networkType = cityData.networkType
        // Continues when networkType is 4 or 11, or placementType is 11. For example, network 6
        // with placement 11 continues, but network 6 with placement 6 returns.
        if ((4 != networkType && 11 != placementType) && 11 != networkType) return
        val syncer = adapter.syncer
        // The refresh runs in the syncer's own scope, so its lifetime follows that scope rather
        // than this call.
        syncer.scope.launch { RefreshCoroutine(syncer, cityData).run() }
    }

    /**
     * Type 2 prints nothing. Type 6 prints, for example, "values=[a, b]" for a two-element list
     * and an empty string for an empty list. Other types fall back to the default form.
     */
    override fun toString(): String {
        return when (type) {
            2 -> ""
            6 -> {
                val c = StringBuilder()
                val elements = data as List<*>
                if (elements.isNotEmpty()) {
                    c.append("values=")
                    c.append(elements.toTypedArray().contentToString())
                }
                c.toString()
            }
            else -> super.toString()
        }
    }

    // Custom "unready" notifications for TopOn and TradPlus
    override fun setCode(key: String?) {
        // A null key is ignored. Types 3 and the default remove the notifier, so it fires once per
        // key; type 4 only reads it, so repeated calls notify again.
        val actual = key ?: return
        when (type) {
            3 -> (data as AuctionController).toponNotifies.remove(actual)?.onToponCustomUnReady()
            4 -> (data as AdCacheManager).toponNotifies.get(actual)?.onToponCustomUnReady()
            else -> (data as AuctionManager).toponNotifies.remove(actual)?.onToponCustomUnReady()
        }
    }

    /**
     * Follows the same key rules as setCode, applied to the second notifier map.
     */
    override fun setMessage(key: String?) {
        val actual = key ?: return
        when (type) {
            3 -> (data as AuctionController).tradplusNotifies.remove(actual)?.onCustomUnReady()
            4 -> (data as AdCacheManager).tradplusNotifies.get(actual)?.onCustomUnReady()
            else -> (data as AuctionManager).tradplusNotifies.remove(actual)?.onCustomUnReady()
        }
    }

    /**
     * Requires the type 7 deque. Once 20 tasks are queued, further tasks are silently dropped.
     */
    fun enqueue(task: PoolEntry) {
        val queue = data as ArrayDeque<Any>
        if (queue.size < 20) queue.offer(task)
    }

    override fun setErrorCode(a: Int) { val t = type }
    override fun setKeyValue(station: String?, network: String?) { val t = type }
    override fun setInt(count: Int) { val t = type }
    override fun setAdInfo(news: AdInfo2?) { val t = type }
    override fun setEnabled(isRaining: Boolean) { val t = type }
    override fun setFlag(isFavorite: Boolean) { val t = type }


    @Synchronized
    fun removeEntry(i: Int, ms: String, net: String, scene: String) {
        // The price is fixed at 0.0, so the removal matches only if SyncKey equality treats that
        // price as equal to the stored one.
        val k = SyncKey(i, ms, net, 0.0, scene)
        (data as ArrayList<SyncKey>).remove(k)
    }

    /**
     * Takes the highest price among the entries other than the one whose joined unitId,
     * placementId and adKey match the joined arguments; it yields 0.0 when nothing remains.
     */
    @Synchronized
    fun maxBidPrice(ctx: String, priceCode: String, unitId: String): Double =
        (data as List<SyncKey>).filterNot { it.unitId + it.placementId + it.adKey == ctx + priceCode + unitId }
            .maxByOrNull { it.price }?.price ?: 0.0


    @Synchronized
    fun putEntry(ctx: String, priceCode: String, price: String, i: Int, demandId: Double, floorOrigin: Boolean) {
        // The lookup below finds an existing entry through SyncKey equality, using this freshly
        // built key.
        val entry = SyncKey(i, ctx, priceCode, demandId, price)
        val idx = (data as ArrayList<SyncKey>).indexOf(entry)
        val exists = idx >= 0
        // An existing entry priced 1.5 becomes 2.0 for an offer of 2.0 and stays 1.5 for 1.0,
        // unless floorOrigin is true, which forces 1.0.
        if (exists && ((demandId > (data as ArrayList<SyncKey>)[idx].price) || floorOrigin || false)) {
            (data as ArrayList<SyncKey>)[idx].price = demandId
        }
        // New keys are appended without any price comparison, so the first offer for a key always
        // lands.
        if (!exists) (data as ArrayList<Any>).add(entry)
    }

    /**
     * A null type means no filter, giving the highest price over all entries; an empty match gives
     * 0.0.
     */
    @Synchronized
    fun maxPriceForType(type: Int?): Double =
        (data as List<SyncKey>).filter { (type == null || it.strategyType == type) }
            .maxByOrNull { it.price }?.price ?: 0.0

    /**
     * Applies both exclusions together: the entry matching the joined arguments, and every
     * strategy type 5 entry.
     */
    @Synchronized
    fun maxPriceExcludingFiveOthers(ctx: String, p: String, u: String): Double =
        (data as List<SyncKey>).filterNot { (it.unitId + it.placementId + it.adKey == ctx + p + u) || it.strategyType == 5 }
            .maxByOrNull { it.price }?.price ?: 0.0


    /**
     * Strategy type 5 entries never count toward this maximum, which is 0.0 when no other entries
     * exist.
     */
    @Synchronized
    fun maxPrice(): Double = (data as List<SyncKey>).filter { it.strategyType != 5 }
        .maxByOrNull { it.price }?.price ?: 0.0


    /** The names the ThreadPoolHolder callers use for [putEntry], [maxPrice] and [maxPriceForType]. */
    fun trackEvent(level: String, placementId: String, label: String, channel: Int, value: Double, flag: Boolean) =
        putEntry(level, placementId, label, channel, value, flag)

    /**
     * Holds the lock only inside maxPrice, like the other delegating names.
     */
    fun latestPrice(): Double = maxPrice()

    fun priceFor(type: Int?): Double = maxPriceForType(type)

    /**
     * The static forms let callers reach an instance's price query, and the shared key rule,
     * without an instance method call.
     */
    companion object {
        @JvmStatic
        fun maxBidPrice(holder: StrategyAdapter, a: String, b: String, c: String): Double = holder.maxBidPrice(a, b, c)

        @JvmStatic
        fun keyFor(ad: OmSession, info: AdInfo2): String {
            return when (info.sourceType) {
                4 -> ad.hashCode().toString()
                11 -> info.loadedAd?.hashCode().toString()
                6 -> if (info.hasLoadedAd()) info.loadedAd?.hashCode().toString() else ""
                14 -> if (info.hasLoadedAd()) info.loadedAd?.hashCode().toString() else ""
                60 -> if (info.hasLoadedAd()) info.loadedAd?.hashCode().toString() else ""
                else -> ""
            }
        }
    }

    // No-op handlers
    private fun onBooleanU(p0: Boolean) {}
    private fun onDoubleIntB(p0: Double, p1: Int) {}
    private fun onDoubleIntI(p0: Double, p1: Int) {}
    private fun onDoubleIntP(p0: Double, p1: Int) {}
    private fun onIntK(p0: Int) {}
    private fun onIntR(p0: Int) {}
    private fun onIntF0(p0: Int) {}
    private fun onIntH0(p0: Int) {}
    private fun onEventS(p0: OmSession?) {}
    private fun onBooleanY(p0: Boolean) {}
    private fun onStringPairX(p0: String?, p1: String?) {}
    private fun onStringPairA0(p0: String?, p1: String?) {}
    private fun onBooleanB0(p0: Boolean) {}
    private fun onDoubleO(p0: Double) {}
    private fun onStringPairD0(p0: String?, p1: String?) {}
    private fun onDoubleStringQ(p0: Double, p1: String) {}
    private fun onIntG0(p0: Int) {}
    private fun onDoubleStringC(p0: Double, p1: String?) {}
    private fun onDoubleStringJ(p0: Double, p1: String?) {}
    private fun onBooleanE0(p0: Boolean) {}
    private fun onEventI0(p0: OmSession?) {}
    private fun onDoubleH(p0: Double) {}
    private fun onEventL(p0: OmSession?) {}
    private fun onEventE(p0: OmSession?) {}
    private fun onAdInfoF(p0: AdInfo2?) {}
    private fun onAdInfoM(p0: AdInfo2?) {}
    private fun onBooleanN(p0: Boolean) {}
    private fun onAdInfoT(p0: AdInfo2?) {}
    private fun onDoubleA(p0: Double) {}
    private fun onIntD(p0: Int) {}
    /**
     * The three-argument handlers take the same kinds of parameters as onAdError and, like it, do
     * nothing.
     */
    private fun onAdInfoW(p0: Int, p2: AdInfo2?, p3: String?) {}
    private fun onAdInfoZ(p0: Int, p2: AdInfo2?, p3: String?) {}
    private fun onAdInfoC0(p0: Int, p2: AdInfo2?, p3: String?) {}
    private fun onBooleanG(p0: Boolean) {}
}
