package app.worker.tasks

import com.lorlerio.dailyalert.event.worker.RoutineWorker
import kotlinx.coroutines.coroutineScope

/** The work of one RoutineWorker run: the scheduled tasks and the analytics upload, side by side. */
class WorkerBase(private val worker: RoutineWorker) {
    suspend fun runAll(): List<*> = coroutineScope { workerLaunchCoroutine2(this, worker) }
}

/** Starts an upload of the queued analytics events (see WorkerLaunchCoroutine). */
@Suppress("RedundantSuspendModifier")
suspend fun workerLaunchCoroutine() = app.report.ReportDispatcher.instance.schedule(-1, 3, -1)
