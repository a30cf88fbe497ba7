/*
 * Sets the stored install time to -1 and nulls AccountSyncer's shared cachedState, then calls
 * triggerSync.
 */
package app.sync

import app.settings.AppSettings

class ResetPushState(
    private val accountSyncer: AccountSyncer,
) {
    suspend fun invoke() {
        // 清除記錄後重新同步
        AppSettings.appFirstInstallTimeMs = -1L
        AccountSyncer.cachedState = null
        accountSyncer.triggerSync()
    }
}
