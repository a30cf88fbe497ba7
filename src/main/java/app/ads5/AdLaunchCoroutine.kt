/*
 * Starts six loading and checking tasks on the given scope, all sharing the one AuctionManager,
 * and waits for every one to finish. It then runs an extra auction task with code 4, but only when
 * cached bids remain and the candidate list is empty.
 */
package app.ads5

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Runs the load tasks in parallel, then one more auction task when cached bids remain.
 */
class AdLaunchCoroutine(
    private val owner: AuctionManager,
    private val context: Context
) {
    suspend fun run(scope: CoroutineScope) {
        val launchJobs = listOf(
            scope.launch { AdLaunchJob(owner, context).run(this) },
            scope.launch { AuctionTaskContinuation(owner, context, 6).run() },
            scope.launch { AdCheckCoroutine(owner, 1).run() },
            scope.launch { AdCheckCoroutine(owner, 2).run() },
            scope.launch { AdCheckCoroutine(owner, 0).run() },
            scope.launch { AdRefreshJob(owner, 5).run() }
        )
        
        launchJobs.joinAll()
        
        if (owner.cachedBids.isNotEmpty() && AuctionManager.isCandidateListEmpty(owner)) {
            // Joining makes run return only after this extra task has ended.
            scope.launch { AuctionTaskContinuation(owner, context, 4).run() }.join()
        }
    }
}
