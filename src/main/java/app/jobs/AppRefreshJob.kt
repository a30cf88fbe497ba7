/*
 * Background job of NORMAL priority that calls syncIfStale on the vendor app sync once the stored
 * app-config update time is at least 14,400,000 ms old.
 */
package app.jobs

import app.settings.AppSettings
import app.sorting.DefaultInstance
import app.sorting.Fetchable
import app.sorting.TaskPriority
import app.sorting.TaskResult
import app.sync.VendorAppSync

class AppRefreshJob(private val appRepo: VendorAppSync) : Fetchable {
    override val priority: TaskPriority = TaskPriority.NORMAL
    override fun isReady(): Boolean {
        val lastConfigTime = AppSettings.getAppConfigLastUpdateTimeMs2()
        // 14,400,000 ms is four hours, so a config updated three hours ago is not yet ready.
        return System.currentTimeMillis() - lastConfigTime >= 14_400_000L
    }

    override suspend fun fetch(): TaskResult {
        appRepo.syncIfStale()
        return DefaultInstance.INSTANCE
    }
}
