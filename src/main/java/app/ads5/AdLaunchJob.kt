/*
 * Starts four child jobs concurrently in the given scope: AdRefreshJob types 0 and 1,
 * LoadAdCoroutine2 with 4, and AuctionTaskContinuation with 5. It then waits for each in turn, so
 * run returns only after all have finished.
 */
package app.ads5

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class AdLaunchJob(private val manager: AuctionManager, private val context: Context) {

    suspend fun run(scope: CoroutineScope) {
        with(scope) {
            val refreshA = launch { AdRefreshJob(manager, 0).run() }
            val fillBidding = async { LoadAdCoroutine2(manager, context, 4).run() }
            val fillMain = async { AdRefreshJob(manager, 1).run() }
            val adjust = async { AuctionTaskContinuation(manager, 5).run() }

            refreshA.join()
            fillBidding.await()
            fillMain.await()
            adjust.await()
            // Awaited last, so deferreds added to pendingRequests before this call are waited for
            // too.
            manager.pendingRequests.awaitAll()
        }
    }
}
