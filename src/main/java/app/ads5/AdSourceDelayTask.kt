/*
 * Defines two delayed reporting routines for a TopOn interstitial ad source and a suspend lambda
 * class that chooses between them by type. The result path waits 100 ms, then passes the network
 * firm id, ad source id, the holder's unit id and a header-bidding flag to the holder's reporter.
 * The bid path waits 30 ms, then stores an eCPM in bidPrice and notifies it with code 4, or
 * notifies 0.0 when the holder has no interstitial.
 */
package app.ads5

import app.ads6.AdUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitial
import kotlinx.coroutines.delay

/**
 * TopOn 广告延迟任务
 */

internal suspend fun reportResultAfterDelay(holder: InterstitialAdHolder, adInfo: ATAdInfo) {
    delay(100)
    // The flag is an Int here, and only the value 1 counts as true.
    val isAdSource = adInfo.isHeaderBiddingAdsource() == 1
    val adsourceId = adInfo.adsourceId
    val networkFirmId = adInfo.networkFirmId
    val requestId = holder.adUnitId
    (holder.reporter as AdCallback2).onAdFinish(networkFirmId, adsourceId, requestId, isAdSource)
}

internal suspend fun reportBidAfterDelay(holder: InterstitialAdHolder, adInfo: ATAdInfo) {
    delay(30)
    val interstitial = holder.interstitial as ATInterstitial?
    if (interstitial != null) {
        holder.bidPrice = AdUtils.findEcpm(interstitial, adInfo, "f")
        holder.notifyPrice(holder.bidPrice, 4)
    } else {
        holder.notifyPrice(0.0, 4)
    }
}

/** The launch block SplashSourceStatusListener builds for a TopOn interstitial source: type 0 [reportResultAfterDelay], else [reportBidAfterDelay]. */
class AdSourceDelayTask(
    private val holder: InterstitialAdHolder,
    private val adInfo: ATAdInfo,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val type: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Every type other than 0 takes the bid path, not only 1.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        if (type == 0) reportResultAfterDelay(holder, adInfo) else reportBidAfterDelay(holder, adInfo)
}
