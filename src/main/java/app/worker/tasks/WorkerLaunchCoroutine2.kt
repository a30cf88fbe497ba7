/*
 * Runs the scheduler start and workerLaunchCoroutine concurrently in the given scope and waits for
 * both. A failure in either one fails awaitAll.
 */
package app.worker.tasks

import com.lorlerio.dailyalert.event.worker.RoutineWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun workerLaunchCoroutine2(scope: CoroutineScope, worker: RoutineWorker) =
    listOf(
        scope.async { workerStartCoroutine(worker) },
        scope.async { workerLaunchCoroutine() }
    ).awaitAll()
