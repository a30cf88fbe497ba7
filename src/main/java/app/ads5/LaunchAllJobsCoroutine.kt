/*
 * Starts the auction load jobs as concurrent children of the receiver scope, then waits for each
 * of them and finally for every deferred in owner.reportedIds.
 */
package app.ads5

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// The status job only runs when at least one of the bid lists has entries.
suspend fun CoroutineScope.launchAllJobs(owner: AuctionController, context: Context) {
    val statusJob = if (
        owner.standardExtraBids.isEmpty() &&
        owner.sideBids.isEmpty() &&
        owner.nativeAltBids.isEmpty() &&
        owner.priorityRewardBids.isEmpty()
    ) null else async { adLoadCoroutine2(owner, 0) }

    val jobA = async { adLoadCoroutine2(owner, 1) }
    val jobB = async { loadAdCoroutine2(owner, context, 1) }
    val jobC = async { adLoadCoroutine2(owner, 2) }
    val jobD = async { adLoadCoroutine2(owner, 3) }

    // The jobs are awaited in a fixed order but already run together; an exception from any job is
    // rethrown by its await.
    statusJob?.await()
    jobA.await()
    jobB.await()
    jobC.await()
    jobD.await()
    owner.reportedIds.awaitAll()
}
