/*
 * Drives repeated bid-ad loading for one placement. start marks the loader active and runs
 * loadWaterfall on the IO dispatcher, which reads the placement's cached configuration, picks a
 * strategy controller by its version, feeds it copies of the ad entries and ends each round
 * through scheduleReload. loadInProgress lets only one waterfall run at a time, while active,
 * paused, autoRetry and the single Timer decide whether a ReloadTimerTask is armed for the next
 * round. The constructor registers a ShowGuard for the placement in the manager's pendingKeys map,
 * and loaded ads reach the manager through release.
 */
package app.ads5

import app.database.DatabaseCallback
import app.weather.callback.WeatherListener
import app.ads5.AdInfo2
import app.ads5.BidContext
import ads.mediator.AdManager
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 竞价广告加载管理器
 * 负责管理竞价广告的加载生命周期，支持 TradPlus 竞价通知
 */
class BidAdLoader(
    val placementId: String,
    val manager: AdManager,
    val adType: Int
) {
    @JvmField
    var callback: WeatherListener? = null
    /**
     * adManager, eventListener and listener are read-only aliases, and both listener names return
     * the current callback.
     */
    val adManager: AdManager get() = manager
    val eventListener: WeatherListener? get() = callback
    val listener: WeatherListener? get() = callback
    @JvmField
    var autoRetry = false

    /**
     * loadWaterfall returns at once while this is false, and scheduleReload rearms the timer only
     * while it is true. It is volatile because IO coroutines read it.
     */
    @Volatile
    @JvmField
    var active = false

    /**
     * Set through setFlag, it makes the next scheduleReload take the reload branch, and it is
     * cleared whenever a waterfall actually starts.
     */
    @Volatile
    var paused = false
    var timer: Timer? = null

    /**
     * The strategy controller for the placement, kept across rounds and replaced only when the
     * cached configuration's version changes.
     */
    @Volatile
    var adapter: DatabaseCallback? = null
    /**
     * loadWaterfall takes this flag with compare-and-set, and finishLoading and scheduleReload
     * release it.
     */
    val loadInProgress = AtomicBoolean(false)
    val reloadPending = AtomicBoolean(false)
    val lock = Any()
    val waitingList = ArrayList<Pair<Long, AdInfo2>>()

    init {
        val mapKey = placementId
        val mapVal = ShowGuard(this)
        (manager.pendingKeys as HashMap<String, Any>).put(mapKey, mapVal)
    }

    /**
     * adType picks the ad object: 0 to 3 map to the four named adapters, so 2 builds an
     * InterstitialLoader, and any other value builds an AdLoadController.
     */
    fun createAdapter(adInfo: AdInfo2, price: Double, listener: AdListener2): AdData {
        return when (adType) {
            0 -> BannerAdAdapter(adInfo, price, listener)
            1 -> BannerAdLoader(adInfo, price, listener)
            2 -> InterstitialLoader(adInfo, price, listener)
            3 -> ExpressLoader(adInfo, price, listener)
            else -> AdLoadController(adInfo, price, listener)
        }
    }

    /** Auto reload after a show: a TradPlus show clears the loader for a reload when both are set. */
    val featureEnabled: Boolean get() = autoRetry
    /**
     * enabled and retryEnabled both mirror active.
     */
    val enabled: Boolean get() = active
    val retryEnabled: Boolean get() = active
    var hasRewarded = false

    /** A finished load frees the loader for the next waterfall. */
    fun finishLoading() {
        loadInProgress.set(false)
    }

    /** Hands a loaded ad to the placement's store. */
    fun release(placementId: String, ad: AdData) {
        manager.addToQueue(placementId, ad)
    }

    /** Marks the placement for a reload on the next scheduleReload. */
    fun setFlag(flag: Boolean) {
        paused = flag
    }

    /** The names the strategy controllers' after-show steps (Java) use for [setFlag]. */
    fun setReady(flag: Boolean) = setFlag(flag)

    fun setEnabled(flag: Boolean) = setFlag(flag)

    fun notifyBidResult(notify: TradplusBidNotify) {
        adapter?.notifyTradplus(notify)
    }

    /** The names the TradPlus custom adapters use for [notifyBidResult]. */
    fun requestBid(notify: TradplusBidNotify) = notifyBidResult(notify)

    fun register(notify: TradplusBidNotify) = notifyBidResult(notify)

    /**
     * start and stop share lock, so setting or clearing active cannot interleave with a launch or
     * a timer cancel. Whether a load is already running is checked later by loadWaterfall.
     */
    fun start(immediate: Boolean) {
        synchronized(lock) {
            if (!active) active = true
            launchLoad(immediate)
        }
    }

    fun scheduleReload(
        immediate: Boolean,
        forceReload: Boolean,
        delayMs: Long
    ) {
        try {
            // Either flag picks the onLoadAvailable hook, so paused false with forceReload true
            // still takes that branch. loadInProgress is released first so that a following
            // launchLoad can take it.
            val needsReload = paused || forceReload
            loadInProgress.set(false)
            reloadPending.set(true)

            if (immediate) {
                try {
                    if (needsReload) {
                        GlobalScope.launch(Dispatchers.Main) { onLoadAvailable() }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) { onLoadUnavailable() }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return
                }
            }

            // While active, the old timer is always cancelled, but a new one is armed only with
            // autoRetry. With autoRetry false the next round therefore needs an outside start or
            // launchLoad.
            try {
                if (active) {
                    timer?.cancel()
                    timer = null
                    if (autoRetry) {
                        val t = Timer()
                        timer = t
                        t.schedule(ReloadTimerTask(this, delayMs), delayMs)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun stop() {
        synchronized(lock) {
            if (active) active = false
            timer?.cancel()
            timer = null
        }
    }

    fun launchLoad(immediateFlag: Boolean) {
        GlobalScope.launch(Dispatchers.IO) { loadWaterfall(immediateFlag) }
    }

    // Main-thread hooks for the load state changes
    private fun onLoadBusy() {}

    private fun onLoadStarted() {}

    private fun onLoadAvailable() {}

    private fun onLoadUnavailable() {}

    private suspend fun loadWaterfall(immediateFlag: Boolean) {
        if (!active) return
        // A concurrent call returns at once, and only a non-immediate caller gets the onLoadBusy
        // hook. The call that wins cancels the pending timer and clears reloadPending and paused
        // before it does any work.
        if (!loadInProgress.compareAndSet(false, true)) {
            if (!immediateFlag) {
                GlobalScope.launch(Dispatchers.Main) { onLoadBusy() }
            }
            return
        }
        timer?.cancel()
        timer = null
        reloadPending.set(false)
        paused = false

        GlobalScope.launch(Dispatchers.Main) { onLoadStarted() }

        try {
            val cachedAd: BidContext? = AppContext.getCachedAd(placementId)

            // A missing cached configuration, like an empty entry list below, ends the round with
            // an immediate reschedule 30 seconds out.
            if (cachedAd == null) {
                scheduleReload(true, false, 30000L)
                return
            }

            var currentLoader = adapter

            // The cached field e, 0 to 5, selects the controller class, and unknown values fall
            // back to BidWaterfall. A controller of the same version keeps its state between
            // rounds.
            if (currentLoader == null || currentLoader.version != cachedAd.e) {
                currentLoader = when (cachedAd.e) {
                    0 -> BidWaterfall(cachedAd, this)
                    1 -> AuctionController(cachedAd, this)
                    2 -> AuctionTable(cachedAd, this)
                    3 -> AdChannelController(cachedAd, this)
                    4 -> WaterfallBidder(cachedAd, this)
                    5 -> AuctionManager(cachedAd, this)
                    else -> BidWaterfall(cachedAd, this)
                }
                adapter = currentLoader
            }

            manager.clearInvalid()

            // The controller receives copies of the cached entries rather than the cached objects
            // themselves.
            val bids: List<AdInfo2> = cachedAd.d ?: ArrayList()
            val priceList = ArrayList<AdInfo2>(bids.size)
            for (bidItem in bids) {
                priceList.add(bidItem.copy())
            }
            val prices = priceList

            if (prices.isEmpty()) {
                scheduleReload(true, false, 30000L)
                return
            }

            currentLoader.onResults(prices)

            // After onResults the controller decides the branch. If it is not ready, execute runs
            // and then retry. If it is ready and isSupported, the reload is forced and immediate
            // only when this run was not. Otherwise onConfigure runs and then retry.
            if (!currentLoader.isReady()) {
                adapter?.execute()
                retry()
                return
            }

            if (currentLoader.isSupported()) {
                scheduleReload(!immediateFlag, true, 30000L)
                return
            }

            adapter?.onConfigure()
            retry()
        } catch (e: Throwable) {
            e.printStackTrace()
            scheduleReload(true, false, 30000L)
        }
    }

    /**
     * A timed reload is always armed: 10 s when the placement's list in the manager is empty,
     * otherwise 20 s. A load is also relaunched at once when the controller reports active, or
     * when paused, autoRetry and a not-ready controller occur together. Because scheduleReload has
     * just released loadInProgress, that launch can start.
     */
    fun retry() {
        val current = adapter
        val shouldRetry = (paused && autoRetry && current != null && !current.isReady()) ||
            (current != null && current.isActive())

        val reloadDelay = if (manager.getOrCreateList(placementId).isEmpty()) 10000L else 20000L
        scheduleReload(true, false, reloadDelay)
        if (shouldRetry) launchLoad(true)
    }

    companion object {
        /** Runs one waterfall load of [owner] (see SyncContinuation). */
        suspend fun loadWaterfall(owner: BidAdLoader, forced: Boolean) = owner.loadWaterfall(forced)
    }
}
