/*
 * Runs one config sync. A non-null postInit result is parsed and applied, then saved with the app
 * version and a timestamp, and the queued requests are dispatched only when applyImmediately is
 * set. Every path clears the manager's loading flag, including a thrown exception.
 */
package app.ads5

import android.content.Context
import app.ads6.AdUtils

/**
 * ConfigSyncTask - 配置同步协程
 */
internal suspend fun syncConfig(manager: AdConfigManager, context: Context, applyImmediately: Boolean) {
    try {
        val config = manager.config
        val strategyConfig = config?.postInit() as HybridAdStrategyConfig?
        if (strategyConfig != null) {
            manager.applyConfig(AdConfigManager.parseConfig(strategyConfig))
            // The version is read from the context only when none is cached yet, so that it can be
            // stored with the config.
            if (AdUtils.cachedVersionName.isEmpty()) {
                AdUtils.loadAppVersion(context)
            }
            MmkvStore.putString("data1", AdUtils.cachedVersionName)
            val configJson = GsonHolder.GSON.toJson(strategyConfig)
            MmkvStore.putString("data0", configJson)
            MmkvStore.putLong("data2", System.currentTimeMillis())
            // Loading is cleared before the queue is drained; on the null and error paths the
            // queue is left untouched.
            manager.loading.set(false)
            if (applyImmediately) {
                // Polls until the queue returns null, so every request queued before the drain is
                // dispatched once.
                while (true) {
                    val pollValue = manager.pendingQueue.poll() ?: break
                    pollValue.executor.target.dispatch(pollValue.enabled, pollValue.listener)
                }
            }
        } else {
            manager.loading.set(false)
        }
    } catch (e: Throwable) {
        manager.loading.set(false)
    }
}
