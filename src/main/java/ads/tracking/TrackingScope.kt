package ads.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Scope of the ad-tracking reports: off the main thread, one failed report does not cancel the others. */
val trackingScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** The recent-eCPM report as a coroutine step ([reportRecentEcpmCoroutine]). */
object RecentEcpmReportCoroutine {
    suspend fun run() = reportRecentEcpmCoroutine()
}
