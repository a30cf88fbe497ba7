/*
 * Top-level helpers around shared ad singletons: delayed splash and interstitial shows, readiness
 * and eCPM queries, impression logging and scene updates. Each function calls a singleton directly
 * and holds no state beyond the service alias.
 */
package app.ads2

import ads.AdShowManager
import ads.tracking.logAdImpression
import ads.tracking.ImpressionScope
import ads3.AdReporter
import app.ads.loader.AdPlacement
import app.ads.om.OmAdManager
import app.ads5.SdkGlobals
import app.bid.BidConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val service = AdShowManager

fun scheduleLoad(tag: String) {
    // Each call makes a new MainScope, so the caller gets no job to cancel; the show runs on the
    // main thread after 1000 ms.
    MainScope().launch {
        delay(1000)
        service.showSplashAd(tag)
    }
}

fun scheduleCheck(tag: String) {
    MainScope().launch {
        delay(1000)
        service.showInterstitialAd(tag)
    }
}

fun getEcpmInfo(tag: String): AdEcpmValue {
    val ecpmInfo = AdPlacement.loader.loadedAdInfo()
    return if (ecpmInfo != null) {
        AdEcpmValue(
            AdType.INT,
            ecpmInfo.value,
            ecpmInfo.precision
        )
    } else {
        // When no ad info is loaded, this returns value -1.0 with precision 4.
        AdEcpmValue(AdType.INT, -1.0, 4)
    }
}

fun isReady(tag: String): Boolean {
    return AdReporter.reporter.loadedAdInfo() != null
}

fun isSceneReady(sceneId: String): Boolean {
    val adType = OmAdManager.provider.adType
    return SdkGlobals.isPlacementBlocked(sceneId, adType)
}

fun reportBid(
    revenue: Double,
    adUnitId: Int,
    adFormat: Int,
    adSourceId: Int,
    adId: String
) {
    // Logging runs in a coroutine on the shared impression scope, so reportBid returns before the
    // impression is logged.
    val adEvent = ImpressionScope.scope.value
    adEvent.launch {
        logAdImpression(revenue, adUnitId, adFormat, adSourceId, adId)
    }
}

fun reportEcpm(sceneId: String, ecpmType: AdType) {
    (AdPlacement.loader.bidConfig as BidConfig).updateScene(sceneId)
}

fun dismissScene(sceneId: String) {
    (AdReporter.reporter.bidConfig as BidConfig).updateScene(sceneId)
}
