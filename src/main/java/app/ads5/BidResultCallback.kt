package app.ads5

import app.ads5.AdInfo2
import java.util.concurrent.atomic.AtomicBoolean
import strategy.StrategyAdapter
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Bid, error and revenue callbacks share the counter, best price and ad holder through Ref cells,
 * so every callback built on the same cells updates one shared bid state.
 */
class BidResultCallback(
    val adManager: AuctionController,
    val responded: AtomicBoolean,
    val deferred: kotlinx.coroutines.CompletableDeferred<Unit>,
    val adUnit: AdInfo2,
    val pendingCounter: Ref.IntRef,
    val bestPrice: Ref.DoubleRef,
    val adHolder: Ref.ObjectRef<AdData?>
) : StrategyAdapter(adManager, 3) {
    /**
     * Calls deferred.n without setting responded, so a later callback can still reach deferred.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            deferred.complete(Unit)
        }
    }

    override fun setKeyValue(key: String?, value: String?) {
        if (key != null && key.isNotEmpty()) {
            // Each non-empty key adds one outstanding result. A non-empty error or currency
            // removes one. With two keys, one error and one revenue, the final step runs on the
            // second of those.
            pendingCounter.element++
        }
    }

    override fun setErrorMessage(message: String) {
        if (message != null && message.isNotEmpty()) {
            // The final step runs only when the counter is exactly zero. A decrement that takes it
            // below zero skips that step.
            pendingCounter.element--
            if (pendingCounter.element == 0L.toInt()) {
                // adHolder must be set before the last outstanding result arrives, otherwise this
                // throws.
                val adBean = adHolder.element
                    ?: throw UninitializedPropertyAccessException("lateinit property adBean has not been initialized")
                val bidNotify = adManager.tradplusNotifies.get(adBean.sessionId.toString())
                if (bidNotify != null) {
                    if (adManager.isSupported()) {
                        // A best price of 0.0 or below reports failure. A positive one is reported
                        // multiplied by kotlin.random.Random.Default.nextDouble(0.6, 0.99).
                        if (bestPrice.element > 0.0) {
                            bidNotify.onC2SSuccess(
                                kotlin.random.Random.Default.nextDouble(0.6, 0.99) * bestPrice.element
                            )
                        } else {
                            bidNotify.onC2SFailed()
                        }
                    } else {
                        bidNotify.onC2SSuccess(
                            adManager.estimatePrice(adUnit.unitId, 2)
                        )
                    }
                }
                // getAndSet lets only the first completing path call deferred, whatever order the
                // callbacks arrive in.
                if (!responded.getAndSet(true)) {
                    deferred.complete(Unit)
                }
            }
        }
    }

    override fun onAdReady(adData: AdData, info: AdInfo2, code: Int, message: String) {
        super.onAdReady(adData, info, code, message)
        if (!responded.getAndSet(true)) {
            deferred.complete(Unit)
        }
        // Only the first pending request with the same unitId is signalled.
        val pending =
            adManager.pendingRequests.firstOrNull { it.unitId == adUnit.unitId }
        if (pending != null) {
            pending.signal.complete(Unit)
        }
    }

    override fun onAdRewarded(adData: AdData, info: AdInfo2) {
        super.onAdRewarded(adData, info)
        if (!responded.getAndSet(true)) {
            deferred.complete(Unit)
        }
        val pending =
            adManager.pendingRequests.firstOrNull { it.unitId == adUnit.unitId }
        if (pending != null) {
            pending.signal.complete(Unit)
        }
    }

    override fun onRevenue(revenue: Double, currency: String) {
        if (currency != null && currency.isNotEmpty()) {
            // Keeps the highest revenue seen, so 1.2 followed by 0.8 leaves 1.2.
            bestPrice.element = max(bestPrice.element, revenue)
            pendingCounter.element--
            adManager.reportPrice(bestPrice.element, adUnit.unitId, "")
            if (pendingCounter.element == 0L.toInt()) {
                val adBean = adHolder.element
                    ?: throw UninitializedPropertyAccessException("lateinit property adBean has not been initialized")
                val bidNotify = adManager.tradplusNotifies.get(adBean.sessionId.toString())
                if (bidNotify != null) {
                    if (adManager.isSupported()) {
                        if (bestPrice.element > 0.0) {
                            bidNotify.onC2SSuccess(
                                kotlin.random.Random.Default.nextDouble(0.6, 0.99) * bestPrice.element
                            )
                        } else {
                            bidNotify.onC2SFailed()
                        }
                    } else {
                        bidNotify.onC2SSuccess(
                            adManager.estimatePrice(adUnit.unitId, 2)
                        )
                    }
                }
                if (!responded.getAndSet(true)) {
                    deferred.complete(Unit)
                }
            }
        }
    }
}
