/*
 * Coordinates one client-to-server bidding round and the wait for an ad. setErrorCode raises a
 * pending counter, and each bid result from setInt or setBid lowers it. When the counter falls
 * back to zero, the listener reports one price or a failure to the notifier stored in the host
 * under the session id. Every bid callback then passes resultHolder and completion to
 * AppHelpers.notifyResult. onAdReady and onAdRewarded resume the suspended caller once, and
 * onAdReady and setFlag release the matching waiter in the host's load queue.
 */
package app.ads5

import app.ads5.AdInfo2
import app.tracking2.AppHelpers
import strategy.StrategyAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class C2sBidListener(
    val host: AuctionManager,
    val resultHolder: Ref.BooleanRef,
    val completion: UnitSupplier,
    val unitInfo: AdInfo2,
    val beanRef: Ref.ObjectRef<OmSession>,
    val continuation: Continuation<Unit>
) : StrategyAdapter(host, 5) {
    /**
     * Highest bid seen so far by setBid. It starts at 0.0, so a round with no positive bid ends in
     * onC2SFailed.
     */
    var maxBidPrice = 0.0
    /**
     * Only codes under 100 change this counter. A report fires only on the decrement that lands
     * exactly on zero, so setErrorCode calls must come before their matching bid results.
     */
    var pendingCount = 0
    /**
     * Shared by onAdReady and onAdRewarded so that, whichever arrives first, the continuation is
     * resumed at most once.
     */
    val resumed = AtomicBoolean(false)

    override fun setInt(bid: Int) {
        if (bid < 100) {
            pendingCount--
            if (pendingCount == 0) {
                // The notifier map is keyed by the session id as a string. If no notifier is
                // stored for that key, the round ends without a report.
                val codeStr = beanRef.element.sessionId.toString()
                host.toponNotifies[codeStr]?.let { notify ->
                    if (AuctionManager.isCandidateListEmpty(host)) {
                        val mb = maxBidPrice
                        if (mb > 0) {
                            // With no other candidates, the reported price is a random fraction of
                            // the best bid. For example, a max bid of 2.0 yields a value between
                            // 1.2 and 1.98.
                            notify.onC2SSuccess(Random.nextDouble(0.6, 0.99) * mb)
                        } else {
                            notify.onC2SFailed()
                        }
                    } else {
                        // When candidates remain, the price comes from queryPrice for this unit
                        // with argument 2 rather than from the bids received here.
                        notify.onC2SSuccess(AuctionManager.queryPrice(host, unitInfo.unitId, 2))
                    }
                }
            }
        }
        // Runs for every code, including 100 and above, whether or not the round finished.
        AppHelpers.notifyResult(resultHolder.element, completion)
    }

    override fun setBid(bid: Double, code: Int) {
        if (code < 100) {
            maxBidPrice = maxOf(maxBidPrice, bid)
            pendingCount--
            val b = unitInfo.unitId
            // Each accepted bid is reported to the host individually, before the round-completion
            // check.
            host.reportPrice(bid, b, "")
            if (pendingCount == 0) {
                val codeStr = beanRef.element.sessionId.toString()
                host.toponNotifies[codeStr]?.let { notify ->
                    if (AuctionManager.isCandidateListEmpty(host)) {
                        val mb = maxBidPrice
                        if (mb > 0) {
                            // Same pricing rule as setInt: a random 0.6–0.99 share of the highest
                            // bid.
                            notify.onC2SSuccess(Random.nextDouble(0.6, 0.99) * mb)
                        } else {
                            notify.onC2SFailed()
                        }
                    } else {
                        notify.onC2SSuccess(AuctionManager.queryPrice(host, unitInfo.unitId, 2))
                    }
                }
            }
        }
        AppHelpers.notifyResult(resultHolder.element, completion)
    }

    override fun setErrorCode(code: Int) {
        if (code < 100) {
            // Each error code under 100 counts as one more outstanding bid that a later setInt or
            // setBid must settle.
            pendingCount++
        }
        AppHelpers.notifyResult(resultHolder.element, completion)
    }

    override fun onAdReady(
        adBean: OmSession,
        adInfo: AdInfo2,
        type: Int,
        sourceUnitId: String
    ) {
        super.onAdReady(adBean, adInfo, type, sourceUnitId)
        // Finds the load waiter tagged with this unit, removes it from the queue and completes its
        // delegate so the waiter can proceed.
        val found = host.loadQueue.find { it.tag == unitInfo.unitId }
        found?.let {
            host.loadQueue.remove(it)
            it.delegate.complete(Unit)
        }
        // getAndSet flips the flag atomically, so a late or repeated ready callback cannot resume
        // the same continuation a second time.
        if (!resumed.getAndSet(true)) {
            continuation.resume(Unit)
        }
    }

    override fun onAdRewarded(adBean: OmSession, adInfo: AdInfo2) {
        super.onAdRewarded(adBean, adInfo)
        if (!resumed.getAndSet(true)) {
            continuation.resume(Unit)
        }
    }

    override fun setFlag(flag: Boolean) {
        if (flag) {
            // Only ever raises the result to true. A false flag leaves an earlier true in place,
            // but the load waiter is released either way.
            resultHolder.element = true
        }
        val found = host.loadQueue.find { it.tag == unitInfo.unitId }
        found?.let {
            host.loadQueue.remove(it)
            it.delegate.complete(Unit)
        }
    }
}
