/*
 * Tracks one ad source's part in a client-side bid and reports the result to the TradPlus bid
 * notifier. The constructor takes counters, a flag and a deferred wrapped in Ref and atomic
 * holders, so several callback instances in one auction can share them. setKeyValue raises the
 * pending count, and each setErrorMessage or onRevenue call lowers it. The call that brings the
 * count back to zero looks up the notifier for the session, reports success or failure, and then
 * completes resultSender. The notified flag lets only one of the error, revenue, ready and
 * rewarded paths complete that shared deferred.
 */
package app.ads5

import kotlinx.coroutines.CompletableDeferred
import app.ads5.AdInfo2
import app.random.RandomHelper
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import strategy.StrategyAdapter

class BidResultCallback2(
    private val adapter: AuctionManager,
    private val notified: AtomicBoolean,
    private val resultSender: CompletableDeferred<Unit>,
    private val adInfo: AdInfo2,
    private val pendingCount: Ref.IntRef,
    private val maxPrice: Ref.DoubleRef,
    private val adBeanRef: Ref.ObjectRef<OmSession?>
) : StrategyAdapter(adapter, 5) {

    /**
     * Enabling completes resultSender without checking the notified flag. A second complete on a
     * CompletableDeferred returns false and keeps the first result.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            resultSender.complete(Unit)
        }
    }

    /**
     * Each non-empty key counts as one more expected response, while null or empty keys leave the
     * count as it is.
     */
    override fun setKeyValue(key: String?, value: String?) {
        if (key != null && key.isNotEmpty()) {
            pendingCount.element++
        }
    }

    override fun setErrorMessage(reason: String) {
        if (reason == null || reason.isEmpty()) {
            return
        }

        // A failure counts as one finished response. Only the call that brings the count to
        // exactly zero goes on to report.
        pendingCount.element--
        if (pendingCount.element != 0) {
            return
        }

        val notifyMap = adapter.tradplusNotifies
        // adBeanRef must be set before the count reaches zero, or the !! throws.
        val session = adBeanRef.element!!.sessionId.toString()
        val notify = notifyMap[session] as TradplusBidNotify?

        if (notify != null) {
            // With no candidates left, the reported price is the best revenue seen times a factor
            // drawn between 0.6 and 0.99. For example, a maxPrice of 2.0 reports a value from 1.2
            // up to 1.98. With no positive revenue, the bid is reported as failed.
            if (AuctionManager.isCandidateListEmpty(adapter)) {
                val maxP = maxPrice.element
                if (maxP > 0.0) {
                    notify.onC2SSuccess(RandomHelper.generator.nextDouble(0.6, 0.99) * maxP)
                } else {
                    notify.onC2SFailed()
                }
            } else {
                // Otherwise the price comes from the auction manager's query for this ad's id.
                val pendingJob = AuctionManager.queryPrice(adapter, adInfo.id, 2)
                notify.onC2SSuccess(pendingJob)
            }
        }

        // getAndSet checks and flips the flag in one atomic step, so two callbacks that finish
        // together cannot both complete the deferred.
        if (!notified.getAndSet(true)) {
            resultSender.complete(Unit)
        }
    }

    override fun onAdReady(opNodeInfo: OmSession, jsRuntime: AdInfo2, type: Int, name: String) {
        super.onAdReady(opNodeInfo, jsRuntime, type, name)

        // Readiness completes the shared result even while other responses are still pending.
        if (!notified.getAndSet(true)) {
            resultSender.complete(Unit)
        }

        val pendingRequests = adapter.pendingRequests
        var targetRequest: JobDelegate2? = null

        // Only the first pending request whose tag matches this ad's id is released. If none
        // matches, every request stays pending.
        for (request in pendingRequests) {
            if (request.tag == adInfo.id) {
                targetRequest = request
                break
            }
        }

        val finalRequest = targetRequest
        if (finalRequest != null) {
            finalRequest.delegate.complete(Unit)
        }
    }

    override fun onAdRewarded(opNodeInfo: OmSession, jsRuntime: AdInfo2) {
        super.onAdRewarded(opNodeInfo, jsRuntime)

        if (!notified.getAndSet(true)) {
            resultSender.complete(Unit)
        }

        val pendingRequests = adapter.pendingRequests
        var targetRequest: JobDelegate2? = null

        for (request in pendingRequests) {
            if (request.tag == adInfo.id) {
                targetRequest = request
                break
            }
        }

        val finalRequest = targetRequest
        if (finalRequest != null) {
            finalRequest.delegate.complete(Unit)
        }
    }

    override fun onRevenue(cpm: Double, price: String) {
        if (price == null || price.isEmpty()) {
            return
        }

        // maxPrice keeps the highest cpm across all sources sharing it, and that running maximum
        // is what gets reported, not this cpm. For example, 1.5 followed by 0.8 leaves 1.5.
        maxPrice.element = maxOf(maxPrice.element, cpm)
        val currentMaxPrice = maxPrice.element
        pendingCount.element--

        adapter.reportPrice(currentMaxPrice, adInfo.id, "")

        // This runs the same end-of-round reporting as setErrorMessage and is reached only by the
        // response that empties the count.
        if (pendingCount.element == 0) {
            val notifyMap = adapter.tradplusNotifies
            val session = adBeanRef.element!!.sessionId.toString()
            val notify = notifyMap[session] as TradplusBidNotify?

            if (notify != null) {
                if (AuctionManager.isCandidateListEmpty(adapter)) {
                    val maxP = maxPrice.element
                    if (maxP > 0.0) {
                        notify.onC2SSuccess(RandomHelper.generator.nextDouble(0.6, 0.99) * maxP)
                    } else {
                        notify.onC2SFailed()
                    }
                } else {
                    val pendingJob = AuctionManager.queryPrice(adapter, adInfo.id, 2)
                    notify.onC2SSuccess(pendingJob)
                }
            }

            if (!notified.getAndSet(true)) {
                resultSender.complete(Unit)
            }
        }
    }
}
