/*
 * A WorkManager job that loads all cities through the WeatherRepository singleton. It reports
 * success when the Either-style result is Right and failure otherwise. The repository is fetched
 * lazily, on the first doWork call.
 */
package com.lorlerio.dailyalert.event.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.util.either.Right
import app.sync.WeatherRepository

class DbCleanupWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val repository: WeatherRepository by lazy { WeatherRepository.getInstance(context) }

    override suspend fun doWork(): Result {
        val r = repository.loadAllCities()
        return if (r.isRight()) Result.success() else Result.failure()
    }
}
