/*
 * After a fixed delay, reads the stored price for the candidate unit, saves it on the callback,
 * and reports a client-side bid success or failure to the notifier registered under the network
 * key.
 */
package app.ads5

import app.ads5.AdInfo2
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import kotlinx.coroutines.delay

class BidNotifyCoroutine(private val delayMs: Long, private val bidManager: AdCacheManager, private val networkKey: String, private val bidResult: AdLoadCallback, private val candidate: AdInfo2) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java launch form (completion unused): the object is the launch block itself. */
    constructor(delayMs: Long, bidManager: AdCacheManager, networkKey: String, bidResult: AdLoadCallback, candidate: AdInfo2, completion: kotlin.coroutines.Continuation<*>?) : this(delayMs, bidManager, networkKey, bidResult, candidate)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        delay(delayMs); val v = bidManager
        val bidNotify = v.tradplusNotifies.get(networkKey) as TradplusBidNotify?
        bidResult.lastRevenue = v.queryPrice(candidate.unitId, v.placementId)
        // A price of 0.0 or below counts as failure. If no notifier is stored for the key, nothing
        // is reported, but lastRevenue is still set.
        val s = bidResult.lastRevenue > 0.0; if (s) bidNotify?.onC2SSuccess(bidResult.lastRevenue) else bidNotify?.onC2SFailed()
    }
}
