/*
 * A WorkManager job that runs every task of a WorkerBase built around this worker. It reports
 * success once runAll returns and failure if anything is thrown. workerLazy exposes the app's task
 * scheduler lazily by casting applicationContext to App.
 */
package com.lorlerio.dailyalert.event.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.worker.tasks.WorkerBase
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.coroutineScope

class RoutineWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    private val worker: WorkerBase by lazy { WorkerBase(this) }

    /** The app's task scheduler, created on first use. */
    val workerLazy = lazy { (applicationContext as App).appTaskScheduler }

    override suspend fun doWork(): Result {
        try {
            // coroutineScope returns only after runAll and any children it launches finish, and a
            // failure in any of them reaches the catch below.
            val r: List<*> = coroutineScope { worker.runAll() }

            return Result.success()
        } catch (e: Throwable) {
            return Result.failure()
        }
    }
}
