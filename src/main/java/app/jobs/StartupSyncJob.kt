/*
 * Startup job whose type picks its work: type 0 is always ready and runs the open-ad
 * showIfEnabled. Any other type runs at most once per 86,400,000 ms, one day, and reports recent
 * eCPM and checks for app updates. Priority is LOW only for type 1, HIGH otherwise.
 */
package app.jobs

import app.settings.AppSettings
import app.sorting.DefaultInstance
import app.sorting.Fetchable
import app.sorting.TaskPriority
import app.sorting.TaskResult
import app.ads.AppOpenAdController
import ads.tracking.RecentEcpmReporter
import appupdate.AppUpdateHelper

class StartupSyncJob(private val type: Int) : Fetchable {
    override val priority: TaskPriority = if (type == 1) TaskPriority.LOW else TaskPriority.HIGH
    override fun isReady(): Boolean {
        return if (type == 0) true else System.currentTimeMillis() - AppSettings.appLastDailyTaskTimeMs >= 86_400_000L
    }

    override suspend fun fetch(): TaskResult {
        if (type == 0) {
            AppOpenAdController.showIfEnabled()
        } else {
            // The timestamp is saved before the report and update calls, so if they throw, the day
            // still counts as done.
            AppSettings.appLastDailyTaskTimeMs = System.currentTimeMillis()
            RecentEcpmReporter.reportRecentEcpm()
            AppUpdateHelper.checkUpdateOncePerDay()
        }
        return DefaultInstance.INSTANCE
    }
}
