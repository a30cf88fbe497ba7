/*
 * Routes ad callbacks to a BidWaterfall. A ready ad is reported on the main thread and its bid
 * source is told it was replaced; then the waterfall is either released or reloads the entries
 * still awaited. Impressions and rewards store the ad unless the waterfall gives its bidder
 * priority. A reward also keeps bid-backed ads in pendingItems, and a later click tells cheaper
 * pending bids they lost and then empties that list. Status 4 callbacks and floor price updates
 * raise the floor, notify C2S, release loaded ads and set isPaused. Most callbacks cast target to
 * BidWaterfall while removeAndClear casts it to a set, so each fits only the matching constructor.
 */
package app.ads.bidding

import com.bumptech.glide.request.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads5.AdInfo2
import app.ads5.AdData
import app.ads5.AdListener2
import app.ads5.BidWaterfall
import app.ads5.LossReason
import app.ads5.ReportCoroutine2
import app.ads5.ReportLoadFailure
import mediation.OmSessionTask as WaterfallAdTask
import java.util.Collections
import java.util.WeakHashMap

/**
 * Kind 0 tracks a weak set of requests plus a pending list;
 * kind 1 listens to the ads of a [BidWaterfall].
 */
class BidRequestTracker : AdListener2 {
    /**
     * Set true by setInt or setBid with status 4 and by setFloorPrice; setFloorPrice notifies C2S
     * only while it is still false.
     */
    var isPaused: Boolean = false

    val kind: Int
    /**
     * For kind 0 a weak-keyed set, so a request held nowhere else can drop out of it; for kind 1
     * the BidWaterfall.
     */
    val target: Any
    /**
     * For kind 1, the AdInfo2 entries still awaited, locked while onAdReady edits them; for kind
     * 0, an ArrayList that removeAndClear also searches.
     */
    val pending: MutableList<Any?>

    constructor(
        target: BidWaterfall,
        pending: List<AdInfo2>
    ) {
        this.kind = 1
        this.target = target
        @Suppress("UNCHECKED_CAST")
        this.pending = pending as MutableList<Any?>
    }

    constructor() {
        this.kind = 0
        this.target = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
        this.pending = ArrayList<Any?>()
    }

    override fun setAdInfo(adInfo: AdInfo2?) {
    }

    override fun setEnabled(loading: Boolean) {
    }

    override fun setErrorCode(code: Int) {
    }

    /**
     * Returns true for null without doing anything. Otherwise it removes the request from both the
     * set and the list and clears it only if either held it. For example, a request that is only
     * in pending gets false from the set and true from the list, so it is cleared and true is
     * returned. The list removal drops one occurrence.
     */
    fun removeAndClear(request: Request?): Boolean {
        if (request == null) {
            return true
        }

        val removedFromTarget = (target as MutableSet<Any?>).remove(request)
        val r = pending.remove(request)

        val notifyC2S = r || removedFromTarget
        if (notifyC2S) {
            request.clear()
        }
        return notifyC2S
    }

    override fun onAdReady(adData: AdData?, adInfo: AdInfo2?, code: Int, message: String?) {

        val bidWaterfall = target as BidWaterfall
        val timeouts = pending

        // A null message is passed on as an empty string.
        val msg = message ?: ""

        try {
            GlobalScope.launch(Dispatchers.Main, block = ReportLoadFailure(bidWaterfall, adData, code, msg, null) as suspend CoroutineScope.() -> Unit)

            val retThisVal = adData!!.adInfo

            val bidResult = retThisVal.bidResult
            if (bidResult != null) {
                bidResult.source?.onAdReplaced(retThisVal, null, LossReason.INTERNAL)
            }
            // Removal and the emptiness check run under one lock, so the check sees the list
            // exactly as this removal left it.
            val empty = synchronized(timeouts) {
                timeouts.remove(adData.adInfo)
                timeouts.isEmpty()
            }
            if (empty) {
                bidWaterfall.releaseAll()
            } else {
                // Otherwise the entries still awaited are handed back to loadItems.
                BidWaterfall.loadItems(bidWaterfall, timeouts as List<AdInfo2>, 0.0, false, 6)
            }
            bidWaterfall.itemStore.refresh()
        } catch (t: Throwable) {
            t.printStackTrace()
            bidWaterfall.releaseAll()
        }

        // This runs after the try block, so ads with adType 26 release loaded ads whether or not
        // the steps above threw.
        if (adData!!.adInfo.adType == 26) {
            (target as BidWaterfall).releaseLoaded()
        }
    }

    override fun onAdShown(adData: AdData?) {
    }

    /**
     * Adds the ad to the item store under the placement unless hasBidderPriority reports priority
     * for its info.
     */
    override fun onAdImpression(adData: AdData?) {

        val adInfo = adData!!.adInfo
        val bidWaterfall = target as BidWaterfall
        if (!bidWaterfall.hasBidderPriority(adInfo)) {
            bidWaterfall.itemStore.add(bidWaterfall.placementId, adData)
        }
    }

    override fun onAdError(code: Int, adInfo: AdInfo2?, message: String?) {

        val config = (target as BidWaterfall).config
        // A retry report is launched on the main thread only when auto retry is on, the config is
        // active and the failed ad has adType 22; every other error is ignored.
        if (config.autoRetry && config.active && adInfo != null && adInfo.adType == 22) {
            GlobalScope.launch(Dispatchers.Main, block = ReportCoroutine2(target as BidWaterfall, null, 0) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Stores the ad the same way an impression does and keeps bid-backed ads in pendingItems for
     * onAdClicked2 to settle. It then launches the task, marks the config loaded and refreshes the
     * store; the waterfall is released on both success and failure.
     */
    override fun onAdRewarded(adData: AdData?, adInfo: AdInfo2?) {
        val bidWaterfall = target as BidWaterfall
        try {
            if (!bidWaterfall.hasBidderPriority(adData!!.adInfo)) {
                bidWaterfall.itemStore.add(bidWaterfall.placementId, adData)
            }
            if (adData.adInfo.bidResult != null) {
                bidWaterfall.pendingItems.add(adData)
            }
            GlobalScope.launch(Dispatchers.Main, block = WaterfallAdTask(bidWaterfall, adData, null, 2) as suspend CoroutineScope.() -> Unit)
            bidWaterfall.config.hasLoaded = true
            bidWaterfall.itemStore.refresh()
            bidWaterfall.releaseAll()
        } catch (t: Throwable) {
            t.printStackTrace()
            bidWaterfall.releaseAll()
        }
    }

    /**
     * Kind 0 adds the set's current size and isPaused; kind 1 uses the default text.
     */
    override fun toString(): String = when (kind) {
        0 -> super.toString() + "{numRequests=" + (target as Set<*>).size + ", isPaused=" + isPaused + "}"
        else -> super.toString()
    }

    override fun onAdClicked2(adData: AdData?, adInfo: AdInfo2?) {
        val config = (target as BidWaterfall).config
        // Same retry rule as onAdError, but the report is launched with 1 instead of 0.
        if (config.autoRetry && config.active && adInfo != null && adInfo.adType == 22) {
            GlobalScope.launch(Dispatchers.Main, block = ReportCoroutine2(target as BidWaterfall, null, 1) as suspend CoroutineScope.() -> Unit)
        }

        val bidWaterfall = target as BidWaterfall
        val info = adData!!.adInfo
        info.bidResult?.source?.onAdUpdated(info)

        // Every other pending bid priced below the shown ad lost to it
        synchronized(bidWaterfall.pendingItems) {

            for (i in bidWaterfall.pendingItems) {

                // The clicked ad itself is skipped by id.
                if (i.adInfo.id == adData.adInfo.id) continue

                // Example: the clicked ad is priced 2.0 and the pending items are 1.5 and 3.0.
                // Only the 1.5 item is told it lost, and an item with an equal price gets no
                // notice.
                if (i.adInfo.price < adData.adInfo.price) {
                    i.adInfo.bidResult?.source?.onAdReplaced(i.adInfo, adData.adInfo, LossReason.LOST_TO_HIGHER_BIDDER)
                }
            }

            // Every pending item is dropped, including those that got no notice, so each is
            // settled at most once.
            bidWaterfall.pendingItems.clear()
        }
    }

    override fun onAdClosed(adData: AdData?) {
    }

    override fun onRevenue(value: Double, currency: String?) {
    }

    /**
     * Only status 4 acts; it notifies C2S, releases loaded ads and pauses, and every other status
     * is ignored.
     */
    override fun setInt(status: Int) {
        if (status == 4) {
            val bidWaterfall = target as BidWaterfall
            BidWaterfall.notifyC2S(bidWaterfall)
            bidWaterfall.releaseLoaded()
            isPaused = true
        }
    }

    override fun setKeyValue(key: String?, value: String?) {
    }

    override fun setMessage(message: String?) {
    }

    override fun setErrorMessage(message: String?) {
    }

    /**
     * Works like setInt for status 4 but first raises the floor when price is higher. With a floor
     * of 1.0, a price of 1.5 makes it 1.5, while 0.8 leaves it at 1.0.
     */
    override fun setBid(price: Double, status: Int) {
        if (status == 4) {
            val bidWaterfall = target as BidWaterfall
            if (price > bidWaterfall.floorPrice) {
                bidWaterfall.floorPrice = price
            }
            BidWaterfall.notifyC2S(bidWaterfall)
            bidWaterfall.releaseLoaded()
            isPaused = true
        }
    }

    /**
     * There is no status check here: loaded ads are always released, and C2S is notified only if
     * the tracker is not yet paused.
     */
    override fun setFloorPrice(price: Double) {
        val bidWaterfall = target as BidWaterfall
        if (price > bidWaterfall.floorPrice) {
            bidWaterfall.floorPrice = price
        }
        bidWaterfall.releaseLoaded()
        if (!isPaused) {
            isPaused = true
            BidWaterfall.notifyC2S(bidWaterfall)
        }
    }

    /**
     * The c2sNotify listener gets the unready call once, and clearing it afterwards makes later
     * calls do nothing.
     */
    override fun setCode(message: String?) {
        val bidWaterfall = target as BidWaterfall
        val listener = bidWaterfall.c2sNotify
        if (listener != null) {
            listener.onToponCustomUnReady()
        }
        bidWaterfall.c2sNotify = null
    }

    override fun setFlag(ready: Boolean) {
    }
}
