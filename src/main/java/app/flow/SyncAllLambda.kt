/*
 * Runs the startup sync through RemoteSyncManager and swallows each stage's exception so later
 * stages still run. The version update, app sync, quota sync and delayed account refresh run in
 * order on the caller. The token and Remote Config fetches are launched in the given scope.
 */
package app.flow

import ads.tracking.RecentEcpmReportCoroutine
import ads.tracking.trackingScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncAllLambda(private val manager: RemoteSyncManager) {
    suspend fun run(scope: CoroutineScope){
        // Stage 0: Lightweight metadata update
        try {
            manager.updateAppVersion()
        } catch (ex: Exception) {
        }

        // Stage 1: app sync first, then token and remote config in background jobs
        try {
            manager.appRepo.syncIfStale()
        } catch (ex: Exception) {
        }

        scope.launch { try { manager.fetchToken() } catch(ex: Exception){ } }
        scope.launch { try { manager.fetchRemoteConfig() } catch(ex: Exception){ } }
        try { manager.accountRepo.syncQuota() } catch (ex: Exception) { }
        // This call suspends run for 15 seconds, so the tracking launch below starts only
        // afterwards.
        try { manager.waitAndRefreshAccount() } catch (ex: Exception) { }
        try {
            // The try covers only the launch call. Failures inside RecentEcpmReportCoroutine.run
            // reach trackingScope instead.
            trackingScope.launch { RecentEcpmReportCoroutine.run()
            }
        } catch (ex:Exception){
        }
    }
}
