/*
 * Starts an ad request by index: 0 hands off to SyncHelper.handle, and any other index pauses
 * briefly and then calls requestAd; the result is returned.
 */
package app.ads5

import app.ads5.AdInfo2
import kotlinx.coroutines.delay
import app.random.RandomHelper

object AdShowCoroutine {

    suspend fun run(
        flowIndex: Int,
        controller: AuctionController,
        info: AdInfo2
    ): Any? {
        return when (flowIndex) {
            0 -> {
                SyncHelper.handle(controller, info)
            }
            else -> {
                // Random pause of 50..100 ms before requesting
                val delayMs = RandomHelper.shared.nextLong(50L, 100L)
                delay(delayMs)
                controller.requestAd(info)
            }
        }
    }
}
