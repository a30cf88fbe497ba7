/*
 * Runs bid tasks of kinds 0, 2 and 1 and a cache sync as four concurrent jobs on the caller's
 * scope, then may start one more load.
 */
package app.ads5

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class BidLaunchCoroutine(private val bidManager: AdCacheManager, private val context: Context) {
    suspend fun run(scope: CoroutineScope) {
        val j0 = BidTaskCoroutine(bidManager, 0); val d0 = scope.async { j0.run() }
        val j60 = SyncAction(); val d60 = scope.async { j60.runCache(bidManager, context) }
        val d26 = scope.async { BidTaskCoroutine(bidManager, 2).run() }
        val d6 = scope.async { BidTaskCoroutine(bidManager, 1).run() }
        val jobs = listOf(d0, d26, d6, d60); jobs.awaitAll()
        // This check runs only after all four jobs finish. The extra load runs when type-60 ads
        // exist but the placement list is still empty, and run returns only after that load
        // completes.
        if (bidManager.type60Ads.isNotEmpty() && bidManager.adapter.getOrCreateList(bidManager.placementId).isEmpty()) {
            val task = scope.async { LoadAdCoroutine2(bidManager, context, 2).run() }; task.await()
        }
    }
}
