/*
 * Acts as a suspend launch block for SplashAdController that reports splash results after a short
 * delay. Type 0 waits 100 ms and reports the ad source's network firm, id and header-bidding flag
 * to the owner's listener. Other types wait 30 ms and then resolve the eCPM.
 */
package app.ads5

import app.ads6.AdUtils
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

class SplashTimeoutJob(private val owner: SplashAdController, private val adInfo: ATAdInfo, private val type: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java launch form (completion unused): the job is the launch block itself. */
    constructor(owner: SplashAdController, adInfo: ATAdInfo, completion: kotlin.coroutines.Continuation<*>?, type: Int) : this(owner, adInfo, type)

    /**
     * The scope is ignored, and the work runs in run.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        when (type) {
            0 -> {
                delay(100L)
                // The integer flag becomes a Boolean: only 1 means header bidding.
                val isHb = adInfo.isHeaderBiddingAdsource() == 1
                val adSourceId = adInfo.adsourceId
                val networkFirmId = adInfo.networkFirmId
                (owner.listener as AdSourceReporter).onAdFinish(networkFirmId, adSourceId, owner.sceneId, isHb)
            }
            else -> {
                delay(30L)
                val splashAd = owner.splashAd
                // With no splash ad available yet, the eCPM is resolved as 0.0. Both branches pass
                // 4 as the second argument.
                if (splashAd != null) {
                    owner.ecpm = AdUtils.findEcpm(splashAd, adInfo, "c")
                    owner.onEcpmResolved(owner.ecpm, 4)
                } else {
                    owner.onEcpmResolved(0.0, 4)
                }
            }
        }
    }
}
