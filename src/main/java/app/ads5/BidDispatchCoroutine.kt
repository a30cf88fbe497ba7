/*
 * Loads one ad unit through a WaterfallBidder's placement and suspends until the load reports a
 * Boolean outcome. ResumeCallback kind 0, with a fresh AtomicBoolean, lets only the first report
 * resume the caller.
 */
package app.ads5

import ads.mediator.ProxyCallback
import app.ads5.AdInfo2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine

class BidDispatchCoroutine(
    private val manager: WaterfallBidder,
    private val adItem: AdInfo2?,
    private val price: Double
) {

    suspend fun execute(): Boolean = suspendCoroutine { continuation ->
        val flag = AtomicBoolean(false)
        val resume = ResumeCallback(0, flag, continuation)

        val item = adItem
        if (!manager.placement.enabled || item == null) {
            resume.invoke(false)
            return@suspendCoroutine
        }

        // Non-bidding units load with floor -1.0, whatever price is given.
        val effectivePrice = if (!item.bidding) -1.0 else price
        val callback = ProxyCallback(manager, resume, item)
        val adapter = manager.placement.createAdapter(item, effectivePrice, callback)
        adapter.start()
    }
}
