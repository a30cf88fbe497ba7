package app.ads5

import app.indexing.AppHelpers
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** AdMob app-open load answer of an [AppOpenAdAdapter]; the same steps as [InterstitialLoadCallback]. */
class AppOpenLoadCallback(
    private val owner: AppOpenAdAdapter,
    private val adUnitId: String
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        val loadedAdapter = appOpenAd.responseInfo.loadedAdapterResponseInfo
        // Loads served by a custom event source are reported as failures.
        if (loadedAdapter != null &&
            (loadedAdapter.adSourceName == "Custom Event" || loadedAdapter.adSourceId == "18351550913290782395")) {
            owner.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
            return
        }
        owner.appOpenAd = appOpenAd
        val sourceId = loadedAdapter?.adSourceId ?: ""
        owner.requestToken = sourceId
        val reader = owner.timer
        reader.parseEcpm(adUnitId, sourceId, appOpenAd.responseInfo)
        val cachedEcpm = reader.parsedEcpm as Double? ?: PersistentDoubleCache.loadValue(adUnitId)
        // The higher of the bid price and the cached price is reported; 0.0 when neither is known.
        val effectiveEcpm = if (owner.price > 1.0E-9) {
            BidPriceCache.recordWin(owner.price, adUnitId)
            owner.priceCache = AppHelpers.roundToStep(owner.price)
            maxOf(owner.price, cachedEcpm).also { owner.price = it }
        } else if (cachedEcpm > 1.0E-9) {
            cachedEcpm.also { owner.price = it }
        } else 0.0
        owner.loadGate.onBidFailed(adUnitId, owner.adKey, appOpenAd, sourceId, owner.payload, effectiveEcpm, owner)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (owner.price > 1.0E-9) {
            BidPriceCache.recordFailure(owner.price, adUnitId)
        }
        owner.onLoadFailed(loadAdError.code, loadAdError.message)
    }
}
