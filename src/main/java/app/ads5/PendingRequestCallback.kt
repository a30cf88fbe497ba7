/*
 * Counts outstanding sub-requests for one ad entry and tells the cache manager when they are done.
 * Constructing it starts DelayedAdLoader on the IO dispatcher. setErrorCode raises the count and
 * setInt lowers it; reaching zero, or getting a bid, cancels that job and calls notifyC2S. The ad
 * ready, rewarded and flag callbacks complete the cancelled signal of matching pending ads.
 */
package app.ads5

import app.ads5.AdInfo2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import strategy.StrategyAdapter

class PendingRequestCallback(private val owner: AdCacheManager, private val event: AdInfo2, private val key: String) : StrategyAdapter(owner, 4) {
    private var pendingCount = 0
    /**
     * Makes notifyC2S run at most once, whether setInt or setBid gets there first.
     */
    val finished = AtomicBoolean(false)
    private val timeoutJob: Job = CoroutineScope(Dispatchers.IO).launch { DelayedAdLoader(owner, this@PendingRequestCallback, key, event).load() }

    override fun setInt(code: Int) {
        // Codes of 100 or more are ignored here, in setErrorCode and in setBid. After two
        // setErrorCode(5) calls, the second setInt(5) brings the count to zero and notifies.
        if (code < 100) {
            pendingCount--
            if (pendingCount == 0 && !finished.getAndSet(true)) {
                timeoutJob.cancel(null)
                AdCacheManager.notifyC2S(owner, event, key)
            }
        }
    }

    override fun setFlag(flag: Boolean) {
        if (flag) {
            owner.pendingAdsB.firstOrNull { it.adId == event.id }?.let { it.cancelled.complete(Unit) }
        }
    }

    override fun setErrorCode(code: Int) {
        if (code < 100) {
            pendingCount++
        }
    }

    override fun onAdReady(adData: AdData, adInfo: AdInfo2, code: Int, message: String) {
        super.onAdReady(adData, adInfo, code, message)
        val adInfo2 = adData.adInfo
        owner.pendingAdsB.firstOrNull { adInfo2.id == it.adId }?.let { it.cancelled.complete(Unit) }
        owner.pendingAdsA.firstOrNull { adInfo2.id == it.adId }?.let { it.cancelled.complete(Unit) }
    }

    override fun onAdRewarded(adData: AdData, adInfo: AdInfo2) {
        super.onAdRewarded(adData, adInfo)
        val adInfo2 = adData.adInfo
        owner.pendingAdsB.firstOrNull { adInfo2.id == it.adId }?.let { it.cancelled.complete(Unit) }
        owner.pendingAdsA.firstOrNull { adInfo2.id == it.adId }?.let { it.cancelled.complete(Unit) }
    }

    /**
     * Finishes even while other requests are still counted, and reports the event with this price
     * on every bid coded below 100.
     */
    override fun setBid(price: Double, errorCode: Int) {
        if (errorCode < 100) {
            pendingCount--
            if (!finished.getAndSet(true)) {
                timeoutJob.cancel(null)
                AdCacheManager.notifyC2S(owner, event, key)
            }
            AdCacheManager.reportEvent(owner, event.id, null, price, 10)
        }
    }
}
