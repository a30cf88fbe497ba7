/*
 * Records one ad impression. It stores the revenue in EcpmStore and, during the first 24 hours
 * after install, adds revenue / 1000 to a running total in AppSettings. Each of twelve thresholds
 * that the total crosses fires a milestone event to the stat, AppsFlyer and Firebase loggers. It
 * then runs five reportTroas calls and, subject to EventFilter checks, sends an AppsFlyer purchase
 * event and a Firebase impression event whose numeric platform, source and format codes are mapped
 * to names.
 */
package ads.tracking

import android.os.Bundle
import androidx.core.os.bundleOf
import app.filter.EventFilter
import app.revenue.reportTroas
import app.settings.AppSettings
import app.settings.EcpmStore
import app.stats.logAppsFlyerEvent
import app.stats.logFirebaseEvent
import app.stats.logStatEvent
import app.tracking2.AppHelpers
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorlerio.dailyalert.App

/**
 * 自定义的 ad impression 事件
 * @param revenue 广告收益
 * @param platform 广告来源平台
 * @param source 广告渠道
 * @param format 广告类型
 * @param unitId 广告 unitId
 */
internal fun logAdImpression(
        revenue: Double, platform: Int, source: Int, format: Int, unitId: String
) {
    EcpmStore().record(revenue) // the recent eCPMs RecentEcpmReporter averages
    // Elapsed time since install is measured from this timestamp, so the 24-hour window closes for
    // good once now passes it by 86,400,000 ms.
    val firstInstallTime = AppHelpers.getFirstInstallTime()
    val now = System.currentTimeMillis()

    // 安装后 24 小时内累计收益，跨过阈值时各上报一次
    if (now - firstInstallTime <= 86_400_000L) {
        // The old total is kept separately from the stored new one because every threshold check
        // below compares the value before and after this impression.
        val oldOperateAd24HourValue = AppSettings.operateAd24HourValue
        // The revenue argument is scaled by 1/1000 here and in both events below. For example,
        // revenue 50 adds 0.05.
        val newOperateAd24HourValue = revenue / 1000 + oldOperateAd24HourValue
        AppSettings.operateAd24HourValue = newOperateAd24HourValue

        // A milestone fires only on the impression that moves the total from below to at or above
        // its threshold, so it is reported once while the total keeps growing. For example, old
        // 0.05 plus revenue 20 gives 0.07, which fires only dw_revenue006. One large impression
        // that jumps past several thresholds fires all of them in this order.
        if (oldOperateAd24HourValue < 0.06 && newOperateAd24HourValue >= 0.06) {
            logStatEvent("dw_revenue006", null)
            logAppsFlyerEvent("dw_revenue006", null)
            logFirebaseEvent(null, "dw_revenue006")
        }
        if (oldOperateAd24HourValue < 0.08
                && newOperateAd24HourValue >= 0.08) {
            logStatEvent("dw_revenue008", null)
            logAppsFlyerEvent("dw_revenue008", null)
            logFirebaseEvent(null, "dw_revenue008")
        }
        if (oldOperateAd24HourValue < 0.1
                && newOperateAd24HourValue >= 0.1) {
            logStatEvent("dw_revenue010", null)
            logAppsFlyerEvent("dw_revenue010", null)
            logFirebaseEvent(null, "dw_revenue010")
        }
        if (oldOperateAd24HourValue < 0.15
                && newOperateAd24HourValue >= 0.15) {
            logStatEvent("dw_revenue015", null)
            logAppsFlyerEvent("dw_revenue015", null)
            logFirebaseEvent(null, "dw_revenue015")
        }
        if (oldOperateAd24HourValue < 0.2
                && newOperateAd24HourValue >= 0.2) {
            logStatEvent("dw_revenue020", null)
            logAppsFlyerEvent("dw_revenue020", null)
            logFirebaseEvent(null, "dw_revenue020")
        }
        if (oldOperateAd24HourValue < 0.25
                && newOperateAd24HourValue >= 0.25) {
            logStatEvent("dw_revenue025", null)
            logAppsFlyerEvent("dw_revenue025", null)
            logFirebaseEvent(null, "dw_revenue025")
        }
        if (oldOperateAd24HourValue < 0.3
                && newOperateAd24HourValue >= 0.3) {
            logStatEvent("dw_revenue030", null)
            logAppsFlyerEvent("dw_revenue030", null)
            logFirebaseEvent(null, "dw_revenue030")
        }
        if (oldOperateAd24HourValue < 0.4
                && newOperateAd24HourValue >= 0.4) {
            logStatEvent("dw_revenue040", null)
            logAppsFlyerEvent("dw_revenue040", null)
            logFirebaseEvent(null, "dw_revenue040")
        }
        if (oldOperateAd24HourValue < 0.5
                && newOperateAd24HourValue >= 0.5) {
            logStatEvent("dw_revenue050", null)
            logAppsFlyerEvent("dw_revenue050", null)
            logFirebaseEvent(null, "dw_revenue050")
        }
        if (oldOperateAd24HourValue < 0.6
                && newOperateAd24HourValue >= 0.6) {
            logStatEvent("dw_revenue060", null)
            logAppsFlyerEvent("dw_revenue060", null)
            logFirebaseEvent(null, "dw_revenue060")
        }
        if (oldOperateAd24HourValue < 0.8
                && newOperateAd24HourValue >= 0.8) {
            logStatEvent("dw_revenue080", null)
            logAppsFlyerEvent("dw_revenue080", null)
            logFirebaseEvent(null, "dw_revenue080")
        }
        if (oldOperateAd24HourValue < 1.0
                && newOperateAd24HourValue >= 1.0) {
            logStatEvent("dw_revenue100", null)
            logAppsFlyerEvent("dw_revenue100", null)
            logFirebaseEvent(null, "dw_revenue100")
        }
    }

    // AppsFlyer receives the same scaled per-impression value in USD under the af_revenue key.
    val values = hashMapOf<String, Any>("af_currency" to "USD", "af_revenue" to revenue / 1000)
    if (!EventFilter.isAllowedEvent("dw_ad_for_fb_purchase")) {
        AppsFlyerLib.getInstance()
                .logEvent(App.appContext, "dw_ad_for_fb_purchase", values)
    }

    // Each call passes the raw revenue together with an increasing index, its own event name and a
    // threshold of 0.01 to 0.05.
    reportTroas(revenue, 1, "dw_troas001", 0.01)
    reportTroas(revenue, 2, "dw_troas002", 0.02)
    reportTroas(revenue, 3, "dw_troas003", 0.03)
    reportTroas(revenue, 4, "dw_troas004", 0.04)
    reportTroas(revenue, 5, "dw_troas005", 0.05)

    // Codes not listed fall back to "inhouse" for the platform and "unknown" for source and
    // format, so an unexpected code still produces an event. For example, platform 22 becomes
    // "tradplus".
    val adPlatform = when (platform) {
        4 -> "admob"
        22 -> "tradplus"
        26 -> "topon"
        else -> "inhouse"
    }
    val adSource = when (source) {
        4 -> "admob"
        6 -> "pangle"
        9 -> "applovin"
        11 -> "facebook"
        14 -> "mintegral"
        22 -> "tradplus"
        26 -> "topon"
        else -> "unknown"
    }
    val adFormat = when (format) {
        1 -> "Banner"
        2 -> "Interstitial"
        3 -> "Native"
        5 -> "Open"
        else -> "unknown"
    }
    // The bundle carries the mapped names, the unit id and the same revenue / 1000 value that the
    // AppsFlyer event uses.
    val data: Bundle = bundleOf("ad_platform" to adPlatform, "ad_source" to adSource,
            "ad_format" to adFormat, "ad_unit_name" to unitId, "currency" to "USD",
            "value" to revenue / 1000)
    if (!EventFilter.isAllowedEvent("dw_ad_impression")) {
        FirebaseAnalytics.getInstance(App.appContext)
                .logEvent("dw_ad_impression", data)
    }
}
