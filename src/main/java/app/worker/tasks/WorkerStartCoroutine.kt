/*
 * Gets the scheduler from worker.workerLazy and starts it, passing "worker".
 */
package app.worker.tasks

import com.lorlerio.dailyalert.event.worker.RoutineWorker

suspend fun workerStartCoroutine(worker: RoutineWorker) {
    val scheduler = worker.workerLazy.value
    scheduler.startScheduler("worker")
}
