/*
 * Handles the Google Mobile Ads interstitial load result for an InterstitialAdController. On
 * success, it stores the ad and its source id, parses an eCPM through owner.loadLock and falls
 * back to PersistentDoubleCache. It combines that value with the owner's bid eCPM and passes the
 * result to loadGate.onBidFailed. On failure, it records the bid price as a failure when one
 * exists and forwards the error.
 */
package app.ads5

import app.indexing.AppHelpers
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val owner: InterstitialAdController,
    private val adUnitId: String
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val loadedAdapter = interstitialAd.responseInfo.loadedAdapterResponseInfo
        // Loads served by a custom event source are reported as failures
        val isExceptionLoad = loadedAdapter != null &&
            (loadedAdapter.adSourceName == "Custom Event" || loadedAdapter.adSourceId == "18351550913290782395")
        if (isExceptionLoad) {
            owner.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
            return
        }

        owner.interstitial = interstitialAd
        val adapterInfo = interstitialAd.responseInfo?.loadedAdapterResponseInfo
        val sourceId = adapterInfo?.adSourceId ?: ""
        owner.adLabel = sourceId

        val responseInfo = interstitialAd.responseInfo
        val ecpmParser = owner.loadLock
        ecpmParser.parseEcpm(adUnitId, sourceId, responseInfo)
        // Cast to a nullable Double, so null means the response gave no eCPM and the persisted
        // value is used instead.
        val cachedEcpmFromResponse = ecpmParser.parsedEcpm as Double?

        val cachedEcpm = cachedEcpmFromResponse ?: PersistentDoubleCache.loadValue(adUnitId)
        val effectiveEcpm: Double

        // 1.0E-9 treats near-zero as "no bid". Example: owner.ecpm 2.5 and cached 3.0 record a win
        // at 2.5, with paidRevenue taken from 2.5, and the effective eCPM becomes 3.0. With
        // owner.ecpm 0 and cached 1.2, the effective eCPM is 1.2. If both are zero, it is 0.0 and
        // owner.ecpm is left unchanged.
        if (owner.ecpm > 1.0E-9) {
            BidPriceCache.recordWin(owner.ecpm, adUnitId)
            owner.paidRevenue = AppHelpers.roundToStep(owner.ecpm)
            effectiveEcpm = if (owner.ecpm > cachedEcpm) owner.ecpm else cachedEcpm
            owner.ecpm = effectiveEcpm
        } else if (cachedEcpm > 1.0E-9) {
            effectiveEcpm = cachedEcpm
            owner.ecpm = effectiveEcpm
        } else {
            effectiveEcpm = 0.0
        }

        owner.loadGate.onBidFailed(adUnitId, owner.extraId, interstitialAd, owner.adLabel, owner.sceneId, effectiveEcpm, owner)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (owner.ecpm > 1.0E-9) {
            BidPriceCache.recordFailure(owner.ecpm, adUnitId)
        }
        owner.onLoadFailed(loadAdError.code, loadAdError.message)
    }
}
