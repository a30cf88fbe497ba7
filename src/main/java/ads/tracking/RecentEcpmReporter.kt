/*
 * Once per calendar day, and only when a feature flag is on, reads the recent eCPM from EcpmStore
 * and logs one stat event naming the bucket it falls in.
 */
package ads.tracking

import app.config.FeatureFlags
import app.settings.AppSettings
import app.settings.EcpmStore
import app.stats.logStatEvent
import app.util2.DateUtils

/**
 * 每日只上报一次最近 ECPM 所在的区间
 */
object RecentEcpmReporter {

    private val store: EcpmStore by lazy {
        EcpmStore()
    }

    suspend fun reportRecentEcpm() {
        if (!FeatureFlags["[]"]) {
            return
        }
        val now = System.currentTimeMillis()
        // AppSettings.operateFacebookActive holds the time of the last report, so a second call on
        // the same day returns early.
        if (DateUtils.isSameDay(AppSettings.operateFacebookActive, now)) {
            return
        }

        val d = store.queryRecentEcpm()
        // Returning before the timestamp is written leaves the day open for a later call.
        if (d == 0.0) {
            return
        }

        // Bucket upper bounds are inclusive. For example, 0.25 logs dw_recent_ecpm_0.3.
        if (d > 1) {
            logStatEvent("dw_recent_ecpm_1.0+", null)
        } else if (d <= 0.1) {
            logStatEvent("dw_recent_ecpm_0.1", null)
        } else if (d <= 0.2) {
            logStatEvent("dw_recent_ecpm_0.2", null)
        } else if (d <= 0.3) {
            logStatEvent("dw_recent_ecpm_0.3", null)
        } else if (d <= 0.4) {
            logStatEvent("dw_recent_ecpm_0.4", null)
        } else if (d <= 0.5) {
            logStatEvent("dw_recent_ecpm_0.5", null)
        } else if (d <= 1.0) {
            logStatEvent("dw_recent_ecpm_1.0", null)
        }

        AppSettings.operateFacebookActive = now
    }
}
