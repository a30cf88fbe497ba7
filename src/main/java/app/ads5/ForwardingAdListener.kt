/*
 * Wraps a TradPlus LoadAdListener and relays every callback to delegate.forward, passing the
 * callback name followed by its arguments in order. onBiddingEnd is the only override with its own
 * logic: for waterfall entries whose id is "1" or "2" it builds a TPAdInfo that carries the
 * network value as its eCPM and calls the LoadAdEveryLayerListener that it reads by reflection
 * from target's field "j". Entries with other ids, and any exception thrown on that reflective
 * path, fall back to the plain forward.
 */
package app.ads5

import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.common.NetworkSourceManager
import com.tradplus.ads.base.network.response.ConfigResponse
import com.tradplus.ads.core.cache.AdCache
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.core.track.LoadLifecycleCallback
import com.tradplus.ads.open.LoadAdEveryLayerListener

class ForwardingAdListener(
    val target: Any,
    val placementId: String,
    val delegate: LoadAdListener
) : LoadAdListener() {
    override fun onAdAgainShow(adapter: TPBaseAdapter) = delegate.forward("onAdAgainShow", adapter)

    override fun onAdAgainVideoClicked(adapter: TPBaseAdapter) = delegate.forward("onAdAgainVideoClicked", adapter)

    override fun onAdAgainVideoEnd(adapter: TPBaseAdapter) = delegate.forward("onAdAgainVideoEnd", adapter)

    override fun onAdAgainVideoStart(adapter: TPBaseAdapter) = delegate.forward("onAdAgainVideoStart", adapter)

    /**
     * Both flags go through in this order: all layers loaded, then whether any layer loaded.
     */
    override fun onAdAllLoaded(allLoaded: Boolean, anyLoaded: Boolean) = delegate.forward("onAdAllLoaded", allLoaded, anyLoaded)

    override fun onAdClicked(adapter: TPBaseAdapter) = delegate.forward("onAdClicked", adapter)

    /**
     * Both onAdClicked overloads forward the same name, so only the argument count tells them
     * apart.
     */
    override fun onAdClicked(adapter: TPBaseAdapter, isRealClick: String) = delegate.forward("onAdClicked", adapter, isRealClick)

    override fun onAdClosed(adapter: TPBaseAdapter) = delegate.forward("onAdClosed", adapter)

    override fun onAdLoadFailed(errorMsg: String) = delegate.forward("onAdLoadFailed", errorMsg)

    override fun onAdLoaded(cache: AdCache) = delegate.forward("onAdLoaded", cache)

    override fun onAdPause(adapter: TPBaseAdapter) = delegate.forward("onAdPause", adapter)

    override fun onAdProgress(adapter: TPBaseAdapter, total: Float, progress: Double) = delegate.forward("onAdProgress", adapter, total, progress)

    override fun onAdResume(adapter: TPBaseAdapter) = delegate.forward("onAdResume", adapter)

    override fun onAdShow(adapter: TPBaseAdapter) = delegate.forward("onAdShow", adapter)

    override fun onAdSkiped(adapter: TPBaseAdapter) = delegate.forward("onAdSkiped", adapter)

    /**
     * Forwards the name with no arguments.
     */
    override fun onAdStartLoad() = delegate.forward("onAdStartLoad")

    override fun onAdTapped(adapter: TPBaseAdapter) = delegate.forward("onAdTapped", adapter)

    override fun onAdVideoEnd(adapter: TPBaseAdapter) = delegate.forward("onAdVideoEnd", adapter)

    /**
     * The arguments keep the SDK's order, with the error code first and the adapter second.
     */
    override fun onAdVideoError(errorCode: String, adapter: TPBaseAdapter, msg: String) = delegate.forward("onAdVideoError", errorCode, adapter, msg)

    override fun onAdVideoStart(adapter: TPBaseAdapter) = delegate.forward("onAdVideoStart", adapter)

    override fun onBiddingStart(waterfallBean: ConfigResponse.WaterfallBean, token: String) = delegate.forward("onBiddingStart", waterfallBean, token)

    override fun onBiddingEnd(
        waterfallBean: ConfigResponse.WaterfallBean?,
        cost: Long,
        success: Boolean,
        errMsg: String,
        placement: String
    ) {
        try {
            // A null waterfallBean gives a null id and goes to the plain forward below.
            val bidType = waterfallBean?.getId()
            if (bidType == "2" || bidType == "1") {
                // The network value is turned into text through a string template, and that text
                // is used for both eCPM fields.
                val priceStr = "${NetworkSourceManager.getNetworkValue(waterfallBean)}"

                // Built from this listener's placementId, not from the placement argument; that
                // argument goes in as a separate value.
                val tpAdInfo = TPAdInfo(this.placementId, waterfallBean, cost, placement, success)
                tpAdInfo.ecpmExact = priceStr
                tpAdInfo.ecpm = priceStr

                // Report straight to the layer listener held in the target's private field
                val listenerField = target.javaClass.getDeclaredField("j")
                // Needed because the field is private; without it get throws
                // IllegalAccessException.
                listenerField.isAccessible = true
                val listener = listenerField.get(target)
                (listener as LoadAdEveryLayerListener).onBiddingEnd(tpAdInfo, TPAdError(errMsg))
            } else {
                // Ids other than "1" and "2" reach the delegate unchanged.
                delegate.forward("onBiddingEnd", waterfallBean, cost, success, errMsg, placement)
            }
        } catch (e: Exception) {
            // Any failure on the reflective path is still reported to the delegate with the
            // original arguments.
            delegate.forward("onBiddingEnd", waterfallBean, cost, success, errMsg, placement)
        }
    }

    override fun onClickSkip(adapter: TPBaseAdapter) = delegate.forward("onClickSkip", adapter)

    override fun onCountDown(adapter: TPBaseAdapter, countdown: Int) = delegate.forward("onCountDown", adapter, countdown)

    /**
     * The download callbacks forward all five values; onDownloadUpdate adds the progress as a
     * sixth.
     */
    override fun onDownloadFail(adapter: TPBaseAdapter, total: Long, current: Long, fileName: String, appName: String) = delegate.forward("onDownloadFail", adapter, total, current, fileName, appName)

    override fun onDownloadFinish(adapter: TPBaseAdapter, total: Long, current: Long, fileName: String, appName: String) = delegate.forward("onDownloadFinish", adapter, total, current, fileName, appName)

    override fun onDownloadPause(adapter: TPBaseAdapter, total: Long, current: Long, fileName: String, appName: String) = delegate.forward("onDownloadPause", adapter, total, current, fileName, appName)

    override fun onDownloadStart(adapter: TPBaseAdapter, total: Long, current: Long, fileName: String, appName: String) = delegate.forward("onDownloadStart", adapter, total, current, fileName, appName)

    override fun onDownloadUpdate(adapter: TPBaseAdapter, total: Long, current: Long, fileName: String, appName: String, progress: Int) = delegate.forward("onDownloadUpdate", adapter, total, current, fileName, appName, progress)

    override fun onInstalled(adapter: TPBaseAdapter, total: Long, current: Long, fileName: String, appName: String) = delegate.forward("onInstalled", adapter, total, current, fileName, appName)

    override fun onLoadBefor(callback: LoadLifecycleCallback, adapter: TPBaseAdapter) = delegate.forward("onLoadBefor", callback, adapter)

    override fun onPlayAgainReward(adapter: TPBaseAdapter) = delegate.forward("onPlayAgainReward", adapter)

    /**
     * The three onPlayAgainReward overloads, like the three onReward overloads, share one name and
     * differ only in their arguments.
     */
    override fun onPlayAgainReward(adapter: TPBaseAdapter, amount: String, desc: Int) = delegate.forward("onPlayAgainReward", adapter, amount, desc)

    override fun onPlayAgainReward(adapter: TPBaseAdapter, extra: Map<*, *>) = delegate.forward("onPlayAgainReward", adapter, extra)

    override fun onReward(adapter: TPBaseAdapter) = delegate.forward("onReward", adapter)

    override fun onReward(adapter: TPBaseAdapter, amount: String, desc: Int) = delegate.forward("onReward", adapter, amount, desc)

    override fun onReward(adapter: TPBaseAdapter, extra: Map<*, *>) = delegate.forward("onReward", adapter, extra)

    override fun onShowSkip(adapter: TPBaseAdapter) = delegate.forward("onShowSkip", adapter)

    override fun onZoomOutEnd(adapter: TPBaseAdapter) = delegate.forward("onZoomOutEnd", adapter)

    override fun onZoomOutStart(adapter: TPBaseAdapter) = delegate.forward("onZoomOutStart", adapter)

    /**
     * The error code comes first here, as in onAdVideoError.
     */
    override fun oneLayerLoadFailed(errorCode: String, adapter: TPBaseAdapter, errMsg: String) = delegate.forward("oneLayerLoadFailed", errorCode, adapter, errMsg)

    override fun oneLayerLoadStart(adapter: TPBaseAdapter) = delegate.forward("oneLayerLoadStart", adapter)

    override fun oneLayerLoaded(cache: AdCache) = delegate.forward("oneLayerLoaded", cache)
}
